/*
 * Bottom popup with two caller-supplied buttons and a cancel button, paired with a caller's
 * overlay view, transView. The constructor makes transView visible, and the dismiss listener hides
 * it again. The popup closes on the cancel button, or on a touch that ends above the inner panel.
 * The first two buttons get only the listeners passed in, so they close nothing on their own.
 */
package external.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.weltedex.shop.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Popup holding two action buttons and a cancel button. transView is shown while the popup is up
 * and hidden again when it closes.
 */
public class CustomPopupWindow extends PopupWindow {
	
	private Button btn_one, btn_two, cancel_btn;

	private View mMenuView;

	@SuppressLint("ClickableViewAccessibility")
	public CustomPopupWindow(Context context,
			View.OnClickListener itemsOnClickOne,View.OnClickListener itemsOnClickTwo,final View transView) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popup_custom_three_btn, null);
		btn_one = (Button) mMenuView.findViewById(R.id.btn_one);
		btn_two = (Button) mMenuView.findViewById(R.id.btn_two);
		cancel_btn = (Button) mMenuView.findViewById(R.id.cancel_btn);

		// A null listener leaves that button with no handler at all; nothing here dismisses the
		// popup when it is pressed.
		if (itemsOnClickOne != null) {
			btn_one.setOnClickListener(itemsOnClickOne);
		}

		if (itemsOnClickTwo != null) {
			btn_two.setOnClickListener(itemsOnClickTwo);
		}

		cancel_btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// transView is hidden before dismiss so the overlay disappears along with the
				// popup.
				transView.setVisibility(View.GONE);
				dismiss();
			}
		});

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popupAnimation);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// This happens in the constructor, before any show call, so creating the popup already
		// displays the overlay.
		transView.setVisibility(View.VISIBLE);
		// The back key closes the popup too; every dismissal hides transView again.
		this.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				transView.setVisibility(View.GONE);
			}
		});

		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				NBSEventTrace.onTouchEvent(v, event);

				// y is in mMenuView coordinates, and the panel's top marks where the visible menu
				// starts. For example, with the panel top at 400, a lift at y=120 closes the popup
				// and a lift at y=500 keeps it open.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				@SuppressWarnings("hiding")
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						transView.setVisibility(View.GONE);
						dismiss();
					}
				}
				// Returning true consumes every touch that reaches the root, even one not handled
				// by a child.
				return true;
			}
		});

	}
}
