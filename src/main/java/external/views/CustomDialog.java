/*
 * A dialog with a title, a scrollable text area or a progress layout, and yes and cancel buttons
 * whose clicks go to the listeners given at construction. The layout is inflated in onCreate,
 * which runs on the first show(). The setters look up views in that layout, so callers show the
 * dialog before using them.
 */
package external.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 自定义弹出有交互按钮的dialog.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

	private View.OnClickListener onClickSureListener;
	private View.OnClickListener onClickCancelListener;
	// 是否以进度条代替内容
	private boolean isProgress;
	public CustomDialog(Context context,
			View.OnClickListener onClickSureListener,
			View.OnClickListener onClickCancelListener) {
		super(context,R.style.dialog);
		this.onClickSureListener = onClickSureListener;
		this.onClickCancelListener = onClickCancelListener;
	}

	public CustomDialog(Context mMyActivity, int theme) {
		super(mMyActivity, theme);
	}
	/**
	 * Read only in onCreate, so it must be set before the first show() to take effect.
	 */
	public void setContentIsProgress(boolean isProgress){
		this.isProgress = isProgress;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog);
		initializeView();
		// In progress mode, the text content is hidden and progressLayout is shown in its place.
		if(isProgress){
			findViewById(R.id.content).setVisibility(View.GONE);
			findViewById(R.id.progressLayout).setVisibility(View.VISIBLE);
		}
	}
	
	public void setHide(){
		findViewById(R.id.group).setVisibility(View.GONE);
	}

	public void changeContentViewGravity() {
		TextView dc = (TextView) findViewById(R.id.content);
		if (null != dc) {
			dc.setGravity(Gravity.LEFT
					| Gravity.CENTER_VERTICAL);
		}
	}

	/**
	 * Returning true from the key listener consumes the back press. Passing true therefore keeps
	 * the back key from closing the dialog, while false leaves the default handling.
	 */
	public void setSupportBackKey(final boolean isSurpport) {
		setOnKeyListener(new OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				int action = event.getAction();
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& action == KeyEvent.ACTION_DOWN) {
					return isSurpport;
				}
				return false;
			}
		});
	}

	@Override
	public void setTitle(int titleId) {
		TextView dt = (TextView) findViewById(R.id.title);
		if (null != dt) {
			dt.setText(titleId);
		}
	}

	public void setTitleGravityCenter() {
		TextView dt = (TextView) findViewById(R.id.title);
		if (null != dt) {
			dt.setGravity(Gravity.CENTER);
		}
	}

	public void setTitle(String title) {
		TextView dt = (TextView) findViewById(R.id.title);
		if (null != dt) {
			dt.setText(title);
		}
	}

	public void hideTitle() {
		TextView dt = (TextView) findViewById(R.id.title);
		if (null != dt) {
			dt.setVisibility(View.GONE);
		}
		findViewById(R.id.title_below_line).setVisibility(View.GONE);
	}

	public void setLeftText(String str) {
		TextView dt = (TextView) findViewById(R.id.yes);
		if (null != dt) {
			dt.setText(str);
		}
	}

	public void setRightText(String str) {
		TextView dt = (TextView) findViewById(R.id.cancel);
		if (null != dt) {
			dt.setText(str);
		}
	}

	public void hideRighttext() {
		TextView dc = (TextView) findViewById(R.id.cancel);
		if (null != dc) {
			dc.setVisibility(View.GONE);
		}
	}

	/**
	 * This resource variant also enables scrolling, so long text scrolls inside the content view;
	 * the String variant does not.
	 */
	public void setContent(int contentId) {
		TextView dc = (TextView) findViewById(R.id.content);
		if (null != dc) {
			dc.setMovementMethod(ScrollingMovementMethod.getInstance());
			dc.setText(contentId);
		}
	}

	public void setContent(String content) {
		TextView dc = (TextView) findViewById(R.id.content);
		if (null != dc) {
			dc.setText(content);
		}
	}

	/**
	 * Both buttons route to this dialog's own onClick, which forwards to the stored listeners.
	 */
	private void initializeView() {
		TextView BtnOne = (TextView) findViewById(R.id.yes);
		TextView BtnTwo = (TextView) findViewById(R.id.cancel);
		if (BtnOne != null) {
			BtnOne.setOnClickListener(this);
		}
		if (BtnTwo != null) {
			BtnTwo.setOnClickListener(this);
		}
	}

	private View view;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int id = v.getId();
		// A click on a button with no listener still falls through to the dismiss check below.
		if (id == R.id.yes && onClickSureListener != null) {
			onClickSureListener.onClick(v);
		} else if (id == R.id.cancel && onClickCancelListener != null) {
			onClickCancelListener.onClick(v);
		}
		// Runs after the matching listener, so the dialog closes after the caller's action. A
		// cancel click closes it in every case.
		if (view == null || id == R.id.cancel) {
			dismiss();
		}
	}
}
