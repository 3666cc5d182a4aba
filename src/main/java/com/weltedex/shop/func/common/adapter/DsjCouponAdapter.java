/*
 * Binds each CouponInfosSort into a coupon card. The card shows the amount text, optional
 * threshold and remark lines, an expiry line, a background chosen from which optional lines are
 * present, and either a button or an icon depending on CouponInfoId. The button passes the
 * coupon's ReceiveUrl to the callback from setCallBack. That callback is read when the button is
 * tapped, so it can be set before or after items are bound; while it is null, taps do nothing.
 */
package com.weltedex.shop.func.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.CouponInfosSort;
import com.weltedex.shop.func.common.dialog.DsjDialog;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.DateUtils;

public class DsjCouponAdapter extends BaseAdapter<CouponInfosSort> {
    /**
     * Read once when the adapter is built, and only its first four characters are used, as the
     * current year. A card prints its year only when its end year differs from the year at
     * construction.
     */
    private String dateTime = DateUtils.getCurrentDate();

    public DsjCouponAdapter(Context context) {
        super(context);
    }

    private DsjDialog.OnClickCallBack callBack;

    public void setCallBack(DsjDialog.OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, final int position) {
        final CouponInfosSort bean = getItem(position);
        holder.setText(R.id.title1, bean.DescriptionPrefix);
        // Discount coupons lose the currency sign, the discount character and every dot, so 8.5折
        // shows as 85. Other coupons keep their dots, so ¥10.5 shows as 10.5.
        if (bean.GroupNameNew.equals("折扣券")) {
            holder.setText(R.id.title2, bean.Description.replace("¥", "").replace("折", "").replace(".", "").replace("0.", ""));
        } else {
            holder.setText(R.id.title2, bean.Description.replace("¥", "").replace("折", ""));
        }
        holder.setText(R.id.title3, bean.DescriptionSuffix);
        if (TextUtils.isEmpty(bean.ThresholdDescription)) {
            holder.getView(R.id.info).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.info).setVisibility(View.VISIBLE);
            holder.setText(R.id.info, bean.ThresholdDescription);
        }
        holder.setText(R.id.name, bean.CouponGroupName);
        if (bean.CouponInfoId == 0) {
            holder.setVisibility(R.id.time, View.GONE);
        } else {
            holder.setVisibility(R.id.time, View.VISIBLE);
            // EndDate is read by fixed positions: year at 0-3, month at 5-6 and day at 8-9, so it
            // must hold at least ten characters. Integer.valueOf drops leading zeros, so a month
            // of 03 prints as 3.
            int y = Integer.valueOf(bean.EndDate.substring(0, 4));
            int m = Integer.valueOf(bean.EndDate.substring(5, 7));
            int d = Integer.valueOf(bean.EndDate.substring(8, 10));
            if (y != Integer.valueOf(dateTime.substring(0, 4))) {
                holder.setText(R.id.time, "有效期截止：" + y + "年" + m + "月" + d + "日");
            } else {
                holder.setText(R.id.time, "有效期截止：" + m + "月" + d + "日");
            }
        }
        if (TextUtils.isEmpty(bean.AdditionalRemarks)) {
            holder.getView(R.id.txt).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.txt).setVisibility(View.VISIBLE);
            holder.setText(R.id.txt, bean.AdditionalRemarks);
        }
        // Picks one of four backgrounds from whether the remark line and the threshold line are
        // empty, matching the visibility set just above.
        if (TextUtils.isEmpty(bean.AdditionalRemarks)) {
            if (TextUtils.isEmpty(bean.ThresholdDescription)) {
                holder.setBackgroundResource(R.id.item, R.mipmap.coupon_bg_red_nodown_d);
            } else {
                holder.setBackgroundResource(R.id.item, R.mipmap.coupon_bg_red_nodown_c);
            }
        } else {
            if (TextUtils.isEmpty(bean.ThresholdDescription)) {
                holder.setBackgroundResource(R.id.item, R.mipmap.coupon_bg_red_d);
            } else {
                holder.setBackgroundResource(R.id.item, R.mipmap.coupon_bg_red_c);
            }
        }

        // The button and the icon never show together. A CouponInfoId of 0 shows the button, the
        // same case that hides the expiry line.
        if (bean.CouponInfoId == 0) {
            holder.getView(R.id.button).setVisibility(View.VISIBLE);
            holder.getView(R.id.icon).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.button).setVisibility(View.GONE);
            holder.getView(R.id.icon).setVisibility(View.VISIBLE);
        }
        holder.getView(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClick(bean.ReceiveUrl);
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.dsj_adapter_coupon;
    }
}
