/*
 * Shows the customer's valid delivery addresses under a tappable header that opens
 * AddAddressActivity. afterViews wires the addressBiz callback, adds the header, sets the adapter
 * and requests the list; arrayCallBack fills the adapter. When EVENT_ADD_ADDRESS_SUCCESS arrives,
 * the new id is stored, isNewAdd is set and the list is reloaded. That reload posts
 * EVENT_CHOSE_ADDRESS with the first entry, which this activity also receives; because isNewAdd is
 * set, it only clears the flag instead of finishing.
 */
package com.weltedex.shop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CustomerDeliveryBean;
import com.weltedex.shop.business.AddressBiz;
import com.weltedex.shop.ui.adapter.AddressListAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;
import external.eventbus.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 选择收货地址
 */
@EActivity(R.layout.activity_address_manager)
public class AddressManagerActivity extends BaseActivity implements
        BaseBusiness.ArrayListCallbackInterface {

    public static final String TAG = AddressManagerActivity.class.getSimpleName();
    @Bean
    AddressBiz addressBiz;
    @Bean
    AddressListAdapter adapter;

    @ViewById
    ImageView id_left_btn;
    @ViewById
    TextView title;

    // 添加header
    private View headerView;

    @ViewById
    ListView mListView;

    /**
     * Passed to the adapter together with the list, and replaced by the new address id after an
     * add.
     */
    @Extra
    int deliveryId;

    /**
     * True only between an add-success event and the EVENT_CHOSE_ADDRESS that its reload posts.
     */
    private boolean isNewAdd = false;

    @AfterViews
    void afterViews() {
        title.setText(R.string.address_manager);
        id_left_btn.setImageResource(R.drawable.back_selector);
        addressBiz.setArrayListCallbackInterface(this);

        // The header is added before setAdapter, which ListView required on older Android
        // versions.
        initHeaderView();
        mListView.setAdapter(adapter);

        getAddressList();
    }

    private void getAddressList() {
        progressBar.show();
        addressBiz.getValidAdressList();
    }

    @Click
    void id_left_btn() {
        finish();
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(
                R.layout.include_add_address, null);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                AddAddressActivity_.intent(AddressManagerActivity.this).start();
            }
        });
        mListView.addHeaderView(headerView);
    }

    @UiThread
    @Override
    public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {
        progressBar.cancel();
        if (arrayList != null) {
            // Unchecked cast; this assumes getValidAdressList returns CustomerDeliveryBean items.
            List<CustomerDeliveryBean> deliveryBeens = (List<CustomerDeliveryBean>) arrayList;
            if (isNewAdd) {
                // The enum constant is shared, so setObject changes the payload every receiver of
                // this event sees.
                MyEvent.CommonEvent event = MyEvent.CommonEvent.EVENT_CHOSE_ADDRESS;
                // Element 0 is treated as the address just added, and get(0) needs a non-empty
                // list.
                event.setObject(deliveryBeens.get(0));
                EventBus.getDefault().post(event);
            }
            adapter.setData(deliveryBeens,deliveryId);
        }
    }

    @Override
    protected void registerEvent() {
        eventBus.register(this);
    }

    @Override
    protected void unRegisterEvent() {
        eventBus.unregister(this);
    }

    public void onEvent(MyEvent.CommonEvent event) {
        // A chose event that is not from this activity's own reload means the user picked an
        // address, so the screen closes.
        if (event == MyEvent.CommonEvent.EVENT_CHOSE_ADDRESS) {
            if (isNewAdd) {
                isNewAdd = false;
            } else {
                finish();
            }
        } else if (event == MyEvent.CommonEvent.EVENT_ADD_ADDRESS_SUCCESS) {
            isNewAdd = true;
            // The event payload is read as a Number, so any numeric boxed type works.
            Number _deliveryId = (Number) event.getObject();
            deliveryId = _deliveryId.intValue();
            getAddressList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }
}
