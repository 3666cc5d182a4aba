/*
 * Settings screen that shows the app version and current cache size, opens an about page, clears
 * the cache after confirmation, and shows logout only when a user is signed in. Logout sends the
 * stored shopping cart key with the request. When userBiz reports type 3, the stored user, session
 * and level are cleared, a logout event is posted and the screen closes.
 */
package com.weltedex.shop.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.business.UserBiz;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.utils.FileUtils;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;
import external.utils.MyUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_center_setting)
public class CenterSettingActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface {
	public static final String TAG = CenterSettingActivity.class.getSimpleName();
	@ViewById
	ImageView id_left_btn;
	@ViewById
	TextView title;
	@Bean
	UserUtils userUtils;
	@ViewById
	Button logout_btn;
	@Bean
	UserBiz userBiz;
	@ViewById
	RelativeLayout forus_weltedex_layout;
	@ViewById
	RelativeLayout delete_buffer_layout;
	@ViewById
	TextView forus_text_right;
	@ViewById
	TextView delete_textview;
	@AfterViews
	void afterViews() {
		title.setText(R.string.setting);
		id_left_btn.setImageResource(R.drawable.back_selector);
		id_left_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				finish();
			}
		});
		userBiz.setObjectCallbackInterface(this);
		addText();
		
		String s = Utils.getVersionNum();
		forus_text_right.setText(s);
		 
		// Tapping the about row opens a web page through LifeUtils.JumpClickListener.
		forus_weltedex_layout.setOnClickListener(new LifeUtils.JumpClickListener(this, "http://m.shop.example/home/help?c=about&n=shop", false));
		if (userUtils.isUserLogin()) {
			logout_btn.setVisibility(View.VISIBLE);
		} else {
			logout_btn.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Shows progress and sends the stored SHOPPING_CART_KEY value; the screen closes only when
	 * objectCallBack receives type 3.
	 */
	@Click
    void logout_btn(){
		baseActivity.progressBar.show();
    	Map<String, Object> map = new HashMap<String, Object>();
    	map.put("ShoppingCartKey",MyUtils.getPara("SHOPPING_CART_KEY",baseActivity));
    	userBiz.requestUserLogout(map);
	}
	/**
	 * Last computed cache size text; if getTotalCacheSize throws, addText shows this earlier
	 * value, which is null before any success.
	 */
	private String ss;
	public void addText(){
		try {
			ss = FileUtils.getTotalCacheSize(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		delete_textview.setText(ss);
	}

	/**
	 * Only the positive button clears the cache, and the size text is then recomputed; the
	 * negative button just closes the dialog.
	 */
	@Click
	void delete_buffer_layout(){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("清理缓存");
		dialog.setMessage("您确定要清理缓存的数据吗？");
		dialog.setPositiveButton("确定",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				FileUtils.clearAllCache(CenterSettingActivity.this);
				addText();
			} 
		});
		dialog.setNegativeButton("取消",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dialog.show();
	}

	@Override
	public void objectCallBack(int type, BaseObject t) {
		if (type == 3) {
			userUtils.clearUser();
			MyUtils.savePara(baseActivity, "USER_SESSION", "");
			MyUtils.savePara(baseActivity, "USER_LEVEL", "");
			eventBus.post(MyEvent.CommonEvent.EVENT_LOGOUT);
			
			finish();
		}

	}
	/**
	 * Page analytics start on resume and end on pause under TAG.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(TAG);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(TAG);
	}
}
