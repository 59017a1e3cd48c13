/*
 * Loads the news list once when the screen is created: an asynchronous newsRequest call whose
 * callback hands the returned list to a NewsAdapter on the RecyclerView, or logs the failure to
 * Crashlytics.
 */
package welvovel.ergaliev.entapps.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.utils.api.UtilsApi;
import welvovel.ergaliev.entapps.utils.api.adapters.NewsAdapter;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.News;

/**
 * The news list of the REST API; a row opens DetailNews (see NewsAdapter).
 */
public class NewsActivity extends AppCompatActivity {
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        // The layout manager is set before any adapter arrives, so the RecyclerView can lay out
        // rows as soon as the response fills it.
        recyclerView = (RecyclerView) findViewById(R.id.newsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        UtilsApi.getAPIService().newsRequest().enqueue(new Callback<List<News>>() {
            @Override
            public void onResponse(Call<List<News>> call, Response<List<News>> response) {
                // A non-2xx status or an empty body leaves the list without an adapter, so the
                // screen stays blank and the user sees no message.
                if (response.isSuccessful() && response.body() != null) {
                    recyclerView.setAdapter(new NewsAdapter(NewsActivity.this, response.body()));
                }
            }

            @Override
            public void onFailure(Call<List<News>> call, Throwable t) {
                Crashlytics.logException(t);
            }
        });
    }
}
