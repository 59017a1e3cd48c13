package welvovel.ergaliev.entapps.areas_list.mDataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Project: ENT-Apps
 * Package: welvovel.ergaliev.entapps.areas_list.mDataObject
 * Package Info: One area (region) of the list
 */

public class Area {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;

    public Area(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
