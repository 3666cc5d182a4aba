/*
 * Shows a themed product page made of a header banner, a wrapping set of category tabs and a list
 * of items for the selected tab. afterViews adds the banner as a list header and requests the page
 * data from the uri extra. initTopCategoryBar sizes the banner, builds one tab per entry of Data
 * and selects tab 0. onClickItem shows a tab's items from the listData cache, or calls
 * loadItemData, whose response fills the cache and calls onClickItem again. countHttps counts
 * requests in flight, so the progress bar is dismissed only when the last one succeeds or fails.
 * The arrow switches the tab area between all lines and only the line holding the selected tab.
 */
package com.weltedex.shop.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.FramilyDayBean;
import com.weltedex.shop.bean.response.FramilyDayDataRespBean;
import com.weltedex.shop.bean.response.FramilyItemBean;
import com.weltedex.shop.bean.response.FramilyItemIBean;
import com.weltedex.shop.business.FramilyDayBiz;
import com.weltedex.shop.net.GsonRequest;
import com.weltedex.shop.net.RequestManager;
import com.weltedex.shop.ui.adapter.FramilyDayItemAdapter;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.utils.MyUtils;
import external.views.NetworkImageView;
import external.views.flowlayout.FlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_familyday)
public class FramilyDayAct extends BaseActivity implements BaseBusiness.ArrayListCallbackInterface, AdapterView.OnItemSelectedListener, BaseBusiness.ObjectCallbackInterface, AdapterView.OnItemClickListener {
    public static final String TAG = FramilyDayAct.class.getSimpleName();

    @ViewById
    LinearLayout horizonLayout;

    @ViewById
    HorizontalScrollView horizonScrollView;

    @ViewById
    ListView mListView;

    @ViewById
    ImageView id_left_btn, arrow_right_btn;

    @ViewById
    NetworkImageView niv;

    @Bean
    FramilyDayBiz framilyBiz;

    @ViewById
    TextView title, tv_title, tv_title_content;

    @ViewById
    View topbar_vi;

    @Extra
    String uri, otherString, Source, location;

    private View headView = null;
    private FramilyDayBean Bean = null;
    /**
     * Tab entries from the page response. Index i matches tab tag i, the listData key i and loop
     * index i in changeTabState.
     */
    public List<FramilyDayDataRespBean> Data = null;
    /**
     * Item responses cached by tab index, so revisiting a tab shows its items without a new
     * request.
     */
    private SparseArray<FramilyItemBean> listData = new SparseArray<FramilyItemBean>();

    /**
     * Tab views keyed by index; cleared and refilled together with the flow layout in
     * initTabViews.
     */
    private Map<Integer, ViewGroup> tabViews = new HashMap<Integer, ViewGroup>();

    private int currentId = 0;

    private FlowLayout flowLayout = null;

    /**
     * Lets the layout listener do its work only on the first layout pass.
     */
    private boolean isFirst = true;
    private FramilyDayItemAdapter adapter;

    private NetworkImageView headViewNiv = null;

    @SuppressLint("NewApi")
    @AfterViews
    void afterViews() {

        // Created here instead of at its declaration; it must exist before getFramilyDayTopBar
        // increments it just below.
        countHttps = new AtomicInteger();
        mListView.setSelector(R.color.transparent);
        mListView.setDivider(getResources().getDrawable(R.color.transparent));
        mListView.setOnItemClickListener(this);
        headView = LayoutInflater.from(this).inflate(
                R.layout.view_niv,
                null);

        headViewNiv = (NetworkImageView) headView.findViewById(R.id.headViewNiv);
        // With the banner as a list header, list positions run one ahead of item indices, which
        // onItemClick corrects.
        mListView.addHeaderView(headView);

        framilyBiz.setObjectCallbackInterface(this);

        id_left_btn.setImageResource(R.drawable.back_selector);
        id_left_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });

        flowLayout = (FlowLayout) findViewById(R.id.flowLayout);

        getFramilyDayTopBar(uri);
        flowLayout.addOnLayoutChangeListener(listener);
    }

    private View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View v, int left, int top, int right,
                                   int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            // The selected tab is styled once right away and again 50 ms later. The second pass
            // also hides the arrow when all tabs fit on one line.
            if (isFirst) {
                isFirst = false;
                changeTabStateById(currentId);
                changeTabState(currentId);

                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        changeTabStateById(currentId);
                        changeTabState(currentId);

                        // 只有一行时隐藏展开箭头
                        if (flowLayout.getLinesSize() == 1) {
                            arrow_right_btn.setVisibility(View.GONE);
                        }

                    }
                }, 50);

            }

        }
    };

    private void getFramilyDayTopBar(String uri) {
        progressBar.show();
        GsonRequest<FramilyDayBean> request = new GsonRequest<FramilyDayBean>(
                uri,
                FramilyDayBean.class,
                new Response.Listener<FramilyDayBean>() {
                    @Override
                    public void onResponse(FramilyDayBean response) {

                        // Decrements before the null check, so an empty response still counts as
                        // finished.
                        if (FramilyDayAct.this.countHttps.decrementAndGet() == 0)
                            FramilyDayAct.this.progressBar.dismiss();

                        if (response != null) {
                            // Skips building views when the activity is already finishing.
                            if (!FramilyDayAct.this.isFinishing()) {
                                FramilyDayAct.this.initTopCategoryBar(response);
                            }
                        }
                    }
                }, errorListener());
        countHttps.incrementAndGet();
        RequestManager.addRequest(request, this);
    }

    private void initTopCategoryBar(FramilyDayBean bean) {
        if (bean.InnerData != null) {
            if(!TextUtils.isEmpty(bean.InnerData.ImageUrl)){
                Utils.initImageViewFromMemoryByImageUrl(headViewNiv, Utils.getImageUrl(bean.InnerData.ImageUrl), -1);
                /**
                 * 根据原图大小及显示屏幕大小计算出最后显示大小比例
                 */
                float width = getResources().getDisplayMetrics().widthPixels;
                // Banner height keeps a 313:690 ratio to the screen width minus 20 dp. Example:
                // 1080 px wide at density 3 gives 1020, then 313*1020/690 ≈ 462.7, stored as 462.
                float height = width - 20 * MyUtils.getDensity(this);
                height = 313 * height / 690;
                headViewNiv.getLayoutParams().height = (int)height;
            }else {
                headViewNiv.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(bean.InnerData.Title))title.setText(bean.InnerData.Title);
            Data = bean.InnerData.Data;
            initTabViews();
            // Selects the first tab; with an empty cache this starts loading its items.
            onClickItem(0);
        }
    }

    private void initTabViews() {
        // Empty or missing Data returns before anything is cleared, leaving existing tabs in
        // place.
        if (Data == null || Data.size() == 0)
            return;

        int count = Data.size();
        flowLayout.removeAllViews();
        tabViews.clear();
        topbar_vi.setVisibility(View.VISIBLE);

        for (int i = 0; i < count; i++) {
            FramilyDayDataRespBean content = Data.get(i);
            ViewGroup item = createScrollItemByName(i, content);

            // Clicking a different tab records it as current, shows its items, collapses the tab
            // area to that tab's line and restyles every tab. Clicking the current tab does
            // nothing.
            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    try {
                        int id = (Integer) v.getTag();
                        if (currentId != id) {
                            currentId = id;
                            onClickItem(id);

                            arrow_right_btn.setImageResource(R.drawable.ico_arrow_gray_down);
                            flowLayout.isShowingAllLine = false;
                            changeTabStateById(currentId);
                            changeTabState(currentId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            params .gravity = android.view.Gravity.CENTER;
            flowLayout.addView(item);

        }

    }

    private void loadItemData(final int id) {
        progressBar.show();

        // Ids outside Data are ignored.
        if (Data == null || Data.size() < 1 || id >= Data.size()) {
            return;
        }
        String uri = null;
        FramilyDayDataRespBean item = Data.get(id);
        // Entries whose Source contains "app" use the first base URL and all others use the
        // second; the entry's location is appended to either.
        if(!TextUtils.isEmpty(item.Source)&&item.Source.contains("app")){
            uri = "http://app.store.example/1.0/v_and_4.4.0_32" + item.location;
        }else{
            uri = "http://api.store.example/1.0/v_and_4.4.0_32" + item.location;
        }

        GsonRequest<FramilyItemBean> request = new GsonRequest<FramilyItemBean>(
                uri,
                FramilyItemBean.class,
                new Response.Listener<FramilyItemBean>() {
                    @Override
                    public void onResponse(FramilyItemBean response) {

                        if (FramilyDayAct.this.countHttps.decrementAndGet() == 0)
                            FramilyDayAct.this.progressBar.dismiss();

                        if (response != null) {
                            if (!FramilyDayAct.this.isFinishing()) {
                                // Caches under the id captured when the request was made, then
                                // calls onClickItem, which now finds the entry and shows the list.
                                listData.put(id, response);
                                onClickItem(id);
                            }
                        }
                    }
                }, errorListener());
        countHttps.incrementAndGet();
        RequestManager.addRequest(request, this);
    }

    private void onClickItem(int id) {
        if (Data == null || Data.size() < 1 || id >= Data.size()) {
            return;
        }

        FramilyItemBean item = listData.get(id);
        if (item != null) {
            showItem(Data.get(id), item);
        } else {
            loadItemData(id);
        }
    }

    private void changeTabStateById(int id) {
        // Asks the flow layout which line holds tab id, then collapses the layout to that line.
        int lineIndex = flowLayout.onClickItemViewInLineIndex(id);
        flowLayout.showOnlyOneLine(lineIndex);
    }

    private void changeTabState(int id) {
        // Highlighting follows currentId. Every index of Data must have an entry in tabViews,
        // which initTabViews fills.
        for (int i = 0; i < Data.size(); i++) {

            if (i == currentId) {
                ((TextView) tabViews.get(i).getChildAt(0))
                        .setBackgroundResource(R.drawable.bg_text_rect_green);
                ((TextView) tabViews.get(i).getChildAt(0))
                        .setTextColor(getResources().getColor(R.color.white));
            } else {
                ((TextView) tabViews.get(i).getChildAt(0))
                        .setBackgroundResource(R.color.transparent);
                ((TextView) tabViews.get(i).getChildAt(0))
                        .setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    private void showItem(FramilyDayDataRespBean topCategory,
                          FramilyItemBean ibs) {

        // The first call creates the adapter and attaches the selection listener; later calls swap
        // new data into the same adapter.
        if (adapter == null) {
            adapter = new FramilyDayItemAdapter(FramilyDayAct.this, ibs.InnerData, mListView);
            mListView.setAdapter(adapter);
            mListView.setOnItemSelectedListener(this);
        } else {
            adapter.setData(ibs.InnerData, mListView);
        }

        // After 500 ms the list scrolls to the top and images load for the visible rows. Example:
        // if positions 0 to 5 are visible, count is 6 and showImage(0, 5) is called.
        mListView.postDelayed(new Runnable() {

            @Override
            public void run() {

                mListView.smoothScrollToPosition(0);
                int count = mListView.getLastVisiblePosition()
                        - mListView.getFirstVisiblePosition() + 1;

                adapter.showImage(0, count - 1);
            }
        }, 500);
    }

    // 切换显示所有行或只显示一行
    @Click
    void arrow_right_btn() {
        // The flow layout's own flag decides which way the toggle goes.
        if (flowLayout.isShowingAllLine) {
            flowLayoutShowOneLine();
        } else {
            flowlayoutShowAllLine();
        }
    }

    /**
     * 展示出所有的行
     */
    private void flowlayoutShowAllLine() {
        flowLayout.isShowingAllLine = true;
        arrow_right_btn.setImageResource(R.drawable.ico_arrow_gray_up);

        // Rebuilds the tab views after isShowingAllLine is set, then restyles them for the current
        // selection.
        initTabViews();
        changeTabState(currentId);
    }

    /**
     * 只显示当前选中项所在的一行
     */
    private void flowLayoutShowOneLine() {
        arrow_right_btn.setImageResource(R.drawable.ico_arrow_gray_down);
        changeTabStateById(currentId);
        flowLayout.isShowingAllLine = false;
    }

    private ViewGroup createScrollItemByName(int id, FramilyDayDataRespBean content) {
        ViewGroup item = (ViewGroup) LayoutInflater.from(this).inflate(
                R.layout.item_familyday_topbar, null);
        TextView itemTxt = (TextView) item.findViewById(R.id.topbar_item_name);
        itemTxt.setText(content.Title);
        // The tag holds the index that the click listener reads back.
        item.setTag(id);
        tabViews.put(id, item);
        return item;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Posted so positions are read after the list lays out. Here count itself is the end
        // argument, so 6 visible rows give showImage(0, 6).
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
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {

    }

    @Override
    public void objectCallBack(int type, BaseObject obj) {
        switch (type) {

            default:
                break;
        }
    }

    /**
     * Used only for the delayed restyling in the layout listener.
     */
    private Handler mHandler = new Handler() {
    };
    private AtomicInteger countHttps;

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                // Failures decrement the same counter as successes, so a failed request never
                // leaves the progress bar showing.
                if (FramilyDayAct.this.countHttps.decrementAndGet() == 0) {
                    FramilyDayAct.this.progressBar.dismiss();
                }
                if (!FramilyDayAct.this.isFinishing()) {
                    Toast.makeText(FramilyDayAct.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }

            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only the current tab's cached items are used. Position 0 is the banner header, so list
        // position p opens item p - 1; position 3 opens index 2.
        FramilyItemBean current = listData.get(currentId);
        if (current == null) {
            return;
        }
        List<FramilyItemIBean> items = current.InnerData;

        if (items != null && position - 1 >= 0 && items.size() > position - 1) {
            FramilyItemIBean item = items.get(position - 1);
            ProductInfoActivity_.intent(this).productID(item.ItemInfoId).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics start on resume and end in onPause under this class's simple name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }

}
