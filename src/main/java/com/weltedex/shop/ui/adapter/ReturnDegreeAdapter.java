/*
 * Renders one row per return order: the order number, a nested list of returned goods, an optional
 * status line and optional refund-points and refund-money rows. For each order it flattens the
 * goods of all its return details into one list. Each good is stamped with an action string, its
 * detail's index (SecondPosition) and this row's position. That list then goes to a new
 * ReturnDegreeItemAdapter placed in the row's LinearLayoutForListView. This adapter registers
 * itself as the item adapter's callback and passes every button click on to its own CallBackDegree
 * listener, so clicks reach nothing until setCallBack has been called.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.ReturnDegreeResp;
import com.weltedex.shop.utils.Utils;

import external.views.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.List;

public class ReturnDegreeAdapter extends BaseSimpleAdapter<ReturnDegreeResp.InnerDataEntity.ReturnsOrdersEntity> implements ReturnDegreeItemAdapter.CallBackDegreeItem {

    public ReturnDegreeAdapter(List<ReturnDegreeResp.InnerDataEntity.ReturnsOrdersEntity> list, Context ctx) {
        super(list, ctx);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_return_degree;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // Row index of this order, written onto every good below so that a click on a good can be
        // traced back to this order.
        final int position2 = position;

        final ReturnDegreeResp.InnerDataEntity.ReturnsOrdersEntity item = list.get(position);
        TextView order_num = (TextView) holder.getView(R.id.order_num);
        order_num.setText("订单号:"+item.OrderCode);

        LinearLayoutForListView llflvItem = (LinearLayoutForListView) holder.getView(R.id.llflvItem);

        RelativeLayout rlReturnTips = (RelativeLayout) holder.getView(R.id.rlReturnTips);
        LinearLayout llStatus = (LinearLayout) holder.getView(R.id.llStatus);
        TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);
        TextView tvCreateTime = (TextView) holder.getView(R.id.tvCreateTime);

        LinearLayout llReturn = (LinearLayout) holder.getView(R.id.llReturn);

        LinearLayout llIntegration = (LinearLayout) holder.getView(R.id.llIntegration);
        TextView tvIntegration = (TextView) holder.getView(R.id.tvIntegration);
        TextView tvIntegrationValue = (TextView) holder.getView(R.id.tvIntegrationValue);

        LinearLayout llMoney = (LinearLayout) holder.getView(R.id.llMoney);
        TextView tvMoney = (TextView) holder.getView(R.id.tvMoney);
        TextView tvMoneyValue = (TextView) holder.getView(R.id.tvMoneyValue);


        final ArrayList<ReturnDegreeResp.InnerDataEntity.ReturnsOrdersEntity.ReturnsDetailsEntity> ReturnsDetails = item.ReturnsDetails;
        ArrayList<ReturnDegreeResp.InnerDataEntity.ReturnsOrdersEntity.ReturnsDetailsEntity.ReturnGoodsEntity> result = new ArrayList<ReturnDegreeResp.InnerDataEntity.ReturnsOrdersEntity.ReturnsDetailsEntity.ReturnGoodsEntity>();
        int len = 0;

        // Flatten the goods of every return detail, tagging each with its action and positions
        if (ReturnsDetails != null) {
            len = ReturnsDetails.size();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    ReturnDegreeResp.InnerDataEntity.ReturnsOrdersEntity.ReturnsDetailsEntity itemD = ReturnsDetails.get(i);
                    int lenAction;

                    // The action is the first entry of ReturnActions when that array is non-empty,
                    // and StatusRemark otherwise. For example, {"ViewProcess","CancleApply"} gives
                    // "ViewProcess", while a null or empty array gives the remark text, which the
                    // item adapter shows as a grey label.
                    String action;
                    if (itemD.ReturnActions != null) {
                        lenAction = itemD.ReturnActions.length;
                        if (lenAction > 0) {
                            action = itemD.ReturnActions[0];
                        }else{
                            action = itemD.StatusRemark;
                        }
                    } else {
                        action = itemD.StatusRemark;
                    }
                    int lenItemDGoods = itemD.ReturnGoods.size();
                    if (lenItemDGoods > 0) {
                        for (int j = 0; j < lenItemDGoods; j++) {
                            // The goods are changed in place. actions, SecondPosition and position
                            // are read back by ReturnDegreeItemAdapter when it binds a good and
                            // when its button is clicked.
                            itemD.ReturnGoods.get(j).actions = action;
                            itemD.ReturnGoods.get(j).SecondPosition = i;
                            itemD.ReturnGoods.get(j).position = position2;
                            result.add(itemD.ReturnGoods.get(j));
                        }
                    }
                }
            }
        }

        // A recycled row may still hold the goods views of an earlier order, so they are removed
        // before the new adapter fills the container.
        if (llflvItem != null && llflvItem.getChildCount() > 0)
            llflvItem.removeAllViews();

        // A fresh item adapter is built on every bind. Its callback is this adapter, which relays
        // the click upward with the same flag and positions.
        ReturnDegreeItemAdapter adapter = new ReturnDegreeItemAdapter(result, ctx);
        adapter.setCallBack(this);

        llflvItem.setAdapter(adapter);

        // These flags record whether the status, points or money section is shown. The outer
        // llReturn block stays visible only if at least one of them is set.
        boolean isShowItemBottom1 = false;
        boolean isShowItemBottom2 = false;
        boolean isShowItemBottom3 = false;

        // A single status and date are shown only when the order has exactly one return detail.
        // With several details there is no one status to pick, and with none there is nothing to
        // show.
        if(len>1){
            llStatus.setVisibility(View.GONE);
        }else if(len==1){
            isShowItemBottom1 = true;
            llStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(ReturnsDetails.get(0).StatusRemark);
            tvCreateTime.setText(ReturnsDetails.get(0).CreateDate);
        }else{
            llStatus.setVisibility(View.GONE);
        }


        // The values are written even when their rows end up hidden below.
        tvIntegrationValue.setText(""+item.ReturnIntegral);
        tvMoneyValue.setText("￥"+item.ReturnPrice);

        if(item.ReturnIntegral ==0){
            llIntegration.setVisibility(View.GONE);
        }else{
            isShowItemBottom2 = true;
            llIntegration.setVisibility(View.VISIBLE);
        }

        // Money is hidden when ReturnPrice is empty or matches the literal "0" or "0.0". Only
        // these two strings are compared.
        if(TextUtils.isEmpty(item.ReturnPrice)|| Utils.compareIgCase(item.ReturnPrice,"0")||Utils.compareIgCase(item.ReturnPrice,"0.0") ){
            llMoney.setVisibility(View.GONE);
        }else{
            isShowItemBottom3 = true;
            llMoney.setVisibility(View.VISIBLE);
        }

        if(isShowItemBottom1||isShowItemBottom2||isShowItemBottom3){
            llReturn.setVisibility(View.VISIBLE);
        }else{
            llReturn.setVisibility(View.GONE);
        }

        return convertView;

    }

    /**
     * flag is 0 for the cancel-application button and 1 for the view-progress button. position is
     * the order row and SecondPosition is the index of the return detail within that order.
     */
    public interface CallBackDegree{
        void callBackDegreeItem(int flag,int position,int SecondPosition);
    }
    public CallBackDegree callBack;
    public void setCallBack(CallBackDegree callBack){
        this.callBack = callBack;
    }


    /**
     * Relays a click from a nested goods row. If no listener has been set, the click is dropped.
     */
    @Override
    public void callBackDegreeItem(int flag, int position,int SecondPosition) {
        if(callBack!=null){
            callBack.callBackDegreeItem(flag,position,SecondPosition);
        }
    }
}
