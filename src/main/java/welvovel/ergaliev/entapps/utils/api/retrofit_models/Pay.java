package welvovel.ergaliev.entapps.utils.api.retrofit_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's payment state as the server reports it.
 */
public class Pay {

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
