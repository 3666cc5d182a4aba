/*
 * Binds one returned good: its image, name, attribute text, price, quantity and an action button.
 * The button depends on item.actions, which ReturnDegreeAdapter sets. "CancleApply" and
 * "ViewProcess" become green clickable buttons that report flag 0 or 1, together with the good's
 * stored position and SecondPosition, to the CallBackDegreeItem. Any other non-empty action is
 * shown as grey text with no click handler.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.ReturnDegreeResp;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.List;

public class ReturnDegreeItemAdapter extends BaseSimpleAdapter<ReturnDegreeResp.InnerDataEntity.ReturnsOrdersEntity.ReturnsDetailsEntity.ReturnGoodsEntity> {
    public ReturnDegreeItemAdapter(List<ReturnDegreeResp.InnerDataEntity.ReturnsOrdersEntity.ReturnsDetailsEntity.ReturnGoodsEntity> list, Context ctx) {
        super(list, ctx);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_return_degree_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        NetworkImageView image = (NetworkImageView) holder.getView(R.id.image);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView size = (TextView) holder.getView(R.id.size);
        TextView price = (TextView) holder.getView(R.id.price);
        TextView quantity = (TextView) holder.getView(R.id.quantity);
        TextView tvCallBack = (TextView) holder.getView(R.id.tvCallBack);

        final ReturnDegreeResp.InnerDataEntity.ReturnsOrdersEntity.ReturnsDetailsEntity.ReturnGoodsEntity item = list.get(position);


        // Without an image URL the image view is removed from the layout. Otherwise the image is
        // loaded, with the list placeholder drawable as the fallback resource.
        if (!StringUtils.isEmpty(item.ImageUrl)) {
            image.setVisibility(View.VISIBLE);
            Utils.initImageViewFromMemoryByImageUrl(
                    image, Utils.getImageUrl(item.ImageUrl),
                    R.drawable.bg_listpage_placeholder);
        } else {
            image.setVisibility(View.GONE);
        }
        name.setText(item.Name);
        size.setText(item.GroupAttr);


        // Drop a zero-only fractional part from the price
        if(!TextUtils.isEmpty(item.ReturnPrice) && item.ReturnPrice.contains(".")){
            String[] temp = item.ReturnPrice.split("\\.");
            if(temp!=null&&temp.length>=2){
                if(temp[1].equals("0")||temp[1].equals("00")||temp[1].equals("000")){
                    item.ReturnPrice = temp[0];
                }
            }
        }

        price.setText("￥"+item.ReturnPrice);
        quantity.setText("x"+item.Quantity);

        String action = item.actions;
        // The listener is cleared first so that a recycled view bound to a grey label does not
        // keep a click handler from an earlier row.
        tvCallBack.setOnClickListener(null);

        if(Utils.compareIgCase(action,"CancleApply")){
            tvCallBack.setText("撤销申请");
            tvCallBack.setTextColor(ctx.getResources().getColor(R.color.green));
            tvCallBack.setBackgroundResource(R.drawable.bg_text_rect_green_no_solod);
            tvCallBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTrace.onClickEvent(view);
                    if(callBack!=null){
                        // Flag 0 tells the parent to cancel this return application. The positions
                        // were stamped on by ReturnDegreeAdapter.
                        callBack.callBackDegreeItem(0,item.position,item.SecondPosition);
                    }
                }
            });
        }else if(Utils.compareIgCase(action,"ViewProcess")){
            tvCallBack.setText("查看进度");
            tvCallBack.setTextColor(ctx.getResources().getColor(R.color.green));
            tvCallBack.setBackgroundResource(R.drawable.bg_text_rect_green_no_solod);
            tvCallBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTrace.onClickEvent(view);
                    if(callBack!=null){
                        // Flag 1 tells the parent to open the progress view for this return
                        // detail.
                        callBack.callBackDegreeItem(1,item.position,item.SecondPosition);
                    }
                }
            });
        }else if(!TextUtils.isEmpty(action)){
            // Any other non-empty action, such as a status remark, is shown as plain grey text
            // with no listener attached.
            tvCallBack.setText(item.actions);
            tvCallBack.setTextColor(ctx.getResources().getColor(R.color.gray));
            tvCallBack.setBackgroundResource(R.drawable.bg_text_rect_gray);
        }

        return convertView;
    }

    /**
     * Implemented by ReturnDegreeAdapter, which forwards the call to its own CallBackDegree
     * listener.
     */
    public interface CallBackDegreeItem{
        void callBackDegreeItem(int flag,int position,int SecondPosition);
    }

    public CallBackDegreeItem callBack;

    public void setCallBack(CallBackDegreeItem callBack){
        this.callBack = callBack;
    }

}
