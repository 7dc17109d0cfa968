/*
 * Adds headers to every outgoing OkHttp request. Accept-Language carries the default locale's
 * language in upper case, so "en" becomes "EN". Once a "token" key is stored in the app-name
 * preferences file, an Auth header of "Bearer <token>" is added as well.
 */
package com.zennovel.tech020;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class AddHeadersInterceptor implements Interceptor {

    /**
     * Read on each request rather than cached, so a token saved or removed after construction
     * applies from the next call.
     */
    SharedPreferences sharedPreferences;
    Context context;

    public AddHeadersInterceptor(Context context){
        this.context = context;
        sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder().header("Accept-Language", Locale.getDefault().getLanguage().toUpperCase());
        Request newRequest = builder.build();

        if (sharedPreferences.contains("token")){
            // Rebuilt from the original request so this builder sets both headers; header()
            // replaces any value already present under that name.
            builder =  request.newBuilder()
                    .header("Accept-Language", Locale.getDefault().getLanguage().toUpperCase())
                    .header("Auth", String.format("Bearer %s",sharedPreferences.getString("token", null)));
            newRequest = builder.build();
        }

        return chain.proceed(newRequest);
    }
}
