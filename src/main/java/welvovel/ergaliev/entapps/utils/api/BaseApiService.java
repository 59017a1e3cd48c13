/*
 * Declares the Retrofit endpoints of the main API: login, signup, profile, banners, news, filtered
 * institution lists, cities, password reset, tests and payment. UtilsApi turns this interface into
 * a working proxy, and each relative path is resolved against the base URL of that Retrofit
 * client. Each method only returns a Call, and nothing is sent until the caller executes or
 * enqueues it. Login yields a Token, and its value is then passed as access-token to the profile,
 * test and payment calls.
 */
package welvovel.ergaliev.entapps.utils.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import welvovel.ergaliev.entapps.activities.mDataObject.Education_model;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Banner;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.City;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.News;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Pay;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Reset;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Test.Test;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Test.TestLs;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Token;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.User;

public interface BaseApiService {

    //get token for auth
    @FormUrlEncoded
    @POST("auth/login")
    Call<Token> loginRequest(@Field("LoginForm[email]") String email,
                             @Field("LoginForm[password]") String password,
                             @Field("Device[deviceID]") String deviceID,
                             @Field("Device[deviceToken]") String deviceToken);

    //sign up
    @FormUrlEncoded
    @POST("auth/signup")
    Call<User> signupRequest(@Field("User[email]") String email,
                             @Field("User[password]") String password,
                             @Field("UserInfo[fio]") String fio,
                             @Field("UserInfo[city_id]") String city,
                             @Field("UserInfo[phone]") String phone,
                             @Field("Device[deviceID]") String deviceID,
                             @Field("Device[deviceToken]") String deviceToken);

    //get user profile
    @GET("user/profile")
    Call<User> getUser(@Query("access-token") String token,
                       @Header("Authorization") String authorization);

    //banner
    @GET("banner/")
    Call<List<Banner>> bannerRequest();

    //news
    @GET("news")
    Call<List<News>> newsRequest();

    //single news
    @GET("news/{id}")
    Call<News> getNews(@Path("id") int id);

    //filtered list by role and city
    @GET("{role}")
    Call<List<Education_model>> filterRequest(@Path("role") String role, @Query("city_id") int city_id, @Query("is_export") int is_export);

    //cities
    @GET("city/")
    Call<List<City>> cityRequest();

    //Reset password
    @FormUrlEncoded
    @POST("auth/reset")
    Call<Reset> resetRequest(@Field("ResetForm[email]") String email);

    //Test List request
    @GET("test?is_pay=1")
    Call<List<TestLs>> testListRequest();

    //Start test request
    @GET("test-go/go/{id}")
    Call<Test> testRequest(@Path("id") int id,
                           @Query("access-token") String token,
                           @Query("device_id") String deviceID);

    //post pay
    @POST("user/pay")
    Call<Pay> payRequest(@Query("access-token") String token , @Query("device_id") String deviceID);

    //Get pay info
    @GET("user/pay")
    Call<Pay> getPay(@Query("access-token") String token, @Query("device_id") String deviceID);
}
