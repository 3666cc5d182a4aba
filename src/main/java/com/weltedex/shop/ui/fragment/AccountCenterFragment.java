/*
 * Shows the signed-in user's account dashboard (name, level, order badges, coupons, points,
 * spokesperson banner) and links each entry to its own screen. Loading runs through
 * requestBashBoard, triggered by the pull-to-refresh header, a tap on bottom-menu tab 3 or a
 * login-success event; it either renders an empty dashboard when no session is stored or asks
 * userBiz for the dashboard. The result returns through objectCallBack, is kept in dboard, drawn
 * by initAccountViews and re-posted on the event bus. The loading dialog and the refresh header
 * are tied so that closing the dialog also closes the header.
 */
package com.weltedex.shop.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.DashBoardResp;
import com.weltedex.shop.business.UserBiz;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.CenterSettingActivity_;
import com.weltedex.shop.ui.CheckPhoneActivity_;
import com.weltedex.shop.ui.CustomServiceActivity_;
import com.weltedex.shop.ui.GiftExchangeAct;
import com.weltedex.shop.ui.IrefundsActivity_;
import com.weltedex.shop.ui.MyCouponActivity_;
import com.weltedex.shop.ui.MyOrderActivity_;
import com.weltedex.shop.ui.OrderDiffActivity_;
import com.weltedex.shop.ui.SettingActivity_;
import com.weltedex.shop.ui.SiginActivity_;
import com.weltedex.shop.ui.single.AddManagerAct_;
import com.weltedex.shop.ui.single.NewWebViewAct_;
import com.weltedex.shop.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseFragment;
import external.base.BaseObject;
import external.event.MyEvent;
import external.utils.MyUtils;
import external.utils.StringUtils;
import external.utils.TimeUtil;
import external.views.NetworkImageView;
import external.views.PullToRefreshView;
import external.views.RoundImage;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_account_center)
public class AccountCenterFragment extends BaseFragment implements
		BaseBusiness.ObjectCallbackInterface, PullToRefreshView.OnHeaderRefreshListener {
	public static final String TAG = AccountCenterFragment.class.getSimpleName();
	@ViewById
	TextView title;
	@Bean
	UserBiz userBiz;
	@Bean
	UserUtils userUtils;
	@ViewById
	RoundImage user_avator;
	@ViewById
	TextView user_nickname, user_level,valid_coupon_count_tv;
	@ViewById
	View validcode_layout;
	@ViewById
	TextView wait_pay_count_tv, wait_comment_count_tv, wait_reply_count_tv,
			wait_send_count_tv, wait_truck_count_tv,
			integral_count_tv,orderamountdiff_tv;
	@ViewById
	View wait_pay_vi, wait_comment_vi, wait_reply_vi, wait_send_vi,
			wait_truck_vi;
	/**
	 * Latest dashboard from userBiz, or null when no session is stored; initAccountViews and
	 * llUserLevel treat null as an empty account.
	 */
	private DashBoardResp dboard;
	@ViewById
	ScrollView mScrollView;
	@ViewById
	PullToRefreshView mPullToRefresh;
	@ViewById
	View member_layout;
	@ViewById
	View mine_booking_layout, mine_coupon_layout, mine_jifen_layout,
			mine_setting_layout,mine_gift;
	@ViewById
	View llIRefunds;
	@ViewById
	TextView tvAboutWelteDex;
	@ViewById
	View rlGiftRechange;
	@ViewById
	NetworkImageView nivUserLevel;
	@ViewById
	View llUserLevel;
	@ViewById
	TextView spokesPerson;
	
	/**
	 * The scroll view stays invisible until initAccountViews first runs, only the header
	 * (pull-down) refresh is enabled, and userBiz results are routed to objectCallBack.
	 */
	@AfterViews
	void afterViews() {
		title.setText(R.string.account_center);
		mScrollView.setVisibility(View.INVISIBLE);
		mPullToRefresh.setOnHeaderRefreshListener(this);
		mPullToRefresh.isAllowDisplayHeader(true);
		mPullToRefresh.isAllowDisplayFooter(false);
		userBiz.setObjectCallbackInterface(this);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Whenever the loading dialog shown by requestBashBoard closes, by whatever path, the
		// refresh header is closed too, so its spinner never outlives the dialog.
		baseActivity.progressBar
				.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						mPullToRefresh.onHeaderRefreshComplete();
					}
				});
		mPullToRefresh.openRefreshView();
	}

	/**
	 * Redraws every dashboard widget from dboard and reveals the scroll view; each field falls
	 * back to empty text or a hidden view when dboard is null, so it is also the logged-out
	 * render.
	 */
	private void initAccountViews() {
		mScrollView.setVisibility(View.VISIBLE);
		if (dboard == null) {
			user_nickname.setText("");
		} else {
			user_nickname.setText(dboard.getRealName());
		}
		if (dboard == null) {
			user_level.setText("");
		} else {
			user_level.setText(dboard.getCustomerLevelName());
		}
		// All five order badges start hidden and each check below re-shows only its own badge, so
		// a count that has dropped to zero disappears.
		wait_pay_count_tv.setVisibility(View.GONE);
		wait_comment_count_tv.setVisibility(View.GONE);
		wait_reply_count_tv.setVisibility(View.GONE);
		wait_send_count_tv.setVisibility(View.GONE);
		wait_truck_count_tv.setVisibility(View.GONE);
		// A badge shows only for a positive count, e.g. getOrderWaitToPay() of 3 shows " 3" and 0
		// hides it; each count getter must return a non-null number whenever dboard exists, since
		// intValue() is called on it.
		if (dboard != null && dboard.getOrderWaitToPay().intValue() > 0) {
			wait_pay_count_tv.setVisibility(View.VISIBLE);
			wait_pay_count_tv.setText(" " + dboard.getOrderWaitToPay());
		} else {
			wait_pay_count_tv.setVisibility(View.GONE);
		}
		if (dboard != null && dboard.getOrderPacking().intValue() > 0) {
			wait_send_count_tv.setVisibility(View.VISIBLE);
			wait_send_count_tv.setText("" + dboard.getOrderPacking());
		} else {
			wait_send_count_tv.setVisibility(View.GONE);
		}
		if (dboard != null && dboard.getOrderWaitToComment().intValue() > 0) {
			wait_comment_count_tv.setVisibility(View.VISIBLE);
			wait_comment_count_tv.setText("" + dboard.getOrderWaitToComment());
		} else {
			wait_comment_count_tv.setVisibility(View.GONE);
		}
		if (dboard != null && dboard.getOrderShipped().intValue() > 0) {
			wait_truck_count_tv.setVisibility(View.VISIBLE);
			wait_truck_count_tv.setText("" + dboard.getOrderShipped());
		} else {
			wait_truck_count_tv.setVisibility(View.GONE);
		}
		if (dboard != null && dboard.getReply().intValue() > 0) {
			wait_reply_count_tv.setVisibility(View.VISIBLE);
			wait_reply_count_tv.setText("" + dboard.getReply());
		} else {
			wait_reply_count_tv.setVisibility(View.GONE);
		}
		if (dboard == null) {
			valid_coupon_count_tv.setText("");
		} else {
			// The resource string is a format pattern that receives the valid coupon count as its
			// single argument.
			valid_coupon_count_tv.setText(String.format(baseActivity.getResources()
							.getString(R.string.have_valide_coupon_count),
					dboard.getValidCouponCount()));
		}
		if (dboard == null) {
			integral_count_tv.setText("");
		} else {
			// This pattern takes two arguments in order: the points total, then the discount price
			// those points are worth.
			integral_count_tv.setText(String.format(baseActivity.getResources()
							.getString(R.string.have_integral_count),
					dboard.getIntegral(),dboard.getIntegralDiscountPrice()));
		}
		// The level icon shows only when the dashboard carries a level with a non-empty icon path,
		// which Utils.getImageUrl turns into the URL to load.
		if(dboard!=null&&dboard.UserLevel!=null&&!TextUtils.isEmpty(dboard.UserLevel.Icon)){
			nivUserLevel.setVisibility(View.VISIBLE);
			if(!StringUtils.isEmpty(dboard.UserLevel.Icon)){
				Utils.initImageViewFromMemoryByImageUrl(nivUserLevel, Utils.getImageUrl(dboard.UserLevel.Icon), -1);
				nivUserLevel.setVisibility(View.VISIBLE);
			}else {
				nivUserLevel.setVisibility(View.GONE);
			}
			
		}else {
			nivUserLevel.setVisibility(View.GONE);
		}
		
		// The spokesperson line shows only when its text is non-empty and both the selections and
		// color are present; Utils.changeTVColor then writes the styled text into spokesPerson.
		if(dboard!=null&&dboard.Prolocutor!=null){
			if(!StringUtils.isEmpty(dboard.Prolocutor.Text)&&dboard.Prolocutor.Selections!=null&&dboard.Prolocutor.Color!=null){
				Utils.changeTVColor(
						dboard.Prolocutor.Text,
						dboard.Prolocutor.Selections,
						dboard.Prolocutor.Color,
						spokesPerson);
				spokesPerson.setVisibility(View.VISIBLE);;
			}else{
				spokesPerson.setVisibility(View.GONE);;
			}
		}else{
			spokesPerson.setVisibility(View.GONE);;
		}
		
		// The order-difference count falls back to 0 when no dashboard is loaded, so this label
		// always has a number.
		orderamountdiff_tv.setText(String.format(baseActivity.getString(R.string.orderamountdiffcount),(dboard!=null?dboard.getUserDiffCount():0)));
	}

	@Click
	void text_setting() {
		CenterSettingActivity_
				.intent(baseActivity)
				.start();
	}

	@Click
	void user_avator() {

	}

	/**
	 * Pay, ship, truck and booking entries all open the order list with typeId 0, while the
	 * comment and reply entries use typeId 2.
	 */
	@Click
	void wait_pay_vi() {
		MyOrderActivity_.intent(getActivity()).typeId(0).start();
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
	void mine_booking_layout() {
		MyOrderActivity_.intent(baseActivity).typeId(0).start();
	}
	@Click
	void llIRefunds() {
		IrefundsActivity_.intent(baseActivity).typeId(0).start();
	}
	@Click
	void tvAboutWelteDex(){
		String url = "http://m.shop.example/home/help?c=About&n=LifeVCYYB";
		NewWebViewAct_.intent(baseActivity).urlStr(url).start();
	}
	
	@Click
	void rlAddManage() {
		AddManagerAct_.intent(baseActivity).start();
	}

	@Click
	void validcode_layout() {
		CheckPhoneActivity_.intent(baseActivity).start();
	}

	@Click
	void mine_coupon_layout() {
		MyCouponActivity_.intent(baseActivity).start();
	}

	@Click
	void mine_jifen_layout() {
		SiginActivity_.intent(baseActivity).signStatus(0).start();
	}

	@Click
	void mine_setting_layout() {
		SettingActivity_
				.intent(baseActivity)
				.start();
	}

	@Click
	void member_layout() {
		String uri = "http://m.shop.example/Special/Suggestion?s=[session]";
		NewWebViewAct_.intent(baseActivity).urlStr(uri).start();
	}

	@Click
	void custom_layout() {
		CustomServiceActivity_.intent(baseActivity).start();
	}
	@Click
	void rlGiftRechange() {
		String url = "http://m.shop.example/Special/PrepayCard?s=[session]";
		// This link is passed through Utils.getEncodeSessionUrl with the activity before the web
		// screen opens.
		NewWebViewAct_.intent(baseActivity).urlStr(Utils.getEncodeSessionUrl(url, baseActivity)).start();
		
	}

	@Click
	void orderamountdiff_layout(View v){
		OrderDiffActivity_.intent(baseActivity).start();
	}
	@Click
	void mine_gift(){
		Intent intent = new Intent(baseActivity,GiftExchangeAct.class);
		baseActivity.startActivity(intent);
	}
	
	@Click void llUserLevel(){
		// Tapping the level row does nothing unless the dashboard supplies a non-empty level URI.
		if(dboard!=null&&dboard.UserLevel!=null&&!TextUtils.isEmpty(dboard.UserLevel.Uri)){
			NewWebViewAct_.intent(baseActivity).urlStr(dboard.UserLevel.Uri).start();
		}
	}
	@UiThread
	@Override
	public void objectCallBack(int type, BaseObject t) {
		// 5: account dashboard result
		if (type == 5) {
			mPullToRefresh.onHeaderRefreshComplete();
			if (t != null) {
				mPullToRefresh.setLastUpdated("上次更新时间 "
						+ TimeUtil.getCurrentTime("HH:mm:ss"));
				dboard = (DashBoardResp) t;
				initAccountViews();
				// The new dashboard is attached to the shared event object and posted, so other
				// subscribers receive the same data.
				MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_UPDATE_BOTTOM_USERACCOUNT;
				evt.setObject(dboard);
				eventBus.post(evt);
			}
		}
	}
	@Override
	protected void registerEvent() {
		// Registering makes the two onEvent methods below receive bus events until unRegisterEvent
		// runs.
		eventBus.register(this);
		super.registerEvent();
	}
	@Override
	protected void unRegisterEvent() {
		eventBus.unregister(this);
		super.unRegisterEvent();
	}
	
	public void onEvent(MyEvent.GeneralEvent evt) {
		if (evt.equals(MyEvent.GeneralEvent.EVENT_CLICK_BOTTON_MENU)) {
			// 3: account tab of the bottom menu
			if(((Integer)evt.getObject()).intValue() == 3){
				requestBashBoard();
			}
		}
	}
	
	public void onEvent(MyEvent.CommonEvent evt){
		if(evt.equals(MyEvent.CommonEvent.EVENT_LOGIN_SUCCESS)){
			requestBashBoard();
		}
	}
	
	/**
	 * Single entry point for loading the dashboard, reading the stored USER_SESSION to choose
	 * between an empty render and a network request.
	 */
	private void requestBashBoard(){
		// baseActivity may still be unset when an event arrives, so it is taken from the host
		// activity before it is used.
		if(baseActivity == null){
			baseActivity = (BaseActivity)getActivity();
		}
		
		String USER_SESSION = MyUtils.getPara("USER_SESSION", baseActivity);
		// Without a session no request is made: the label is stamped, dboard is cleared, the
		// header closed and the empty dashboard drawn.
		if(TextUtils.isEmpty(USER_SESSION)){
			mPullToRefresh.setLastUpdated("上次更新时间 "
					+ TimeUtil.getCurrentTime("HH:mm:ss"));
			dboard = null;
			mPullToRefresh.onHeaderRefreshComplete();
			initAccountViews();
		}else{
			// The dialog is shown before the request; its dismiss listener later closes the
			// refresh header, and the data arrives in objectCallBack type 5.
			baseActivity.progressBar.show();
			userBiz.getAccountDashboard();
		}
	}
	
	@Override
	public void refreshUI(Object... object) {
		if (baseActivity != null && userBiz != null) {
			userBiz.getAccountDashboard();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		requestBashBoard();
	}
	@Override  
    public void onResume() {  
        // Page start and end are reported with the same TAG in onResume and onPause, so each
        // visible period is counted as one analytics page view.
        super.onResume();  
        MobclickAgent.onPageStart(TAG);
    }
    @Override   
    public void onPause() {  
        super.onPause();  
        MobclickAgent.onPageEnd(TAG);
    }
	
}
