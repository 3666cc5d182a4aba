/*
 * Runs the category screen of ProductFragment. onInit builds a category list and a goods grid, and
 * it must run before getData because updateUI uses both adapters. getData reads cached category
 * JSON into jsonCache and then requests fresh data. Whether that request succeeds or fails,
 * updateUI parses jsonCache into the category list and shows the goods of the selected category.
 * CategoryAdapter calls updateGoods directly when the user picks another row.
 */
package com.weltedex.shop.func.product.category.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltedex.shop.db.TypeBean;
import com.weltedex.shop.func.product.category.adapter.CategoryAdapter;
import com.weltedex.shop.func.product.category.adapter.GoodsAdapter;
import com.weltedex.shop.func.product.category.view.ProductFragment;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.DatabaseManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;

import java.util.List;

public class ProductPresenter extends MvpPresenter<ProductFragment> {

    CategoryAdapter categoryAdapter;
    GoodsAdapter goodsAdapter;
    String jsonCache;

    public ProductPresenter(ProductFragment view) {
        super(view);
    }

    public void onInit() {

        getView().rvCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryAdapter = new CategoryAdapter(getContext(), this);
        getView().rvCategory.setAdapter(categoryAdapter);

        // Three columns, where position 0 is the GoodsAdapter header and spans all of them. For
        // example, seven children fill three rows under a full-width header.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        getView().rvGoods.setLayoutManager(gridLayoutManager);
        goodsAdapter = new GoodsAdapter(getContext());
        getView().rvGoods.setAdapter(goodsAdapter);
    }

    public void getData() {

        // 缓存
        jsonCache = DatabaseManager.getInstance().getCache("tab_category");

        // 网络请求
        getView().addSubscription(ApiFacory.getApi().getCategory(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {

                // A null payload becomes an empty string, which then differs from any non-empty
                // cache and replaces it.
                String json = result.getData() != null ? result.getData().toString() : "";
                // The database is written only when the payload differs from the cached text, so
                // an unchanged response costs no write.
                if (!TextUtils.equals(jsonCache, json)) {
                    jsonCache = json;
                    DatabaseManager.getInstance().saveCache(json, "tab_category");
                }

                updateUI();
            }

            @Override
            public void error(int statusCode, String errorMessage, HttpResult data) {
                // On failure, the UI is built from whatever the cache held, so the categories
                // saved last time still appear.
                updateUI();
            }
        }));

    }

    private void updateUI() {
        // When the list is null or empty, the goods grid is cleared. Otherwise the category at the
        // adapter's current index is shown, so if index is 2 the third category stays selected
        // after a refresh.
        List<TypeBean> types = GsonUtils.jsonToList(jsonCache, TypeBean.class);
        categoryAdapter.updateData(types);

        if (types == null || types.size() == 0) {
            updateGoods(null);
        } else {
            updateGoods(types.get(categoryAdapter.index));
        }
    }

    /**
     * Called by CategoryAdapter on a tap and by updateUI after loading. The type is set before the
     * data update so the header matches the new items.
     */
    public void updateGoods(TypeBean bean) {
        if (bean != null) {
            goodsAdapter.setType(bean);
            goodsAdapter.updateData(bean.Children);
        } else {
            goodsAdapter.setType(null);
            goodsAdapter.clear();
        }
    }
}
