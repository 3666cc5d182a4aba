/*
 * Lists coupons in one of two modes fixed by the intent when the screen starts: browsing, or
 * picking one for a checkout. initUI reads the mode and the current code, sets up the empty page
 * and the adapter, then calls getData. getData picks the endpoint by mode and fills the adapter,
 * or shows the empty or error page. useCoupon has the server confirm a pick before the code is
 * returned as the result and the screen closes.
 */
package com.weltedex.shop.func.user.coupon.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.BN_ValidCoupon;
import com.weltedex.shop.bean.Coupon;
import com.weltedex.shop.bean.CouponInfosSort;
import com.weltedex.shop.func.user.coupon.adapter.CouponAdapter;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.Api;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.ActivityUtils;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.widget.statepage.StatePageView;

import java.util.List;

/**
 * 优惠券: the customer's coupons, or, started by OrderActivity with "isOrder", the coupons for
 * this checkout to choose one from. The chosen code goes back under "extra_data".
 */
public class CouponActivity extends AppActivity {

    @BindView(R.id.statePageView)
    StatePageView statePageView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    CouponAdapter adapter;
    /**
     * Read by CouponAdapter: order mode, the code chosen now, and the server's date.
     */
    public boolean isOrder;
    public String couponCode;
    public String DateTime;

    @Override
    public boolean needLogin() {
        return true;
    }

    @Override
    public Object layout() {
        return R.layout.coupon_activity_coupon;
    }

    @Override
    public void initUI() {
        // Defaults to false, so a start without the extra browses; couponCode stays null when no
        // code was passed in.
        isOrder = getIntent().getBooleanExtra("isOrder", false);
        couponCode = getIntent().getStringExtra("couponCode");
        setToolbarTitle(isOrder ? "选择优惠券" : "优惠券");
        // The empty page is set up before any request, so a reply with no entries shows the
        // coupon-specific icon and text.
        statePageView.emptyView.icon.setBackgroundResource(R.mipmap.coupon_icon_empty);
        statePageView.emptyView.message.setText("你还没有优惠券哦");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created after the extras are read and before getData, whose callback writes into it.
        adapter = new CouponAdapter(this);
        recyclerView.setAdapter(adapter);
        getData();
    }

    /**
     * Order mode asks the cart (v1/GetValidCoupons, whole body), which gives each coupon that
     * can't be used here a NoUsedReason; otherwise the customer's coupons.
     */
    private void getData() {
        ProgressSubscriber subscriber = new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                // Stays null when either parse fails, which falls through to the empty page rather
                // than the error page.
                List<CouponInfosSort> list = null;
                if (isOrder) {
                    // In order mode the list sits in the body's Data field, so the whole raw JSON
                    // string is parsed, not getData().
                    BN_ValidCoupon valid = GsonUtils.jsonToObject(result.JsonString, BN_ValidCoupon.class);
                    if (valid != null) list = valid.Data;
                } else {
                    // DateTime is recorded only in browse mode; in order mode it stays null.
                    DateTime = result.DateTime;
                    Coupon coupon = result.getData() == null ? null : GsonUtils.jsonToObject(result.getData().toString(), Coupon.class);
                    if (coupon != null) list = coupon.couponInfosSort;
                }
                // A missing list and an empty one both show the empty page; for example, a reply
                // with zero coupons.
                if (list != null && list.size() > 0) {
                    adapter.updateData(list);
                    statePageView.showSucceePage();
                } else {
                    statePageView.showEmptyPage();
                }
            }

            @Override
            public void error(int statusCode, String errorMessage, HttpResult data) {
                super.error(statusCode, errorMessage, data);
                statePageView.showErrorPage();
            }
        };
        // One subscriber serves both calls, and next tells their replies apart by isOrder, so
        // isOrder must not change before the reply arrives.
        if (isOrder) {
            addSubscription(ApiFacory.getApi().GetValidCoupons(subscriber));
        } else {
            addSubscription(ApiFacory.getApi().getCoupon(subscriber));
        }
    }

    /**
     * The cart takes the coupon first; only a code it accepted goes back to the order.
     */
    public void useCoupon(final String code) {
        addSubscription(ApiFacory.getApi().useCoupon(new ProgressSubscriber(this) {
            @Override
            public void next(HttpResult result) {
                // couponCode changes only after the server accepts; on an error next is not
                // called, so no result is set here.
                couponCode = code;
                Intent intent = new Intent();
                intent.putExtra("extra_data", code);
                // The caller reads the code under extra_data with RESULT_OK; leaving by back sets
                // no result here.
                setResult(RESULT_OK, intent);
                finish();
            }
        }, code));
    }

    @OnClick(R.id.tvRule)
    public void onClick(View view) {
        ActivityUtils.startWebView("优惠券使用规则", Api.URL_SPECIAL_Coupon_Rule);
    }
}
