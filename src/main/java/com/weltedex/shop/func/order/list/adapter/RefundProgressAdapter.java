/*
 * Renders a refund's progress as one header row, one row per log entry, and a footer row of
 * refunded amounts. setData stores the RefundBean and passes its LogList to the base adapter, and
 * the item count, view types and binding all branch on data.Status. When Status is 40 the footer
 * row is dropped and bindHead calls bindFooter on the header holder. The header layout must
 * therefore also contain the footer's views. Until setData is called, the list has no rows.
 */
package com.weltedex.shop.func.order.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.RefundBean;
import com.weltedex.shop.bean.RefundLogBean;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.StringUtils;

public class RefundProgressAdapter extends BaseAdapter<RefundLogBean> {

    /**
     * Stays null until setData. getItemCount guards against that, and the other methods rely on
     * running only when the count is above zero.
     */
    RefundBean data;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindItemViewHolder.
     */
    final int Type_Head = 1;
    final int Type_Item = 2;
    final int Type_Footer = 3;

    public RefundProgressAdapter(Context context) {
        super(context);
    }

    /**
     * LogList must be non-null if updateData requires it, and data must be assigned first because
     * getItemCount reads it.
     */
    public void setData(RefundBean data) {
        this.data = data;
        updateData(data.LogList);
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        // With 3 log entries, status 40 gives 4 rows (header plus 3 logs), and any other status
        // gives 5 (header, 3 logs, footer).
        if (data.Status == 40) {
            return getData().size() + 1;
        } else {
            return getData().size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return Type_Head;
        }
        // With 3 logs and a status other than 40, positions 1 to 3 are items and position 4 (size
        // + 1) is the footer. With status 40 every position after the header is an item.
        if (data.Status == 40 ||
                position != getData().size() + 1) {
            return Type_Item;
        }
        return Type_Footer;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Type_Head) {
            return BaseHolder.get(parent, R.layout.order_list_adapter_progress_head);
        } else if (viewType == Type_Footer) {
            return BaseHolder.get(parent, R.layout.order_list_adapter_progress_footer);
        } else if (viewType == Type_Item) {
            return BaseHolder.get(parent, layoutId());
        }
        return null;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        if (getItemViewType(position) == Type_Head) {
            //头
            bindHead(holder);
        } else if (getItemViewType(position) == Type_Footer) {
            //尾部
            bindFooter(holder);
        } else if (getItemViewType(position) == Type_Item) {
            //列表项
            bindItem(holder, position);
        }
    }

    /**
     * 头部
     *
     * @param holder
     */
    private void bindHead(BaseHolder holder) {
        holder.setText(R.id.tvOrderCode, data.OrderCode);
        holder.setText(R.id.tvStatusName, data.RefundStatusName);

        holder.setVisibility(R.id.ivStatus, View.GONE);
        holder.setVisibility(R.id.llStatus, View.GONE);
        holder.setVisibility(R.id.llDesc, View.GONE);
        holder.setVisibility(R.id.view, View.GONE);

        // For status 40 the amounts are bound into the header, because no footer row exists in
        // that case.
        if (data.Status == 40) {
            holder.setVisibility(R.id.ivStatus, View.VISIBLE);
            holder.setVisibility(R.id.view, View.VISIBLE);
            holder.setVisibility(R.id.llDesc, View.VISIBLE);
            bindFooter(holder);
        } else {
            holder.setVisibility(R.id.llStatus, View.VISIBLE);
        }

    }

    /**
     * 尾部
     *
     * @param holder
     */
    private void bindFooter(BaseHolder holder) {
        // The separator is hidden in the status 40 case, where these views sit inside the header,
        // and shown when they sit in their own footer row.
        if (data.Status == 40) {
            holder.setVisibility(R.id.line, View.GONE);
        } else {
            holder.setVisibility(R.id.line, View.VISIBLE);
        }
        // Amounts are formatted with StringUtils.deleteZero. The cash and points lines are shown
        // only when their amount is above zero, so hiding them also clears any value left from
        // earlier use.
        holder.setText(R.id.tvTotalAmount, "退款总金额：¥" + StringUtils.deleteZero(data.TotalAmount));
        //现金
        if (data.MoneyAmount > 0) {
            holder.setVisibility(R.id.tvMoneyAmount, View.VISIBLE);
            holder.setText(R.id.tvMoneyAmount, "  ·  退回现金：¥" + StringUtils.deleteZero(data.MoneyAmount));
        } else {
            holder.setVisibility(R.id.tvMoneyAmount, View.GONE);
        }
        //积分
        if (data.IntegralAmount > 0) {
            holder.setVisibility(R.id.tvIntegral, View.VISIBLE);
            // The points refund shows its money value followed by the point count in parentheses.
            holder.setText(R.id.tvIntegral, "  ·  退回积分：¥" + StringUtils.deleteZero(data.IntegralAmount)
                    + "(" + StringUtils.deleteZero(data.Integral) + "积分)");
        } else {
            holder.setVisibility(R.id.tvIntegral, View.GONE);
        }
    }

    /**
     * 列表项
     *
     * @param holder
     * @param position
     */
    private void bindItem(BaseHolder holder, int position) {
        // Subtracting 1 skips the header, so position 1 maps to log index 0.
        RefundLogBean bean = getItem(position - 1);
        View view = holder.getView(R.id.line);
        ImageView icon = holder.getView(R.id.ivIcon);
        // The first log row is drawn as the current step: no connector above it, dark text and the
        // current icon. Later rows get the connector, grey text and the default icon.
        if (position == 1) {
            holder.setVisibility(R.id.topLine, View.GONE);
            holder.setTextColor(R.id.tvDesc, 0xFF343232);
            icon.setBackgroundResource(R.mipmap.refund_progress_icon_current);
        } else {
            holder.setVisibility(R.id.topLine, View.VISIBLE);
            holder.setTextColor(R.id.tvDesc, 0xFF787878);
            icon.setBackgroundResource(R.mipmap.refund_progress_icon_default);

        }
        // position equals size only for the last log row; for example, with 3 logs, position 3
        // (index 2) hides its bottom connector.
        if (position == getData().size()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tvDesc, bean.Description);
        holder.setText(R.id.tvTime, bean.CreateTime);
    }

    @Override
    public int layoutId() {
        return R.layout.order_list_adapter_progress;
    }
}
