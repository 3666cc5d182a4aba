/*
 * Builds a popup from a layout with camera, photo and cancel buttons and an optional title, and
 * reports the chosen channel to the caller's listener. An optional overlay view passed in becomes
 * visible when the popup is built. It is hidden again when the user cancels or taps above the
 * panel. The popup fills the screen width, wraps its height, is focusable, and uses a transparent
 * background and the popup animation style.
 */
package com.weltedex.shop.ui.single;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.utils.StringUtils;

@SuppressWarnings("deprecation")
public class PhotoPickerPopupWindow extends PopupWindow {

    private View mMenuView;
    private Button cancel_btn;

    /**
     * The value handed to the listener tells the caller which button was pressed.
     */
    public enum PhotoChannel {
        Camera, Photo
    }

    public interface OnItemClickLisnter {
        void onItemClick(PhotoChannel channel);
    }

    public PhotoPickerPopupWindow(final Context context, final OnItemClickLisnter lisnter, String title, final View transView) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_photopicker, null);
        Button btnCamera = (Button) mMenuView.findViewById(R.id.camera);
        Button btnPhoto = (Button) mMenuView.findViewById(R.id.photo);
        TextView txtTitle = (TextView) mMenuView.findViewById(R.id.title);
        // A null or empty title leaves the text the layout defines.
        if (!StringUtils.isEmpty(title))
            txtTitle.setText(title);
        this.cancel_btn = (Button) mMenuView.findViewById(R.id.cancel_btn);
        btnCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // With no listener, the camera and photo buttons do nothing, not even close the
                // popup. These two paths also leave the overlay's visibility unchanged.
                if(lisnter!=null){
                    lisnter.onItemClick(PhotoChannel.Camera);
                    dismiss();
                }
            }
        });
        btnPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if(lisnter!=null){
                    lisnter.onItemClick(PhotoChannel.Photo);
                    dismiss();
                }
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Hiding the overlay before dismissing keeps it from staying on screen after the
                // popup closes.
                if (transView != null) transView.setVisibility(View.GONE);
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);// 设置允许在外点击消失
        this.setAnimationStyle(R.style.popupAnimation); // 动画效果
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        if (transView != null) transView.setVisibility(View.VISIBLE);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                // Touch y is in the root view's coordinates, so any point above the top edge of
                // the pop_layout panel counts as outside. For example, with the panel top at 400,
                // a release at y 120 dismisses and one at y 500 does not.
                int temp_height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Only the release is checked, and returning true consumes every touch event on
                // the root view.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < temp_height) {
                        if (transView != null) transView.setVisibility(View.GONE);
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
