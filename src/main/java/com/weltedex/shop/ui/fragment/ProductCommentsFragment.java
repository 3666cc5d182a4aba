/*
 * Shows a product's comments in a list that pages in more from the footer. setProductInfo stores
 * the product and its total comment count and seeds the adapter with the comments carried inside
 * the product. A footer pull asks the comment business object for the next page, and arrayCallBack
 * appends each returned page. updateUi runs from both setProductInfo and onActivityCreated and
 * acts only once the hosting activity and the product are both set.
 */
package com.weltedex.shop.ui.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ProductComment;
import com.weltedex.shop.bean.ProductInfo;
import com.weltedex.shop.business.ProductCommentBis;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.adapter.ProductCommenListAdapter;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseBusiness;
import external.base.BaseFragment;
import external.base.BaseObject;
import external.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_product_comment)
public class ProductCommentsFragment extends BaseFragment implements BaseBusiness.ArrayListCallbackInterface,
		PullToRefreshView.OnFooterRefreshListener {

	@Bean
	ProductCommenListAdapter adapter;
	@ViewById
	PullToRefreshView pullToRefresh;
	@ViewById
	ListView mListView;
	@Bean
	ProductCommentBis bis;
	private int total;
	/**
	 * The first footer request asks for page 2, because the opening comments come from
	 * pInfo.CommentList rather than from a request.
	 */
	private int page = 2;
	private ProductInfo pInfo;
	@Bean
	UserUtils userUtils;
	public static final String TAG = ProductCommentsFragment.class.getSimpleName();

	public void setProductInfo(ProductInfo pInfo) {
		this.pInfo = pInfo;
		total = pInfo.CommentCount;
		updateUi();
	}

	private void updateUi() {
		if (baseActivity != null && pInfo != null) {

			adapter.addData(pInfo.CommentList);

			pullToRefresh.isAllowDisplayFooter(hasNext());
		}
	}

	private boolean hasNext() {
		// The footer stays available until the adapter count equals the total exactly, e.g. total
		// 25 with 10 shown keeps it on.
		return adapter.getCount() != total;
	}

	@AfterViews
	void init() {
		bis.setArrayListCallbackInterface(this);

		pullToRefresh.isAllowDisplayHeader(false);
		pullToRefresh.isAllowDisplayFooter(true);
		pullToRefresh.setOnFooterRefreshListener(this);
		mListView.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		updateUi();
	}

	@Override
	@UiThread
	public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {
		// Completed before the data check so the footer spinner stops even when a page comes back
		// null or empty.
		pullToRefresh.onFooterRefreshComplete();
		if (arrayList != null && arrayList.size() > 0) {
			// Advances only on a non-empty page, so an empty result leaves page unchanged and the
			// next pull asks for the same page again.
			page++;
			// The cast relies on the business object returning an ArrayList of ProductComment.
			ArrayList<ProductComment> data = (ArrayList<ProductComment>) arrayList;
			adapter.addData(data);
			pullToRefresh.isAllowDisplayFooter(hasNext());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Needs setProductInfo to have run first, since it reads pInfo.ItemInfoId.
		bis.load(pInfo.ItemInfoId, page);
	}
}
