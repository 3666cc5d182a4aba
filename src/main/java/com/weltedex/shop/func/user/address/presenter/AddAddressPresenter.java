/*
 * Validates the address form on its screen, then either updates the address the screen was opened
 * with or creates a new one through the API. On success in select mode it builds a DeliveryBean
 * from the entered values, stores its region id in shared preferences and returns it as the
 * result. Outside select mode it returns an OK result with no data. Each step reads the view's
 * fields at that moment, so the screen must have set address, regionId and the region names before
 * save runs.
 */
package com.weltedex.shop.func.user.address.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.weltedex.shop.bean.DeliveryBean;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.func.user.address.view.AddAddressActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.ToastUtils;

public class AddAddressPresenter extends MvpPresenter<AddAddressActivity> {

    public AddAddressPresenter(AddAddressActivity view) {
        super(view);
    }

    public void save() {
        // Values are trimmed and held as finals, so the callbacks build the result from exactly
        // what was validated.
        final String name = getView().et_name.getText().toString().trim();
        final String phone = getView().et_phone.getText().toString().trim();
        final String detail = getView().et_detail.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入收件人");
            return;
        }

        // Checks stop at the first failure with a toast. The phone must be exactly 11 characters,
        // so a 10-character entry is rejected, but the characters are not checked to be digits.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.show("请填写正确的联系方式");
            return;
        }

        // A regionId of 0 is treated as no region picked.
        if (getView().regionId == 0) {
            ToastUtils.show("请选择所在地区");
            return;
        }

        if (TextUtils.isEmpty(detail)) {
            ToastUtils.show("请填写详细地址");
            return;
        }

        // A non-null address means the screen is editing, so its CustomerDeliveryId is sent and
        // reused; otherwise a new address is added.
        if (getView().address != null) {
            ApiFacory.getApi().updateAddress(new ProgressSubscriber(getView()) {
                @Override
                public void next(HttpResult result) {
                    if (result.isSuccess()) {
                        Intent intent = new Intent();
                        if (getView().isSelect) {
                            DeliveryBean bean = new DeliveryBean();
                            bean.CustomerDeliveryId = getView().address.CustomerDeliveryId;
                            bean.RegionId = getView().regionId;
                            bean.Consignee = name;
                            bean.CellPhone = phone;
                            bean.Province = getView().province;

                            bean.City = getView().city;
                            bean.County = getView().county;
                            bean.Street = detail;

                            intent.putExtra("extra_data", bean);
                            // The region id is saved under the same key that address selection
                            // writes, so the region of the latest returned address is remembered.
                            SharedPreUtils.putInt("sp_logistics_regionid", bean.RegionId);
                        }

                        // The OK result is set even outside select mode, with an intent that
                        // carries no extra.
                        getView().setResult(Activity.RESULT_OK, intent);
                        getView().finish();
                    } else {
                        ToastUtils.show(result.getTips());
                    }
                }
            }, getView().address.CustomerDeliveryId, name, phone, getView().regionId, detail);
        } else {
            ApiFacory.getApi().addAddress(new ProgressSubscriber(getView()) {
                @Override
                public void next(HttpResult result) {
                    if (result.isSuccess()) {
                        Intent intent = new Intent();
                        if (getView().isSelect) {
                            DeliveryBean bean = new DeliveryBean();
                            // The new id comes from the response's InnerData: it is parsed as a
                            // double, passed through StringUtils.deleteZero, then parsed as an
                            // int. Non-numeric data would throw NumberFormatException.
                            bean.CustomerDeliveryId = Integer.parseInt(StringUtils.deleteZero(Double.parseDouble(result.InnerData.toString())));
                            bean.RegionId = getView().regionId;
                            bean.Consignee = name;
                            bean.CellPhone = phone;
                            bean.Province = getView().province;

                            bean.City = getView().city;
                            bean.County = getView().county;
                            bean.Street = detail;

                            intent.putExtra("extra_data", bean);
                            SharedPreUtils.putInt("sp_logistics_regionid", bean.RegionId);
                        }

                        getView().setResult(Activity.RESULT_OK, intent);
                        getView().finish();
                    } else {
                        ToastUtils.show(result.getTips());
                    }
                }
            }, name, phone, getView().regionId, detail);
        }
    }
}
