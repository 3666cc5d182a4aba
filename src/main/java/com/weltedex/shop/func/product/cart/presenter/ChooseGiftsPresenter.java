/*
 * Drives the gift-picking screen. onInit reads the PromotionsBean passed in the launching intent,
 * picks a starting item id, and wires the reload button and the list; receiveGift then loads the
 * candidate gifts into the adapter and shows the success, empty or error page. The bean's Type
 * decides which API loads the list (1 sends CurrRuleId, any other sends ChildPromotionId) and
 * which labels and toast text appear. addgift compares the adapter's current choice with the id
 * picked in onInit and sends only a changed choice to the server; it then posts a cart-update
 * event, and the Handler closes the screen a second later.
 */
package com.weltedex.shop.func.product.cart.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltedex.shop.bean.CartGiftData;
import com.weltedex.shop.bean.PromotionsBean;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.UpdateCartEvent;
import com.weltedex.shop.func.product.cart.adapter.ChooseGiftAdapter;
import com.weltedex.shop.func.product.cart.view.ChooseGiftsActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.ToastUtils;

public class ChooseGiftsPresenter extends MvpPresenter<ChooseGiftsActivity> {
    /**
     * Created in onInit; its selectId holds the user's current choice, which addgift compares
     * against this presenter's selectId.
     */
    ChooseGiftAdapter adapter;
    PromotionsBean bean;

    /**
     * Item id picked at init: the first entry of Gifts for Type 1, otherwise the first of
     * allItems, and 0 when that list is null or empty. It is not changed afterwards, so addgift
     * can tell whether the user picked something else.
     */
    int selectId;

    public ChooseGiftsPresenter(ChooseGiftsActivity view) {
        super(view);
    }

    public void onInit(){
        // Without a bean there is nothing to load, so the screen closes and init returns before
        // any view is touched.
        bean = (PromotionsBean) getView().getIntent().getSerializableExtra("extra_data");;
        if(bean == null){
            getView().finish();
            return;
        }

        getView().statePageView.errorView.button.setVisibility(View.VISIBLE);
        getView().statePageView.errorView.button.setText("重新加载");
        // Reload ("重新加载") switches back to the loading state and repeats the same request that
        // onInit issues.
        getView().statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getView().statePageView.showLoadingPage();
                receiveGift();
            }
        });

        getView().recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChooseGiftAdapter(getActivity());

        // Only Type 1 shows the tip and sets the "choose gifts" title and "Done" label; for
        // example, a first Gifts ItemId of 42 makes selectId 42, and the tip reads 1 of at most 1
        // selected.
        if(bean.Type == 1){
            if(bean.Gifts!=null && bean.Gifts.size() > 0){
                selectId = bean.Gifts.get(0).ItemId;
            }
            updateSelect(selectId);
            getView().tvTip.setVisibility(View.VISIBLE);
            getView().setToolbarTitle("选择赠品");
            getView().tvButton.setText("完成");
        }else {
            if(bean.allItems!=null && bean.allItems.size() > 0){
                selectId = bean.allItems.get(0).ItemId;
            }
        }

        // The adapter starts on the same id, so addgift calls the server only once the user
        // changes it.
        adapter.selectId = selectId;
        getView().recyclerView.setAdapter(adapter);
        receiveGift();
    }

    /**
     * Any non-zero id counts as one chosen item; 0 means nothing is selected.
     */
    public void updateSelect(int selectId){
        if(selectId == 0){
            getView().tvTip.setText("最多可领1件，已选择0件");
        }else {
            getView().tvTip.setText("最多可领1件，已选择1件");
        }
    }

    private void receiveGift(){
        ProgressSubscriber subscriber = new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                CartGiftData data = null;
                if(!TextUtils.isEmpty(result.JsonString)){
                    data = CartGiftData.objectFromData(result.JsonString);
                }
                // The success page needs a parsed list with at least one entry; an empty
                // JsonString, a null parse result or an empty list all lead to the empty page.
                if(data!=null && data.list!=null && data.list.size() > 0){
                    getView().statePageView.showSucceePage();
                    adapter.updateData(data.list);
                }else {
                    getView().statePageView.showEmptyPage();
                }
            }

            @Override
            public void error(int statusCode, String errorMessage, HttpResult data) {
                getView().statePageView.showErrorPage();
            }
        };
        // Type 1 requests by current rule id, every other type by child promotion id; the
        // subscription is handed to the view.
        if(bean.Type == 1){
            getView().addSubscription(ApiFacory.getApi().receiveGift(subscriber, bean.PromotionId, bean.CurrRuleId));
        }else {
            getView().addSubscription(ApiFacory.getApi().ReceiveCodeGift(subscriber, bean.PromotionId, bean.ChildPromotionId));
        }
    }

    public void addgift(){
        // An unchanged selection needs no request, so the screen simply closes.
        if(adapter.selectId!=selectId){
            getView().addSubscription(ApiFacory.getApi().addgift(new ProgressSubscriber(getView()) {
                @Override
                public void next(HttpResult result) {
                    // Status 1 tells the cart to refresh, toasts "claimed" for Type 1 or "changed"
                    // otherwise, and delays closing by 1000 ms; any other status shows the
                    // server's tips and keeps the screen open.
                    if(result.Status == 1){
                        EventManager.post(new UpdateCartEvent());
                        ToastUtils.show(bean.Type == 1 ? "领取成功" : "修改成功");
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }else {
                        ToastUtils.show(result.getTips());
                    }
                }
            }, bean.PromotionId, adapter.selectId, bean.ChildPromotionId));
        }else {
            getView().finish();
        }
    }

    // Closes the page shortly after a successful change, if it is still alive
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The toast is cancelled right before finishing.
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()){
                ToastUtils.cancel();
                getActivity().finish();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler!=null){
            // Removing pending messages stops the delayed close from firing after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
