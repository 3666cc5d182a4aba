/*
 * Loads the list of tabs and builds one pager page per tab; it also formats the activity's
 * free-shipping message. getData requests the tab list and stores it in list. On a non-empty
 * result it calls initUI and shows the success page; otherwise it shows the empty or error page.
 * initUI creates an AssemPageFragment for each AssemData, passing it as "extra_data", and collects
 * tab titles in the same order. It attaches these to the view pager and tab layout and selects the
 * tab flagged as default. updateMoney reads only the activity's FreeShippingDiff and does not
 * depend on the tab loading.
 */
package com.weltedex.shop.func.product.cart.presenter;

import android.os.Bundle;
import android.text.Html;

import androidx.fragment.app.Fragment;

import com.weltedex.shop.bean.AssemData;
import com.weltedex.shop.func.product.cart.view.AssemActivity;
import com.weltedex.shop.func.product.cart.view.AssemPageFragment;
import com.weltedex.shop.library.adapter.pager.BaseFragmentAdapter;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.TabUtils;

import java.util.ArrayList;
import java.util.List;

public class AssemPresenter extends MvpPresenter<AssemActivity> {
    BaseFragmentAdapter pagerAdapter;

    public AssemPresenter(AssemActivity view) {
        super(view);
    }

    /**
     * A positive FreeShippingDiff puts the amount, formatted by StringUtils.deleteZero, inside a
     * colored span; zero or below shows a fixed colored message instead.
     */
    public void updateMoney(){
        if(getView().FreeShippingDiff >0){
            getView().tvMoney.setText(Html.fromHtml("还差<font color='#EA5C36'>" + StringUtils.deleteZero(getView().FreeShippingDiff) + "元</font>免运费"));
        }else{
            getView().tvMoney.setText(Html.fromHtml("<font color='#EA5C36'>已免运费</font>"));
        }
    }
    /**
     * A field, so a later response with null data leaves the previously parsed list in place.
     */
    List<AssemData> list;
    public void getData() {
        getView().addSubscription(ApiFacory.getApi().assemItems(new ProgressSubscriber() {

            @Override
            public void next(HttpResult result) {
                if (result.getData() != null) {
                    list = GsonUtils.jsonToList(result.getData().toString(), AssemData.class);
                }
                if (list != null && list.size() > 0) {
                    initUI();
                    getView().statePageView.showSucceePage();
                } else {
                    getView().statePageView.showEmptyPage();
                }
            }

            @Override
            public void error(int statusCode, String errorMessage, HttpResult data) {
                // Any request failure switches the activity to its error state page.
                getView().statePageView.showErrorPage();
            }
        }));
    }

    private void initUI() {
        int index = 0;
        List<Fragment> fragmentList = new ArrayList<>();
        String[] tabArr = new String[list.size()];
        for (AssemData assemData : list) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_data", assemData);
            AssemPageFragment assemPageFragment = new AssemPageFragment();
            assemPageFragment.setArguments(bundle);
            // Title indices follow fragmentList.size() before the add, so title i always matches
            // fragment i.
            tabArr[fragmentList.size()] = assemData.TabName;
            // If several items have IsDefault == 1 the last one wins; if none does, index stays 0
            // and the first tab is selected.
            if (assemData.IsDefault == 1) {
                index = fragmentList.size();
            }
            fragmentList.add(assemPageFragment);
        }
        pagerAdapter = new BaseFragmentAdapter(getView().getSupportFragmentManager(), fragmentList, tabArr);
        getView().viewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, so every tab page stays alive instead of being destroyed
        // when swiped away.
        getView().viewPager.setOffscreenPageLimit(list.size());
        getView().tabLayout.setupWithViewPager(getView().viewPager);
        // Set after the tab layout is linked, so the default selection is reflected in the tabs
        // too.
        getView().viewPager.setCurrentItem(index);
        TabUtils.initLayout(getView().tabLayout);


    }
}
