/*
 * Binds CouponInfosSort rows for CouponActivity and reads that activity's shared state: isOrder
 * for picking a coupon for an order, couponCode for the coupon already chosen, and DateTime as the
 * reference date. Each bind sets every view that varies, because holders are recycled and a reused
 * row would otherwise keep the previous coupon's state. A coupon counts as active when it is not
 * Used and its Status is not "已过期". Active coupons get red backgrounds; others get gray ones, with
 * variants picked by the threshold and extra-text fields. Taps on selectable rows call
 * activity.useCoupon.
 */
package com.weltedex.shop.func.user.coupon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.CouponInfosSort;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.user.coupon.view.CouponActivity;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.DateUtils;
import com.weltedex.shop.utils.DensityUtils;

public class CouponAdapter extends BaseAdapter<CouponInfosSort> {

    /**
     * Cast from the constructor's context, so this adapter only works inside a CouponActivity; any
     * other context throws ClassCastException.
     */
    CouponActivity activity;

    public CouponAdapter(Context ctx) {
        super(ctx);
        activity = (CouponActivity) getContext();
    }

    @Override
    public int layoutId() {
        return R.layout.coupon_adapter_coupon;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        final CouponInfosSort bean = getItem(position);
        // The first row gets 10dp extra top padding. Every row gets 4dp bottom padding.
        holder.getView(R.id.layout).setPadding(0, position == 0 ? DensityUtils.dp2px(10) : 0, 0, DensityUtils.dp2px(4));
        if (activity.isOrder) {
            holder.getView(R.id.select).setVisibility(View.VISIBLE);
            // In order mode, a coupon with a NoUsedReason shows an unselected marker and has its
            // click listener cleared. Clearing matters because the recycled holder may still carry
            // a listener from a selectable row.
            if (!TextUtils.isEmpty(bean.NoUsedReason)) {
                holder.setBackgroundResource(R.id.select, R.mipmap.icon_select_n);
                holder.getItemView().setOnClickListener(null);
            } else {
                // The marker is shown as selected only when the coupon's Code equals
                // activity.couponCode. An empty couponCode leaves every row unselected.
                if (!TextUtils.isEmpty(activity.couponCode)) {
                    if (bean.Code.equals(activity.couponCode)) {
                        holder.setBackgroundResource(R.id.select, R.mipmap.icon_select_p);
                    } else {
                        holder.setBackgroundResource(R.id.select, R.mipmap.icon_select_n);
                    }
                } else {
                    holder.setBackgroundResource(R.id.select, R.mipmap.icon_select_n);
                }
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows without a NoUsedReason but with IsUsable false still take the
                        // click, but do nothing.
                        if (bean.IsUsable) {
                            activity.useCoupon(bean.Code);
                        }
                    }
                });
            }
        } else {
            holder.getView(R.id.select).setVisibility(View.GONE);
        }


        holder.setText(R.id.title1, bean.DescriptionPrefix);
        if (bean.GroupNameNew.equals("折扣券")) {
            // For discount coupons the symbols and dots are stripped. For example, "8.5折" becomes
            // "8.5" after removing "折", then "85" after removing ".".
            holder.setText(R.id.title2, bean.Description.replace("¥", "").replace("折", "").replace(".", "").replace("0.", ""));
        } else {
            // Other coupons only lose "¥" and "折", so "¥10" is shown as "10".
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
        // EndDate must start with a year at chars 0-3, a month at 5-6 and a day at 8-9, as in
        // YYYY-MM-DD. Integer.valueOf drops leading zeros, so month "03" prints as 3. A shorter
        // string throws.
        int year = Integer.valueOf(bean.EndDate.substring(0, 4));
        int month = Integer.valueOf(bean.EndDate.substring(5, 7));
        int day = Integer.valueOf(bean.EndDate.substring(8, 10));
        // The current date is stored on the activity on the first bind, so later rows compare
        // against the same value. Only its first four characters, the year, are used.
        if (TextUtils.isEmpty(activity.DateTime)) {
            activity.DateTime = DateUtils.getCurrentDate();
        }
        int y = Integer.valueOf(activity.DateTime.substring(0, 4));
        // The year is printed only when the expiry year differs from the reference year.
        if (year != y) {
            holder.setText(R.id.time, "有效期截止：" + year + "年" + month + "月" + day + "日");
        } else {
            holder.setText(R.id.time, "有效期截止：" + month + "月" + day + "日");
        }

        // The link button appears only for active coupons that have a CouponGroupUrl, and never in
        // order mode. It is hidden otherwise so recycled rows do not keep it.
        if (!bean.Used && !bean.Status.equals("已过期") && !TextUtils.isEmpty(bean.CouponGroupUrl) && !activity.isOrder) {
            holder.getView(R.id.button).setVisibility(View.VISIBLE);
            holder.getView(R.id.button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlIntercept.urlGo(bean.CouponGroupUrl);
                }
            });
        } else {
            holder.getView(R.id.button).setVisibility(View.GONE);
        }

        LinearLayout layout = (LinearLayout) holder.getView(R.id.item);
        // With no remarks and no reason, the lower section is hidden and a "nodown" background
        // with 5dp bottom padding is used. The red or gray choice follows active state, and the _d
        // or _c variant follows whether ThresholdDescription is empty.
        if (TextUtils.isEmpty(bean.AdditionalRemarks) && TextUtils.isEmpty(bean.NoUsedReason)) {
            holder.getView(R.id.item2).setVisibility(View.GONE);
            if (!bean.Used && !bean.Status.equals("已过期")) {
                if (TextUtils.isEmpty(bean.ThresholdDescription)) {
                    layout.setPadding(0, 0, 0, DensityUtils.dp2px(5));
                    layout.setBackgroundResource(R.mipmap.coupon_bg_red_nodown_d);
                } else {
                    layout.setPadding(0, 0, 0, DensityUtils.dp2px(5));
                    layout.setBackgroundResource(R.mipmap.coupon_bg_red_nodown_c);
                }
            } else {
                if (TextUtils.isEmpty(bean.ThresholdDescription)) {
                    layout.setPadding(0, 0, 0, DensityUtils.dp2px(5));
                    layout.setBackgroundResource(R.mipmap.coupon_bg_gray_nodown_d);
                } else {
                    layout.setPadding(0, 0, 0, DensityUtils.dp2px(5));
                    layout.setBackgroundResource(R.mipmap.coupon_bg_gray_nodown_c);
                }
            }
        } else {
            holder.getView(R.id.item2).setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.NoUsedReason)) {
                holder.getView(R.id.reason).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.reason).setVisibility(View.VISIBLE);
                holder.setText(R.id.reason, "不可用原因：" + bean.NoUsedReason);
            }

            if (TextUtils.isEmpty(bean.AdditionalRemarks)) {
                holder.getView(R.id.txt).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.txt).setVisibility(View.VISIBLE);
                holder.setText(R.id.txt, bean.AdditionalRemarks);
            }

            // With the lower section shown, a coupon is also grayed when it has a NoUsedReason in
            // order mode. The remark text is 0xff666666 on red rows and the lighter 0xff999999 on
            // gray rows, and padding is reset to 0.
            if (!bean.Used && !bean.Status.equals("已过期") && !(activity.isOrder && !TextUtils.isEmpty(bean.NoUsedReason))) {
                holder.setTextColor(R.id.txt, 0xff666666);
                if (TextUtils.isEmpty(bean.ThresholdDescription)) {
                    layout.setPadding(0, 0, 0, 0);
                    layout.setBackgroundResource(R.mipmap.coupon_bg_red_d);
                } else {
                    layout.setPadding(0, 0, 0, 0);
                    layout.setBackgroundResource(R.mipmap.coupon_bg_red_c);
                }
            } else {
                holder.setTextColor(R.id.txt, 0xff999999);
                if (TextUtils.isEmpty(bean.ThresholdDescription)) {
                    layout.setPadding(0, 0, 0, 0);
                    layout.setBackgroundResource(R.mipmap.coupon_bg_gray_d);
                } else {
                    layout.setPadding(0, 0, 0, 0);
                    layout.setBackgroundResource(R.mipmap.coupon_bg_gray_c);
                }
            }
        }

        // The used stamp takes precedence, so a coupon that is both Used and expired shows only
        // the used stamp.
        if (bean.Used) {
            holder.getView(R.id.status).setVisibility(View.VISIBLE);
            holder.getView(R.id.status).setBackgroundResource(R.mipmap.coupon_state_ysy);
        } else if (bean.Status.equals("已过期")) {
            holder.getView(R.id.status).setVisibility(View.VISIBLE);
            holder.getView(R.id.status).setBackgroundResource(R.mipmap.coupon_state_ygq);
        } else {
            holder.getView(R.id.status).setVisibility(View.GONE);
        }

        // Unusable coupons in order mode never get a badge. Otherwise a "快过期" or "新到" status shows
        // its badge only when the coupon is unused.
        if (activity.isOrder && !TextUtils.isEmpty(bean.NoUsedReason)) {
            holder.getView(R.id.icon).setVisibility(View.GONE);
        } else {
            if (bean.Status.equals("快过期") && !bean.Used && !bean.Status.equals("已过期")) {
                holder.getView(R.id.icon).setBackgroundResource(R.mipmap.coupon_white_kdq);
                holder.getView(R.id.icon).setVisibility(View.VISIBLE);
            } else if (bean.Status.equals("新到") && !bean.Used && !bean.Status.equals("已过期")) {
                holder.getView(R.id.icon).setBackgroundResource(R.mipmap.coupon_white_new);
                holder.getView(R.id.icon).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.icon).setVisibility(View.GONE);
            }
        }

    }
}
