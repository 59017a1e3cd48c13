/*
 * Holds one record's id, name, address, phone and image; Gson fills the fields by their JSON keys,
 * and the Parcel constructor and writeToParcel copy them in one fixed order so an item survives
 * being passed between screens.
 */
package welvovel.ergaliev.entapps.activities.mDataObject;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One university, college, centre or tutor as filterRequest returns it; Parcelable so that
 * Filter can pass the list on under Constants.LIST.
 */
public class Education_model implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("phone")
    private String phone;
    @SerializedName("image")
    private String image;

    /**
     * Reads must follow writeToParcel's order exactly, id then four strings; a mismatch would
     * shift every value into the wrong field.
     */
    protected Education_model(Parcel in) {
        id = in.readInt();
        name = in.readString();
        address = in.readString();
        phone = in.readString();
        image = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single items and arrays from a
     * Parcel.
     */
    public static final Creator<Education_model> CREATOR = new Creator<Education_model>() {
        @Override
        public Education_model createFromParcel(Parcel in) {
            return new Education_model(in);
        }

        @Override
        public Education_model[] newArray(int size) {
            return new Education_model[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        // Zero, since the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(image);
    }
}
