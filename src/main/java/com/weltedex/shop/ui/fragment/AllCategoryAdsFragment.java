/*
 * Shows a category list whose selected entry fills a child fragment with that category's items,
 * plus a search box with auto-complete. afterView requests the categories; arrayCallBack loads
 * them into the list and shows the first one through changeCategory. Typing sends auto-complete
 * requests whose answer fills a popup, while Enter or a popup tap sends a full search whose result
 * opens the item-list screen with the remembered keyword. The category list is saved in the
 * instance state and restored without a new request when present.
 */
package com.weltedex.shop.ui.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.ParentCategory;
import com.weltedex.shop.business.CategoryBis;
import com.weltedex.shop.ui.CategoryItemListActivity_;
import com.weltedex.shop.ui.adapter.CategoryAdsAdapter;
import com.weltedex.shop.ui.adapter.SearchResultListAdapter;
import com.weltedex.shop.ui.adapter.SearchResultListAdapter_;
import com.weltedex.shop.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseBusiness;
import external.base.BaseFragment;
import external.base.BaseObject;
import external.base.BaseString;
import external.views.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_all_category_ads)
public class AllCategoryAdsFragment extends BaseFragment implements BaseBusiness.ArrayListCallbackInterface,BaseBusiness.ObjectCallbackInterface {
	private final String TAG = "AllCategoryAdsFragment"; 
	/**
	 * Bundle key under which onSaveInstanceState stores the category list for onViewStateRestored.
	 */
	private final String DATA_FLAG_CATEGORY = TAG + "Category";
	@ViewById
	ClearEditText search;
	@ViewById
	ListView categories;
	CategoryAdsAdapter mAdapter;
	@ViewById
	TextView title;
	@Bean
	CategoryBis mCategoryBiz;
	
	/**
	 * Number of category requests still pending; the progress dialog is dismissed when
	 * arrayCallBack brings it down to zero.
	 */
	private AtomicInteger mHttpCount;
	private ArrayList<ParentCategory> mCategories;
	private Handler mHandler;
	private PopupWindow pop;
	private View searchLayout;
	private ListView searchListView;
	private SearchResultListAdapter searchAdapter;
	
	/**
	 * Keyword of the latest request, used as the item name when a search result opens the
	 * item-list screen.
	 */
	private String currentKeyword;
	
	@AfterViews
	void afterView(){
		title.setText(R.string.allc_ategories);
		mHttpCount = new AtomicInteger();
		mHandler = new Handler(Looper.getMainLooper());
		mCategoryBiz.setObjectCallbackInterface(this);
		mCategoryBiz.setArrayListCallbackInterface(this);
		// Resetting to 0 and then incrementing makes exactly one pending request, e.g. 0 becomes 1
		// now and the callback returns it to 0 and hides progress.
		mHttpCount.getAndSet(0);
		mHttpCount.getAndIncrement();
		initView();
		mCategoryBiz.getCategories();
		showProgress();
	}
	
	private void initView(){
		search.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-up of Enter sends a full search, so one press sends one request
				// rather than one for down and one for up.
				if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
					String value = search.getText().toString();
					requestKeyWord(value, false);
				}
				// Returning false leaves the key event to the box's default handling.
				return false;
			}
		});
		search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				String value = search.getText().toString();
				// Clearing the box, as objectCallBack and onHiddenChanged do, re-enters here with
				// empty text and returns early, so no request is sent for an empty box.
				if(TextUtils.isEmpty(value))return;
				
				// Text matching this command, compared through Utils.compareIgCase, shows the
				// channel id in a toast instead of sending a search.
				if(Utils.compareIgCase(value, "-showmethechannel")){
					showToastLong(Utils.getChannelId());
				}else{
					requestKeyWord(value, true);
				}
			}
		});
		
		// The popup's list is inflated once without a parent and reused by every showPopWindow
		// call.
		searchLayout = LayoutInflater.from(getActivity()).inflate(R.layout.item_listview, null);
		searchListView = (ListView)searchLayout.findViewById(R.id.mListView);
		searchAdapter = SearchResultListAdapter_.getInstance_(getActivity());
		searchListView.setAdapter(searchAdapter);
		searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Suggestions have the form keyword|extra, so a row such as "shoes|12" searches
				// for "shoes".
				String str[] = searchAdapter.getItem(position).split("\\|");
				String keyword = str[0];
				requestKeyWord(keyword, false);
			}
		});
	}
	
	/**
	 * isAuto chooses the auto-complete request, answered as objectCallBack type 0, over the full
	 * search, answered as type 1.
	 */
	private void requestKeyWord(String keyword,boolean isAuto){
		currentKeyword = keyword;
		if(isAuto){
			mCategoryBiz.searchAuto(keyword);
		}else{
			mCategoryBiz.search(keyword);
		}
	}
	
	@UiThread
	@Override
	public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {
		// The counter is decremented for every list callback, whatever its type, before the type
		// is checked.
		mHttpCount.getAndDecrement();
		if(mHttpCount.get() == 0){
			disProgress();
		}
		// 40000: parent category list
		if(type == 40000){
			if(arrayList != null){
				mCategories = (ArrayList<ParentCategory>)arrayList;
				if(mCategories != null){
					// An existing adapter is reset to the first row and refilled rather than
					// replaced; either way the adapter is set on the list again.
					if(mAdapter == null){
						mAdapter = new CategoryAdsAdapter(mCategories,baseActivity);
						mAdapter.setCurrentIndex(0);
						categories.setAdapter(mAdapter);
					}else{
						mAdapter.setCurrentIndex(0);
						mAdapter.setData(mCategories);
						categories.setAdapter(mAdapter);
					}
					// An empty category list leaves the item fragment unchanged.
					if(mCategories.size()>0){
						changeCategory(mCategories.get(0));
					}
				}
			}
		}
	}
	
	@Override
	public void objectCallBack(int type, BaseObject t) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// 0: auto-complete suggestions, 1: search result
				if(type == 0 && t != null){
					BaseString s = (BaseString)t;
					showPopWindow(s.value);
				}else if(type == 1 && t != null){
					BaseString s = (BaseString)t;
					// After a search result the box, suggestion list and popup are all cleared
					// before the item-list screen opens.
					search.setText("");
					searchAdapter.setData(null);
					if(pop != null)pop.dismiss();
					CategoryItemListActivity_.intent(baseActivity).itemName(currentKeyword).jsonStr(s.value).start();
					refreshUI();
				}else if(t == null){
					searchAdapter.setData(null);
					if(pop != null)pop.dismiss();
				}
			}
		});
	}
	
	/**
	 * Creates the popup once, then fills it from the comma-separated suggestion string and anchors
	 * it under the search box.
	 */
	private void showPopWindow(String items) {
		if (pop == null) {
			pop = new PopupWindow(searchLayout,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, false);
			// The background together with outside-touchable lets a touch outside the popup
			// dismiss it.
			pop.setBackgroundDrawable(new BitmapDrawable());
			pop.setOutsideTouchable(true);
			// A non-focusable popup leaves focus and the keyboard in the search box, so typing
			// continues while suggestions show.
			pop.setFocusable(false);
		}
		if(!pop.isShowing())
			pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		// A string such as "a|1,b|2" becomes two rows.
		searchAdapter.setData(items.split(","));
		pop.showAsDropDown(search, 0, 0);
	}
	
	@ItemClick
	void categories(int position){
		if(position >= 0){
			if(mAdapter != null){
				mAdapter.setCurrentIndex(position);
				ParentCategory category = mAdapter.getItem(position);
				if(category != null)
					changeCategory(category);
			}
			categories.smoothScrollToPositionFromTop(position, 0, 300);
		}
	}
	
	/**
	 * Each selection builds a new AllCategoryItemFragment carrying the category under the
	 * "Category" argument and swaps it into the content container of the child fragment manager.
	 */
	private void changeCategory(ParentCategory category){
		if(category != null){
			FragmentManager mamanger = getChildFragmentManager();
			AllCategoryItemFragment fragment = new AllCategoryItemFragment();
			Bundle arg = new Bundle();
			arg.putSerializable("Category", category);
			fragment.setArguments(arg);
			FragmentTransaction transaction = null;
			try{
				transaction = mamanger.beginTransaction();
				transaction.replace(R.id.content, fragment);
				// Allowing state loss lets a category callback that arrives after the state is
				// saved still replace the fragment; any exception is printed and the old fragment
				// stays.
				transaction.commitAllowingStateLoss();
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding the fragment clears the search and closes the popup so suggestions do not stay
		// over another screen.
		if(hidden){
			search.setText("");
			searchAdapter.setData(null);
			if(pop != null)pop.dismiss();
		}
	}
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		Log.d(TAG, "Restore State");
		// A saved list is reused without a network call; otherwise the initial load from afterView
		// is repeated.
		if(savedInstanceState != null && savedInstanceState.containsKey(DATA_FLAG_CATEGORY)){
			try{
				// An unreadable saved list ends with mCategories null, which falls through to
				// a fresh request.
				mCategories = (ArrayList<ParentCategory>)savedInstanceState.getSerializable(DATA_FLAG_CATEGORY);
			}catch(Exception ex){
				ex.printStackTrace();
				mCategories = null;
			}
			
			if(mCategories != null){
				if(mAdapter == null){
					mAdapter = new CategoryAdsAdapter(mCategories,baseActivity);
					mAdapter.setCurrentIndex(0);
					categories.setAdapter(mAdapter);
				}else{
					mAdapter.setCurrentIndex(0);
					mAdapter.setData(mCategories);
					categories.setAdapter(mAdapter);
				}
				if(mCategories.size()>0){
					changeCategory(mCategories.get(0));
				}
			}else{
				mHttpCount.getAndSet(0);
				mHttpCount.getAndIncrement();
				initView();
				mCategoryBiz.getCategories();
				showProgress();
			}
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.d(TAG, "Store state");
		if(null != mCategories) {
			outState.putSerializable(DATA_FLAG_CATEGORY, mCategories);
		}
	}


	@Override  
    public void onResume() {  
        // Page start and end are reported in pairs with the same TAG, bracketing the time the
        // screen is visible.
        super.onResume();  
        MobclickAgent.onPageStart(TAG);
    }
    @Override   
    public void onPause() {  
        super.onPause();  
        MobclickAgent.onPageEnd(TAG);
    }
}
