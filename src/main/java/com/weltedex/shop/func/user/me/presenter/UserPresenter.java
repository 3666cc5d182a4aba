/*
 * Drives the "me" screen: it sets up pull-to-refresh, a two-column product grid and a toolbar that
 * fades in on scroll, then fills the shared MeAdapter from five independent API calls. A refresh
 * reloads user info, level, advert banners and service areas, and restarts the paged product list
 * at page 1. Load-more asks for the page after pageNo. pageNo changes only when a page arrives, so
 * a failed request leaves it unchanged and the next load-more retries the same page. onInit must
 * run before any loader, because every callback writes to the adapter it creates.
 */
package com.weltedex.shop.func.user.me.presenter;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.weltedex.shop.bean.AdvertListData;
import com.weltedex.shop.bean.AreaListData;
import com.weltedex.shop.bean.LevelBean;
import com.weltedex.shop.bean.ProductPageData;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.db.ProductBean;
import com.weltedex.shop.func.user.me.adapter.MeAdapter;
import com.weltedex.shop.func.user.me.view.UserFragment;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class UserPresenter extends MvpPresenter<UserFragment> {

    /**
     * Products gathered across pages. Page 1 replaces it with the reply's list, and later pages
     * append to that same list object.
     */
    List<ProductBean> list;
    public MeAdapter adapter;
    /**
     * Last page that arrived successfully, not the last one requested.
     */
    public int pageNo = 1;
    /**
     * Running scroll offset. It goes negative as the list scrolls down, so only its absolute value
     * is used.
     */
    public int totalDy = 0;

    public UserPresenter(UserFragment view) {
        super(view);
    }

    public void onInit() {
        // Below API 23 the refresh layout is pushed under the status bar with a top margin; from
        // 23 up a top padding is used instead.
        if (Build.VERSION.SDK_INT < 23) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getView().smartRefreshLayout.getLayoutParams();
            layoutParams.topMargin = ScreenUtils.getStatusBarHeight();
            getView().smartRefreshLayout.setLayoutParams(layoutParams);
        } else {
            getView().smartRefreshLayout.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }
        getView().toolbar.setVisibility(View.GONE);

        // Load-more stays off until a product page reports that more pages exist.
        getView().smartRefreshLayout.setEnableLoadMore(false);
        getView().smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadInfo();
                loadLevel();
                getLike(1);
                getAdvert();
                loadService();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                int page = pageNo + 1;
                getLike(page);
            }
        });

        adapter = new MeAdapter(getActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 fills both columns, and every other item takes one column, giving a
                // full-width header above a two-column grid.
                if (position == 0) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        getView().recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) getView().recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        getView().recyclerView.setAdapter(adapter);

        getView().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy -= dy;
                // Fraction of the toolbar height scrolled so far, capped at 1. For a 150 px
                // toolbar scrolled 60 px it is 0.4: alpha is 102, the toolbar is shown and the
                // avatar, title and setting stay hidden. Below 45 px (0.3) the toolbar is hidden,
                // and above 135 px (0.9) all three appear.
                float nums = (float) Math.abs(totalDy) / ScreenUtils.getToolbarHeight();
                if (nums > 1) {
                    nums = 1;
                }
                getView().toolbar.getBackground().setAlpha((int) (255 * nums));
                if (nums < 0.3) {
                    getView().toolbar.setVisibility(View.GONE);
                } else {
                    getView().toolbar.setVisibility(View.VISIBLE);
                }
                if (nums > 0.9) {
                    getView().sdvAvatar.setVisibility(View.VISIBLE);
                    getView().toolbarTitle.setVisibility(View.VISIBLE);
                    getView().toolbarSetting.setVisibility(View.VISIBLE);
                } else {
                    getView().sdvAvatar.setVisibility(View.GONE);
                    getView().toolbarTitle.setVisibility(View.GONE);
                    getView().toolbarSetting.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads one page of products. One callback serves both refresh and load-more, so it ends both
     * spinners.
     */
    public void getLike(final int pageIndex) {
        getView().addSubscription(
                ApiFacory.getApi().accountpagebottom(new ProgressSubscriber() {
                    @Override
                    public void next(HttpResult result) {
                        if (pageIndex != pageNo) {
                            // pageNo is updated before the data is checked, so an empty page still
                            // counts as loaded.
                            pageNo = pageIndex;
                        }
                        ProductPageData data = result.getData() == null ? null : GsonUtils.jsonToObject(result.getData().toString(), ProductPageData.class);
                        getView().smartRefreshLayout.finishRefresh();
                        getView().smartRefreshLayout.finishLoadMore();
                        // Load-more is enabled only when the reply parses and its More flag is
                        // true.
                        getView().smartRefreshLayout.setEnableLoadMore(data != null && data.More);

                        // An empty or missing list returns early, so a refresh that brings back
                        // nothing leaves the previous products on screen.
                        if (data == null || data.List == null || data.List.size() <= 0) {
                            return;
                        }
                        if (pageNo == 1) {
                            list = data.List;
                        } else {
                            // Assumes page 1 has already filled list; appending before that would
                            // hit a null list.
                            list.addAll(data.List);
                        }
                        adapter.updateData(list);
                    }

                    @Override
                    public void error(int code, String msg, HttpResult result) {
                        // On error pageNo is left as it was, and both spinners are stopped so the
                        // layout does not stay in a loading state.
                        super.error(code, msg, result);
                        getView().smartRefreshLayout.finishRefresh();
                        getView().smartRefreshLayout.finishLoadMore();
                    }
                }, pageIndex));
    }

    public void loadInfo() {
        // Skipped when logged out, so the stored user is never touched without a session.
        if (!UserManager.isLogin()) {
            return;
        }
        getView().addSubscription(
                ApiFacory.getApi().getCustomerInfo(new ProgressSubscriber() {
                    @Override
                    public void next(HttpResult result) {
                        DBUser user = GsonUtils.jsonToObject(result.getData().toString(), DBUser.class);
                        // Only the fields listed below are copied onto the stored user; every
                        // other field keeps its stored value. The merged user is then saved back
                        // and handed to the adapter.
                        DBUser mUser = UserManager.getUser();
                        mUser.CustomerName = user.CustomerName;
                        mUser.CustomerIcon = user.CustomerIcon;
                        mUser.CustomerLevelId = user.CustomerLevelId;
                        mUser.Integral = user.Integral;
                        mUser.CouponCount = user.CouponCount;
                        mUser.GiftCount = user.GiftCount;
                        mUser.ExperienceCount = user.ExperienceCount;
                        mUser.OrderWaitPayNum = user.OrderWaitPayNum;
                        mUser.OrderWaitPackingNum = user.OrderWaitPackingNum;
                        mUser.OrderWaitShippedNum = user.OrderWaitShippedNum;
                        mUser.OrderWaitCommentNum = user.OrderWaitCommentNum;
                        mUser.QRCode = user.QRCode;
                        mUser.Tsu = user.Tsu;

                        UserManager.setUser(mUser);
                        adapter.setUser(mUser);
                    }
                }));
    }

    public void loadService() {
        getView().addSubscription(
                ApiFacory.getApi().getServerArea(new ProgressSubscriber() {
                    @Override
                    public void next(HttpResult result) {
                        if (result.getData() != null) {
                            // A missing payload passes null to the adapter, the same as the level
                            // and advert loaders do.
                            adapter.setAreaList(GsonUtils.jsonToObject(result.getData().toString(), AreaListData.class).AreaList);
                        } else {
                            adapter.setAreaList(null);
                        }
                    }
                }));
    }

    public void loadLevel() {
        // Also skipped when logged out, so the adapter keeps whatever level it had.
        if (!UserManager.isLogin()) {
            return;
        }
        getView().addSubscription(
                ApiFacory.getApi().level(new ProgressSubscriber() {
                    @Override
                    public void next(HttpResult result) {
                        if (result.getData() != null) {
                            adapter.setLevel(GsonUtils.jsonToObject(result.getData().toString(), LevelBean.class));
                        } else {
                            adapter.setLevel(null);
                        }
                    }
                }));
    }

    public void getAdvert() {
        getView().addSubscription(
                ApiFacory.getApi().getAdvert(new ProgressSubscriber() {
                    @Override
                    public void next(HttpResult result) {
                        if (result.getData() != null) {
                            AdvertListData data = GsonUtils.jsonToObject(result.getData().toString(), AdvertListData.class);
                            // Only the banner list inside the reply is passed on.
                            adapter.setAdvertList(data.Banner.List);
                        } else {
                            adapter.setAdvertList(null);
                        }
                    }
                }, 4));
    }
}
