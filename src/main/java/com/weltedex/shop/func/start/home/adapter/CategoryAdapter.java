/*
 * Builds one recycler list from three kinds of rows: one row for each channel category, an
 * optional recommendation title row, and then the product rows held in the base adapter's data.
 * setChannel replaces the categories and the title. getItemCount, getItemViewType and bindItem all
 * use the same order, categories first and then the title if present, to map positions. Tapping a
 * category opens the sort screen for that category, and tapping a product image opens the item
 * screen.
 */
package com.weltedex.shop.func.start.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.DBCategory;
import com.weltedex.shop.bean.DBChannel;
import com.weltedex.shop.bean.DBItem;
import com.weltedex.shop.db.RecommendBean;
import com.weltedex.shop.func.product.category.view.SortActivity;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.TagUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter<DBItem> {


    /**
     * View type values. onCreateViewHolder and onBindItemViewHolder branch on these values.
     */
    public final int Type_Category = 1;
    public final int Type_Title = 2;
    public final int Type_Item = 3;

    /**
     * Never null after construction or setChannel, because both fall back to an empty list.
     * Position mapping depends on its size.
     */
    List<DBCategory> categories;
    /**
     * When null, no title row is counted or shown.
     */
    RecommendBean recommend;

    public CategoryAdapter(Context context) {
        super(context);
        categories = new ArrayList<>();
    }

    /**
     * A null channel clears both the categories and the title. This method calls no notify method,
     * so the list is not redrawn here.
     */
    public void setChannel(DBChannel dbChannel){
        if( null != dbChannel ) {
            if( null != dbChannel.Categories )
                categories = dbChannel.Categories;
            else
                categories = new ArrayList<>();
            // The title is taken even when Categories is null.
            recommend = dbChannel.CEORecommendTitle;
        } else{
            categories = new ArrayList<>();
            recommend = null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three categories and a title, positions 0 to 2 are categories, 3 is the title and 4
        // onward are items.
        if(position < categories.size())
            return Type_Category;
        else if( position == categories.size() && recommend != null)
            return Type_Title;
        else
            return Type_Item;
    }

    @Override
    public int getItemCount() {
        // For example, three categories, one title and ten items give 14 rows.
        return categories.size() + (recommend == null ? 0 : 1) + getData().size();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if( viewType == Type_Category)
            return BaseHolder.get(parent, R.layout.home_adapter_channer_category);
        else if(viewType == Type_Title)
            return BaseHolder.get(parent, R.layout.home_adapter_channer_title);
        else
        if( viewType == Type_Item )
            return BaseHolder.get(parent, layoutId() );
        // Any other view type returns no holder.
        return null;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        // The type is worked out again for each branch, using the same rules as getItemViewType.
        if( getItemViewType(position) ==  Type_Category)
            bindCategory(holder, position);
        else if( getItemViewType(position) == Type_Title)
            bindTitle(holder, position);
        else if( getItemViewType(position) == Type_Item )
            bindItem(holder, position);
    }

    private void bindCategory(final BaseHolder holder, int position){
        final DBCategory bean = categories.get(position);
        // The category image is requested at a fixed 55dp square.
        FrescoManager.load( (SimpleDraweeView)holder.getView(R.id.image), bean.CategoryImageUrl, DensityUtils.dp2px(55.0), DensityUtils.dp2px(55.0));
        holder.setText(R.id.name, bean.Title );
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The numeric index is sent as a string, built by concatenation.
                intent.putExtra("extra_item_id", ""+bean.ItemIndexId);
                intent.putExtra("extra_title",bean.Title);
                ActManager.startActivity(getActivity(), SortActivity.class, intent);
            }
        });
    }

    private void bindTitle(final BaseHolder holder, int position){
        holder.setText(R.id.tvTitle, recommend.Text);
    }

    /**
     * With three categories and a title row, position 4 maps to data index 0.
     */
    private void bindItem(final BaseHolder holder, int position){
        // Items follow the category rows and the optional title row
        final DBItem bean = getItem( position - categories.size() -(recommend == null ? 0 : 1));
        FrescoManager.load( (SimpleDraweeView)holder.getView(R.id.image),bean.ImageUrl);
        holder.setText(R.id.name, bean.Name );
        // Holders are reused, so both optional views are hidden first and each branch shows only
        // what it needs.
        holder.setVisibility( R.id.price2, View.GONE);
        holder.setVisibility(R.id.tvCoupon, View.GONE);
        // A user coupon takes precedence over any activity price.
        if (bean.UserCoupon != null) {
            holder.setText(R.id.price1, StringUtils.deleteZero(bean.UserCoupon.Price));
            holder.setText(R.id.tvCoupon, bean.UserCoupon.Tag);
            holder.setVisibility(R.id.tvCoupon, View.VISIBLE);
        } else if( bean.ActivityPrice > 0 && bean.ActivityPrice < bean.SalePrice ){
            holder.setText( R.id.price1, StringUtils.deleteZero(bean.ActivityPrice));
            holder.setText( R.id.price2,  "¥" + StringUtils.deleteZero(bean.SalePrice));
            // setFlags replaces all paint flags with just these two.
            holder.getTextView(R.id.price2).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.setVisibility( R.id.price2, View.VISIBLE);
        } else  {
            holder.setText( R.id.price1,  StringUtils.deleteZero(bean.SalePrice));
        }

        TagUtils.init(bean.ActivityTag, bean.SaleTags, (TagFlowLayout) holder.getView(R.id.tag));
        holder.setVisibility( R.id.count, View.VISIBLE );
        // Shows the comment count after a fixed "comments:" label.
        holder.setText(R.id.count, "评论："+bean.CommentCount);
        // Only the image opens the item, whereas on category rows the whole row is clickable.
        holder.getView(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("extra_item_id", bean.ItemInfoId);
                intent.putExtra("extra_item_from", "Tab");
                // Casting the context requires the adapter to have been built with an Activity.
                ActManager.startActivity((Activity)getContext(), ItemActivity.class, intent);
            }
        });
    }

    @Override
    public int layoutId() {
        // Layout used for the product rows.
        return R.layout.home_adapter_channer_item;
    }
}
