/*
 * Declares the app's HTTP endpoints for Retrofit. Each method names a path relative to the
 * Retrofit instance's base URL and returns a Call that sends nothing until it is executed or
 * enqueued. POST methods send a Gson JsonObject as the request body, and responses are converted
 * into the listed POJO types.
 */
package com.zennovel.tech020;

import com.zennovel.tech020.POJO.Account;
import com.zennovel.tech020.POJO.Enroll;
import com.zennovel.tech020.POJO.Login;
import com.zennovel.tech020.POJO.Rating;
import com.zennovel.tech020.POJO.Rounds;
import com.zennovel.tech020.POJO.Tasks;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface APIService {
    @POST("account/enroll")
    Call<Enroll> enroll(@Body JsonObject enroll);

    @POST("auth")
    Call<Login> login(@Body JsonObject auth);

    @GET("round/sessions")
    Call<Rounds> getRoundsWithSessions();

    @GET("account/me")
    Call<Account> accountMe();

    @POST("rating")
    Call<Rating> sendFeedback(@Body JsonObject rating);

    @GET("account/mymessages")
    Call<Tasks> tasks();

    /**
     * These two return the raw JsonObject, so callers read response fields by key rather than
     * through a typed class.
     */
    @POST("message/responsetext")
    Call<JsonObject> responseText(@Body JsonObject responsetext);

    @POST("message/responseimagebase64")
    Call<JsonObject> responseImage(@Body JsonObject responseimagebase64);

    @GET("account/schedule2")
    Call<Account> accountSchedule();
}
