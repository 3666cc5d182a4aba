/*
 * Shows the tracking details of one order as swipeable pages, one per parcel, with a row of dots
 * marking the current page. After login is confirmed, onResume asks OrderBiz for the list by the
 * orderCode extra. OrderBiz answers through arrayCallBack, which afterViews registers. setViewList
 * then builds one page per ExpressInfoBean, each a ListView of tracking entries under a header,
 * and hands the pages to the injected ExpressInfoAdapter on the ViewPager. GuidePageChangeListener
 * keeps the dots in step with the selected page.
 */
package com.weltedex.shop.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.ExpressInfoBean;
import com.weltedex.shop.business.OrderBiz;
import com.weltedex.shop.ui.adapter.ExpressInfoAdapter;
import com.weltedex.shop.ui.adapter.ExpressItemAdapter;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 物流信息
 */
@EActivity(R.layout.activity_express)
public class ExpressInfoActivity extends BaseActivity implements BaseBusiness.ArrayListCallbackInterface {
    public static final String TAG = ExpressInfoActivity.class.getSimpleName();
    @Extra
    String orderCode;
    @ViewById
    ViewPager expressVp;
    @ViewById
    ViewGroup indicatLayout;
    @ViewById
    ImageView id_left_btn;
    @ViewById
    TextView title;
    @Bean
    OrderBiz orderBiz;
    @Bean
    ExpressInfoAdapter adapter;
    /**
     * Pages built by setViewList, one per parcel, in the order the list arrived; index i here
     * matches indicatPoint[i].
     */
    private ArrayList<View> expressViews;
    /**
     * Indicator dots, one per parcel, replaced on every reload. With a single parcel they are
     * created but never added to indicatLayout.
     */
    private ImageView[] indicatPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLogin();
    }

    @AfterViews
    void afterViews() {
        title.setText("查看物流");
        id_left_btn.setImageResource(R.drawable.back_selector);
        orderBiz.setArrayListCallbackInterface(this);
        expressVp.setOnPageChangeListener(new GuidePageChangeListener());
        // Stops parents from intercepting the gesture while a finger is down or moving, so
        // horizontal swipes reach the pager instead of an enclosing scroll container. Interception
        // is allowed again only on ACTION_CANCEL.
        expressVp.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                log.d("action is :" + event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the event unconsumed, so the pager still handles the
                // swipe itself.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        finisIfNotLogin();
        isFirstCome = false;
        // The request is sent on every resume, so returning to this screen fetches the tracking
        // data again. Nothing is fetched without a login.
        if (hasLogin()) {
            getExpressList();
        }
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * The progress bar is shown before the request; the result arrives later through
     * arrayCallBack.
     */
    private void getExpressList() {
        progressBar.show();
        orderBiz.getExpressInfoList(orderCode);
    }

    @Click
    void id_left_btn() {
        finish();
    }

    /**
     * Runs on the UI thread because it rebuilds views. Only type 5 with a non-null list is
     * handled, and the unchecked cast assumes that type carries ExpressInfoBean items.
     */
    @UiThread
    @Override
    public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {
        if (arrayList != null) {
            if (type == 5) {
                List<ExpressInfoBean> list = (List<ExpressInfoBean>) arrayList;
                setViewList(list);
            }
        }
    }

    /**
     * Inflates one page for a parcel: a header with the number, carrier and signed or unsigned
     * status, above a ListView of its tracking entries. The displayed parcel number is one-based,
     * so index 0 shows as 1.
     */
    private View setExpressViewsWithData(ExpressInfoBean data, int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.include_express_item_info, null);
        View headerView = LayoutInflater.from(this).inflate(R.layout.include_express_info_header, null);
        TextView expressNum = (TextView) headerView.findViewById(R.id.expressNumTv);
        TextView expressName = (TextView) headerView.findViewById(R.id.expressNameTv);
        TextView expressStatus = (TextView) headerView.findViewById(R.id.expressStatusTv);
        ListView mListView = (ListView) view.findViewById(R.id.mListView);
        expressNum.setText("快递单号" + (index + 1) + "：" + data.ExpressNum);
        expressName.setText("承运人：" + data.ExpressName);
        if (data.Received) {
            expressStatus.setText("物流状态：包裹已签收");
        } else {
            expressStatus.setText("物流状态：包裹未签收");
        }
        ExpressItemAdapter adapter = new ExpressItemAdapter(this, data.ExpressInfos);
        mListView.setDivider(getResources().getDrawable(R.color.transparent));
        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        mListView.addHeaderView(headerView);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        view.setTag(index);
        return view;
    }

    /**
     * Rebuilds the pages and dots from scratch. Old dots are removed and both collections are
     * replaced, so repeated callbacks don't pile up. Example: three parcels give three pages and
     * three dots, with the first dot focused.
     */
    private void setViewList(List<ExpressInfoBean> list) {
        indicatLayout.removeAllViews();
        expressViews = new ArrayList<View>();
        indicatPoint = new ImageView[list.size()];
        View expressView;
        for (int i = 0; i < list.size(); i++) {
            expressView = setExpressViewsWithData(list.get(i), i);
            expressViews.add(expressView);
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(lp);
            indicatPoint[i] = imageView;
            // Dots are added only when there is more than one page, so a single parcel shows no
            // indicator.
            if (list.size() > 1) {
                if (i == 0) {
                    indicatPoint[i].setImageResource(R.drawable.banner_dian_focus_2);
                } else {
                    indicatPoint[i].setImageResource(R.drawable.banner_dian_blur_2);
                }
                indicatLayout.addView(indicatPoint[i]);
            }
        }
        adapter.setViews(expressViews);
        expressVp.setAdapter(adapter);
    }

    /**
     * Ends the analytics page session that onResume started under the same TAG.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }

    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Focuses the dot at the selected position and dims every other one. Pages and dots share
         * indexes because setViewList creates both in one loop.
         */
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < indicatPoint.length; i++) {
                if (position == i) {
                    indicatPoint[position].setImageResource(R.drawable.banner_dian_focus_2);
                } else {
                    indicatPoint[i].setImageResource(R.drawable.banner_dian_blur_2);
                }
            }

        }

    }

}
