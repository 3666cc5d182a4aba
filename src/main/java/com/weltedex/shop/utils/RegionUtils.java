/*
 * Shows a province, city and area picker with three wheels, built from a nested Regions tree, and
 * tracks the user's choice. showCityDialog seeds the selection with the first area of the first
 * city of the first province. Each wheel's change listener rebuilds the wheels below it and
 * updates the stored names and region id. The positive button posts this object on the event bus,
 * so subscribers can read the choice through the getters, and saves the region id under
 * LAST_REGION_ID.
 */
package com.weltedex.shop.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.Regions;
import com.weltedex.shop.ui.adapter.RegionAdapter;

import external.base.BaseBusiness;
import external.event.MyEvent;
import external.eventbus.EventBus;
import external.utils.MyUtils;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

import org.androidannotations.annotations.EBean;

@EBean
public class RegionUtils extends BaseBusiness {

    /**
     * Region id of the chosen area; the three text fields hold the chosen name at each level.
     */
    private int selectRegion;
    private String provinceText;
    private String cityText;
    private String countryText;

    public String getProvinceText() {
        return provinceText;
    }

    public String getCityText() {
        return cityText;
    }

    public String getCountryText() {
        return countryText;
    }

    public int getSelectRegion() {
        return selectRegion;
    }

    /**
     * Requires a non-empty list whose first province has a first city with at least one area,
     * since the seed reads index 0 at each level. An empty level throws IndexOutOfBoundsException.
     * Each call overwrites the previous selection.
     */
    public void showCityDialog(ArrayList<Regions> list) {
        AlertDialog dialog = new AlertDialog.Builder(rootContext)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_CHOSE_ADDRESS;
                        // The event carries this object itself, so receivers read the current
                        // selection through the getters.
                        evt.setObject(RegionUtils.this);
                        EventBus.getDefault().post(evt);
                        MyUtils.savePara(rootContext, "LAST_REGION_ID", String.valueOf(selectRegion));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.setTitle("区域选择");
        final View view = LayoutInflater.from(rootContext).inflate(R.layout.region_layout, null);
        WheelView ps = (WheelView) view.findViewById(R.id.province);
        WheelView cs = (WheelView) view.findViewById(R.id.city);
        WheelView as = (WheelView) view.findViewById(R.id.area);

        selectRegion = list.get(0).Details.get(0).Details.get(0).RegionId;
        provinceText = list.get(0).Name;
        cityText = list.get(0).Details.get(0).Name;
        countryText = list.get(0).Details.get(0).Details.get(0).Name;

        // Each lower wheel starts with the children of the first entry above it, matching the
        // seeded selection.
        initWheelView(ps, list, view);
        initWheelView(cs, list.get(0).Details, view);
        initWheelView(as, list.get(0).Details.get(0).Details, view);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(view);
        // The dialog is shown only when rootContext is not restricted. The selection fields are
        // seeded either way.
        if(!rootContext.isRestricted()) {
            dialog.show();
        }
    }

    /**
     * Fills a region wheel and keeps the lower-level wheels and the selection in sync with it.
     */
    private void initWheelView(WheelView wv,ArrayList<Regions> list,final View view) {
        wv.setCyclic(false);

        RegionAdapter adapter = new RegionAdapter(rootContext, list);

        wv.setViewAdapter(adapter);
        wv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The wheels are looked up again from view on each change and told apart by id, so
                // one listener class serves all three levels.
                int id = wheel.getId();
                WheelView ps = (WheelView) view.findViewById(R.id.province);
                WheelView cs = (WheelView) view.findViewById(R.id.city);
                WheelView as = (WheelView) view.findViewById(R.id.area);
                RegionAdapter pa = (RegionAdapter) ps.getViewAdapter();
                RegionAdapter ca = (RegionAdapter) cs.getViewAdapter();
                RegionAdapter ra = (RegionAdapter) as.getViewAdapter();
                // Changing province rebuilds the city wheel from that province and the area wheel
                // from its first city, and resets both to index 0. A province with no cities, or a
                // first city with no areas, throws here.
                if(id == R.id.province){
                    RegionAdapter adapter = new RegionAdapter(rootContext, pa.getData().get(newValue).Details);
                    cs.setViewAdapter(adapter);
                    cs.setCurrentItem(0);

                    RegionAdapter adapter2 = new RegionAdapter(rootContext, adapter.getData().get(0).Details);
                    as.setViewAdapter(adapter2);
                    as.setCurrentItem(0);
                    provinceText = pa.getData().get(newValue).Name;
                    cityText = adapter.getData().get(0).Name;
                    countryText = adapter2.getData().get(0).Name;
                    selectRegion = adapter2.getData().get(0).RegionId;
                } else if(id == R.id.city){
                    RegionAdapter adapter = new RegionAdapter(rootContext, ca.getData().get(newValue).Details);
                    as.setViewAdapter(adapter);
                    as.setCurrentItem(0);
                    cityText = ca.getData().get(newValue).Name;
                    countryText = adapter.getData().get(0).Name;
                    selectRegion = adapter.getData().get(0).RegionId;
                } else {
                    countryText = ra.getData().get(newValue).Name;
                    selectRegion =  ra.getData().get(newValue).RegionId;
                }
            }
        });
        wv.setCurrentItem(0);
    }



}
