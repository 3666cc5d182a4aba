/*
 * Implements the WelteDexApp interface as a REST client that sends fixed GET requests to a single
 * base URL and decodes the replies into shop beans. The constructor builds one RestTemplate with
 * two extra message converters and one interceptor. Each request method appends its own path to
 * rootUrl, fills any {name} placeholders from a map, calls exchange with no request entity and
 * returns the decoded body. All request methods share one failure rule: a RestClientException goes
 * to the RestErrorHandler when one is set, and the method then returns null; otherwise the
 * exception is rethrown. The remaining getters and setters only store or return the shared fields.
 */
package com.weltedex.shop.api;

import com.weltedex.shop.api.com.weltedex.shop.bean.Response_ActivesBean;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_ArrayList_CategoryItemBean;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_ArrayList_ExpressCompany;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_ArrayList_ParentCategory;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_ArrayList_ProductComment;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_ArrayList_Regions;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_CateGoryItemNewResp;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_CenterMenus;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_HomeFloat;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_JoinSingleResp;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_List_CategoryBean;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_List_CategoryItemBean;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_List_HomeData;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_List_ItemInfoBean;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_ProductInfo;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_SaleStatusResp;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_SplashAd;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_String;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_Version;
import com.weltedex.shop.bean.ExpressCompany;
import com.weltedex.shop.bean.HomeFloat;
import com.weltedex.shop.bean.ProductComment;
import com.weltedex.shop.bean.ProductInfo;
import com.weltedex.shop.bean.Regions;
import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.Version;
import com.weltedex.shop.bean.data.ActivesBean;
import com.weltedex.shop.bean.data.CategoryBean;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.data.CenterMenus;
import com.weltedex.shop.bean.data.HomeData;
import com.weltedex.shop.bean.data.ItemInfoBean;
import com.weltedex.shop.bean.data.SplashAd;
import com.weltedex.shop.bean.response.CateGoryItemNewResp;
import com.weltedex.shop.bean.response.CatetoryListNewResp;
import com.weltedex.shop.bean.response.JoinSingleResp;
import com.weltedex.shop.bean.response.ParentCategory;
import com.weltedex.shop.bean.response.SaleStatusResp;

import external.rest.HttpBasicAuthenticatorInterceptor;
import external.rest.MyGsonHttpMessageConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpBasicAuthentication;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public final class WelteDexApp_
    implements WelteDexApp
{

    /**
     * Shared by every request method. Replacing it through setRestTemplate drops the converters
     * and interceptor added in the constructor unless the new template brings its own.
     */
    private RestTemplate restTemplate;
    /**
     * Cookie values keyed by name, written by setCookie and read by getCookie. A second put for
     * the same name overwrites the first.
     */
    private HashMap<String, String> availableCookies;
    /**
     * Header values keyed by name, with the same overwrite rule as the cookie map.
     */
    private HashMap<String, String> availableHeaders;
    /**
     * Prefix that every request method concatenates with a path starting with a slash. A value
     * that ends in a slash therefore yields a double slash in the request URL.
     */
    private String rootUrl;
    /**
     * Holds whichever of setHttpBasicAuth or setAuthentication ran last.
     */
    private HttpAuthentication authentication;
    /**
     * When null, request failures reach the caller as exceptions. When set, failures are handed to
     * it and the request method returns null.
     */
    private RestErrorHandler restErrorHandler;

    /**
     * Configures the template once; no request method changes the converters or interceptors
     * afterwards.
     */
    public WelteDexApp_()
    {
        restTemplate = new RestTemplate();
        availableCookies = new HashMap<>();
        availableHeaders = new HashMap<>();
        rootUrl = "http://app.shop.example/1.0/v_and_4.4.0_32";
        // Both converters are appended after the template's existing converters. RestTemplate
        // reads a body with the first converter in the list that accepts the target type and
        // content type, so an earlier converter takes precedence over these two.
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new MyGsonHttpMessageConverter());
        // A new mutable list replaces any interceptors the template already had, so the add on the
        // next line works on a list this instance owns.
        restTemplate.setInterceptors(new ArrayList<>());
        // Interceptors on a RestTemplate run around every request it executes, so this one applies
        // to all the request methods below.
        restTemplate.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());
    }

    /**
     * Returns the live template, not a copy, so changes made to it affect every later request.
     */
    public RestTemplate getRestTemplate()
    {
        return restTemplate;
    }

    /**
     * The given template is used as it is; none of the constructor's setup is applied to it.
     */
    public void setRestTemplate(RestTemplate restTemplate)
    {
        this.restTemplate = restTemplate;
    }

    public String getRootUrl()
    {
        return rootUrl;
    }

    /**
     * Takes effect on the next request. A null value makes concat throw a NullPointerException,
     * which is not a RestClientException and so bypasses the error handler.
     */
    public void setRootUrl(String rootUrl)
    {
        this.rootUrl = rootUrl;
    }

    public void setHttpBasicAuth(String username, String password)
    {
        // Builds a Basic credential and overwrites anything stored earlier through
        // setAuthentication.
        authentication = new HttpBasicAuthentication(username, password);
    }

    public void setAuthentication(HttpAuthentication authentication)
    {
        this.authentication = authentication;
    }

    /**
     * Returns null for a name that was never set.
     */
    public String getCookie(String name)
    {
        return availableCookies.get(name);
    }

    public String getHeader(String name)
    {
        return availableHeaders.get(name);
    }

    public void setCookie(String name, String value)
    {
        availableCookies.put(name, value);
    }

    public void setHeader(String name, String value)
    {
        availableHeaders.put(name, value);
    }

    public void setRestErrorHandler(RestErrorHandler restErrorHandler)
    {
        // Passing null restores rethrowing of RestClientException to callers.
        this.restErrorHandler = restErrorHandler;
    }

    public Response<Version> getVersion(int version)
    {
        // Spring matches URL placeholders to these keys by name, not by position, so insertion
        // order is irrelevant.
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("version", Integer.valueOf(version));
        Response result = null;
        try
        {
            // Example: version 32 expands to rootUrl followed by /contents/androidupdate?build=32.
            // A class literal cannot carry the Version type argument, so the concrete
            // Response_Version class is passed, and the body is cast to the raw Response to fit
            // the generic return type.
            result = (Response)restTemplate.exchange(rootUrl.concat("/contents/androidupdate?build={version}"), HttpMethod.GET, null, Response_Version.class, urlVariables).getBody();
        }
        catch(RestClientException e)
        {
            // With a handler set, the exception stops here and result stays null, so callers must
            // expect null. Without a handler, the original exception propagates unchanged.
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        // Null is returned either after a handled failure or when the reply has no body.
        return result;
    }

    public Response<CenterMenus> getCenterMenus()
    {
        Response result = null;
        try
        {
            // No variable map is passed, so the path must not contain braces, or URI template
            // expansion would find no value for them.
            result = (Response)restTemplate.exchange(rootUrl.concat("/contents/usercenter"), HttpMethod.GET, null, Response_CenterMenus.class).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<List<HomeData>> getHomeContents()
    {
        Response result = null;
        try
        {
            // The v and sv query values are fixed text in the path and are not taken from any
            // parameter.
            result = (Response)restTemplate.exchange(rootUrl.concat("/contents/home/?v=1.6.1&sv=1.3.2"), HttpMethod.GET, null, Response_List_HomeData.class).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public CatetoryListNewResp getActivityDiscount(String idStr)
    {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("idStr", idStr);
        CatetoryListNewResp result = null;
        try
        {
            // Unlike most methods, this one decodes the body directly into CatetoryListNewResp
            // with no Response wrapper, so no cast is needed.
            result = restTemplate.exchange(rootUrl.concat("/activities/discount?activityId={idStr}"), HttpMethod.GET, null, CatetoryListNewResp.class, urlVariables).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<JoinSingleResp> getJoinSingle()
    {
        Response result = null;
        try
        {
            // Takes no arguments and returns the whole recommendation set in one JoinSingleResp
            // inside the Response wrapper.
            result = (Response)restTemplate.exchange(rootUrl.concat("/Items/AllRecommendProducts"), HttpMethod.GET, null, Response_JoinSingleResp.class).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<List<CategoryBean>> getAllCategory()
    {
        Response result = null;
        try
        {
            // The path is lower case, and the result is a flat CategoryBean list. getCategories
            // calls a separate AllCategory_v2 endpoint that decodes into ParentCategory entries
            // instead.
            result = (Response)restTemplate.exchange(rootUrl.concat("/categories/allCategory"), HttpMethod.GET, null, Response_List_CategoryBean.class).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<SaleStatusResp> getSaleStatusImage()
    {
        Response result = null;
        try
        {
            // Same wrapper-and-cast pattern as getVersion, with no URL variables.
            result = (Response)restTemplate.exchange(rootUrl.concat("/contents/GlobalResource"), HttpMethod.GET, null, Response_SaleStatusResp.class).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<String> searchAuto(String keyword)
    {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("keyword", keyword);
        Response result = null;
        try
        {
            // The keyword is expanded as a URI variable, so Spring percent-encodes characters such
            // as spaces. For example, red shoes is sent as keywords=red%20shoes.
            result = (Response)restTemplate.exchange(rootUrl.concat("/contents/searchAutoSuggest?keywords={keyword}"), HttpMethod.GET, null, Response_String.class, urlVariables).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<ArrayList<ParentCategory>> getCategories()
    {
        Response result = null;
        try
        {
            // Decodes into an ArrayList of ParentCategory, which is the concrete list type the
            // return signature promises.
            result = (Response)restTemplate.exchange(rootUrl.concat("/Categories/AllCategory_v2"), HttpMethod.GET, null, Response_ArrayList_ParentCategory.class).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<List<CategoryItemBean>> getWeeklyNewArrival()
    {
        Response result = null;
        try
        {
            // The weekly, monthly and home listings share the newarrival endpoint and differ only
            // in the fixed code value. The home listing decodes into ItemInfoBean; the other two
            // decode into CategoryItemBean.
            result = (Response)restTemplate.exchange(rootUrl.concat("/contents/newarrival?code=weekly"), HttpMethod.GET, null, Response_List_CategoryItemBean.class).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<List<CategoryItemBean>> getCategoryItemList(int id)
    {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("id", Integer.valueOf(id));
        Response result = null;
        try
        {
            // The int id is boxed into the map and rendered as its decimal text, so 15 becomes
            // itemIndexId=15.
            result = (Response)restTemplate.exchange(rootUrl.concat("/categories/items?itemIndexId={id}"), HttpMethod.GET, null, Response_List_CategoryItemBean.class, urlVariables).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public CatetoryListNewResp getCategory(int id, String filter)
    {
        HashMap<String, Object> urlVariables = new HashMap<>();
        // id fills itemindexid and filter fills filter, whatever order the keys were put in.
        urlVariables.put("filter", filter);
        urlVariables.put("id", Integer.valueOf(id));
        CatetoryListNewResp result = null;
        try
        {
            // Example: id 7 with filter abc gives Category?itemindexid=7&filter=abc, and the reply
            // is decoded without a Response wrapper.
            result = restTemplate.exchange(rootUrl.concat("/Categories/Category?itemindexid={id}&filter={filter}"), HttpMethod.GET, null, CatetoryListNewResp.class, urlVariables).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<List<ItemInfoBean>> getHomeNewArrival()
    {
        Response result = null;
        try
        {
            // The code is home here, and the element type is ItemInfoBean rather than
            // CategoryItemBean.
            result = (Response)restTemplate.exchange(rootUrl.concat("/contents/newarrival?code=home"), HttpMethod.GET, null, Response_List_ItemInfoBean.class).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<List<CategoryItemBean>> getDiscountItemInfoList(String preStr, String idStr)
    {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("idStr", idStr);
        // preStr fills the code parameter and idStr fills groupid, so swapping the two arguments
        // at a call site silently queries a different group.
        urlVariables.put("preStr", preStr);
        Response result = null;
        try
        {
            result = (Response)restTemplate.exchange(rootUrl.concat("/activities/NormalDiscountItem?code={preStr}&groupid={idStr}"), HttpMethod.GET, null, Response_List_CategoryItemBean.class, urlVariables).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<SplashAd> getSplashAd(int size)
    {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("size", Integer.valueOf(size));
        Response result = null;
        try
        {
            // size is sent exactly as given; this method applies no range check to it.
            result = (Response)restTemplate.exchange(rootUrl.concat("/contents/StartScreenBars?size={size}"), HttpMethod.GET, null, Response_SplashAd.class, urlVariables).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<List<CategoryItemBean>> getMothlyNewArrival()
    {
        Response result = null;
        try
        {
            // Monthly counterpart of getWeeklyNewArrival; only the code value differs.
            result = (Response)restTemplate.exchange(rootUrl.concat("/contents/newarrival?code=monthly"), HttpMethod.GET, null, Response_List_CategoryItemBean.class).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<ArrayList<CategoryItemBean>> search(String keyword)
    {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("keyword", keyword);
        Response result = null;
        try
        {
            // Uses the same keyword encoding as searchAuto, against the full search endpoint, and
            // returns an ArrayList instead of a single String.
            result = (Response)restTemplate.exchange(rootUrl.concat("/contents/search?keywords={keyword}"), HttpMethod.GET, null, Response_ArrayList_CategoryItemBean.class, urlVariables).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<ArrayList<ExpressCompany>> validExpressCompany(int regionId)
    {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("regionId", Integer.valueOf(regionId));
        Response result = null;
        try
        {
            // Note the capital R in RegionId; the placeholder name regionId only links the map key
            // to the template.
            result = (Response)restTemplate.exchange(rootUrl.concat("/contents/validExpressCompany?RegionId={regionId}"), HttpMethod.GET, null, Response_ArrayList_ExpressCompany.class, urlVariables).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<ProductInfo> getProductInfo(int Iteminfoid)
    {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("Iteminfoid", Integer.valueOf(Iteminfoid));
        Response result = null;
        try
        {
            // The placeholder and map key are both spelled Iteminfoid, and they must stay
            // identical for expansion to find the value.
            result = (Response)restTemplate.exchange(rootUrl.concat("/items/itemview?Iteminfoid={Iteminfoid}"), HttpMethod.GET, null, Response_ProductInfo.class, urlVariables).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public CatetoryListNewResp getCategory(int id)
    {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("id", Integer.valueOf(id));
        CatetoryListNewResp result = null;
        try
        {
            // This single-argument overload sends only itemindexid. The other two overloads add
            // filter, and then filter and sort, to the same endpoint.
            result = restTemplate.exchange(rootUrl.concat("/Categories/Category?itemindexid={id}"), HttpMethod.GET, null, CatetoryListNewResp.class, urlVariables).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<CateGoryItemNewResp> getCategoryItemListWithTitle(int id)
    {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("id", Integer.valueOf(id));
        Response result = null;
        try
        {
            // Same query as getCategoryItemList but on the CategoryItems path, and decoded into
            // one CateGoryItemNewResp instead of a bare list.
            result = (Response)restTemplate.exchange(rootUrl.concat("/categories/CategoryItems?itemIndexId={id}"), HttpMethod.GET, null, Response_CateGoryItemNewResp.class, urlVariables).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<ActivesBean> getActivityLocationData(String endStr)
    {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("endStr", endStr);
        Response result = null;
        try
        {
            // endStr becomes the code value, which is also the parameter that
            // getDiscountItemInfoList sends as preStr.
            result = (Response)restTemplate.exchange(rootUrl.concat("/activities/NormalDiscount?code={endStr}"), HttpMethod.GET, null, Response_ActivesBean.class, urlVariables).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<HomeFloat> getHomeFloat()
    {
        Response result = null;
        try
        {
            // No parameters; the reply is wrapped and cast like the other Response-typed calls.
            result = (Response)restTemplate.exchange(rootUrl.concat("/contents/floatimage"), HttpMethod.GET, null, Response_HomeFloat.class).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public CatetoryListNewResp getCategory(int id, String filter, int sort)
    {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("filter", filter);
        urlVariables.put("id", Integer.valueOf(id));
        urlVariables.put("sort", Integer.valueOf(sort));
        CatetoryListNewResp result = null;
        try
        {
            // Example: id 7, filter abc and sort 2 give Category?itemindexid=7&filter=abc&sort=2.
            // sort is passed through with no validation.
            result = restTemplate.exchange(rootUrl.concat("/Categories/Category?itemindexid={id}&filter={filter}&sort={sort}"), HttpMethod.GET, null, CatetoryListNewResp.class, urlVariables).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<ArrayList<Regions>> getAllRegions()
    {
        Response result = null;
        try
        {
            // Fetches the full region list in one call; no paging or filtering parameters are
            // sent.
            result = (Response)restTemplate.exchange(rootUrl.concat("/contents/allregion"), HttpMethod.GET, null, Response_ArrayList_Regions.class).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }

    public Response<ArrayList<ProductComment>> getComment(int itemInfoId, int page)
    {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("itemInfoId", Integer.valueOf(itemInfoId));
        urlVariables.put("page", Integer.valueOf(page));
        Response result = null;
        try
        {
            // page is passed through unchanged, so the numbering base is settled between the
            // caller and the server.
            result = (Response)restTemplate.exchange(rootUrl.concat("/items/reviewlist?itemInfoId={itemInfoId}&page={page}"), HttpMethod.GET, null, Response_ArrayList_ProductComment.class, urlVariables).getBody();
        }
        catch(RestClientException e)
        {
            if(null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return result;
    }
}
