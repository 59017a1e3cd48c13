package welvovel.ergaliev.entapps.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.api_classes.PicassoClient;
import welvovel.ergaliev.entapps.utils.Constants;
import welvovel.ergaliev.entapps.utils.api.UtilsApi;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.News;

/**
 * One news item, fetched by the id that NewsAdapter passes under Constants.ID.
 */
public class DetailNews extends AppCompatActivity {
    TextView title, date;
    ImageView image;
    WebView body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_news);
        title = (TextView) findViewById(R.id.newsTitle);
        date = (TextView) findViewById(R.id.newsDate);
        image = (ImageView) findViewById(R.id.newsImage);
        body = (WebView) findViewById(R.id.newsBody);

        int id = getIntent().getIntExtra(Constants.ID, 0);
        UtilsApi.getAPIService().getNews(id).enqueue(new Callback<News>() {
            @Override
            public void onResponse(Call<News> call, Response<News> response) {
                if (response.isSuccessful() && response.body() != null) {
                    News news = response.body();
                    title.setText(news.getTitle());
                    date.setText(news.getCreate_at());
                    PicassoClient.downloadImage(DetailNews.this, news.getImage(), image);
                    // The body is HTML.
                    body.loadDataWithBaseURL(null, news.getBody(), "text/html", "utf-8", null);
                }
            }

            @Override
            public void onFailure(Call<News> call, Throwable t) {
                Crashlytics.logException(t);
            }
        });
    }
}
