/*
 * An activity that lists the items of one category and lets the user re-sort them with four
 * buttons. The items come either from a JSON string passed in as an extra or from a network
 * request answered in objectCallBack. Both of those paths run the items through a per-activity
 * SparseArray cache keyed by ItemInfoId. Both then simulate a click on the first sort button,
 * which hands the list to the adapter and highlights that button. The adapter calls back into
 * choseCategory to toggle an item's chosen state, which needs a logged-in user.
 */
package com.weltedex.shop.ui;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.response.CateGoryItemNewResp;
import com.weltedex.shop.business.CategoryBis;
import com.weltedex.shop.business.InterestBis;
import com.weltedex.shop.cache.CategoryItemCache;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.adapter.CategoryItemListAdapter;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.json.Model;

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
public class CategoryItemListActivity extends BaseActivity implements
		BaseBusiness.ArrayListCallbackInterface, AdapterView.OnItemSelectedListener,
		BaseBusiness.ObjectCallbackInterface, CategoryItemListAdapter.CallBackOnCateGoryItemList {
	public static final String TAG = CategoryItemListActivity.class
			.getSimpleName();
	@Extra
	int itemIndexId;// 分经首页传来的二级分类id

	@Extra
	String itemName;// 二级分类name

	@Extra
	String jsonStr;// 商品列表的json字符串

	@ViewById
	ListView mListView;

	/**
	 * Index 0 to 3 of the active sort button; initTypeViews compares it with each position in
	 * typeBtns to decide which button is highlighted.
	 */
	private int sortId = 0;

	@ViewById
	View categoryListLayout;

	@ViewById
	TextView title;

	@ViewById
	TextView typeBtn1;

	@ViewById
	TextView typeBtn2;

	@ViewById
	TextView typeBtn3;

	@ViewById
	TextView typeBtn4;
	@ViewById
	ImageView id_left_btn;

	@Bean
	CategoryBis categoryBis;

	@Bean
	InterestBis mInterestBis;

	@Bean
	UserUtils mUserUtils;

	@Bean
	CategoryItemListAdapter adapter;

	/**
	 * Each sort handler passes this list to the adapter and then replaces it with
	 * adapter.getData(), so it keeps whatever order the adapter last produced.
	 */
	private ArrayList<CategoryItemBean> categoryItemList;

	private TextView[] typeBtns;

	@AfterViews
	void afterViews() {
		title.setText(itemName);
		id_left_btn.setImageResource(R.drawable.back_selector);
		// The sort bar stays hidden until the first sort runs initTypeViews, which makes it
		// visible.
		categoryListLayout.setVisibility(View.GONE);
		// The array order must match the sortId values 0 to 3 set by typeBtn1 through typeBtn4.
		typeBtns = new TextView[] { typeBtn1, typeBtn2, typeBtn3, typeBtn4 };

		mListView.setSelector(R.color.transparent);
		mListView.setDivider(getResources().getDrawable(R.color.transparent));
		mListView.setAdapter(adapter);
		mListView.setOnItemSelectedListener(this);

		if (TextUtils.isEmpty(jsonStr)) {
			// 设置jsonStr为空的时候，从网络加载数据
			categoryBis.setObjectCallbackInterface(this);
			getCategoryListData();
		} else {
			// 如果传递过来jsonStr不为空，解析jsonStr;
			Type typeShc = new TypeToken<ArrayList<CategoryItemBean>>() {
			}.getType();
			categoryItemList = Model.fromArrayJson(jsonStr, typeShc);
			
			//添加到缓存
			categoryItemList = addAll(categoryItemList);
			// Running the typeBtn1 handler shows the default order and reveals the sort bar.
			typeBtn1.performClick();
		}
		adapter.setCallBack(this);
	}

	private void getCategoryListData() {
		progressBar.show();
		categoryBis.getCategoryItemListByIdWithTitle(itemIndexId);
	}

	@Click
	void id_left_btn() {
		finish();
	}

	@ItemClick
	void mListView(int position) {
		CategoryItemBean item = (CategoryItemBean) adapter.getItem(position);
		ProductInfoActivity_.intent(this).productID(item.ItemInfoId).start();
	}

	/**
	 * 默认排序
	 */
	@Click
	void typeBtn1() {
		sortId = 0;
		adapter.showByDefaultData(categoryItemList, mListView);
		categoryItemList = adapter.getData();
		initTypeViews();
	}

	/**
	 * 新品排序
	 */
	@Click
	void typeBtn2() {
		sortId = 1;
		adapter.showByOnlineData(categoryItemList, mListView);
		categoryItemList = adapter.getData();
		initTypeViews();
	}

	/**
	 * 销量排序
	 */
	@Click
	void typeBtn3() {
		sortId = 2;
		adapter.showBySaleData(categoryItemList, mListView);
		categoryItemList = adapter.getData();
		initTypeViews();
	}

	/**
	 * 价格排序
	 */
	@Click
	void typeBtn4() {
		sortId = 3;
		adapter.showByPriceData(categoryItemList, mListView);
		categoryItemList = adapter.getData();
		initTypeViews();
	}

	private void initTypeViews() {
		categoryListLayout.setVisibility(View.VISIBLE);
		// The bound of 4 matches the length of typeBtns.
		for (int i = 0; i < 4; i++) {
			if (sortId == i) {
				typeBtns[i].setBackgroundResource(R.drawable.bg_text_rect_green);
				typeBtns[i].setTextColor(getResources().getColor(R.color.white));
			} else {
				typeBtns[i].setBackgroundResource(R.color.transparent);
				typeBtns[i]
						.setTextColor(getResources().getColor(R.color.black));
			}
		}
		// The list jumps to the top at once. After 500 ms it scrolls smoothly to the top and loads
		// images for the visible rows. For example, if rows 0 to 5 are visible, count is 5 - 0 + 1
		// = 6 and showImage(0, 6) runs.
		mListView.setSelection(0);
		mListView.postDelayed(new Runnable() {

			@Override
			public void run() {
				mListView.smoothScrollToPosition(0);
				int count = mListView.getLastVisiblePosition()
						- mListView.getFirstVisiblePosition() + 1;
				adapter.showImage(0, count);
			}
		}, 500);
	}

	@UiThread
	@Override
	public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {
		// Unlike objectCallBack, this path does not pass the items through addAll, so they are not
		// merged into the cache.
		if (arrayList != null ) {
			categoryItemList = (ArrayList<CategoryItemBean>) arrayList;
			typeBtn1.performClick();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Posting defers the visible-range query until the list has been laid out.
		mListView.post(new Runnable() {

			@Override
			public void run() {
				int count = mListView.getLastVisiblePosition()
						- mListView.getFirstVisiblePosition() + 1;
				adapter.showImage(0, count);
			}
		});
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		Log.i("ABC", "test");
	}

	
	@UiThread
	@Override
	public void objectCallBack(int type, BaseObject t) {
		switch (type) {
		// Only response type 2 is handled; any other type is ignored.
		case 2:
			if (t != null) {
				CateGoryItemNewResp item=(CateGoryItemNewResp) t;
				/**
				 * 如果品类名字为空或为NULL，就不处理
				 */
				if (item!=null&&!TextUtils.isEmpty(item.CategoryName)) {
					if (title!=null) {
						String titleName=item.CategoryName;
						title.setText(titleName);
					}
				}
				
				if (item!=null&&item.Items!=null) {
					// The cast requires Items to actually be an ArrayList at runtime.
					categoryItemList =(ArrayList<CategoryItemBean>) item.Items;
					//添加到缓存
					categoryItemList = addAll(categoryItemList);
					typeBtn1.performClick();
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void choseCategory(int ItemInfoId, boolean nowIsChose) {
		// Without a login, the login screen opens on tab 1 and no chosen state changes.
		if (!mUserUtils.isUserLogin()) {
			LoginRegistActivity_.intent(baseActivity).selectTab(1).start();
		} else {
			showProgress();
			// The state is flipped both in the shared singleton cache and in this activity's
			// cache. The local flip changes the objects held by the adapter, and
			// notifyDataSetChanged then redraws them.
			CategoryItemCache.getSingleton().changeChoseState(ItemInfoId);
			/**
			 * 根据itemInfoId,改变缓存中的ischose
			 */
			changeChoseState(ItemInfoId);
			mInterestBis.changeInterestIndeed(ItemInfoId, nowIsChose);
			adapter.notifyDataSetChanged();
		}

	}
	
	//缓存
	public SparseArray<CategoryItemBean> cache = new SparseArray<CategoryItemBean>();
	
	/**
	 * Null input returns null. Otherwise the result keeps the input order but holds only cached
	 * instances. For example, input IDs 7, 9, 7 with an empty cache store 7 and 9 and return three
	 * entries, with the first and third being the same object.
	 */
	public ArrayList<CategoryItemBean> addAll(ArrayList<CategoryItemBean> items) {
		if (items == null) {
			return null;
		}
		
		ArrayList<CategoryItemBean> res = new ArrayList<CategoryItemBean>();
		
		for (CategoryItemBean item : items) {
			if (!contain(item)) {
				add(item);
				res.add(get(item));
			} else {
				item = get(item);
				res.add(get(item));
			}
		}
		
		return res;
	}
	
	/**
	 * Flips isChose on the cached item; an ID that is not cached has no effect.
	 */
	public void changeChoseState(int ItemInfoId){
		if(get(ItemInfoId)!=null){
			get(ItemInfoId).isChose = !get(ItemInfoId).isChose;
		}
	}
	
	public CategoryItemBean get(int ItemInfoId) {
		return cache.get(ItemInfoId);
	}
	
	public boolean contain(CategoryItemBean item) {
		return contain(item.ItemInfoId);
	}
	
	public boolean contain(int itemInfoId) {
		return (cache.get(itemInfoId) != null);
	}
	
	public CategoryItemBean get(CategoryItemBean item) {
		return cache.get(item.ItemInfoId);
	}
	
	public void add(CategoryItemBean item) {
		// SparseArray.append is fastest when keys arrive in increasing order; otherwise it behaves
		// like put.
		cache.append(item.ItemInfoId, item);
	}
	
	/* ************************************************
	 * UmengSDK 统计
	 * ************************************************/
	@Override
	public void onResume() {
		super.onResume();
		// Analytics page tracking uses TAG as the page name, started here and ended in onPause.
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
