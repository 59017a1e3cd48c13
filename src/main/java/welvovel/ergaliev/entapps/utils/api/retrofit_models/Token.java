package welvovel.ergaliev.entapps.utils.api.retrofit_models;

/**
 * Declares no fields or methods.
 */
public class Token {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
