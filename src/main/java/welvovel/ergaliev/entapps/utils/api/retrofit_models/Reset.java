package welvovel.ergaliev.entapps.utils.api.retrofit_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a password reset request: the recovery code.
 */
public class Reset {

    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}
