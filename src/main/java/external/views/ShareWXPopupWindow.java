/*
 * Shows a bottom share popup with three channel rows, a cancel button and an optional backdrop
 * view, which is made visible while the popup is open. The constructor wires each row to a
 * listener supplied by the caller and hides rows not named in shareType. It also dismisses the
 * popup on cancel or on a tap above the panel, and these paths hide the backdrop. hasChannel reads
 * mShareType, so that field is assigned before row visibility is computed.
 */
package external.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.weltedex.shop.R;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

/**
 * 自定义PopupWindow 微信分享
 */
public class ShareWXPopupWindow extends PopupWindow {
    /**
     * Channel flags given by the caller; "0", "1" and "2" select rows one, two and three.
     */
    public List<String> mShareType;
    private View mMenuView;
    private Button cancel_btn;
    private View llOne;
    private View llTwo;
    private View llThree;

    /**
     * transView acts as a backdrop. It is shown while the popup exists and hidden when it closes.
     * A null item listener leaves that row without a handler.
     */
    @SuppressLint("ClickableViewAccessibility")
    public ShareWXPopupWindow(Context context, View.OnClickListener itemsOnClickOne, View.OnClickListener itemsOnClickTwo, View.OnClickListener itemsOnClickThree,
                              final View transView, List<String> shareType) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_share_wx_popup, null);
        cancel_btn = (Button) mMenuView.findViewById(R.id.cancel_btn);
        llOne = mMenuView.findViewById(R.id.llOne);
        llTwo = mMenuView.findViewById(R.id.llTwo);
        llThree = mMenuView.findViewById(R.id.llThree);
        // 设置按钮监听
        if (itemsOnClickOne != null) {
            llOne.setOnClickListener(itemsOnClickOne);
        }
        if (itemsOnClickTwo != null) {
            llTwo.setOnClickListener(itemsOnClickTwo);
        }
        if (itemsOnClickThree != null) {
            llThree.setOnClickListener(itemsOnClickThree);
        }

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The dismiss listener hides the backdrop again, and setting GONE twice has no
                // further effect.
                if (transView != null) {
                    transView.setVisibility(View.GONE);
                }
                dismiss();
            }
        });
        // 设置ShareWXPopupWindow的View
        this.setContentView(mMenuView);
        // 设置ShareWXPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置ShareWXPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置ShareWXPopupWindow弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置ShareWXPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.popupAnimation);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // The backdrop is managed only when it is given; without it, no dismiss listener is
        // installed.
        if (transView != null) {
            transView.setVisibility(View.VISIBLE);
            // The back key closes the popup too; every dismissal hides transView again.
            this.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    transView.setVisibility(View.GONE);
                }
            });
        }

        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                // height is the top edge of pop_layout inside mMenuView, and getY is relative to
                // mMenuView too, so y < height means the finger lifted above the panel.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Only the release dismisses the popup; returning true consumes each touch this
                // listener receives.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        if (transView != null) {
                            transView.setVisibility(View.GONE);
                        }
                        dismiss();
                    }
                }
                return true;
            }
        });
        // 设置分享渠道
        mShareType = shareType;
        // A null or empty list skips filtering and leaves all three rows as the layout declares
        // them.
        if (mShareType != null && mShareType.size() > 0) {
            for (String c : mShareType) {
                Log.d("Share", "Channel:" + c);
            }
            // 显示或隐藏分享渠道
            llOne.setVisibility(hasChannel("0") ? View.VISIBLE : View.GONE);
            llTwo.setVisibility(hasChannel("1") ? View.VISIBLE : View.GONE);
            llThree.setVisibility(hasChannel("2") ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns true at the first entry that Utils.compareIgCase matches with flag, and false for a
     * null or empty list.
     */
    private boolean hasChannel(String flag) {
        boolean result = false;
        if (mShareType != null && mShareType.size() > 0) {
            for (String c : mShareType) {
                if (Utils.compareIgCase(flag, c)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
}
