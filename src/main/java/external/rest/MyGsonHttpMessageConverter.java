package external.rest;

import java.util.Arrays;

import org.springframework.http.MediaType;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

/**
 * Gson converter of the REST clients. It writes JSON and reads a JSON body whatever content type
 * the server names, so a reply sent as text/html or text/plain still maps onto the Response beans.
 */
public class MyGsonHttpMessageConverter extends GsonHttpMessageConverter {

    public MyGsonHttpMessageConverter() {
        // application/json comes first, so it is the content type written on requests
        setSupportedMediaTypes(Arrays.asList(MediaType.APPLICATION_JSON, MediaType.ALL));
    }
}
