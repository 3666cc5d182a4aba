/*
 * Lists the user's gift or experience coupons, chosen by a boolean intent extra, across three
 * radio tabs backed by NoUsedList, UsedList and OverdueList. getData fetches the matching coupon
 * set into ticketMode. It keeps the first non-null result in firstData and then calls updateUI.
 * updateUI picks the list for the checked tab, orders it with sort, and switches between the list
 * and the empty page. EventBus events trigger a refetch, refresh the cart badge, or mark the
 * clicked coupon as added to the cart.
 */
package com.weltedex.shop.func.user.coupon.view;

import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.TicketBean;
import com.weltedex.shop.bean.TicketMode;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.event.bean.CartNumEvent;
import com.weltedex.shop.event.bean.TicketSuccessEvent;
import com.weltedex.shop.event.bean.UpdateCartEvent;
import com.weltedex.shop.func.product.cart.view.CartActivity;
import com.weltedex.shop.func.user.coupon.adapter.TicketAdapter;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.ToastUtils;
import com.weltedex.shop.widget.androidui.BadgeView;
import com.weltedex.shop.widget.statepage.StatePageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TicketActivity extends AppActivity {

    @BindView(R.id.statePageView)
    StatePageView statePageView;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    TicketAdapter ticketAdapter;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Decides both the title and empty text and the endpoint getData calls. It also decides
     * whether tvTip is toggled.
     */
    public boolean isGift = true;
    /**
     * Set by updateUI from the checked radio button: 1, 2 or 3. sort only reorders when it is 1.
     */
    public int currentType = 1;

    @Override
    public boolean needLogin() {
        return true;
    }

    @Override
    public Object layout() {
        return R.layout.coupon_activity_ticket;
    }

    @Override
    public void initUI() {
        // A missing extra falls back to gift mode.
        isGift = getIntent().getBooleanExtra("extra_data", true);
        statePageView.emptyView.icon.setBackgroundResource(R.mipmap.coupon_icon_empty);
        if (isGift) {
            setToolbarTitle("礼品券");
            statePageView.emptyView.message.setText("你还没收到新的礼品券哦");
        } else {
            setToolbarTitle("体验券");
            statePageView.emptyView.message.setText("你还没收到新的体验券哦");
        }
        // cartLayout and tvCart are bound lower in the class. Tapping the cart area opens
        // CartActivity.
        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(CartActivity.class);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ticketAdapter = new TicketAdapter(this);
        recyclerView.setAdapter(ticketAdapter);
        // Switching tabs only re-filters the already loaded ticketMode. No request is made.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateUI();
            }
        });
        getData();
    }

    TicketMode ticketMode;
    /**
     * Filled once, from the first response whose data parsed to non-null. Later refetches replace
     * ticketMode but not this, so unused coupons keep the order they were first shown in.
     */
    TicketMode firstData;
    public String DateTime;
    public void getData() {
        // Without a login no request is sent, and the badge is not updated either.
        if (!UserManager.isLogin()) {
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                DateTime = result.DateTime;
                // Null data keeps the previous ticketMode, so updateUI redraws the old lists.
                if (result.getData() != null){
                    ticketMode = TicketMode.objectFromData(result.getData().toString());
                }
                if (firstData == null) {
                    firstData = ticketMode;
                }
                updateUI();
            }

            @Override
            public void error(int statusCode, String errorMessage, HttpResult data) {
                super.error(statusCode, errorMessage, data);
                // ticketMode is left as it was. Only the page state changes to error.
                statePageView.showErrorPage();
            }
        };
        if (isGift) {
            addSubscription(ApiFacory.getApi().getGiftcoupons(subscriber));
        } else {
            addSubscription(ApiFacory.getApi().getExperiencecoupons(subscriber));
        }
        // Runs right after the request is queued, so the badge shows the locally stored count
        // before any response arrives.
        tvCart.setText(ConfigManager.getCartNum());
    }

    @Subscribe
    public void onEvent(UpdateCartEvent event) {
        // A cart change refetches the whole coupon set for the current mode.
        getData();
    }

    @Subscribe
    public void onEvent(CartNumEvent event) {
        tvCart.setText(ConfigManager.getCartNum());
    }

    @BindView(R.id.tvCart)
    BadgeView tvCart;
    @BindView(R.id.cartLayout)
    View cartLayout;

    private void updateUI(){
        // A fresh list is handed to the adapter, so the adapter never holds ticketMode's own
        // lists.
        List<TicketBean> listData = new ArrayList<>();
        // If no button is checked, listData stays empty and currentType keeps its last value.
        if (radioGroup.getCheckedRadioButtonId() == R.id.rbWsy) {
            currentType = 1;
            if (ticketMode != null && ticketMode.NoUsedList != null && ticketMode.NoUsedList.size() > 0) {
                listData.addAll(ticketMode.NoUsedList);
            }
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbYsy) {
            currentType = 2;
            if (ticketMode != null && ticketMode.UsedList != null && ticketMode.UsedList.size() > 0) {
                listData.addAll(ticketMode.UsedList);
            }
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbYgq) {
            currentType = 3;
            if (ticketMode != null && ticketMode.OverdueList != null && ticketMode.OverdueList.size() > 0) {
                listData.addAll(ticketMode.OverdueList);
            }
        }
        List<TicketBean> sortedData = sort(listData);
        ticketAdapter.updateData(sortedData);
        // tvTip is only shown or hidden in gift mode. In experience mode it keeps its layout
        // visibility.
        if (sortedData.size() > 0) {
            if (isGift)
                tvTip.setVisibility(View.VISIBLE);
            statePageView.showSucceePage();
        } else {
            if (isGift)
                tvTip.setVisibility(View.GONE);
            statePageView.showEmptyPage();
        }
    }
    /**
     * On the NoUsedList tab, rebuilds the list in firstData's order and matches by Code.
     * Example: first codes A,B,C and current C,A,D give A,C,D. D goes last because it is absent
     * from firstData. Other tabs are returned unchanged.
     */
    private List<TicketBean> sort(List<TicketBean> listData){
        if (currentType == 1) {
            List<TicketBean> sortData = new ArrayList<>();
            if (firstData != null && firstData.NoUsedList != null && firstData.NoUsedList.size() > 0) {
                for (TicketBean ticketBean1 : firstData.NoUsedList) {
                    for (TicketBean ticketBean2 : listData) {
                        // Each firstData entry's Code is dereferenced, so it must be non-null. The
                        // break takes only the first current coupon with that Code.
                        if (ticketBean1.Code.equals(ticketBean2.Code)) {
                            sortData.add(ticketBean2);
                            break;
                        }
                    }
                }
            }
            for (TicketBean ticketBean2 : listData) {
                // The first loop adds the very objects from listData. Even plain reference
                // equality in contains therefore skips them, and only coupons unmatched by Code
                // are appended.
                if (!sortData.contains(ticketBean2)) {
                    sortData.add(ticketBean2);
                }
            }
            return sortData;
        } else {
            return listData;
        }
    }

    @Subscribe
    public void onEvent(TicketSuccessEvent event) {
        // Marks the coupon at the adapter's clickPosition as in the cart so the row updates before
        // the refetch returns. clickPosition must be inside the current data.
        ticketAdapter.getData().get(ticketAdapter.clickPosition).InShoppingCart = true;
        ticketAdapter.updateData(ticketAdapter.getData());
        getData();
        if (isGift) {
            ToastUtils.show("加入购物车成功");
            // In gift mode the toast shows for 1000 ms before the cart opens. The check stops a
            // finished or destroyed activity from launching it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        ToastUtils.cancel();
                        ActManager.startActivity(CartActivity.class);
                    }
                }
            }, 1000);
        }
    }

}
