/*
 * FragmentPagerAdapter over a list of fragments with optional tab titles; both can be replaced
 * later, and each setter calls notifyDataSetChanged.
 */
package com.weltedex.shop.library.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {
    List<Fragment> data;
    String titles[];

    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> mTabFragments) {
        super(fm);
        this.data = mTabFragments;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> mTabFragments, String[] titles) {
        super(fm);
        this.data = mTabFragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        return data != null ? data.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be missing or shorter than the page list; such positions get a null title,
        // e.g. three pages with two titles leave page 2 untitled.
        return titles != null && position < titles.length ? titles[position] : null;
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }

    public void setFramentData(List<Fragment> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    public void setTitleData(String[] list) {
        this.titles = list;
        notifyDataSetChanged();
    }
}
