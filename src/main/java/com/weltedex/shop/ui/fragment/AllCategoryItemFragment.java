package com.weltedex.shop.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weltedex.shop.bean.response.ParentCategory;
import com.weltedex.shop.ui.adapter.CategoryFixedTitleAdapter;

import external.base.BaseFragment;

import java.util.ArrayList;

/**
 * The children of the category passed as argument "Category", drawn as one table by
 * CategoryFixedTitleAdapter; a tapped child posts EVENT_CATEGORY_TWO_LEVEL as on the other
 * category screens.
 */
public class AllCategoryItemFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setDivider(null);
        ParentCategory category = (ParentCategory) getArguments().getSerializable("Category");
        ArrayList<ParentCategory> data = new ArrayList<ParentCategory>();
        data.add(category);
        CategoryFixedTitleAdapter adapter = new CategoryFixedTitleAdapter(getActivity());
        adapter.setData(data);
        listView.setAdapter(adapter);
        return listView;
    }
}
