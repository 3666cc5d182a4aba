/*
 * Bottom sheet where the user picks one refund reason from a list and confirms it. The reasons are
 * read once, in the constructor, from JSON saved in shared preferences under "sp_refund_reason".
 * The inner adapter and the dialog share selectBean: a row tap stores the tapped reason there and
 * redraws the list, and the button handler passes it to the callback. Until a reason is selected,
 * the button does nothing.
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

import java.util.List;

/**
 * 退款原因弹窗
 */
public class RefundReasonDialog extends BaseDialog {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvButton)
    TextView tvButton;

    /**
     * The chosen reason, which stays null until the first row tap. Rows are matched to it by Val,
     * not by object identity.
     */
    RefundReasonBean selectBean;

    OnClickCallBack clickCallBack;

    RefundReasonAdapter adapter;

    public RefundReasonDialog(Activity context) {
        super(context);

        getWindow().setWindowAnimations(R.style.anim_popupwindow);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new RefundReasonAdapter(context);
        // The list shows only what was saved under this key; nothing else supplies reasons.
        List<RefundReasonBean> list = GsonUtils.jsonToList(SharedPreUtils.getString("sp_refund_reason"), RefundReasonBean.class);
        adapter.updateData(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.com_dialog_refund_reason;
    }

    @Override
    public int width() {
        return ScreenUtils.getScreenWidth();
    }


    public void setClickCallBack(OnClickCallBack callBack) {
        this.clickCallBack = callBack;
    }

    @Override
    public int gravity() {
        return Gravity.BOTTOM;
    }

    @OnClick({R.id.ivClose, R.id.tvButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvButton:
                // With no selection the tap is ignored and the dialog stays open.
                if (selectBean == null) {
                    return;
                }
                dismiss();
                if (clickCallBack != null) {
                    // The callback gets the selected bean after the dialog has been dismissed.
                    clickCallBack.onSelect(selectBean);
                }
                break;
        }
    }

    /**
     * Binds each reason row and handles selection. As an inner class it reads and writes the
     * dialog's selectBean and tvButton directly.
     */
    class RefundReasonAdapter extends BaseAdapter<RefundReasonBean> {

        public RefundReasonAdapter(Context content) {
            super(content);
        }

        @Override
        public int layoutId() {
            return R.layout.item_cancel_reason;
        }

        @Override
        public void onBindItemViewHolder(final BaseHolder holder, int i) {
            final RefundReasonBean bean = getItem(i);
            ImageView checkbox = holder.getView(R.id.iv_check);
            // A row shows the checked icon only when a selection exists and its Val equals this
            // row's Val; in every other case it shows the default icon.
            if (selectBean != null) {
                if (selectBean.Val == bean.Val) {
                    checkbox.setImageResource(R.mipmap.check_on);
                } else {
                    checkbox.setImageResource(R.mipmap.check_default);
                }
            } else {
                checkbox.setImageResource(R.mipmap.check_default);
            }
            holder.setText(R.id.tv_title, bean.Txt);

            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row that is already selected does nothing. Any other row becomes
                    // the selection, all rows are redrawn so the old check mark clears, and the
                    // button is enabled. For example, picking Val 2 after Val 1 redraws row 1
                    // unchecked and row 2 checked.
                    if (selectBean == null || selectBean.Val != bean.Val) {
                        selectBean = bean;
                        notifyDataSetChanged();
                        if (!tvButton.isEnabled()) {
                            tvButton.setEnabled(true);
                        }
                    }
                }
            });
        }
    }

    public interface OnClickCallBack {
        void onSelect(RefundReasonBean bean);
    }
}
