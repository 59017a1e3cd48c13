/*
 * Lists the University rows saved in the Room database "production". They are read once on the
 * main thread in onCreate and passed to UniversityAdapter in a vertical RecyclerView, or a
 * no-records message is shown when there are none. The toolbar home button opens HomeActivity.
 */
package welvovel.ergaliev.entapps.activities;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import welvovel.ergaliev.entapps.HomeActivity;
import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.favorites.UniversityAdapter;
import welvovel.ergaliev.entapps.room.AppDatabase;
import welvovel.ergaliev.entapps.room.University;

public class Favorites extends AppCompatActivity {
    RecyclerView.Adapter adapter;
    RecyclerView recyclerView;
    Toolbar toolbar;
    TextView noRecordsTxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorites_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("Избранное");

        // allowMainThreadQueries lets getAll run on the UI thread. fallbackToDestructiveMigration
        // recreates the tables, losing saved rows, when the schema version changes without a
        // migration.
        AppDatabase db = Room.databaseBuilder(getApplicationContext(),
                AppDatabase.class, "production").allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();

        List<University> universities = db.universityDao().getAll();
        // The rows are already loaded into the list, so the database can be closed before the
        // adapter uses them.
        db.close();

        noRecordsTxt = (TextView) findViewById(R.id.noRecordsTxt);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UniversityAdapter(this, universities);
        recyclerView.setAdapter(adapter);

        // If no records
        if (universities.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noRecordsTxt.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noRecordsTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Starts a new HomeActivity instead of finishing this screen; the item is still passed
            // on to the superclass afterwards.
            startActivity(new Intent(Favorites.this, HomeActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
