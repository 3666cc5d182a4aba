/*
 * Builds and drives the detail screen for one product: a two-page vertical pager whose first page
 * holds the image gallery, prices, attributes, countdowns, delivery and promotion blocks, and
 * whose second page switches among three detail fragments. afterView wires the views through init,
 * points the business beans' callbacks at this activity, then calls loadData, which sends several
 * requests at once. Each reply comes back through objectCallBack or arrayCallBack, which tell
 * replies apart by an integer type and redraw the matching section. Two atomic counters track the
 * replies still pending: one decides when the progress bar is hidden, the other holds back the
 * add-to-cart button until both product info and delivery info are in. Event-bus events for
 * attribute selection, region choice and return from the photo viewer trigger partial reloads.
 */
package com.weltedex.shop.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.User;
import com.weltedex.shop.bean.AddProductResult;
import com.weltedex.shop.bean.ArrivalNotice;
import com.weltedex.shop.bean.ArrivingTime;
import com.weltedex.shop.bean.BannerAd;
import com.weltedex.shop.bean.CustomerServiceType;
import com.weltedex.shop.bean.FormattedIconText;
import com.weltedex.shop.bean.MemberPromotion;
import com.weltedex.shop.bean.ProductHeaders;
import com.weltedex.shop.bean.ProductInfo;
import com.weltedex.shop.bean.ProductSku;
import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.ShowppingCartkeyReqPara;
import com.weltedex.shop.bean.UserStatus;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.data.CombinationChartABean;
import com.weltedex.shop.bean.data.Countdown;
import com.weltedex.shop.bean.data.DisplayItem;
import com.weltedex.shop.bean.data.DisplayTag;
import com.weltedex.shop.bean.data.ProductChangeInfo;
import com.weltedex.shop.bean.response.MyResponse;
import com.weltedex.shop.bean.response.middle.TextSelect;
import com.weltedex.shop.business.CartBis;
import com.weltedex.shop.business.InterestBiz;
import com.weltedex.shop.business.ProductBiz;
import com.weltedex.shop.business.RegionBis;
import com.weltedex.shop.business.UserBiz;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.adapter.CustomerServiceTypeAdapter;
import com.weltedex.shop.ui.fragment.ProductCommentsFragment_;
import com.weltedex.shop.ui.fragment.ProductIntroduceFragment_;
import com.weltedex.shop.ui.fragment.ProductParaFragment_;
import com.weltedex.shop.ui.single.PhotosLookAct;
import com.weltedex.shop.ui.viewbuilder.GroupAttributeViewBuilder;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.RegionUtils;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.zenmall.vertical.viewpager.PagerAdapter;
import com.zenmall.vertical.viewpager.VerticalViewPager;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;
import external.eventbus.EventBus;
import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.GallaryView;
import external.views.NetworkImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Implements both callback interfaces: single-object replies arrive in objectCallBack and list
 * replies (the region list) arrive in arrayCallBack.
 */
@EActivity(R.layout.activity_product_main)
public class ProductInfoActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface, BaseBusiness.ArrayListCallbackInterface {
	/**
	 * Used both as the log tag and as the page name reported to MobclickAgent in onResume and
	 * onPause.
	 */
	private final String TAG = "ProductInfoActivity";

	/**
	 * The product, user, interest and region beans report back to this activity once afterView
	 * sets their callbacks; mCartBiz only records the added item after a successful add.
	 */
	@Bean
	ProductBiz mProductBiz;
	@Bean
	UserBiz mUserBiz;
	@Bean
	CartBis mCartBiz;
	@Bean
	InterestBiz mInterestBiz;
	@Bean
	RegionBis mRegionBiz;
	@Bean
	GroupAttributeViewBuilder mAttrsBuilder;
	@Bean
	RegionUtils mRegionUtils;
	@Bean
	UserUtils mUserUtils;

	@ViewById
	TextView title;
	@ViewById
	Button addtocart;
	@ViewById
	ImageView id_left_btn, id_right_btn,addtocartanim;
	@ViewById
	RelativeLayout bottom;
	@ViewById
	VerticalViewPager verticalViewPager;
	@ViewById
	LinearLayout cart;
	@ViewById
	TextView cartnumber;
	@ViewById
	View favorite, call_dial;

	/**
	 * ID passed in by the launching intent; delivery lookups in initSelectedRegion keep using it
	 * even after an SKU change has reloaded with another info ID.
	 */
	@Extra
	int productID;

	/**
	 * Pre-inflated pager pages: header at index 0 and detail at index 1; toComment depends on the
	 * detail page being index 1.
	 */
	private List<View> viewPageList;
	private LayoutInflater inflater;

	GallaryView productImgs;
	TextView caption, productName, priceTitle, price, salePrice;
	LinearLayout saleTags, activities, attrs;
	ImageView minus, plus;
	EditText num;
	View favorite_header;

	RelativeLayout shipping;
	TextView area, freight, freightTip, shippingTime;
	LinearLayout promotions, serviceIcon, bannerAd, shoppingtip;

	// product details
	TextView productIntroduce, productPara, productComment;
	/**
	 * The three detail tabs; each tab view carries its fragment as its tag, which clickTab reads
	 * back.
	 */
	private List<View> mTabViews;
	FrameLayout fragmentContainer;

	/**
	 * Latest product info. It is replaced by both the full product reply and the header-only
	 * reply, and stays null until the first one arrives, so handlers check it first.
	 */
	private ProductInfo mInfo;
	private ProductIntroduceFragment_ mProIntroFrag;
	private ProductParaFragment_ mProParaFrag;
	private ProductCommentsFragment_ mProComFrag;
	/**
	 * Timers of running activity countdowns, kept so they can be cancelled before the countdowns
	 * are rebuilt and when the activity is destroyed.
	 */
	private List<Timer> mTimers;
	/**
	 * Local favorite state, set from the server reply and flipped after a successful change.
	 */
	private boolean mFavorite;

	/**
	 * countHttps counts replies still pending before the progress bar is hidden; countHttpsCart
	 * counts the product-info and delivery replies still pending before the cart button is drawn.
	 */
	private AtomicInteger countHttps, countHttpsCart;
	/**
	 * Latest delivery info; while null, the add-to-cart click does nothing.
	 */
	private ArrivingTime mAreaInfo;
	/**
	 * Region used for delivery lookups and add-to-cart requests; 0 when no region is stored.
	 */
	private int mLastRegionID;
	private List<CategoryItemBean> datas;

	@AfterViews
	void afterView() {
		// Both counters must exist before any request is sent, because every reply decrements
		// them.
		countHttps = new AtomicInteger();
		countHttpsCart = new AtomicInteger();
		title.setText(R.string.product_info_title);
		id_left_btn.setImageResource(R.drawable.back_selector);
		id_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				onBackPressed();
			}
		});

		init();

		// Callbacks are set after init builds the views and before loadData sends requests, so
		// each reply has a target.
		mProductBiz.setObjectCallbackInterface(this);
		mUserBiz.setObjectCallbackInterface(this);
		mRegionBiz.setArrayListCallbackInterface(this);
		mInterestBiz.setObjectCallbackInterface(this);

		// The region is stored as a string parameter read through MyUtils.getPara; a missing or
		// empty value leaves 0, and "310" becomes 310.
		mLastRegionID = 0;
		String lastRegion = MyUtils.getPara("LAST_REGION_ID", baseActivity);
		if (!TextUtils.isEmpty(lastRegion)) {
			mLastRegionID = Integer.valueOf(lastRegion);
		}
		loadData(productID, mLastRegionID);
	}

	void init() {
		inflater = baseActivity.getLayoutInflater();
		viewPageList = new ArrayList<View>();
		View header = inflater.inflate(R.layout.item_productinfo_header, null);
		View detail = inflater.inflate(R.layout.item_productinfo_detail, null);
		viewPageList.add(header);
		viewPageList.add(detail);
		// The adapter adds and removes the two pre-inflated views instead of creating pages, and
		// instantiateItem returns the view itself, so isViewFromObject compares by identity.
		verticalViewPager.setAdapter(new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return viewPageList.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// With two pages the modulo leaves position unchanged, so the same view is added
				// and returned.
				container.addView(viewPageList.get(position % viewPageList.size()));
				return viewPageList.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				super.destroyItem(container, position, object);
				container.removeView(viewPageList.get(position % viewPageList.size()));

			}

		});

		// 指定选中的pagerview
		verticalViewPager.setCurrentItem(0);

		// 客服信息
		View csTypeView = inflater.inflate(R.layout.customer_service_type, null);
		// The customer-service dialog is built once here and reused on every tap of call_dial.
		ListView csList = (ListView) csTypeView.findViewById(R.id.customerservicetypeList);
		ImageView imageView = (ImageView) csTypeView.findViewById(R.id.close);
		final List<CustomerServiceType> typeList = CustomerServiceType.getType(baseActivity);
		CustomerServiceTypeAdapter adapter = new CustomerServiceTypeAdapter(typeList, baseActivity);
		csList.setAdapter(adapter);

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(baseActivity);
		final AlertDialog dialog = dialogBuilder.create();
		// A dialog that cannot be cancelled closes only through the close icon or by picking an
		// entry.
		dialog.setCancelable(false);
		dialog.setView(csTypeView, 0, 0, 0, 0);
		call_dial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				dialog.show();
				
			}
		});
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				dialog.dismiss();
			}
		});
		csList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long sid) {
				CustomerServiceType cType = typeList.get(position);
				// Type 0 opens the dialer, type 1 opens the help page through LifeUtils.jumpwhere,
				// and any other type only closes the dialog.
				if (cType.Type == 0) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					baseActivity.startActivity(intent);
				} else if (cType.Type == 1) {
					LifeUtils.jumpwhere(baseActivity, "http://m.store.example/home/help?c=Online&n=Customer", false);
				}
				dialog.dismiss();
			}
		});

		productImgs = (GallaryView) header.findViewById(R.id.productImgs);
		ViewGroup.LayoutParams params = productImgs.getLayoutParams();
		// The gallery's height is set to the screen width reported by MyUtils.getWidth.
		params.height = (int) MyUtils.getWidth(baseActivity);
		caption = (TextView) header.findViewById(R.id.caption);
		productName = (TextView) header.findViewById(R.id.productName);
		favorite_header = header.findViewById(R.id.favorite_header);
		priceTitle = (TextView) header.findViewById(R.id.priceTitle);
		price = (TextView) header.findViewById(R.id.price);
		salePrice = (TextView) header.findViewById(R.id.salePrice);
		// The strike-through marks salePrice as the old price, which initProductHeader fills only
		// when an activity price is shown.
		salePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		saleTags = (LinearLayout) header.findViewById(R.id.saleTags);
		activities = (LinearLayout) header.findViewById(R.id.activities);
		attrs = (LinearLayout) header.findViewById(R.id.attrs);
		minus = (ImageView) header.findViewById(R.id.minus);
		plus = (ImageView) header.findViewById(R.id.plus);
		num = (EditText) header.findViewById(R.id.num);

		shipping = (RelativeLayout) header.findViewById(R.id.shipping);
		area = (TextView) header.findViewById(R.id.area);
		freight = (TextView) header.findViewById(R.id.freight);
		freightTip = (TextView) header.findViewById(R.id.freightTip);
		shippingTime = (TextView) header.findViewById(R.id.shippingTime);

		promotions = (LinearLayout) header.findViewById(R.id.promotions);

		serviceIcon = (LinearLayout) header.findViewById(R.id.serviceIcon);
		bannerAd = (LinearLayout) header.findViewById(R.id.bannerAd);
		shoppingtip = (LinearLayout) header.findViewById(R.id.shoppingtip);

		minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				changeNum(false);
			}
		});
		plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				changeNum(true);
			}
		});
		favorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				changeFavorite();
			}
		});
		favorite_header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				changeFavorite();
			}
		});

		// The badge reads 0 until a user-status reply (type 10002) or an add-to-cart result sets
		// the real count.
		cartnumber.setText("0");
		cart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				CartActivity2_.intent(baseActivity).start();
			}
		});

		addtocart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Adding is blocked while delivery info is missing or the region is undeliverable;
				// initCartButton shows the gray button in that case.
				if (mAreaInfo == null || mAreaInfo.Undeliverable)
					return;
				if (mInfo != null) {
					// Three cases match the button labels in initCartButton: out of stock with
					// IsPotter does nothing, out of stock without it opens the arrival-notice
					// popup, and in stock sends an add-to-cart request.
					if (mInfo.IsEmpty) {
						if (!mInfo.IsPotter) {
							final View aNoticeView = inflater.inflate(R.layout.view_arrivalnotice, null);
							ImageView imageView = (ImageView) aNoticeView.findViewById(R.id.image_close);
							final EditText editText = (EditText) aNoticeView.findViewById(R.id.phone);
							Button btnOK = (Button) aNoticeView.findViewById(R.id.btn_ok);
							// The final true makes the popup focusable so the phone EditText can
							// take input focus and bring up the keyboard.
							final PopupWindow window = new PopupWindow(aNoticeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
							// Restores full window opacity, which is dimmed when the popup opens.
							window.setOnDismissListener(new PopupWindow.OnDismissListener() {

								@Override
								public void onDismiss() {
									backgroudAlpha(1f);
								}
							});
							imageView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									NBSEventTrace.onClickEvent(v);
									window.dismiss();
								}
							});
							btnOK.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									NBSEventTrace.onClickEvent(v);
									String phone = editText.getText().toString();
									// Only a non-empty phone that passes
									// MyUtils.isPhoneNumberValid sends the request; otherwise a
									// toast is shown and the popup stays open.
									if (StringUtils.isEmpty(phone)) {
										showToastLong(getString(R.string.arrivalnoticephone));
									} else if (!MyUtils.isPhoneNumberValid(phone)) {
										showToastLong("请输入合法手机号码");
									} else {
										ArrivalNotice notice = new ArrivalNotice();
										notice.cellphone = phone;
										notice.infoId = mInfo.ItemInfoId;
										notice.mod = "Item";
										// The counter is reset to one pending reply so the
										// progress bar hides when the notice reply arrives.
										countHttps.getAndSet(0);
										countHttps.getAndIncrement();
										mUserBiz.arrivalNotice(notice);
										showProgress();
										window.dismiss();
									}
								}
							});

							// A logged-in user with a stored phone gets that number filled in.
							if (mUserUtils.isUserLogin()) {
								User user = mUserUtils.getUserInfo();
								if (null != user) {
									if (!StringUtils.isEmpty(user.Phone)) {
										editText.setText(user.Phone);
									}
								}
							}
							window.setAnimationStyle(R.style.popupAnimation);
							window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
							window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
							window.showAtLocation(bottom, Gravity.BOTTOM, 0, 0);
							// Dims the whole activity window to 70% opacity behind the popup.
							backgroudAlpha(0.7f);
						}
					} else {
						ShowppingCartkeyReqPara para = new ShowppingCartkeyReqPara(baseActivity);
						para.ItemInfoId = mInfo.ItemInfoId;
						// The quantity is kept between 1 and 299 here, as in changeNum and the
						// focus listener.
						para.Quantity = readNum();
						// Writes the clamped value back, because the add-result handler in
						// objectCallBack parses the field again; a field holding "500" sends 299
						// and then shows 299.
						num.setText(para.Quantity + "");
						para.RegionId = mLastRegionID;
						para.ReturnDetail = true;
						// The shopping-cart key stored by MyUtils.getPara goes along with the
						// request.
						para.ShoppingCartKey = MyUtils.getPara("SHOPPING_CART_KEY", baseActivity);
						countHttps.getAndSet(0);
						countHttps.getAndIncrement();
						showProgress();
						mProductBiz.addProductToShoppingCart(para);
					}
				}
			}
		});

		// product detail
		mTimers = new ArrayList<Timer>();
		fragmentContainer = (FrameLayout) detail.findViewById(R.id.fragmentContainer);
		// Each fragment is created once and reused; initDetail hands it the newest product info on
		// every full product reply.
		mProIntroFrag = new ProductIntroduceFragment_();
		mProParaFrag = new ProductParaFragment_();
		mProComFrag = new ProductCommentsFragment_();
		productIntroduce = (TextView) detail.findViewById(R.id.productIntroduce);
		productPara = (TextView) detail.findViewById(R.id.productPara);
		productComment = (TextView) detail.findViewById(R.id.productComment);
		productIntroduce.setTag(mProIntroFrag);
		productIntroduce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				clickTab(v);
			}
		});
		productPara.setTag(mProParaFrag);
		productPara.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				clickTab(v);
			}
		});
		productComment.setTag(mProComFrag);
		productComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				clickTab(v);
			}
		});
		mTabViews = new ArrayList<View>();
		mTabViews.add(productIntroduce);
		mTabViews.add(productPara);
		mTabViews.add(productComment);

		mFavorite = false;

		// The field is clamped only when focus leaves it: empty or "0" becomes "1", "450" becomes
		// "299", and non-numeric text stays as typed because the parse error is swallowed.
		num.clearFocus();
		num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (num.getText().toString().isEmpty()) {
						num.setText("1");
					} else {
						try {
							int intNum = Integer.parseInt(num.getText().toString());
							if (intNum <= 0)
								num.setText("1");
							if (intNum >= 300)
								num.setText("299");
						} catch (Exception ex) {
						}
					}
				}
			}
		});
	}

	void changeNum(boolean isAdd) {
		// readNum already clamps to 1..299, so the step stays in range: plus on 299 keeps 299,
		// minus on 1 keeps 1, and plus on "abc" gives 2.
		int currentValue = readNum();
		if (isAdd) {
			if (currentValue < 299)
				currentValue++;
		} else {
			if (currentValue > 1)
				currentValue--;
		}

		num.setText(currentValue + "");
	}

	/**
	 * Parses the field and clamps it to 1..299; "0" gives 1, "1200" gives 299, "42" gives 42, and
	 * text that is not a number gives 1.
	 */
	private int readNum() {
		try {
			int n = Integer.parseInt(num.getText().toString());
			return n < 1 ? 1 : (n > 299 ? 299 : n);
		} catch (NumberFormatException ex) {
			return 1;
		}
	}

	/**
	 * Sends a full reload. countHttps is set to the number of replies the progress bar waits for,
	 * and countHttpsCart to 2 because the cart button needs both the product-info reply (10000)
	 * and the delivery reply (10001).
	 */
	private void loadData(int productID, int regionID) {
		progressBar.show();
		countHttps.getAndSet(0);
		countHttps.getAndIncrement();
		countHttps.getAndIncrement();
		countHttps.getAndIncrement();
		countHttps.getAndIncrement();
		countHttps.getAndIncrement();
		countHttpsCart.getAndSet(2);

		// Replies are matched by their type in objectCallBack, not by the order of these calls.
		mProductBiz.getProduct(productID);
		mProductBiz.getDelivery(productID, regionID);
		mProductBiz.visitItem(productID);
		mProductBiz.loadUserStatus();
		mProductBiz.getSingleCollection(productID);
		mUserBiz.getMemberPromotion(productID);
	}

	@Override
	protected void registerEvent() {
		super.registerEvent();
		eventBus.register(this);
	}

	@Override
	protected void unRegisterEvent() {
		super.unRegisterEvent();
		eventBus.unregister(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the countdown timers so their tasks stop posting updates after the activity is
		// gone.
		stopTimer();
	}

	private void stopTimer() {
		// mTimers is created in init, so the null check covers a destroy before init has run.
		if (mTimers != null) {
			for (Timer t : mTimers) {
				t.cancel();
			}
			mTimers.clear();
		}
	}

	public void onEvent(MyEvent.CommonEvent evt) {
		// On return from the photo viewer the gallery reloads its images and shows the page it was
		// on; a chosen address refreshes the region.
		if (evt == MyEvent.CommonEvent.EVENT_PHOTO_LOOK_ONBACK && productImgs != null) {
			productImgs.setNowImageList();
			productImgs.setDefalutDisplyItem(productImgs.getCurrentPag());
		} else if (evt == MyEvent.CommonEvent.EVENT_CHOSE_ADDRESS) {
			initSelectedRegion();
		}
	}

	/**
	 * Runs on the main thread because it touches views. It always updates the area text, but
	 * fetches delivery again only when the selected region differs from mLastRegionID.
	 */
	@UiThread
	protected void initSelectedRegion() {
		area.setText(mRegionUtils.getProvinceText() + mRegionUtils.getCityText() + mRegionUtils.getCountryText());

		int tempRegion = mRegionUtils.getSelectRegion();
		if (mLastRegionID != tempRegion) {
			mLastRegionID = tempRegion;
			countHttps.getAndSet(0);
			countHttps.getAndIncrement();
			progressBar.show();
			// The reply (type 10001) also decrements countHttpsCart, which the shipping click set
			// to 1, so the cart button is redrawn for the new region.
			mProductBiz.getDelivery(productID, mLastRegionID);
		}
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 */
	private void backgroudAlpha(float bgAlpha) {
		// Window alpha ranges from 0 (transparent) to 1 (opaque); the popup uses 0.7 to dim and 1
		// to restore.
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		window.setAttributes(lp);
	}

	public void onEvent(MyEvent.ProductInfoEvent evt) {
		// A selection that needs a full refresh reloads everything for the SKU's info ID;
		// otherwise only the header is fetched, and its reply arrives as type 10003.
		if (evt == MyEvent.ProductInfoEvent.EVENT_SELECT_ATTS) {
			ProductChangeInfo info = (ProductChangeInfo) evt.getObject();
			if (info != null) {
				if (info.isRefreshAll()) {
					ProductSku sku = (ProductSku) info.getAttach();
					if (sku != null) {
						loadData(sku.infoId, mLastRegionID);
					}
				} else {
					ProductSku sku = (ProductSku) info.getAttach();
					if (sku != null) {
						countHttps.getAndSet(0);
						countHttps.getAndIncrement();
						progressBar.show();
						mProductBiz.getProductHeader(sku.infoId);
					}
				}
			}
		}
	}

	@Click
	void id_right_btn() {
		// Sharing only runs when the product carries ShareInfo, which also decides in
		// initProductHeader whether this button is visible; needCallback is cleared before the
		// info is handed to the share screen.
		if (mInfo != null && mInfo.ShareInfo != null) {
			mInfo.ShareInfo.needCallback = false;
			ShareActivity_.intent(baseActivity).shareInfo(mInfo.ShareInfo).start();
		}
	}

	@Override
	@UiThread
	public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {
		// Type 0 is the region list requested by the shipping click; it opens the city picker.
		if (type == 0 && arrayList != null) {
			mRegionUtils.showCityDialog((ArrayList) arrayList);
		}
	}

	@Override
	@UiThread
	public void objectCallBack(int type, BaseObject t) {
		// The counter drops for every reply, including ones that carry no data, so the progress
		// bar still closes; the exact-zero check means it is cancelled once, not again if the
		// count goes below zero.
		countHttps.getAndDecrement();
		if (countHttps.get() == 0) {
			progressBar.cancel();
		}

		if (t != null) {
			// Type 10000 is the full product info: it redraws every product section and counts as
			// one of the two replies the cart button waits for.
			if (10000 == type) {
				mInfo = (ProductInfo) t;
				initProductView();
				countHttpsCart.getAndDecrement();
				waitingCartButton();
			}
			// Type 10001 is delivery info, the other reply the cart button waits for.
			if (10001 == type) {
				mAreaInfo = (ArrivingTime) t;
				initDelivery(mAreaInfo);
				countHttpsCart.getAndDecrement();
				waitingCartButton();
			}
			if (20001 == type) {
				MemberPromotion promotion = (MemberPromotion) t;
				initMemberPromotions(promotion);
			}
			if (10002 == type) {
				// Type 10002 carries the user status whose CartCount fills the badge.
				UserStatus user = (UserStatus) t;
				cartnumber.setText("" + user.CartCount);
			}
			if (10003 == type) {
				// Type 10003 replaces mInfo but redraws only the header; countdowns, attributes
				// and detail tabs keep their earlier content.
				mInfo = (ProductInfo) t;
				initProductHeader();
			}
			if (type == 10) {
				// Type 10 is a generic response whose Message is shown as a toast.
				Response<Object> obj = (Response<Object>) t;
				if (obj != null)
					showToastLong(obj.Message);
			}

			if (10004 == type) {
				// A successful add records the item and quantity in the cart bean, posts the new
				// total on the event bus for other screens, updates the badge and plays the
				// fly-to-cart animation.
				AddProductResult result = (AddProductResult) t;
				if (result != null) {
					mCartBiz.addCheckedItem2(mInfo.ItemInfoId, Integer.valueOf(num.getText().toString()));
					MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_CART_COUNT_REFLASH;
					evt.setObject(result.TotalQuantity);
					EventBus.getDefault().post(evt);
					cartnumber.setText("" + result.TotalQuantity);
					startAnimations();
				}
			}
			if (10005 == type) {
				// Type 10005 gives the server's favorite state.
				MyResponse response = (MyResponse) t;
				if (t != null) {
					mFavorite = response.Result;
					initFavorite();
				}
			}
			if (30000 == type) {
				// Type 30000 confirms a favorite change; since changeFavorite asked for the
				// opposite of mFavorite, flipping the local flag matches the server.
				mFavorite = !mFavorite;
				initFavorite();
			}
		}
	}

	private void changeFavorite() {
		// Favorites need a login; without one the login screen opens and nothing is sent.
		if (mUserUtils.isUserLogin()) {
			if (mInfo != null) {
				countHttps.getAndSet(0);
				countHttps.getAndIncrement();
				progressBar.show();
				mInterestBiz.changeInterest(mInfo.ItemInfoId, !mFavorite);
			}
		} else {
			LoginRegistActivity_.intent(baseActivity).start();
		}
	}

	/**
	 * Draws every product section from mInfo: header first, then countdowns, shopping tips,
	 * attributes and service icons, and finally the detail tabs.
	 */
	private void initProductView() {
		if (mInfo != null) {
			initProductHeader();
			// Old countdowns are cancelled before their views are removed, so no task keeps
			// updating a detached view.
			stopTimer();
			activities.removeAllViews();
			if (mInfo.Activity != null && mInfo.Activity.size() > 0) {
				for (final Countdown c : mInfo.Activity) {
					View activityView = inflater.inflate(R.layout.item_product_activity, null);
					TextView tvActivityText = (TextView) activityView.findViewById(R.id.activitytext);
					final TextView tvActivityCountdown = (TextView) activityView.findViewById(R.id.activitycountdown);
					tvActivityText.setText(c.Text);
					// CountdownTime is compared with the current epoch time in seconds;
					// CountdownTime = now + 3700 gives 3700. An activity that has already ended
					// still shows its text but gets no timer.
					int seconds = c.CountdownTime - (int) (System.currentTimeMillis() / 1000);
					if (seconds > 0) {
						Timer timer = new Timer();
						mTimers.add(timer);
						TimerTask timerTask = new TimerTask() {
							// Time is decremented before each post, so the first value shown is
							// seconds minus one.
							private int time = seconds;

							// TimerTask.run executes on the Timer's own thread, so updates are
							// posted to a handler on the main looper, where views may be touched.
							private Handler mHandler = new Handler(Looper.getMainLooper()) {
								@Override
								public void handleMessage(android.os.Message msg) {
									if (msg.what == 0) {
										int day = Utils.getDay(time);
										String remain;
										// The day part is shown only when Utils.getDay returns
										// more than zero; otherwise only hours, minutes and
										// seconds.
										if (day > 0) {
											remain = String.format("%d天 %02d时%02d分%02d秒", day, Utils.getHour(time), Utils.getMinute(time), Utils.getSecond(time));
										} else {
											remain = String.format(" %02d时%02d分%02d秒", Utils.getHour(time), Utils.getMinute(time), Utils.getSecond(time));
										}
										tvActivityCountdown.setText(remain);
									} else {
										// Message 1 is sent once time reaches zero; it cancels the
										// timer and leaves the last text on screen.
										timer.cancel();
									}
								};
							};

							@Override
							public void run() {
								time--;
								if (time > 0) {
									mHandler.sendEmptyMessage(0);
								} else {
									mHandler.sendEmptyMessage(1);
								}
							}
						};
						// Runs at once and then every 1000 ms.
						timer.schedule(timerTask, 0, 1000);
					}
					activities.addView(activityView);
				}
			}

			shoppingtip.removeAllViews();
			// DisplaySort sets the order of the two tip sections, matched by Utils.compareIgCase.
			// Other names are ignored, a repeated name adds its section twice, and a missing or
			// empty list gives services followed by prompts.
			if (mInfo.DisplaySort != null && mInfo.DisplaySort.size() > 0) {
				for (String name : mInfo.DisplaySort) {
					if (Utils.compareIgCase(name, "Services")) {
						initServices();
					}
					if (Utils.compareIgCase(name, "Prompts")) {
						initPrompts();
					}
				}

			} else {
				initServices();
				initPrompts();
			}

			// Attributes stay hidden unless the group has at least one prop, in which case
			// mAttrsBuilder fills the layout.
			attrs.setVisibility(View.GONE);
			if (mInfo.GroupAttrs != null && mInfo.GroupAttrs.props != null && mInfo.GroupAttrs.props.size() > 0) {
				mAttrsBuilder.getView(mInfo.GroupAttrs, attrs);
				attrs.setVisibility(View.VISIBLE);

			}

			serviceIcon.removeAllViews();
			if (mInfo.ServiceIcon != null) {
				serviceIcon.setVisibility(View.VISIBLE);
				float rate = 0.0f;
				// Each icon is screen-wide, with height derived from its width/height ratio:
				// 750x300 gives 2.5, so a 1080-pixel-wide screen gets 432. An icon with zero
				// height reuses the previous icon's ratio, or keeps WRAP_CONTENT if there is none
				// yet.
				for (CombinationChartABean c : mInfo.ServiceIcon) {
					if (!TextUtils.isEmpty(c.ImageUrl)) {
						NetworkImageView image = new NetworkImageView(baseActivity);
						if (c.ImageHeight > 0) {
							rate = 1.0f * c.ImageWidth / c.ImageHeight;
						}
						android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						params.width = (int) MyUtils.getWidth(baseActivity);
						if (params != null && rate > 0)
							params.height = (int) (MyUtils.getWidth(baseActivity) / rate);
						Utils.initImageViewFromMemoryByImageUrl(image, Utils.getImageUrl(c.ImageUrl), -1);
						image.setScaleType(ImageView.ScaleType.CENTER_CROP);
						image.setClickable(true);
						image.setTouchItems(c.TouchElem);
						serviceIcon.addView(image, params);
					}
				}
			} else {
				serviceIcon.setVisibility(View.GONE);
			}

			// Runs last so the detail fragments receive the product info that was just drawn.
			initDetail();
		}
	}

	/**
	 * Adds one tip block of service items to shoppingtip when the list is non-empty. Each item
	 * shows its tag only when the tag has text, and shows the arrow and a jump click only when it
	 * has a Uri.
	 */
	private void initServices() {
		if (mInfo.Services != null && mInfo.Services.size() > 0) {
			// Inflating with the parent and false gives the view shoptip's layout params without
			// attaching it; it is added once all items are filled in.
			RelativeLayout service = (RelativeLayout) inflater.inflate(R.layout.include_shoptip, shoppingtip, false);
			TextView name = (TextView) service.findViewById(R.id.name);
			name.setText(getText(R.string.servicecolon));
			LinearLayout serviceItems = (LinearLayout) service.findViewById(R.id.items);
			for (DisplayItem item : mInfo.Services) {
				View itemView = inflater.inflate(R.layout.item_product_display, null);
				TextView tvDisplayTag = (TextView) itemView.findViewById(R.id.displayTag);
				TextView tvDisplayText = (TextView) itemView.findViewById(R.id.displayText);
				ImageView right = (ImageView) itemView.findViewById(R.id.right);

				if (item.Tag == null || TextUtils.isEmpty(item.Tag.Text)) {
					tvDisplayTag.setVisibility(View.GONE);
				} else {
					tvDisplayTag.setVisibility(View.VISIBLE);
					tvDisplayTag.setText(item.Tag.Text);
					if (!StringUtils.isEmpty(item.Tag.Color)) {
						// The server sends the color without "#", so "e4393c" becomes "#E4393C"
						// before parsing.
						String colorString = "#" +item.Tag.Color;
						tvDisplayTag.setTextColor(android.graphics.Color.parseColor(colorString.toUpperCase()));
					}
					if (!StringUtils.isEmpty(item.Tag.BGColor)) {
						String colorString = "#" +item.Tag.BGColor;
						tvDisplayTag.setBackgroundColor(android.graphics.Color.parseColor(colorString.toUpperCase()));
					}
				}
				if (!TextUtils.isEmpty(item.Text)) {
					tvDisplayText.setText(item.Text);
				}
				if (!TextUtils.isEmpty(item.Uri)) {
					right.setVisibility(View.VISIBLE);
					itemView.setOnClickListener(new LifeUtils.JumpClickListener(baseActivity, item.Uri, false));
				} else {
					right.setVisibility(View.GONE);
				}
				serviceItems.addView(itemView);
			}
			shoppingtip.addView(service);
		}
	}

	/**
	 * Builds the prompts block the same way as initServices, under the prompt label.
	 */
	private void initPrompts() {
		if (mInfo.Prompts != null && mInfo.Prompts.size() > 0) {
			RelativeLayout prompt = (RelativeLayout) inflater.inflate(R.layout.include_shoptip, shoppingtip, false);
			TextView name = (TextView) prompt.findViewById(R.id.name);
			name.setText(getText(R.string.promptcolon));
			LinearLayout promptItems = (LinearLayout) prompt.findViewById(R.id.items);
			promptItems.removeAllViews();
			for (DisplayItem item : mInfo.Prompts) {
				View itemView = inflater.inflate(R.layout.item_product_display, null);
				TextView tvDisplayTag = (TextView) itemView.findViewById(R.id.displayTag);
				TextView tvDisplayText = (TextView) itemView.findViewById(R.id.displayText);
				ImageView right = (ImageView) itemView.findViewById(R.id.right);

				if (item.Tag == null || TextUtils.isEmpty(item.Tag.Text)) {
					tvDisplayTag.setVisibility(View.GONE);
				} else {
					tvDisplayTag.setVisibility(View.VISIBLE);
					tvDisplayTag.setText(item.Tag.Text);
					if (!StringUtils.isEmpty(item.Tag.Color)) {
						String colorString = "#" +item.Tag.Color;
						tvDisplayTag.setTextColor(android.graphics.Color.parseColor(colorString.toUpperCase()));
					}

					if (!StringUtils.isEmpty(item.Tag.BGColor)) {
						String colorString = "#" +item.Tag.BGColor;
						tvDisplayTag.setBackgroundColor(android.graphics.Color.parseColor(colorString.toUpperCase()));
					}
				}
				if (!TextUtils.isEmpty(item.Text)) {
					tvDisplayText.setText(item.Text);
				}
				if (!TextUtils.isEmpty(item.Uri)) {
					right.setVisibility(View.VISIBLE);
					itemView.setOnClickListener(new LifeUtils.JumpClickListener(baseActivity, item.Uri, false));
				} else {
					right.setVisibility(View.GONE);
				}
				promptItems.addView(itemView);
			}
			shoppingtip.addView(prompt);
		}
	}

	/**
	 * Draws the cart button only once no awaited reply is left: after loadData the count goes 2,
	 * then 1 on the product reply, then 0 on the delivery reply, which draws it whichever reply
	 * came first.
	 */
	private void waitingCartButton() {
		if (countHttpsCart.get() <= 0) {
			initCartButton();
		}
	}

	/**
	 * Out of stock with IsPotter gives a gray out-of-stock button, out of stock without it gives a
	 * green arrival-notice button, and in stock gives an add button that turns gray when the
	 * region is undeliverable.
	 */
	private void initCartButton() {
		addtocart.setBackgroundResource(mInfo.IsEmpty && mInfo.IsPotter ? R.drawable.btn_rect_gray_r : R.drawable.btn_rect_green_r);
		addtocart.setText(mInfo.IsEmpty && mInfo.IsPotter ? getString(R.string.outofstock) : (mInfo.IsEmpty ? getString(R.string.arrivalnotice) : getString(R.string.product_add_busket)));
		if (mAreaInfo != null && !mInfo.IsEmpty) {
			addtocart.setBackgroundResource(mAreaInfo.Undeliverable ? R.drawable.btn_rect_gray_r : R.drawable.btn_rect_green_r);
		}
	}

	/**
	 * Clears the gallery and gathers only non-empty image URLs, passed through Utils.getImageUrl.
	 */
	private void initProductHeader() {
		productImgs.clear();
		final ArrayList<String> list = new ArrayList<String>();
		if (mInfo.Headers != null) {
			for (ProductHeaders header : mInfo.Headers) {
				if (!StringUtils.isEmpty(header.ImageUrl)) {
					list.add(Utils.getImageUrl(header.ImageUrl));
				}
			}
		}

		// The listener captures this list, so the photo viewer receives the same URLs and the
		// tapped index; with no images a tap does nothing.
		productImgs.setOnItemClickLisnter(new GallaryView.OnItemClickLisnter() {
			@Override
			public void onItemClick(View v, int index) {
				if (list.size() > 0) {
					Intent intent = new Intent(baseActivity, PhotosLookAct.class);
					intent.putExtra("currentPosition", index);
					intent.putStringArrayListExtra("paths", list);
					baseActivity.startActivity(intent);
				}
			}
		});
		productImgs.setImageUrl(list);
		productImgs.setDefalutDisplyItem(0);

		if (!TextUtils.isEmpty(mInfo.Caption)) {
			caption.setVisibility(View.VISIBLE);
			caption.setText(mInfo.Caption);
		} else {
			caption.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(mInfo.Name)) {
			productName.setText(mInfo.Name);
		} else {
			productName.setText("");
		}
		if (!TextUtils.isEmpty(mInfo.PriceTitle)) {
			priceTitle.setText(mInfo.PriceTitle);
		} else {
			priceTitle.setText("");
		}

		price.setText("");
		salePrice.setText("");
		// With ActivityPrice 79 and SalePrice 99, the main price reads ￥79 and the struck-through
		// one ￥99; without an activity price only ￥99 is shown.
		if (mInfo.ActivityPrice > 0.0f) {
			price.setText("￥" + MyUtils.floatToString(mInfo.ActivityPrice));
			salePrice.setText("￥" + MyUtils.floatToString(mInfo.SalePrice));
		} else {
			price.setText("￥" + MyUtils.floatToString(mInfo.SalePrice));
		}

		saleTags.removeAllViews();
		if (mInfo.SaleTags != null && mInfo.SaleTags.size() > 0) {
			// One params object with a 15-pixel left margin is shared by every tag view.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 15;
			for (DisplayTag tag : mInfo.SaleTags) {
				TextView tv = new TextView(baseActivity);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
				tv.setLines(1);
				tv.setPadding(2, 1, 2, 1);
				if (!StringUtils.isEmpty(tag.Color)) {
					String colorString = "#" +tag.Color;
					tv.setTextColor(android.graphics.Color.parseColor(colorString.toUpperCase()));
				}
				if (!StringUtils.isEmpty(tag.BGColor)) {
					String colorString = "#" +tag.BGColor;
					tv.setBackgroundColor(android.graphics.Color.parseColor(colorString.toUpperCase()));
				}
				tv.setText(tag.Text);
				saleTags.addView(tv, params);
			}
		}

		if (mInfo.ShareInfo != null) {
			id_right_btn.setImageResource(R.drawable.share);
			id_right_btn.setVisibility(View.VISIBLE);
		} else {
			id_right_btn.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the freight tip, promotion rows and banner ads. Colors here get a "#FF" prefix, so a
	 * six-digit "ff6600" becomes the opaque "#FFFF6600".
	 */
	private void initMemberPromotions(MemberPromotion promotion) {
		if (promotion != null) {
			if (promotion.FreightPromotion != null) {
				freightTip.setText(promotion.FreightPromotion.Text);
				if (!TextUtils.isEmpty(promotion.FreightPromotion.Color)) {
					String colorString = "#FF" +promotion.FreightPromotion.Color;
					freightTip.setTextColor(android.graphics.Color.parseColor(colorString.toUpperCase()));
				}
				if (promotion.FreightPromotion != null && promotion.FreightPromotion.Selections != null && promotion.FreightPromotion.Selections.size() > 0 && !TextUtils.isEmpty(promotion.FreightPromotion.Color)
						&& !TextUtils.isEmpty(promotion.FreightPromotion.Text)) {
					SpannableStringBuilder builder = new SpannableStringBuilder(promotion.FreightPromotion.Text);
					String colorString = "#FF" +promotion.FreightPromotion.Color;
					int colorInt = android.graphics.Color.parseColor(colorString.toUpperCase());
					// Each selection colors characters Loc up to Loc+Len, end excluded: Loc 4, Len
					// 2 colors characters 4 and 5. A range outside the text throws, and catching
					// it per selection keeps the other spans.
					for (TextSelect select : promotion.FreightPromotion.Selections) {
						try {
							ForegroundColorSpan foreSpan = new ForegroundColorSpan(colorInt);
							builder.setSpan(foreSpan, select.Loc, select.Loc + select.Len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					freightTip.setText(builder);
				}
			}

			promotions.removeAllViews();
			if (promotion.PromotionSummarys != null && promotion.PromotionSummarys.size() > 0) {
				for (FormattedIconText it : promotion.PromotionSummarys) {
					View promotionView = inflater.inflate(R.layout.item_icon_text, null);
					NetworkImageView icon = (NetworkImageView) promotionView.findViewById(R.id.icon);
					TextView text = (TextView) promotionView.findViewById(R.id.text);
					ImageView right = (ImageView) promotionView.findViewById(R.id.right);
					if (!TextUtils.isEmpty(it.IconUrl)) {
						Utils.initImageViewFromMemoryByImageUrl(icon, Utils.getImageUrl(it.IconUrl), -1);
					}
					if (!TextUtils.isEmpty(it.Text)) {
						// Rows with selections color only those ranges that carry a color; rows
						// without selections use the row's color for the whole text.
						if (it.Selections != null && it.Selections.size() > 0) {
							SpannableStringBuilder builder = new SpannableStringBuilder(it.Text);
							for (TextSelect t : it.Selections) {
								if (!TextUtils.isEmpty(t.Color)) {
									String colorString = "#FF" +t.Color;
									ForegroundColorSpan foreSpan = new ForegroundColorSpan(android.graphics.Color.parseColor(colorString.toUpperCase()));
									builder.setSpan(foreSpan, t.Loc, t.Loc + t.Len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
								}
							}
							text.setText(builder);
						} else {
							text.setText(it.Text);
							if(!TextUtils.isEmpty(it.Color)){
								   String colorString = "#FF" +it.Color;
								   text.setTextColor(android.graphics.Color.parseColor(colorString.toUpperCase()));
							}
						}
					}
					if (!TextUtils.isEmpty(it.Uri)) {
						right.setVisibility(View.VISIBLE);
						promotionView.setOnClickListener(new LifeUtils.JumpClickListener(baseActivity, it.Uri, false));
					} else {
						right.setVisibility(View.GONE);
					}
					promotions.addView(promotionView);
				}
			}

			bannerAd.removeAllViews();
			if (promotion.BannerAd != null && promotion.BannerAd.size() > 0) {
				bannerAd.setVisibility(View.VISIBLE);
				// The loop variable shadows the bannerAd field, so the container is reached
				// through this.bannerAd.
				for (BannerAd bannerAd : promotion.BannerAd) {
					if (!TextUtils.isEmpty(bannerAd.ImgUrl)) {
						NetworkImageView image = new NetworkImageView(baseActivity);
						android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						params.width = (int) MyUtils.getWidth(baseActivity);
						Utils.initImageViewFromMemoryByImageUrl(image, Utils.getImageUrl(bannerAd.ImgUrl), -1);
						image.setClickable(true);
						image.setScaleType(ImageView.ScaleType.CENTER_CROP);
						// With the width fixed to the screen, adjustViewBounds lets the height
						// follow the image's aspect ratio.
						image.setAdjustViewBounds(true);
						if (!TextUtils.isEmpty(bannerAd.Uri)) {
							image.setOnClickListener(new LifeUtils.JumpClickListener(baseActivity, bannerAd.Uri, false));
						}
						this.bannerAd.addView(image);
					}
				}
			} else {
				bannerAd.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows area, freight and a delivery description joined from the trimmed texts: " Ships today
	 * " and "Local" become "Ships today\nLocal". With no delivery info the shipping row loses its
	 * click.
	 */
	private void initDelivery(ArrivingTime time) {
		if (time != null) {
			area.setText(time.AreaName);
			freight.setText(time.FreeShopping);
			shippingTime.setText("");
			String deliveryDes = "";
			if (!StringUtils.isEmpty(time.DeliveDes) && time.DeliveDes.trim().length() > 0) {
				deliveryDes = time.DeliveDes.trim();
			}
			if (!StringUtils.isEmpty(time.DeliveAreaDes) && time.DeliveAreaDes.trim().length() > 0) {
				if (!StringUtils.isEmpty(deliveryDes)) {
					deliveryDes += "\n" + time.DeliveAreaDes.trim();
				} else {
					deliveryDes = time.DeliveAreaDes.trim();
				}
			}
			shippingTime.setText(deliveryDes);

			shipping.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Set to 1 so the delivery reply that follows a region change redraws the cart
					// button by itself; the region list comes back through arrayCallBack type 0.
					countHttpsCart.getAndSet(1);
					mRegionBiz.getRegions();
				}
			});
		} else {
			shipping.setOnClickListener(null);
		}
	}

	/**
	 * The comment tab shows the count capped for display: 12000 shows "(9999+)" and 57 shows
	 * "(57)". Each full product reply hands the info to all three fragments and selects the
	 * introduction tab again.
	 */
	private void initDetail() {
		if (mInfo != null) {
			String text = getString(R.string.product_comment);
			if (mInfo.CommentCount > 9999) {
				text += "(9999+)";
			} else {
				text += "(" + mInfo.CommentCount + ")";
			}
			productComment.setText(text);
			mProIntroFrag.setProductInfo(mInfo);
			mProParaFrag.setProductInfo(mInfo);
			mProComFrag.setProductInfo(mInfo);
			clickTab(productIntroduce);
		}
	}

	private void initFavorite() {
		// Both favorite buttons hold a child with id interest; its selected state mirrors
		// mFavorite.
		ImageView favorite = (ImageView) this.favorite.findViewById(R.id.interest);
		ImageView favoriteHeader = (ImageView) favorite_header.findViewById(R.id.interest);
		favorite.setSelected(mFavorite);
		favoriteHeader.setSelected(mFavorite);
	}

	/**
	 * Moves the cart icon from the screen center to the horizontal middle of the cart view over
	 * 1000 ms: on a 1080x1920 screen the source is (540, 960), and a cart at (900, 1800) that is
	 * 120 wide gives target (960, 1800), a shift of (420, 840).
	 */
	private void startAnimations() {
		addtocartanim.setVisibility(View.VISIBLE);
		Animation scale=AnimationUtils.loadAnimation(baseActivity, R.anim.anim_alpha_in);
		int[] source=new int[]{(int)MyUtils.getWidth(baseActivity),MyUtils.getHeight(baseActivity)};
		int[] target=new int[2];
		cart.getLocationInWindow(target);
		source[0]=source[0]/2;
		source[1]=source[1]/2;
		target[0]=target[0]+cart.getMeasuredWidth()/2;
		TranslateAnimation trans=new TranslateAnimation(0,target[0]-source[0], 0,target[1]-source[1]);
		trans.setDuration(1000);
		AnimationSet set=new AnimationSet(true);
		set.addAnimation(scale);
		set.addAnimation(trans);
		addtocartanim.startAnimation(set);
		set.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The icon is hidden again when the animation ends, so it only shows during the
				// flight.
				addtocartanim.setVisibility(View.GONE);
				
			}
		});
	}

	/**
	 * Switches to the detail page at pager index 1 and selects the comments tab.
	 */
	public void toComment(View v) {
		verticalViewPager.setCurrentItem(1);
		clickTab(productComment);
	}

	private void clickTab(View view) {
		// Tabs switch only once product info exists and the activity is not finishing; otherwise
		// the reason is logged.
		if (mInfo != null && !isFinishing()) {
			for (View v : mTabViews) {
				v.setSelected(view == v);
			}

			Fragment frag = (Fragment) view.getTag();
			if (frag != null) {
				FragmentManager manager = baseActivity.getSupportFragmentManager();
				FragmentTransaction ft = manager.beginTransaction();
				ft.replace(R.id.fragmentContainer, frag);
				// Allowing state loss avoids the exception a plain commit throws when this runs
				// from a reply after the activity state has been saved.
				ft.commitAllowingStateLoss();
			}
		} else {
			if (mInfo == null) {
				Log.d(TAG, "no data");
			}
			if (isFinishing()) {
				Log.d(TAG, "Activity has been destroyed!");
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the page start to MobclickAgent under TAG; onPause reports the matching end.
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
