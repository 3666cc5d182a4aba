/*
 * Loads the province, city and county tree once from the server and shows it in a three-level
 * picker. The picker and the parsed RegionData are kept on the instance, so later getRegion calls
 * show the same picker without another request. A confirmed choice stores its three indexes and
 * passes the matching beans to the listener.
 */
package com.weltedex.shop.manager;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.weltedex.shop.bean.RegionData;
import com.weltedex.shop.db.RegionBean;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;

import java.util.ArrayList;
import java.util.List;

public class RegionManager {


    Activity activity;
    RegionData region;
    OptionsPickerView pvOptions;
    /**
     * -1 means no selection yet. These indexes are written when the user confirms.
     */
    int options1 = -1;
    int options2 = -1;
    int options3 = -1;
    OnRegionChangeListener regionChangeListener;


    public RegionManager(Activity activity) {
        this.activity = activity;
    }

    public void getRegion() {
        // A built picker means the data is already loaded. Until then, each call sends a new
        // request.
        if (pvOptions != null) {
            showPickerView();
        } else {
            ApiFacory.getApi().getRegion(new ProgressSubscriber(activity) {
                @Override
                public void next(HttpResult data) {
                    region = initData(data.getData(RegionBean.class));
                    showPickerView();
                }

                @Override
                public void error(int code, String msg, HttpResult data) {
                    super.error(code, msg, data);
                    // On failure the picker is still shown only if region data was loaded earlier.
                    // Otherwise showPickerView returns at its first check.
                    showPickerView();
                }
            });
        }

    }

    /**
     * 显示三级联动
     */
    private void showPickerView() {

        // Missing or empty lists at any level leave pvOptions null, so the next getRegion fetches
        // again.
        if (region == null || region.citys == null || region.countys == null || region.provinces == null ||
                region.citys.size() == 0 || region.countys.size() == 0 || region.provinces.size() == 0) {
            return;
        }

        if (pvOptions == null) {
            //条件选择器
            pvOptions = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    RegionManager.this.options1 = options1;
                    RegionManager.this.options2 = option2;
                    RegionManager.this.options3 = options3;
                    if (regionChangeListener != null) {
                        RegionBean  province = null,city = null,county = null;
                        // The picker supplies three indexes. Each one looks up the next level's
                        // Details list, starting from the province's city list.
                        if(options1 != -1){
                            province = region.provinces.get(options1);
                            city = province.Details.get(option2);
                            county = city.Details.get(options3);
                        }
                        regionChangeListener.onChange(province,city,county);

                    }
                    pvOptions.dismiss();
                }
            })
                    .setTitleText("")
                    .setCancelText("取消")
                    .setSubmitText("确认")
                    .setCancelColor(0xFF999999)
                    .setSubmitColor(0xFF333333)
                    .setTitleBgColor(0xFFFFFFFF)
                    .setBgColor(0xFFF5F5F5)
                    .build();

            // The three lists line up by index: citys[i] is province i's cities and countys[i][j]
            // is the counties of city j in province i.
            pvOptions.setPicker(region.provinces, region.citys, region.countys);

            // A stored selection is restored only while the picker is being built, and only when
            // all three indexes are set.
            if (options1 != -1 && options2 != -1 && options3 != -1) {
                pvOptions.setSelectOptions(options1, options2, options3);
            }
        }

        pvOptions.show();
    }

    /**
     * An empty or null response gives null. Each province adds one entry to all three lists, so
     * the lists keep the same length.
     */
    private RegionData initData(List<RegionBean> regionBeans) {
        if (regionBeans == null || regionBeans.size() <= 0) {
            return null;
        }
        RegionData regionData = new RegionData();
        for (RegionBean province : regionBeans) {
            List<List<RegionBean>> countyList = new ArrayList<>();
            for (RegionBean city : province.Details) {
                List<RegionBean> county = new ArrayList<>();
                for (RegionBean c : city.Details) {
                    county.add(c);
                }
                countyList.add(county);
            }
            regionData.provinces.add(province);
            regionData.citys.add(province.Details);
            regionData.countys.add(countyList);
        }
        return regionData;
    }

    public void setRegionChangeListener(OnRegionChangeListener regionChangeListener) {
        this.regionChangeListener = regionChangeListener;
    }

    public interface OnRegionChangeListener {
        void onChange(RegionBean province, RegionBean city, RegionBean county);
    }
}
