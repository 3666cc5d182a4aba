/*
 * Shows a full-width, bottom-anchored dialog, 60% of the screen tall, listing store positions in a
 * vertical RecyclerView. Callers pass the rows to setList, which hands them to the inner adapter.
 * Each row shows the short name, an optional distance line, the address and the opening hours.
 * Tapping a row's navigation icon closes the dialog and asks the host activity's map service to
 * open a dialog for that store's address and coordinates.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.component.StorePosition;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.ScreenUtils;

import java.util.List;

public class StoreDialog extends BaseDialog {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built in the constructor; setList goes through it, so rows change only through updateData.
     */
    StoreAdapter storeAdapter;

    public void setList(List<StorePosition> list) {
        storeAdapter.updateData(list);
    }

    public StoreDialog(Activity mActivity) {
        super(mActivity);
        getWindow().setWindowAnimations(R.style.anim_popupwindow);
        storeAdapter = new StoreAdapter(mActivity);

        // recyclerView is used right after super(mActivity), so its view binding must already have
        // run inside the base constructor.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(storeAdapter);
    }

    @OnClick(R.id.rlClose)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlClose:
                dismiss();
                break;
        }
    }

    @Override
    public int width() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int height() {
        // For example, a 2000 px screen gives 1200; the cast drops any fraction.
        return (int) (ScreenUtils.getScreenHeight() * 0.6f);
    }

    @Override
    public int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int layoutId() {
        return R.layout.com_dialog_store;
    }


    class StoreAdapter extends BaseAdapter<StorePosition> {
        public StoreAdapter(Context context) {
            super(context);
        }

        @Override
        public int layoutId() {
            return R.layout.com_dialog_store_item;
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, int position) {
            // Only the first row gets a 10dp top margin; every other row is set back to 0, because
            // a recycled holder that last showed row 0 would otherwise keep the margin.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getItemView().getLayoutParams();
            layoutParams.topMargin = position == 0 ? DensityUtils.dp2px(10) : 0;
            holder.getItemView().setLayoutParams(layoutParams);

            StorePosition bean = getItem(position);

            holder.setText(R.id.tvStore, bean.ShortName);

            // The distance line appears only when Distance is positive and DistanceStr is
            // non-empty, and the pin icon only on row 0; the else branch hides both so that
            // recycled views do not keep them.
            if (bean.Distance > 0 && !TextUtils.isEmpty(bean.DistanceStr)) {
                holder.setText(R.id.tvDistance, "距离当前位置" + bean.DistanceStr);
                holder.setVisibility(R.id.tvDistance, View.VISIBLE);
                holder.setVisibility(R.id.ivDistance, position == 0 ? View.VISIBLE : View.GONE);
            } else {
                holder.setVisibility(R.id.tvDistance, View.GONE);
                holder.setVisibility(R.id.ivDistance, View.GONE);
            }

            holder.setText(R.id.tvLocation, bean.Address);

            holder.setText(R.id.tvTime, "营业时间：" + bean.OpenTime);

            holder.getView(R.id.ivNav).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the map call, even when the activity is
                    // missing or there are no coordinates.
                    StoreDialog.this.dismiss();
                    AppActivity activity = (AppActivity) getActivity();
                    if (activity != null && !TextUtils.isEmpty(bean.Coordinates)) {
                        // Coordinates is split on commas, and the second part is passed before the
                        // first, so "a,b" reaches showDialog as b, a.
                        String[] coordinates = bean.Coordinates.split(",");
                        activity.getAmapManagerService().showDialog(activity, bean.Address, coordinates[1], coordinates[0]);
                    }
                }
            });
        }
    }
}
