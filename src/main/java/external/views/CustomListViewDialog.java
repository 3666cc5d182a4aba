/*
 * Presents a selectable list in a themed dialog with a title, a close icon and yes/cancel buttons.
 * Both constructors call init, which inflates the layout, looks up the views and wires this class
 * as their click and item-click listener. Tapping a row stores its index in currentPosition and
 * reports it to callBack. Pressing yes runs the caller's sure listener and then reports
 * currentPosition through callBack. Cancel only runs the caller's cancel listener, and only the
 * close icon dismisses the dialog.
 */
package external.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class CustomListViewDialog extends Dialog implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private Context ctx;

	private View rootView;

	public BaseAdapter adapter;

	/**
	 * Index of the last tapped row, reported when yes is pressed; it starts at 0, so pressing yes
	 * before any tap reports row 0.
	 */
	public int currentPosition = 0;
	
	private ImageView i_popup_close;
	
	private TextView btnOne = null, btnTwo = null, title;
	
	private ListView mListView;
	
	private View yesCancelLine;
	
	private View.OnClickListener onClickSureListener,onClickCancelListener;

	/**
	 * May stay null; both onClick and onItemClick check it before use.
	 */
	public CallBackCustiomLVDialog callBack;
	
	/**
	 * With this constructor both button listeners stay null, so yes reaches only callBack and
	 * cancel does nothing.
	 */
	public CustomListViewDialog(Context context, int theme) {
		super(context, theme);
		ctx = context;
		init();
	}

	/**
	 * @param onClickSureListener
	 *            点击时没有列表item的位置
	 * @param onClickCancelListener
	 */
	public CustomListViewDialog(Context context,
			View.OnClickListener onClickSureListener,
			View.OnClickListener onClickCancelListener) {
		super(context, R.style.dialog);
		ctx = context;
		this.onClickSureListener = onClickSureListener;
		this.onClickCancelListener = onClickCancelListener;
		init();
	}

	private boolean isProgress;

	// 设置 当前对话框的 内容 是否需要 进度条
	public void setContentIsProgress(boolean isProgress) {
		this.isProgress = isProgress;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressWarnings("deprecation")
	public void init() {
		// Runs from the constructors, so every view field is set before a caller can reach the
		// setters below.
		rootView = LayoutInflater.from(ctx).inflate(
				R.layout.custom_listview_dialog, null);
		setContentView(rootView);

		initView();
		// 设置弹出框高度
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
	}

	public void initView() {
		initializeView();
	}

	private void initializeView() {
		i_popup_close = (ImageView)rootView.findViewById(R.id.i_popup_close);
		i_popup_close.setOnClickListener(this);
		yesCancelLine = rootView.findViewById(R.id.yesCancelLine);
		title = (TextView)rootView.findViewById(R.id.title);
		btnOne = (TextView)rootView.findViewById(R.id.yes);
		btnTwo = (TextView)rootView.findViewById(R.id.cancel);
		// The buttons are null-checked here, but hideCancelBtn, setYesBack and setYesTextColor use
		// them directly, so those need a layout that has both ids.
		if (btnOne != null) {
			btnOne.setOnClickListener(this);
		}
		if (btnTwo != null) {
			btnTwo.setOnClickListener(this);
		}
		mListView = (ListView)rootView.findViewById(R.id.mListView);
		mListView.setOnItemClickListener(this);
	}

	public void hideCancelBtn() {
		// The divider between the two buttons is hidden with it, so no line is left next to the
		// lone yes button.
		btnTwo.setVisibility(View.GONE);
		yesCancelLine.setVisibility(View.GONE);
	}

	public void setTitle(String str) {
		title.setText(str);
	}

	public void hideTitle_below_line() {
		rootView.findViewById(R.id.title_below_line).setVisibility(View.GONE);
	}

	public void hideLine_above_yes() {
		rootView.findViewById(R.id.line_above_yes).setVisibility(View.GONE);
	}

	/**
	 * 设置背景
	 * 
	 * @param resId
	 */
	public void setYesBack(int resId) {
		btnOne.setBackgroundResource(resId);
	}

	/**
	 * 设置文字颜色
	 */
	public void setYesTextColor(int color) {
		btnOne.setTextColor(color);
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(BaseAdapter adapter) {
		// The adapter is kept in the field as well, so getAdapter returns it even if no list view
		// was found.
		this.adapter = adapter;
		if (mListView != null) {
			mListView.setAdapter(adapter);
		}
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// Neither button branch dismisses the dialog; closing it after yes or cancel is up to the
		// caller's listeners.
		case R.id.yes:
			if (onClickSureListener != null)
				onClickSureListener.onClick(v);
			if (callBack != null)
				callBack.onSurePosition(currentPosition);
			break;
		case R.id.cancel:
			if (onClickCancelListener != null)
				onClickCancelListener.onClick(v);
			break;
		case R.id.i_popup_close:
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stored before the callback runs, so a later yes press reports this row even if the
		// callback does nothing.
		currentPosition = position;
		if (callBack != null) {
			callBack.onItemClickLVDialog(position);
		}
	}

	public void setCallBack(CallBackCustiomLVDialog callBack) {
		this.callBack = callBack;
	}
	

	public interface CallBackCustiomLVDialog {
		
		/**
		 * 点击确定按钮 返回当前选中的 position
		 * @param index
		 */
		public void onSurePosition(int index);
		
		public void onItemClickLVDialog(int index);
		
	}

}
