package com.zennovel.tech020;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zennovel.tech020.POJO.Account;
import com.zennovel.tech020.POJO.Enroll;
import com.zennovel.tech020.POJO.Login;
import com.zennovel.tech020.POJO.Rating;
import com.zennovel.tech020.POJO.Rounds;
import com.zennovel.tech020.POJO.Tasks;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the organisers' API. The base URL is the api_base_url string resource, every request
 * goes through AddHeadersInterceptor, and dates are read and written as "yyyy-MM-dd HH:mm:ss".
 * Each call is sent in the background and its callback runs on the main thread: onResponse for
 * any HTTP answer (body() is null when the server refused, e.g. 401), onFailure when no answer
 * came or the body could not be read.
 */
public class API {

    /**
     * Shape shared by the callbacks below; each call has its own named kind.
     */
    public interface ResponseCallback<T> {
        void onResponse(Response<T> response);

        void onFailure(Throwable t);
    }

    public interface LoginCallback extends ResponseCallback<Login> {
    }

    public interface AccountMeCallback extends ResponseCallback<Account> {
    }

    public interface RoundsCallback extends ResponseCallback<Rounds> {
    }

    public interface EnrollCallback extends ResponseCallback<Enroll> {
    }

    public interface FeedbackCallback extends ResponseCallback<Rating> {
    }

    public interface TasksCallback extends ResponseCallback<Tasks> {
    }

    public interface JsonCallback extends ResponseCallback<JsonObject> {
    }

    public interface ScheduleCallback extends ResponseCallback<Account> {
    }

    private final APIService apiService;

    public API(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AddHeadersInterceptor(context))
                .build();

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        // Retrofit only posts to the main thread on its own when it finds itself on a device, so
        // the main looper is named here.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Executor mainThread = new Executor() {
            @Override
            public void execute(Runnable command) {
                mainHandler.post(command);
            }
        };

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(mainThread)
                .build();

        apiService = retrofit.create(APIService.class);
    }

    /**
     * Body: {email, password}.
     */
    public void login(JsonObject auth, LoginCallback callback) {
        enqueue(apiService.login(auth), callback);
    }

    public void accountMe(AccountMeCallback callback) {
        enqueue(apiService.accountMe(), callback);
    }

    public void getRoundsWithSessions(RoundsCallback callback) {
        enqueue(apiService.getRoundsWithSessions(), callback);
    }

    /**
     * Body: "round" plus each round id mapped to the chosen session id, or 0 for chill-out.
     */
    public void enroll(JsonObject enrollment, EnrollCallback callback) {
        enqueue(apiService.enroll(enrollment), callback);
    }

    /**
     * Body: {session_id, rating}.
     */
    public void sendFeedback(JsonObject rating, FeedbackCallback callback) {
        enqueue(apiService.sendFeedback(rating), callback);
    }

    public void tasks(TasksCallback callback) {
        enqueue(apiService.tasks(), callback);
    }

    /**
     * Body: {message_id, data} with the answer text.
     */
    public void responseText(JsonObject response, JsonCallback callback) {
        enqueue(apiService.responseText(response), callback);
    }

    /**
     * Body: {message_id, data} with the picture in base64.
     */
    public void responseImage(JsonObject response, JsonCallback callback) {
        enqueue(apiService.responseImage(response), callback);
    }

    /**
     * The user with the rounds and sessions of their day.
     */
    public void getSchedule(ScheduleCallback callback) {
        enqueue(apiService.accountSchedule(), callback);
    }

    private static <T> void enqueue(Call<T> call, final ResponseCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.onResponse(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }
}
