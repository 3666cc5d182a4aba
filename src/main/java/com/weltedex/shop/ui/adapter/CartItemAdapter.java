/*
 * Renders shopping-cart lines from an AddProductResult in item_product_in_cart rows, each with a
 * right-hand delete pane of fixed width. setData must run before rows are drawn, because it
 * supplies the Details list, the pane width, both listeners and the CHECKED_ITEMS string used for
 * check marks. getView resets every part of a possibly recycled row. Taps on the check box, the
 * attribute selector and the delete pane go to OnSwipItemClickListener, and plus and minus go to
 * OnSizeClickListener; isEdit switches rows between display and edit layouts.
 */
package com.weltedex.shop.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltedex.shop.business.CartBis;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.AddProductResult;
import com.weltedex.shop.bean.AddProductResultDetails;
import com.weltedex.shop.bean.FormattedIconText;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.utils.MyUtils;
import external.views.NetworkImageView;

import java.util.ArrayList;

import me.xiaopan.android.widget.LinearLineWrapLayout;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@SuppressWarnings("unused")
@SuppressLint("InflateParams")
@EBean
public class CartItemAdapter extends BaseAdapter {

    /**
     * Set by injection before afterInject runs; it is used to inflate rows, read stored parameters
     * and load the placeholder bitmap.
     */
    @RootContext
    Context context;

    private LayoutInflater mInflater;
    private OnSwipItemClickListener listener;
    private OnSizeClickListener sListener;

    @AfterInject
    void afterInject() {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Width in pixels given to item_right, the delete pane, on every bind.
     */
    private int rightWidth;

    /**
     * Receives the tapped view, so one handler can tell select, edit_colorLayout and item_right
     * taps apart by view id.
     */
    public interface OnSwipItemClickListener {
        void onElementClick(View V, int position, AddProductResultDetails item);
    }

    /**
     * check is true for plus and false for minus; minus is reported only while the shown quantity
     * is above 1.
     */
    public interface OnSizeClickListener {
        void onSizeClick(boolean check, AddProductResultDetails item);
    }

    public int selectedItem = 0;

    /**
     * When true, rows show editLayout instead of beforeEditLayout, and gifts show their name in
     * place of the quantity controls.
     */
    private boolean isEdit = false;
    /**
     * Raw CHECKED_ITEMS string read in setData; CartBis.containsId searches it for each item id.
     */
    private String localCheckedItem;

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Once unCheckedAll sets this, every row draws its check box unselected whatever CHECKED_ITEMS
     * holds, until the field is set false again.
     */
    public boolean isUnCheckedAll = false;

    /**
     * When false, the check box container and the crossed-out price are hidden on every row.
     */
    public boolean isShowCheckBox = true;

    public void unCheckedAll() {
        isUnCheckedAll = true;
        notifyDataSetChanged();
    }

    public int getAllCheckItem() {
        if (!TextUtils.isEmpty(localCheckedItem)) {

        }
        return 0;
    }

    public int getGiftCount() {
        int count = 0;
        if (list != null && list.size() > 0) {
            for (AddProductResultDetails item : list) {
                if (item.IsGift) {
                    count++;
                }
            }
        }
        return count;
    }

    private ArrayList<AddProductResultDetails> list;

    /**
     * result must not be null, because Details is read from it; the list and listeners are kept by
     * reference, so later changes to that list show on the next redraw.
     */
    public void setData(AddProductResult result, int rightWidth, OnSwipItemClickListener listener, OnSizeClickListener sListener) {
        this.listener = listener;
        this.sListener = sListener;
        this.rightWidth = rightWidth;
        list = result.Details;

        // The check-mark string is read once per setData, so a later change to the stored value
        // shows only after setData is called again.
        localCheckedItem = MyUtils.getPara("CHECKED_ITEMS", context);

        notifyDataSetChanged();
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public AddProductResultDetails getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final AddProductResultDetails item = list.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_product_in_cart, null);
        }

        LinearLineWrapLayout head_discount = (LinearLineWrapLayout) convertView.findViewById(R.id.head_discount);
        // The row may be recycled, so the old tag views are removed before this item's tags are
        // added.
        head_discount.removeAllViews();

        if (item.DisplayItemTags != null) {
            for (FormattedIconText i : item.DisplayItemTags) {
                View view = mInflater.inflate(R.layout.item_discout_info, null);
                TextView item_discount_tv = (TextView) view.findViewById(R.id.item_discount_tv);
                if (!TextUtils.isEmpty(i.Text)) {
                    item_discount_tv.setText(i.Text);
                }

                if (!TextUtils.isEmpty(i.Color)) {
                    // Prefixing "#FF" makes the colour opaque, so "E4393C" becomes "#FFE4393C". A
                    // value that parseColor rejects is logged, and the tag keeps its colour from
                    // item_discout_info.
                    String colorString = "#FF" + i.Color;
                    try {
                        int intColor = Color.parseColor(colorString.toUpperCase());
                        item_discount_tv.setTextColor(intColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(i.BGColor)) {
                    String bgString = "#FF" + i.BGColor;
                    try {
                        int intBGColor = Color.parseColor(bgString.toUpperCase());
                        item_discount_tv.setBackgroundColor(intBGColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                head_discount.addView(view);
            }
        }

        View item_left = ViewHolder.get(convertView, R.id.item_left);
        View item_right = ViewHolder.get(convertView, R.id.item_right);
        // -1 is MATCH_PARENT, so the left content fills the row and item_right gets exactly
        // rightWidth beside it.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(-1, -1);
        item_left.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(rightWidth, -1);
        item_right.setLayoutParams(lp2);

        final ImageView minus = ViewHolder.get(convertView, R.id.minus);
        final ImageView plus = ViewHolder.get(convertView, R.id.plus);
        final TextView sizeValue = ViewHolder.get(convertView, R.id.num);
        sizeValue.setText(String.valueOf(item.Quantity));

        // sizeI equals item.Quantity here. Minus is disabled at 1 or below, so a Quantity of 1
        // greys it out and 2 enables it.
        String sizeS = sizeValue.getText().toString();
        int sizeI = 0;
        if (!TextUtils.isEmpty(sizeS)) {
            sizeI = Integer.valueOf(sizeS);
        }

        minus.setEnabled(sizeI > 1);

        View.OnClickListener sizeListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (sListener != null) {
                    int id = v.getId();
                    int size = Integer.valueOf(sizeValue.getText().toString());
                    if (id == R.id.plus) {
                        sListener.onSizeClick(true, item);
                    } else if (id == R.id.minus) {
                        if (size > 1) {
                            sListener.onSizeClick(false, item);
                        }
                    }
                }
            }
        };
        plus.setOnClickListener(sizeListener);
        minus.setOnClickListener(sizeListener);

        final ImageView select = ViewHolder.get(convertView, R.id.select);
        // position and item are captured on each bind, so each listener refers to the row's
        // current item.
        select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (listener != null) {
                    listener.onElementClick(v, position, item);
                }
            }
        });

        // Checked state is a whole-id match of the item id against the stored CHECKED_ITEMS
        // string.
        boolean isSelected = isUnCheckedAll ? false : CartBis.containsId(localCheckedItem, "" + item.ItemInfoId);
        select.setSelected(isSelected);

        //如果是赠品，不给勾选
        select.setVisibility(item.IsGift ? View.INVISIBLE : View.VISIBLE);
        // Gifts keep their space in the row but cannot be toggled, because the view is both
        // invisible and disabled.
        select.setEnabled(!item.IsGift);

        if (!isShowCheckBox) {
            ((View) select.getParent()).setVisibility(View.GONE);
        }

        TextView stockout = ViewHolder.get(convertView, R.id.stockout);
        // The stock notice is cleared as well as hidden, so a recycled row shows no stale notice.
        if (item.StockOut) {
            stockout.setVisibility(View.VISIBLE);
            stockout.setText(item.StockNotice);
        } else {
            stockout.setText("");
            stockout.setVisibility(View.GONE);
        }

        final NetworkImageView image = ViewHolder.get(convertView, R.id.image);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        if (TextUtils.isEmpty(item.Image)) {
            image.setImageBitmap(MyUtils.readBitMap(context, R.drawable.placeholder_weltedex));
        } else {
            // Inserts "_d150x150" before ".jpg", so "p/123.jpg" becomes "p/123_d150x150.jpg"; an
            // empty Image shows the placeholder bitmap instead.
            Utils.initImageViewFromMemoryByImageUrl(image, Utils.getImageUrl(item.Image.replace(".jpg", "_d150x150.jpg")), -1);
        }

        View beforeEditLayout = ViewHolder.get(convertView, R.id.beforeEditLayout);
        TextView name = ViewHolder.get(convertView, R.id.name);
        TextView color = ViewHolder.get(convertView, R.id.color);
        name.setText(item.ItemInfoName);

        //显示未编辑界面颜色信息
        color.setText(item.GroupAttr);

        View editLayout = ViewHolder.get(convertView, R.id.editLayout);
        View edit_colorLayout = ViewHolder.get(convertView, R.id.edit_colorLayout);

        edit_colorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (listener != null) {
                    listener.onElementClick(v, position, item);
                }
            }
        });

        TextView color_edit = ViewHolder.get(convertView, R.id.color_edit);
        ImageView edit_arrow = ViewHolder.get(convertView, R.id.arrow);
        color_edit.setText(item.GroupAttr);

        beforeEditLayout.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        editLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        // In edit mode, an item with no GroupAttrs gets a flat, arrowless and disabled attribute
        // selector, so its edit_colorLayout taps do not reach the listener; in every other case
        // the selector is bordered and enabled.
        if (isEdit && item.GroupAttrs == null) {
            edit_colorLayout.setBackgroundColor(Color.TRANSPARENT);
            edit_arrow.setVisibility(View.GONE);
            edit_colorLayout.setEnabled(false);
        } else {
            edit_colorLayout.setBackgroundResource(R.drawable.rectangle_empty_gray_shape);
            edit_arrow.setVisibility(View.VISIBLE);
            edit_colorLayout.setEnabled(true);
        }

        TextView editName = ViewHolder.get(convertView, R.id.editName);
        View number_compont = ViewHolder.get(convertView, R.id.number_compont);

        // In edit mode, gift lines show their name where the quantity controls would be, so a
        // gift's quantity cannot be changed while editing.
        if (item.IsGift && isEdit) {
            editName.setText(item.ItemInfoName);
            editName.setVisibility(View.VISIBLE);
            number_compont.setVisibility(View.GONE);
        } else {
            editName.setText("");
            editName.setVisibility(View.GONE);
            number_compont.setVisibility(View.VISIBLE);
        }

        if (item.DisplayItemTags != null && isEdit) {
            head_discount.setVisibility(View.GONE);
        } else {
            head_discount.setVisibility(View.VISIBLE);
        }

        // The lower of UnitPrice and SalePrice is shown. With SalePrice "99" and UnitPrice 79,
        // price shows 79 and a struck-through marketPrice shows 99; with UnitPrice of 99 or more,
        // only 99 shows. An empty SalePrice counts as 0, so the struck price stays hidden unless
        // UnitPrice is negative.
        float salePrice = TextUtils.isEmpty(item.SalePrice) ? 0f : Float.valueOf(item.SalePrice);
        float price = item.UnitPrice;
        boolean showUnitPrice = price < salePrice;

        TextView priceTV = ViewHolder.get(convertView, R.id.price);
        priceTV.setText(showUnitPrice ? "￥" + MyUtils.floatToString(price) : "￥" + MyUtils.floatToString(salePrice));

        TextView marketPrice = ViewHolder.get(convertView, R.id.marketPrice);
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        marketPrice.setText("￥" + MyUtils.floatToString(salePrice));
        marketPrice.setVisibility(showUnitPrice ? View.VISIBLE : View.GONE);
        if (!isShowCheckBox) {
            marketPrice.setVisibility(View.GONE);
        }

        TextView size = ViewHolder.get(convertView, R.id.size);
        size.setText("x" + item.Quantity);

        // delete is the same item_right pane sized above; its tap goes to OnSwipItemClickListener
        // with the row position.
        View delete = ViewHolder.get(convertView, R.id.item_right);
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (listener != null) {
                    listener.onElementClick(v, position, item);
                }
            }
        });

        return convertView;
    }
}
