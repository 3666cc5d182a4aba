/*
 * Variant of CategoryFragment that lists the goods of one child category with the sort row hidden.
 * loadData runs once, while no response is held: it builds a filter whose single selected item
 * carries category.childItemIndexId and queries with no sort chosen. filteredDataLoaded turns
 * mResponse into numbered Exhibition rows, taken directly from GoodsItems or flattened from
 * Categories. It also picks the screen title, recolours the sort labels from ScreenItemColor when
 * one is sent, and toggles the empty image.
 */
package com.weltedex.shop.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.Filter;
import com.weltedex.shop.bean.data.FilterGroup;
import com.weltedex.shop.bean.data.FilterItem;
import com.weltedex.shop.bean.entity.CategoryBase;
import com.weltedex.shop.bean.entity.CategoryBuilder;
import com.weltedex.shop.bean.entity.Exhibition;
import com.weltedex.shop.bean.response.CatetoryListNewResp;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseBusiness;
import external.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_category_single)
public class CategorySingleFragment extends CategoryFragment implements BaseBusiness.ObjectCallbackInterface {
    private static final String TAG = "CategorySingleFragment";
    @ViewById
    ImageView categoryEmpty;
    @ViewById
    RelativeLayout layout_sortbyfilter;
    @ViewById
    View v3rdLine;

    @Override
    protected void init() {
        // After the base setup, the third line and the sort-by-filter layout are hidden and the
        // filter bar is shown.
        super.init();
        v3rdLine.setVisibility(View.GONE);
        layout_sortbyfilter.setVisibility(View.GONE);
        filterbar.setVisibility(View.VISIBLE);
    }

    /**
     * A no-op, so moveToPosition changes nothing here and the filter bar keeps the visibility init
     * gave it.
     */
    @Override
    protected void changeFilterBarStatus(int moveToPosition) {

    }

    @Override
    protected void loadData() {
        // Runs only while no response is held and a category is set. Once data has loaded, calling
        // it again does not query a second time.
        if(mResponse == null && category != null){
            categoryEmpty.setVisibility(View.GONE);
            showProgress();
            // Counts this request in mHttpCount before querying.
            mHttpCount.getAndIncrement();

            // mLastFilter holds one group with one selected item, and it is stored in the field
            // before queryBySort runs.
            mLastFilter = new Filter();
            List<FilterGroup> filters = new ArrayList<>();
            FilterGroup filterGroup = new FilterGroup();
            filters.add(filterGroup);
            mLastFilter.setFilters(filters);

            List<FilterItem> filterItems = new ArrayList<>();
            FilterItem item = new FilterItem();
            // Written fully qualified because the imported bean.data FilterItem has the same
            // simple name.
            com.weltedex.shop.bean.response.FilterItem filterItem = new com.weltedex.shop.bean.response.FilterItem();
            filterItem.ItemIndexId = category.childItemIndexId;
            item.setObject(filterItem);
            item.setSelected(true);
            filterItems.add(item);
            filterGroup.setFilterItem(filterItems);

            // -1 means no sort is chosen. filteredDataLoaded also checks it before recolouring the
            // sort labels.
            mCurrentSort = -1;
            this.queryBySort(null);
        }
    }

    @Override
    protected void filteredDataLoaded() {
        if (mResponse != null && mResponse.InnerData != null) {
            if (mResponse.InnerData.FilterItems != null) {
                // The default title is ItemIndexName. It is replaced by the name of the first
                // FilterItem whose id equals childItemIndexId, and this runs only when FilterItems
                // is non-null.
                String title = mResponse.InnerData.ItemIndexName;
                for (com.weltedex.shop.bean.response.FilterItem item : mResponse.InnerData.FilterItems) {
                    if (item.ItemIndexId == category.childItemIndexId) {
                        title = item.ItemIndexName;
                        break;
                    }
                }
                this.onReceivedTitle(title);
            }

            // itemIndex counts rows from 1, while position is the 0-based index in categories. The
            // third row, for example, gets itemIndex 3 and position 2.
            int itemIndex = 0;
            ArrayList<CategoryBase> categories = new ArrayList<CategoryBase>();
            // Goods take priority. Categories are flattened only when GoodsItems is null or empty.
            if (mResponse.InnerData.GoodsItems != null && (mResponse.InnerData.GoodsItems).size() > 0) {
                for (int i = 0; i < (mResponse.InnerData.GoodsItems).size(); i++) {
                    Exhibition result = (Exhibition) CategoryBuilder.getExhibition(mResponse.InnerData.GoodsItems.get(i));
                    itemIndex++;
                    result.itemIndex = itemIndex;
                    result.position = categories.size();
                    categories.add(result);
                }
            } else if (mResponse.InnerData.Categories != null && mResponse.InnerData.Categories.size() > 0) {
                for (CatetoryListNewResp.CatetoryListNewRespEntity.CategoriesEntity currentVM : mResponse.InnerData.Categories) {

                    if (currentVM.Items != null && currentVM.Items.size() > 0) {
                        for (int i = 0; i < currentVM.Items.size(); i++) {
                            Exhibition result = (Exhibition) CategoryBuilder.getExhibition(currentVM.Items.get(i));
                            // Only the first row of each category carries that category's
                            // ItemIndexId. With groups of 2 and 3 items, rows 1 and 3 get an id.
                            if(i == 0){
                                result.itemIndexId = currentVM.ItemIndexId;
                            }
                            itemIndex++;
                            result.itemIndex = itemIndex;
                            result.position = categories.size();
                            categories.add(result);
                        }
                    }
                }
            }
            // Recolouring happens only when a colour is sent and no sort is chosen.
            if (!StringUtils.isEmpty(mResponse.InnerData.ScreenItemColor) && mCurrentSort == -1) {
                // The selected state comes first because ColorStateList uses the first state set
                // that matches. The empty set then acts as the default.
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_selected}, // selected
                        new int[]{}, // default
                };
                int selectedColor = Color.parseColor("#89BE48");
                int unselectColor = Color.parseColor("#515151");
                // If the received colour fails to parse, parseColor throws and the default
                // selected colour is kept.
                try {
                    String selectColorStr = "#" + mResponse.InnerData.ScreenItemColor;
                    selectedColor = Color.parseColor(selectColorStr);
                } catch (Exception e) {
                }
                ColorStateList csl = new ColorStateList(states, new int[]{
                        selectedColor, unselectColor
                });
                sortbynew.setTextColor(csl);
                sortbysale.setTextColor(csl);
                sortbyprice.setTextColor(csl);
                sortbyfilter.setTextColor(csl);

                // All four labels are deselected, so each one shows the unselected colour.
                sortbynew.setSelected(false);
                sortbysale.setSelected(false);
                sortbyprice.setSelected(false);
                sortbyfilter.setSelected(false);
            }

            // The total row count from the loop above, the same number as categories.size().
            mItemCount = itemIndex;
            mCategoryAdpater.setData(categories);
            // Scrolls back to the top whenever new data is shown.
            listview.setSelection(0);

            if (categories.size() > 0) {
                categoryEmpty.setVisibility(View.GONE);
            } else {
                categoryEmpty.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
