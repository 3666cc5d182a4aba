/*
 * Builds a Retrofit service for a base URL on top of an OkHttp client. Its single interceptor adds
 * to every request a per-host API token, client identity, location, login credentials and a
 * one-shot source tag. Gson decodes the responses, sending HttpResult through a deserializer that
 * also keeps the raw JSON, and calls come back as RxJava Observables. Each create call builds its
 * own client and Gson instance.
 */
package com.weltedex.shop.network.api;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.weltedex.shop.App;
import com.weltedex.shop.Conifg;
import com.weltedex.shop.config.TestConfigManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFacory<T> {
    /**
     * The timeout is in seconds and applies to connect, read and write alike.
     */
    private static int DEFAULT_TIMEOUT = 20;

    public T create(String BASE_URL, Class<T> c) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                int netDelay = TestConfigManager.getNetDelay();
                if (netDelay > 0) {
                    // The configured delay is in tenths of a second, so a value of 5 blocks the
                    // calling thread for 500 ms before each request.
                    SystemClock.sleep(netDelay * 100);
                }
                Request.Builder newbBuilder = chain.request().newBuilder();
                String host = chain.request().url().host();
                // Hosts other than the three known ones still get the ApiToken header, with an
                // empty value.
                String apiToken = "";
                if (host.equals("rest." + Conifg.VARIABLE + ".com")) {
                    apiToken = "REST_API_TOKEN_PLACEHOLDER";
                } else if (host.equals("videoapi." + Conifg.VARIABLE + ".com")) {
                    apiToken = "VIDEO_API_TOKEN_PLACEHOLDER";
                } else if (host.equals("w2api." + Conifg.VARIABLE + ".com")) {
                    apiToken = "ACT_API_TOKEN_PLACEHOLDER";
                }
                newbBuilder.header("ApiToken", apiToken);
                newbBuilder.header("User-Agent", "AndroidNative/7.1.9");
                newbBuilder.header("UA", "AndroidNative/7.1.9");

                // The header is sent only when both coordinates are non-zero, as longitude then
                // latitude.
                if (App.longitude != 0 && App.latitude != 0) {
                    newbBuilder.header("Location", App.longitude + "," + App.latitude);
                }

                if (UserManager.isLogin()) {
                    newbBuilder.header("Authorization", "Token " + UserManager.getToken());
                    newbBuilder.header("ustr", UserManager.getSessionId());
                }

                // The "from" source is sent once, only on an item detail request
                if (!TextUtils.isEmpty(App.from)) {
                    String url = chain.request().url().url().toString();
                    int startIndex = url.indexOf("Item/");
                    int endIndex = url.lastIndexOf("/");
                    // The match needs the last slash to be the one in "Item/". So ".../Item/123"
                    // passes, while ".../Item/123/detail" does not. Clearing App.from afterwards
                    // keeps later requests from carrying the header.
                    if (startIndex != -1 && startIndex == endIndex - 4) {
                        newbBuilder.header("from", App.from);
                        App.from = null;
                    }
                }

                return chain.proceed(newbBuilder.build());
            }
        });

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(builder.build());
        retrofitBuilder.addConverterFactory(buildGsonConverter());
        retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        Retrofit retrofit = retrofitBuilder.baseUrl(BASE_URL).build();
        return retrofit.create(c);
    }

    private static GsonConverterFactory buildGsonConverter() {
        GsonBuilder builder = new GsonBuilder();
        // Only HttpResult goes through the custom deserializer. Other types use Gson's defaults.
        builder.registerTypeAdapter(HttpResult.class, new ResponseDeserializer<HttpResult<Object>>());
        return GsonConverterFactory.create(builder.create());
    }

    private static class ResponseDeserializer<T> implements JsonDeserializer<HttpResult<T>> {
        @Override
        public HttpResult<T> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A fresh Gson without the registered adapter does the parsing, because parsing
            // through the context would call this deserializer again and recurse.
            HttpResult<T> result = new Gson().fromJson(json.toString(), new TypeToken<HttpResult<T>>(){}.getType());
            // Stores the raw body, so callers can read fields that HttpResult does not declare.
            result.JsonString = json.toString();
            return result;
        }
    }
}
