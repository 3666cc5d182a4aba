/*
 * Keeps three levels of RegionBean lists, each nested one level deeper than the last. The
 * constructor creates all three empty, so callers can add to them without null checks.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.db.RegionBean;

import java.util.ArrayList;
import java.util.List;

public class RegionData {
    public List<RegionBean> provinces;
    public List<List<RegionBean>> citys;
    public List<List<List<RegionBean>>> countys;

    public RegionData() {
        provinces = new ArrayList<>();
        citys = new ArrayList<>();
        countys = new ArrayList<>();
    }
}
