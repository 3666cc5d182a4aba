/*
 * Screen for entering a new delivery address or editing an existing one. initUI fills the fields
 * from an optional DeliveryBean passed as "extra_data" and uses the boolean "extra_data1" to
 * choose the save-button label. Tapping the region row opens a RegionManager picker, created on
 * first use; its listener writes the chosen names and county id into this activity's fields.
 * Saving is handed to the presenter. Both the toolbar back button and the hardware back key go
 * through a confirmation dialog before the screen closes.
 */
package com.weltedex.shop.func.user.address.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.DeliveryBean;
import com.weltedex.shop.db.RegionBean;
import com.weltedex.shop.func.common.dialog.WeltedexDialog;
import com.weltedex.shop.func.user.address.presenter.AddAddressPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.manager.RegionManager;
import com.weltedex.shop.utils.KeyboardUtils;

public class AddAddressActivity extends AppMvpActivity<AddAddressPresenter> {

    /**
     * Address being edited, or null when the screen was opened to add a new one.
     */
    public DeliveryBean address;
    /**
     * True when the caller is choosing an address; it only changes the save label here.
     */
    public boolean isSelect;

    @BindView(R.id.tv_save)
    public TextView tv_save;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.tv_region)
    public TextView tv_region;
    @BindView(R.id.et_detail)
    public EditText et_detail;

    /**
     * Region id of the chosen county, or the existing address's RegionId. For a new address it
     * stays 0 until a region is picked.
     */
    public int regionId;
    public String province, city, county;

    @Override
    public Object layout() {
        return R.layout.user_activity_add_address;
    }

    @Override
    public void initUI() {
        // Null when no address is passed, as when SelectAddressActivity's add button starts this
        // screen with only "extra_data1".
        address = (DeliveryBean) getIntent().getSerializableExtra("extra_data");
        isSelect = getIntent().getBooleanExtra("extra_data1", false);
        if (address != null) {
            et_name.setText(address.Consignee);
            et_phone.setText(address.CellPhone);
            tv_region.setText(address.Province + " " + address.City + " " + address.County);
            et_detail.setText(address.Street);
            regionId = address.RegionId;
            setToolbarTitle("编辑收货地址");
            province = address.Province;
            city = address.City;
            county = address.County;
        } else {
            setToolbarTitle("新增收货地址");
        }
        if (isSelect) {
            tv_save.setText("保存并使用");
        } else {
            tv_save.setText("保存");
        }
        // The toolbar arrow uses the same confirmation as the hardware back key, so neither can
        // discard edits silently.
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @OnClick({R.id.ll_region, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                getPresenter().save();
                break;
            case R.id.ll_region:
                KeyboardUtils.hideKeyboard(this);
                // The picker and its listener are built once and then reused for later taps.
                if (regionManager == null) {
                    regionManager = new RegionManager(this);
                    regionManager.setRegionChangeListener(new RegionManager.OnRegionChangeListener() {
                        @Override
                        public void onChange(RegionBean province1, RegionBean city1, RegionBean county1) {
                            // A null province leaves the previous region, label and regionId
                            // unchanged.
                            if (province1 != null) {
                                AddAddressActivity.this.province = province1.Name;
                                city = city1.Name;
                                county = county1.Name;
                                tv_region.setText(province1.Name + " " + city1.Name + " " + county1.Name);
                                // Only the county's id is kept; province and city are stored by
                                // name only.
                                regionId = county1.RegionId;
                            }
                        }
                    });
                }
                regionManager.getRegion();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        WeltedexDialog dialog = new WeltedexDialog(this);
        dialog.setMessage("放弃本次编辑吗？");
        dialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
            @Override
            public void onClick(boolean isCancel) {
                // The screen finishes only on confirm. Cancelling keeps the screen and its unsaved
                // input.
                if (!isCancel) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    @Override
    public AddAddressPresenter createPresenter() {
        return new AddAddressPresenter(this);
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    /**
     * Null until the region row is first tapped.
     */
    RegionManager regionManager;
}
