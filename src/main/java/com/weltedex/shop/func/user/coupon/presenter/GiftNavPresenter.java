/*
 * Shows gift items in a RecyclerView laid out as sections, each starting with a title row and
 * followed by rows of up to two items, and keeps a TabLayout with one tab per section in step with
 * it. onInit sets up the optional heading, the list and a scroll listener, then requests the data.
 * The response handler fills the shared fields: giftData holds the raw sections and list holds the
 * flattened rows. Scrolling selects the tab for the first visible row, and tapping a tab scrolls
 * its title row to the top.
 */
package com.weltedex.shop.func.user.coupon.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.bean.GiftData;
import com.weltedex.shop.bean.GiftTabBean;
import com.weltedex.shop.func.user.coupon.adapter.GiftAdapter;
import com.weltedex.shop.func.user.coupon.view.GiftNavActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.TabUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftNavPresenter extends MvpPresenter<GiftNavActivity> {

    public GiftNavPresenter(GiftNavActivity view) {
        super(view);
    }

    List<GiftTabBean> list;
    GiftAdapter adapter;
    GiftData giftData;

    public void onInit() {
        // An empty or absent extra hides the heading view entirely.
        String name = getView().getIntent().getStringExtra("extra_data");
        if (TextUtils.isEmpty(name)) {
            getView().tvActivity.setVisibility(View.GONE);
        } else {
            getView().tvActivity.setVisibility(View.VISIBLE);
            getView().tvActivity.setText(name);
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        getView().recyclerView.setLayoutManager(layoutManager);
        adapter = new GiftAdapter(getActivity());
        getView().recyclerView.setAdapter(adapter);

        getView().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Tab sync runs only on an actual vertical move, so callbacks with dy of 0 do not
                // change the selected tab.
                if (Math.abs(dy) > 0) {
                    int index = getTabPosition(list.get(layoutManager.findFirstVisibleItemPosition()).Title.Text);
                    getView().tabLayout.getTabAt(index).select();
                }
            }
        });

        getData();
    }

    /**
     * Returns the index in the flattened rows of the first row whose title matches. That is the
     * section's title row, because it is added before its item rows. Returns 0 when nothing
     * matches.
     */
    private int getPosition(String title) {

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).Title.Text.equals(title)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Maps a section title to its index in giftData.List, which matches tab order because tabs are
     * added in that order. Returns 0 when nothing matches, and duplicate titles resolve to the
     * first.
     */
    private int getTabPosition(String title) {

        for (int i = 0; i < giftData.List.size(); i++) {
            if (giftData.List.get(i).Title.Text.equals(title)) {
                return i;
            }
        }
        return 0;
    }

    //礼品集合
    private void getData() {

        ApiFacory.getApi().GiftCouponUseSuccessPageItems(new ProgressSubscriber(getView()) {
            @Override
            public void next(HttpResult httpResult) {
                giftData = GsonUtils.jsonToObject(httpResult.getData().toString(), GiftData.class);

                if (giftData != null && giftData.List != null && giftData.List.size() > 0) {
                    getView().llTab.setVisibility(View.VISIBLE);
                    // Existing tabs are removed and the row list is rebuilt, so a repeated
                    // response replaces the old sections instead of appending to them.
                    getView().tabLayout.removeAllTabs();
                    list = new ArrayList<>();

                    for (GiftTabBean item : giftData.List) {
                        getView().tabLayout.addTab(getView().tabLayout.newTab().setText(item.Title.Text));

                        GiftTabBean tab = new GiftTabBean();
                        tab.Title = item.Title;
                        tab.showTitle = true;
                        list.add(tab);

                        // 每两个商品一行
                        for (int i = 0; i < item.Items.size(); ) {

                            tab = new GiftTabBean();
                            tab.Title = item.Title;
                            // Each pass takes the next two items, or just one at the tail. With 5
                            // items the slices are [0,2), [2,4) and [4,5), giving three item rows
                            // after the title row.
                            int count = i + 2;
                            if (count > item.Items.size()) {
                                count = item.Items.size();
                            }
                            tab.Items = item.Items.subList(i, count);
                            list.add(tab);
                            i = count;
                        }
                        // Marks the last row of the section, which is the title row itself when
                        // the section has no items.
                        list.get(list.size() - 1).isEnd = true;
                    }

                    List<View> views = TabUtils.initLayout(getView().tabLayout);

                    adapter.updateData(list);

                    // Tab views are paired with sections by index and tagged with the section
                    // title, which the click handler resolves through getPosition.
                    for (int i = 0; i < views.size(); i++) {
                        View view = views.get(i);
                        view.setTag(giftData.List.get(i).Title.Text);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Scroll state 0 is RecyclerView's idle state, so a tab tap during
                                // a scroll or fling is ignored. An offset of 0 puts the section's
                                // title row at the top.
                                if (getView().recyclerView.getScrollState() == 0) {
                                    ((LinearLayoutManager) getView().recyclerView.getLayoutManager()).scrollToPositionWithOffset(getPosition(v.getTag().toString()), 0);
                                }
                            }
                        });
                    }
                }
            }
        });
    }


}
