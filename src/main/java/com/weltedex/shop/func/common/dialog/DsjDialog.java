/*
 * Shows a full-width bottom sheet, 80% of the screen tall, that lists coupon and card offers for
 * one item fetched from the server. init stores the item id, shows a progress dialog and requests
 * coupon info. On success the JSON is parsed into a DsjBean, updateUI fills three optional
 * sections, and the sheet is shown. Claiming a goods coupon sends a receive request and, on
 * success, calls init again with the stored id, so the sheet is rebuilt from fresh data. Requests
 * are registered through addSubscription and cleared when the progress dialog is dismissed.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.DsjBean;
import com.weltedex.shop.func.common.adapter.DsjCouponAdapter;
import com.weltedex.shop.func.common.adapter.ReducedAdapter;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressDialog;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.utils.StringUtils;

public class DsjDialog extends BaseDialog {
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivCard)
    SimpleDraweeView ivCard;
    @BindView(R.id.tvCard)
    TextView tvCard;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.rvCoupon)
    RecyclerView rvCoupon;
    @BindView(R.id.llCoupon)
    LinearLayout llCoupon;
    @BindView(R.id.llCard)
    LinearLayout llCard;

    /**
     * Besides this dialog's setter, updateUI uses this type for the goods coupon adapter's
     * callback, and sends that callback's string argument as the coupon to receive.
     */
    public interface OnClickCallBack {
        void onClick(String Code);
    }

    OnClickCallBack onClickCallBack;
    /**
     * Holds the last successfully parsed response. Each init replaces it, including the reload
     * after a claim.
     */
    DsjBean dsjBean;
    /**
     * Kept so that a successful claim can call init again for the same item.
     */
    int itemId;
    ProgressDialog progressDialog;

    public DsjDialog(Activity activity) {
        super(activity);

        getWindow().setWindowAnimations(R.style.anim_popupwindow);

        // Dismissing the progress dialog, from a response handler or otherwise, clears the
        // subscriptions registered through addSubscription.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearSubscription();
            }
        });
    }

    public void init(int itemId) {
        this.itemId = itemId;
        progressDialog.show();
        addSubscription(ApiFacory.getApi().getCouponInfo(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                progressDialog.dismiss();
                // A null payload reaches the parser as an empty string. If no bean comes back, the
                // sheet is neither updated nor shown.
                String data = result.getData() != null ? result.getData().toString() : "";
                dsjBean = GsonUtils.jsonToObject(data, DsjBean.class);
                if (dsjBean != null) {
                    updateUI();
                    // On the reload after a claim the sheet is already visible, so it is refreshed
                    // in place rather than shown a second time.
                    if (!isShowing()) show();
                }
            }

            @Override
            public void error(int code, String errorMsg, HttpResult result) {
                // The sheet is not shown on failure. If it is already visible from an earlier
                // load, its old contents stay.
                super.error(code, errorMsg, result);
                progressDialog.dismiss();
            }
        }, itemId));
    }

    private void updateUI() {
        // Each of the three sections is hidden when its part of the response is absent, so a
        // reload can also remove a section shown earlier.
        if (dsjBean.UserCoupon != null) {
            tvTag.setText(dsjBean.UserCoupon.Tag);
            tvPrice.setText(StringUtils.deleteZero(dsjBean.UserCoupon.Price));

            // Reduced-price entries scroll sideways. A new layout manager and adapter are built on
            // every update.
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);

            ReducedAdapter adapter = new ReducedAdapter(getActivity());
            adapter.updateData(dsjBean.UserCoupon.ReducedPriceList);
            recyclerView.setAdapter(adapter);
            llCoupon.setVisibility(View.VISIBLE);
        } else {
            llCoupon.setVisibility(View.GONE);
        }

        if (dsjBean.CardInfo != null) {
            FrescoManager.load(ivCard, dsjBean.CardInfo.ImgUrl2);
            tvCard.setText(dsjBean.CardInfo.Desc);
            llCard.setVisibility(View.VISIBLE);
        } else {
            llCard.setVisibility(View.GONE);
        }

        // An empty list is handled the same way as a missing one.
        if (dsjBean.GoodsCoupon != null && dsjBean.GoodsCoupon.size() > 0) {
            rvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
            DsjCouponAdapter adapter = new DsjCouponAdapter(getActivity());
            adapter.setCallBack(new OnClickCallBack() {
                @Override
                public void onClick(String shortDesc) {
                    // The coupon string from the adapter is the request argument. On success the
                    // whole sheet reloads through init, so the claimed state comes from the
                    // server.
                    addSubscription(ApiFacory.getApi().receiveCoupon(new ProgressSubscriber() {
                        @Override
                        public void next(HttpResult result) {
                            progressDialog.dismiss();
                            init(itemId);
                        }

                        @Override
                        public void error(int code, String errorMsg, HttpResult result) {
                            super.error(code, errorMsg, result);
                            progressDialog.dismiss();
                        }
                    }, shortDesc));
                }
            });
            adapter.updateData(dsjBean.GoodsCoupon);
            rvCoupon.setAdapter(adapter);
            tvCoupon.setVisibility(View.VISIBLE);
        } else {
            tvCoupon.setVisibility(View.GONE);
            // Dropping the adapter stops a list from an earlier load from staying on screen once
            // the goods coupons are gone.
            rvCoupon.setAdapter(null);
        }
    }

    @OnClick({R.id.ivClose, R.id.tvButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
            case R.id.tvButton:
                dismiss();
                break;
        }
    }

    @Override
    public int height() {
        // For example, a 2000-pixel-tall screen gives a sheet 1600 pixels tall; the cast drops any
        // fraction.
        return (int) (ScreenUtils.getScreenHeight() * 0.8f);
    }

    @Override
    public int width() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int layoutId() {
        return R.layout.com_dialog_dsj;
    }

    public void setOnClickCallBack(OnClickCallBack callBack) {
        this.onClickCallBack = callBack;
    }
}
