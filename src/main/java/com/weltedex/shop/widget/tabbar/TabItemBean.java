/*
 * Holds the data for one tab: its page fragment, its label, and the local, remote and animated
 * icon sources read by TabItemAdapter.
 */
package com.weltedex.shop.widget.tabbar;

import androidx.fragment.app.Fragment;

public class TabItemBean {

    public Fragment fragment;

    public String name;

    public int icon;
    public int whiteIcon;

    public String fileName;
    //Lottie 底图
    public String imageAssetsFolder;

    public String centerIcon;
    public String centerSelectIcon;
}
