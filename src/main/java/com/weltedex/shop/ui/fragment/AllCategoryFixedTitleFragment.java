/*
 * Shows every shop category in a list with sticky headers and offers a search box with
 * suggestions. loadData fetches the categories through MyVolley. On success the response fills
 * parentData and initViewData binds it to the adapter; on failure a tap-to-reload view appears.
 * Typing in the search box asks cb for suggestions, which appear in a drop-down popup. Pressing
 * Enter or picking a suggestion runs a full search, and that result opens the category item list
 * screen. isFromHome hides the title and search box and blocks all search requests, while
 * isShowing gates the search callbacks to the time between onResume and onPause.
 */
package com.weltedex.shop.ui.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.AllCategoryResp;
import com.weltedex.shop.bean.response.ParentCategory;
import com.weltedex.shop.business.CategoryBis;
import com.weltedex.shop.business.CategoryBis_;
import com.weltedex.shop.business.MyVolley;
import com.weltedex.shop.ui.CategoryItemListActivity_;
import com.weltedex.shop.ui.adapter.CategoryFixedTitleAdapter;
import com.weltedex.shop.ui.adapter.SearchResultListAdapter;
import com.weltedex.shop.ui.adapter.SearchResultListAdapter_;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.base.BaseString;
import external.base.ReUseViewFragment;
import external.event.MyEvent;
import external.views.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView.OnHeaderClickListener;

@EFragment
public class AllCategoryFixedTitleFragment extends ReUseViewFragment implements
		BaseBusiness.ArrayListCallbackInterface,
		BaseBusiness.ObjectCallbackInterface, TextWatcher, OnClickListener {
	public static final String TAG = AllCategoryFixedTitleFragment.class
			.getSimpleName();
	private StickyListHeadersListView categoryList;
	/**
	 * Holds the InnerData list from the last successful category response; the header click
	 * handler indexes into it.
	 */
	ArrayList<ParentCategory> parentData;

	TextView title;
	private CategoryFixedTitleAdapter adapter;
	private int currentParentIndex = 0;
	private int currentLine = 0;
	private boolean allNoShowing = false;
	/**
	 * search
	 */
	CategoryBis cb;
	SearchResultListAdapter searchAdapter;

	/** 从当前界面出现搜索的情况，目前是首页 */
	public boolean isFromHome = false;

	/**
	 * Can be called before or after initView: the null checks cover views that do not exist yet,
	 * and initView reads the flag again when it builds them.
	 */
	public void setIsFromHome() {
		isFromHome = true;

		if (search != null)
			search.setVisibility(View.GONE);

		if (isFromHome && titleLayout != null)
			titleLayout.setVisibility(View.GONE);

	}

	public void gotoNewProduct() {
		MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_CATEGORY_NEW_PRODUCT_CLICK;
		eventBus.post(evt);
	}

	@Override
	public void initListener() {
		categoryList
				.setOnHeaderClickListener(new OnHeaderClickListener() {

					@Override
					public void onHeaderClick(
							StickyListHeadersListView l,
							View header, int itemPosition, long headerId,
							boolean currentlySticky) {
						ParentCategory pc = parentData.get(itemPosition);
						// Only a header whose SpecialCode is NEWARRIVAL, in any case, posts the
						// new-product event; other headers do nothing.
						if ("NEWARRIVAL".equalsIgnoreCase(pc.SpecialCode)) {
							gotoNewProduct();
						}
					}
				});
	};

	@Override
	public void initView(View view) {
		title = (TextView) view.findViewById(R.id.title);
		title.setText(R.string.allc_ategories);
		categoryList = (StickyListHeadersListView) view
				.findViewById(R.id.categoryList);

		titleLayout = view.findViewById(R.id.titleLayout);
		if (isFromHome) {
			titleLayout.setVisibility(View.GONE);
		}

		search = (ClearEditText) view.findViewById(R.id.search);
		search.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacting only to the key release of Enter gives one search per press; returning
				// false still lets the edit text handle the key itself.
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_UP) {
					String value = search.getText().toString();
					requestKewWord(value, false);
				}
				return false;
			}
		});

		if (isFromHome)
			search.setVisibility(View.GONE);
		// From here on, every text change reaches afterTextChanged, which drives the suggestion
		// requests.
		search.addTextChangedListener(this);

		ll_click_reload = view.findViewById(R.id.ll_click_reload);
		ll_click_reload.setOnClickListener(this);
	}

	@Override
	public void initViewWithActivity() {
		initSearchListView();
	}

	/**
	 * search list view
	 */
	private void initSearchListView() {
		// The layout is inflated once without a parent and later becomes the popup's content in
		// showPopWindow.
		searchLayout = LayoutInflater.from(baseActivity).inflate(
				R.layout.item_listview, null);
		searchListView = (ListView) searchLayout
				.findViewById(R.id.mListView);
		searchAdapter = SearchResultListAdapter_.getInstance_(baseActivity);
		searchListView.setAdapter(searchAdapter);
		searchListView.setOnItemClickListener(searchOnItemListener);
		cb = CategoryBis_.getInstance_(baseActivity);
		// Both result callbacks come back to this fragment; requestKewWord uses cb, so this has to
		// run before any search is typed.
		cb.setObjectCallbackInterface(this);
		cb.setArrayListCallbackInterface(this);
	}

	private String currentKeyword;

	/**
	 * Does nothing when the fragment is shown from home. The keyword is stored so that the
	 * full-search result can pass it to the list screen as its item name.
	 */
	private void requestKewWord(String keyword, boolean isAuto) {
		if (!isFromHome) {
			currentKeyword = keyword;
			if (isAuto) {
				cb.searchAuto(keyword);
			} else {
				cb.search(keyword);
			}
		}
	}

	private View searchLayout;

	private ListView searchListView;

	private PopupWindow pop;
	public OnItemClickListener searchOnItemListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// A suggestion row holds text like "shoes|120"; only the part before the first '|' is
			// searched, here "shoes".
			String keyword = searchAdapter.getItem(position).split("\\|")[0];
			requestKewWord(keyword, false);
		}
	};
	private View titleLayout;
	private ClearEditText search;

	@Override
	public int setContentView() {
		return R.layout.fragment_all_category_fixedtitle;
	}

	@Override
	public void loadData() {
		MyVolley.getAllCategory(baseActivity, getAllCatrListener(),
				getErrorListener(), this);
	}

	public Listener<AllCategoryResp> getAllCatrListener() {
		return new Listener<AllCategoryResp>() {

			@Override
			public void onResponse(AllCategoryResp response) {
				// A null response or a missing InnerData leaves the current list and the reload
				// view as they are.
				if (response == null || response.InnerData == null)
					return;
				parentData = response.InnerData;
				initViewData();
				ll_click_reload.setVisibility(View.GONE);
			}
		};
	}

	@Override
	public ErrorListener getErrorListener() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Clears the inherited loading flag and hides the progress bar; the reload view
				// then lets a tap retry through onClick.
				isLoadIngData = false;
				baseActivity.progressBar.cancel();
				ll_click_reload.setVisibility(View.VISIBLE);

			}
		};
	}

	private View ll_click_reload;

	public void initViewData() {
		// With no categories, the list's child views are removed instead of an adapter being set.
		if (parentData == null || parentData.size() == 0) {
			categoryList.removeAllViews();
			return;
		}
		// Runs before the adapter gets the data: each parent except NEWARRIVAL is passed to its
		// own addParentToChildCategory.
		addAllcategory();
		// One adapter is created and reused across reloads; only its data is replaced.
		if (adapter == null) {
			adapter = new CategoryFixedTitleAdapter(baseActivity);
		}
		adapter.setData(parentData);
		categoryList.setAdapter(adapter);
	}

	private void addAllcategory() {
		if (parentData == null && parentData.size() <= 0)
			return;
		for (int i = 0; i < parentData.size(); i++) {
			if ("NEWARRIVAL".equalsIgnoreCase(parentData.get(i).SpecialCode)) {

			} else {
				ParentCategory parentItem = parentData.get(i);
				parentItem.addParentToChildCategory(parentItem);
			}

		}

	}



	private void initSuperGridViewLineItemView(TextView textOne,
			ImageView imageStateOne, ParentCategory itemOne) {
		textOne.setText(itemOne.Name);
		// Each tag is compared separately, ignoring case; if none matches, the image view keeps
		// what it already shows.
		if (Utils.compareIgCase(itemOne.CategoryTag, "hotTag")) {
			imageStateOne.setImageResource(R.drawable.ico_taghot);
		}
		if (Utils.compareIgCase(itemOne.CategoryTag, "newTag")) {
			imageStateOne.setImageResource(R.drawable.ico_tagnew);
		}
		if (Utils.compareIgCase(itemOne.CategoryTag, "saleTag")) {
			imageStateOne.setImageResource(R.drawable.ico_tagsale);
		}
	}

	/**
	 * Bound to the main looper, so search callbacks posted through it run on the UI thread.
	 */
	private Handler myHandler = new Handler(Looper.getMainLooper());

	/**
	 * 搜索返回
	 * 
	 */
	@Override
	@UiThread
	public void objectCallBack(final int type, final BaseObject t) {
		myHandler.post(new Runnable() {

			@Override
			public void run() {
				// Type 0 carries suggestions and type 1 a full search result. A null result of any
				// type clears the suggestions and closes the popup, and a non-null result of any
				// other type is ignored.
				if (type == 0 && t != null) {
					// search auto
					BaseString s = (BaseString) t;
					// Suggestions are shown only while the fragment is resumed.
					if (isShowing) {
						showPopWindow(s.value);
					}
				} else if (type == 1 && t != null) {
					// search return
					BaseString s = (BaseString) t;
					if (pop != null) {
						pop.dismiss();
					}
					// The raw result string goes to the list screen as its JSON, together with the
					// keyword stored by requestKewWord.
					CategoryItemListActivity_.intent(baseActivity).itemName(currentKeyword)
							.jsonStr(s.value).start();
					refreshUI();
				} else if (t == null) {
					searchAdapter.setData(null);
					if (pop != null)
						pop.dismiss();
				}

			}
		});

	}

	private void showPopWindow(String items) {
		// The popup is built once and not focusable, so the search box keeps focus and the
		// keyboard while it is open; with a background set, a touch outside closes it.
		if (pop == null) {
			pop = new PopupWindow(searchLayout, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, false);

			pop.setBackgroundDrawable(new BitmapDrawable());
			pop.setOutsideTouchable(true);
			pop.setFocusable(false);
		}
		if (!pop.isShowing()) {
			// The input method mode is set only when the popup is not already on screen.
			pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		}
		// Suggestions arrive comma-separated, so "a|1,b|2" gives two rows, "a|1" and "b|2".
		searchAdapter.setData(items.split(","));
		pop.showAsDropDown(search, 0, 0);
	}

	@Override
	public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// onPause clears the text before it sets isShowing to false, so that clear still arrives
		// here, with an empty value.
		if (isShowing) {
			String value = search.getText().toString();
			if (!TextUtils.isEmpty(value)
					&& Utils.compareIgCase(value, "-showmethechannel")) {
				showToastLong(Utils.getChannelId());
			} else
				requestKewWord(value, true);
		}
	}

	/**
	 * True from onResume until onPause; objectCallBack and afterTextChanged check it.
	 */
	public boolean isShowing = false;

	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing the box and closing the popup mean a resumed fragment starts with an empty
		// search.
		search.setText("");
		isShowing = false;
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
		}
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onClick(View v) {
		// The click is handed to NBSEventTrace before it is dispatched by view id.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// Tapping the reload view runs the same request as the first load.
		case R.id.ll_click_reload:
			loadData();
			break;
		default:
			break;
		}
	}
}
