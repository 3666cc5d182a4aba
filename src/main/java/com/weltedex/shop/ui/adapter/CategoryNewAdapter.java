/*
 * Turns each category entry into a list row with three banner strips (header, middle and footer)
 * and a nested list of that category's items. The base adapter supplies the row view and its
 * holder, and getItemView takes the four child views from that holder. Each banner list goes
 * through BindDataToLLFL, and every bind attaches a new item adapter.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.View;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.BannerBean;
import com.weltedex.shop.bean.response.CatetoryListNewResp.CatetoryListNewRespEntity.CategoriesEntity;

import external.views.LinearLayoutForListView;
import external.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class CategoryNewAdapter extends BaseSimpleAdapter<CategoriesEntity> {
    
    public CategoryNewAdapter(List<CategoriesEntity> list, Context ctx) {
        super(list, ctx);
    }
    
    @Override
    public int getItemResource() {
        return R.layout.item_category_new;
    }
    
    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        CategoriesEntity item = list.get(position);
        LinearLayoutForListView headBannerItem = (LinearLayoutForListView) holder.getView(R.id.headBannerItem);
        LinearLayoutForListView bannerItem = (LinearLayoutForListView) holder.getView(R.id.bannerItem);
        LinearLayoutForListView footBannerItem = (LinearLayoutForListView) holder.getView(R.id.footBannerItem);
        ListViewForScrollView item_listviewItem = (ListViewForScrollView) holder.getView(R.id.item_listviewItem);
        BindDataToLLFL(headBannerItem, item.HeaderBanners);
        BindDataToLLFL(bannerItem, item.Banners);
        BindDataToLLFL(footBannerItem, item.FooterBanners);
        // A new item adapter is built on every bind, so a recycled row cannot keep showing the
        // items of the category it showed before.
        CategoryItemListNewAdapter itemListViewAdapter = new CategoryItemListNewAdapter(item.Items, ctx);
        item_listviewItem.setAdapter(itemListViewAdapter);
        // The row view comes back as it was passed in; only its children's adapters change here.
        return convertView;
    }
    
    /**
     * Every strip in a row gets an adapter, even when its list is empty, so a recycled row does
     * not keep banners from an earlier category.
     */
    public void BindDataToLLFL(LinearLayoutForListView llFListView, List<BannerBean> bannerBeans) {
        // For a null view nothing is set; a null or empty banner list binds an empty adapter so
        // the strip shows no banners.
        if (llFListView != null && bannerBeans != null && bannerBeans.size() > 0) {
            CategoryBannerNewAdapter adapter = new CategoryBannerNewAdapter(bannerBeans, ctx);
            llFListView.setAdapter(adapter);
        } else if (llFListView != null) {
            llFListView.setAdapter(new CategoryBannerNewAdapter(new ArrayList<BannerBean>(), ctx));
        }
    }
}
