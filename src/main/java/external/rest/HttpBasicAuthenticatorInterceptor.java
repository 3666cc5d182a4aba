package external.rest;

import com.weltedex.shop.LVCApplication;

import external.utils.MyUtils;

import java.io.IOException;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.client.ClientHttpRequestInterceptor;

/**
 * Signs every REST call with the saved login session, under the same "Session" and "charset"
 * headers that the screens send on their own Volley calls. Before login the session is empty.
 */
public class HttpBasicAuthenticatorInterceptor implements ClientHttpRequestInterceptor {

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution)
            throws IOException {
        request.getHeaders().set("Session", MyUtils.getPara("USER_SESSION", LVCApplication.getInstance()));
        request.getHeaders().set("charset", "UTF-8");
        return execution.execute(request, body);
    }
}
