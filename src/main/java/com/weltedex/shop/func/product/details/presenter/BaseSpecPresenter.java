/*
 * Drives a two-tab fragment in which a radio group switches between an image page and a
 * specification page, each with its own state view. init must run first: it reads the item id,
 * wires both lists and shows the image page. A tab loads only while its page is not in the success
 * state. It reuses the image list or Specification cached on the hosting ItemActivity when
 * present, and otherwise fetches the data and stores it there. updateLike appends recommended
 * products, two per row, after whatever the image list already holds.
 */
package com.weltedex.shop.func.product.details.presenter;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ProductImageBean;
import com.weltedex.shop.bean.Specification;
import com.weltedex.shop.db.ProductBean;
import com.weltedex.shop.func.product.details.adapter.ImageAdapter;
import com.weltedex.shop.func.product.details.adapter.SpecAdapter;
import com.weltedex.shop.func.product.details.view.BaseSpecFragment;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSpecPresenter<T extends BaseSpecFragment> extends MvpPresenter<T> {
    ImageAdapter imageAdapter;
    SpecAdapter specAdapter;
    /**
     * Set in init from the "extra_item_id" argument; Bundle.getInt yields 0 when that key is
     * absent.
     */
    int itemId;

    public BaseSpecPresenter(T view) {
        super(view);
    }

    public void init() {
        itemId = getView().getArguments().getInt("extra_item_id");
        getView().radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every tab change goes through updateUI, which picks the page and loads it if
                // needed.
                updateUI(checkedId);
            }
        });

        getView().rvImage.setLayoutManager(new LinearLayoutManager(getContext()));
        imageAdapter = new ImageAdapter(getActivity());
        getView().rvImage.setAdapter(imageAdapter);

        getView().rvSpec.setLayoutManager(new LinearLayoutManager(getContext()));
        specAdapter = new SpecAdapter(getActivity());
        getView().rvSpec.setAdapter(specAdapter);

        // The image page is shown here but nothing is loaded; data arrives only when updateUI
        // runs.
        getView().statePageView1.setVisibility(View.VISIBLE);
        getView().statePageView2.setVisibility(View.GONE);
    }

    public void updateUI(int checkedId) {
        if (checkedId == R.id.rbImage) {
            getView().statePageView1.setVisibility(View.VISIBLE);
            getView().statePageView2.setVisibility(View.GONE);

            // A page already in the success state is not fetched again, so a page in any other
            // state reloads on the next switch to its tab.
            if (!getView().statePageView1.isShowSuccess())
                getItemImageSpcDetail();
        } else {
            getView().statePageView1.setVisibility(View.GONE);
            getView().statePageView2.setVisibility(View.VISIBLE);

            if (!getView().statePageView2.isShowSuccess())
                getItemSpec();
        }
    }

    private void getItemImageSpcDetail() {
        final ItemActivity activity = (ItemActivity) getActivity();
        // A request is made when there is no host activity, when it is finishing, or when it has
        // no cached list; otherwise the cached activity.imgList is shown at once.
        if (activity == null || activity.isFinishing() || activity.imgList == null) {
            getView().statePageView1.showLoadingPage();
            getView().addSubscription(ApiFacory.getApi().getItemImageSpcDetail(new ProgressSubscriber() {
                @Override
                public void next(HttpResult result) {
                    List<ProductImageBean> list = result.getData(ProductImageBean.class);
                    // Caching on the activity lets a later call skip the request and use
                    // activity.imgList.
                    if (activity != null)
                        activity.imgList = result.getData(ProductImageBean.class);
                    updateImage(list);
                }

                @Override
                public void error(int code, String message, HttpResult errorBody) {
                    getView().statePageView1.showErrorPage();
                }
            }, itemId));
        } else {
            updateImage(activity.imgList);
        }
    }

    private void updateImage(List<ProductImageBean> list) {
        // The copy keeps the addAll below from changing the caller's list, which may be the one
        // cached on the activity.
        if (list != null)
            list = new ArrayList<>(list);
        // Rows already in the adapter, for example from updateLike, are kept after the fetched
        // images. Fetched [a,b] with existing [x] gives [a,b,x], and a null or empty fetch keeps
        // [x] as it is.
        if (imageAdapter.getItemCount() > 0) {
            if (list == null || list.size() <= 0)
                list = imageAdapter.getData();
            else
                list.addAll(imageAdapter.getData());
        }

        imageAdapter.updateData(list);

        // The page state depends on the final adapter count, so existing rows alone are enough to
        // show success.
        if (imageAdapter.getItemCount() > 0)
            getView().statePageView1.showSucceePage();
        else
            getView().statePageView1.showEmptyPage();
    }

    private void getItemSpec() {
        final ItemActivity activity = (ItemActivity) getActivity();
        // Uses the same fetch-or-reuse rule as the images, but with activity.specificationBean.
        if (activity == null || activity.isFinishing() || activity.specificationBean == null) {
            getView().statePageView2.showLoadingPage();
            getView().addSubscription(ApiFacory.getApi().getItemSpec(new ProgressSubscriber() {
                @Override
                public void next(HttpResult result) {
                    Specification bean = null;
                    // Null data leaves bean null, which updateSpec turns into a cleared list and
                    // the empty page.
                    if (result.getData() != null)
                        bean = GsonUtils.jsonToObject(result.getData().toString(), Specification.class);
                    if (activity != null)
                        activity.specificationBean = bean;
                    updateSpec(bean);
                }

                @Override
                public void error(int code, String message, HttpResult errorBody) {
                    getView().statePageView2.showErrorPage();
                }
            }, itemId));
        } else {
            updateSpec(activity.specificationBean);
        }
    }

    private void updateSpec(Specification bean) {
        if (bean != null)
            specAdapter.updateData(bean.Specifications);
        else
            specAdapter.clear();

        if (specAdapter.getItemCount() > 0)
            getView().statePageView2.showSucceePage();
        else
            getView().statePageView2.showEmptyPage();
    }

    public void updateLike(List<ProductBean> list) {
        // A null or empty list changes nothing.
        if (list != null && list.size() > 0) {
            List<ProductImageBean> imageList = new ArrayList<>();
            int size = list.size();
            // Group the products in pairs, one row per pair
            for (int i = 0; i < size; i += 2) {
                ProductImageBean bean = new ProductImageBean();
                // With 5 products the subLists are [0,2), [2,4) and [4,5), giving three rows, the
                // last holding one product; only the first row gets showTitle.
                bean.List = list.subList(i, i + 2 > size ? size : i + 2);
                if (i == 0)
                    bean.showTitle = true;
                imageList.add(bean);
            }

            List<ProductImageBean> tmp = imageAdapter.getData();
            // The new rows go after the current data: they are appended to the list returned by
            // getData, and the combined list is passed to updateData.
            if (imageAdapter.getItemCount() > 0) {
                tmp.addAll(imageList);

                imageList = tmp;
            }
            imageAdapter.updateData(imageList);
        }
    }
}
