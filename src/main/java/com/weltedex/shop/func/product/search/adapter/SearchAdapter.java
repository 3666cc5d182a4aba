/*
 * Lays out search hits and recommended products in one two-column grid. Position 0 is a full-width
 * status header, positions 1 to searchCount are hits, position searchCount+1 is a full-width
 * recommendations title, and later positions are recommended products. The presenter fills the
 * backing list with the hits followed by the recommendations and sets the shared SearchData, and
 * every position mapping here relies on its searchCount.
 */
package com.weltedex.shop.func.product.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.SearchData;
import com.weltedex.shop.db.ProductBean;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.TagUtils;
import com.weltedex.shop.widget.statepage.StatePageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchAdapter extends BaseAdapter<ProductBean> {
    /**
     * View type codes compared in onCreateViewHolder and onBindItemViewHolder, and by the
     * presenter's span lookup, which gives ITEM one column and the other types the full row.
     */
    public int HEADER = 1;
    public int TITLE = 2;
    public int ITEM = 3;
    SearchData searchData;

    public SearchAdapter(Context context) {
        super(context);
    }

    public void setSearchData(SearchData searchData) {
        this.searchData = searchData;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        if (getItemViewType(position) == HEADER) {
            StatePageView statePageView = (StatePageView) holder.getView(R.id.statePageView);
            if (searchData == null || statePageView == null) {
                return;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statePageView.emptyView.content.getLayoutParams();
            // Top margins scale with screen width against a base of 375; for example, a
            // 1080-pixel-wide screen gives 1080 * 30 / 375 = 86 after integer division.
            layoutParams.topMargin = ScreenUtils.getScreenWidth() * 30 / 375;
            statePageView.emptyView.content.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) statePageView.errorView.content.getLayoutParams();
            layoutParams1.topMargin = ScreenUtils.getScreenWidth() * 30 / 375;
            statePageView.errorView.content.setLayoutParams(layoutParams1);

            statePageView.emptyView.icon.setBackgroundResource(R.mipmap.icon_search_empty);
            statePageView.emptyView.message.setText("抱歉，没有找到相关结果");
            GridLayoutManager.LayoutParams layoutParams2 = (GridLayoutManager.LayoutParams) statePageView.getLayoutParams();
            // headerState 2 means hits were found, so the header collapses to zero height; any
            // other state makes it 165/375 of the screen width tall (475 on a 1080-wide screen) to
            // show loading (1), error (3) or empty (4).
            if (searchData.headerState == 2) {
                layoutParams2.height = 0;
                statePageView.showSucceePage();
            } else {
                layoutParams2.height = ScreenUtils.getScreenWidth() * 165 / 375;
                if (searchData.headerState == 1) {
                    statePageView.showLoadingPage();
                } else if (searchData.headerState == 3) {
                    statePageView.showErrorPage();
                } else if (searchData.headerState == 4) {
                    statePageView.showEmptyPage();
                }
            }
            statePageView.setLayoutParams(layoutParams2);
        } else if (getItemViewType(position) == TITLE) {
            // The recommendations title shows only when a recommended list exists, and its divider
            // line is hidden when the search returned no hits.
            if (searchData.likeList != null && searchData.likeList.size() > 0) {
                holder.getItemView().setVisibility(View.VISIBLE);
                holder.setVisibility(R.id.line, searchData.searchCount <= 0 ? View.GONE : View.VISIBLE);
            } else {
                holder.getItemView().setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == ITEM) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.getItemView().getLayoutParams();
            // Picks the column. Hits start at position 1, so odd positions go on the left;
            // recommendations start at searchCount+2, so the left column is where the position's
            // parity equals searchCount's parity. For example, with searchCount 3 the title is at
            // 4 and the first recommendation at 5, and 5 % 2 equals 3 % 2, so it goes left.
            if ((position < searchData.searchCount + 1 && position % 2 == 1) || (position > searchData.searchCount + 1 && position % 2 == (searchData.searchCount % 2 == 0 ? 0 : 1))) {
                layoutParams.leftMargin = DensityUtils.dp2px(15);
                // With size = (W - dp2px(37)) / 2, each inner margin comes to about dp2px(37) / 2
                // - dp2px(15), so the outer edges keep dp2px(15) and the two cells share the rest
                // of each half width.
                layoutParams.rightMargin = ScreenUtils.getScreenWidth() / 2 - layoutParams.leftMargin - size;
            } else {
                layoutParams.rightMargin = DensityUtils.dp2px(15);
                layoutParams.leftMargin = ScreenUtils.getScreenWidth() / 2 - layoutParams.rightMargin - size;
            }
            holder.getItemView().setLayoutParams(layoutParams);

            final ProductBean bean = getItem(position);
            FrescoManager.load((SimpleDraweeView) holder.getView(R.id.image), bean.Image, size, size);
            holder.setText(R.id.name, bean.Name);
            holder.setText(R.id.desc, bean.Appeal);

            holder.setVisibility(R.id.price2, View.GONE);
            holder.setVisibility(R.id.tvCoupon, View.GONE);
            // A user coupon wins over an activity price, and an activity price is used only when
            // it is above zero and below the sale price, with the sale price struck through beside
            // it.
            if (bean.UserCoupon != null) {
                holder.setText(R.id.price1, StringUtils.deleteZero(bean.UserCoupon.Price));
                holder.setText(R.id.tvCoupon, bean.UserCoupon.Tag);
                holder.setVisibility(R.id.tvCoupon, View.VISIBLE);
            } else if (bean.ActivityPrice > 0 && bean.ActivityPrice < bean.SalePrice) {
                holder.setText(R.id.price1, StringUtils.deleteZero(bean.ActivityPrice));
                holder.setText(R.id.price2, "¥" + StringUtils.deleteZero(bean.SalePrice));
                holder.getTextView(R.id.price2).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                        | Paint.ANTI_ALIAS_FLAG);
                holder.setVisibility(R.id.price2, View.VISIBLE);
            } else {
                holder.setText(R.id.price1, StringUtils.deleteZero(bean.SalePrice));
            }
            TagUtils.init(bean.ActivityTag, bean.SaleTags, ((TagFlowLayout) holder.getView(R.id.tags)));

            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ItemActivity.class);
                    intent.putExtra("extra_item_id", bean.ItemInfoId);
                    // Tagged as a search hit when the position lies before the title, and
                    // otherwise as a recommendation.
                    if (position < searchData.searchCount + 1) {
                        intent.putExtra("extra_item_from", "Search");
                    } else {
                        intent.putExtra("extra_item_from", "SearchRecommend");
                    }
                    getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public ProductBean getItem(int position) {
        // Returns null for the header and title rows; hits are shifted by one for the header, and
        // recommendations by two for the header and title. For example, with searchCount 3,
        // position 2 reads index 1 and position 5 reads index 3.
        if (position == 0) {
            return null;
        } else if (position < searchData.searchCount + 1) {
            return getData().get(position - 1);
        } else if (position == searchData.searchCount + 1) {
            return null;
        } else {
            return getData().get(position - 2);
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            return BaseHolder.get(parent, R.layout.product_activity_result_header);
        } else if (viewType == TITLE) {
            return BaseHolder.get(parent, R.layout.product_adapter_result_title);
        } else {
            return BaseHolder.get(parent, layoutId());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        } else if (position == searchData.searchCount + 1) {
            return TITLE;
        } else {
            return ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return getData().size() + 2;
    }

    int size = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(37)) / 2;

    @Override
    public int layoutId() {
        return R.layout.product_adapter_item;
    }
}
