/*
 * Bottom sheet that lists after-sale cases handed in through setList. Tapping a row records its
 * position in selPosition, redraws the check marks, dismisses the dialog and passes that row's
 * bean to the optional OnClickCallBack. The close icon dismisses without reporting anything.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.AfterSaleCaseBean;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.utils.ScreenUtils;

import java.util.List;

public class CaseDialog extends BaseDialog {
    @BindView(R.id.rv_after_sale)
    RecyclerView rvAfterSale;

    CaseAdapter caseAdapter;
    OnClickCallBack clickCallBack;

    /**
     * Index of the chosen row, with -1 meaning none. setList does not reset it, so after a new
     * list is supplied the row at the old index still shows as checked.
     */
    int selPosition = -1;

    public CaseDialog(Activity context) {
        super(context);
        rvAfterSale.setLayoutManager(new LinearLayoutManager(getContext()));
        caseAdapter = new CaseAdapter(context);
        rvAfterSale.setAdapter(caseAdapter);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_after_sale_case;
    }

    @Override
    public int width() {
        return ScreenUtils.getScreenWidth();
    }

    /**
     * Replaces the adapter's data without touching selPosition.
     */
    public void setList(List<AfterSaleCaseBean> list) {
        caseAdapter.updateData(list);
    }

    @OnClick(R.id.ivClose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    @Override
    public int gravity() {
        return Gravity.BOTTOM;
    }

    public void setClickCallBack(OnClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public interface OnClickCallBack {
        void onSelect(AfterSaleCaseBean caseBean);
    }

    class CaseAdapter extends BaseAdapter<AfterSaleCaseBean> {

        public CaseAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, int position) {
            final AfterSaleCaseBean bean = getItem(position);
            holder.setText(R.id.tv_title, bean.Reason);
            ImageView ivCheck = (ImageView) holder.getView(R.id.iv_check);
            // The check state depends only on position, not on the bean's content.
            if (position == selPosition) {
                ivCheck.setImageResource(R.mipmap.check_on);
            } else {
                ivCheck.setImageResource(R.mipmap.check_default);
            }
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already chosen returns before the dismiss and
                    // callback, so re-picking the same case neither closes the dialog nor reports
                    // again.
                    if (selPosition == position) {
                        return;
                    }
                    selPosition = position;

                    notifyDataSetChanged();
                    // The dialog is dismissed before the callback runs, so the callback sees it
                    // closing.
                    dismiss();

                    if (clickCallBack != null) {
                        clickCallBack.onSelect(bean);
                    }
                }
            });
        }

        @Override
        public int layoutId() {
            return R.layout.item_after_sale_case;
        }
    }
}
