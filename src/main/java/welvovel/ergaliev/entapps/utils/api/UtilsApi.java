/*
 * Builds Retrofit service proxies from clients supplied by RetrofitClient: the main API service,
 * either default or for a given URL, and the mobile service.
 */
package welvovel.ergaliev.entapps.utils.api;

public class UtilsApi {

    public static final String BASE_URL_API = "https://api-host.example/api/v1/";

    public static BaseApiService getAPIService() {

        return RetrofitClient.getClient().create(BaseApiService.class);
    }

    public static MobileApiService getMobileService() {

        return RetrofitClient.getClientMobile().create(MobileApiService.class);
    }

    /**
     * Uses a client built for the passed URL instead of the default one.
     */
    public static BaseApiService getAPIService(String url) {

        return RetrofitClient.getClient(url).create(BaseApiService.class);
    }
}
