/*
 * Lists add-on products on the cart screen with image, name and price. When ActivityPrice is
 * non-zero, that price is shown and the sale-price view is hidden. When it is zero, the sale price
 * is shown in black without strike-through. Tapping the image opens ProductInfoActivity_ for the
 * product through the CartFragment given to setFrag, so the activity's result returns to that
 * fragment.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.JoinSingleBean;
import com.weltedex.shop.ui.ProductInfoActivity_;
import com.weltedex.shop.ui.fragment.CartFragment;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.List;

public class ShopJoinSingleAdapter extends BaseSimpleAdapter<JoinSingleBean> {

    /**
     * Stays null until setFrag is called, and until then image taps do nothing.
     */
    public CartFragment cf;

    public ShopJoinSingleAdapter(List<JoinSingleBean> list, Context ctx) {
        super(list, ctx);
    }

    public void setFrag(CartFragment cf) {
        this.cf = cf;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_shopcat_joinsingle;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        final JoinSingleBean head = list.get(position);
        NetworkImageView image = (NetworkImageView) holder.getView(R.id.image);
        TextView content = (TextView) holder.getView(R.id.content);
        TextView item_activity_price_tv = (TextView) holder.getView(R.id.tv_activity_price);
        TextView item_sales_price_tv = (TextView) holder.getView(R.id.tv_sale_price);


        if (!StringUtils.isEmpty(head.ImageUrl)) {
            image.setVisibility(View.VISIBLE);
            Utils.initImageViewFromMemoryByImageUrl(
                    image, Utils.getImageUrl(head.ImageUrl),
                    -1);
        } else {
            image.setVisibility(View.GONE);
        }
        content.setText(head.Name);
        // The price is compared exactly with 0. Only a non-zero activity price makes the
        // activity-price view visible.
        if (head.ActivityPrice == 0) {
            item_activity_price_tv.setVisibility(View.GONE);
        } else {
            item_activity_price_tv.setVisibility(View.VISIBLE);
            item_activity_price_tv.setText("￥"+MyUtils.floatToString(head.ActivityPrice));
        }

        if (head.ActivityPrice != 0)  {//原价吧
            // getPaint().setFlags replaces every paint flag with strike-through alone. The other
            // branch later removes the strike-through and restores anti-aliasing.
            item_sales_price_tv.setText("￥"+MyUtils.floatToString(head.SalePrice));
            item_sales_price_tv.setTextColor(Color.GRAY);
            item_sales_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            item_sales_price_tv.setVisibility(View.GONE);
        } else {
            item_sales_price_tv.setText("￥"+MyUtils.floatToString(head.SalePrice));
            item_sales_price_tv.setTextColor(Color.BLACK);
            // This clears a strike-through left on a recycled view and keeps the text
            // anti-aliased.
            item_sales_price_tv.setPaintFlags((item_sales_price_tv.getPaintFlags() | Paint.ANTI_ALIAS_FLAG) & ~Paint.STRIKE_THRU_TEXT_FLAG);
            item_sales_price_tv.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on every bind so that it captures this row's product and not
        // one from a recycled view.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                if(cf!=null){
                    // Request code 0, so the result is delivered to the fragment's
                    // onActivityResult.
                    cf.startActivityForResult(ProductInfoActivity_.intent(cf.getActivity()).productID(head.ItemInfoId).get(), 0);
                }
            }
        });
        return convertView;
    }
}
