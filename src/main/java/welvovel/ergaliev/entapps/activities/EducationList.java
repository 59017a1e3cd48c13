package welvovel.ergaliev.entapps.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.activities.mDataObject.Education_model;
import welvovel.ergaliev.entapps.api_classes.PicassoClient;
import welvovel.ergaliev.entapps.api_classes.SharedPreference;
import welvovel.ergaliev.entapps.utils.Constants;
import welvovel.ergaliev.entapps.utils.api.UtilsApi;

/**
 * The list screen shared by College, Educational, Repetitor, VuzTabs, Grants and Afisha: shows the
 * list Filter passed under Constants.LIST, else asks filterRequest for the role in the stored city
 * (0 when none is stored). Screens with a filter get a button that opens Filter with their role.
 */
public abstract class EducationList extends AppCompatActivity {
    final String role;
    final boolean filter;
    RecyclerView recyclerView;

    protected EducationList(String role, boolean filter) {
        this.role = role;
        this.filter = filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_list);

        recyclerView = (RecyclerView) findViewById(R.id.education_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Button filterButton = (Button) findViewById(R.id.education_filter);
        if (filter) {
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(EducationList.this, Filter.class);
                    intent.putExtra(Constants.ROLE, role);
                    startActivity(intent);
                }
            });
        } else {
            filterButton.setVisibility(View.GONE);
        }

        List<Education_model> list = getIntent().getParcelableArrayListExtra(Constants.LIST);
        if (list != null) {
            recyclerView.setAdapter(new EducationAdapter(this, list));
        } else {
            String cityId = SharedPreference.getCityId(getApplicationContext());
            int city = cityId.isEmpty() ? 0 : Integer.parseInt(cityId);
            UtilsApi.getAPIService().filterRequest(role, city, 0)
                    .enqueue(new Callback<List<Education_model>>() {
                        @Override
                        public void onResponse(Call<List<Education_model>> call,
                                               Response<List<Education_model>> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                recyclerView.setAdapter(new EducationAdapter(EducationList.this, response.body()));
                            }
                        }

                        @Override
                        public void onFailure(Call<List<Education_model>> call, Throwable t) {
                            Crashlytics.logException(t);
                        }
                    });
        }
    }

    /**
     * Screens that keep favourites show a save button on every row and store the item here.
     */
    protected boolean canSave() {
        return false;
    }

    protected void save(Education_model item) {
    }

    static class EducationAdapter extends RecyclerView.Adapter<EducationHolder> {
        EducationList activity;
        List<Education_model> items;

        EducationAdapter(EducationList activity, List<Education_model> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public EducationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.education_list_item, parent, false);
            return new EducationHolder(view);
        }

        @Override
        public void onBindViewHolder(EducationHolder holder, int position) {
            final Education_model item = items.get(position);
            holder.name.setText(item.getName());
            holder.address.setText(item.getAddress());
            holder.phone.setText(item.getPhone());
            PicassoClient.downloadImage(activity, item.getImage(), holder.image);
            if (activity.canSave()) {
                holder.save.setVisibility(View.VISIBLE);
                holder.save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.save(item);
                    }
                });
            } else {
                holder.save.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static class EducationHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView address;
        TextView phone;
        ImageView image;
        Button save;

        EducationHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.education_name);
            address = (TextView) itemView.findViewById(R.id.education_address);
            phone = (TextView) itemView.findViewById(R.id.education_phone);
            image = (ImageView) itemView.findViewById(R.id.education_image);
            save = (Button) itemView.findViewById(R.id.education_save);
        }
    }
}
