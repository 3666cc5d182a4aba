/*
 * Drives the refund-request screen for the view's orderCode. getOrderRefundInfo loads the
 * refundable total, cash and points and fills the screen, or shows the server's reason and closes
 * the screen when no refund may be applied for. showSelectDialog lets the user pick a reason,
 * which is stored in refundReasonBean and enables tvButton. applyRefund sends the order code with
 * that reason's Val. On success it broadcasts a list refresh, opens the success screen, returns
 * RESULT_OK and posts a re-buy reset. applyRefund reads refundReasonBean.Val, so it depends on a
 * reason having been selected first.
 */
package com.weltedex.shop.func.order.list.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltedex.shop.bean.RefundBean;
import com.weltedex.shop.bean.RefundInfoBean;
import com.weltedex.shop.bean.RefundReasonBean;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.ResetReBuyEvent;
import com.weltedex.shop.event.bean.UpdateOrderEvent;
import com.weltedex.shop.func.common.dialog.RefundReasonDialog;
import com.weltedex.shop.func.order.list.view.ApplyRefundActivity;
import com.weltedex.shop.func.order.list.view.RefundSuccessActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.ToastUtils;

public class ApplyRefundPresenter extends MvpPresenter<ApplyRefundActivity> {

    RefundReasonDialog refundReasonDialog;

    public ApplyRefundPresenter(ApplyRefundActivity view) {
        super(view);
    }

    /**
     * 原因列表
     */
    public void showSelectDialog() {
        // The dialog is created once and reused, so the selection callback is registered only
        // once. Later calls just show the dialog again.
        if (refundReasonDialog == null) {
            refundReasonDialog = new RefundReasonDialog(getActivity());
            refundReasonDialog.setClickCallBack(new RefundReasonDialog.OnClickCallBack() {
                @Override
                public void onSelect(RefundReasonBean bean) {
                    // The callback shown here is the only place that enables tvButton. It also
                    // stores the choice that applyRefund sends.
                    refundReasonBean = bean;
                    getView().tvReason.setText(bean.Txt);
                    getView().tvReason.setTextColor(0xff333333);
                    getView().tvButton.setEnabled(true);
                }
            });
        }
        refundReasonDialog.show();
    }

    /**
     * 获取订单可退金额
     */
    public void getOrderRefundInfo() {
        // The request is registered with the view through addSubscription and uses the screen's
        // orderCode as its parameter.
        getView().addSubscription(ApiFacory.getApi().getOrderRefundInfo(new ProgressSubscriber(getActivity()) {
            @Override
            public void next(HttpResult result) {
                // A null payload, or JSON that fails to parse, returns without changing the
                // screen.
                RefundBean data = null;
                if (result.getData() != null) {
                    data = GsonUtils.jsonToObject(result.getData().toString(), RefundBean.class);
                }
                if (data == null) {
                    return;
                }
                // When CanApply is false, the server's CanNotApply text is shown and the screen
                // closes before any amount is filled in.
                if (!data.CanApply) {
                    //不能申请退货
                    ToastUtils.show(data.CanNotApply);
                    getView().finish();
                    return;
                }
                // The cash and points rows are each shown only when their amount is above zero,
                // and are hidden otherwise.
                getView().tvTotal.setText("¥" + StringUtils.deleteZero(data.TotalAmount));
                //退回现金
                if (data.MoneyAmount > 0) {
                    getView().tvAmount.setText("¥" + StringUtils.deleteZero(data.MoneyAmount));
                    getView().llAmount.setVisibility(View.VISIBLE);
                } else {
                    getView().llAmount.setVisibility(View.GONE);
                }
                //退回积分
                if (data.IntegralAmount > 0) {
                    getView().tvIntegral.setText("¥" + StringUtils.deleteZero(data.IntegralAmount)
                            + "(" + StringUtils.deleteZero(data.Integral)
                            + "积分)");
                    getView().llIntegral.setVisibility(View.VISIBLE);
                } else {
                    getView().llIntegral.setVisibility(View.GONE);
                }
            }
        }, this.getView().orderCode));
    }

    /**
     * Set only by the dialog's onSelect callback; it stays null until the user picks a reason.
     */
    RefundReasonBean refundReasonBean;

    /**
     * 申请退款
     */
    public void applyRefund() {
        ApiFacory.getApi().applyRefund(new ProgressSubscriber(getView()) {
            @Override
            public void next(HttpResult result) {
                //列表更新
                EventManager.post(new UpdateOrderEvent());

                //申请成功
                RefundInfoBean info = GsonUtils.jsonToObject(result.getData() != null ? result.getData().toString() : "",
                        RefundInfoBean.class);
                // The success screen receives the order code and, when the response parses into a
                // RefundInfoBean, its Time under "extra_order_cancel_time".
                Intent intent = new Intent();
                intent.putExtra("extra_order_code", getView().orderCode);
                if (info != null) {
                    intent.putExtra("extra_order_cancel_time", info.Time);
                }
                ActManager.startActivity(RefundSuccessActivity.class, intent);
                // RESULT_OK is set before finish so the calling screen sees the result.
                getView().setResult(Activity.RESULT_OK);
                getView().finish();
                //再次购买
                EventManager.post(new ResetReBuyEvent(getView().orderCode));
            }
        }, getView().orderCode, refundReasonBean.Val);
    }
}
