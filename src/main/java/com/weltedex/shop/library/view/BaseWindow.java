/*
 * Floating overlay window added directly through WindowManager, not tied to an activity. The
 * constructor inflates layoutId(), binds ButterKnife fields, sets the instance as the view's touch
 * listener and calls initUI. show checks overlay permission on API 23 and up, then adds the view
 * with layout params built once from the hooks. dismiss removes the view, and an upward swipe over
 * 10 pixels also dismisses it. An optional OnWindowListener hears onShow after the view is added
 * and onDismiss after each dismiss call.
 */
package com.weltedex.shop.library.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

public abstract class BaseWindow implements View.OnTouchListener {

    /**
     * onShow fires only after addView succeeds. onDismiss fires on every dismiss call, even when
     * no view was removed.
     */
    public interface OnWindowListener {
        void onShow();

        void onDismiss();
    }

    OnWindowListener onWindowListener;
    Context context;
    View view;
    WindowManager windowManager;
    WindowManager.LayoutParams params;

    public BaseWindow(Context context) {
        this.context = context;
        // layoutId and initUI run inside the constructor, before a subclass's field initializers,
        // so neither can rely on subclass fields.
        view = View.inflate(context, layoutId(), null);
        ButterKnife.bind(this, view);
        view.setOnTouchListener(this);
        initUI(view);
    }

    /**
     * Y position of the latest ACTION_DOWN, used as the start of the swipe measurement.
     */
    float downY = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL ||
                event.getAction() == MotionEvent.ACTION_UP) {
            // 上滑超过10像素时关闭
            float move = downY - event.getY();
            // Example: down at y=120 and up at y=105 gives move 15, which dismisses. Up at y=115
            // gives 5, so the window stays.
            if (move > 10f) {
                dismiss();
            }
        }
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }

    private WindowManager getWindowManager() {
        // Resolved from the context on first use and cached for later add and remove calls.
        if (windowManager == null)
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager;
    }

    public void show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up without overlay permission, this opens the overlay settings screen
            // for this package and returns without adding the view.
            if (!Settings.canDrawOverlays(context)) {
                //若没有权限，提示获取（跳转到设置获取）
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:com.weltedex.shop"));
                context.startActivity(intent);
                return;
            }
        }
        // The view is added only once permission is granted or not required, and onShow is
        // notified afterwards.
        getWindowManager().addView(view, getParams());
        if (onWindowListener != null) {
            onWindowListener.onShow();
        }
    }

    public void dismiss() {
        // The view is removed only if it is attached, and then the reference is dropped, so
        // isShowing reports false from then on.
        if (view != null) {
            if (view.getParent() != null)
                getWindowManager().removeView(view);
            view = null;
        }
        if (onWindowListener != null) {
            onWindowListener.onDismiss();
        }
    }

    public boolean isShowing() {
        return view != null && view.getParent() != null;
    }

    private WindowManager.LayoutParams getParams() {
        // Params are built on first show and cached, so hook values are read only once per
        // instance.
        if (params == null) {
            params = new WindowManager.LayoutParams();
            // API 26 and up require the application-overlay type for overlays. Older versions use
            // the toast type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
            // Not focusable, so key input keeps going to the windows behind. The translucent
            // format allows transparent content.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.format = PixelFormat.TRANSLUCENT;
            params.height = height();
            params.width = width();
            params.gravity = gravity();
            params.x = x();
            params.y = y();
            params.windowAnimations = animStyle();
        }
        return params;
    }

    /**
     * 装载的layoutId
     *
     * @return
     */
    public abstract int layoutId();

    /**
     * 初始化UI
     *
     * @param view
     */
    public void initUI(View view) {

    }

    public void setOnWindowListener(OnWindowListener onWindowListener) {
        this.onWindowListener = onWindowListener;
    }

    public int animStyle() {
        return 0;
    }

    public int gravity() {
        return Gravity.CENTER;
    }

    public int x() {
        return 0;
    }

    public int y() {
        return 0;
    }

    public int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int width() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

}
