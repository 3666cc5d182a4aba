package external.rest;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.web.client.RestClientException;

/**
 * Error handler of the REST clients: a failed call is logged and told to the user, and the
 * client then hands null to the business method instead of throwing.
 */
@EBean
public class MyRestErrorHandler implements RestErrorHandler {

    @RootContext
    Context context;

    @Override
    public void onRestClientExceptionThrown(RestClientException e) {
        Log.e("MyRestErrorHandler", "rest call failed", e);
        showError();
    }

    @UiThread
    void showError() {
        Toast.makeText(context, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
