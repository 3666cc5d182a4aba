package com.weltedex.shop.ui.single;

import android.annotation.SuppressLint;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message bridge between the app and its H5 pages. Each message is a JSON object with "data"
 * and, as needed, "handlerName", "callbackId", or "responseId"/"responseData" for an answer.
 * Pages post through the JavaScript interface WVJBInterface.notice(json); the app answers by
 * calling WebViewJavascriptBridge._handleMessageFromJava(message), an object this client puts
 * into each page when it has loaded. Messages sent before that wait in a queue. A message with no
 * handler name goes to the default handler: the one given to the constructor here, the one given
 * to WebViewJavascriptBridge.init on the page.
 */
public class WVJBWebViewClient extends WebViewClient {

    private static final String TAG = "WVJBWebViewClient";

    /** The page side of the bridge, run in every loaded page unless the page already has one. */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var callbacks={},handlers={},uid=0;"
            + "function post(m,cb){if(cb){var id='js_'+(++uid)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}"
            + "WVJBInterface.notice(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){handlers._default=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){post({handlerName:n,data:d},cb);},"
            + "send:function(d,cb){post({data:d},cb);},"
            + "_handleMessageFromJava:function(m){"
            + "if(m.responseId){var f=callbacks[m.responseId];delete callbacks[m.responseId];if(f)f(m.responseData);return;}"
            + "var h=m.handlerName?handlers[m.handlerName]:handlers._default;"
            + "var r=m.callbackId?function(d){post({responseId:m.callbackId,responseData:d});}:undefined;"
            + "if(h)h(m.data,r);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    private final WebView webView;
    private final WVJBHandler messageHandler;
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<String, WVJBHandler>();
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<String, WVJBResponseCallback>();
    private List<JSONObject> startupMessageQueue = new ArrayList<JSONObject>();
    private long uniqueId = 0;
    private boolean logging = false;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebViewClient(WebView webView, WVJBHandler messageHandler) {
        this.webView = webView;
        this.messageHandler = messageHandler;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavascriptBridge(), "WVJBInterface");
    }

    public void enableLogging() {
        logging = true;
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    public void send(Object data, WVJBResponseCallback responseCallback) {
        sendData(data, responseCallback, null);
    }

    public void callHandler(String handlerName, Object data) {
        sendData(data, null, handlerName);
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        sendData(data, responseCallback, handlerName);
    }

    private void sendData(Object data, WVJBResponseCallback responseCallback, String handlerName) {
        try {
            JSONObject message = new JSONObject();
            message.put("data", data);
            if (responseCallback != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
            if (handlerName != null) {
                message.put("handlerName", handlerName);
            }
            queueMessage(message);
        } catch (JSONException e) {
            Log.e(TAG, "message not sent", e);
        }
    }

    private void queueMessage(JSONObject message) {
        if (startupMessageQueue != null) {
            startupMessageQueue.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(final JSONObject message) {
        log("SEND", message);
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromJava(" + message.toString().replace("%", "%25") + ");");
            }
        });
    }

    /** A message from the page: an answer to one of ours, or a request for a handler. */
    private void processMessage(String messageJson) {
        try {
            JSONObject message = new JSONObject(messageJson);
            log("RCVD", message);
            if (message.has("responseId")) {
                WVJBResponseCallback callback = responseCallbacks.remove(message.getString("responseId"));
                if (callback != null) {
                    callback.callback(message.opt("responseData"));
                }
                return;
            }
            WVJBResponseCallback responseCallback = null;
            if (message.has("callbackId")) {
                final String callbackId = message.getString("callbackId");
                responseCallback = new WVJBResponseCallback() {
                    @Override
                    public void callback(Object data) {
                        try {
                            JSONObject response = new JSONObject();
                            response.put("responseId", callbackId);
                            response.put("responseData", data);
                            queueMessage(response);
                        } catch (JSONException e) {
                            Log.e(TAG, "response not sent", e);
                        }
                    }
                };
            }
            WVJBHandler handler = message.has("handlerName")
                    ? messageHandlers.get(message.getString("handlerName")) : messageHandler;
            if (handler != null) {
                handler.request(message.opt("data"), responseCallback);
            } else {
                Log.e(TAG, "no handler for message from JS: " + messageJson);
            }
        } catch (JSONException e) {
            Log.e(TAG, "bad message from JS: " + messageJson, e);
        }
    }

    private void log(String action, Object message) {
        if (logging) {
            Log.i(TAG, action + ": " + message);
        }
    }

    /** Puts the page side into the page, then sends what was waiting for it. */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:" + BRIDGE_JS);
        if (startupMessageQueue != null) {
            for (JSONObject message : startupMessageQueue) {
                dispatchMessage(message);
            }
            startupMessageQueue = null;
        }
    }

    private class JavascriptBridge {
        /** Called by the page on its own thread; the message is handled on the UI thread. */
        @JavascriptInterface
        public void notice(final String messageJson) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    processMessage(messageJson);
                }
            });
        }
    }
}
