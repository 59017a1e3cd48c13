/*
 * Specializes EducationList for universities and turns on saving: save copies an item's name,
 * address, phone and image into a Room University row in the "production" database, then confirms
 * with a toast.
 */
package welvovel.ergaliev.entapps.activities;

import android.arch.persistence.room.Room;
import android.widget.Toast;

import welvovel.ergaliev.entapps.activities.mDataObject.Education_model;
import welvovel.ergaliev.entapps.room.AppDatabase;
import welvovel.ergaliev.entapps.room.University;

/**
 * List of the universities ("vuz"); each row can be saved to favourites (see Favorites).
 */
public class VuzTabs extends EducationList {
    public VuzTabs() {
        super("vuz", true);
    }

    @Override
    protected boolean canSave() {
        return true;
    }

    @Override
    protected void save(Education_model item) {
        // A fresh database handle is built and closed on each save; main-thread queries are
        // allowed because the insert runs on the UI thread, and a schema version change without a
        // migration recreates the database, dropping saved rows.
        AppDatabase db = Room.databaseBuilder(getApplicationContext(),
                AppDatabase.class, "production").allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
        University university = new University();
        university.setName(item.getName());
        university.setAddress(item.getAddress());
        university.setPhone(item.getPhone());
        university.setImage(item.getImage());
        db.universityDao().insert(university);
        db.close();
        Toast.makeText(this, "Добавлено в избранное", Toast.LENGTH_SHORT).show();
    }
}
