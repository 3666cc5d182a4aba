/*
 * Declares a one-call REST client: a GET whose whole path under the root URL is the caller's
 * location value. The answer is decoded into a Response wrapping a FramilyDayRespBean. The
 * extended interfaces add root-URL, header, cookie, auth and error-handler setters to the
 * implementing class.
 */
package com.weltedex.shop.api;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.FramilyDayRespBean;

import external.rest.HttpBasicAuthenticatorInterceptor;
import external.rest.MyGsonHttpMessageConverter;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.androidannotations.api.rest.RestClientHeaders;
import org.androidannotations.api.rest.RestClientRootUrl;
import org.androidannotations.api.rest.RestClientSupport;
import org.springframework.http.converter.FormHttpMessageConverter;

/**
 * WelteDexApiNUrl_ keeps its own copy of this root URL, interceptor and converters, so the two must
 * be changed in step.
 */
@Rest(
        interceptors = {HttpBasicAuthenticatorInterceptor.class},
        rootUrl = "https://api.store.example/1.0/v_and_4.4.0_32",
        converters = {FormHttpMessageConverter.class, MyGsonHttpMessageConverter.class}
)
public interface WelteDexApiNUrl extends RestClientErrorHandling, RestClientRootUrl, RestClientSupport, RestClientHeaders {
    // location fills the {location} placeholder by name, so renaming the parameter without
    // changing the template breaks the mapping.
    @Get("/{location}")
    Response<FramilyDayRespBean> getFramilyDay(String location);
}
