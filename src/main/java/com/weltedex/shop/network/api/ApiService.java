/*
 * A generic set of Retrofit endpoints in which every call takes its path at runtime and yields an
 * Observable of the shared response envelope, so one interface serves every host.
 */
package com.weltedex.shop.network.api;

import com.weltedex.shop.network.HttpResult;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    @GET
    Observable<HttpResult> get(@Url String path);

    @GET
    Observable<HttpResult> get(@Url String path, @QueryMap Map<String, Object> data);

    @POST
    Observable<HttpResult> post(@Url String path);

    @POST
    Observable<HttpResult> post(@Url String path, @Body Map<String, Object> data);

    @PUT
    Observable<HttpResult> put(@Url String path);

    @PUT
    Observable<HttpResult> put(@Url String path, @Body Map<String, Object> data);

    @PATCH
    Observable<HttpResult> patch(@Url String path, @Body Map<String, Object> data);

    @DELETE
    Observable<HttpResult> delete(@Url String path);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<HttpResult> delete(@Url String path, @Body Map<String, Object> data);

    /**
     * Sends the map entries as named parts, plus one prebuilt file part.
     */
    @Multipart
    @POST
    Observable<HttpResult> upload(@Url String url, @PartMap Map<String, RequestBody> files, @Part MultipartBody.Part image);
}
