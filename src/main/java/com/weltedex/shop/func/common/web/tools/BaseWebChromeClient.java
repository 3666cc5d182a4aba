/*
 * Chrome client that forwards the web view's load progress to the progress bar inside a
 * StatePageView's loading view.
 */
package com.weltedex.shop.func.common.web.tools;

import com.weltedex.shop.widget.statepage.StatePageView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class BaseWebChromeClient extends WebChromeClient {

    StatePageView statePageView;

    public BaseWebChromeClient(StatePageView statePageView){
        this.statePageView=statePageView;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        // Any null link in the statePageView → loadingView → loadingProgress chain skips the
        // update instead of throwing, so a null state page is allowed.
        if(statePageView!=null && statePageView.loadingView!=null && statePageView.loadingView.loadingProgress!=null){
            statePageView.loadingView.loadingProgress.setProgress(progress);
        }
    }


}
