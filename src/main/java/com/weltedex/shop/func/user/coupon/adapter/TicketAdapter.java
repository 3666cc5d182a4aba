/*
 * Binds each coupon ticket row, styled by the hosting TicketActivity's currentType and isGift
 * flags, and drives its button. The button either cancels a claimed ticket through removeCodeGift
 * or opens a shared CouponSkuDialog to claim one. Only currentType 1 counts as active: it gets
 * colour, a status icon and a usable button, while other types are greyed and show a stamp. In
 * gift mode, updateData sets isClick when any ticket is already in the cart, and binding then
 * locks the add buttons of the remaining tickets.
 */
package com.weltedex.shop.func.user.coupon.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.TicketBean;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.UpdateCartEvent;
import com.weltedex.shop.func.common.dialog.sku.CouponSkuDialog;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.func.user.coupon.view.TicketActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.BitmapUtils;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.ToastUtils;

import java.util.List;

public class TicketAdapter extends BaseAdapter<TicketBean> {

    /**
     * Filled from the clicked ticket just before the SKU dialog opens, with clickPosition beside
     * it, so both describe the most recent claim attempt.
     */
    public String JumpLinkOfGift;
    public int clickPosition;
    /**
     * Field initialisers run after super(context), so the cast applies to the context given to the
     * constructor; that context must be a TicketActivity or construction throws
     * ClassCastException.
     */
    TicketActivity activity = (TicketActivity) getContext();
    /**
     * Created lazily on the first claim click and reused for every later one.
     */
    CouponSkuDialog skuPopup;

    public TicketAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(final BaseHolder holder, final int position) {
        View itemView = holder.getView(R.id.item);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) itemView.getLayoutParams();
        final TicketBean bean = getItem(position);
        View layout = holder.getView(R.id.layout);
        // The first row gets 15dp of top padding and the last row 15dp of bottom padding; rows in
        // between get 10dp below. With three rows, row 0 is 15/10 and row 2 is 0/15; a single row
        // is 15/15.
        layout.setPadding(0, position == 0 ? DensityUtils.dp2px(15) : 0, 0, DensityUtils.dp2px(position != (getItemCount() - 1) ? 10 : 15));

        holder.setBackgroundResource(R.id.item, isActivate() ? R.mipmap.coupon_bg_ticket_red : R.mipmap.coupon_bg_ticket_gray);
        // Height is reset on every bind because rows are recycled; the tip branch below may raise
        // it to 171dp, and lp is only applied at the end of the method.
        lp.height = DensityUtils.dp2px(158);

        FrescoManager.load((SimpleDraweeView) holder.getView(R.id.image), bean.GoodsImgWhite);
        if (isActivate()) {
            // A recycled view may still carry the desaturation filter from an inactive ticket, so
            // it is cleared for active ones.
            holder.getImageView(R.id.image).clearColorFilter();
        } else {
            BitmapUtils.setSaturation((ImageView) holder.getView(R.id.image), 0);
        }

        holder.setText(R.id.txt1, bean.GoodsName);
        holder.setTextColor(R.id.txt1, isActivate() ? 0xFF333333 : 0xFF999999);
        holder.setText(R.id.txt2, bean.GoodsSpec);
        holder.setTextColor(R.id.txt2, isActivate() ? 0xFF666666 : 0xFF999999);
        holder.setTextColor(R.id.price, isActivate() ? 0xFFE9582F : 0xFF999999);
        holder.setText(R.id.price1, StringUtils.deleteZero(bean.GiftPrice));
        holder.setTextColor(R.id.price1, isActivate() ? 0xFFE9582F : 0xFF999999);
        holder.getTextView(R.id.price2).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.setText(R.id.price2, "¥" + StringUtils.deleteZero(bean.Price));
        holder.setText(R.id.txt3, bean.ActivityDesc);
        holder.setVisibility(R.id.txt3, TextUtils.isEmpty(bean.ActivityDesc) ? View.GONE : View.VISIBLE);
        // EndDate is read by fixed offsets: characters 0–3 are the year, 5–6 the month and 8–9 the
        // day. Integer.valueOf drops leading zeros, so a month of "03" prints as 3.
        int year = Integer.valueOf(bean.EndDate.substring(0, 4));
        int month = Integer.valueOf(bean.EndDate.substring(5, 7));
        int day = Integer.valueOf(bean.EndDate.substring(8, 10));

        // The year is printed only when it differs from the year in the first four characters of
        // the activity's DateTime.
        if (year != Integer.valueOf(((TicketActivity) getActivity()).DateTime.substring(0, 4))) {
            holder.setText(R.id.txt4, "有效期截止：" + year + "年" + month + "月" + day + "日");
        } else {
            holder.setText(R.id.txt4, "有效期截止：" + month + "月" + day + "日");
        }
        // Status icons appear only on active tickets; any other StatusName, or an inactive list,
        // hides the icon.
        if (bean.StatusName.equals("快过期") && isActivate()) {
            holder.getView(R.id.icon).setBackgroundResource(R.mipmap.coupon_yellow_kdq);
            holder.getView(R.id.icon).setVisibility(View.VISIBLE);
        } else if (bean.StatusName.equals("新到") && isActivate()) {
            holder.getView(R.id.icon).setBackgroundResource(R.mipmap.coupon_yellow_new);
            holder.getView(R.id.icon).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.icon).setVisibility(View.GONE);
        }

        //SalableInventory //可用库存
        if (activity.currentType == 1 && bean.SalableInventory <= 0) {//已送光
            holder.getView(R.id.state).setBackgroundResource(R.mipmap.coupon_state_yqg);
            holder.getView(R.id.state).setVisibility(View.VISIBLE);

        } else if (activity.currentType == 2) {
            holder.getView(R.id.state).setBackgroundResource(R.mipmap.yishiyong);
            holder.getView(R.id.state).setVisibility(View.VISIBLE);

        } else if (activity.currentType == 3) {
            holder.getView(R.id.state).setBackgroundResource(R.mipmap.yiguoqi);
            holder.getView(R.id.state).setVisibility(View.VISIBLE);

        } else {
            holder.getView(R.id.state).setVisibility(View.GONE);
        }

        TextView button = (TextView) holder.getView(R.id.button);
        // Enabled state and tip visibility are reset first because a recycled row may carry the
        // disabled, tip-showing state from a previous bind.
        button.setEnabled(true);
        holder.setVisibility(R.id.tip, View.GONE);

        if (isActivate()) {
            button.setVisibility(View.VISIBLE);
            if (bean.SalableInventory > 0) {
                if (bean.InShoppingCart) {
                    button.setText("取消领取");
                    button.setBackgroundResource(R.drawable.user_coupon_ticket_cancel);
                    button.setTextColor(0xFFFFFFFF);
                } else if (activity.isGift) {
                    button.setText("加入购物车");
                    if (isClick) {
                        holder.setVisibility(R.id.tip, View.VISIBLE);
                        holder.setBackgroundResource(R.id.item, R.mipmap.bg_tall);
                        lp.height = DensityUtils.dp2px(171);
                        button.setEnabled(false);
                        button.setBackgroundResource(R.drawable.user_coupon_ticket_enabled);
                        button.setTextColor(0x66FFFFFF);
                    } else {
                        button.setBackgroundResource(R.drawable.user_coupon_ticket_add);
                        button.setTextColor(0xFFE9582F);
                    }

                } else {
                    button.setText("加入购物车");
                    button.setBackgroundResource(R.drawable.user_coupon_ticket_add);
                    button.setTextColor(0xFFE9582F);
                }
            } else {
                // Out-of-stock active tickets keep a visible but disabled button.
                button.setEnabled(false);
                button.setTextColor(0x66FFFFFF);
                button.setBackgroundResource(R.drawable.user_coupon_ticket_enabled);
            }
        } else {
            button.setVisibility(View.GONE);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Carts are checked at click time from the bean, so a successful cancel followed
                // by a second click takes the claim path.
                if (bean.InShoppingCart) {
                    ProgressSubscriber subscriber = new ProgressSubscriber(activity) {
                        @Override
                        public void next(HttpResult httpResult) {
                            ToastUtils.show("取消领取成功");
                            // Clearing the flag and passing the current data back through
                            // updateData recomputes isClick, which re-enables the other add
                            // buttons in gift mode.
                            bean.InShoppingCart = false;
                            updateData(getData());
                            EventManager.post(new UpdateCartEvent(true));
                        }
                    };

                    // The first argument depends only on isGift and is paired with the value
                    // passed to the SKU dialog on the claim path.
                    if (activity.isGift) {
                        ApiFacory.getApi().removeCodeGift(subscriber, "9000005 ", bean.getCode(), "");
                    } else {
                        ApiFacory.getApi().removeCodeGift(subscriber, "9000006 ", bean.getCode(), "");
                    }
                } else {
                    // The position and jump link are stored on public fields before the dialog
                    // opens, so code outside the adapter can read which ticket started the claim.
                    clickPosition = position;
                    JumpLinkOfGift = bean.JumpLinkOfGift;
                    if (skuPopup == null)
                        skuPopup = new CouponSkuDialog(getActivity());
                    skuPopup.init(bean.GoodsId, activity.isGift ? "9000005" : "9000006", bean.Code, bean.PromotionId);
                }
            }
        });

        holder.getView(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("extra_item_id", bean.GoodsId);
                ActManager.startActivity(activity, ItemActivity.class, intent);
            }
        });

        // Applies the height chosen above, either 158dp or 171dp.
        itemView.setLayoutParams(lp);
    }

    private boolean isActivate() {
        return activity.currentType == 1;
    }

    /**
     * True when gift mode is on and at least one ticket in the last list given to updateData is in
     * the cart; outside gift mode it keeps its previous value.
     */
    boolean isClick;

    @Override
    public void updateData(List<TicketBean> list) {
        // The flag is set before the list is handed to the base update, so rows bound from the new
        // list see the matching value.
        if (activity.isGift) {
            isClick = false;
            for (TicketBean bean : list) {
                if (bean.InShoppingCart) {
                    isClick = true;
                    break;
                }
            }
        }
        super.updateData(list);
    }

    @Override
    public int layoutId() {
        return R.layout.coupon_adapter_ticket;
    }
}
