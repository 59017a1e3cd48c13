/*
 * Room access to the University table: getAll reads every stored row, and insert writes one or
 * more rows in a single call.
 */
package welvovel.ergaliev.entapps.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface UniversityDao {
    @Query("SELECT * FROM University")
    List<University> getAll();

    @Insert
    void insert(University... universities);
}
