/*
 * Shows the shop's category tree, fetched over the network, in a four-column grid of parent
 * categories that can expand to show the selected parent's children, and adds a keyword search box
 * with a suggestion popup. Loading runs loadData → MyVolley.getAllCategory → getAllCatrListener,
 * which stores parentData and calls initViewData to attach parentAdapter. Header clicks change the
 * shared selection state (currentParentIndex, currentLine, isShowAll, allNoShowing), which
 * parentAdapter reads on its next render, and child clicks post a CategoryTwo event on the
 * EventBus. Search text goes through requestKewWord to cb, whose answers come back in
 * objectCallBack to fill the popup or open the result list. cb is only assigned in
 * initSearchListView, so initViewWithActivity must run before any search is requested.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryTwo;
import com.weltedex.shop.bean.response.AllCategoryResp;
import com.weltedex.shop.bean.response.ChildrenCategory;
import com.weltedex.shop.bean.response.ParentCategory;
import com.weltedex.shop.business.CategoryBis;
import com.weltedex.shop.business.CategoryBis_;
import com.weltedex.shop.business.MyVolley;
import com.weltedex.shop.ui.CategoryItemListActivity_;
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
import external.eventbus.EventBus;
import external.views.ClearEditText;
import external.views.NetworkImageView;
import external.views.superGridView.GroupAdapter;
import external.views.superGridView.SuperHeaderGridView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public class AllCategoryFragment extends ReUseViewFragment implements BaseBusiness.ArrayListCallbackInterface,
		BaseBusiness.ObjectCallbackInterface, TextWatcher, View.OnClickListener {
	/**
	 * Also used as the page name passed to MobclickAgent in onResume and onPause.
	 */
	public static final String TAG = AllCategoryFragment.class.getSimpleName();
	/**
	 * Null until the first successful response and replaced on each later one; currentParentIndex
	 * and the adapter's cell arithmetic both index into it.
	 */
	ArrayList<ParentCategory> parentData;
	private SuperHeaderGridView superGridView;
 
	private ClearEditText search;
	private View ll_click_reload;
	/**
	 * Created in initSearchListView with this fragment as both of its callbacks.
	 */
	CategoryBis cb;
	/**
	 * Last keyword sent to cb; used as the item name when a full search result opens the list
	 * activity.
	 */
	private String currentKeyword;
	/**
	 * Created lazily by the first suggestion result and reused after that.
	 */
	private PopupWindow pop;
	private View searchLayout;
	private ListView searchListView;
	/**
	 * 搜索
	 */
	SearchResultListAdapter searchAdapter;
	/**
	 * 顶部自定义title
	 */
	TextView title;

	/**
	 * 是否是从首页过来的，如果是从首页过来的，就不使用搜索功能 即：屏蔽点击、搜索框
	 */
	public boolean isFromHome = false;

	/**
	 * Can be called before or after initView: the null checks cover views not yet found, and
	 * initView checks the flag itself.
	 */
	public void setIsFromHome() {
		isFromHome = true;
		if (search != null) {
			search.setVisibility(View.GONE);
		}
		if (isFromHome && titleLayout != null) {
			titleLayout.setVisibility(View.GONE);
		}

	}

	private View titleLayout;

	@Override
	public void initListener() {
		// header点击事件
		superGridView.setOnItemClickListener(new SuperHeaderGridView.OnItemClickListener() {

			@Override
			public void onGroupHeaderItemClick(int linePosition,
					int groupPosition) {
				// Header positions past the end of the parent list are ignored.
				final int len = parentData.size();
				if (groupPosition < len) {
					// Tapping the already selected parent toggles its expansion; allNoShowing
					// follows the collapsed state so the header highlight is dropped.
					if (currentParentIndex == groupPosition) {
						parentData.get(currentParentIndex).isShowAll = !parentData
								.get(currentParentIndex).isShowAll;
						if (!parentData.get(currentParentIndex).isShowAll) {
							allNoShowing = true;
						} else {
							allNoShowing = false;
						}
						parentAdapter.notifyDataSetChanged();

			
						// The first parent also posts the new-product event on every tap, whether
						// it expands or collapses.
						if(groupPosition==0){
							gotoNewProduct();
						}
					} else {	
						// A different parent collapses the old one and becomes the selection;
						// currentLine records its header row so only that row shows children.
						allNoShowing = false;
						currentLine = linePosition;
						// The new index is adopted only inside this range check on the previous
						// index.
						if (currentParentIndex >= 0 && currentParentIndex <len ) {
							parentData.get(currentParentIndex).isShowAll = false;
							currentParentIndex = groupPosition;
						}
						// The newly selected parent is expanded and the grid is re-rendered.
						if (currentParentIndex >= 0 && currentParentIndex <len ) {
							parentData.get(currentParentIndex).isShowAll = true;
							parentAdapter.notifyDataSetChanged();
							
							if(groupPosition==0){
								gotoNewProduct();
							}
						}

					}
				}
			}
			
		

			@Override
			public void onGroupFooterItemClick(int groupPosition) {
			}
			
			@Override
			public void onGroupChildItemClick(int groupPosition, int childPosition) {
				// 如果没有数据，则点击时不跳转
				if (parentData == null || parentData.size() <= 0) {
					return;
				} else {
					final int len = parentData.size();
					/**
					 * currentParentIndex 是当前点击的parent
					 * ，与parentData的元素个数相比能对上，如果没有对上，就不处理此事件
					 * childPosition是当前父包含的子的范围对比，如果超过了，也不处理
					 */
					if (currentParentIndex >= 0 && currentParentIndex < len ) {
						// Child taps always resolve against the selected parent, not against the
						// groupPosition argument.
						int parentItemIndexId=parentData.get(currentParentIndex).ItemIndexId;
						if (parentData.get(currentParentIndex) == null || parentData.get(currentParentIndex).Children == null) {
							return;
						} else {
							int childLen = parentData.get(currentParentIndex).Children
									.size();
							// Positions outside the selected parent's child list are ignored.
							if (childPosition < 0|| childPosition >= childLen) {
								return;
							} else {
								int childItemIndexId = parentData.get(
										currentParentIndex).Children
										.get(childPosition).ItemIndexId;
								//点击 list 中的 item ，就发送
								CategoryTwo cateTwo=new CategoryTwo();
								cateTwo.parentItemIndexId=parentItemIndexId;
								cateTwo.childItemIndexId=childItemIndexId;
								
								// The payload is attached with setObject to the CommonEvent
								// constant before posting.
								MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_CATEGORY_TWO_LEVEL;
								evt.setObject(cateTwo);
								EventBus.getDefault().post(evt);
							}
						}
					}
				}
			}
		});
	}
	/**
	 * Posts the new-product event with no payload through the inherited eventBus.
	 */
	public void gotoNewProduct(){
		MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_CATEGORY_NEW_PRODUCT_CLICK;
		eventBus.post(evt);
	}
	@Override
	public void initView(View view) {
		title = (TextView) view.findViewById(R.id.title);
		title.setText(R.string.allc_ategories);
		superGridView = (SuperHeaderGridView) view
				.findViewById(R.id.superGridView);
		// Four columns to match the four cells built in each header view.
		superGridView.setNumColumns(4);
		titleLayout = view.findViewById(R.id.titleLayout);
		// Covers setIsFromHome having been called before the view existed.
		if (isFromHome) {
			titleLayout.setVisibility(View.GONE);
		}
		search = (ClearEditText) view.findViewById(R.id.search);
		search.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter on key-down runs a full search rather than a suggestion lookup; returning
				// false leaves the key to the edit text's normal handling.
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					String value = search.getText().toString();
					requestKewWord(value, false);
				}
				return false;
			}
		});
		if (isFromHome) {
			search.setVisibility(View.GONE);
		}
		// Every edit reaches afterTextChanged, which requests suggestions.
		search.addTextChangedListener(this);

		ll_click_reload = view.findViewById(R.id.ll_click_reload);
		// The reload row is shown by the error listener and retries loadData when tapped.
		ll_click_reload.setOnClickListener(this);
	}

	/**
	 * Starts at 0 so the first parent is selected; the adapter treats -1 as no selection.
	 */
	private int currentParentIndex = 0;
	/**
	 * Header row of the selected parent; the line-based adapter methods show children only under
	 * this row.
	 */
	private int currentLine = 0;

	@Override
	public void initViewWithActivity() {
		initSearchListView();
	}

	private void initSearchListView() {
		// Inflated without a parent because it becomes the popup's content.
		searchLayout = LayoutInflater.from(baseActivity).inflate(
				R.layout.item_listview, null);
		searchListView = (ListView) searchLayout.findViewById(R.id.mListView);

		searchAdapter = SearchResultListAdapter_.getInstance_(baseActivity);
		searchListView.setAdapter(searchAdapter);
		searchListView.setOnItemClickListener(searchOnItemListener);

		// Both callback interfaces point back here, so search answers arrive in objectCallBack.
		cb = CategoryBis_.getInstance_(baseActivity);
		cb.setObjectCallbackInterface(this);
		cb.setArrayListCallbackInterface(this);
	}

	/**
	 * Ignored when opened from home; isAuto picks a suggestion lookup or a full search, both
	 * answered through objectCallBack.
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

	public AdapterView.OnItemClickListener searchOnItemListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Only the text before the first '|' is searched, e.g. "shoes|12" searches "shoes".
			String keyword = searchAdapter.getItem(position).split("\\|")[0];
			requestKewWord(keyword, false);

		}
	};

	@Override
	public int setContentView() {
		return R.layout.fragment_all_category;
	}

	@Override
	public void loadData() {
		
			// Success goes to getAllCatrListener and failure to getErrorListener; the reload click
			// calls this again.
			MyVolley.getAllCategory(baseActivity, getAllCatrListener(),
					getErrorListener(), AllCategoryFragment.this);
		
		
	}

	public Response.Listener<AllCategoryResp> getAllCatrListener() {
		return new Response.Listener<AllCategoryResp>() {
			@Override
			public void onResponse(AllCategoryResp response) {
				// A null response or null InnerData keeps the old data and leaves the reload row
				// as it was.
				if (response != null && response.InnerData != null) {
					parentData = response.InnerData;
					initViewData();
					ll_click_reload.setVisibility(View.GONE);
				}
			}
		};
	}

	@Override
	public Response.ErrorListener getErrorListener() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Clears the loading flag, hides the activity's progress bar and shows the reload
				// row.
				isLoadIngData = false;
				baseActivity.progressBar.cancel();
				ll_click_reload.setVisibility(View.VISIBLE);
			}
		};
	}

	public void initViewData() {
		// An empty or missing list clears the grid; otherwise parents are wrapped first and then
		// the adapter is attached.
		if (parentData == null || parentData.size() == 0) {
			superGridView.removeAllViews();
		} else {
			addAllcategory();
			superGridView.setAdapter(parentAdapter);
		}
	}

	/**
	 * 从第二个父分类开始，将父分类自身加入到它的子分类中
	 */
	private void addAllcategory() {
		// Each parent from index 1 on is passed to its own addParentToChildCategory; the first
		// parent is left unchanged.
		if (parentData != null || parentData.size() > 0) {
			for (int i = 0; i < parentData.size(); i++) {
				/**
				 * 1.避免从第一高开始遍历 2. 从很二个开始包装
				 */
				if (i != 0) {
					ParentCategory parentItem = parentData.get(i);
					parentItem.addParentToChildCategory(parentItem);
				}
			}
		}
	}

	/**
	 * Groups are the parents; it reads the fragment's parentData and selection fields on each call
	 * instead of holding its own data.
	 */
	private GroupAdapter parentAdapter = new GroupAdapter() {

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public View getGroupHeaderView(final int groupPosition,
				LayoutInflater inflater) {
			// A new header view is inflated on each call; no view is recycled.
			View view = inflater.inflate(R.layout.item_line_super_grid_view,
					null);
			RelativeLayout lineOne = (RelativeLayout) view
					.findViewById(R.id.lineOne);
			// Tagged with the cell's parent index, e.g. groupPosition 2 gives 8.
			lineOne.setTag(groupPosition * 4);
			TextView textOne = (TextView) view.findViewById(R.id.textOne);
			ImageView imageStateOne = (ImageView) view
					.findViewById(R.id.imageStateOne);
			// 给选中的iteem一个特殊的刚变颜色

			if (currentParentIndex == (groupPosition) && !allNoShowing) {
				lineOne.setBackgroundResource(R.drawable.bg_text_rect_green_no_solod);
				textOne.setTextColor(getActivity().getResources().getColor(
						R.color.green));
			}
			RelativeLayout lineTwo = (RelativeLayout) view
					.findViewById(R.id.lineTwo);
			lineTwo.setTag(groupPosition * 4 + 1);
			TextView textTwo = (TextView) view.findViewById(R.id.textTwo);
			ImageView imageStateTwo = (ImageView) view
					.findViewById(R.id.imageStateTwo);

			// 给选中的iteem一个特殊的刚变颜色
			if (currentParentIndex == (groupPosition + 1) && !allNoShowing) {
				lineTwo.setBackgroundResource(R.drawable.bg_text_rect_green_no_solod);
				textTwo.setTextColor(getActivity().getResources().getColor(
						R.color.green));
			}
			RelativeLayout lineThree = (RelativeLayout) view
					.findViewById(R.id.lineThree);
			lineThree.setTag(groupPosition + 2);
			TextView textThree = (TextView) view.findViewById(R.id.textThree);
			ImageView imageStateThree = (ImageView) view
					.findViewById(R.id.imageStateThree);

			// 给选中的iteem一个特殊的刚变颜色
			if (currentParentIndex == (groupPosition + 2) && !allNoShowing) {
				lineThree
						.setBackgroundResource(R.drawable.bg_text_rect_green_no_solod);
				textThree.setTextColor(getActivity().getResources().getColor(
						R.color.green));
			}
			RelativeLayout lineFour = (RelativeLayout) view
					.findViewById(R.id.lineFour);
			lineFour.setTag(groupPosition * 4 + 3);
			TextView textFour = (TextView) view.findViewById(R.id.textFour);
			ImageView imageStateFour = (ImageView) view
					.findViewById(R.id.imageStateFour);

			// 给选中的iteem一个特殊的刚变颜色
			if (currentParentIndex == (groupPosition + 3) && !allNoShowing) {
				lineFour.setBackgroundResource(R.drawable.bg_text_rect_green_no_solod);

				textFour.setTextColor(getActivity().getResources().getColor(
						R.color.green));
			}

			// 数据初始化 首部
			int groupIndex = groupPosition / 4;
			// 用来控制索引超出边界
			if (parentData != null) {
				int len = parentData.size();
				if (groupIndex < len) {
					ParentCategory itemOne = parentData.get(groupIndex * 4);
					initSuperGridViewLineItemView(textOne, imageStateOne,
							itemOne);

				}
				if (groupIndex * 4 + 1 < len) {
					ParentCategory itemTwo = parentData.get(groupIndex * 4 + 1);
					initSuperGridViewLineItemView(textTwo, imageStateTwo,
							itemTwo);
				}

				if (groupIndex * 4 + 2 < len) {
					ParentCategory itemThree = parentData
							.get(groupIndex * 4 + 2);
					initSuperGridViewLineItemView(textThree, imageStateThree,
							itemThree);
				}

				if (groupIndex * 4 + 3 < len) {
					ParentCategory iteFour = parentData.get(groupIndex * 4 + 3);
					initSuperGridViewLineItemView(textFour, imageStateFour,
							iteFour);
				}

			}

			return view;
		}

		@Override
		public View getGroupFooterView(int groupPosition, LayoutInflater inflater) {
			return null;
		}

		@Override
		public int getGroupCount() {
			// One group per parent; zero before data arrives.
			return parentData != null ? parentData.size() : 0;
		}

		@Override
		public int getChildCount(int groupPosition) {
			// Children are counted only for the selected parent and only while its isShowAll is
			// set, e.g. an expanded parent with 5 children gives 5 and a collapsed one 0.
			if (currentParentIndex == -1) {
				return 0;
			}
			int size = (parentData == null
					|| parentData.size() <= currentParentIndex || currentParentIndex < 0
					|| parentData.get(currentParentIndex).Children == null) ? 0
					: parentData.get(currentParentIndex).Children.size();
			// 允许显示或者不显示Children，当前点击子条目,点击时收缩列表，不显示
			boolean shuldShowAll = (parentData == null
					|| parentData.size() <= currentParentIndex || currentParentIndex < 0 || !parentData
					.get(currentParentIndex).isShowAll) ? false : true;
			if (shuldShowAll) {
				return size;
			} else {
				return 0;
			}

		}

		@Override
		public View getGroupChildView(final int groupPosition,
				final int childPosition, LayoutInflater inflater) {
			View childView = inflater.inflate(
					R.layout.item_super_grid_view_child_view, null);
			// Children always come from the selected parent, whatever groupPosition is.
			ArrayList<ChildrenCategory> Children = parentData
					.get(currentParentIndex).Children;
			ChildrenCategory childItem = Children.get(childPosition);
			NetworkImageView childImage = (NetworkImageView) childView
					.findViewById(R.id.childImage);
			TextView childName = (TextView) childView
					.findViewById(R.id.childName);
			childName.setText(childItem.Name);

			// The entry added by addParentToChildCategory shows a fixed icon; others load Icon
			// through Utils.getImageUrl with a placeholder, and an empty Icon leaves the image
			// unset.
			if (childItem.isAllChildCategory) {
				childImage.setBackgroundResource(R.drawable.category_all);
			} else {
				if (!TextUtils.isEmpty(childItem.Icon)) {
					childImage.loadImage(Utils.getImageUrl(childItem.Icon),
							R.drawable.bg_placeholder_weltedex);
				}
			}

			return childView;
		}

		@Override
		public int getChildCount(int linePostion, int groupPosition) {
			if (currentParentIndex == -1) {
				return 0;
			}
			int size = 0;
			boolean inCurrentLine = false;
			if (currentParentIndex != -1 && currentLine == linePostion) {
				inCurrentLine = true;
			}
			if (inCurrentLine) {

				size = (parentData == null
						|| parentData.size() <= currentParentIndex
						|| currentParentIndex < 0 || parentData
						.get(currentParentIndex).Children == null) ? 0
						: parentData.get(currentParentIndex).Children.size();
				// 允许显示或者不显示Children，当前点击子条目,点击时收缩列表，不显示
				boolean shuldShowAll = (parentData == null
						|| parentData.size() <= currentParentIndex
						|| currentParentIndex < 0 || !parentData.get(
						currentParentIndex).isShowAll) ? false : true;
				if (shuldShowAll) {
					return size;
				} else {
					return 0;
				}
			} else {
				return 0;
			}

		}

		@Override
		public View getGroupChildView(final int linePostion,
				final int groupPosition, final int childPosition,
				LayoutInflater inflater) {
			// Returns null outside the current line, where the matching getChildCount reports zero
			// children.
			View childView = null;
			boolean inCurrentLine = false;
			if (currentParentIndex != -1 && currentLine == linePostion) {
				inCurrentLine = true;
			}
			if (inCurrentLine) {
				childView = inflater.inflate(
						R.layout.item_super_grid_view_child_view, null);
				ArrayList<ChildrenCategory> Children = parentData.get(
						currentParentIndex).Children;
				ChildrenCategory childItem = Children.get(childPosition);
				NetworkImageView childImage = (NetworkImageView) childView
						.findViewById(R.id.childImage);
				TextView childName = (TextView) childView
						.findViewById(R.id.childName);
				childName.setText(childItem.Name);
				if (childItem.isAllChildCategory) {
					childImage.setBackgroundResource(R.drawable.category_all);
				} else {

					if (!TextUtils.isEmpty(childItem.Icon)) {
						childImage.loadImage(
								Utils.getImageUrl(childItem.Icon),
								R.drawable.bg_placeholder_weltedex);
					}
				}

			}
			return childView;
		}

	};

	/**
	 * True after the selected parent is collapsed; it suppresses the header highlight until
	 * another tap.
	 */
	private boolean allNoShowing = false;

	/**
	 * 初始化一个条目的文字和标签图标
	 */
	private void initSuperGridViewLineItemView(TextView textOne,
			ImageView imageState, ParentCategory itemOne) {
		// Tags are compared ignoring case; a later match overrides an earlier one and an unknown
		// tag leaves the image as it is.
		textOne.setText(itemOne.Name);
		// 比较大小写 的 标签 ，决定UI探夹的状态
		if (Utils.compareIgCase(itemOne.CategoryTag, "hotTag")) {
			imageState.setImageResource(R.drawable.ico_taghot);
		}
		if (Utils.compareIgCase(itemOne.CategoryTag, "newTag")) {
			imageState.setImageResource(R.drawable.ico_tagnew);
		}
		if (Utils.compareIgCase(itemOne.CategoryTag, "saleTag")) {
			imageState.setImageResource(R.drawable.ico_tagsale);
		}
	}

	/**
	 * Bound to the main looper so the posted callbacks run on the UI thread.
	 */
	private Handler myHandler = new Handler(Looper.getMainLooper());

	@UiThread
	@Override
	public void objectCallBack(final int type, final BaseObject t) {
		// The callback's work is posted to the handler and runs after the current main-thread
		// message.
		myHandler.post(new Runnable() {

			@Override
			public void run() {
				// Type 0 carries comma-separated suggestions, shown only while the fragment is
				// resumed.
				if (type == 0 && t != null) {
					BaseString s = (BaseString) t;
					// 页面可见时才显示联想结果
					if (isShowing) {
						showPopWindow(s.value);
					}
				} else if (type == 1 && t != null) {
					// Type 1 closes the popup, then opens the list activity with the last keyword
					// and the raw result string as JSON.
					BaseString s = (BaseString) t;
					if (pop != null) {
						pop.dismiss();
					}
					CategoryItemListActivity_.intent(baseActivity)
							.itemName(currentKeyword).jsonStr(s.value).start();
					refreshUI();
				} else if (t == null) {
					searchAdapter.setData(null);
					if (pop != null) {
						pop.dismiss();
					}
				}
			}
		});
	}

	private void showPopWindow(String items) {
		// Non-focusable so the search box keeps the keyboard; the background drawable together
		// with outside touchability lets taps outside close it.
		if (pop == null) {
			pop = new PopupWindow(searchLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
					false);
			pop.setBackgroundDrawable(new BitmapDrawable());
			pop.setOutsideTouchable(true);
			pop.setFocusable(false);
		}
		if (!pop.isShowing()) {

			// The input method mode is only set while the popup is hidden, since it applies when
			// the popup is next shown.
			pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		}
		// Each comma-separated value becomes one row, and the popup drops down under the search
		// box.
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
		// Ignored while the fragment is not resumed.
		if (isShowing == true) {
			String value = search.getText().toString();
			// This one keyword, in any case, shows the channel id in a toast instead of searching.
			if (!TextUtils.isEmpty(value)
					&& Utils.compareIgCase(value, "-showmethechannel")) {
				showToastLong(Utils.getChannelId());
				return;
			}
			// Any other text, including empty text, is sent as a suggestion request.
			requestKewWord(value, true);
		}
	}

	public boolean isShowing = false;

	@Override
	public void onResume() {
		super.onResume();
		// Lets suggestions and text changes be handled again.
		isShowing = true;
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clears the search box before the flag is reset, then closes any open suggestions.
		search.setText("");
		isShowing = false;
		// 页面不显示时收起Poup
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
		}
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onClick(View v) {
		// The click is reported to the tracing agent before it is handled.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// Only the reload row is handled; it asks for the category list again.
		case R.id.ll_click_reload:
			loadData();
			break;
		default:
			break;
		}
	}

}
