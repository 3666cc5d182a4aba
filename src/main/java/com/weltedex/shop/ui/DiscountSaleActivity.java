/*
 * Shows a discount sale as one list, filled by a single discount-activity request made on start.
 * The reply is flattened into header rows, an optional recommended block and titled category
 * blocks, and each product row gets a running number. While scrolling, the number of the last
 * visible product flashes as n/total. A back-to-top button appears once the first visible row
 * reaches a position about two window heights down. Interest toggles on rows go to InterestBiz for
 * logged-in users and open the login screen for everyone else.
 */
package com.weltedex.shop.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.data.CombinationChartArray;
import com.weltedex.shop.bean.entity.CategoryBase;
import com.weltedex.shop.bean.entity.CategoryBuilder;
import com.weltedex.shop.bean.entity.Exhibition;
import com.weltedex.shop.bean.response.CatetoryListNewResp;
import com.weltedex.shop.business.HomeBiz;
import com.weltedex.shop.business.InterestBiz;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.adapter.CategoryAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.utils.StringUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_limited_time_sale)
public class DiscountSaleActivity extends BaseActivity
        implements BaseBusiness.ObjectCallbackInterface {

    public static final String TAG = DiscountSaleActivity.class.getSimpleName();

    @ViewById
    ImageView id_left_btn;
    @ViewById
    TextView title;
    @ViewById
    TextView itemIndex;
    @ViewById
    ImageView toTop;
    @ViewById
    ListView mListView;
    @Bean
    CategoryAdapter mAdpater;
    @Bean
    HomeBiz mHomeBiz;
    @Bean
    InterestBiz mInterestBiz;

    @Bean
    UserUtils mUserUtils;
    /**
     * Counts outstanding requests; the progress indicator is dismissed once it reaches zero or
     * below.
     */
    private AtomicInteger mHttpCount;
    private Animation mAnim = null;
    /**
     * Total of numbered rows in the current data, used as the denominator of the index label.
     */
    private int mItemCount = 0;
    /**
     * Index of the first row at which the running row height reaches twice the window height. It
     * stays -1 until found and is recomputed on each call while it is still -1.
     */
    private int mShowPosition = -1;

    @AfterViews
    void afterViews() {
        title.setText(R.string.limited_time_sale);
        id_left_btn.setImageResource(R.drawable.back_selector);
        toTop.setVisibility(View.GONE);
        toTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Passing 0 judges the button against the top row just selected, so the button
                // hides unless the threshold row is itself 0.
                mListView.setSelection(0);
                changeToTopStatus(0);
            }
        });

        mAnim = AnimationUtils.loadAnimation(baseActivity, R.anim.toast_alpha_2s);
        // The listener ties the label's visibility to the animation, so the label shows only while
        // a fade is running.
        mAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                itemIndex.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                itemIndex.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mAdpater.setCallback(new CategoryAdapter.CategoryAdpaterCallback() {
            @Override
            public void itemInterestClick(int itemInfoId, boolean state) {
                // Only logged-in users can change interest; others are sent to tab 1 of the login
                // screen.
                if (mUserUtils.isUserLogin()) {
                    mInterestBiz.changeInterest(itemInfoId, state);
                } else {
                    LoginRegistActivity_.intent(baseActivity)
                            .selectTab(1)
                            .start();
                }
            }
        });

        // Only mHomeBiz reports back to objectCallBack; no callback is registered on mInterestBiz
        // here.
        mHomeBiz.setObjectCallbackInterface(this);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Each scroll state change re-checks the back-to-top button against the current
                // first visible row.
                changeToTopStatus(-1);
                if (mAdpater != null) {
                    // The label follows the last visible row and appears only for CategoryItemBean
                    // rows. For example, with 25 numbered rows, a last visible product numbered 12
                    // shows 12/25.
                    int position = mListView.getLastVisiblePosition();
                    CategoryBase categoryBase = (CategoryBase)mAdpater.getItem(position);
                    if (categoryBase instanceof  CategoryItemBean) {
                        CategoryItemBean categoryItemBean = (CategoryItemBean) categoryBase;
                        if (categoryItemBean != null) {
                            itemIndex.setText(String.format("%d/%d", categoryItemBean.itemIndex, mItemCount));
                            startAnim();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mListView.setAdapter(mAdpater);
        // The counter starts at 0 and drops to -1 before the request. The reply takes it to -2, so
        // that first reply dismisses the progress.
        mHttpCount = new AtomicInteger();
        mHttpCount.getAndSet(0);

        mHttpCount.getAndDecrement();
        showProgress();
        mHomeBiz.getDiscountActivity("99");
    }

    private void changeToTopStatus(int moveToPosition) {
        if (mAdpater != null) {
            if (mShowPosition < 0) {
                // Creates and measures each row without a recycled view until the summed height
                // reaches twice the window height. With a 1000 px window and 300 px rows, the sum
                // first reaches 2100 px at index 6, so mShowPosition becomes 6. A shorter list
                // leaves it at -1.
                int totalHeight = 0;
                for (int i = 0; i < mAdpater.getCount(); i++) {
                    View itemView = mAdpater.getView(i, null, mListView);
                    itemView.measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                    totalHeight += itemView.getMeasuredHeight();
                    // If the window height reads 0, the first row already passes this test and the
                    // position becomes 0.
                    if (totalHeight >= getRootViewHeight() * 2) {
                        mShowPosition = i;
                        break;
                    }
                }
            }

            if (moveToPosition < 0) {
                moveToPosition = mListView.getFirstVisiblePosition();
            }

            // The button is hidden while the first visible row is above mShowPosition, or when no
            // such row exists.
            toTop.setVisibility(mShowPosition < 0 || mShowPosition > moveToPosition ? View.GONE : View.VISIBLE);
        }
    }

    private int getRootViewHeight() {
        View view = getWindow().getDecorView();
        if (view != null) {
            return view.getHeight();
        }

        return 0;
    }

    private void startAnim() {
        if (mAnim != null) {
            // Cancelling first makes the fade restart from the beginning when scroll states change
            // quickly one after another.
            mAnim.cancel();
            itemIndex.startAnimation(mAnim);
        }
    }

    @Click
    void id_left_btn() {
        finish();
    }

    @UiThread
    @Override
    public void objectCallBack(int type, BaseObject t) {
        // Replies that arrive after the screen has started finishing are dropped, without touching
        // the views or the counter.
        if (isFinishing()) {
            return;
        }

        mHttpCount.getAndDecrement();
        if (mHttpCount.get() <= 0) {
            dismissProgress();
        }

        switch (type) {
            // discount activity loaded
            case 50000:
                if (t != null) {
                    CatetoryListNewResp resp = (CatetoryListNewResp)t;
                    // A reply without InnerData leaves the list as it was.
                    if (resp != null && resp.InnerData != null) {
                        ArrayList<CategoryBase> categories = new ArrayList<>();
                        // A running number shared by recommended and category products, starting
                        // at 1. Titles, the header image and charts are not counted.
                        int itemIndex = 0;

                        // Header rows go first, ahead of recommended and category rows.
                        getCategoryHeader(categories, resp);

                        if (resp.InnerData.CEORecommends != null && resp.InnerData.CEORecommends.size() > 0) {
                            // The recommended title is added only when there are recommendations
                            // and its text is non-empty.
                            if (!StringUtils.isEmpty(resp.InnerData.CEORecommendTitle.Text)) {
                                categories.add(CategoryBuilder.getCategoryTitle(resp.InnerData.CEORecommendTitle.Text));
                            }

                            for (CategoryItemBean categoryItem : resp.InnerData.CEORecommends) {
                                itemIndex++;
                                categoryItem.itemIndex = itemIndex;
                                categories.add(categoryItem);
                            }
                        }

                        if (resp.InnerData.Categories != null && resp.InnerData.Categories.size() > 0) {
                            for (CatetoryListNewResp.CatetoryListNewRespEntity.CategoriesEntity entity : resp.InnerData.Categories) {
                                if (entity.Items != null && entity.Items.size() > 0) {
                                    if (!StringUtils.isEmpty(entity.Title)) {
                                        categories.add(CategoryBuilder.getCategoryTitle(entity.Title));
                                    }

                                    for (int i = 0; i < entity.Items.size(); i++) {
                                        // Each category item becomes an Exhibition. Only the first
                                        // item of each category carries the category's
                                        // ItemIndexId.
                                        Exhibition exhibition = (Exhibition) CategoryBuilder.getExhibition(entity.Items.get(i));
                                        if (i == 0) {
                                            exhibition.itemIndexId = entity.ItemIndexId;
                                        }

                                        itemIndex++;
                                        exhibition.itemIndex = itemIndex;
                                        // The list size before the add is the index this row will
                                        // occupy.
                                        exhibition.position = categories.size();
                                        categories.add(exhibition);
                                    }
                                }
                            }
                        }

                        // For example, 3 recommendations and one category of 2 items number the
                        // rows 1 to 5, so mItemCount is 5.
                        mItemCount = itemIndex;
                        mAdpater.setData(categories);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends the designer image row when its value is non-empty, then every combination chart, to
     * the list passed in.
     */
    private void getCategoryHeader(ArrayList<CategoryBase> categories, CatetoryListNewResp resp) {
        if (categories == null) {
            categories = new ArrayList<CategoryBase>();
        }

        if (!StringUtils.isEmpty(resp.InnerData.DesignerMessageImg)) {
            categories.add(CategoryBuilder.getCategoryImage(resp.InnerData.DesignerMessageImg));
        }

        if (resp.InnerData.Combination != null && resp.InnerData.Combination.size() > 0) {
            for (CombinationChartArray combinationChart : resp.InnerData.Combination) {
                categories.add(combinationChart);
            }
        }
    }

    // umeng
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    public void onPause() {
        // Ends the timing and the page record opened in onResume.
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }
}
