/*
 * A single-choice list of return reasons. The row whose index equals currentPosition shows a
 * checked box and every other row shows an unchecked one. setCurrentPosition moves the selection
 * and redraws the list.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.ReturnReason;

import java.util.List;

public class ReturnReasonSelectAdapter extends BaseSimpleAdapter<ReturnReason>{

    /**
     * Defaults to 0, so the first reason starts out checked. A value outside the list's range
     * leaves every row unchecked.
     */
    public int currentPosition;

    public void setCurrentPosition(int currentPosition){
        this.currentPosition = currentPosition;
        // A full refresh is needed because both the old and the new selected rows must redraw
        // their checkbox.
        this.notifyDataSetChanged();
    }

    public int getCurrentPosition(){
        return currentPosition;
    }



    public ReturnReasonSelectAdapter(List<ReturnReason> list, Context ctx) {
        super(list, ctx);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_return_select_reason;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        ImageView ivSelectStatus = (ImageView) holder.getView(R.id.ivSelectStatus);
        TextView tvReason = (TextView)holder.getView(R.id.tvReason);

        if(currentPosition == position){
            ivSelectStatus.setBackgroundResource(R.drawable.i_checkbx_on);
        }else{
            ivSelectStatus.setBackgroundResource(R.drawable.i_checkbx_off);
        }

        ReturnReason item = list.get(position);
        // Surrounding whitespace in the reason text is trimmed before display.
        tvReason.setText(item.Reason.trim());

        View lineUp = holder.getView(R.id.lineUp);

        // The top divider is shown only above the first row.
        if(position == 0){
            lineUp.setVisibility(View.VISIBLE);
        }else{
            lineUp.setVisibility(View.GONE);
        }

        return convertView;
    }
}
