/*
 * Sets up the store button on the item page. initStore requests button data for the item id and
 * App.city, shows the button text, and makes the button visible for "h5" or for "ExperienceStore"
 * with at least one store. When a location is known, each store gets a straight-line distance from
 * AMapUtils and a label, and the list is sorted nearest first. A tap opens a StoreDialog holding
 * that list, or passes Data to UrlIntercept for "h5". The response fills bean and list, which the
 * click listener reads.
 */
package com.weltedex.shop.func.product.details.presenter;

import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.weltedex.shop.App;
import com.weltedex.shop.bean.LeftBtnBean;
import com.weltedex.shop.component.StorePosition;
import com.weltedex.shop.func.common.dialog.StoreDialog;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ItemPresenter extends MvpPresenter<ItemActivity> {
    LeftBtnBean bean;
    List<StorePosition> list;
    StoreDialog storeDialog;

    public ItemPresenter(ItemActivity view) {
        super(view);
    }

    public void initStore(int itemId) {
        getView().addSubscription(ApiFacory.getApi().leftBtn(itemId, App.city, new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                // The response data is turned into a string and parsed into LeftBtnBean.
                bean = GsonUtils.jsonToObject(result.getData().toString(), LeftBtnBean.class);
                if (bean != null) {
                    getView().tvStoreExperience.setText(bean.Text);
                    if (TextUtils.equals(bean.GoPage, "ExperienceStore")) {
                        // Data goes out to JSON and back so that it can be read as a list of
                        // StorePosition.
                        list = GsonUtils.jsonToList(GsonUtils.objectToJson(bean.Data), StorePosition.class);
                        if (list != null && list.size() > 0) {
                            // A value of 0 in either coordinate is taken as no known location; the
                            // stores then keep the server order and get no distance.
                            if (App.latitude != 0 && App.longitude != 0) {
                                // Coordinates are "longitude,latitude"
                                for (StorePosition position : list) {
                                    String[] latlon = position.Coordinates.split(",");
                                    double distance = (double) AMapUtils.calculateLineDistance(new LatLng(App.latitude, App.longitude),
                                            new LatLng(Double.parseDouble(latlon[1]), Double.parseDouble(latlon[0])));
                                    position.Distance = distance;
                                    // For example, 1234.5 m gives "1.2km", and 850.7 m gives
                                    // "850m" because the int cast truncates.
                                    if (distance >= 1000) {
                                        position.DistanceStr = String.format("%.1fkm", distance / 1000);
                                    } else {
                                        position.DistanceStr = (int) distance + "m";
                                    }
                                }

                                Collections.sort(list, new Comparator<StorePosition>() {
                                    @Override
                                    public int compare(StorePosition o1, StorePosition o2) {
                                        // Double.compare sorts ascending, so the nearest store
                                        // comes first.
                                        return Double.compare(o1.Distance, o2.Distance);
                                    }
                                });
                            }
                            // For "ExperienceStore", only this path and only with at least one
                            // store makes the button visible.
                            getView().tvStoreExperience.setVisibility(View.VISIBLE);
                        }
                    } else if (TextUtils.equals(bean.GoPage, "h5")) {
                        getView().tvStoreExperience.setVisibility(View.VISIBLE);
                    }
                }
            }
        }));

        // The listener is attached right away, before the response arrives; it reads the bean and
        // list filled in by the callback.
        getView().tvStoreExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(bean.GoPage, "ExperienceStore")) {
                    // The dialog is created on the first tap and reused, and its list is set again
                    // before each show.
                    if (storeDialog == null)
                        storeDialog = new StoreDialog(getView());
                    storeDialog.setList(list);
                    storeDialog.show();
                } else if (TextUtils.equals(bean.GoPage, "h5")) {
                    UrlIntercept.urlGo(bean.Data.toString());
                }
            }
        });
    }
}
