/*
 * Room entity holding one favourite university as a table row. It has an integer key plus name,
 * address, phone and image text, and Room reads and writes each of them through its getter and
 * setter pair.
 */
package welvovel.ergaliev.entapps.room;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A university saved to favourites.
 */
@Entity
public class University {
    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String address;
    private String phone;
    private String image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
