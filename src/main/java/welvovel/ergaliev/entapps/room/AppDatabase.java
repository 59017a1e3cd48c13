package welvovel.ergaliev.entapps.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

/**
 * The favourites database ("production"); Favorites and VuzTabs build it with Room.databaseBuilder.
 */
@Database(entities = {University.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract UniversityDao universityDao();
}
