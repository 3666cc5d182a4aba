/*
 * Shows product comments as list rows. Each row has the customer's city and name, level and
 * purchase count, the comment text, its date and target, and an optional appended comment.
 * Comments arrive in pages through addData, which grows one backing list that getView reads by
 * position.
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
import com.weltedex.shop.bean.ProductComment;
import com.weltedex.shop.bean.ViewHolder;

import external.utils.StringUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ProductCommenListAdapter extends BaseAdapter {
	@RootContext
	Context context;
	
	private ArrayList<ProductComment> list;
	
	private LayoutInflater mInflater;
	
	@AfterInject
	void afterInject() {
		mInflater = LayoutInflater.from(context);
		
	}
	
	/**
	 * The first non-null page becomes the backing list itself, so later pages are appended into
	 * that same caller-supplied list object. A null page is ignored with no redraw, while an empty
	 * later page still triggers one.
	 */
	public void addData(final ArrayList<ProductComment> list) {
		if(list != null){
			if(this.list == null){
				this.list = list;
			}else if (list.size() > 0) {
				this.list.addAll(list);
			}
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_comment_list, null);
		}
		final ProductComment pc = list.get(position);
		final TextView pT = ViewHolder.get(convertView, R.id.phone);
		final TextView uT = ViewHolder.get(convertView, R.id.userInfo);
		final TextView cT = ViewHolder.get(convertView, R.id.commentContent);
		final TextView dT = ViewHolder.get(convertView, R.id.dateAndProductName);
		
		// City and name are joined with no separator between them.
		pT.setText(pc.CustomerCity+pc.CustomerName);
		uT.setText(pc.CustomerLevelName+"  累计购物："+pc.BuyCount);
		cT.setText(pc.Content);
		dT.setText(pc.CreatedAt+" "+pc.Target);
		
		final View ifaddcomment = ViewHolder.get(convertView, R.id.ifaddcomment);
		final TextView aT = ViewHolder.get(convertView, R.id.addTime);
		final TextView aaT = ViewHolder.get(convertView, R.id.addcomment);
		final TextView AT = ViewHolder.get(convertView, R.id.addcommentContent);
		
		if(!StringUtils.isEmpty(pc.AppendContent)){
			// The appended block is shown only when AppendContent is non-empty. The else branch
			// hides it again so a recycled row does not keep an earlier comment's appended text.
			ifaddcomment.setVisibility(View.VISIBLE);
			aaT.setVisibility(View.VISIBLE);
			aT.setText(pc.AppendDate);
			AT.setText(pc.AppendContent);
		}else{
			ifaddcomment.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
