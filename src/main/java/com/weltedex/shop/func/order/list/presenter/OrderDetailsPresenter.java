/*
 * Drives an order-details screen: it fetches one order by the view's order code, drops packages
 * that carry no goods, hands the order to the adapter and sets up the bottom action buttons from
 * the order's status. Every bottom button except the pay button is routed through one handler that
 * picks its action from the button's visible label, so the labels written while setting up the
 * buttons also decide what a click does. The `order` field is shared by every action and is
 * replaced on each successful fetch. A countdown timer, started after the buttons are set up,
 * updates the unpaid-order text each second and reloads when it runs out. `init` must run before
 * any fetch because it creates the adapter, and `onDestroy` stops the timer.
 */
package com.weltedex.shop.func.order.list.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.bean.MeOrderPackage;
import com.weltedex.shop.bean.MeOrderPackageGoods;
import com.weltedex.shop.bean.OrderBean;
import com.weltedex.shop.bean.RefundReasonBean;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.ResetReBuyEvent;
import com.weltedex.shop.event.bean.UpdateCartEvent;
import com.weltedex.shop.func.chat.ChatManager;
import com.weltedex.shop.func.chat.UnicornManager;
import com.weltedex.shop.func.common.dialog.CancelOrderDialog;
import com.weltedex.shop.func.common.dialog.WeltedexDialog;
import com.weltedex.shop.func.order.aftersale.view.AfterSaleListActivity;
import com.weltedex.shop.func.order.comment.view.CommentListActivity;
import com.weltedex.shop.func.order.details.view.InvoiceActivity;
import com.weltedex.shop.func.order.details.view.OrderActivity;
import com.weltedex.shop.func.order.details.view.PaymentActivity;
import com.weltedex.shop.func.order.list.adapter.OrderDetailsAdapter;
import com.weltedex.shop.func.order.list.view.ApplyRefundActivity;
import com.weltedex.shop.func.order.list.view.LogisticsActivity;
import com.weltedex.shop.func.order.list.view.OrderDetailsActivity;
import com.weltedex.shop.func.order.list.view.SignSuccessActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.ApkUtils;
import com.weltedex.shop.utils.DateUtils;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.ToastUtils;
import com.weltedex.shop.widget.androidui.UITextButton;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsPresenter extends MvpPresenter<OrderDetailsActivity> {

    /**
     * Null until the first response parses; the action methods read it without a null check, so
     * they rely on a load having succeeded first. The error callback also checks it to decide
     * whether an error page is needed.
     */
    OrderBean order;

    public OrderDetailsPresenter(OrderDetailsActivity view) {
        super(view);
    }

    OrderDetailsAdapter adapter;
    /**
     * Running sum of negated scroll deltas; scrolling down makes it negative, so only its absolute
     * value is used for the toolbar fade.
     */
    int totalDy = 0;
    WeltedexDialog dialog;
    /**
     * Created on first use and then reused, so its selection callback is attached only once.
     */
    CancelOrderDialog cancelOrderDialog;

    /**
     * Pads the empty and error pages by the toolbar height so they sit below it, and wires retry,
     * scroll fading and the buttons before the first `getData`; the adapter must exist first
     * because the success callback calls `adapter.setOrder`.
     */
    public void init() {
        getView().statePageView.emptyView.setPadding(0, ScreenUtils.getToolbarHeight(), 0, 0);
        getView().statePageView.errorView.setPadding(0, ScreenUtils.getToolbarHeight(), 0, 0);
        getView().statePageView.errorView.button.setVisibility(View.VISIBLE);
        getView().statePageView.errorView.button.setText("重新加载");
        getView().statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().statePageView.showLoadingPage();
                getData();
            }
        });
        adapter = new OrderDetailsAdapter(getView());
        getView().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The toolbar fades in only over loaded content; on loading, empty or error pages
                // it is kept fully opaque.
                if (getView().statePageView.isShowSuccess()) {
                    totalDy -= dy;
                    // Fraction of the fade distance scrolled, clamped to 1 below. For example,
                    // with a 480 px span and a 168 px toolbar the divisor is 312, so 156 px of
                    // scrolling gives alpha 0.5 and a background alpha of 127; 312 px or more
                    // gives 255.
                    float alpha = (float) Math.abs(totalDy) / (DensityUtils.dp2px(160) - ScreenUtils.getToolbarHeight());
                    if (alpha > 1) {
                        alpha = 1;
                    }
                    getView().toolbar.getBackground().setAlpha((int) (alpha * 255));
                } else
                    getView().toolbar.getBackground().setAlpha(0xff);
            }
        });
        getView().recyclerView.setAdapter(adapter);
        getView().recyclerView.setLayoutManager(new LinearLayoutManager(getView()));
        getView().button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three plain buttons and the red button share `clickButton`, since their
                // roles change with order status.
                clickButton((UITextButton) view);
            }
        });
        getView().button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickButton((UITextButton) view);
            }
        });
        getView().button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickButton((UITextButton) view);
            }
        });
        getView().redButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickButton((UITextButton) view);
            }
        });
        getView().playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPayment();
            }
        });
        getData();
    }

    /**
     * Dispatches on the label text set in `initBottom`; a label changed in only one of the two
     * places leaves that button doing nothing. A label matching no branch is ignored.
     */
    private void clickButton(UITextButton button) {
        String value = button.getText().toString();
        if (TextUtils.equals("删除订单", value)) {
            deleteOrder();
        } else if (TextUtils.equals("取消订单", value)) {
            cancelOrder();
        } else if (TextUtils.equals("联系客服", value)) {
            openChat();
        } else if (TextUtils.equals("查看物流", value)) {
            // Uses the first package only; `initBottom` shows this label only when the order has
            // exactly one package that is not picked up in store.
            openLogistics(order.Details.get(0).ExpressName, order.Details.get(0).ExpressNum);
        } else if (TextUtils.equals("确认收货", value)) {
            // The first package's express number is sent along with the order code; this label
            // only appears when there is a single package.
            confirmOrder(order.Details.get(0).ExpressNum);
        } else if (TextUtils.equals("评价有礼", value)) {
            openComment();
        } else if (TextUtils.equals("申请售后", value)) {
            openAfterSale();
        } else if (TextUtils.equals("再次购买", value)) {
            resetReBuy();
        } else if (TextUtils.equals("申请退款", value)) {
            Intent intent = new Intent();
            intent.putExtra("extra_order_code", order.OrderCode);
            // Request code 1000 is the same one used for the payment and invoice screens.
            ActManager.startActivityForResult(ApplyRefundActivity.class, intent, 1000);
        }

    }

    /**
     * On success the parsed order keeps only packages with at least one item; if none remain, or
     * parsing gives null, the empty page is shown. The order field is assigned before this check,
     * so after an empty result it still holds the new order.
     */
    public void getData() {
        getView().addSubscription(
                ApiFacory.getApi().getOrderDetail(new ProgressSubscriber() {
                    @Override
                    public void next(HttpResult result) {
                        order = GsonUtils.jsonToObject(result.getData().toString(), OrderBean.class);
                        if (order != null) {
                            List<MeOrderPackage> newList = new ArrayList<>();
                            for (MeOrderPackage mop : order.Details) {
                                if (mop.ItemDetails != null && mop.ItemDetails.size() > 0) {
                                    newList.add(mop);
                                }
                            }
                            if (newList.size() > 0) {
                                // Replaced only with a non-empty list, so later `Details.get(0)`
                                // calls, and the first-item lookup in `openChat`, always have an
                                // element.
                                order.Details = newList;
                                adapter.setOrder(order);
                                initBottom();
                                getView().statePageView.showSucceePage();
                                return;
                            }
                        }
                        getView().statePageView.showEmptyPage();
                    }

                    @Override
                    public void error(int code, String msg, HttpResult result) {
                        // A failed reload after a successful one leaves the earlier content on
                        // screen; the error page appears only when nothing was ever loaded.
                        if (order == null) {
                            getView().statePageView.showErrorPage();
                        }
                    }
                }, getView().orderCode)
        );
    }

    /**
     * Hides all five buttons, then shows a set chosen by `OrderStatus`: 1 gives cancel plus pay, 7
     * or 8 contact support, 2 or 3 an optional refund plus contact, 4 logistics/confirm or
     * contact, 5 delete, after-sale, optional logistics and review, and 6 an optional delete plus
     * buy again. Any other status leaves every button hidden.
     */
    private void initBottom() {
        getView().button1.setVisibility(View.GONE);
        getView().button2.setVisibility(View.GONE);
        getView().button3.setVisibility(View.GONE);
        getView().redButton.setVisibility(View.GONE);
        getView().playButton.setVisibility(View.GONE);
        boolean singlePackage = order.Details.size() == 1;
        // Store pickup is recognised by comparing the first package's express name with a fixed
        // label; for such orders the logistics button is left out.
        boolean pickUp = TextUtils.equals("门店自提", order.Details.get(0).ExpressName);
        if (order.OrderStatus == 1) {
            getView().button1.setText("取消订单");
            getView().button1.setVisibility(View.VISIBLE);
            getView().playButton.setVisibility(View.VISIBLE);
        } else if (order.OrderStatus == 7 || order.OrderStatus == 8) {
            getView().button1.setText("联系客服");
            getView().button1.setVisibility(View.VISIBLE);
        } else if (order.OrderStatus == 2 || order.OrderStatus == 3) {
            if (order.CanRefund) {
                getView().button1.setText("申请退款");
                getView().button1.setVisibility(View.VISIBLE);
            }
            getView().button2.setText("联系客服");
            getView().button2.setVisibility(View.VISIBLE);
        } else if (order.OrderStatus == 4) {
            // Confirm-receipt and logistics work on the first package only, so orders split into
            // several packages get just the contact button here.
            if (singlePackage) {
                if (!pickUp) {
                    getView().button1.setText("查看物流");
                    getView().button1.setVisibility(View.VISIBLE);
                }
                getView().redButton.setText("确认收货");
                getView().redButton.setVisibility(View.VISIBLE);
            } else {
                getView().button1.setText("联系客服");
                getView().button1.setVisibility(View.VISIBLE);
            }
        } else if (order.OrderStatus == 5) {
            getView().button1.setText("删除订单");
            getView().button1.setVisibility(View.VISIBLE);
            getView().button2.setText("申请售后");
            getView().button2.setVisibility(View.VISIBLE);
            if (singlePackage && !pickUp) {
                getView().button3.setText("查看物流");
                getView().button3.setVisibility(View.VISIBLE);
            }
            getView().redButton.setText("评价有礼");
            getView().redButton.setVisibility(View.VISIBLE);
        } else if (order.OrderStatus == 6) {
            // Equivalent to "no refund, or refund status 40"; the extra `HasRefund` check inside
            // the parentheses changes nothing.
            if (!order.HasRefund || (order.HasRefund && order.RefundStatus == 40)) {
                getView().button1.setText("删除订单");
                getView().button1.setVisibility(View.VISIBLE);
            }
            getView().redButton.setText("再次购买");
            getView().redButton.setVisibility(View.VISIBLE);
        }
        // Runs after every bottom setup, so each reload restarts the countdown from the newly
        // loaded order.
        startTimeTask();
    }

    private void openAfterSale() {
        ActManager.startActivity(AfterSaleListActivity.class, "extra_order_code", order.OrderCode);
    }

    /**
     * On success, posts a cart update event and opens the order screen.
     */
    private void resetReBuy() {
        ApiFacory.getApi().resetReBuy(new ProgressSubscriber(getView()) {
            @Override
            public void next(HttpResult result) {
                EventManager.post(new UpdateCartEvent(true));
                ActManager.startActivity(OrderActivity.class);
            }
        }, order.OrderCode);
    }

    private void openChat() {
        // Takes the first item of the first package; `getData` keeps only packages with items, so
        // both lists are non-empty here.
        MeOrderPackageGoods orderGoods = order.Details.get(0).ItemDetails.get(0);
        // Chooses between the two chat services according to `UnicornManager.isEnable7Yu()`, and
        // passes product details, order code and total to whichever is used.
        if (UnicornManager.isEnable7Yu()) {
            UnicornManager.toChat(getView(), UnicornManager.getProductDetail(orderGoods.ItemName, orderGoods.GroupAttr, orderGoods.ImageUrl, order.OrderCode, Double.valueOf(order.OrderPriceTotal)));
        } else {
            ChatManager.toChat(getView(), orderGoods.ImageUrl, order.OrderCode, order.CreatedAt, Double.valueOf(order.OrderPriceTotal));
        }
    }

    public void openComment() {
        ActManager.startActivity(CommentListActivity.class, "extra_order_code", order.OrderCode);

    }

    public void openLogistics(String name, String code) {
        Intent intent = new Intent();
        intent.putExtra("extra_order_code", order.OrderCode);
        intent.putExtra("extra_logistics_name", name);
        intent.putExtra("extra_logistics_code", code);
        ActManager.startActivity(getView(), LogisticsActivity.class, intent);

    }

    /**
     * Asks first and calls the API only if the dialog was not cancelled. On success it reloads the
     * order and opens the sign-success screen with the order code.
     */
    public void confirmOrder(String code) {
        WeltedexDialog dialog = new WeltedexDialog(getActivity());
        dialog.setMessage("是否确认收货？");
        dialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
            @Override
            public void onClick(boolean cancel) {
                if (!cancel) {
                    ApiFacory.getApi().confirmOrder(new ProgressSubscriber(getView()) {
                        @Override
                        public void next(HttpResult result) {
                            getData();
                            ActManager.startActivity(SignSuccessActivity.class, "extra_order_code", order.OrderCode);

                        }
                    }, order.OrderCode, code);
                }
            }
        });
        dialog.show();
    }

    /**
     * Deletes by the view's order code rather than `order.OrderCode`. On success it shows the
     * server's tip, sets `RESULT_OK` and closes the screen.
     */
    private void deleteOrder() {
        WeltedexDialog dialog = new WeltedexDialog(getActivity());
        dialog.setMessage("是否确认删除订单？");
        dialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
            @Override
            public void onClick(boolean cancel) {
                if (!cancel) {
                    ApiFacory.getApi().deleteOrder(new ProgressSubscriber(getView()) {
                        @Override
                        public void next(HttpResult result) {
                            ToastUtils.show(result.getTips());
                            getView().setResult(Activity.RESULT_OK);
                            getView().finish();
                        }
                    }, getView().orderCode);
                }
            }
        });
        dialog.show();
    }

    /**
     * Passes the order code and total to the payment screen with request code 1000.
     */
    public void openPayment() {
        Intent intent = new Intent();
        intent.putExtra("extra_order_code", order.OrderCode);
        intent.putExtra("extra_payment_payamount", order.OrderPriceTotal);
        ActManager.startActivityForResult(getView(), PaymentActivity.class, intent, 1000);
    }

    /**
     * Cancellation sends the chosen reason's `Val` and `Txt`. On success the screen stays open: it
     * sets `RESULT_OK`, reloads, and posts a `ResetReBuyEvent` for this order code.
     */
    private void cancelOrder() {
        if (cancelOrderDialog == null) {
            cancelOrderDialog = new CancelOrderDialog(getActivity());
            cancelOrderDialog.setClickCallBack(new CancelOrderDialog.OnClickCallBack() {
                @Override
                public void onSelect(RefundReasonBean bean) {
                    ApiFacory.getApi().cancelOrder(new ProgressSubscriber(getView()) {
                        @Override
                        public void next(HttpResult result) {
                            ToastUtils.show(result.getTips());
                            getView().setResult(Activity.RESULT_OK);
                            getData();
                            EventManager.post(new ResetReBuyEvent(getView().orderCode));
                        }
                    }, getView().orderCode, bean.Val, bean.Txt);
                }
            });

        }
        cancelOrderDialog.show();
    }

    /**
     * Opens the invoice screen in mode 1 with the whole order, its code and flag; the default
     * invoice fields are added only when the order has them.
     */
    public void patchInvoice(){
        Intent intent = new Intent();
        intent.putExtra("extra_data", order);
        intent.putExtra("extra_invoice_open_type", 1);
        intent.putExtra("extra_order_code", order.OrderCode);
        intent.putExtra("extra_invoice_flag", order.Flag);
        if (order.DefaultInvoiceInfo != null) {
            intent.putExtra("extra_invoice_type", order.DefaultInvoiceInfo.InvoiceType1);
            intent.putExtra("extra_invoice_head", order.DefaultInvoiceInfo.ReceiptType);
            intent.putExtra("extra_invoice_company", order.DefaultInvoiceInfo.InvoiceTitle);
            intent.putExtra("extra_invoice_number", order.DefaultInvoiceInfo.TaxNumber);
            intent.putExtra("extra_invoice_mobile", order.DefaultInvoiceInfo.InvoicePhone);
            intent.putExtra("extra_invoice_content", order.DefaultInvoiceInfo.InvoiceContent);
        }
        ActManager.startActivityForResult(InvoiceActivity.class, intent, 1000);
    }

    /**
     * Mode 2 of the invoice screen, which also passes `IfInvoice`; when `InvoiceCanEdit` is false,
     * the server-supplied tip is shown instead.
     */
    public void updateInvoice(){
        if (order.InvoiceCanEdit) {
            Intent intent = new Intent();
            intent.putExtra("extra_data", order);
            intent.putExtra("extra_invoice_open_type", 2);
            intent.putExtra("extra_order_code", order.OrderCode);
            intent.putExtra("extra_invoice_flag", order.Flag);
            intent.putExtra("extra_invoice_if_invoice", order.IfInvoice);
            if (order.DefaultInvoiceInfo != null) {
                intent.putExtra("extra_invoice_type", order.DefaultInvoiceInfo.InvoiceType1);
                intent.putExtra("extra_invoice_head", order.DefaultInvoiceInfo.ReceiptType);
                intent.putExtra("extra_invoice_company", order.DefaultInvoiceInfo.InvoiceTitle);
                intent.putExtra("extra_invoice_number", order.DefaultInvoiceInfo.TaxNumber);
                intent.putExtra("extra_invoice_mobile", order.DefaultInvoiceInfo.InvoicePhone);
                intent.putExtra("extra_invoice_content", order.DefaultInvoiceInfo.InvoiceContent);
            }
            ActManager.startActivityForResult(InvoiceActivity.class, intent, 1000);
        } else {
            ToastUtils.show(order.InvoiceCanNotEditTips);
        }
    }

    /**
     * Does nothing when the order has no PDF URL.
     */
    public void watchInvoice(){
        if (!TextUtils.isEmpty(order.InvoicePDFUrl)) {
            ApkUtils.openWebView(order.InvoicePDFUrl);
        }
    }
    /**
     * At most one timer runs at a time, because `startTimeTask` cancels the previous one first.
     */
    CountDownTimer countDownTimer;

    /**
     * Counts down only for status 1 orders with an auto-cancel time. The time is parsed with the
     * given pattern and the current time is subtracted from it; a deadline already passed starts
     * no timer.
     */
    private void startTimeTask() {
        cancelTimeTask();
        if (order.OrderStatus == 1 && !TextUtils.isEmpty(order.AutoCancelTime)) {
            long time = DateUtils.stringToLong(order.AutoCancelTime, "yyyy-MM-dd HH:mm:ss");
            long ms = time - System.currentTimeMillis();
            if (ms > 0) {
                // Ticks every 1000 ms. For example, a deadline 90 s ahead gives `ms` ≈ 90000 and
                // about 90 text updates, each showing the remaining span and the total with
                // trailing zeros removed.
                countDownTimer = new CountDownTimer(ms, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // An exception while writing the adapter's text is printed and that tick
                        // is skipped, so the countdown keeps running.
                        try {
                            adapter.tvDesc.setText("剩余：" + DateUtils.getTimeSpan(millisUntilFinished) + " 需付款：¥" + StringUtils.deleteZero(order.OrderPriceTotal));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    public void onFinish() {
                        // Reloading rebuilds the buttons and runs `startTimeTask` again with the
                        // fresh order.
                        getData();
                    }
                }.start();
            }
        }
    }

    /**
     * Nulling the field after cancelling lets a later call see that no timer is active.
     */
    private void cancelTimeTask() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Stops the timer so its ticks and final reload do not touch the screen after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimeTask();
    }
}
