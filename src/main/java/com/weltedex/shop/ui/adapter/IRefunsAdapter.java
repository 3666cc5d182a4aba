/*
 * Shows a list of orders, one row per OrderItemBean, and opens the order detail screen when a
 * row's product area is tapped. setData, addData and clearData replace, extend or drop the backing
 * list and then refresh the view. getView takes its views through ViewHolder.get and fills them
 * from the item. The inflater is only built in afterInject, so getView works only after the
 * generated subclass has injected the context and run that hook.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.data.DetailsBean;
import com.weltedex.shop.bean.data.OrderItemBean;
import com.weltedex.shop.ui.OrderInfoActivity_;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class IRefunsAdapter extends BaseAdapter {
    @RootContext
    Context context;
    private LayoutInflater mInflater;
    private List<OrderItemBean> list;
    private Map<String, String[]> map;
    /**
     * Selects the row's right-hand text: 1 shows the item's StatusName, and any other value shows
     * the order total. It is also passed on to the detail screen.
     */
    private int orderStatus;

    @AfterInject
    void afterInject() {
        // The inflater depends on the injected context, so it is built here and not at field
        // initialisation, when context is still null.
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<OrderItemBean> datas) {
        list = datas;
        notifyDataSetChanged();
    }


    /**
     * A null or empty batch is ignored and triggers no refresh. A list is created on the first
     * non-empty batch if none is set yet.
     */
    public void addData(List<OrderItemBean> data) {
        if (data != null && data.size() > 0) {
            if (list == null) {
                list = new ArrayList<OrderItemBean>();
            }
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    private Map<String, Integer> bgDrawable;


    public void clearData() {
        // A null list makes getCount return 0, so getView is not asked for any rows.
        list = null;
        notifyDataSetChanged();
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_irefuns, null);
        }
        // This assumes list is non-null, which holds whenever getCount has reported rows.
        final OrderItemBean item = list.get(position);
        List<DetailsBean> detailsList = item.Details;
        String[] ss = item.Actions;
        TextView order_num = (TextView) ViewHolder.get(convertView, R.id.order_num);
        View order_product_layout = ViewHolder.get(convertView, R.id.order_product_layout);
        NetworkImageView order_product_img1 = (NetworkImageView) ViewHolder.get(convertView, R.id.order_product_img);
        NetworkImageView order_product_img2 = (NetworkImageView) ViewHolder.get(convertView, R.id.order_product_img2);
        TextView order_product_quantity = (TextView) ViewHolder.get(convertView, R.id.order_product_quantity);
        TextView order_total_price = (TextView) ViewHolder.get(convertView, R.id.order_total_price);

        order_num.setText("订单号:" + item.OrderCode);
        // The first thumbnail needs at least one detail, and the second needs at least two. For
        // example, one detail shows img1 and hides img2 with GONE.
        if (detailsList != null && detailsList.size() > 0) {
            order_product_img1.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(detailsList.get(0).ImageUrl)) {
                Utils.initImageViewFromMemoryByImageUrl(order_product_img1, Utils.getImageUrl(detailsList.get(0).ImageUrl), -1);
            } else {
                // Clearing the drawable stops a recycled row from showing the previous order's
                // image.
                order_product_img1.setImageDrawable(null);
            }
        } else {
            order_product_img1.setVisibility(View.GONE);
        }


        if (detailsList != null && detailsList.size() > 1) {
            order_product_img2.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(detailsList.get(1).ImageUrl)) {
                Utils.initImageViewFromMemoryByImageUrl(order_product_img2, Utils.getImageUrl(detailsList.get(1).ImageUrl), -1);
            } else {
                order_product_img2.setImageDrawable(null);
            }
        } else {
            order_product_img2.setVisibility(View.GONE);
        }


        order_product_quantity.setText("x" + item.TotalItemCount + "款商品");
        if (orderStatus == 1) {
            order_total_price.setText(item.StatusName);
        } else {
            // For example, an OrderPriceTotal formatted by MyUtils.floatToString appears after the
            // fixed price prefix.
            order_total_price.setText("订单金额：￥" + MyUtils.floatToString(item.OrderPriceTotal));
        }

        // The listener is replaced on every bind so that it captures this row's final item rather
        // than the item of the row that first used the view.
        order_product_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the instrumentation agent before navigating.
                NBSEventTrace.onClickEvent(v);
                // Starts the order detail screen with this row's order code and the adapter's
                // orderStatus.
                OrderInfoActivity_.intent(context).orderCode(item.OrderCode).orderStatus(orderStatus).start();
            }
        });


        return convertView;
    }
}
