package welvovel.ergaliev.entapps.utils.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import welvovel.ergaliev.entapps.utils.Constants;

/**
 * Retrofit clients with Gson. The base urls can be replaced through the JVM settings
 * entapps.api.url and entapps.mobile.url.
 */
public class RetrofitClient {

    public static Retrofit getClient() {
        return getClient(System.getProperty("entapps.api.url", UtilsApi.BASE_URL_API));
    }

    public static Retrofit getClientMobile() {
        return getClient(System.getProperty("entapps.mobile.url", Constants.MOBILE_URL));
    }

    public static Retrofit getClient(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
