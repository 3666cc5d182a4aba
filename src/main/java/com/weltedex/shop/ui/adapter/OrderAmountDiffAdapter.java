/*
 * Binds OrderAmountDiffResp.Order rows to item_orderamountdiff: order code, date, amount
 * difference, coupon text, an action control chosen by Apply, and an optional styled note.
 * BaseSimpleAdapter supplies the layout through getItemResource and calls getItemView with a
 * holder for each row. Apply taps are posted on EventBus as an OrderAmountDiffEvent carrying the
 * row position and order. Note segments can open a destination through LifeUtils.jumpwhere.
 * refresh redraws after the data changes.
 */
package com.weltedex.shop.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.CustomerServiceType;
import com.weltedex.shop.bean.response.OrderAmountDiffResp;
import com.weltedex.shop.bean.response.middle.TextSelect;
import com.weltedex.shop.utils.LifeUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.event.MyEvent;
import external.eventbus.EventBus;
import external.utils.StringUtils;

import java.util.List;

public class OrderAmountDiffAdapter extends BaseSimpleAdapter<OrderAmountDiffResp.Order> {

    public OrderAmountDiffAdapter(List<OrderAmountDiffResp.Order> data, Context ctx) {
        super(data, ctx);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_orderamountdiff;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder holder) {
        final OrderAmountDiffResp.Order order = super.getItem(position);
        final TextView textViewOrderCode = (TextView)holder.getView(R.id.ordercode);
        final TextView textViewOrderDate = (TextView)holder.getView(R.id.orderdate);
        final TextView textViewOrderAmountDiff = (TextView)holder.getView(R.id.orderamountdiff);
        final TextView textViewCouponText = (TextView)holder.getView(R.id.diffcoupontext);
        final Button btnApply = (Button)holder.getView(R.id.btnApply);
        final ImageView imageView = (ImageView)holder.getView(R.id.iv_customerservice);
        // The icon and note start hidden on each bind so a recycled row shows them only when this
        // order needs them.
        imageView.setVisibility(View.GONE);
        final TextView textViewNote = (TextView)holder.getView(R.id.note);
        if (order != null) {
            textViewOrderCode.setText(StringUtils.isEmpty(order.OrderCode)?"":order.OrderCode);
            textViewOrderDate.setText(StringUtils.isEmpty(order.OrderDate)?"":order.OrderDate);
            // DiffAmount is set as is, with no empty check like the other fields.
            textViewOrderAmountDiff.setText(order.DiffAmount);
            textViewCouponText.setText(StringUtils.isEmpty(order.DiffCouponText) ? "" : order.DiffCouponText);

            btnApply.setVisibility(View.VISIBLE);
            // Apply 0 enables the button, 1 shows it disabled, and 2 replaces it with the
            // customer-service icon. Any other value leaves the button visible with the enabled
            // state and listener from the row's last bind.
            switch (order.Apply) {
                case 0:
                    btnApply.setEnabled(true);
                    btnApply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTrace.onClickEvent(v);
                            // The same event object is read from MyEvent each time, and index and
                            // order are set on it just before posting so the receiver reads this
                            // row's values.
                            MyEvent.OrderAmountDiffEvent event = MyEvent.OrderAmountDiffEvent.Apply;
                            event.setIndex(position);
                            event.setObject(order);
                            EventBus.getDefault().post(event);
                        }
                    });
                    break;
                case 1:
                    btnApply.setEnabled(false);
                    break;
                case 2://显示客服图标
                    btnApply.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    // The dialog is built once per bind with the adapter's ctx, and the icon's
                    // listener only shows it.
                    final Dialog dialog = CustomerServiceType.getDialog(ctx);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTrace.onClickEvent(view);
                            dialog.show();
                        }
                    });
                    break;
                default:
                    break;
            }
            textViewNote.setVisibility(View.GONE);
            // The note is shown only when it has text and at least one selection; plain text
            // without selections stays hidden.
            if (order.Note != null && !StringUtils.isEmpty(order.Note.Text)) {
                SpannableStringBuilder s = new SpannableStringBuilder(order.Note.Text);
                if (order.Note.Selections != null && order.Note.Selections.size() > 0) {
                    for (final TextSelect select : order.Note.Selections) {
                        if (!StringUtils.isEmpty(select.Color)) {
                            try {
                                // The selection color is taken as hex without alpha, and "#FF"
                                // makes it fully opaque. If parseColor or setSpan throws for a bad
                                // color or range, only that coloring is skipped.
                                String color = "#FF" + select.Color;
                                ForegroundColorSpan foreSpan = new ForegroundColorSpan(Color.parseColor(color.toUpperCase()));
                                s.setSpan(foreSpan, select.Loc, select.Loc + select.Len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (!StringUtils.isEmpty(select.Uri)) {
                            ClickableSpan clickSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    NBSEventTrace.onClickEvent(view);
                                    LifeUtils.jumpwhere(ctx, select.Uri, "", false);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                }
                            };
                            // A Loc/Len outside the text is caught, and that span is skipped.
                            try {
                                s.setSpan(clickSpan, select.Loc, select.Loc + select.Len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    textViewNote.setText(s);
                    // LinkMovementMethod is what routes taps on the TextView to the
                    // ClickableSpans; without it, links would not respond.
                    textViewNote.setMovementMethod(LinkMovementMethod.getInstance());
                    textViewNote.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A null order clears every text and hides both the button and the note, so nothing
            // stays from a recycled row.
            textViewOrderCode.setText("");
            textViewOrderDate.setText("");
            textViewOrderAmountDiff.setText("");
            textViewCouponText.setText("");
            btnApply.setVisibility(View.GONE);
            textViewNote.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Redraws all rows from the current data after the list passed to the constructor is changed.
     */
    public void refresh() {
        super.notifyDataSetChanged();
    }
}
