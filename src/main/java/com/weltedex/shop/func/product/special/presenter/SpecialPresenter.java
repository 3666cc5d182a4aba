/*
 * Loads a special page and its share info, turns the page into rows for ShelvesAdapter, and keeps
 * a pinned tab bar in step with the scroll. onInit sets up a retry button, hides the share icon
 * and the pinned bar, and starts both requests. When the page arrives, updateUI builds the row
 * list and attaches a scroll listener. The listener shows the pinned bar below the first row and
 * selects the tab whose title matches the topmost row. Tab clicks on either tab strip end in
 * scrollToPosition, which finds the first row carrying that title. Section titles are the only
 * link between tabs and rows.
 */
package com.weltedex.shop.func.product.special.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.weltedex.shop.bean.ShelvesBean;
import com.weltedex.shop.bean.SpecialBean;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.func.product.special.adapter.ShelvesAdapter;
import com.weltedex.shop.func.product.special.view.SpecialActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.share.ShareInfo;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.TabUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialPresenter extends MvpPresenter<SpecialActivity> {

    ShelvesAdapter shelvesAdapter;
    /**
     * Used both as the scroll offset that places a section under the pinned bar and as the limit
     * for treating a picture row as already under that bar.
     */
    int tabHeight = DensityUtils.dp2px(35.1);/* listitem 和tablayout的高度*/
    /**
     * Stays null until the share request parses. showShare passes it on as it is.
     */
    ShareInfo shareBean;

    public SpecialPresenter(SpecialActivity view) {
        super(view);
    }

    @Override
    public void onInit() {
        // On retry, the loading page is shown and both requests start again.
        getView().statePageView.errorView.button.setVisibility(View.VISIBLE);
        getView().statePageView.errorView.button.setText("重新加载");
        getView().statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().statePageView.showLoadingPage();
                getSpecialData();
                getShareInfo();
            }
        });

        // The share icon stays hidden until getShareInfo finds a share form. The pinned tab bar
        // stays hidden until the list scrolls past its first row.
        getView().toolbarShape.setVisibility(View.GONE);
        getView().tabView.setVisibility(View.GONE);
        getView().tvCount.setText(ConfigManager.getCartNum());
        getSpecialData();
        getShareInfo();
    }

    //分享
    public void showShare() {
        getView().getUmengManagerService().showShare(getView(), shareBean);
    }

    private void getShareInfo() {
        // The request is made for the activity's url. The share icon appears only when at least
        // one of the three share forms is present.
        getView().addSubscription(ApiFacory.getApi().getShareInfo(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                if (result.getData() != null) {
                    shareBean = GsonUtils.jsonToObject(result.getData().toString(), ShareInfo.class);
                    if (shareBean != null && (shareBean.H5ShareInfo != null || shareBean.MiniProShareInfo != null || shareBean.ImageShareInfo != null)) {
                        getView().toolbarShape.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, getView().url));
    }

    private void getSpecialData() {
        // The request is made for the activity's code. Missing data or a failed parse shows the
        // empty page, and an error shows the error page with its retry button.
        getView().addSubscription(ApiFacory.getApi().getSpecialData(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                if (result.getData() != null) {
                    SpecialBean bean = GsonUtils.jsonToObject(result.getData().toString(), SpecialBean.class);
                    if (bean != null) {
                        updateUI(bean);
                        getView().statePageView.showSucceePage();
                    } else {
                        getView().statePageView.showEmptyPage();
                    }
                } else {
                    getView().statePageView.showEmptyPage();
                }
            }

            @Override
            public void error(int errorCode, String message, HttpResult bean) {
                super.error(errorCode, message, bean);
                getView().statePageView.showErrorPage();
            }
        }, getView().code));
    }

    private void updateUI(SpecialBean bean) {
        // Rows are built in order: the page banner, an optional tab row, then, for each shelf, its
        // banner, its image, and its goods split into pairs.
        getView().setToolbarTitle(bean.Title);
        List<ShelvesBean> list = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The page banner row carries no Title, so scrolling over it never selects a tab.
        if (bean.HeaderBanners != null && bean.HeaderBanners.size() > 0) {//头部图片
            ShelvesBean beanNew = new ShelvesBean();
            beanNew.HeaderBanners = bean.HeaderBanners;
            beanNew.itemType = ShelvesAdapter.TYPE_PIC;
            list.add(beanNew);
        }
        if (bean.Shelves != null && bean.Shelves.size() > 0) {
            // SliderType 1 adds one tab row, titled in shelf order. This reads Title.Text from
            // every shelf.
            if (bean.SliderType == 1) {//选项卡
                for (ShelvesBean _bean : bean.Shelves) {
                    titles.add(_bean.Title.Text);
                }
                ShelvesBean beanNew = new ShelvesBean();
                beanNew.titles = titles;
                beanNew.itemType = ShelvesAdapter.TYPE_TAB;
                list.add(beanNew);
            }
            for (ShelvesBean _bean : bean.Shelves) {
                if (_bean.HeaderBanners != null && _bean.HeaderBanners.size() > 0) {//图片
                    ShelvesBean beanNew = new ShelvesBean();
                    beanNew.HeaderBanners = _bean.HeaderBanners;
                    // Banner and goods rows copy the shelf's Title so that scroll tracking and tab
                    // jumps can find their section. Image rows do not copy it.
                    beanNew.Title = _bean.Title;
                    beanNew.itemType = ShelvesAdapter.TYPE_PIC;
                    list.add(beanNew);
                }

                // Only CombinationChartType 1 produces an image row.
                if (_bean.CombinationChartActivityViewModel != null && _bean.CombinationChartType == 1) {//图文
                    ShelvesBean beanNew = new ShelvesBean();
                    beanNew.CombinationChartActivityViewModel = _bean.CombinationChartActivityViewModel;
                    beanNew.itemType = ShelvesAdapter.TYPE_IMAGE;
                    list.add(beanNew);
                }

                if (_bean.Items != null && _bean.Items.size() > 0) {//商品
                    // For example, 5 items become rows [0,2), [2,4) and [4,5), the last holding
                    // one item. Each row holds a subList view of the shelf's list.
                    for (int i = 0; i < _bean.Items.size(); ) {
                        ShelvesBean beanNew = new ShelvesBean();
                        int end = i + 2 > _bean.Items.size() ? _bean.Items.size() : i + 2;
                        beanNew.Items = _bean.Items.subList(i, end);
                        beanNew.itemType = ShelvesAdapter.TYPE_GOODS;
                        beanNew.Title = _bean.Title;
                        list.add(beanNew);
                        i = i + 2;
                    }
                }


            }
        }

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        getView().rvSpecial.setLayoutManager(layoutManager);
        shelvesAdapter = new ShelvesAdapter(getActivity());
        shelvesAdapter.updateData(list);
        getView().rvSpecial.setAdapter(shelvesAdapter);
        getView().rvSpecial.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the pinned bar is shown if the first visible row is past
                // row 0 and hidden at the top. This applies only when the page has tabs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (titles.size() > 0) {
                        int position = layoutManager.findFirstVisibleItemPosition();
                        if (position > 0) {
                            getView().tabView.setVisibility(View.VISIBLE);
                        } else {
                            getView().tabView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (titles.size() > 0) {
                    int position = layoutManager.findFirstVisibleItemPosition();
                    if (position > 0) {
                        getView().tabView.setVisibility(View.VISIBLE);
                    } else {
                        getView().tabView.setVisibility(View.GONE);
                    }
                    // During a vertical scroll the section is taken from the first visible row. If
                    // the next row is a picture row whose top is already within tabHeight of the
                    // top, that row is used instead. The last two rows skip this check. The
                    // matching tab is then selected on both tab strips.
                    if (Math.abs(dy) > 0) {
                        ShelvesBean shelvesBean = list.get(position);
                        if (position < list.size() - 2) {
                            //判断时否是图片并还在屏幕上
                            ShelvesBean bean = list.get(position + 1);
                            if ((bean.itemType == ShelvesAdapter.TYPE_PIC) && (layoutManager.findViewByPosition(position + 1).getTop() < tabHeight)) {
                                shelvesBean = list.get(position + 1);
                            }
                        }
                        if (shelvesBean.Title != null) {
                            int index = getPosition(titles, shelvesBean.Title.Text);
                            shelvesAdapter.tabLayout.getTabAt(index).select();
                            getView().tabLayout.getTabAt(index).select();
                        }
                    }
                }
            }
        });

        // The pinned bar gets the same titles. Its clicks act only while it is visible and the
        // list is idle: they sync the in-list tab row and then scroll.
        if (titles.size() > 0) {
            for (String name : titles) {
                getView().tabLayout.addTab(getView().tabLayout.newTab().setText(name));
            }
            List<View> tabViews = TabUtils.initLayout(getView().tabLayout);
            for (int i = 0; i < tabViews.size(); i++) {
                View view = tabViews.get(i);
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((getView().tabView.getVisibility() == View.VISIBLE) && (RecyclerView.SCROLL_STATE_IDLE == getView().rvSpecial.getScrollState())) {
                            int position = Integer.valueOf(v.getTag().toString());
                            shelvesAdapter.tabLayout.getTabAt(position).select();
                            scrollToPosition(getView().tabLayout.getTabAt(position));
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the first index whose title is equal, or 0 if none matches, so duplicate titles
     * always map to the first one.
     */
    private int getPosition(List<String> titles, String title) {
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).equals(title)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Places the matching row tabHeight pixels below the top, just under the pinned bar, which is
     * about 105px at density 3.
     */
    public void scrollToPosition(TabLayout.Tab tab) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getView().rvSpecial.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(getPosition(tab.getText().toString()), tabHeight);
    }

    /**
     * Returns the first adapter row with a non-empty title equal to the tab, or 0 (the top) if
     * none. That is the shelf's banner row if it has one, otherwise its first goods row.
     */
    private int getPosition(String tab) {
        for (int i = 0; i < shelvesAdapter.getItemCount(); i++) {
            if (shelvesAdapter.getItem(i).Title != null) {
                String title = shelvesAdapter.getItem(i).Title.Text;
                if (!TextUtils.isEmpty(title) && title.equals(tab)) {
                    return i;
                }
            }
        }
        return 0;
    }


}
