/*
 * Shows one service link: a 25dp icon, its name, and an optional decoration chosen from the Tag
 * string, with a tap handing the link's Url to UrlIntercept.urlGo. The red dot, badge and text
 * views are all hidden first, so a recycled cell never keeps a previous link's decoration.
 */
package com.weltedex.shop.func.user.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.StoreLinkBean;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.widget.androidui.BadgeView;

public class StoreServiceAdapter extends BaseAdapter<StoreLinkBean> {

    public StoreServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.user_adapter_me_store;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        final StoreLinkBean bean = getItem(position);
        SimpleDraweeView ivIcon = holder.getView(R.id.ivIcon);
        FrescoManager.load(ivIcon, bean.Icon, DensityUtils.dp2px(25), DensityUtils.dp2px(25));
        holder.setText(R.id.tvName, bean.Text);
        holder.setVisibility(R.id.circle, View.GONE);
        TextView text = holder.getView(R.id.text);
        text.setVisibility(View.GONE);

        BadgeView badge = holder.getView(R.id.bvCount);
        badge.setVisibility(View.GONE);
        // An empty Tag shows no decoration. "红点" (red dot) shows only the dot. A Tag that parses
        // as an integer, such as "3", becomes a badge showing 3. Any other text, or a number
        // outside int range, fails the parse and is shown as plain text instead.
        if (!TextUtils.isEmpty(bean.Tag)) {
            if (TextUtils.equals("红点", bean.Tag)) {
                holder.setVisibility(R.id.circle, View.VISIBLE);
            } else {
                try {
                    badge.setText(Integer.parseInt(bean.Tag));
                    badge.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    text.setText(bean.Tag);
                    text.setVisibility(View.VISIBLE);
                }
            }
        }

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is final so the listener uses the link bound in this pass; routing of
                // the URL is left to UrlIntercept.urlGo.
                UrlIntercept.urlGo(bean.Url);
            }
        });
    }

}
