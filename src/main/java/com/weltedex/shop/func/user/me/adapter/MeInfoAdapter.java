/*
 * Binds the four asset cells in the header: when logged in each shows its count in the 0xFFEA5C36
 * text color, otherwise "-" in 0xFF333333, under the entry name. A tap is routed by the cell's
 * position, not by its data, so it relies on the fixed order MeAdapter.updateInfo builds.
 */
package com.weltedex.shop.func.user.me.adapter;

import android.content.Context;
import android.view.View;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.MeBean;
import com.weltedex.shop.func.user.coupon.view.CouponActivity;
import com.weltedex.shop.func.user.coupon.view.TicketActivity;
import com.weltedex.shop.func.user.integral.view.IntegralActivity;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.UserManager;

public class MeInfoAdapter extends BaseAdapter<MeBean> {

    public MeInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.user_adapter_me_info;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, final int position) {
        final MeBean bean = getItem(position);

        // Login state is read at bind time; the cells update only when the header re-binds and
        // rebuilds this adapter.
        if (UserManager.isLogin()) {
            holder.setTextColor(R.id.tvCount, 0xFFEA5C36);
            holder.setText(R.id.tvCount, bean.count);
        } else {
            holder.setTextColor(R.id.tvCount, 0xFF333333);
            holder.setText(R.id.tvCount, "-");
        }
        holder.setText(R.id.tvName, bean.name);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions 0 to 3 open points, coupons, the ticket page, and the ticket page with
                // an extra false argument; any other position does nothing.
                switch (position) {
                    case 0:
                        ActManager.startActivity(IntegralActivity.class);
                        break;
                    case 1:
                        ActManager.startActivity(CouponActivity.class);
                        break;
                    case 2:
                        ActManager.startActivity(TicketActivity.class);
                        break;
                    case 3:
                        ActManager.startActivity(TicketActivity.class, false);
                        break;
                }

            }
        });
    }

}
