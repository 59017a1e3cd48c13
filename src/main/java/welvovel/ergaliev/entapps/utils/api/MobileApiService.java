/*
 * Declares one Retrofit endpoint that fetches a page of Area items, chosen by the tracker query
 * value.
 */
package welvovel.ergaliev.entapps.utils.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import welvovel.ergaliev.entapps.areas_list.mDataObject.Area;

public interface MobileApiService {
    @GET("/")
    Call<List<Area>> areasRequest (@Query("page") String tracker);
}
