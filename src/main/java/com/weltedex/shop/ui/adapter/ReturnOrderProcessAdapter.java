/*
 * Draws a vertical timeline of return-progress steps. Each row's marker drawable and remark colour
 * come from item.Type: "Over" and "Process" use green markers with green text, and "Last" uses a
 * grey marker with grey text. The connector segments above and below each marker are painted white
 * at the first and last rows, so the line begins and ends at the outermost markers. The separator
 * under the remark is hidden on the last row.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.ReturnProcessItem;
import com.weltedex.shop.utils.Utils;

import java.util.List;

public class ReturnOrderProcessAdapter extends BaseSimpleAdapter<ReturnProcessItem>{

    public ReturnOrderProcessAdapter(List<ReturnProcessItem> list, Context ctx) {
        super(list, ctx);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_return_order_process;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        ReturnProcessItem item = list.get(position);
        TextView typeUp = (TextView) holder.getView(R.id.typeUp);
        ImageView type = (ImageView) holder.getView(R.id.type);
        TextView typeDonw = (TextView) holder.getView(R.id.typeDonw);
        TextView statusRemark = (TextView) holder.getView(R.id.statusRemark);
        TextView statusRemarkLine = (TextView)holder.getView(R.id.statusRemarkLine);

        if(Utils.compareIgCase(item.Type,"Over")){
            type.setBackgroundResource(R.drawable.bg_oval_green);
            statusRemark.setTextColor(ctx.getResources().getColor(R.color.green));
        }else if(Utils.compareIgCase(item.Type,"Process")){
            type.setBackgroundResource(R.drawable.bg_oval_green_white_greem);
            statusRemark.setTextColor(ctx.getResources().getColor(R.color.green));
        }else if(Utils.compareIgCase(item.Type,"Last")){
            type.setBackgroundResource(R.drawable.bg_oval_gray);
            statusRemark.setTextColor(ctx.getResources().getColor(R.color.gray));
        }
        statusRemark.setText(item.StatusRemark);

        // The first row's upper connector matches the white background, so the line does not
        // extend above the first step. Every other row draws it in grey.
        if(position == 0){
            typeUp.setBackgroundResource(R.color.white);
        }else{
            typeUp.setBackgroundResource(R.color.gray);
        }
        // The last row gets a white lower connector and no separator. With a single item, both end
        // cases apply to the same row.
        if(position==getCount()-1){
            typeDonw.setBackgroundResource(R.color.white);
            statusRemarkLine.setVisibility(View.GONE);
        }else{
            typeDonw.setBackgroundResource(R.color.gray);
            statusRemarkLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
