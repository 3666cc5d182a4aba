/*
 * Shopping-cart screen that loads the cart through CartBis and redraws everything in
 * objectCallBack. That redraw covers the list, the prompt header, the shipping and address footer,
 * the bottom pay bar and the join-single suggestions, or an empty state with recommendations.
 * Checked items live in the cart business object, so each check, uncheck, quantity, attribute or
 * delete action sends a request or reload whose result comes back through objectCallBack. A region
 * tree requested in onCreate arrives in arrayCallBack and is cached, so a cart region id can be
 * turned into area text. Gift codes are exchanged with a direct Volley POST, which may first
 * require login or phone checking.
 */
package com.weltedex.shop.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.AddProductResult;
import com.weltedex.shop.bean.AddProductResultDetails;
import com.weltedex.shop.bean.FormattedIconText;
import com.weltedex.shop.bean.Regions;
import com.weltedex.shop.bean.data.CustomerDeliveryBean;
import com.weltedex.shop.bean.response.FreeShippingDiffInfo;
import com.weltedex.shop.bean.response.FreeShippingInfo;
import com.weltedex.shop.bean.response.JoinSingleBean;
import com.weltedex.shop.bean.response.JustMSGResponse;
import com.weltedex.shop.bean.response.middle.TextSelect;
import com.weltedex.shop.business.CartBis;
import com.weltedex.shop.business.RegionBis;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.manager.UserUtils_;
import com.weltedex.shop.net.GsonRequest;
import com.weltedex.shop.net.RequestManager;
import com.weltedex.shop.ui.CartActivity2_;
import com.weltedex.shop.ui.CheckPhoneActivity_;
import com.weltedex.shop.ui.JoinSingleAct_;
import com.weltedex.shop.ui.LoginRegistActivity_;
import com.weltedex.shop.ui.MainActivity_;
import com.weltedex.shop.ui.OrderConfirmActivity_;
import com.weltedex.shop.ui.ProductInfoActivity_;
import com.weltedex.shop.ui.adapter.CartItemAdapter;
import com.weltedex.shop.ui.adapter.ShopJoinSingleAdapter;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseFragment;
import external.base.BaseObject;
import external.event.MyEvent;
import external.utils.MyUtils;
import external.utils.StringUtils;
import external.utils.TimeUtil;
import external.views.CancelPopupWindow;
import external.views.CustomDialog;
import external.views.LinearLayoutForListView;
import external.views.NetworkImageView;
import external.views.PullToRefreshView;
import external.views.SwipeListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.LinearLineWrapLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@SuppressLint({"InflateParams", "NewApi"})
@EFragment(R.layout.fragment_cart)
public class CartFragment extends BaseFragment implements BaseBusiness.ObjectCallbackInterface, CartItemAdapter.OnSwipItemClickListener,
		CartItemAdapter.OnSizeClickListener, PullToRefreshView.OnHeaderRefreshListener, View.OnClickListener, RegionBis.onSelectAddress, BaseBusiness.ArrayListCallbackInterface {

	// Also serves as the page name for the analytics start and end calls in onResume and onPause.
	public static final String TAG = CartFragment.class.getSimpleName();

	@ViewById
	SwipeListView listView;
	@ViewById
	PullToRefreshView mPullToRefresh;// 下拉刷新
	@ViewById
	RelativeLayout rlRightBtn;

	// These fields are not injected. initFootView assigns them from its inflated footer, so they
	// stay null until onActivityCreated has run.
	LinearLayoutForListView ll_joinSingleItem;
	LinearLayout hsview_joinSingleItem;  // 底部的布局
    
    // A new popup is created on each confirmDelete call. objectCallBack dismisses it when the next
    // cart result arrives.
    CancelPopupWindow mPopWindow;//弹出框
	
	@ViewById
	TextView title, toPay, tvGifTips, id_right_btn, total, pay_info, deleteText, tv_change_gift, tv_cartshop_top_login, tv_cartshop_info,tv_recommend_describe, tv_recommend_price;
	@ViewById(R.id.img_cart_recommend)
    NetworkImageView img_cart_recommend;
	@ViewById(R.id.bottom_recommend_layout)
	LinearLayout bottom_recommend_layout;
	@ViewById
	View deleteLayout;
	@ViewById
	EditText et_gift_code;
	@ViewById(R.id.include_top_login)
	View include_top_login;
	@ViewById(R.id.recommend_layout)
	LinearLayout recommend_layout;
	// Belongs to the join-single footer and opens the full join-single list through
	// tvJoinSingleAll.
	TextView tvJoinSingleAll;
	@ViewById
    ImageView selectAll, deleteIcon;
	@ViewById
	View totalInfoLayout, emptyLayout, dataContent,bg_transparent;
	@ViewById
	ImageView id_left_btn;
	@ViewById
	LinearLayout rightBtnLayout;
	
	// Captured in initJoinSingleItem only when join-single items exist, then forwarded to
	// JoinSingleAct by tvJoinSingleAll.
	FreeShippingInfo mFreeShippingInfo;
	FreeShippingDiffInfo mFreeShippingDiffInfo;

	// Lives in the cart footer. initAddress, setAddressWithShopCartRegionId and onSelectedAddress
	// write it, and tvJoinSingleAll reads it.
	TextView  areaShowTv;
	
	TextView FreeLimit;

	@Bean
	CartItemAdapter adapter;
	
	@Bean
	CartBis cart;

    @Bean
    RegionBis regionBis;

	// Must be set before afterViews runs; when true, the left title button becomes a back button
	// that finishes the activity.
	public boolean isIncludeAct = false;

	@Bean
	UserUtils userUtils;
	
	LayoutInflater layoutInflater;
	
	public CustomerDeliveryBean mAddress;
	
	String mShoppingNotice;

	View footView;
	private View cartHeaderView, cartFooterView;
	ShopJoinSingleAdapter mShopJoinSingleAdapter;
	// Refreshed from the saved last region name on every non-clearing footer update.
	String areaStr = null;

	public boolean isSelectAll = false;
	
	// Used by the gift-success dialog: the confirm button reloads the cart and the cancel button
	// only records the click.
	private View.OnClickListener onClickSureListener, onClickCancelListener;

	private CustomDialog dialog = null;

	// The header map is kept across requests, so each exchange overwrites its Session and charset
	// entries.
	String session = null;
	private Map<String, String> header = new HashMap<String, String>();
	// Set when a gift exchange has to wait for login; the login-success event retries the exchange
	// and clears it.
	public boolean isLoginForGetGift = false;

	// Three-level tree of province, city and county. It stays empty until arrayCallBack receives
	// type 1.
	private  ArrayList<Regions> nowRegions = new ArrayList<Regions>();
	
	@ItemClick
	void listView(AddProductResultDetails item) {
		// The null check skips list rows that map to no cart detail.
		if (item != null) {
			ProductInfoActivity_.intent(baseActivity).productID(item.ItemInfoId).start();
		}
	}

	@Override
	protected void registerEvent() {
		// Registration lets the three onEvent overloads receive posted events while the fragment
		// is registered.
		eventBus.register(this);
	}

	@Override
	protected void unRegisterEvent() {
		eventBus.unregister(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The callback is set before the requests so their results reach arrayCallBack.
        // getRegionsForUse fills nowRegions through type 1.
        regionBis.setArrayListCallbackInterface(this);
        regionBis.initDefaultAddress(this);
        regionBis.getRegionsForUse();
	}
 
	@AfterViews
	void afterViews() {//布局文件加载完成时采取产生初始化，相当于onCreate
		// Headers and footers are added before setAdapter, because older ListView versions reject
		// header views added after an adapter is set.
		addFooterView();
		addHeaderView();
		addCartTopLoginView();
		addHeaderDiscountView();
		// initHeaderView, initRecommendView and initFooterView inflate rows with this inflater.
		layoutInflater = getActivity().getLayoutInflater();
		listView.setAdapter(adapter);
		// Set before any load, so that every cart.load from onResume or loadData reports back to
		// objectCallBack.
		cart.setObjectCallbackInterface(this);
		title.setText(R.string.cart);
		mPullToRefresh.setOnHeaderRefreshListener(this);
		mPullToRefresh.isAllowDisplayHeader(true);
		mPullToRefresh.isAllowDisplayFooter(false);
		if (isIncludeAct) {
			loadLeftFinish();
		}
		initListener();
	}

	private void resetBottomMenu() {
		// The hide-navigation flag exists only from API level 14, hence the version check.
		if(Build.VERSION.SDK_INT >= 14) baseActivity.getWindow().getDecorView().
			setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}

	private void addCartTopLoginView(){
		tv_cartshop_top_login.setOnClickListener(this);
	}
	
	private void addHeaderDiscountView() {
		// Inflated with no parent, tagged, and kept in a field. It stays hidden until a cart
		// result with prompts reaches initHeaderView.
		View headView = LayoutInflater.from(listView.getContext()).inflate(R.layout.item_cart_header, null);
		headView.setTag("header");
		cartHeaderView = headView;
		headView.setVisibility(View.GONE);
		listView.addHeaderView(headView);
	}

	private void addHeaderView() {
		tv_change_gift.setOnClickListener(this);
	}

	private void addFooterView() {
		// This footer holds the shipping text, cart prompts, free-shipping notice and the tappable
		// area text. It stays hidden until initFooterView shows it.
		View headView = LayoutInflater.from(listView.getContext()).inflate(R.layout.item_cart_footer, null);
		headView.setTag("footer");
		cartFooterView = headView;
		headView.setVisibility(View.GONE);
        areaShowTv = (TextView) headView.findViewById(R.id.areaShowTv);
        areaShowTv.setOnClickListener(this);
		FreeLimit = (TextView)headView.findViewById(R.id.FreeLimit);
		listView.addFooterView(headView);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		resetBottomMenu();
		// openRefreshView shows the pull header while the first load runs. Every progress-dialog
		// dismissal then collapses it through the listener below, including dismissals after
		// loadData.
		mPullToRefresh.openRefreshView();
		baseActivity.progressBar.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				mPullToRefresh.onHeaderRefreshComplete();
			}
		});
		// Adds the join-single footer below the cart footer from afterViews, because footers
		// appear in the order added.
		initFootView();
		// Only in the standalone cart activity is the keyboard hidden from the gift-code field.
		if (baseActivity!= null && baseActivity instanceof

				CartActivity2_) {
			InputMethodManager  manager = (InputMethodManager) baseActivity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE) ;
			manager.hideSoftInputFromWindow(et_gift_code.getWindowToken(), 0);
		}
	}
	
	@Override
    public void onResume() {
	    super.onResume();
	    // id_right_btn flips whatever mode the tag holds, so calling it while editing returns the
	    // screen to normal mode before the reload.
	    if (adapter.isEdit()) {
			id_right_btn(id_right_btn);
		}
	    cart.load();
        MobclickAgent.onPageStart(TAG);
    }
	
	
	 /*更新原始数据的第一行*/
	private void initHeaderView(AddProductResult ar) {
		// The header and footer are the views kept when they were added in afterViews, so they
		// are found even when scrolled off screen.
		View headView =  cartHeaderView;
		headView.setVisibility(View.VISIBLE);
		
		// Old prompt rows are removed first, so repeated cart results don't stack duplicates.
		LinearLineWrapLayout cart_head = (LinearLineWrapLayout) headView.findViewById(R.id.head_discount1);
		 cart_head.removeAllViews();
		 for(FormattedIconText formattedIconText: ar.Prompt){
			 final View itemView = layoutInflater.inflate(R.layout.item_cart_discout, null);
				TextView foot_discount_tv1 = (TextView) itemView.findViewById(R.id.foot_discount_tv1);
				NetworkImageView foot_discount_icon1 = (NetworkImageView) itemView.findViewById(R.id.foot_discount_icon1);
					if (!TextUtils.isEmpty(formattedIconText.IconUrl)) {
						Utils.initImageViewFromMemoryByImageUrl(foot_discount_icon1, Utils.getImageUrl(formattedIconText.IconUrl), -1);
						ViewGroup.LayoutParams ps = foot_discount_icon1.getLayoutParams();
						// LayoutParams sizes are in pixels, so the icon is 20 by 20 pixels
						// whatever the screen density.
						ps.height = 20;
						ps.width = 20;
						foot_discount_icon1.setLayoutParams(ps);
					}
					if (!TextUtils.isEmpty(formattedIconText.Text)) {
						if(formattedIconText.Selections!=null &&formattedIconText.Selections.size()>0){
							SpannableStringBuilder builder = new SpannableStringBuilder(formattedIconText.Text);  
							
							for(TextSelect t: formattedIconText.Selections){
								if(!TextUtils.isEmpty(t.Color)){
								// The server color gets an opaque alpha prefix. For example
								// "FF0000" becomes "#FFFF0000" for parseColor.
								String colorString = "#FF"+t.Color;
								ForegroundColorSpan foreSpan = new ForegroundColorSpan(Color.parseColor(colorString.toUpperCase()));  
								// The span covers characters Loc up to Loc+Len exclusive. For
								// example Loc 2 and Len 3 colors characters 2, 3 and 4.
								builder.setSpan(foreSpan,t.Loc,t.Loc+t.Len,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
								// Each colored selection also resets the whole text color, so the
								// last non-empty selection color wins for the text outside the
								// spans.
								foot_discount_tv1.setTextColor(Color.parseColor(colorString.toUpperCase()));
								}
							}
							foot_discount_tv1.setText(builder);
						}else{
							foot_discount_tv1.setText(formattedIconText.Text);
						}
						
					}else{
						foot_discount_tv1.setText("");
					}
					if (!TextUtils.isEmpty(formattedIconText.Uri)) {
						itemView.setOnClickListener(new LifeUtils.JumpClickListener(getActivity(), formattedIconText.Uri, false));
					}
					cart_head.addView(itemView);
			 	}
		
	
	}


	private void initRecommendView(AddProductResult ar) {
		// objectCallBack calls this only for an empty cart whose recommendation list is non-empty.
		bottom_recommend_layout.setVisibility(View.VISIBLE);
		   recommend_layout.removeAllViews();
			 if(ar!=null&&ar.Recommendation.size()>0){
				
				 for(JoinSingleBean js : ar.Recommendation) {
					 // Inflating against recommend_layout without attaching gives the row its
					 // layout params from that parent. The row is then added explicitly below.
					 final View itemView = layoutInflater.inflate(R.layout.item_cart_horizontal_listview, recommend_layout, false);
					 NetworkImageView img_cart_recommend = (NetworkImageView) itemView.findViewById(R.id.img_cart_recommend);
					 TextView tv_recommend_describe = (TextView) itemView.findViewById(R.id.tv_recommend_describe);
					 TextView tv_recommend_price = (TextView) itemView.findViewById(R.id.tv_recommend_price);
					 if (!TextUtils.isEmpty(js.ImageUrl)) {
					 Utils.initImageViewFromMemoryByImageUrl(img_cart_recommend, Utils.getImageUrl(js.ImageUrl), -1);
						} else {
							img_cart_recommend.setImageResource(R.drawable.bg_placeholder_weltedex);
						}
					 if (!TextUtils.isEmpty(js.Name)) {
						 tv_recommend_describe.setText(js.Name);
						} else {
							tv_recommend_describe.setText("");
						}
					 // Concatenating with "" yields a non-empty string for any value, so the price
					 // text is always set.
					 if (!TextUtils.isEmpty(js.SalePrice + "")) {
							tv_recommend_price.setText("￥" + MyUtils.floatToString(js.SalePrice));
						} else {
							tv_recommend_price.setText("");
						}
					
					 if (!TextUtils.isEmpty(js.Uri)) {
						 itemView.setOnClickListener(new LifeUtils.JumpClickListener(getActivity(), js.Uri, false));
					 }
					
					 recommend_layout.addView(itemView); 
				 }	
				 }
	
	}

	private void initFootView() {

		// The join-single views are read from this footer. They are shown or hidden only by
		// initJoinSingleItem.
		footView = LayoutInflater.from(baseActivity).inflate(R.layout.include_shopingcart_joinsingle, null);
		ll_joinSingleItem = (LinearLayoutForListView) footView.findViewById(R.id.ll_joinSingleItem);
		hsview_joinSingleItem = (LinearLayout) footView.findViewById(R.id.hsview_joinSingleItem);
		tvJoinSingleAll = (TextView) footView.findViewById(R.id.tvJoinSingleAll);
		tvJoinSingleAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				tvJoinSingleAll();

			}
		});

		listView.addFooterView(footView);

	}

	@Click
	void toLook() {
		// The home event is always posted. Only the standalone cart activity also starts the main
		// screen and closes itself.
		eventBus.post(MyEvent.GeneralEvent.EVENT_PERFORM_CLICK_HOME);
		if (baseActivity!= null && baseActivity instanceof CartActivity2_) {
			MainActivity_.intent(baseActivity).start();
			baseActivity.finish();
		}

	}

	public void onEvent(MyEvent.GeneralEvent ev) {
		// Any edit mode is left before reloading, the same as in onResume.
		if (ev == MyEvent.GeneralEvent.EVENT_REFRESH_CART_LIST) {
			if (adapter.isEdit()) {
				id_right_btn(id_right_btn);
			}
			cart.load();
		}
	}

	public void onEvent(MyEvent.CommonEvent evt) {
		if (evt == MyEvent.CommonEvent.EVENT_CHOSE_ADDRESS) {
			cart.load();
		}else if(evt==MyEvent.CommonEvent.EVENT_LOGIN_SUCCESS) {
			if(isLoginForGetGift) {
				getGiftByEt();
				isLoginForGetGift = false;
			}
			
		}
	}

	public void loadLeftFinish() {
		id_left_btn.setImageResource(R.drawable.back_selector);
		id_left_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				getActivity().finish();
			}
		});
	}
	
	@Click
	void id_right_btn(View view) {
		// The tag holds the current mode. From "normal" the adapter enters edit mode, the tag
		// becomes "edit", the label reads complete, and the delete bar replaces the pay button;
		// from "edit" it all reverses.
		boolean currentIsNormal = ((String) view.getTag()).equals("normal");
		adapter.setEdit(currentIsNormal);
		view.setTag(currentIsNormal ? "edit" : "normal");
		id_right_btn.setText(currentIsNormal ? R.string.cart_complete : R.string.cart_edit);
		initDeleteBtn(currentIsNormal);
	}
	
	public void loadData() {
		if (baseActivity!= null) {
			// Showing the progress dialog matters, because its dismiss listener also ends the
			// pull-to-refresh header.
			baseActivity.progressBar.show();
			cart.load();
			}
	}
	
	private void updateData(boolean isAdd, AddProductResultDetails item) {
		baseActivity.progressBar.show();
		// The changed item is also recorded in the cart's checked cache, so a quantity change
		// keeps its checked state across the reload.
		cart.update(isAdd, item, false);
		cart.addCheckedItemToCache(item, isAdd);
	}
	
	private void deleteData(AddProductResultDetails item, boolean isDeleteAll) {
		baseActivity.progressBar.show();
		// Delete goes through the same update call with isAdd false; the swipe delete passes true
		// for isDeleteAll.
		cart.update(false, item, isDeleteAll);
	}
	/**
	 * 删除 所以选中的 数据
	 */
	private void deleteAllCheckedData(){
        baseActivity.progressBar.show();
        cart.deleteSelected();
	}
	
	private void modifyAttrs(AddProductResultDetails item) {
		baseActivity.progressBar.show();
		cart.modifyAttrs(item);
	}

	@UiThread 
	@Override
	public void objectCallBack( int type, BaseObject t) {
		// @UiThread runs this on the main thread whatever thread CartBis calls from. ar may be
		// null, so each later use checks it.
		AddProductResult ar = (AddProductResult) t;
		mPullToRefresh.onHeaderRefreshComplete();
		    mPullToRefresh.setLastUpdated("上次更新时间 " + TimeUtil.getCurrentTime("HH:mm:ss"));
		// When the account-control code equals the checked value, the user is logged out: user
		// data cleared, session and level prefs blanked, a logout event posted, and an optional
		// jump made when ViewNow is set. Nothing else in this method runs in that case.
		if(ar!=null&&ar.AccountControl!=null&&!StringUtils.isEmpty(ar.AccountControl.Code)&&ar.AccountControl.Code.equals("E001"))
		{
			
			userUtils.clearUser();
			if (!StringUtils.isEmpty(ar.AccountControl.Message)) {
				showToastLong(ar.AccountControl.Message);
			}
			MyUtils.savePara(baseActivity,"USER_SESSION","");
			MyUtils.savePara(baseActivity,"USER_LEVEL","");
			eventBus.post(MyEvent.CommonEvent.EVENT_LOGOUT);
			if (!StringUtils.isEmpty(ar.AccountControl.Uri)&&ar.AccountControl.ViewNow ) {
				
				 LifeUtils.jumpwhere(baseActivity, ar.AccountControl.Uri,null,false);
			}
			
		}else
		{

			// A result means the delete request has finished, so the confirmation popup is no
			// longer needed.
			if (mPopWindow != null && mPopWindow.isShowing()) {
				mPopWindow.dismiss();
			}
			if (t != null && ar.Details != null && ar.Details.size() > 0) {
				id_right_btn.setVisibility(View.VISIBLE);
				rlRightBtn.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				dataContent.setVisibility(View.VISIBLE);
				bottom_recommend_layout.setVisibility(View.GONE);
				// With no locally stored checked ids, the adapter is told that nothing is checked
				// before it binds the rows.
				String localeCheckedIds = cart.getCheckedItem();
				adapter.isUnCheckedAll = TextUtils.isEmpty(localeCheckedIds);
				adapter.setData(ar, listView.getRightViewWidth(), this, this);
				initFooterView(ar, false);
				initBottomView(ar);
				// This runs after initBottomView because both set the pay-area background, and the
				// edit-mode colors here must win.
				changeDeleteBtnColor();
				initJoinSingleItem(ar);
				
			} else {
				dataContent.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				id_right_btn.setVisibility(View.GONE);
				rlRightBtn.setVisibility(View.GONE);
				// The edit state is reset by hand instead of toggling, because an empty cart must
				// always end in normal mode whatever the tag held.
				adapter.setEdit(false);
				id_right_btn.setTag("normal");
				id_right_btn.setText(R.string.cart_edit);
				initDeleteBtn(false);
				if(ar!=null&&ar.Recommendation!=null ){
					if(ar.Recommendation.size()>0) {	
					initRecommendView(ar);
				}
			}
		}if(ar!=null&&ar.FreeShippingInfo!=null){
			 initFSI(mFreeShippingInfo);	
		}
				//初始化猜你喜欢下面的条目
		int checkedCount = cart.getCheckedItemsCount();
		if(checkedCount==0){
			initJoinSingleItem(null);
		}
		if(ar!=null){
            // This runs after initFooterView's initAddress, so a county matched in the region tree
            // replaces the delivery-address text.
            setAddressWithShopCartRegionId(ar.RegionId,ar.RootRegion);
            if (t != null && ar.Prompt != null) {
                initHeaderView(ar);
            }

        }

		// Guests see the login banner with the server's login description, or blank text when none
		// is sent.
		if(userUtils.isUserLogin()==false){
			include_top_login.setVisibility(View.VISIBLE);
			if(ar!=null){
			String str_cartshop_info = ar.LoginDesc;
			if(!TextUtils.isEmpty(str_cartshop_info)){
				tv_cartshop_info.setText(str_cartshop_info);
			}else{
				tv_cartshop_info.setText("");
			}
			}
		}else{
			include_top_login.setVisibility(View.GONE);
		}
	}
	}

	private void initFooterView(AddProductResult ar, boolean isClear) {
		// When isClear is false, ar must be non-null, because its shipping fields are read
		// directly. unselectAll passes null with isClear true, which only clears the shipping
		// text.
		View headView =  cartFooterView;
		headView.setVisibility(View.VISIBLE);
		cart.getCheckedItemsCount();

			TextView yunfei = (TextView) headView.findViewById(R.id.yunfei);
			TextView condition = (TextView) headView.findViewById(R.id.freeCondition);
		 final LinearLayout cart_prompts1 = (LinearLayout) headView.findViewById(R.id.cart_prompts1);
		 cart_prompts1.removeAllViews();
		 // CartInfo rows are built like the header prompts, but the icons keep their layout size
		 // and the base text color is left alone.
		 if(ar!=null&&ar.CartInfo.size()>0){
			 for(FormattedIconText formattedIconText : ar.CartInfo) {
				 final View itemView = layoutInflater.inflate(R.layout.item_cart_discout, null);
				 TextView foot_discount_tv1 = (TextView) itemView.findViewById(R.id.foot_discount_tv1);
				 NetworkImageView foot_discount_icon1 = (NetworkImageView) itemView.findViewById(R.id.foot_discount_icon1);
					if (!TextUtils.isEmpty(formattedIconText.IconUrl)) {
						Utils.initImageViewFromMemoryByImageUrl(foot_discount_icon1, Utils.getImageUrl(formattedIconText.IconUrl), -1);
						}
					if (!TextUtils.isEmpty(formattedIconText.Text)) {
						if(formattedIconText.Selections!=null &&formattedIconText.Selections.size()>0){
							  SpannableStringBuilder builder = new SpannableStringBuilder(formattedIconText.Text); 
									
									for(TextSelect t: formattedIconText.Selections){
										if(!TextUtils.isEmpty(t.Color)){
										String colorString = "#FF"+t.Color;
										ForegroundColorSpan foreSpan = new ForegroundColorSpan(Color.parseColor(colorString.toUpperCase()));  
										builder.setSpan(foreSpan,t.Loc,t.Loc+t.Len,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
										}
									}
									foot_discount_tv1.setText(builder);
						}else{
							foot_discount_tv1.setText(formattedIconText.Text);
						}
						
					}else{
						foot_discount_tv1.setText("");
					}
					if (!TextUtils.isEmpty(formattedIconText.Uri)) {
						itemView.setClickable(true);
						itemView.setOnClickListener(new LifeUtils.JumpClickListener(getActivity(),formattedIconText.Uri,false));
					}
				 cart_prompts1.addView(itemView);
			 	}
		 	}
		if (isClear) {
			yunfei.setText("");
		} else {
			if (ar.FreeShippingDiffInfo!=null&&!TextUtils.isEmpty(ar.FreeShippingDiffInfo.Text)) {
				yunfei.setText(ar.FreeShippingDiffInfo.Text);
			} else {
				yunfei.setText("");
			}

			// The shopping notice fills both the free-shipping condition line and the notice view
			// in the footer.
			if (ar.ShoppingNotice!=null&&!TextUtils.isEmpty(ar.ShoppingNotice)) {
				condition.setText(ar.ShoppingNotice);
				FreeLimit.setText(ar.ShoppingNotice);//包邮文案
			} else {
				condition.setText("");
				FreeLimit.setText("");
			}
			// onSelectedAddress saves this preference whenever the user picks a region.
			areaStr = MyUtils.getPara("LAST_REGION_NAME",baseActivity);
			if(ar!=null) {
				initAddress(ar.Address);
			}
		}

	}
	
	
	// Only the first selection is used, and its span must fit inside the text. For example, with
	// text length 10, Loc 8 and Len 3, end is 11, which exceeds 10, so no span is set. The color
	// gets only a "#" prefix, so parseColor needs a full hex value.
	private void initFSI(FreeShippingInfo item) {
		if (item != null && !TextUtils.isEmpty(item.Text)) {
			
			int len = item.Text.length();
			SpannableStringBuilder style = new SpannableStringBuilder(item.Text);
			List<FreeShippingInfo.FreeShippingInfoEntity> Selections = item.Selections;
			if (Selections != null && Selections.size() > 0) {
	            if (!TextUtils.isEmpty(item.Color)) {
	                FreeShippingInfo.FreeShippingInfoEntity colorItem = Selections.get(0);
	                int end = colorItem.Loc + colorItem.Len;
	                int start = colorItem.Loc;
	                if (start >= 0 && colorItem.Loc < len && end <= len) {
	                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#" + item.Color)),
	                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	                }
	            }

			}
			
			
		}
	}
	
	
	// Scans province, then city, then county for a county whose RegionId matches the cart's
	// region, and stops at the first match. Each non-matching county clears the text, so after a
	// scan without a match the fallback below applies.
	private void setAddressWithShopCartRegionId(int nowShopCartRegionId,String RootRegion) {
        if (nowRegions != null) {
            int len = nowRegions.size();
            for (int i = 0; i < len; i++) {
                
                ArrayList<Regions> one = nowRegions.get(i).Details;
                if (one != null) {
                    int oneLen = one.size();
                    
                    for (int j = 0; j < oneLen; j++) {
                        ArrayList<Regions> two = nowRegions.get(i).Details.get(j).Details;
                        if (two != null) {
                            int threeLen = two.size();

                            for (int k = 0; k < threeLen; k++) {
                                if(two.get(k).RegionId==nowShopCartRegionId)
                                {
                                    String province = nowRegions.get(i).Name;
                                    String city = nowRegions.get(i).Details.get(j).Name;
                                    String country = nowRegions.get(i).Details.get(j).Details.get(k).Name;
                                    // When the city name equals the province name, it is shown
                                    // once. For example province "A", city "A", county "B" gives
                                    // "AB" instead of "AAB".
                                    if(!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && city.equals(province)){
                                        areaShowTv.setText(city + country);
                                    }else{
                                        areaShowTv.setText(province +
                                                city +
                                                country);
                                    }
                                    return;
                                }else{
                                    areaShowTv.setText("");
                                }
                            }
                        }
                    }
                }
            }
        }
        
      //如果未拿到请求参数设置为上海
        String nowShowArea = areaShowTv.getText().toString();
        // Empty text falls back to the cart's root region name, and then to the fixed default.
        if(TextUtils.isEmpty(nowShowArea)){
        	if(TextUtils.isEmpty(RootRegion)){
        		areaShowTv.setText("上海");
        	}else{
        		areaShowTv.setText(RootRegion);
        	}
            
        }
    }
	

	private void initAddress(CustomerDeliveryBean item) {
		if (item != null) {
			// Province, city and county are joined with no separator.
			areaShowTv.setText(item.Province+item.City+ item.County);
		} else {
			areaShowTv.setText("");
		}
		
	}

	private void initJoinSingleItem(AddProductResult ar) {
		// Non-empty suggestions refresh the data that tvJoinSingleAll forwards, and bind a new
		// adapter after clearing old child rows. A null or empty result hides and clears the row,
		// which is how callers hide it.
		if (ar != null && ar.JoinSingleItem != null&& ar.JoinSingleItem.size() > 0) {
			hsview_joinSingleItem.setVisibility(View.VISIBLE);
			mFreeShippingInfo = ar.FreeShippingInfo;
			mFreeShippingDiffInfo = ar.FreeShippingDiffInfo;
			mAddress = ar.Address;
			mShoppingNotice = ar.ShoppingNotice;
			mShopJoinSingleAdapter = new ShopJoinSingleAdapter(ar.JoinSingleItem, baseActivity);
			mShopJoinSingleAdapter.setFrag(this);
			if (ll_joinSingleItem.getChildCount() > 0) {
				ll_joinSingleItem.removeAllViews();
			}
			ll_joinSingleItem.setAdapter(mShopJoinSingleAdapter);
		}
		if (ar == null || ar.JoinSingleItem  == null || ar.JoinSingleItem.size() <= 0) {
			hsview_joinSingleItem.setVisibility(View.GONE);
			ll_joinSingleItem.removeAllViews();
		}
	}

	private void initBottomView(AddProductResult ar) {
		// Gifts count toward the pay total. For example 3 checked items and 1 gift put 4 in place
		// of "$" in the pay label.
		int checkedCount = cart.getCheckedItemsCount();
		int giftCount = adapter.getGiftCount();
		int totalCount = checkedCount + giftCount;
		
		totalInfoLayout.setVisibility(View.VISIBLE);
		toPay.setText(baseActivity.getString(R.string.cart_to_pay).replace("$", "" + totalCount));
		if (ar != null && !TextUtils.isEmpty(ar.ItemAmountDesc)) {
			pay_info.setText(ar.ItemAmountDesc);
		} else {
			pay_info.setText("");
		}
		// Pay is enabled only for a real result with at least one checked item or gift. The same
		// test picks the background color.
		toPay.setEnabled(ar == null?false:((adapter.getGiftCount()+checkedCount)>0?true:false));
		boolean stateBack = ar == null?false:((adapter.getGiftCount()+checkedCount)>0?true:false);
		if(stateBack){
			rightBtnLayout.setBackgroundResource(R.color.topayEnable);
		}else{
			rightBtnLayout.setBackgroundColor(baseActivity.getResources().getColor(R.color.topayUnEnable));
		}
	

		if(checkedCount == 0 && giftCount == 0){
			total.setText("￥" + 0);
		}else{
            // With anything counted, the total shows the server's formatted item amount; a null ar
            // shows 0.
            total.setText("￥" + (ar == null?0:(checkedCount + giftCount != 0 ?MyUtils.floatToString(ar.ItemAmount):0)));
		}
		// Select-all shows as selected only when the checked count equals the cart's count of
		// checked non-gift items; a null ar always clears it.
		selectAll.setSelected(ar == null ? false : checkedCount == cart.getCheckedItemsExceptGift());
	}

	private void initDeleteBtn(boolean isEdit) {
		// Edit mode swaps the pay button for the delete bar, and normal mode swaps it back.
		toPay.setVisibility(isEdit ? View.GONE : View.VISIBLE);
		deleteLayout.setVisibility(!isEdit ? View.GONE : View.VISIBLE);
		changeDeleteBtnColor();
	}

	private void changeDeleteBtnColor() {
		int checkedCount = cart.getCheckedItemsCount();
		int giftCount = adapter.getGiftCount();
		if (adapter.isEdit()) {
			// In edit mode only checked items decide whether delete is enabled. In normal mode,
			// checked items plus gifts decide the pay-area color.
			if(checkedCount == 0){
				deleteLayout.setEnabled(false);
				deleteIcon.setImageResource(R.drawable.i_delete_off);
				deleteText.setTextColor(Color.GRAY);
				rightBtnLayout.setBackgroundColor(baseActivity.getResources().getColor(R.color.cart_gray));
			} else{
				deleteLayout.setEnabled(true);
				deleteIcon.setImageResource(R.drawable.btn_delete_selector);
				deleteText.setTextColor(baseActivity.getResources().getColor(R.color.white));
				rightBtnLayout.setBackgroundColor(Color.parseColor("#228B22"));//开启结算  背景的提示信息
			}
		} else {
            if((giftCount + checkedCount) == 0){
				rightBtnLayout.setBackgroundColor(baseActivity.getResources().getColor(R.color.cart_gray));
            }else{
				rightBtnLayout.setBackgroundColor(Color.parseColor("#228B22"));//开启结算  背景的提示信息
            }
        }
	}

	@Click
	void deleteLayout() {
		// Delete goes through a confirmation popup and does not delete immediately.
		confirmDelete();
	}

	@Click
	void selectAll(View view) {
		// The state flips first, and the branch reads the new state. Deselecting clears the checks
		// and resets the UI at once, selecting saves every item as checked, and both then reload.
		boolean isSelected = view.isSelected();
		view.setSelected(!isSelected);
		if (!view.isSelected()) {
			unselectAll();
			initJoinSingleItem(null);
			isSelectAll = false;
		} else {
			cart.saveAllItems();
		    isSelectAll = true;
		}

		loadData();
	}

	private void unselectAll() {
		// Checks are cleared before the count-based views are redrawn, so the bottom bar and
		// delete button read zero.
		cart.removeAllCheckedItems();
		initFooterView(null, true);
		initBottomView(null);
		adapter.unCheckedAll();
		changeDeleteBtnColor();
	}
	
   // Attribute-editing sheet for one cart line. GroupAttrs fills the attrs container with its
   // selectors.
   public void showDialog(final AddProductResultDetails details) {
	   final Dialog dialog = new Dialog(baseActivity, R.style.dialog);
		final View view = LayoutInflater.from(baseActivity).inflate(R.layout.activity_attr_modify, null);
		final NetworkImageView image = (NetworkImageView)view.findViewById(R.id.image);
		final TextView name = (TextView)view.findViewById(R.id.name);
		final TextView color = (TextView)view.findViewById(R.id.color);
		final ImageView close = (ImageView)view.findViewById(R.id.close);
		final TextView yes = (TextView)view.findViewById(R.id.yes);
		final LinearLayout attrs = (LinearLayout)view.findViewById(R.id.attrs);
		
		if (details != null && details.GroupAttrs != null) {
			details.GroupAttrs.initGroupAttrs(attrs, baseActivity);
		}
		if (!StringUtils.isEmpty(details.Image)) {
			 image.setVisibility(View.VISIBLE);
			 Utils.initImageViewFromMemoryByImageUrl(image, Utils.getImageUrl(details.Image), -1);
			} else {
				image.setVisibility(View.GONE);
			}
		name.setText(details.ItemInfoName);
		color.setText(details.GroupAttr);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				dialog.dismiss();
			}
		});
		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				dialog.dismiss();
				// A request is sent only when the chosen variant's info id differs from the line's
				// current one; confirming an unchanged selection just closes the sheet.
				if (details.GroupAttrs != null && details.GroupAttrs.getSelectedInfoId() != details.ItemInfoId) {
					modifyAttrs(details);
				}
				 
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view);
		dialog.show();
		
		// Window attributes are applied after show. The sheet takes full width and four fifths of
		// the height at the bottom, for example 1536 pixels on a 1920-pixel-tall screen.
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = displayMetrics.widthPixels;
		lp.height = displayMetrics.heightPixels * 4 / 5;
		lp.gravity = Gravity.BOTTOM;
		dialog.getWindow().setAttributes(lp);
	}

	@Override
	public void onElementClick(View childView, int position, AddProductResultDetails item) {
		// The clicked child's id selects the action: check toggle, swipe delete, or attribute
		// edit.
		int id = childView.getId();
		if (id == R.id.select) {

			childView.setSelected(childView.isSelected() ? false : true);

			if (childView.isSelected()) {
				cart.addCheckedItem(item);
			} else {
				cart.removeCheckItem(item);
			}
			
			
			
			// If nothing is counted after the toggle, gifts included, the footer, bottom bar and
			// join-single row are reset before the reload.
			int checkedCount = cart.getCheckedItemsCount() + adapter.getGiftCount();
			if (checkedCount == 0) {
				unselectAll();
				initJoinSingleItem(null);
			}
			loadData();
			
		} else if (id == R.id.item_right) {

			// A swiped row is also removed from the checked set and its swipe closed before the
			// whole line is deleted.
			cart.removeCheckItem(item);
			listView.clearCurrent();
			deleteData(item,true);
			
		} else if (id == R.id.edit_colorLayout) {
			showDialog(item);
		}
	}

	void tvJoinSingleAll() {
		Context ctx = getActivity();
		// Sends the data captured by the last initJoinSingleItem. The area text is added only when
		// non-empty.
		Intent intent = new Intent(ctx, JoinSingleAct_.class);
		Bundle data = new Bundle();
		data.putSerializable("mFreeShippingInfo", mFreeShippingInfo);
		data.putSerializable("mFreeShippingDiffInfo", mFreeShippingDiffInfo);
		data.putSerializable("mAddress", mAddress);
		data.putSerializable("mShoppingNotice", mShoppingNotice);
		String proCityDis = areaShowTv.getText().toString();
		if (!TextUtils.isEmpty(proCityDis)) {
			intent.putExtra("proCityDis", proCityDis);
		}
		intent.putExtra("data", data);
		// Started through the host activity with request code 0, so the result goes to the
		// activity's onActivityResult.
		baseActivity.startActivityForResult(intent, 0);
	}
	
	@Override
	public void onSizeClick(boolean isAdd, final AddProductResultDetails item) {
		// Plus and minus taps on a row's quantity control arrive here.
		updateData(isAdd, item);
	}

	@Click
	void toPay() {
	
		// Guests go to login with a slide-down transition. Logged-in users with out-of-stock
		// checked items must first confirm removing them, which unchecks them and reloads instead
		// of opening the order.
		if(UserUtils_.getInstance_(baseActivity).isUserLogin()==true){
			final List<AddProductResultDetails> details = cart.getStockOutDetails();
			if (details != null && details.size() > 0) {
				final Resources resource = baseActivity.getResources();
				AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
				builder.setMessage(resource.getString(R.string.order_confirm_stockout_tip));
				builder.setPositiveButton(resource.getString(R.string.remove), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Log.d("StockOut", ""+details.size());
						for(AddProductResultDetails detail: details) {
							Log.d("StockOut", detail.ItemInfoId + " " + detail.ItemInfoName);
							cart.removeCheckItem(detail);
						}
						loadData();
						}
				}).setNegativeButton(resource.getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.create().show();

			} else {
				// With no out-of-stock items, order confirmation opens with the cart's parameters.
				OrderConfirmActivity_.intent(baseActivity).para(cart.getPara()).start();
			}
		}
		else{
			LoginRegistActivity_.intent(baseActivity).start();
			baseActivity.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_no_anim);
		}
	}
	
	
	private void confirmDelete() {
		// The popup receives the transparent overlay view. On dismiss the overlay is hidden again,
		// and confirming deletes every checked item.
		mPopWindow = new CancelPopupWindow(baseActivity, 
				new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				deleteAllCheckedData();
			}
				}, 
				bg_transparent, getString(R.string.order_confirm_delete_tips));
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				bg_transparent.setVisibility(View.GONE);
				
			}
		});
		// Shown at the bottom centre of the overlay's parent view.
		mPopWindow.showAtLocation(
				(View)bg_transparent.getParent(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//显示
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView arg0) {
		loadData();
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 99 is the phone check started after a gift response, and result 1 retries the
		// exchange. Any other request code with result 1, such as the login opened by getGift,
		// reloads the cart.
		if (requestCode == 99) {
			if (resultCode == 1) {
				getGiftByEt();
			}
		} else {
			if (resultCode == 1) {
				loadData();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}
	
	 public void onEvent(MyEvent.LoadEvent zg) {
	      // Other parts of the app post this event to make the cart reload.
	      if (zg == MyEvent.LoadEvent.EVENT_RELOAD_SHOPINGCART)
	      {
	    	  loadData();
	      }
	    }

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.areaShowTv:
			// Region list requests report through arrayCallBack type 0, which opens the city
			// dialog, and the pick then returns in onSelectedAddress.
			showProgress();
			regionBis.getRegions();
			break;

		case R.id.tv_change_gift:  //兑换
			getGiftByEt();
			break;
			
		case R.id.tv_cartshop_top_login:
			LoginRegistActivity_.intent(baseActivity).start();
			break;
			
		default:
			break;
		}
	}
	
	private void getGiftByEt() {
		// The tip line is cleared first, so an older result message disappears even when the code
		// is empty.
		tvGifTips.setText("");
		String giftCode = et_gift_code.getText().toString();
		if (TextUtils.isEmpty(giftCode)) {
			showToastShort("请输入兑换码");
		} else {
			showProgress();
			getGift(giftCode);
		}
	}
	
	private void initListener() {
		// Created once in afterViews and reused by every gift-success dialog.
		onClickSureListener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				loadData();

			}
		};
		onClickCancelListener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
			}
		};
	}

	private void getGift(final String code) {
		
		 // The session preference is the login test here. Without it the login screen opens and
		 // the flag makes the login-success event retry this exchange.
		 session = MyUtils.getPara("USER_SESSION", baseActivity);
		if (TextUtils.isEmpty(session)) {
			disProgress();
			isLoginForGetGift = true;
			startActivityForResult(LoginRegistActivity_.intent(baseActivity).get(), 2);
		} else {
			header.put("Session", session);
			header.put("charset", "UTF-8");
			String url = "https://api.shop.example/1.0/v_and_4.4.0_32/salesorders/GiftsExchange";
			GsonRequest<JustMSGResponse> gsonObjRequest = new GsonRequest<JustMSGResponse>(Request.Method.POST, // 请求方式
					url, // url
					JustMSGResponse.class, // 要封装的泛型
					header, // 请求头
					new Response.Listener<JustMSGResponse>() // 请求成功时的回掉
					{
						@Override
						public void onResponse( JustMSGResponse response) {
							baseActivity.progressBar.dismiss();
							tvGifTips.setText("");
							tvGifTips.setVisibility(View.GONE);
							// On success, NeedValid opens phone checking with code 99, whose
							// onActivityResult path retries. Otherwise the field is cleared, a
							// dialog confirms the item was added, and the server message is shown
							// in the tip line.
							if (response != null && response.Result) {
								if(response.InnerData!=null) {
									if(response.InnerData.NeedValid) {
										
										startActivityForResult(CheckPhoneActivity_.intent(baseActivity).get(), 99);
									}
									else {
										
										et_gift_code.setText("");
										dialog = new CustomDialog(baseActivity, onClickSureListener, onClickCancelListener);
										dialog.show();
										dialog.setContent("兑换成功，你的商品已经加入购物车");
										dialog.hideTitle();
										dialog.setLeftText("知道了");
										dialog.hideRighttext();
										tvGifTips.setVisibility(View.VISIBLE);
										tvGifTips.setText(response.InnerData.Message);
									}
								}
								else {
									
									tvGifTips.setVisibility(View.GONE);
								}
								
							} else {
								// On failure the server message appears in the tip line; a null
								// response leaves it hidden.
								if(response!= null) { 
									
									tvGifTips.setText(response.Message);
									tvGifTips.setVisibility(View.VISIBLE);
								}
							}
						}
					}, getErrorListener()) {
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> map = new HashMap<String, String>();
					map.put("CouponCode", code);
					return null;
				}

				@Override
				public byte[] getBody() throws AuthFailureError {
					byte[] b = null;
					// escape the code so it stays a single JSON string value
					String escapedCode = code.replace("\\", "\\\\").replace("\"", "\\\"");
					StringBuilder sb = new StringBuilder();
					sb.append("=");// 无参数名称，后面直接是参数内容
					sb.append("{");
					sb.append("\"" + "CouponCode" + "\"" + ":");
					sb.append("\"" + escapedCode + "\"" );
					sb.append("}");
					try {
						b = sb.toString().getBytes("UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					return b;
				};
			};
			RequestManager.addRequest(gsonObjRequest, this);

		}

	}
	
	@UiThread 
	@Override
	public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {
		// Both region requests go through showProgress, so the progress dialog is dismissed for
		// either type before dispatching.
		disProgress();
		switch (type) {
		case 0:
			if (arrayList != null) {
				// Type 0 is the list requested by tapping the area text, and it feeds the picker
				// dialog.
				regionBis.showCityDialog((ArrayList<Regions>) arrayList);
			}
			break;

		case 1:
			if (arrayList != null) {
				// Type 1 is the list requested in onCreate; it replaces the cached tree only when
				// non-null.
				nowRegions = (ArrayList<Regions>) arrayList;
			}
			break;

		default:
			break;
		}
		
	}

	@Override
    public void onSelectedAddress(String selectText, int selectRegion) {
        // A repeated two- or three-character prefix is collapsed, checking two first. For example
        // "ABABxy" becomes "ABxy" and "ABCABCxy" becomes "ABCxy".
        if (!TextUtils.isEmpty(selectText)) {
            int len = selectText.length();
            if (len >= 4 && selectText.substring(0, 2).equals(selectText.substring(2, 4))) {//市一级
                selectText = selectText.substring(2);
            }else if (len >= 6 && selectText.substring(0, 3).equals(selectText.substring(3, 6))) {//省一级
                selectText = selectText.substring(3);
            }

        }
        areaShowTv.setText(selectText);
        showProgress();
        // The region id and name are stored for later screens. initFooterView reads the name back,
        // and the cart reloads for the chosen region.
        MyUtils.savePara(baseActivity, "LAST_REGION_ID", selectRegion + "");
        MyUtils.savePara(baseActivity, "LAST_REGION_NAME", selectText);
        cart.load(selectRegion);
    }

	@Override
    public void onSelectedAddress(String proviceText, String cityText,
            String countryText, int selectRegion) {
        
    }

	@Override
	public void onPause() {
		// Ends the analytics page started in onResume.
		super.onPause();
		// 保存页面流量数据
        MobclickAgent.onPageEnd(TAG);
	}
	
}
