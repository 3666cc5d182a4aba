/*
 * A full-width popup with a title, an OK button that runs the caller's listener, and a cancel
 * button that closes it. The caller passes an overlay view, transView, which the constructor makes
 * visible. The cancel button and the touch handler each hide transView again before dismissing.
 */
package external.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class CancelPopupWindow extends PopupWindow {


	private View mMenuView;

	private Button ok_btn, cancel_btn;
	
	private TextView title_tv;

	@SuppressLint("ClickableViewAccessibility")
	public CancelPopupWindow(Context context,OnClickListener itemsOnClick,final View transView, String titleStr) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popup_cancel, null);

		title_tv = (TextView) mMenuView.findViewById(R.id.title_tv);
		ok_btn = (Button) mMenuView.findViewById(R.id.ok_btn);
		cancel_btn = (Button) mMenuView.findViewById(R.id.cancel_btn);
		title_tv.setText(titleStr);
		cancel_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				transView.setVisibility(View.GONE);
				dismiss();
			}
		});
		// The OK button only runs the caller's listener. Closing the popup and hiding transView
		// are left to that listener.
		ok_btn.setOnClickListener(itemsOnClick);

		
		
		
		
		this.setContentView(mMenuView);

		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.popupAnimation);
		// A ColorDrawable with color 0 is fully transparent, so nothing is drawn behind the
		// inflated layout.
		ColorDrawable dw = new ColorDrawable(0);
		this.setBackgroundDrawable(dw);

		transView.setVisibility(View.VISIBLE);
		
		// 点击弹窗内容区域上方时关闭
		mMenuView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				NBSEventTrace.onTouchEvent(v, event);
				// A touch above the top of pop_layout counts as outside the content. If pop_layout
				// starts 300 px down, an ACTION_UP at y = 120 hides the overlay and closes the
				// popup, while one at y = 400 does not. Returning true consumes every touch on the
				// root view.
				int height = mMenuView.findViewById(R.id.pop_layout)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						transView.setVisibility(View.GONE);
						dismiss();
					}
				}
				return true;
			}
		});

	}

}
