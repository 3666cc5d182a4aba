/*
 * Lists product specifications as "Name:value" rows. Each "$" in a value becomes a line break, and
 * a divider is drawn under every row except the last. setData replaces the whole list and redraws.
 */
package com.weltedex.shop.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ProductSpecifications;
import com.weltedex.shop.bean.ViewHolder;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ProductParaListAdapter extends BaseAdapter {
	@RootContext
	Context context;
	
	private ArrayList<ProductSpecifications> Specifications;
	
	private LayoutInflater mInflater;
	
	@AfterInject
	void afterInject() {
		mInflater = LayoutInflater.from(context);
		
	}
	
	public void setData(ArrayList<ProductSpecifications> Specifications) {
		this.Specifications = Specifications;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return Specifications == null ? 0 : Specifications.size();
	}

	@Override
	public Object getItem(int position) {
		return Specifications == null ? null : Specifications.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_para_list, null);
		}
		final ProductSpecifications item = Specifications.get(position);
		final TextView content = ViewHolder.get(convertView, R.id.content);
		final View line = ViewHolder.get(convertView, R.id.line);
		
		// "$" separates lines in the value
		String value = item.Value;
		// One trailing "$" is removed before the rest become newlines. So "A$B$" becomes "A$B" and
		// then shows as "A" and "B" on two lines, while "A$$" keeps one "$" and ends with an empty
		// line.
		if(value.endsWith("$")){
			value = value.substring(0, value.lastIndexOf("$"));
		}
		value = value.replace("$", "\n");
		
		content.setText(item.Name+":"+value);
		
		// The last row has no divider below it. Recycled rows need the VISIBLE branch to restore
		// the divider.
		if (position == (Specifications.size() - 1)) {
			line.setVisibility(View.GONE);
		} else {
			line.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
}
