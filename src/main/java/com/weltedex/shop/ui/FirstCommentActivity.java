/*
 * Shows the product comments of one order in a list, with a footer where the user rates delivery
 * and customer service and submits both ratings. afterViews builds the footer, installs the
 * adapter and asks OrderBiz for the comments. OrderBiz answers through objectCallBack, whose type
 * picks the step: 1 loads the comment data, 4 refetches after a comment submission, and 12 updates
 * the footer locally after a rating submission. Comment text arrives as an event-bus event and is
 * forwarded to OrderBiz. If anything was submitted, onDestroy posts EVENT_HAS_COMMITED on the
 * event bus.
 */
package com.weltedex.shop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.MyOrderCommentBean;
import com.weltedex.shop.business.OrderBiz;
import com.weltedex.shop.ui.adapter.MyFirstCommentAdapter;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 首次
 */
@EActivity(R.layout.activity_first_comment)
public class FirstCommentActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface {
    public static final String TAG = FirstCommentActivity.class.getSimpleName();
    @Extra
    String orderCode;
    @ViewById
    TextView title;
    @ViewById
    ImageView id_left_btn;
    @ViewById
    ListView mListView;
    @ViewById
    TextView orderNumTv;
    @Bean
    OrderBiz orderBiz;
    @Bean
    MyFirstCommentAdapter adapter;

    /**
     * Footer part shown while the order is unrated. serviceScoredLayout is the part shown once
     * both scores are set, and updateFooterView switches between the two.
     */
    private View footerTextLayout;
    private View serviceScoredLayout, LinearLayout01, LinearLayout02, LinearLayout03, LinearLayout11, LinearLayout12, LinearLayout13;
    private TextView contentTextView31, contentTextView41;
    private Button commitBtn;
    /**
     * Current selections, each 10, 6 or 2. Both start at 10, the value of the first option in each
     * row.
     */
    private int deliveryScore, serverScore;
    /**
     * Comment data from the last type-1 callback; null until one arrives.
     */
    private MyOrderCommentBean data;
    /**
     * Set once a comment or rating submission completes, and read in onDestroy.
     */
    private boolean isCommited = false;

    @AfterViews
    void afterViews() {
        title.setText(baseActivity.getString(R.string.product_comment));
        orderNumTv.setText(baseActivity.getString(R.string.ordercodecolon) + orderCode);
        id_left_btn.setImageResource(R.drawable.back_selector);
        orderBiz.setObjectCallbackInterface(this);
        addListFooter();
        mListView.setAdapter(adapter);
        adapter.setOrderCode(orderCode);
        getMyOrderComments();
    }

    /**
     * Both footer parts are hidden while loading, so neither shows until updateFooterView decides
     * from the response.
     */
    private void getMyOrderComments() {
        progressBar.show();
        footerTextLayout.setVisibility(View.GONE);
        serviceScoredLayout.setVisibility(View.GONE);
        orderBiz.getMyOrderComments(orderCode);
    }

    /**
     * Builds the rating footer. Each row has three clickable layouts, and a click stores that
     * option's score and checks the matching image. The arrays list images in reverse of their
     * ids: LinearLayout01 (score 10) checks ImageView03 at index 0, LinearLayout02 (6) checks
     * ImageView02, and LinearLayout03 (2) checks ImageView01. The service row mirrors this with
     * ImageView13, 12 and 11.
     */
    private void addListFooter() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.include_myorder_servers, null);
        footerTextLayout = footerView.findViewById(R.id.footerTextLayout);
        deliveryScore = 10;
        serverScore = 10;
        final ImageView ImageView03 = (ImageView) footerView.findViewById(R.id.ImageView03);
        final ImageView ImageView02 = (ImageView) footerView.findViewById(R.id.ImageView02);
        final ImageView ImageView01 = (ImageView) footerView.findViewById(R.id.ImageView01);
        final ImageView[] deliveryImgs = new ImageView[]{ImageView03, ImageView02, ImageView01};
        LinearLayout01 = footerView.findViewById(R.id.LinearLayout01);
        LinearLayout01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deliveryScore = 10;
                showSelectPos(deliveryImgs, 0);
            }
        });
        LinearLayout02 = footerView.findViewById(R.id.LinearLayout02);
        LinearLayout02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deliveryScore = 6;
                showSelectPos(deliveryImgs, 1);
            }
        });
        LinearLayout03 = footerView.findViewById(R.id.LinearLayout03);
        LinearLayout03.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deliveryScore = 2;
                showSelectPos(deliveryImgs, 2);
            }
        });
        final ImageView ImageView13 = (ImageView) footerView.findViewById(R.id.ImageView13);
        final ImageView ImageView12 = (ImageView) footerView.findViewById(R.id.ImageView12);
        final ImageView ImageView11 = (ImageView) footerView.findViewById(R.id.ImageView11);
        final ImageView[] imgs2 = new ImageView[]{ImageView13, ImageView12, ImageView11};
        LinearLayout11 = footerView.findViewById(R.id.LinearLayout11);
        LinearLayout11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                serverScore = 10;
                showSelectPos(imgs2, 0);
            }
        });
        LinearLayout12 = footerView.findViewById(R.id.LinearLayout12);
        LinearLayout12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                serverScore = 6;
                showSelectPos(imgs2, 1);
            }
        });
        LinearLayout13 = footerView.findViewById(R.id.LinearLayout13);
        LinearLayout13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                serverScore = 2;
                showSelectPos(imgs2, 2);
            }
        });
        serviceScoredLayout = footerView.findViewById(R.id.serviceScoredLayout);
        contentTextView31 = (TextView) footerView.findViewById(R.id.contentTextView31);
        contentTextView41 = (TextView) footerView.findViewById(R.id.contentTextView41);
        commitBtn = (Button) footerView.findViewById(R.id.commitBtn);
        commitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                scoreOrderServer();
            }
        });
        // The footer is added before afterViews calls setAdapter, an order older Android versions
        // require.
        mListView.addFooterView(footerView);
    }

    /**
     * Checks the image at pos and unchecks every other image in the array.
     */
    private void showSelectPos(ImageView[] imgs, int pos) {
        int size = imgs.length;
        for (int i = 0; i < size; i++) {
            if (i == pos) {
                imgs[i].setImageResource(R.drawable.ic_checkbx_on);
            } else {
                imgs[i].setImageResource(R.drawable.ic_checkbx_off);
            }
        }
    }

    /**
     * 服务评分
     */
    private void scoreOrderServer() {
        // Submission is blocked while either score is 0. The request map carries the order code
        // and both current scores.
        if (deliveryScore == 0) {
            showToastLong("请给物流服务评分");
        } else if (serverScore == 0) {
            showToastLong("请给客户服务评分");
        } else {
            progressBar.setText("提交中..");
            progressBar.show();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("OrderCode", orderCode);
            map.put("DeliveryScore", deliveryScore);
            map.put("ServiceScore", serverScore);
            orderBiz.scoreOrderServer(map);
        }
    }

    @Click
    void id_left_btn() {
        finish();
    }

    /**
     * Runs on the UI thread because every branch touches views. A type-1 callback with a null
     * object is ignored, which leaves both footer parts hidden.
     */
    @UiThread
    @Override
    public void objectCallBack(int type, BaseObject object) {
        if (type == 1) {
            if (object != null) {
                data = (MyOrderCommentBean) object;
                adapter.setData(data.OrderProComments);
                updateFooterView();
            }
        } else if (type == 4) {
            isCommited = true;
            adapter.notifyDataSetChanged();
            // After a comment submission the list is refreshed and the comments are fetched again,
            // which leads back into the type-1 branch.
            orderBiz.getMyOrderComments(orderCode);
        } else if (type == 12) {
            isCommited = true;
            // The submitted scores are copied into data instead of being fetched again, so the
            // footer switches to the summary at once. This expects data to be set by an earlier
            // type-1 response.
            data.DeliveryScore = deliveryScore;
            data.ServiceScore = serverScore;
            data.CommentStatus = 4;
            updateFooterView();
        }

    }

    /**
     * Maps a score to its label: 10, 6 and 2 each have their own. Any other value, 0 included,
     * falls back to the label for 10.
     */
    private String getDesById(int id) {
        return id == 10 ? "满意" : id == 6 ? "一般" : id == 2 ? "不满意" : "满意";
    }

    private void updateFooterView() {
        contentTextView31.setText(getDesById(data.DeliveryScore));
        contentTextView41.setText(getDesById(data.ServiceScore));
        // An order counts as unrated if either score is 0. Example: DeliveryScore 6 with
        // ServiceScore 0 shows the input part, while 6 and 10 show the summary.
        boolean isNoComment = data.ServiceScore == 0 || data.DeliveryScore == 0;
        if (isNoComment) {
            footerTextLayout.setVisibility(View.VISIBLE);
            serviceScoredLayout.setVisibility(View.GONE);
        } else {
            footerTextLayout.setVisibility(View.GONE);
            serviceScoredLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void registerEvent() {
        eventBus.register(this);
    }

    @Override
    protected void unRegisterEvent() {
        eventBus.unregister(this);
    }

    @SuppressWarnings("unchecked")
    public void onEvent(MyEvent.CommonEvent evt) {
        // Only EVENT_POST_COMMIT_CONTENT is handled. Its payload is cast to the request map handed
        // to OrderBiz.postCommitContent.
        if (evt == MyEvent.CommonEvent.EVENT_POST_COMMIT_CONTENT) {
            Map<String, Object> map = (Map<String, Object>) evt.getObject();
            progressBar.show();
            orderBiz.postCommitContent(map);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void onDestroy() {
        // The event is posted only if a submission completed while this screen was open.
        if (isCommited) {
            eventBus.post(MyEvent.CommonEvent.EVENT_HAS_COMMITED);
        }
        super.onDestroy();
    }

}
