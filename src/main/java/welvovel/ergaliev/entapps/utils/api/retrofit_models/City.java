/*
 * Gson model of one city from the API, filled from the JSON keys id, name and area_id; there are
 * no setters, so the getters only read what deserialisation put in.
 */
package welvovel.ergaliev.entapps.utils.api.retrofit_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One city of an area.
 */
public class City {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("area_id")
    @Expose
    private int areaId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getAreaId() {
        return areaId;
    }
}
