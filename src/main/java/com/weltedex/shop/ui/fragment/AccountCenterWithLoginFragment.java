/*
 * Builds the signed-in account page: a logged-in or logged-out header, a server-defined menu list,
 * order counters and avatar upload. afterView inflates one of two ViewStubs, then asks ContentBiz
 * for the menu and UserBiz for the dashboard; both answer through objectCallBack on the UI thread,
 * which branches on the response type. Dashboard data is filled only after pending menu and avatar
 * requests finish, tracked by the shared countHttps counter, so menu descriptions can find their
 * tagged rows. Event-bus events switch between the two headers on login or logout and start photo
 * picking, whose result is squared, re-encoded and uploaded in uploadImage.
 */
package com.weltedex.shop.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CenterMenus;
import com.weltedex.shop.bean.data.DialyNewProduceTitle;
import com.weltedex.shop.bean.data.Menu;
import com.weltedex.shop.bean.data.MenuGroup;
import com.weltedex.shop.bean.response.DashBoardResp;
import com.weltedex.shop.bean.response.MyResponse;
import com.weltedex.shop.bean.response.UpLoadImageResp;
import com.weltedex.shop.business.ContentBiz;
import com.weltedex.shop.business.UserBiz;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.net.WebAccess;
import com.weltedex.shop.ui.CenterSettingActivity_;
import com.weltedex.shop.ui.IrefundsActivity_;
import com.weltedex.shop.ui.LoginRegistActivity_;
import com.weltedex.shop.ui.MyOrderActivity_;
import com.weltedex.shop.ui.single.PhotoPickerPopupWindow.PhotoChannel;
import com.weltedex.shop.ui.single.RegisterAct;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseBusiness;
import external.base.BaseFragment;
import external.base.BaseObject;
import external.event.MyEvent;
import external.utils.MyUtils;
import external.utils.StringUtils;
import external.utils.TimeUtil;
import external.views.NetworkCircleImageView;
import external.views.NetworkImageView;
import external.views.PullToRefreshView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_account_center_withlogin)
public class AccountCenterWithLoginFragment extends BaseFragment implements BaseBusiness.ObjectCallbackInterface, PullToRefreshView.OnHeaderRefreshListener {
	@ViewById
	ViewStub vs_login;
	@ViewById
	ViewStub vs_userinfo;
	@ViewById
	LinearLayout accountcenter_menus;
	@ViewById
	RelativeLayout myorder;
	@Bean
	ContentBiz mContentBiz;
	@Bean
	UserBiz mUserBiz;
	@Bean
	UserUtils mUserUtils;
	/**
	 * Header roots inflated from vs_login and vs_userinfo; afterView creates at most one of them,
	 * changeView creates the other on demand, and onDestroyView nulls both.
	 */
	View logintip;
	View userinfo;
	TextView user_nickname; // 用户昵称
	TextView user_level;// 用户等级
	TextView spokesPerson; // 发言人
	NetworkCircleImageView user_pic;// 用户头像
	NetworkImageView nivUserLevel;
	ImageView userlevelDesc;
	@ViewById
	TextView text_setting;
	@ViewById
	PullToRefreshView mPullToRefresh;
	@ViewById
	TextView title;
	@ViewById
	TextView wait_pay_count_tv;//等待付款数量Tv
	@ViewById
	TextView wait_send_count_tv;//待发货数量
	@ViewById
	TextView wait_truck_count_tv;//待收货数量
	@ViewById
	TextView wait_comment_count_tv;//待评价数量
	@ViewById
	TextView wait_reply_count_tv;//待回复数量

	private static final String TAG = "AccountCenter";

	LayoutInflater inflater;
	/**
	 * Number of requests that must finish before dashboard data is drawn;
	 * initUserInfo(DashBoardResp) spins until it reaches zero.
	 */
	private AtomicInteger countHttps;
	/**
	 * Last menu response, kept so fillUserInfo can clear each menu row's description by its Code.
	 */
	private CenterMenus mCenterMenus;

	@AfterViews
	void afterView() {
		title.setText(R.string.account_center);
		mContentBiz.setObjectCallbackInterface(this);
		mUserBiz.setObjectCallbackInterface(this);
		Log.d(TAG, "After View");
		// A ViewStub inflates only once, so just the header matching the current login state is
		// created here.
		if (mUserUtils.isUserLogin()) {
			if (vs_userinfo != null)
				userinfo = vs_userinfo.inflate();
		} else {
			if (vs_login != null)
				logintip = vs_login.inflate();
		}
		inflater = getActivity().getLayoutInflater();

		text_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				CenterSettingActivity_.intent(baseActivity).start();
			}
		});

		mPullToRefresh.setOnHeaderRefreshListener(this);
		mPullToRefresh.isAllowDisplayFooter(false);
		// Each of these returns at once when its stub was not inflated, so only the visible header
		// gets listeners and view lookups.
		initLogin();
		initUserInfo();
		// Starts at 1 for the pending menu request; the type 2 response brings it back to 0.
		countHttps = new AtomicInteger(0);
		countHttps.getAndIncrement();
		mContentBiz.getCenterMenu();
		if (mUserUtils.isUserLogin()) {
			loadUserInfo();
		}
	}

	private final int REQUEST_CAMERA = 1;
	private final int REQUEST_PHOTO = 2;
	/**
	 * Size limit in bytes, 200*4*1024 = 819,200; uploadImage downsamples any file larger than
	 * this.
	 */
	private final long PIXEL_USERFACE = 200*4*1024;
	/**
	 * Output Uri the camera intent writes to; it is read back when REQUEST_CAMERA returns.
	 */
	private Uri tempFile;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(baseActivity==null||baseActivity.isFinishing())return;
		if (requestCode == REQUEST_CAMERA && baseActivity != null && !baseActivity.isFinishing()) {
			if (resultCode == baseActivity.RESULT_OK && tempFile != null) {
				uploadImage(tempFile.getPath());
			}
			// Cleared whether or not the capture succeeded, so a later result cannot reuse an old
			// path.
			tempFile = null;
		}
		if(requestCode == REQUEST_PHOTO && baseActivity != null && !baseActivity.isFinishing()){
			if(resultCode == baseActivity.RESULT_OK){
				Cursor cursor = null;
				java.io.FileInputStream fis = null;
				java.io.FileOutputStream fos = null;
				try {
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					// Resolves the gallery Uri to a file path through the MediaStore DATA column.
					cursor = baseActivity.getContentResolver().query(data.getData(), filePathColumn, null, null, null);
					cursor.moveToFirst();
							
					int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					File getFile = new File(picturePath);	// 获得原图
					// The picture is copied because uploadImage rewrites its input file in place;
					// uploading the copy leaves the gallery original untouched.
					File destFile = Utils.createImageFile();		// 建立新图
				
					// 拷贝原图到新图
					fis = new java.io.FileInputStream(getFile);
					fos = new java.io.FileOutputStream(destFile);
					byte[] temp = new byte[1024];
					int len;
					while ((len = fis.read(temp)) != -1) {
					    fos.write(temp, 0, len);
					}				
					fis.close();
					fos.close();
					
					uploadImage(destFile.getPath());
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The finally block closes the cursor and streams again, because an exception
					// can skip the closes inside the try.
					if (cursor != null) cursor.close();
					try { if (fis != null) fis.close(); } catch (java.io.IOException e) { }
					try { if (fos != null) fos.close(); } catch (java.io.IOException e) { }
				}
			}
		}
	}

	@Click
	void wait_pay_vi() {
		MyOrderActivity_.intent(baseActivity).typeId(0).start();
	}

	@Click
	void wait_send_vi() {
		MyOrderActivity_.intent(baseActivity).typeId(0).start();
	}

	@Click
	void wait_truck_vi() {
		MyOrderActivity_.intent(baseActivity).typeId(0).start();
	}

	@Click
	void wait_comment_vi() {
		MyOrderActivity_.intent(baseActivity).typeId(2).start();
	}

	@Click
	void wait_reply_vi() {
		MyOrderActivity_.intent(baseActivity).typeId(2).start();
	}

	@Click
	void llIRefunds() {
		if (mUserUtils.isUserLogin()){
			IrefundsActivity_.intent(baseActivity).typeId(0).start();
		}else {
			LoginRegistActivity_.intent(baseActivity).start();
		}
	}

	@UiThread
	void changeView() {
		if (mUserUtils.isUserLogin()) {
			if (userinfo == null && vs_userinfo != null) {
				userinfo = vs_userinfo.inflate();
				initUserInfo();
			}
			if (userinfo != null)
				userinfo.setVisibility(View.VISIBLE);
			if (logintip != null)
				logintip.setVisibility(View.GONE);
		} else {
			if (logintip == null && vs_login != null) {
				logintip = vs_login.inflate();
				initLogin();
			}
			if (logintip != null)
				logintip.setVisibility(View.VISIBLE);
			if (userinfo != null)
				userinfo.setVisibility(View.GONE);
		}
	}

	private void initLogin() {
		// Nothing to bind while the logged-in header is shown, because the login stub was never
		// inflated.
		if (logintip == null)
			return;
		TextView tvLogin;
		tvLogin = (TextView) logintip.findViewById(R.id.tv_login);
		tvLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// The login tip offers two routes: tv_login opens LoginRegistActivity_ on tab 0,
				// while tv_regist opens RegisterAct directly.
				LoginRegistActivity_.intent(baseActivity).selectTab(0).start();
			}
		});
		TextView tvregist;
		tvregist = (TextView) logintip.findViewById(R.id.tv_regist);
		tvregist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Activity activity = getActivity();
				Intent intent = new Intent(baseActivity, RegisterAct.class);
				activity.startActivity(intent);
			}
		});
	}

	private void initUserInfo() {
		// Reads the header's child views into fields; fillUserInfo writes to these fields, so this
		// must run after each inflation of vs_userinfo.
		if (userinfo == null)
			return;
		user_nickname = (TextView) userinfo.findViewById(R.id.user_nickname);
		user_level = (TextView) userinfo.findViewById(R.id.user_level);
		spokesPerson = (TextView) userinfo.findViewById(R.id.spokesPerson);
		nivUserLevel = (NetworkImageView) userinfo.findViewById(R.id.nivUserLevel);
		userlevelDesc = (ImageView) userinfo.findViewById(R.id.userlevelDesc);
		user_pic = (NetworkCircleImageView) userinfo.findViewById(R.id.user_pic);
		user_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Tapping the avatar only posts EVENT_SHOWUSERFACE; picking starts when
				// EVENT_PHOTOCHANNELPICKED comes back to onEvent.
				eventBus.post(MyEvent.CommonEvent.EVENT_SHOWUSERFACE);
			}
		});
	}

	private void loadUserInfo() {
		mUserBiz.getAccountDashboard();
	}

	@Override
	protected void registerEvent() {
		super.registerEvent();
		// Without this registration onEvent receives no login, logout or photo events.
		eventBus.register(this);
	}

	@Override
	protected void unRegisterEvent() {
		super.unRegisterEvent();
		eventBus.unregister(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The inflated roots belong to the destroyed view; nulling them lets changeView and
		// initUserInfo inflate and bind again on the next view.
		userinfo = null;
		logintip = null;
	}

	/**
	 * Logout swaps to the login header and blanks all user data; login success swaps back and asks
	 * for a fresh dashboard.
	 */
	public void onEvent(MyEvent.CommonEvent commonEvent) {
		switch (commonEvent) {
			case EVENT_LOGOUT:
				changeView();
				fillUserInfo(null);
				break;
			case EVENT_LOGIN_SUCCESS:
				Log.d(TAG, "Receive Event");
				changeView();
				loadUserInfo();
				break;

			case EVENT_PHOTOCHANNELPICKED: {
				// The picked channel travels on the event object and selects camera or gallery in
				// openPhoto.
				PhotoChannel channel = (PhotoChannel)commonEvent.getObject();
				openPhoto(channel);
			}
		}
	}

	@UiThread
	@Override
	public void objectCallBack(int responseType, BaseObject response) {
	    if(baseActivity.isFinishing())return;
		// 个人中心菜单
		if (responseType == 2) {
			// Decremented even for a null response, so a dashboard fill waiting on the counter is
			// not held back.
			countHttps.getAndDecrement();
			if (response != null) {
				CenterMenus menus = (CenterMenus) response;
				if (menus != null) {
					mCenterMenus = menus;
					Log.e(TAG, menus.CenterMenus.toString());
					for (final MenuGroup g : menus.CenterMenus) {
						// Each group becomes one LinearLayout of rows, with margins taken from the
						// group's HeadMargin and FootMargin.
						LinearLayout groupLayout = (LinearLayout) inflater.inflate(R.layout.item_account_center_menus, null);
						for (final Menu m : g.Menus) {
							View menuLayout = inflater.inflate(R.layout.item_account_center_menu, null);
							NetworkImageView image_icon = (NetworkImageView) menuLayout.findViewById(R.id.image_icon);
							TextView title = (TextView) menuLayout.findViewById(R.id.title);
							Utils.initImageViewFromMemoryByImageUrl(image_icon, Utils.getImageUrl(m.Icon), -1);
							title.setText(m.Title);
							// Rows without a Link get no click listener; rows with one route
							// through LifeUtils.jumpwhere, passing the menu's NeedLogin flag.
							if (!TextUtils.isEmpty(m.Link)) {
							    menuLayout.setOnClickListener(new View.OnClickListener() {
							        @Override
							        public void onClick(View v) {
							            NBSEventTrace.onClickEvent(v);
							            LifeUtils.jumpwhere(baseActivity, m.Link, null, false, m.NeedLogin);
							        }
							    });
							} else {
							    menuLayout.setOnClickListener(null);
							}
							// The tag is the menu Code, which setMenuDesc later finds with
							// findViewWithTag.
							menuLayout.setTag(m.Code);
							groupLayout.addView(menuLayout);
						}
						// Margins arrive in dp and are converted to pixels; for example, a
						// HeadMargin of 10 at density 2.0 gives 20 px.
						float scale = baseActivity.getResources().getDisplayMetrics().density;
						LinearLayout.LayoutParams groupParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						groupParams.setMargins(0, (int) (g.HeadMargin * scale), 0, (int) (g.FootMargin * scale));
						accountcenter_menus.addView(groupLayout, groupParams);
					}
					// Once the server menu is shown, the fixed order block is hidden.
					myorder.setVisibility(View.GONE);
				}
			}
		}
		// 用户信息面板
		if (responseType == 5) {
			// The pull-to-refresh header is closed and stamped with the time before the null
			// check, so it also stops when the request returns nothing.
			mPullToRefresh.onHeaderRefreshComplete();
			mPullToRefresh.setLastUpdated("上次更新时间 " + TimeUtil.getCurrentTime("HH:mm:ss"));
			final DashBoardResp dashboard = (DashBoardResp) response;
			if (response != null) {
				// Account control code E001 logs the user out locally: the stored user is cleared,
				// a logout event is posted and the page switches to the login header.
				if (dashboard.AccountControl != null && !StringUtils.isEmpty(dashboard.AccountControl.Code) && dashboard.AccountControl.Code.equals("E001")) {
					mUserUtils.clearUser();
					if(!StringUtils.isEmpty(dashboard.AccountControl.Message)){
						showToastLong(dashboard.AccountControl.Message);
					}

					// Empty session and level values are saved so later reads find no logged-in
					// user.
					MyUtils.savePara(baseActivity, "USER_SESSION","");
					MyUtils.savePara(baseActivity, "USER_LEVEL","");
					eventBus.post(MyEvent.CommonEvent.EVENT_LOGOUT);

					changeView();
					fillUserInfo(null);

					// The server may also request a redirect, followed only when ViewNow is true
					// and a Uri is given.
					if(!StringUtils.isEmpty(dashboard.AccountControl.Uri) && dashboard.AccountControl.ViewNow) {
						LifeUtils.jumpwhere(baseActivity, dashboard.AccountControl.Uri, null, false);
					}
				} else {
					// Normal dashboard: drawn once pending requests finish, and also sent to other
					// listeners through EVENT_UPDATE_BOTTOM_USERACCOUNT.
					initUserInfo(dashboard);
					MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_UPDATE_BOTTOM_USERACCOUNT;
					evt.setObject(dashboard);
					eventBus.post(evt);
				}
			}
		}

		// 设置头像
		if (responseType == 20002) {
			// The avatar save reply is counted down; its Message field carries the image URL shown
			// in user_pic.
			countHttps.getAndDecrement();
			MyResponse myResponse = (MyResponse)response;
			if(myResponse!=null) {
				setImage(user_pic, myResponse.Message, -1);
			}
		}
	}

	@Background
	void initUserInfo(final DashBoardResp dashboard) {
		// 等待其他请求完成
		while(countHttps.get()!=0){
		}
		fillUserInfo(dashboard);
	}

	@UiThread
	void fillUserInfo(final DashBoardResp dashboard) {
	    if(baseActivity == null || baseActivity.isFinishing()) return;
		setTextView(user_nickname, "");
		setTextView(user_level, "");
		setTextView(spokesPerson, "");
		nivUserLevel.setImageDrawable(null);
		userlevelDesc.setOnClickListener(null);
		if(user_pic != null)
			user_pic.setImageDrawable(null);

		setTextView(wait_pay_count_tv, "");
		wait_pay_count_tv.setVisibility(View.GONE);
		setTextView(wait_send_count_tv, "");
		wait_send_count_tv.setVisibility(View.GONE);
		setTextView(wait_truck_count_tv, "");
		wait_truck_count_tv.setVisibility(View.GONE);
		setTextView(wait_comment_count_tv, "");
		wait_comment_count_tv.setVisibility(View.GONE);
		setTextView(wait_reply_count_tv, "");
		wait_reply_count_tv.setVisibility(View.GONE);
		// Each menu row's description is blanked, using the cached menu so every tagged row is
		// reached.
		if (mCenterMenus != null && mCenterMenus.CenterMenus != null) {
			for (MenuGroup group : mCenterMenus.CenterMenus) {
				for (Menu m : group.Menus) {
					setMenuDesc(m.Code, "");
				}
			}
		}

		if (dashboard != null) {
			setTextView(user_nickname, dashboard.getRealName());
			setTextView(user_level, dashboard.getCustomerLevelName());
			if(!StringUtils.isEmpty(dashboard.UserFace)){
				setImage(user_pic, dashboard.UserFace, R.drawable.ic_default_avator);
			} else {
				// setImage skips empty URLs, so the default avatar is set directly here.
				user_pic.setImageResource(R.drawable.ic_default_avator);
			}
			// 发言人
			if(dashboard.Prolocutor != null && !StringUtils.isEmpty(dashboard.Prolocutor.Text)) {
				SpannableStringBuilder style = new SpannableStringBuilder(dashboard.Prolocutor.Text);
				if(!StringUtils.isEmpty(dashboard.Prolocutor.Color) && dashboard.Prolocutor.Selections != null && dashboard.Prolocutor.Selections.size() > 0) {
					for (DialyNewProduceTitle.SelectionsEntity select : dashboard.Prolocutor.Selections) {
						ForegroundColorSpan colorSpan = null;
						// Out-of-range selections are skipped; for text of length 10, Loc 8 with
						// Len 3 ends at 11 and gets no span.
						if (select.Loc + select.Len <= dashboard.Prolocutor.Text.length()) {
							try {
								// The server color is treated as six hex digits and made opaque,
								// so "3A8EE6" becomes "#FF3A8EE6"; a value that fails to parse
								// only loses that span.
								String strColor = "#FF";
								strColor = strColor + dashboard.Prolocutor.Color;
								int colorDef = Color.parseColor(strColor.toUpperCase());
								colorSpan = new ForegroundColorSpan(colorDef);
								style.setSpan(colorSpan, select.Loc, select.Loc + select.Len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				spokesPerson.setText(style);
				spokesPerson.setMovementMethod(LinkMovementMethod.getInstance());
				spokesPerson.setVisibility(View.VISIBLE);
			} else {
				setTextView(spokesPerson, "");
			}

			if (dashboard.UserLevel != null)
				setImage(nivUserLevel, dashboard.UserLevel.Icon, -1);
			userlevelDesc.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if (dashboard.UserLevel != null && !StringUtils.isEmpty(dashboard.UserLevel.Uri)) {
						LifeUtils.jumpwhere(baseActivity, dashboard.UserLevel.Uri, null, false);
					}
				}
			});

			//待付款数
			if(dashboard.getOrderWaitToPay() > 0) {
				wait_pay_count_tv.setVisibility(View.VISIBLE);
				setTextView(wait_pay_count_tv, dashboard.getOrderWaitToPay()+"");
			}
			//待发货
			if(dashboard.getOrderPacking() > 0){
				wait_send_count_tv.setVisibility(View.VISIBLE);
				setTextView(wait_send_count_tv, dashboard.getOrderPacking() + "");
			}
			//待收货
			if(dashboard.getOrderShipped() > 0){
				wait_truck_count_tv.setVisibility(View.VISIBLE);
				setTextView(wait_truck_count_tv, dashboard.getOrderShipped()+"");
			}
			//待评论
			if(dashboard.getOrderWaitToComment() > 0){
				wait_comment_count_tv.setVisibility(View.VISIBLE);
				setTextView(wait_comment_count_tv, dashboard.getOrderWaitToComment()+"");
			}
			//待回复
			if(dashboard.getReply() > 0){
				wait_reply_count_tv.setVisibility(View.VISIBLE);
				setTextView(wait_reply_count_tv, dashboard.getReply()+"");
			}

			// 设置菜单描述文案
			if (dashboard.MenuDesc != null && dashboard.MenuDesc.size() > 0) {
				for (DashBoardResp.MenuDesc m : dashboard.MenuDesc) {
					setMenuDesc(m.Code, m.Desc);
				}
			}
		}
	}

	/**
	 * Ignores a null view or empty URL; des is passed through as the fallback drawable, -1 where
	 * none is wanted.
	 */
	private void setImage(NetworkImageView image, String url, int des) {
		if (image == null || StringUtils.isEmpty(url)) {
			return;
		}
		Utils.initImageViewFromMemoryByImageUrl(image,
				Utils.getImageUrl(url), des);
	}

	private void setTextView(TextView t, String value) {
		if (t != null) {
			t.setText(value);
		}
	}

	/**
	 * Finds the menu row tagged with code in objectCallBack and sets its desc child; does nothing
	 * before the menu is built.
	 */
	private void setMenuDesc(String code, String desc) {
		if (accountcenter_menus != null) {
			View view = accountcenter_menus.findViewWithTag(code);
			if (view != null) {
				final TextView descView = (TextView) view.findViewById(R.id.desc);
				if (descView != null) {
					descView.setText(desc);
				}
			}
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mUserBiz.getAccountDashboard();
	}

	private void openPhoto(PhotoChannel channel){
		// The camera intent's EXTRA_OUTPUT Uri is kept in tempFile because the result intent is
		// not used for camera captures.
		if(channel == PhotoChannel.Camera){
			Intent intent = Utils.getCameraIntent(baseActivity);
			if (intent != null) {
				tempFile = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
				startActivityForResult(intent, REQUEST_CAMERA);
			}
		}else if(channel == PhotoChannel.Photo){
			Intent intent = Utils.getPhotoAlbum(baseActivity);
			if(intent != null){
				startActivityForResult(intent, REQUEST_PHOTO);
			}
		}
	}

	@Background
	protected void uploadImage(String fileName) {
		File file = new File(fileName);
		boolean loaded = false;
		if(file.exists()){
			Log.d(TAG, "File length:"+file.length());
			final long PIXEL_BOUNDARY = PIXEL_USERFACE;
			if(PIXEL_BOUNDARY < file.length()){
				// The sample size is the file size divided by 819,200 using integer division,
				// halved, with a minimum of 2; a 10,000,000-byte file gives 12 / 2 = 6.
				int width = (int)Math.ceil((file.length() / PIXEL_BOUNDARY / 2));
				if(width < 2) width = 2;
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = width;
					Bitmap rotateBitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getPath(), options);
					int degree = Utils.readPictureDegree(file.getPath());
					rotateBitmap = Utils.bitmapToSquare(Utils.rotaingImageView(degree, rotateBitmap));
					// Set once decoding and rotation succeed; if an exception comes before this
					// point, the plain full-size pass below runs instead.
					loaded = true;
					java.io.FileOutputStream fos = new java.io.FileOutputStream(file.getPath());
					rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
					rotateBitmap.recycle();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Files at or under the limit are decoded at full size and squared, without rotation
			// correction.
			if(!loaded) {
				try {
					Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getPath());
					bitmap = Utils.bitmapToSquare(bitmap);
					java.io.FileOutputStream fos = new java.io.FileOutputStream(file.getPath());
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
					bitmap.recycle();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			int id = mUserUtils.getUserInfo().getCustomerId();

			// The customer id is sent under the key orderProId, and the type field marks the
			// upload as a user face.
			HashMap<String, String> keyValue = new HashMap<String, String>();
			keyValue.put("orderProId", id+"");
			keyValue.put("type", "userface");

			ArrayList<String> files = new ArrayList<String>();
			files.add(file.getAbsolutePath());
			UpLoadImageResp json = WebAccess.post("https://api.shop.example/1.0/FileUpload/Image/UploadOnlineReturnsImg", keyValue, files);
			if(json != null && json.Result){
				// Resets the counter to exactly 1 for the setUserFace request; its type 20002
				// reply brings it back to 0 before any waiting dashboard fill continues.
				countHttps.getAndSet(0);
				countHttps.getAndIncrement();
				mUserBiz.setUserFace(json.InnerData.ImageFiles);
			}else{
			    // On a failed upload an error toast is shown, unless the activity is finishing.
			    if(!baseActivity.isFinishing()) {
                    showMessage(baseActivity.getText(R.string.uploaduserfacefail).toString());
                }
			}
		}
	}

	@UiThread
	protected void showMessage(String info) {
		showToastLong(info);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page analytics use TAG as the page name, started on resume and ended on pause.
		MobclickAgent.onPageStart(TAG);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}
}
