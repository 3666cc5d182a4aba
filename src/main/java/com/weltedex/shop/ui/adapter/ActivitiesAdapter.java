/*
 * Binds each ActivitiesEntity into an item_activities row: the notice text goes in tv_name, and
 * tv_value is shown only when the entry has a Location. The ll_vipComments row responds to taps
 * only when NoticeType matches "Content", and a tap opens item.Location through
 * LifeUtils.JumpClickListener.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.middle.ActivitiesEntity;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;

import java.util.List;

@SuppressWarnings("unused")
public class ActivitiesAdapter extends BaseSimpleAdapter<ActivitiesEntity> {

    public ActivitiesAdapter(List<ActivitiesEntity> list, Context context) {
        super(list, context);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_activities;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {

        final ActivitiesEntity item = list.get(position);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_value = (TextView) holder.getView(R.id.tv_value);
        View ll_vipComments = holder.getView(R.id.ll_vipComments);
        boolean isContent = Utils.compareIgCase(item.NoticeType, "Content");

        // The listener is cleared in the other case so that a reused row view does not keep the
        // jump target of an earlier entry.
        if (isContent) {
            ll_vipComments.setOnClickListener(new LifeUtils.JumpClickListener(ctx, item.Location, "", false, true));
        } else {
            ll_vipComments.setOnClickListener(null);
        }

        if (TextUtils.isEmpty(item.Location)) {
            tv_value.setVisibility(View.GONE);
        } else {
            tv_value.setVisibility(View.VISIBLE);
        }

        tv_name.setText(item.Notice);

        return convertView;
    }

}
