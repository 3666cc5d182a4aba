/*
 * Shows a topic detail screen built from a network response. loadData requests topic data through
 * MyVolley. The listener from getListener passes a non-empty result to initView, which rebuilds
 * rootView with one inflated section per topic entity. initItemView fills each section with header
 * and footer texts from the entity's Topic, a large banner block for the first product and a grid
 * for the remaining products. The inherited isLoadIngData flag is set before a request and cleared
 * when a response arrives, so while it stays set further loadData calls send nothing. Page visits
 * are reported to Umeng analytics between onResume and onPause.
 */
package com.weltedex.shop.ui.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.TopicRespEntity;
import com.weltedex.shop.bean.response.TopicItemsEntity;
import com.weltedex.shop.bean.response.TopicResp;
import com.weltedex.shop.business.MyVolley;
import com.weltedex.shop.ui.adapter.TopicAdapter_;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseFragment;
import external.event.MyEvent;
import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.GridViewForScrollView;
import external.views.NetworkImageView;

import java.util.List;

/**
 * 专题详细页
 */
public class TopicFragment extends BaseFragment{

    /**
     * Also used as the page name reported to Umeng in onResume and onPause.
     */
    public static final String TAG = TopicFragment.class.getSimpleName();
    /**
     * Reassigned for every section inside initView, so after a build it refers only to the last
     * section added.
     */
    LinearLayout itemView;
    /**
     * Container created in onCreateView; initView empties it and adds the sections, so it must
     * exist before a response arrives.
     */
    ViewGroup rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent leaves the view unattached, and the root's XML layout_
        // attributes are not applied; the fragment attaches the returned view itself.
        rootView = (ViewGroup)inflater.inflate(R.layout.fragment_topic, null);
        return rootView;
    }

    /**
     * Only starts a request when no earlier one is pending; the listener clears the flag again
     * when the response comes back.
     */
    public void loadData(String url) {
        if (!isLoadIngData) {
            isLoadIngData = true;
            MyVolley.getTopic(baseActivity,url, getListener(), getErrorListener(), this);
        }
    }

    /**
     * While registered, eventBus delivers MyEvent.GeneralEvent posts to onEvent; unRegisterEvent
     * is the matching removal.
     */
    @Override
    protected void registerEvent() {
        super.registerEvent();
        eventBus.register(this);
    }

    @Override
    protected void unRegisterEvent() {
        super.unRegisterEvent();
        eventBus.unregister(this);
    }


    //收到事件，目前不做处理
    public void onEvent(MyEvent.GeneralEvent generalEvent) {
        switch (generalEvent) {
            default:
                break;
        }
    }

    /**
     * The flag is cleared before any check, so a null or empty response still allows the next
     * loadData; a finishing activity or empty InnerData leaves the current views untouched.
     */
    public Response.Listener<TopicResp> getListener() {
        return new Response.Listener<TopicResp>() {
            @Override
            public void onResponse(TopicResp response) {
                isLoadIngData = false;
                if (response != null && !baseActivity.isFinishing()) {
                    if (response.InnerData != null && response.InnerData.size() > 0)
                        initView(response.InnerData);
                }
            }
        };
    }
    /**
     *从网络接口中获取数据后进行初始化显示
     */
    protected void initView(List<TopicRespEntity> list) {
        // Clearing first means a second response replaces the sections instead of appending to
        // them.
        if (rootView != null && rootView.getChildCount() > 0)
            rootView.removeAllViews();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TopicRespEntity item = list.get(i);
            List<TopicItemsEntity> items = item.Items;
            itemView = (LinearLayout)LayoutInflater.from(baseActivity).inflate(R.layout.fragment_topic_item, null);
            initItemView(itemView, item);
            // Full width, height of its content, and a layout weight of 17 as the third argument.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 17);
            rootView.addView(itemView, lp);
        }
    }

    /**
     * Fills one inflated section. The first product in item.Items feeds the banner views of
     * include_head, and the rest go to the grid. A missing Topic, Header or Footer just leaves
     * those texts unset.
     */
    private void initItemView(LinearLayout itemView, TopicRespEntity item) {
        TextView tvTopicTitle = (TextView)itemView.findViewById(R.id.tvTopicTitle);
        TextView tvTopicContent = (TextView)itemView.findViewById(R.id.tvTopicContent);
        TextView tvTopicSubTitle = (TextView)itemView.findViewById(R.id.tvTopicSubTitle);
        GridViewForScrollView mGridView = (GridViewForScrollView) itemView.findViewById(R.id.mGridView);

        //Header
        View include_head = itemView.findViewById(R.id.include_head);
        NetworkImageView item_img_iv = (NetworkImageView)include_head.findViewById(R.id.item_img_iv);
        TextView item_img_name_tv = (TextView)include_head.findViewById(R.id.item_img_name_tv);
        TextView item_product_name_tv = (TextView)include_head.findViewById(R.id.item_product_name_tv);
        TextView item_active_name_tv = (TextView)include_head.findViewById(R.id.item_active_name_tv);
        TextView item_activity_price_tv = (TextView)include_head.findViewById(R.id.item_activity_price_tv);
        TextView item_sales_price_tv = (TextView)include_head.findViewById(R.id.item_sales_price_tv);
        TextView item_count_tv = (TextView)include_head.findViewById(R.id.item_count_tv);


        List<TopicItemsEntity> itemList = item.Items;
        // Null when the entity has no products; the banner block is then left as inflated.
        TopicItemsEntity head = (itemList != null && !itemList.isEmpty()) ? itemList.get(0) : null;

        if (item.Topic != null) {
            if (item.Topic.Header != null) {
                setTVData(tvTopicTitle, item.Topic.Header.Title.Text);
                setTVData(tvTopicContent, item.Topic.Header.Content);

                // The content text gets the trailing arrow icon only when LifeUtils.hasResponse
                // accepts the header Uri.
                boolean isShowIcon = LifeUtils.hasResponse(item.Topic.Header.Uri);
                if(isShowIcon){
                    LifeUtils.setTextViewImage(tvTopicContent,item.Topic.Header.Content,item.Topic.Header.Uri,R.drawable.ico_right_green);
                }
            }

            if (item.Topic.Footer != null){
                setTVData(tvTopicSubTitle, item.Topic.Footer.Content);
                // The click listener is attached even when the footer ends up hidden below.
                tvTopicSubTitle.setOnClickListener(new LifeUtils.JumpClickListener(tvTopicSubTitle.getContext(), item.Topic.Footer.Uri, false));
                if(TextUtils.isEmpty(item.Topic.Footer.Uri)){
                    tvTopicSubTitle.setVisibility(View.GONE);
                }
                // Both branches set visibility, so hasResponse decides the final state and
                // overrides the empty-Uri check above.
                boolean isShow = LifeUtils.hasResponse(item.Topic.Footer.Uri);
                if(!isShow){
                    tvTopicSubTitle.setVisibility(View.GONE);
                }else{
                    tvTopicSubTitle.setVisibility(View.VISIBLE);
                }
            }
        }
        if (head != null) {// Header
            if (!StringUtils.isEmpty(head.ImageUrl)) {
                item_img_iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                //按 690x313 的比例设置图片高度
                int height = (int) (MyUtils.getWidth(baseActivity) * 313f / 690f);
                item_img_iv.getLayoutParams().height = height;
                item_img_iv.setOnClickListener(new LifeUtils.JumpClickListener(item_img_iv.getContext(), head.Uri, false));
                Utils.initImageViewFromMemoryByImageUrl(item_img_iv, Utils.getImageUrl(head.ImageUrl), R.drawable.bg_listpage_placeholder);
            } else {
                // Without an image URL the banner shows the placeholder and gets no click target.
                item_img_iv.setImageResource(R.drawable.bg_listpage_placeholder);
            }
            //Header
            setTVData(item_img_name_tv, head.Appeal);//广告词
            setTVData(item_product_name_tv, head.Name);//商品名称
            setTVData(item_active_name_tv, head.ActivityTag);//活动名称

            setTVData(item_activity_price_tv, "￥" + MyUtils.floatToString(head.ActivityPrice));//活动价

            setTVData(item_sales_price_tv, head.ActivityTag);//原价（划掉的）

            // An ActivityPrice of 0 means the product has no activity price.
            if (head.ActivityPrice == 0) {
                item_activity_price_tv.setVisibility(View.GONE);
            } else {
                item_activity_price_tv.setVisibility(View.VISIBLE);
                item_activity_price_tv.setText("￥" + MyUtils.floatToString(head.ActivityPrice));
            }
            // For example, ActivityPrice 0 and SalePrice 59 hide the activity price and show the
            // sale price in black with no strike-through.
            if (head.ActivityPrice != 0) {
                item_sales_price_tv.setText("￥" + MyUtils.floatToString(head.SalePrice));
                item_sales_price_tv.setTextColor(Color.GRAY);//设置文字颜色
                item_sales_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间来一横线
                item_sales_price_tv.setVisibility(View.GONE);
            } else {
                item_sales_price_tv.setText("￥" + MyUtils.floatToString(head.SalePrice));
                item_sales_price_tv.setTextColor(Color.BLACK);//设置文字颜色
                item_sales_price_tv.setPaintFlags(item_sales_price_tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                item_sales_price_tv.setVisibility(View.VISIBLE);
            }
            // Localised label followed directly by the count, with no separator added.
            item_count_tv.setText(baseActivity.getResources().getString(R.string.comment_count) + head.CommentCount);

        }

        //Items
        if (itemList != null && !itemList.isEmpty()) itemList.remove(0);//从上面显示商品信息 故移除此项数据
        // The first product was removed above from item.Items itself, not from a copy, so each
        // entity must pass through here only once or another product is lost.
        List<TopicItemsEntity> LeftItemList = itemList;
        if (LeftItemList != null && LeftItemList.size() > 0) {
            TopicAdapter_ adapter = TopicAdapter_.getInstance_(baseActivity);
            adapter.setData(LeftItemList, mGridView);
            mGridView.setAdapter(adapter);
        } else {
            // A topic with only one product shows just the banner and hides the grid.
            mGridView.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs with onPageEnd in onPause so Umeng can time the visit.
     */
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
}
