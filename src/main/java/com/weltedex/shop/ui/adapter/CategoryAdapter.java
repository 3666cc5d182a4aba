/*
 * Binds a heterogeneous list of category entries to a ListView, using one of five row layouts per
 * entry: a banner image, a title, a product card, a tappable image with a live countdown, and a
 * grid of category icons. getItemViewType maps each entry's runtime class to a view-type constant.
 * getView builds or reuses a per-type holder stored in the view tag, then fills it. Because rows
 * are recycled, each branch first resets its views and then applies the current item. The
 * sale-status icon names are parsed once in the constructor. The icon grid's click targets depend
 * on the index set through setCategoryOneItemIndex.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltedex.shop.LVCApplication;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.data.CombinationChartArray;
import com.weltedex.shop.bean.entity.CategoryBase;
import com.weltedex.shop.bean.entity.CategoryIcon;
import com.weltedex.shop.bean.entity.CategoryImage;
import com.weltedex.shop.bean.entity.CategoryTitle;
import com.weltedex.shop.bean.response.CatetoryListNewResp;
import com.weltedex.shop.bean.response.middle.SaleStatusIcon;
import com.weltedex.shop.business.InterestBiz;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class CategoryAdapter extends BaseAdapter {

    /**
     * These values are passed to ListView as view types, so they must stay in the range 0 to
     * getViewTypeCount() - 1.
     */
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_EXHINIBTION = 2;
    private static final int TYPE_COMBINATIONCHART = 3;
    private static final int TYPE_ICON = 4;
    /**
     * Parsed once in the constructor; stays null if parsing fails, in which case product rows
     * never show a status badge.
     */
    private SaleStatusIcon icon = null;

    private class ViewHolderImage {
        public NetworkImageView image;
    }

    private class ViewHolderTitle {
        public TextView title;
    }

    private class ViewHolderExhibition {
        public View rootView;
        public NetworkImageView image;
        public NetworkImageView maskImage;
        public NetworkImageView status;
        public TextView caption;
        public TextView name;
        public ImageView interest;

        public TextView activityName;
        public TextView activityPrice;
        public TextView salePrice;
        public TextView priceTag;

        public TextView commentCount;
    }

    /**
     * Holder for countdown rows; timer is the running countdown for whatever item this view
     * currently shows, and it is replaced on every bind.
     */
    private class ViewHolderCombinationChart {
        public NetworkImageView image;
        public LinearLayout countDown;
        public TextView countDonwTag;
        public TextView countDownDays;
        public TextView countDownHours;
        public TextView countDownMinutes;
        public TextView countDownSeconds;
        public Timer timer;
    }

    private class ViewHolderIcon {
        public LinearLayout container;

        /**
         * The icon row has no layout resource; its vertical container is built in code and filled
         * with horizontal rows at bind time.
         */
        public ViewHolderIcon(Context ctx) {
            container = new LinearLayout(ctx);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setBackgroundResource(R.color.white);
            container.setPadding(0, 20, 0, 20);
        }
    }

    @Bean
    InterestBiz mInterestBiz;
    @Bean
    UserUtils mUserUtils;


    /**
     * Receives the product id and the state the user is asking for (the opposite of the current
     * isChose), before the adapter flips its own icon.
     */
    public interface CategoryAdpaterCallback {
        void itemInterestClick(int itemId, boolean isChose);
    }

    private LayoutInflater mInflater;
    private Context mCtx;
    private ArrayList<CategoryBase> mList;
    private CategoryAdpaterCallback mCallback = null;
    /**
     * Number of icon cells per horizontal row in the icon grid; the last row is padded with empty
     * cells up to this count.
     */
    private final int mIconCountPerRow = 4;
    /**
     * Goes into each icon cell's jump URI; while it is 0 or less, icon cells get no click
     * listener.
     */
    private int mCategoryOneItemIndex = 0;

    public int getCategoryOneItemIndex() {
        return mCategoryOneItemIndex;
    }

    /**
     * Refreshing the list makes icon rows rebuild their cells, so the new index reaches their
     * click URIs.
     */
    public void setCategoryOneItemIndex(int categoryOneItemIndex) {
        mCategoryOneItemIndex = categoryOneItemIndex;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference; changes made to it later show on the next
     * notifyDataSetChanged.
     */
    public void setData(ArrayList<CategoryBase> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public ArrayList<CategoryBase> getData() {
        return mList;
    }

    public void setCallback(CategoryAdpaterCallback callback) {
        mCallback = callback;
    }

    /**
     * Reads the "sale_status" parameter from the application and parses it into the out-of-stock
     * and sold-out icon names used by product rows. Any exception in parsing leaves icon null
     * instead of failing construction.
     */
    public CategoryAdapter(Context ctx) {
        mCtx = ctx;
        mInflater = LayoutInflater.from(mCtx);
        String potterBody = MyUtils.getPara("sale_status", LVCApplication.getInstance());
        try {
            icon = SaleStatusIcon.toObjectFromString(potterBody);
        } catch (Exception e) {
            e.printStackTrace();
            icon = null;
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows before setData is called.
        return null != mList ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null != mList ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        final CategoryBase paramtertype = (CategoryBase) getItem(position);

        if (paramtertype != null) {

            ViewHolderImage vhImage = null;
            ViewHolderTitle vhTitle = null;
            ViewHolderExhibition vhExhibition = null;
            ViewHolderCombinationChart vhCCart = null;
            ViewHolderIcon vhIcon = null;

            // A recycled convertView always comes from the same view type, because
            // getViewTypeCount and getItemViewType keep the five layouts apart. That is why the
            // tag casts in the else branch match.
            if (null == convertView) {


                switch (type) {
                    case TYPE_IMAGE:
                        vhImage = new ViewHolderImage();
                        convertView = mInflater.inflate(R.layout.item_categoryimage, parent, false);
                        vhImage.image = (NetworkImageView) convertView.findViewById(R.id.image);
                        convertView.setTag(vhImage);
                        break;

                    case TYPE_TITLE:
                        vhTitle = new ViewHolderTitle();
                        convertView = mInflater.inflate(R.layout.item_categorytitle, parent, false);
                        vhTitle.title = (TextView) convertView.findViewById(R.id.title);
                        convertView.setTag(vhTitle);
                        break;

                    case TYPE_EXHINIBTION:
                        vhExhibition = new ViewHolderExhibition();
                        convertView = getExhibitionView(parent, vhExhibition);
                        convertView.setTag(vhExhibition);
                        break;


                    case TYPE_COMBINATIONCHART:

                        vhCCart = new ViewHolderCombinationChart();
                        // Uses the same layout as image rows but takes the extra countdown views
                        // from it, so image and countdown rows need distinct view types even
                        // though they inflate the same resource.
                        convertView = mInflater.inflate(R.layout.item_categoryimage, parent, false);
                        vhCCart.image = (NetworkImageView) convertView.findViewById(R.id.image);
                        vhCCart.countDown = (LinearLayout) convertView.findViewById(R.id.countdown);
                        vhCCart.countDonwTag = (TextView) convertView.findViewById(R.id.countdownTag);
                        vhCCart.countDownDays = (TextView) convertView.findViewById(R.id.countdownDays);
                        vhCCart.countDownHours = (TextView) convertView.findViewById(R.id.countdownHours);
                        vhCCart.countDownMinutes = (TextView) convertView.findViewById(R.id.countdownMinutes);
                        vhCCart.countDownSeconds = (TextView) convertView.findViewById(R.id.countdownSeconds);

                        convertView.setTag(vhCCart);
                        break;
                    case TYPE_ICON:
                        // The holder owns the container it builds, and that container becomes the
                        // row view itself.
                        vhIcon = new ViewHolderIcon(mCtx);
                        convertView = vhIcon.container;
                        convertView.setTag(vhIcon);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_IMAGE:
                        vhImage = (ViewHolderImage) convertView.getTag();
                        break;
                    case TYPE_TITLE:
                        vhTitle = (ViewHolderTitle) convertView.getTag();
                        break;
                    case TYPE_EXHINIBTION:
                        vhExhibition = (ViewHolderExhibition) convertView.getTag();
                        break;

                    case TYPE_COMBINATIONCHART:
                        vhCCart = (ViewHolderCombinationChart) convertView.getTag();
                        break;
                    case TYPE_ICON:
                        vhIcon = (ViewHolderIcon) convertView.getTag();
                        break;
                }
            }

            // Every branch below clears visibility, text or listeners before applying the item, so
            // no value from the previously bound item leaks into a recycled view.
            switch (type) {

                case TYPE_IMAGE:

                    CategoryImage categoryImage = (CategoryImage) paramtertype;
                    // The image stays hidden when the item has no URI, so the row collapses.
                    vhImage.image.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(categoryImage.getUri())) {
                        Utils.initImageViewFromMemoryByImageUrl(vhImage.image, Utils.getImageUrl(categoryImage.getUri()), R.drawable.bg_listpage_placeholder);
                        vhImage.image.setVisibility(View.VISIBLE);
                    }

                    break;
                case TYPE_TITLE:

                    final CategoryTitle categoryTitle = (CategoryTitle) paramtertype;
                    vhTitle.title.setVisibility(View.GONE);
                    vhTitle.title.setText("");
                    if (!StringUtils.isEmpty(categoryTitle.getTitle())) {
                        vhTitle.title.setVisibility(View.VISIBLE);
                        vhTitle.title.setText(categoryTitle.getTitle());
                    }
                    break;


                case TYPE_EXHINIBTION:

                    final CategoryItemBean categoryItemBean = (CategoryItemBean) paramtertype;
                    // Without a URI the click listener is removed, so a recycled card does not
                    // jump to the previous item's target.
                    if (!StringUtils.isEmpty(categoryItemBean.Uri)) {
                        vhExhibition.rootView.setOnClickListener(new LifeUtils.JumpClickListener(mCtx, categoryItemBean.Uri, false));
                    } else {
                        vhExhibition.rootView.setOnClickListener(null);
                    }
                    vhExhibition.image.setImageResource(R.drawable.bg_listpage_placeholder);
                    if (!StringUtils.isEmpty(categoryItemBean.ImageUrl)) {
                        Utils.initImageViewFromMemoryByImageUrl(vhExhibition.image, Utils.getImageUrl(categoryItemBean.ImageUrl), R.drawable.bg_listpage_placeholder);
                    }
                    vhExhibition.maskImage.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(categoryItemBean.MaskImageUrl)) {
                        Utils.initImageViewFromMemoryByImageUrl(vhExhibition.maskImage, Utils.getImageUrl(categoryItemBean.MaskImageUrl), -1);
                        vhExhibition.maskImage.setVisibility(View.VISIBLE);
                    }
                    // Badge choice: IsEmpty with IsPotter false uses IconForOutOfStock, IsEmpty
                    // with IsPotter true uses IconForSoldOut, and a non-empty item gets no badge.
                    // The image URL is Utils.getImageUrl("") with the icon name appended.
                    vhExhibition.status.setVisibility(View.GONE);
                    if (icon != null) {
                        String statusUrl = Utils.getImageUrl("");
                        if (categoryItemBean.IsEmpty && !categoryItemBean.IsPotter) {
                            if (!TextUtils.isEmpty(icon.IconForOutOfStock)) {
                                statusUrl += icon.IconForOutOfStock;
                                Utils.initImageViewFromMemoryByImageUrl(vhExhibition.status, statusUrl, -1);
                                vhExhibition.status.setVisibility(View.VISIBLE);
                            }
                        } else if (categoryItemBean.IsEmpty && categoryItemBean.IsPotter) {
                            if (!TextUtils.isEmpty(icon.IconForSoldOut)) {
                                statusUrl += icon.IconForSoldOut;
                                Utils.initImageViewFromMemoryByImageUrl(vhExhibition.status, statusUrl, -1);
                                vhExhibition.status.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    vhExhibition.caption.setText(categoryItemBean.Appeal);
                    vhExhibition.name.setText(categoryItemBean.Name);

                    // 是否感兴趣
                    categoryItemBean.isChose = mInterestBiz.isChecked(categoryItemBean.ItemInfoId);
                    // isChose is refreshed from InterestBiz on every bind, so the icon always
                    // starts from stored state and not from a value flipped on an earlier click.
                    if (categoryItemBean.isChose) {
                        vhExhibition.interest.setImageResource(R.drawable.i_choosed);
                    } else {
                        vhExhibition.interest.setImageResource(R.drawable.i_unchoosed);
                    }

                    final ViewHolderExhibition finalVhExhibition = vhExhibition;
                    // Nothing happens when no callback is set. Otherwise the callback gets the
                    // requested state, and the icon and isChose flip only if the user is logged
                    // in.
                    vhExhibition.interest.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTrace.onClickEvent(v);
                            if (mCallback != null) {
                                mCallback.itemInterestClick(categoryItemBean.ItemInfoId, !categoryItemBean.isChose);

                                if (mUserUtils.isUserLogin()) {
                                    categoryItemBean.isChose = !categoryItemBean.isChose;
                                    if (categoryItemBean.isChose) {
                                        finalVhExhibition.interest.setImageResource(R.drawable.i_choosed);
                                    } else {
                                        finalVhExhibition.interest.setImageResource(R.drawable.i_unchoosed);
                                    }
                                }
                            }
                        }
                    });

                    vhExhibition.activityName.setVisibility(View.GONE);// 活动名称
                    if (!StringUtils.isEmpty(categoryItemBean.ActivityTag)) {
                        vhExhibition.activityName.setText(categoryItemBean.ActivityTag);
                        vhExhibition.activityName.setVisibility(View.VISIBLE);
                    }
                    vhExhibition.activityPrice.setVisibility(View.GONE);// 活动价格
                    // A zero ActivityPrice means no activity price: only the sale price shows, in
                    // black with paint flags cleared. The reset matters because a recycled view
                    // may still carry the strike-through from a discounted item.
                    if (categoryItemBean.ActivityPrice == 0) {
                        vhExhibition.salePrice
                                .setText("\uffe5" + MyUtils.floatToString(categoryItemBean.SalePrice));// 原价
                        vhExhibition.salePrice.setTextColor(Color.BLACK);
                        vhExhibition.salePrice.setPaintFlags(0);
                    } else {
                        // 原价灰色删除线
                        vhExhibition.activityPrice
                                .setText("\uffe5" + MyUtils.floatToString(categoryItemBean.ActivityPrice));
                        vhExhibition.activityPrice.setVisibility(View.VISIBLE);

                        vhExhibition.salePrice
                                .setText("\uffe5" + MyUtils.floatToString(categoryItemBean.SalePrice));// 原价
                        vhExhibition.salePrice.setTextColor(Color.GRAY);
                        // With an activity price, it is shown first and the sale price turns gray
                        // with strike-through. For example, ActivityPrice 59 and SalePrice 99 show
                        // 59 plus a struck 99, each with the same prefix character.
                        vhExhibition.salePrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                    vhExhibition.priceTag.setVisibility(View.GONE);// 价格附加内容
                    if (!StringUtils.isEmpty(categoryItemBean.PriceTag)) {
                        vhExhibition.priceTag.setText(categoryItemBean.PriceTag);
                        vhExhibition.priceTag.setVisibility(View.VISIBLE);
                    }
                    // Concatenating with an empty string turns the numeric count into text, so
                    // setText(CharSequence) is used rather than the resource-id overload.
                    vhExhibition.commentCount.setText(categoryItemBean.CommentCount + "");// 评价数
                    break;

                case TYPE_COMBINATIONCHART:

                    CombinationChartArray combinationChart = (CombinationChartArray) paramtertype;
                    // The image stays hidden unless InnerData has an ImageUrl. Touch items are
                    // attached only in that case.
                    vhCCart.image.setVisibility(View.GONE);
                    vhCCart.image.setTag(null);
                    if (!StringUtils.isEmpty(combinationChart.InnerData.ImageUrl)) {
                        vhCCart.image.setImageResource(R.drawable.bg_listpage_placeholder);
                        if (!StringUtils.isEmpty(combinationChart.InnerData.ImageUrl)) {
                            Utils.initImageViewFromMemoryByImageUrl(vhCCart.image,
                                    Utils.getImageUrl(combinationChart.InnerData.ImageUrl), R.drawable.bg_listpage_placeholder);
                        }

                        vhCCart.image.setTouchItems(combinationChart.InnerData.TouchElem);

                        vhCCart.image.setVisibility(View.VISIBLE);
                    }
                    vhCCart.countDown.setVisibility(View.GONE);
                    // A recycled holder may still run the timer of the item it showed before;
                    // cancelling it and clearing the field stops that old countdown from writing
                    // into this row.
                    if (vhCCart.timer != null) {
                        vhCCart.timer.cancel();
                        vhCCart.timer = null;
                    }

                    // CountdownTime is compared with the current epoch time in seconds, so remain
                    // is the number of seconds left. At zero or below the countdown stays hidden
                    // and no timer starts.
                    final int remain = (combinationChart.InnerData.CountdownTime - (int) (System.currentTimeMillis() / 1000));
                    if (remain > 0) {
                        vhCCart.countDown.setVisibility(View.VISIBLE);
                        vhCCart.countDonwTag.setText(combinationChart.InnerData.CountdownTag);
                        final Timer timer = new Timer();
                        final ViewHolderCombinationChart finalVhCCart = vhCCart;
                        // The new timer is stored in the holder before scheduling, so the
                        // handler's identity check below sees it as current.
                        vhCCart.timer = timer;
                        TimerTask timerTask = new TimerTask() {

                            private int time = remain;
                            // TimerTask.run executes on the Timer's own thread, so view updates
                            // are posted to this handler on the main looper.
                            private Handler mHandler = new Handler(Looper.getMainLooper()) {
                                @Override
                                public void handleMessage(Message msg) {
                                    // Drops messages from a timer that is no longer the holder's
                                    // current one, such as after the view was rebound to another
                                    // item.
                                    if (finalVhCCart.timer != timer) {
                                        return;
                                    }
                                    if (msg.what == 0) {

                                        finalVhCCart.countDownDays.setText(String.format("%02d", Utils.getDay(time)));
                                        finalVhCCart.countDownHours.setText(String.format("%02d", Utils.getHour(time)));
                                        finalVhCCart.countDownMinutes.setText(String.format("%02d", Utils.getMinute(time)));
                                        finalVhCCart.countDownSeconds.setText(String.format("%02d", Utils.getSecond(time)));

                                    } else {
                                        // 停止
                                        timer.cancel();
                                        finalVhCCart.countDown.setVisibility(View.GONE);
                                    }
                                }
                            };

                            @Override
                            public void run() {
                                // time is decremented before posting, so the first display, fired
                                // at once, shows remain - 1. With remain = 3: ticks at 0 s and 1 s
                                // show 2 and 1, and the tick at 2 s reaches 0, posts 1, and the
                                // handler cancels the timer and hides the countdown.
                                time--;
                                if (time > 0) {
                                    mHandler.sendEmptyMessage(0);
                                } else {
                                    mHandler.sendEmptyMessage(1);
                                }
                            }
                        };
                        // The first run fires immediately and then every 1000 ms until the handler
                        // cancels the timer.
                        timer.schedule(timerTask, 0, 1000);
                    }
                    break;
                case TYPE_ICON:
                    CategoryIcon categoryIcon = (CategoryIcon) paramtertype;
                    // If the entry has no icons, the container is left untouched and keeps
                    // whatever cells it held before.
                    if (categoryIcon != null && categoryIcon.Icons != null && categoryIcon.Icons.size() > 0) {
                        // Cells are rebuilt from scratch on every bind, so any listener from a
                        // previous item or index is discarded along with the old views.
                        vhIcon.container.removeAllViews();
                        int count = categoryIcon.Icons.size();

                        LinearLayout row = null;
                        for (int i = 0; i < count; i++) {
                            CatetoryListNewResp.CatetoryListNewRespEntity.CategoriesEntity icon = categoryIcon.Icons.get(i);
                            // A new row starts at every multiple of mIconCountPerRow. With 4 per
                            // row and 6 icons, rows start at i = 0 and i = 4.
                            if (i % mIconCountPerRow == 0) {
                                row = new LinearLayout(mCtx);
                                LinearLayout.LayoutParams tParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                tParam.gravity = Gravity.CENTER;
                                row.setLayoutParams(tParam);
                                vhIcon.container.addView(row);
                            }
                            // Inflated against the container for layout parameters but not
                            // attached (false), since it is added to the current row below.
                            LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.item_imageabovetext, vhIcon.container, false);
                            TextView text = (TextView) view.findViewById(R.id.text);
                            NetworkImageView image = (NetworkImageView) view.findViewById(R.id.image);
                            text.setText(icon.Title);
                            if (!StringUtils.isEmpty(icon.CategoryImageUrl)) {
                                Utils.initImageViewFromMemoryByImageUrl(image, icon.CategoryImageUrl, R.drawable.placeholder_weltedex, true);
                            } else {
                                image.setImageResource(R.drawable.placeholder_weltedex);
                            }
                            // Cell URI is the newcategory path followed by mCategoryOneItemIndex
                            // and the icon's ItemIndexId; for example, index 3 and id 12 end in
                            // /3/12.
                            if (mCategoryOneItemIndex > 0) {
                                String uri = "inner:///newcategory/" + mCategoryOneItemIndex + "/" + icon.ItemIndexId;
                                view.setOnClickListener(new LifeUtils.JumpClickListener(mCtx, uri, false));
                            }
                            row.addView(view);
                        }
                        // fill the last row with empty cells
                        int iconRemain = mIconCountPerRow - count % mIconCountPerRow;
                        // iconRemain is 4 - count % 4. For 6 icons that is 2 blank cells, so the
                        // last row keeps equal cell widths. When count is a multiple of 4 it
                        // equals 4, the condition fails, and nothing is added.
                        if (iconRemain < mIconCountPerRow) {
                            for (int i = 0; i < iconRemain; i++) {
                                LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.item_imageabovetext, vhIcon.container, false);
                                row.addView(view);
                            }
                        }
                    }
                    break;
            }
        }
        return convertView;
    }

    /**
     * Inflates the product card and fills every holder field; getView's product branch relies on
     * all of them being non-null.
     */
    private View getExhibitionView(ViewGroup parent, ViewHolderExhibition vhExhibition) {
        View convertView;
        convertView = mInflater.inflate(R.layout.item_exhibition, parent, false);

        vhExhibition.rootView = convertView;

        vhExhibition.image = (NetworkImageView) convertView.findViewById(R.id.image);
        vhExhibition.maskImage = (NetworkImageView) convertView.findViewById(R.id.maskimage);
        vhExhibition.status = (NetworkImageView) convertView.findViewById(R.id.status);

        vhExhibition.caption = (TextView) convertView.findViewById(R.id.caption);
        vhExhibition.name = (TextView) convertView.findViewById(R.id.item_product_name_tv);

        vhExhibition.interest = (ImageView) convertView.findViewById(R.id.ivChoseState);

        vhExhibition.activityName = (TextView) convertView.findViewById(R.id.activityName);
        vhExhibition.activityPrice = (TextView) convertView.findViewById(R.id.activityPrice);
        vhExhibition.salePrice = (TextView) convertView.findViewById(R.id.salePrice);
        vhExhibition.priceTag = (TextView) convertView.findViewById(R.id.priceTag);
        vhExhibition.commentCount = (TextView) convertView.findViewById(R.id.commentCount);

        return convertView;
    }

    /**
     * Returns the type constant for the item's class. For a null item, or a class not listed here,
     * it falls back to BaseAdapter's default, which is 0.
     */
    @Override
    public int getItemViewType(int position) {
        final CategoryBase paramtertype = (CategoryBase) getItem(position);

        if (paramtertype != null) {
            if (paramtertype instanceof CategoryImage) {
                return TYPE_IMAGE;
            }
            if (paramtertype instanceof CategoryTitle) {
                return TYPE_TITLE;
            }
            if (paramtertype instanceof CategoryItemBean) {
                return TYPE_EXHINIBTION;
            }
            if (paramtertype instanceof CombinationChartArray) {
                return TYPE_COMBINATIONCHART;
            }
            if (paramtertype instanceof CategoryIcon) {
                return TYPE_ICON;
            }
        }

        return super.getItemViewType(position);
    }

    /**
     * Matches the five type constants, 0 to 4.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }
}
