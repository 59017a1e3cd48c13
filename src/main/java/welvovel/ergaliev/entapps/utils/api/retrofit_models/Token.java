package welvovel.ergaliev.entapps.utils.api.retrofit_models;

/**
 * The access token that auth/login answers with.
 */
public class Token {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
