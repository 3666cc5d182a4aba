/*
 * Bottom sheet that lists refund reasons parsed from the JSON stored in shared preferences under
 * "sp_refund_reason". The inner adapter keeps a single selection in selectBean, which is shared
 * with the dialog, and enables the confirm button on the first pick. Confirming dismisses the
 * dialog and passes the chosen reason to the optional OnClickCallBack. The close icon dismisses
 * without reporting anything.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.RefundReasonBean;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ScreenUtils;

public class CancelOrderDialog extends BaseDialog {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvButton)
    TextView tvButton;
    CancelOrderAdapter cancelOrderAdapter;
    /**
     * The current choice, written by the adapter's row listener and read by the confirm handler;
     * it stays null until a row is tapped.
     */
    RefundReasonBean selectBean;

    OnClickCallBack clickCallBack;

    public CancelOrderDialog(Activity context) {
        super(context);
        getWindow().setWindowAnimations(R.style.anim_popupwindow);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        cancelOrderAdapter = new CancelOrderAdapter(context);
        // The reason list is read and parsed again each time a dialog is constructed, so a change
        // to the stored JSON shows up the next time the dialog is built.
        cancelOrderAdapter.updateData(GsonUtils.jsonToList(SharedPreUtils.getString("sp_refund_reason"), RefundReasonBean.class));
        recyclerView.setAdapter(cancelOrderAdapter);
    }

    @Override
    public int layoutId() {
        return R.layout.com_dialog_cancel_order;
    }

    @Override
    public int width() {
        return ScreenUtils.getScreenWidth();
    }

    @OnClick({R.id.ivClose, R.id.tvButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose: {
                dismiss();
                break;
            }
            case R.id.tvButton: {
                // Without a selection, the confirm tap is ignored and the dialog stays open.
                if (selectBean == null) {
                    return;
                }
                dismiss();
                if (clickCallBack != null) {
                    clickCallBack.onSelect(selectBean);
                }
                break;
            }
        }
    }

    public void setClickCallBack(OnClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public int gravity() {
        return Gravity.BOTTOM;
    }

    public interface OnClickCallBack {
        void onSelect(RefundReasonBean refundStatus);
    }

    class CancelOrderAdapter extends BaseAdapter<RefundReasonBean> {


        public CancelOrderAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, int position) {
            RefundReasonBean bean = getItem(position);
            ImageView ivCheck = (ImageView) holder.getView(R.id.iv_check);
            // Selection is matched by the Val field, not by object identity, so every row whose
            // Val equals the chosen one shows as checked.
            if (selectBean != null && selectBean.Val == bean.Val) {
                ivCheck.setImageResource(R.mipmap.check_on);
            } else {
                ivCheck.setImageResource(R.mipmap.check_default);
            }
            holder.setText(R.id.tv_title, bean.Txt);
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already chosen returns early and skips a full
                    // redraw.
                    if (selectBean != null && selectBean.Val == bean.Val) {
                        return;
                    }
                    selectBean = bean;
                    // Rebinding every row is what clears the check mark on the previously chosen
                    // row.
                    notifyDataSetChanged();
                    // The confirm button is only ever enabled here; nothing in this class disables
                    // it again.
                    if (!tvButton.isEnabled()) {
                        tvButton.setEnabled(true);
                    }
                }
            });
        }

        @Override
        public int layoutId() {
            return R.layout.item_cancel_reason;
        }
    }
}
