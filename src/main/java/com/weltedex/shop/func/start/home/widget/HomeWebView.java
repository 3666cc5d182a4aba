/*
 * Wraps the X5 web view to report scrolling to a listener as a start event, each scroll offset,
 * and a stop event that fires once the touch is released and no scroll has happened for 500 ms.
 * onScrollChanged reports the start and re-arms a delayed MSG_STOP, and dispatchTouchEvent records
 * the latest touch action. The handler built in setOnScrollCallback fires stop only when that
 * recorded action is UP or CANCEL. Nothing is reported until setOnScrollCallback has been called,
 * because both event methods skip their work while the callback is null.
 */
package com.weltedex.shop.func.start.home.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

public class HomeWebView extends WebView {

    public HomeWebView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A non-null callback also means the handler exists, because setOnScrollCallback assigns
        // both and destroy clears both.
        if (onScrollCallback != null) {
            state = event.getAction();
            // Lifting the finger queues an immediate stop check, unless a delayed one is already
            // pending, so a finger held still for longer than 500 ms does not end the scroll.
            if (!handler.hasMessages(MSG_STOP) && (state == MotionEvent.ACTION_UP || state == MotionEvent.ACTION_CANCEL)) {
                handler.sendEmptyMessage(MSG_STOP);
            }

        }

        return super.dispatchTouchEvent(event);

    }

    final int MSG_STOP = 1;
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollCallback != null) {

            onScrollCallback.onScrollChanged(l, t, oldl, oldt);

            // A pending stop means scrolling is still under way, so it is cancelled and re-armed
            // below instead of reporting a second start.
            if (handler.hasMessages(MSG_STOP)) {
                handler.removeMessages(MSG_STOP);
            } else {
                // 首次滚动时通知开始滚动
                if (!isScroll) {
                    onScrollCallback.onScrollStateChanged(true);
                    isScroll = true;
                }
            }

            // Each scroll step pushes the stop back by 500 ms. If the finger is still down when
            // the message fires, state is MOVE and the handler ignores it.
            handler.sendEmptyMessageDelayed(MSG_STOP, 500);
        }
    }

    /**
     * Starts as UP so a scroll with no touch, such as a programmatic one, can still be reported as
     * stopped.
     */
    int state = MotionEvent.ACTION_UP;
    boolean isScroll;

    /**
     * 设置滚动监听
     * @param onScrollCallback
     */
    public void setOnScrollCallback(OnScrollCallback onScrollCallback) {
        this.onScrollCallback = onScrollCallback;

        final OnScrollCallback finalOnScrollCallback = onScrollCallback;
        // The Handler is built on the calling thread's looper, so call this from the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //松手 并停止
                if (finalOnScrollCallback != null && msg.what == MSG_STOP && (state == MotionEvent.ACTION_UP || state == MotionEvent.ACTION_CANCEL)) {
                    if (isScroll) {
                        finalOnScrollCallback.onScrollStateChanged(false);
                        isScroll = false;
                    }
                }
            }
        };
    }

    Handler handler;

    @Override
    public void destroy() {
        // Pending stop messages are removed before the callback is dropped.
        if (handler != null) {
            if (handler.hasMessages(MSG_STOP)) {
                handler.removeMessages(MSG_STOP);
            }
            handler = null;
        }
        onScrollCallback = null;
        super.destroy();
    }

    OnScrollCallback onScrollCallback;

    /**
     * onScrollStateChanged receives true when scrolling starts and false when it stops.
     */
    public interface OnScrollCallback {
        void onScrollChanged(int l, int t, int oldl, int oldt);
        void onScrollStateChanged(boolean isTouchMode);
    }
}
