package external.system;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebChromeClient that hands page progress and titles to the client it wraps; subclasses add the
 * file choosers.
 */
public class MyWebChromeClient extends WebChromeClient {

    private final WebChromeClient client;

    public MyWebChromeClient(WebChromeClient client) {
        this.client = client;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        client.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        client.onReceivedTitle(view, title);
    }
}
