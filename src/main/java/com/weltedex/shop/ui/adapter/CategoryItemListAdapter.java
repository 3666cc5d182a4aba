/*
 * Binds a list of category products to rows of item_categoryitem_list, each showing a sized
 * picture, a stock badge, name, tags, prices, comment count, a favorite toggle and an edit-mode
 * overlay. afterInject must run first: it fixes the picture size from the screen width and reads
 * the sale-status icon paths once. The show* methods replace the rows with a de-duplicated copy
 * sorted by one SortIndex key, ascending or reversed, and then refresh. getView reads the public
 * mode flags and the callback on every bind. showImage later reloads pictures and badges for the
 * visible rows by finding views in the remembered ListView by tag.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.LVCApplication;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.response.middle.SaleStatusIcon;
import com.weltedex.shop.cache.CategoryItemCache;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 分类Item
 */
@EBean
public class CategoryItemListAdapter extends BaseAdapter {

    /**
     * Screen metrics captured in afterInject and used there only to size pictures.
     */
    private DisplayMetrics dm;

    /**
     * Picture width in pixels, which is the screen width minus 13 dp; it is also part of the sized
     * image URL suffix.
     */
    private int imageWidth;

    /**
     * Picture height derived from imageWidth in a 313:690 ratio.
     */
    private int imageHeight;
    /**
     * Rows shown by the adapter; it is null until data is set and after clearData, and getCount
     * reports null as zero rows.
     */
    private ArrayList<CategoryItemBean> list;
    private LayoutInflater mInflater;
    public boolean isFirstEnter = true;
    /**
     * Sold-out badge icon path from the sale-status parameter; it and notPotterUrl stay empty when
     * that parameter is empty, and getView then shows no badge.
     */
    public String potterUrl = "";
    public String notPotterUrl = "";
    /**
     * Raw text of the sale_status parameter, parsed into icon.
     */
    public String potterBody = "";
    public SaleStatusIcon icon = null;
    /**
     * When true, getView shows the translucent overlay and selection box on every row; it takes
     * effect on the next refresh.
     */
    public boolean isModifyState = false;
    /**
     * When true, a favorite tap also updates CategoryItemCache for the tapped item.
     */
    public boolean isAutoModifyChoseState = false;
    /**
     * When true, a favorite tap also repaints that row's favorite icon directly, right after
     * notifyDataSetChanged.
     */
    public boolean isNowChangeItemViewState = false;

    public void setIsNowChangeItemViewState(boolean isNowChangeItemViewState) {
        this.isNowChangeItemViewState = isNowChangeItemViewState;
    }

    public void setIsAutoModifyChoseState(boolean isAutoModifyChoseState) {
        this.isAutoModifyChoseState = isAutoModifyChoseState;
    }

    @RootContext
    Context context;
    /**
     * Receives favorite taps; while it is null, taps do nothing at all.
     */
    public CallBackOnCateGoryItemList callBack;

    /**
     * Runs after the context is injected and before any row is built, and fixes picture size and
     * badge icons until it runs again. Example: a 1080 px wide screen at density 3 gives 1080 − 39
     * = 1041 wide and 313 × 1041 / 690 ≈ 472.2, truncated to 472 high.
     */
    @AfterInject
    void afterInject() {
        mInflater = LayoutInflater.from(context);
        dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        float widthTp = dm.widthPixels;

        widthTp -= 13 * density;
        float widthTh = widthTp;
        float heightTh = 313 * widthTh / 690;
        imageWidth = (int) widthTh;
        imageHeight = (int) heightTh;

        // The parameter is read only here, so later changes are seen only when afterInject runs
        // again, as rebind makes it do.
        potterBody = MyUtils.getPara("sale_status", LVCApplication.getInstance());
        if (!TextUtils.isEmpty(potterBody)) {
            icon = SaleStatusIcon.toObjectFromString(potterBody);
            potterUrl = icon.IconForSoldOut;
            notPotterUrl = icon.IconForOutOfStock;
        }
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it must refresh the
     * adapter itself.
     */
    public ArrayList<CategoryItemBean> getData() {
        return list;
    }

    /**
     * Remembered by setAllData and the show* methods; showImage searches it for tagged views, so
     * one of those must have run before showImage.
     */
    private ListView listView;

    /**
     * Replaces the rows with the distinct items of the input, as judged by CategoryItemBean's
     * equals and hashCode. The HashSet drops duplicates and any input order, which is why callers
     * sort afterwards. A null input keeps the previous rows, and no refresh happens here.
     */
    private void setData(List<CategoryItemBean> list, ListView listView) {
        this.listView = listView;

        if (list != null) {
            this.list = new ArrayList<CategoryItemBean>();
            Set<CategoryItemBean> Hset = new HashSet<CategoryItemBean>();
            for (CategoryItemBean categoryItemBean : list) {
                Hset.add(categoryItemBean);
            }
            this.list.addAll(Hset);
        }

    }

    /**
     * Keeps the input order and its duplicates, copying into a new list so later changes to the
     * caller's list do not alter the rows; a null input keeps the current rows but still
     * refreshes.
     */
    public void setAllData(List<CategoryItemBean> list, ListView listView) {
        this.listView = listView;

        if (list != null) {
            this.list = new ArrayList<CategoryItemBean>();
            this.list.addAll(list);
        }
        notifyDataSetChanged();


    }

    /**
     * Uses the caller's list object itself, so later changes to it show on the next refresh; it
     * does not touch listView.
     */
    public void setData(ArrayList<CategoryItemBean> list) {
        if (list != null) {
            this.list = new ArrayList<CategoryItemBean>();
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Sorts ascending by SortIndex.ByDefault, for example keys 3, 1, 2 show as 1, 2, 3. A null
     * input re-sorts the current rows, which must then exist.
     */
    public void showByDefaultData(List<CategoryItemBean> list, ListView listView) {

        this.listView = listView;
        setData(list, listView);

        Collections.sort(this.list, new Comparator<CategoryItemBean>() {
            @Override
            public int compare(CategoryItemBean current, CategoryItemBean previous) {
                return Integer.valueOf(current.SortIndex.ByDefault).compareTo(previous.SortIndex.ByDefault);
            }
        });


        notifyDataSetChanged();
    }

    /**
     * Same as showByDefaultData with the operands swapped, so the largest key comes first: keys 3,
     * 1, 2 show as 3, 2, 1.
     */
    public void showByDefaultDataReverse(List<CategoryItemBean> list, ListView listView) {

        this.listView = listView;
        setData(list, listView);

        Collections.sort(this.list, new Comparator<CategoryItemBean>() {
            @Override
            public int compare(CategoryItemBean current, CategoryItemBean previous) {
                return Integer.valueOf(previous.SortIndex.ByDefault).compareTo(current.SortIndex.ByDefault);
            }
        });


        notifyDataSetChanged();
    }


    /**
     * Sorts ascending by SortIndex.ByPrice; Collections.sort is stable, so equal keys keep the
     * arbitrary order left by the HashSet.
     */
    public void showByPriceData(List<CategoryItemBean> list, ListView listView) {

        this.listView = listView;
        setData(list, listView);

        Collections.sort(this.list, new Comparator<CategoryItemBean>() {
            @Override
            public int compare(CategoryItemBean current, CategoryItemBean previous) {
                return Integer.valueOf(current.SortIndex.ByPrice).compareTo(previous.SortIndex.ByPrice);
            }
        });


        notifyDataSetChanged();
    }

    /**
     * Sorts descending by SortIndex.ByPrice by swapping the compared operands instead of negating
     * the result.
     */
    public void showByPriceDataReverse(List<CategoryItemBean> list, ListView listView) {

        this.listView = listView;
        setData(list, listView);

        Collections.sort(this.list, new Comparator<CategoryItemBean>() {
            @Override
            public int compare(CategoryItemBean current, CategoryItemBean previous) {
                return Integer.valueOf(previous.SortIndex.ByPrice).compareTo(current.SortIndex.ByPrice);
            }
        });


        notifyDataSetChanged();
    }

    /**
     * Sorts ascending by SortIndex.ByOnline.
     */
    public void showByOnlineData(List<CategoryItemBean> list, ListView listView) {
        this.listView = listView;
        setData(list, listView);

        Collections.sort(this.list, new Comparator<CategoryItemBean>() {
            @Override
            public int compare(CategoryItemBean current, CategoryItemBean previous) {
                return Integer.valueOf(current.SortIndex.ByOnline).compareTo(previous.SortIndex.ByOnline);
            }
        });


        notifyDataSetChanged();
    }

    /**
     * Sorts descending by SortIndex.ByOnline.
     */
    public void showByOnlineDataReverse(List<CategoryItemBean> list, ListView listView) {
        this.listView = listView;
        setData(list, listView);

        Collections.sort(this.list, new Comparator<CategoryItemBean>() {
            @Override
            public int compare(CategoryItemBean current, CategoryItemBean previous) {
                return Integer.valueOf(previous.SortIndex.ByOnline).compareTo(current.SortIndex.ByOnline);
            }
        });


        notifyDataSetChanged();
    }

    /**
     * Sorts ascending by SortIndex.BySale.
     */
    public void showBySaleData(List<CategoryItemBean> list, ListView listView) {

        this.listView = listView;
        setData(list, listView);

        Collections.sort(this.list, new Comparator<CategoryItemBean>() {
            @Override
            public int compare(CategoryItemBean current, CategoryItemBean previous) {
                return Integer.valueOf(current.SortIndex.BySale).compareTo(previous.SortIndex.BySale);
            }
        });

        notifyDataSetChanged();
    }

    /**
     * Sorts descending by SortIndex.BySale.
     */
    public void showBySaleDataReverse(List<CategoryItemBean> list, ListView listView) {

        this.listView = listView;
        setData(list, listView);

        Collections.sort(this.list, new Comparator<CategoryItemBean>() {
            @Override
            public int compare(CategoryItemBean current, CategoryItemBean previous) {
                return Integer.valueOf(previous.SortIndex.BySale).compareTo(current.SortIndex.BySale);
            }
        });

        notifyDataSetChanged();
    }


    /**
     * After this, getCount reports 0, so the ListView requests no rows, and getData returns null.
     */
    public void clearData() {
        this.list = null;
        notifyDataSetChanged();
    }

    public int getCount() {
        return (list == null) ? 0 : list.size();
    }

    public Object getItem(int position) {
        return (list == null) ? null : list.get(position);
    }

    /**
     * The position doubles as the id, so an item's id changes whenever the rows are re-sorted.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fills a recycled or newly inflated row. Each field is set on both branches because a
     * recycled view still shows the previous item's state.
     */
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.item_categoryitem_list, null);
        }

        // The list is non-null here whenever getCount reported this position.
        final CategoryItemBean item = list.get(position);

        NetworkImageView item_img_tv = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.item_img_iv);
        item_img_tv.setScaleType(ImageView.ScaleType.FIT_XY);
        TextView item_img_name_tv = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.item_img_name_tv);
        TextView item_product_name_tv = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.item_product_name_tv);
        TextView item_active_name_tv = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.item_active_name_tv);
        TextView item_activity_price_tv = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.item_activity_price_tv);
        TextView item_sales_price_tv = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.item_sales_price_tv);
        TextView item_count_tv = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.item_count_tv);
        TextView item_price_tag_tv = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.item_price_tag_tv);

        final LinearLayout llChoseState = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.llChoseState);
        final TextView tvChoseState = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.tvChoseState);
        final ImageView ivChoseState = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.ivChoseState);

        NetworkImageView status = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.status);
        // Clears the badge first so a recycled row never keeps another item's badge when no icon
        // path applies.
        status.setImageDrawable(null);
        // Prefix from Utils.getImageUrl with an empty path; the chosen icon path is appended to
        // it.
        String imageUrl1 = Utils.getImageUrl("");
        // There are three cases. In stock (IsEmpty false) shows no badge. Empty with IsPotter
        // shows the sold-out icon. Empty without IsPotter shows the out-of-stock icon. An empty
        // icon path leaves the badge blank.
        if (!item.IsEmpty || item.IsPotter) {
            if (item.IsEmpty && item.IsPotter) {//售馨  有标记
                if (!TextUtils.isEmpty(potterUrl)) {
                    imageUrl1 += potterUrl;
                    item.potterImageUrl = imageUrl1;
                    // Appending the position gives each row its own key; showImage looks up the
                    // badge view by this exact string and reloads potterImageUrl into it.
                    item.urlPosition = imageUrl1 + position;
                    Utils.initImageViewFromMemoryByImageUrl(status, imageUrl1, -1,
                            true);
                }
            } else {//非售馨
                status.setImageDrawable(null);
            }
        } else {//售馨 无标记
            if (!TextUtils.isEmpty(notPotterUrl)) {
                imageUrl1 += notPotterUrl;
                item.potterImageUrl = imageUrl1;
                item.urlPosition = imageUrl1 + position;
                Utils.initImageViewFromMemoryByImageUrl(status, imageUrl1, -1,
                        true);
            }
        }

        // Applies the size from afterInject on every bind, since recycled views may carry other
        // parameters.
        item_img_tv.getLayoutParams().width = imageWidth;
        item_img_tv.getLayoutParams().height = imageHeight;

        if (!TextUtils.isEmpty(item.ImageUrl)) {
            item_img_tv.setVisibility(View.VISIBLE);
            // Requests a sized variant: every ".jpg" in the URL becomes "_d<width>x<height>.jpg".
            // For example, "p/a.jpg" at 1041×472 becomes "p/a_d1041x472.jpg", and a URL without
            // ".jpg" is used unchanged.
            Utils.initImageViewFromMemoryByImageUrl(item_img_tv, item.ImageUrl.replace(".jpg", "_d" + imageWidth + "x" + imageHeight + ".jpg"),
                    R.drawable.bg_listpage_placeholder, true);

        } else {
            // A missing picture URL collapses the picture view entirely.
            item_img_tv.setVisibility(View.GONE);
        }


        item_img_name_tv.setText(item.Appeal);
        if (TextUtils.isEmpty(item.Appeal)) {
            item_img_name_tv.setVisibility(View.GONE);
        } else {
            item_img_name_tv.setVisibility(View.VISIBLE);
        }

        item_product_name_tv.setText(item.Name);

        if (TextUtils.isEmpty(item.ActivityTag)) {
            item_active_name_tv.setVisibility(View.GONE);
        } else {
            item_active_name_tv.setVisibility(View.VISIBLE);
            item_active_name_tv.setText("" + item.ActivityTag);
        }

        // An ActivityPrice of 0 means no promotion, so the promotional price is hidden.
        if (item.ActivityPrice == 0) {
            item_activity_price_tv.setVisibility(View.GONE);
        } else {
            item_activity_price_tv.setVisibility(View.VISIBLE);
            item_activity_price_tv.setText("￥"
                    + MyUtils.floatToString(item.ActivityPrice));
        }

        // With a promotion, the regular price is greyed and struck through. The else branch clears
        // only the strike-through bit, so a recycled row loses it without touching other paint
        // flags.
        if (item.ActivityPrice != 0) {
            item_sales_price_tv.setText("￥"
                    + MyUtils.floatToString(item.SalePrice));
            item_sales_price_tv.setTextColor(Color.GRAY);
            item_sales_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            item_sales_price_tv.setText("￥"
                    + MyUtils.floatToString(item.SalePrice));
            item_sales_price_tv.setTextColor(Color.BLACK);
            item_sales_price_tv
                    .setPaintFlags(item_sales_price_tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The resource label is followed directly by the raw count, with no separator added.
        item_count_tv.setText(context.getResources().getString(R.string.comment_count)
                + item.CommentCount);
        if (!TextUtils.isEmpty(item.PriceTag)) {
            item_price_tag_tv.setText(item.PriceTag);
            item_price_tag_tv.setVisibility(View.VISIBLE);
        } else {
            item_price_tag_tv.setVisibility(View.GONE);
        }

        // 数据处理
        if (item.isChose) {
            // Both states show the same label; only the icon tells chosen from not chosen.
            tvChoseState.setText(R.string.favorite);
            ivChoseState.setImageResource(R.drawable.i_choosed);
        } else {
            tvChoseState.setText(R.string.favorite);
            ivChoseState.setImageResource(R.drawable.i_unchoosed);


        }

        // A new listener is set on every bind, so a recycled icon always acts on the current item.
        // The callback receives isChose as it was before any cache update.
        ivChoseState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (callBack != null) {
                    callBack.choseCategory(item.ItemInfoId, item.isChose);
                    if (isAutoModifyChoseState) {//如果修改本地缓存
                        // Updates the shared cache for this item only when local updates are
                        // enabled.
                        CategoryItemCache.getSingleton().changeChoseState(item);
                    }
                    // Rebinds the visible rows from the list; the branch below also repaints this
                    // row's icon immediately when isNowChangeItemViewState is set.
                    notifyDataSetChanged();

                    if (isNowChangeItemViewState) {//修改每个item view
                        if (item.isChose) {
                            tvChoseState.setText(R.string.favorite);
                            ivChoseState.setImageResource(R.drawable.i_choosed);
                        } else {
                            tvChoseState.setText(R.string.favorite);
                            ivChoseState.setImageResource(R.drawable.i_unchoosed);
                        }
                    }
                }
            }
        });

        LinearLayout llItem = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.llItem);
        // Measured height from the last layout pass; a freshly inflated row that has not been
        // measured yet reports 0.
        int height = llItem.getMeasuredHeight();
        final FrameLayout flItem = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.flItem);
        ImageView ivSelectToDelete = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.ivSelectToDelete);
        // Edit mode lays a half-transparent black overlay over the row and shows the selection
        // box.
        if (isModifyState) {
            ivSelectToDelete.setVisibility(View.VISIBLE);
            flItem.setVisibility(View.VISIBLE);
            flItem.setAlpha(0.5f);
            Drawable colorDrawable = new ColorDrawable(
                    0x55000000);
            flItem.setBackgroundColor(context.getResources().getColor(R.color.black));
            // The overlay height follows the measured row height so that it covers the row
            // content.
            if (flItem.getLayoutParams() != null) {
                flItem.getLayoutParams().height = height;
            }
        } else {
            ivSelectToDelete.setVisibility(View.GONE);
            flItem.setVisibility(View.GONE);
        }

        // The selection image follows isModifyChose even outside edit mode, where the box is
        // hidden.
        if (item.isModifyChose) {
            ivSelectToDelete.setImageResource(R.drawable.i_checkbx_on);
        } else {
            ivSelectToDelete.setImageResource(R.drawable.i_unselect);
        }
        return convertView;
    }

    /**
     * Only stores the flag, so call notifyDataSetChanged afterwards for rows to show or hide the
     * overlay.
     */
    public void setIsModifyState(boolean isModifyState) {
        this.isModifyState = isModifyState;
    }

    /**
     * Receives the tapped item's id and its chosen state at the moment of the tap.
     */
    public interface CallBackOnCateGoryItemList {
        public void choseCategory(int ItemInfoId, boolean isChose);
    }

    public void setCallBack(CallBackOnCateGoryItemList callBack) {
        this.callBack = callBack;
    }


    public static final int maxInt = -1;
    public static final int minInt = 1;
    public static final int defaultErrorSort = 0;

    /**
     * 加载可见范围内的图片和状态标记
     */
    public void showImage(int mFirstVisibleItem,
                          int mVisibleItemCount) {
        // Covers rows mFirstVisibleItem through mFirstVisibleItem + mVisibleItemCount − 1; every
        // index in that range must exist in list, and listView must be set.
        String urlOne = null;
        String urlTwo = null;

        for (int i = mFirstVisibleItem; i < mFirstVisibleItem
                + mVisibleItemCount; i++) {
            CategoryItemBean item = list.get(i);

            if (!TextUtils.isEmpty(item.ImageUrl)) {
                // Uses the same size suffix as getView, then passes the URL through
                // Utils.getImageUrl to form the lookup key.
                String url = item.ImageUrl.replace(".jpg", "_d" + imageWidth + "x" + imageHeight + ".jpg");
                url = Utils.getImageUrl(url);
                urlOne = url;
            } else {
                urlOne = null;

            }
            //遍历整个数据找到要显示的那个图片有可能没有加载到
            NetworkImageView item_img_tv = (NetworkImageView) listView
                    .findViewWithTag(urlOne);
            // Only a view in the ListView currently tagged with this URL is reloaded; any row with
            // no such view is skipped.
            if (item_img_tv != null && !StringUtils.isEmpty(urlOne)) {
                item_img_tv.loadImage(urlOne,
                        R.drawable.bg_listpage_placeholder);
                Utils.initImageViewFromMemoryByImageUrl(item_img_tv, urlOne, R.drawable.bg_listpage_placeholder);
            }

            // urlPosition is set only when getView showed a badge icon for the item, so other
            // items skip this step.
            urlTwo = item.urlPosition;
            if (!TextUtils.isEmpty(urlTwo)) {
                NetworkImageView status = (NetworkImageView) listView
                        .findViewWithTag(urlTwo);
                if (status != null) {
                    // Makes the badge visible and loads the stored full icon URL with no
                    // placeholder.
                    status.setVisibility(View.VISIBLE);
                    status.loadImage(item.potterImageUrl, -1);
                }
            }
        }

    }
}
