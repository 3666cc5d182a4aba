/*
 * Reuses the parent's data, inflater and selectedItem but draws the selection differently. The row
 * at selectedItem shows the ico_checkbx_on check mark, every other row hides it, and no selected
 * state is set on the views.
 */
package com.weltedex.shop.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;

import org.androidannotations.annotations.EBean;

/**
 * First-level category names in the item list's filter popup, marked like the child rows of
 * CategoryChildPopAdapter beside them.
 */
@EBean
public class CategoryNamesPopAdapter extends CategoryNamesAdapter {
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = mInflater.inflate(R.layout.item_categorychild_pop, null);
		TextView childName = ViewHolder.get(view, R.id.childName);
		ImageView isSelect = ViewHolder.get(view, R.id.isSelect);
		childName.setText(list.get(position).Name);
		if (selectedItem == position) {
			isSelect.setVisibility(View.VISIBLE);
			isSelect.setImageResource(R.drawable.ico_checkbx_on);
		} else {
			// Hidden explicitly because a recycled row may still show the mark.
			isSelect.setVisibility(View.GONE);
		}
		return view;
	}
}
