/*
 * Implements the one-call client over a Spring RestTemplate that the constructor sets up with form
 * and Gson converters and a basic-auth interceptor. getFramilyDay adds the location template to
 * rootUrl, runs a GET and returns the decoded body. It returns null instead when a registered
 * error handler absorbs a RestClientException. setCookie and setHeader change only what getCookie
 * and getHeader return.
 */
package com.weltedex.shop.api;

import com.weltedex.shop.api.com.weltedex.shop.bean.Response_FramilyDayRespBean;
import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.FramilyDayRespBean;

import external.rest.HttpBasicAuthenticatorInterceptor;
import external.rest.MyGsonHttpMessageConverter;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpBasicAuthentication;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Implements WelteDexApiNUrl with its own RestTemplate. Only rootUrl and the template are read by
 * the request method.
 */
public final class WelteDexApiNUrl_ implements WelteDexApiNUrl {
    
    private HttpAuthentication authentication;
    private RestErrorHandler restErrorHandler;
    /**
     * Created at field initialisation so the constructor can add to its converter and interceptor
     * lists. setRestTemplate replaces it wholesale, dropping those additions unless the new
     * template has its own.
     */
    private RestTemplate restTemplate = new RestTemplate();
    private HashMap<String, String> availableCookies = new HashMap<String, String>();
    private HashMap<String, String> availableHeaders = new HashMap<String, String>();
    private String rootUrl = "https://api.store.example/1.0/v_and_4.4.0_32";

    public WelteDexApiNUrl_() {
        // Appended after whatever converters the RestTemplate constructor installs. RestTemplate
        // reads with the first converter in list order that accepts the type.
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new MyGsonHttpMessageConverter());
        // Gives the template its own ArrayList before the basic-auth interceptor is added to it.
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());
    }

    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    public void setRestTemplate(RestTemplate new_restTemplate) {
        this.restTemplate = new_restTemplate;
    }

    public String getRootUrl() {
        return rootUrl;
    }

    /**
     * The value is joined directly to "/{location}", so root "R/1.0" with location "x" requests
     * "R/1.0/x". A trailing slash on the root gives "//", and null makes the next request throw
     * NullPointerException.
     */
    public void setRootUrl(String new_rootUrl) {
        this.rootUrl = new_rootUrl;
    }

    /**
     * Each call builds a new HttpBasicAuthentication, replacing any earlier credentials or
     * setAuthentication value.
     */
    public void setHttpBasicAuth(String username, String password) {
        authentication = new HttpBasicAuthentication(username, password);
    }

    public void setAuthentication(HttpAuthentication authentication) {
        this.authentication = authentication;
    }

    public String getCookie(String cookieName) {
        return availableCookies.get(cookieName);
    }

    public String getHeader(String headerName) {
        return availableHeaders.get(headerName);
    }

    public void setCookie(String cookieName, String value) {
        availableCookies.put(cookieName, value);
    }

    public void setHeader(String headerName, String value) {
        availableHeaders.put(headerName, value);
    }

    public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
        this.restErrorHandler = restErrorHandler;
    }

    public Response<FramilyDayRespBean> getFramilyDay(String location) {
        Response<FramilyDayRespBean> _result = null;
        // The key must equal the {location} placeholder, because exchange expands the template
        // from this map by name.
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("location", location);
        try {
            // The request entity is null, so this call adds no headers or body of its own. A class
            // literal cannot carry type arguments, so the concrete Response_FramilyDayRespBean
            // stands in for Response<FramilyDayRespBean>, and its body assigns to that type.
            ResponseEntity<Response_FramilyDayRespBean> ___httpResult = restTemplate.exchange(rootUrl.concat("/{location}"), HttpMethod.GET, null, Response_FramilyDayRespBean.class, urlVariables);
            _result = ___httpResult.getBody();
        } catch (RestClientException e) {
            // With no handler set, the RestClientException reaches the caller. With one set, the
            // handler is told and the method goes on to return null.
            if (restErrorHandler == null) {
                throw e;
            }
            restErrorHandler.onRestClientExceptionThrown(e);
        }
        return _result;
    }

}
