/*
 * Shows the refund, return or exchange progress steps handed over by the launching screen.
 * onCreate reads the step list under "ReturnProcess" and the apply type under "extras_" from the
 * intent extras. onResume then binds that list to the ListView through ReturnOrderProcessAdapter
 * and picks the title from the apply type. The back button closes the screen, and Umeng page
 * tracking under TAG starts in onResume and ends in onPause.
 */
package com.weltedex.shop.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.ReturnProcessItem;
import com.weltedex.shop.ui.adapter.ReturnOrderProcessAdapter;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 
 *   退款进程
 *
 */
@EActivity(R.layout.activity_return_money_process)
public class ReturnMoneyProcessAct extends BaseActivity implements View.OnClickListener{

	public static final String TAG = ReturnMoneyProcessAct.class.getSimpleName();
	
	@ViewById
	ListView mListView;
	
	@ViewById
	ImageView id_left_btn;
	@ViewById
	TextView title;
	
	ReturnOrderProcessAdapter adapter;
	
	/**
	 * Stays null when the intent has no "ReturnProcess" extra, and onResume then leaves the list
	 * without an adapter.
	 */
	ArrayList<ReturnProcessItem> ReturnProcess;
	
	String ApplyType;
	
	@AfterViews
	void afterViews(){
		
		id_left_btn.setImageResource(R.drawable.back_selector);
		id_left_btn.setOnClickListener(this);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("ReturnProcess")) {
				ReturnProcess = (ArrayList<ReturnProcessItem>) extras
						.getSerializable("ReturnProcess");
			}
			// Stored even when absent; a missing key yields null, which onResume treats like an
			// empty type.
			ApplyType= extras.getString("extras_");
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (ReturnProcess != null) {
			// A new adapter is built on every resume from the same extras list, so the screen
			// shows the same steps each time it returns to the foreground.
			adapter = new ReturnOrderProcessAdapter(ReturnProcess,this);
			mListView.setAdapter(adapter);
		}
		// A type that Utils.compareIgCase matches to "Return" gives the return title. Any other
		// non-empty type gives the exchange title, and a null or empty type gives the generic one.
		if(!TextUtils.isEmpty(ApplyType)){
			if(Utils.compareIgCase(ApplyType, "Return")){
				title.setText("退货进程");
			}else{
				title.setText("换货进程");
			}
		}else{
			title.setText("进程");
		}
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onClick(View v) {
		// Reports the tap to the NetworkBench agent before dispatching on the view id.
		NBSEventTrace.onClickEvent( v);
		switch(v.getId()){
		case R.id.id_left_btn:
			finish();
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(TAG);
	}
	
	
}
