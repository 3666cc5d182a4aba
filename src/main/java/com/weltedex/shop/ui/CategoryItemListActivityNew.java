/*
 * Shows one category's products as a list that the user can re-sort four ways, switch to another
 * category through a two-level drop-down, or search with live suggestions. Items come either from
 * the JSON extra or from a request by itemIndexId. Each result is stored in categoryItemList and
 * rendered by clicking typeBtn2, which sorts by the "new" order and loads images for the rows on
 * screen. Two business beans report back through objectCallBack and arrayCallBack by type code.
 * Item lists already fetched for a category are kept in listData, so picking that category again
 * shows them without a new request.
 */
package com.weltedex.shop.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryBean;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.response.CateGoryItemNewResp;
import com.weltedex.shop.business.CategoryBis;
import com.weltedex.shop.ui.adapter.CategoryChildPopAdapter;
import com.weltedex.shop.ui.adapter.CategoryItemListAdapter;
import com.weltedex.shop.ui.adapter.CategoryNamesPopAdapter;
import com.weltedex.shop.ui.adapter.SearchResultListAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.base.BaseString;
import external.json.Model;
import external.views.ClearEditText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_category_list)
public class CategoryItemListActivityNew extends BaseActivity implements BaseBusiness.ArrayListCallbackInterface,
		AdapterView.OnItemSelectedListener, BaseBusiness.ObjectCallbackInterface, TextView.OnEditorActionListener,
		TextWatcher, AdapterView.OnItemClickListener, View.OnClickListener {

	public static final String TAG = CategoryItemListActivityNew.class.getSimpleName();

	@Extra
	String itemName;
	@ViewById
	View categoryListLayout;
	@ViewById
	TextView title;

	@ViewById
	View topTab;
	@ViewById
	TextView typeBtn0;
	@ViewById
	TextView typeBtn1;
	@ViewById
	TextView typeBtn2;
	@ViewById
	TextView typeBtn3;
	@ViewById
	TextView typeBtn4;
	/**
	 * Sort buttons typeBtn1 to typeBtn4 in order, so index i is the button for sortId i; typeBtn0
	 * is left out because it opens the category picker instead of sorting.
	 */
	private TextView[] typeBtns;

	@ViewById
	ImageView id_left_btn;
	@ViewById
	ListView mListView;
	@Bean
	CategoryItemListAdapter adapter;
	/**
	 * Active sort order: 0 default, 1 new, 2 sales, 3 price; initTypeViews highlights
	 * typeBtns[sortId].
	 */
	private int sortId = 0;
	@Bean
	CategoryBis categoryBis;

	/**
	 * Category whose items are shown; the picker replaces it with the chosen child's ItemIndexId
	 * before the cache lookup or request.
	 */
	@Extra
	int itemIndexId;
	@Extra
	String jsonStr;
	/**
	 * Currently displayed items; every sort button re-renders from this list, so it must be set
	 * before any of them is clicked.
	 */
	private List<CategoryItemBean> categoryItemList;

	/**
	 * Second CategoryBis instance, used here for the category tree and searches, while categoryBis
	 * is used only for the per-category item request.
	 */
	@Bean
	CategoryBis cb;
	private PopupWindow pop;

	@ViewById
	ClearEditText search;

	@Bean
	SearchResultListAdapter searchAdapter;
	private View searchLayout;

	private ListView searchListView;

	@ViewById
	TextView id_right_btn;
	@Bean
	CategoryNamesPopAdapter nameAdapter;
	/**
	 * Item lists keyed by ItemIndexId, filled from type 2 responses; an existing entry is never
	 * overwritten.
	 */
	SparseArray<List<CategoryItemBean>> listData = new SparseArray<List<CategoryItemBean>>();
	private String currentKeyword;
	private ListView selectListView;

	@AfterViews
	void afterViews() {
		id_left_btn.setImageResource(R.drawable.back_selector);

		// Hidden until initTypeViews first runs, so the sort bar only appears once items are
		// shown.
		categoryListLayout.setVisibility(View.GONE);
		typeBtns = new TextView[] { typeBtn1, typeBtn2, typeBtn3, typeBtn4 };

		mListView.setSelector(R.color.transparent);
		mListView.setDivider(getResources().getDrawable(R.color.transparent));
		mListView.setAdapter(adapter);
		mListView.setOnItemSelectedListener(this);

		// Without a JSON extra the items must be fetched and the list stays hidden until they
		// arrive; with one, they are parsed and shown at once in the new order.
		if (TextUtils.isEmpty(jsonStr)) {
			categoryBis.setObjectCallbackInterface(this);
			getCategoryListData();
		} else {
			Type typeShc = new TypeToken<ArrayList<CategoryItemBean>>() {
			}.getType();
			categoryItemList = Model.fromArrayJson(jsonStr, typeShc);
			typeBtn2.performClick();
		}
		// initSelectView creates childAdapter, which arrayCallBack writes into, so it runs before
		// the tree is loaded.
		loadData();
		initListener();
		hideSoftInputView();
	}

	private void loadData() {

		initSelectView();
		initSearchListView();
		cb.load();
	}

	/**
	 * Same parsing as the JSON-extra path in afterViews, used for search results; the list is
	 * shown in the new order and is not stored in listData.
	 */
	private void reflashUiFromData(String data) {
		Type typeShc = new TypeToken<ArrayList<CategoryItemBean>>() {
		}.getType();
		categoryItemList = Model.fromArrayJson(data, typeShc);
		typeBtn2.performClick();

	}

	private void initListener() {
		search.setOnEditorActionListener(this);
		search.addTextChangedListener(this);
		cb.setArrayListCallbackInterface(this);
		cb.setObjectCallbackInterface(this);

		typeBtn0.setOnClickListener(this);
	}

	/**
	 * Called from afterViews and from the picker when listData has no entry for the chosen child.
	 */
	private void getCategoryListData() {
		progressBar.show();
		categoryBis.getCategoryItemListByIdWithTitle(itemIndexId);
	}

	@Click
	void id_left_btn() {
		finish();
	}

	/**
	 * The adapter's current sorted order maps the tapped position to the product that is opened.
	 */
	@ItemClick
	void mListView(int position) {
		CategoryItemBean item = (CategoryItemBean) adapter.getItem(position);
		ProductInfoActivity_.intent(this).productID(item.ItemInfoId).start();
	}

	/**
	 * Clicks on typeBtn0 are handled by onClick, which initListener sets as its listener.
	 */
	@Click
	void typeBtn0() {

	}

	// 默认
	@Click
	void typeBtn1() {
		sortId = 0;
		adapter.showByDefaultData(categoryItemList, mListView);
		initTypeViews();
	}

	// 新品
	@Click
	void typeBtn2() {
		sortId = 1;
		adapter.showByOnlineData(categoryItemList, mListView);
		initTypeViews();
	}

	// 销量
	@Click
	void typeBtn3() {
		sortId = 2;
		adapter.showBySaleData(categoryItemList, mListView);
		initTypeViews();
	}

	// 价格
	@Click
	void typeBtn4() {
		sortId = 3;
		adapter.showByPriceData(categoryItemList, mListView);
		initTypeViews();
	}

	/**
	 * Highlights typeBtns[sortId] and resets the others, scrolls to the top, then after 500 ms
	 * loads images only for the rows on screen; e.g. first visible 0 and last visible 5 give count
	 * 6, so rows 0 to 5 get images.
	 */
	private void initTypeViews() {
		categoryListLayout.setVisibility(View.VISIBLE);
		for (int i = 0; i < 4; i++) {
			if (sortId == i) {
				typeBtns[i].setBackgroundResource(R.drawable.bg_text_rect_green);
				typeBtns[i].setTextColor(getResources().getColor(R.color.white));
			} else {
				typeBtns[i].setBackgroundResource(R.color.transparent);
				typeBtns[i].setTextColor(getResources().getColor(R.color.black));
			}
		}
		mListView.setSelection(0);
		mListView.postDelayed(new Runnable() {

			@Override
			public void run() {
				mListView.smoothScrollToPosition(0);
				int count = mListView.getLastVisiblePosition() - mListView.getFirstVisiblePosition() + 1;
				adapter.showImage(0, count);
			}
		}, 500);
	}

	/**
	 * Posted so that visible positions are read after the current layout pass; the count is
	 * computed as in initTypeViews.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		mListView.post(new Runnable() {

			@Override
			public void run() {
				int count = mListView.getLastVisiblePosition() - mListView.getFirstVisiblePosition() + 1;
				adapter.showImage(0, count);
			}
		});
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Shows a comma-separated string as suggestions under the search box; e.g. "a|1,b|2" gives two
	 * entries, and onItemClick uses the part before "|" as the keyword.
	 */
	private void showPopWindowSearch(String items) {

		// Built once; the background drawable together with outside touch lets a tap outside
		// dismiss it.
		if (pop == null) {
			pop = new PopupWindow(searchLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
			pop.setBackgroundDrawable(new BitmapDrawable());
			pop.setOutsideTouchable(true);
			pop.setFocusable(true);
		}
		// Dismissal resets the search state; the emptied text starts no request because
		// afterTextChanged ignores blank input.
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {

				id_right_btn.setText("");
				id_right_btn.setOnClickListener(null);

				search.setText("");
				search.clearFocus();

				hideSoftInputView();

			}
		});

		if (!pop.isShowing()) {
			// INPUT_METHOD_NEEDED keeps the keyboard usable while the focusable popup is open.
			pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			pop.showAsDropDown(search, 0, 0);
		}

		String[] result = items.split(",");
		searchAdapter.setData(result);
		// The right button turns into a cancel button that dismisses this popup through onClick.
		id_right_btn.setOnClickListener(this);
		id_right_btn.setText("取消");

	}

	PopupWindow popSelect;
	private View selectView;

	/**
	 * Builds the category picker once and shows it under the tab bar; on dismiss the arrow on
	 * typeBtn0 points down again and its label becomes the chosen child's name.
	 */
	private void showPopWindowSelect() {

		if (popSelect == null) {
			popSelect = new PopupWindow(selectView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
			popSelect.setBackgroundDrawable(new BitmapDrawable());
			popSelect.setOutsideTouchable(true);
			popSelect.setFocusable(true);
		}

		if (!popSelect.isShowing()) {
			popSelect.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		}

		popSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {

				right = getResources().getDrawable(R.drawable.ico_arrow_gray_down);
				right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
				typeBtn0.setCompoundDrawables(null, null, right, null); // 设置typeBtn0右边的图标

				// The indices default to 0 and cbList may be null or replaced by a later tree, so
				// the label is only set when both indices still point into it.
				if (cbList != null && selectIndexName >= 0 && selectIndexName < cbList.size() && selectIndexChild >= 0
						&& cbList.get(selectIndexName).Children != null
						&& selectIndexChild < cbList.get(selectIndexName).Children.size()) {
					String value = cbList.get(selectIndexName).Children.get(selectIndexChild).Name;
					typeBtn0.setText(value);
				}
			}
		});
		popSelect.showAsDropDown(topTab, 0, 0);
	}
	/**
	 * 选择的位置
	 */
	int selectIndexName;
	

	/**
	 * 选择的位置
	 */
	int selectIndexChild;

	/**
	 * Child list of the picker; childAdapter.selectIndex marks the highlighted child, -1 for none.
	 */
	private ListView selectGridView;
	CategoryChildPopAdapter childAdapter;

	Drawable right;

	/**
	 * Inflates the two-column picker: categories through nameAdapter and their children through
	 * childAdapter, which has no data until the tree arrives.
	 */
	private void initSelectView() {
		selectView = LayoutInflater.from(this).inflate(R.layout.inflate_category_itemlist, null);
		selectListView = (ListView) selectView.findViewById(R.id.categoriesList);
		selectGridView = (ListView) selectView.findViewById(R.id.childGridView);
		childAdapter = new CategoryChildPopAdapter(null, this);

	
		selectListView.setAdapter(nameAdapter);
		selectGridView.setAdapter(childAdapter);

		selectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only a change of category acts; the child highlight is cleared unless this is
				// the category whose child was last chosen. E.g. after child 2 of category 1,
				// tapping category 3 shows no highlight and tapping category 1 again restores
				// child 2.
				if (selectIndexName != position) {
					if (selectIndexName != position) {
						childAdapter.selectIndex = -1;
					}
					
					if (selectChildPositionOfName == position) {
						childAdapter.selectIndex = selectIndexChild;
					}
					selectIndexName = position;
					
					nameAdapter.selectedItem = selectIndexName;
					nameAdapter.notifyDataSetChanged();

					CategoryBean item = nameAdapter.getItem(position);
					childAdapter.setData(item.Children);
				}
			}
		});

		selectGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Remembers the chosen child's category so its highlight can be restored when the
				// user browses back to it.
				selectChildPositionOfName = selectIndexName;
				
				selectIndexChild = position;
				childAdapter.selectIndex = selectIndexChild;
			
				itemIndexId = childAdapter.getData().get(position).ItemIndexId;
				

				if (popSelect != null && popSelect.isShowing()) {
					popSelect.dismiss();
				}

				// A stored list is shown at once in the new order; otherwise the items are
				// requested, and listData is only filled by type 2 in objectCallBack.
				if (listData.get(itemIndexId) == null) {
					getCategoryListData();
				} else {
					categoryItemList = listData.get(itemIndexId);
					typeBtn2.performClick();
				}
			}
		});
	}
	/**
	 * Category tree from the last non-empty type 0 array callback; null until then.
	 */
	List<CategoryBean> cbList = null;

	/**
	 * Category index in which a child was last chosen; defaults to 0.
	 */
	int selectChildPositionOfName;
	@Override
	@UiThread
	public void objectCallBack(int type, BaseObject t) {
		switch (type) {
		case 0:
			BaseString s0 = (BaseString) t;
			if (s0 != null) {
				showPopWindowSearch(s0.value);
			}

			break;
		case 1:
			BaseString s1 = (BaseString) t;
			if (s1 != null) {
				if (pop != null) {
					pop.dismiss();
				}
				// Search results replace the shown list; refreshUI then empties the search box
				// without a new suggestion request.
				reflashUiFromData(s1.value);
				refreshUI();
			}
			break;
		case 2:
			if (t != null) {
				CateGoryItemNewResp item = (CateGoryItemNewResp) t;
				if (item != null && !TextUtils.isEmpty(item.CategoryName) && title != null) {
					String titleName = item.CategoryName;
					title.setText(titleName);
				}
				if (item != null && item.Items != null) {
					// Stored under the itemIndexId that is current when the reply is handled, and
					// only if that key has no entry yet.
					if (listData.get(itemIndexId) == null) {
						listData.put(itemIndexId, item.Items);
					}

					categoryItemList = item.Items;
					typeBtn2.performClick();
				}
			}
			break;
		}
	}

	@Override
	@UiThread
	public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {
		switch (type) {
		case 0:
			if (arrayList != null && arrayList.size() > 0) {
				cbList = (List<CategoryBean>) arrayList;
				nameAdapter.setData(cbList);
				childAdapter.setData(cbList.get(0).Children);
				typeBtn0.setVisibility(View.VISIBLE);
				typeBtn0.setText(cbList.get(0).Name);
			}

			break;

		}
	}

	/**
	 * The watcher is detached while the text is cleared, so afterTextChanged does not run for the
	 * reset.
	 */
	public void refreshUI(Object... object) {
		if (search != null && !TextUtils.isEmpty(search.getText().toString())) {
			search.removeTextChangedListener(this);
			search.setText("");
			search.addTextChangedListener(this);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String value;
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			value = search.getText().toString();
			if (value != null && value.length() > 0)
				requestKewWord(value, false);
			break;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		initSearchListView();

		// Page analytics start here and end in onPause under TAG.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(TAG);
	}

	private void initSearchListView() {
		searchLayout = LayoutInflater.from(this).inflate(R.layout.item_listview, null);
		searchListView = (ListView) searchLayout.findViewById(R.id.mListView);
		searchListView.setAdapter(searchAdapter);
		searchListView.setOnItemClickListener(this);
	}

	/**
	 * isAuto picks the as-you-type suggestion request over the full search; the keyword is kept in
	 * currentKeyword.
	 */
	private void requestKewWord(String keyword, boolean isAuto) {
		currentKeyword = keyword;
		if (isAuto) {
			cb.searchAuto(keyword);
		} else {
			cb.search(keyword);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String value = search.getText().toString().trim();
		if (value != null && value.length() > 0)
			requestKewWord(value, true);
	}

	/**
	 * A tapped suggestion runs a full search on the text before its first "|"; an entry without
	 * "|" is used whole.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 取 | 前面的关键词
		String keyword = searchAdapter.getItem(position).split("\\|")[0];
		requestKewWord(keyword, false);
		hideSoftInputView();
	}

	/**
	 * The click is reported to the tracing agent first. Cancel closes the suggestion popup;
	 * typeBtn0 toggles the picker and flips its arrow, and its first tap builds the picker through
	 * showPopWindowSelect.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int id = v.getId();
		switch (id) {
		case R.id.id_right_btn:
			if (pop != null && pop.isShowing()) {
				pop.dismiss();
			}
			break;
		case R.id.typeBtn0:
			if (popSelect != null) {
				if (popSelect.isShowing()) {
					popSelect.dismiss();
					right = getResources().getDrawable(R.drawable.ico_arrow_gray_down);
					right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
					typeBtn0.setCompoundDrawables(null, null, right, null); // 设置typeBtn0右边的图标
				} else {
					popSelect.showAsDropDown(topTab, 0, 0);
					right = getResources().getDrawable(R.drawable.ico_arrow_gray_up);
					right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
					typeBtn0.setCompoundDrawables(null, null, right, null); // 设置typeBtn0右边的图标
				}
			} else {
				showPopWindowSelect();
				right = getResources().getDrawable(R.drawable.ico_arrow_gray_up);
				right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
				typeBtn0.setCompoundDrawables(null, null, right, null); // 设置typeBtn0右边的图标
			}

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
