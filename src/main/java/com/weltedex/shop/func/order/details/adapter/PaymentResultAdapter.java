/*
 * Feeds the list on the payment result screen: position 0 is a header that shows either a success
 * or a failure layout, chosen from the owning PaymentResultActivity's payResult flag, and every
 * later position shows one recommended product from the adapter's DBGuesslike data. The header
 * reads its content straight from that activity's public fields (payAmount, orderCode, dataList,
 * advertInfo), so those must be filled before the list binds. The success header hosts a nested
 * list driven by PaySuccessAdapter, while product rows open the item page or a shared SKU dialog.
 */
package com.weltedex.shop.func.order.details.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.db.DBGuesslike;
import com.weltedex.shop.func.common.dialog.sku.SkuDialog;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.order.details.view.PaymentResultActivity;
import com.weltedex.shop.func.order.list.view.OrderDetailsActivity;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.TagUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 支付结果
 *
 */
public class PaymentResultAdapter extends BaseAdapter<DBGuesslike> {

    /**
     * View types returned by getItemViewType; only position 0 can be TYPE_SUCESS or TYPE_FAIL.
     */
    public final int TYPE_SUCESS = 1;
    public final int TYPE_FAIL = 2;
    public final int TYPE_ITEM = 3;
    /**
     * Created on the first cart tap and then reused for every product row, so all rows share one
     * dialog.
     */
    SkuDialog skuPopup;
    /**
     * Square pixel size for product images: half of the screen width minus 37dp. For example, on a
     * 1080px-wide screen where dp2px(37) gives 111, (1080 - 111) / 2 = 484 after integer division.
     */
    int size;

    PaymentResultActivity activity;

    public PaymentResultAdapter(Context context) {
        super(context);
        size = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(37)) / 2;
        // The cast means this adapter can only be built with a PaymentResultActivity as context;
        // any other context throws ClassCastException.
        activity = (PaymentResultActivity) context;
    }

    @Override
    public int getItemViewType(int position) {
        // payResult is read each time a type is asked for, so the header type follows the
        // activity's current flag.
        if (position == 0) {
            if (activity.payResult) return TYPE_SUCESS;
            else return TYPE_FAIL;
        } else return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; with no products the list still shows the header alone.
        return getData().size() + 1;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SUCESS) {
            return BaseHolder.get(parent, R.layout.order_activity_payment_result_success);
        } else if (viewType == TYPE_FAIL) {
            return BaseHolder.get(parent, R.layout.order_activity_payment_result_fail);
        } else if (viewType == TYPE_ITEM) {
            return BaseHolder.get(parent, layoutId());
        }
        return null;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_SUCESS) {
            bindSuccess(holder);
        } else if (getItemViewType(position) == TYPE_FAIL) {
            bindFail(holder);
        } else if (getItemViewType(position) == TYPE_ITEM) {
            bindItem(holder, position);
        }
    }

    private void bindSuccess(BaseHolder holder) {
        // Two decimals, so an amount of 12.5 shows as ¥12.50.
        holder.setText(R.id.tvPayAmount, String.format("¥%.2f",activity.payAmount));
        holder.getView(R.id.goHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActManager.showMain(0);
            }
        });
        holder.getView(R.id.goOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showMain is called before the order details screen is started, with the
                // activity's order code under extra_order_code.
                ActManager.showMain();
                ActManager.startActivity(OrderDetailsActivity.class, "extra_order_code", activity.orderCode);
            }
        });
        // The payment info block is shown only when dataList has at least one entry; a null or
        // empty list hides it.
        if (activity.dataList != null && activity.dataList.size() > 0) {
            holder.setVisibility(R.id.llPayInfo, View.VISIBLE);
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            // Nested scrolling is off so the inner list does not scroll separately from this outer
            // list.
            recyclerView.setNestedScrollingEnabled(false);
            PaySuccessAdapter adapter = new PaySuccessAdapter(activity);
            adapter.updateData(activity.dataList);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            holder.setVisibility(R.id.llPayInfo, View.GONE);
        }
        SimpleDraweeView sdvAdvert = holder.getView(R.id.sdvAdvert);
        if (activity.advertInfo != null && !TextUtils.isEmpty(activity.advertInfo.ImageUrl)) {
            FrescoManager.load(sdvAdvert, activity.advertInfo.ImageUrl);
            sdvAdvert.setVisibility(View.VISIBLE);
        } else sdvAdvert.setVisibility(View.GONE);
        sdvAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // advertInfo is checked again at click time, and a tap does nothing without a
                // non-empty LinkUrl.
                if (activity.advertInfo != null && !TextUtils.isEmpty(activity.advertInfo.LinkUrl)) {
                    UrlIntercept.urlGo(activity.advertInfo.LinkUrl);
                }
            }
        });
    }

    private void bindFail(BaseHolder holder) {
        holder.getView(R.id.goPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pay-again button only finishes the result screen.
                activity.finish();
            }
        });
        holder.getView(R.id.goOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.showMain();
                ActManager.startActivity(OrderDetailsActivity.class, "extra_order_code", activity.orderCode);
            }
        });
    }

    private void bindItem(BaseHolder holder, int index) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getItemView().getLayoutParams();
        // Position 0 is the header, so the first product sits at position 1 and gets a 15dp left
        // margin, the second at position 2 gets 7dp, alternating by parity.
        layoutParams.leftMargin = index % 2 == 0 ? DensityUtils.dp2px(7) : DensityUtils.dp2px(15);
        holder.getItemView().setLayoutParams(layoutParams);

        // Adapter positions are shifted by the header: position 1 maps to data index 0.
        final DBGuesslike bean = getItem(index - 1);
        SimpleDraweeView image = holder.getView(R.id.image);
        FrescoManager.load(image, bean.Image, size, size);
        // 名称
        holder.setText(R.id.name, bean.Name);
        // 卖点
        holder.setText(R.id.desc, bean.Appeal);
        // Both views are hidden first because holders are reused; each branch below turns on only
        // what it needs.
        holder.setVisibility(R.id.price2, View.GONE);
        holder.setVisibility(R.id.tvCoupon, View.GONE);
        // A user coupon takes priority: its price goes in price1 and its tag is shown, with no
        // struck sale price.
        if (bean.UserCoupon != null) {
            holder.setText(R.id.price1, StringUtils.deleteZero(bean.UserCoupon.Price));
            holder.setText(R.id.tvCoupon, bean.UserCoupon.Tag);
            holder.setVisibility(R.id.tvCoupon, View.VISIBLE);
        } else {
            // 价格
            if (bean.ActivityPrice > 0 && bean.ActivityPrice < bean.SalePrice) {
                // Reached only when 0 < ActivityPrice < SalePrice; for ActivityPrice 59 and
                // SalePrice 79, price1 gets the deleteZero text of 59 and price2 shows ¥ plus that
                // of 79, struck through.
                holder.setText(R.id.price1, StringUtils.deleteZero(bean.ActivityPrice));
                holder.setText(R.id.price2, "¥" + StringUtils.deleteZero(bean.SalePrice));
                // setFlags replaces the paint's flags with strike-through plus anti-aliasing.
                holder.getTextView(R.id.price2).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.setVisibility(R.id.price2, View.VISIBLE);
            } else {
                holder.setText(R.id.price1, StringUtils.deleteZero(bean.SalePrice));
            }
        }
        TagUtils.init(bean.ActivityTag, bean.SaleTags, holder.<TagFlowLayout>getView(R.id.tags));
        // 点击
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) return;
                try {
                    // Opens the product page with the bean's ItemInfoId under extra_item_id; any
                    // exception from starting it is printed and otherwise ignored.
                    Intent intent = new Intent(getContext(), ItemActivity.class);
                    intent.putExtra("extra_item_id", bean.ItemInfoId);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.getView(R.id.ivCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) return;
                try {
                    if (skuPopup == null) {
                        skuPopup = new SkuDialog(getActivity());
                    }
                    // init runs with the tapped product's id on each tap, so the shared dialog
                    // works on the latest product.
                    skuPopup.init(bean.ItemInfoId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int layoutId() {
        // Layout used for every product row.
        return R.layout.product_adapter_item;
    }

}
