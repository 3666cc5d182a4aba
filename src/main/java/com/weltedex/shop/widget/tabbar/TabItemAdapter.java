/*
 * Binds each tab of TabBar, showing its name and one of three icon views. The icon view depends on
 * whether the tab is current and whether it has a Lottie file name. Clicks are routed back to
 * TabBar.selectTab. setTabBar must be called before binding, because binding reads the current
 * index from it.
 */
package com.weltedex.shop.widget.tabbar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.DensityUtils;

public class TabItemAdapter extends BaseAdapter<TabItemBean> {

    TabBar tabBar;

    public void setTabBar(TabBar tabBar) {
        this.tabBar = tabBar;
    }

    public TabItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.tabbar_item;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, final int position) {
        TabItemBean item = getItem(position);

        holder.setText(R.id.tvName, item.name);

        LottieAnimationView lavImage = (LottieAnimationView) holder.getView(R.id.lavImage);
        SimpleDraweeView sdvImage = (SimpleDraweeView) holder.getView(R.id.sdvImage);

        ImageView ivImage = (ImageView) holder.getView(R.id.ivImage);

        // All three views are hidden first because recycled holders keep the visibility left by
        // their previous binding.
        lavImage.setVisibility(View.GONE);
        sdvImage.setVisibility(View.GONE);
        ivImage.setVisibility(View.GONE);

        if (tabBar.getCurrentIndex() == position) {
            // With no animation file, the selected tab loads centerSelectIcon through Fresco at
            // 24dp square. Otherwise the Lottie view plays the file using images from
            // imageAssetsFolder.
            if (TextUtils.isEmpty(item.fileName)) {
                sdvImage.setVisibility(View.VISIBLE);
                FrescoManager.load(sdvImage, item.centerSelectIcon, DensityUtils.dp2px(24.0), DensityUtils.dp2px(24.0));
            } else {
                lavImage.setVisibility(View.VISIBLE);
                lavImage.setImageAssetsFolder(item.imageAssetsFolder);
                lavImage.setAnimation(item.fileName);
                lavImage.playAnimation();
            }

            holder.setTextColor(R.id.tvName, 0xff67b30b);
        } else {
            // An unselected tab shows centerIcon the same way. When an animation file exists, it
            // instead shows the icon resource as the image view's background.
            if (TextUtils.isEmpty(item.fileName)) {
                sdvImage.setVisibility(View.VISIBLE);
                FrescoManager.load(sdvImage, item.centerIcon, DensityUtils.dp2px(24.0), DensityUtils.dp2px(24.0));
            } else {
                ivImage.setVisibility(View.VISIBLE);
                ivImage.setBackgroundResource(item.icon);
            }

            holder.setTextColor(R.id.tvName, 0xff868686);
        }

        // The position is captured at bind time, and selectTab rebinds the changed items, which
        // replaces this listener.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position != tabBar.getCurrentIndex()) {
                    tabBar.selectTab(position);
                }
            }
        });
    }
}
