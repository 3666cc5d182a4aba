/*
 * A list adapter that shows one row per product of an order: its image, name and attributes, a red
 * marker when the product has a reply, and a button whose label and colours follow the comment
 * state. The caller passes the rows through setData and the order code through setOrderCode.
 * afterInject builds the inflater and must run before the first getView. Tapping the button opens
 * the follow-up comment screen with the order code and the bean of that row.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.data.OrderProCommentsBean;
import com.weltedex.shop.ui.SecendCommentActivity_;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class MyFirstCommentAdapter extends BaseAdapter {

	/**
	 * Stays null until setData is called; getCount then returns 0, so getView is not asked for any
	 * row.
	 */
	private List<OrderProCommentsBean> list;
	private LayoutInflater mInflater;
	
	@RootContext
	Context context;
	
	private String orderCode;
	
	public void setOrderCode(String orderCode){
		this.orderCode = orderCode;
	}
	
	public void setData(List<OrderProCommentsBean> list){
		this.list = list;
		notifyDataSetChanged();
	}
	
	@AfterInject
    void afterInject(){	//获取一个布局加载器
		mInflater = LayoutInflater.from(context);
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// A new row is inflated only when no recycled view is given. Recycled rows keep what
			// their last bind set, so each view used below is set again on every bind.
			convertView = mInflater.inflate(R.layout.include_myorder_expandeds, null);
		}
		
		final OrderProCommentsBean item = list.get(position);
		
		TextView pdNameTv2 = ViewHolder.get(convertView, R.id.pdNameTv2);
		TextView pdPropertyTv = ViewHolder.get(convertView, R.id.pdPropertyTv);
		NetworkImageView productImgIv = ViewHolder.get(convertView, R.id.productImgIv);
		TextView statusTv2 = ViewHolder.get(convertView, R.id.statusTv2);
		
        if (!StringUtils.isEmpty(item.Image)) {
	        String imgUrl = Utils.getImageUrl(item.Image);
	        Utils.initImageViewFromMemoryByImageUrl(productImgIv, imgUrl, R.drawable.placeholder_weltedex);
        } else {
        	productImgIv.setImageBitmap(MyUtils.readBitMap(context, R.drawable.placeholder_weltedex));
        }
		
		pdNameTv2.setText(item.Name);
		pdPropertyTv.setText(item.GroupAttr);
		
		TextView commitText = ViewHolder.get(convertView, R.id.commitText);
		
		// Status 0 or 1 shows the comment button. Status 4 without an append shows the add-comment
		// button, and status 4 with one shows the grey already-added state. Any other status
		// leaves the text, colour and background from the recycled row.
		if (item.CommentStatus == 0 || item.CommentStatus == 1) {
			commitText.setText(R.string.product_comment);
			commitText.setTextColor(Color.parseColor("#9ACD32")); 
			commitText.setBackgroundResource(R.drawable.btn_rectangle_empty_green);
		} else if (!item.IsAppend && item.CommentStatus == 4) {
			commitText.setText(R.string.add_comment);
			commitText.setTextColor(Color.parseColor("#9ACD32"));
			commitText.setBackgroundResource(R.drawable.btn_rectangle_empty_green);
		} else if (item.IsAppend && item.CommentStatus == 4) {
			commitText.setText(R.string.already_add_comment);
			commitText.setTextColor(Color.parseColor("#A6A6A6"));
			commitText.setBackgroundResource(R.drawable.btn_rectangle_empty_gray);
		} 
		
		if (item.IsReply) {
			statusTv2.setTextColor(Color.parseColor("#CD0000"));
			statusTv2.setText("有回复");
		} else {
			// Only the text is cleared here; the red colour stays, but it has no effect while the
			// text is empty.
			statusTv2.setText("");
		}
		
		commitText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// The listener keeps this row's bean but reads the orderCode field when the tap
				// happens, so a setOrderCode call made after the bind still applies.
				SecendCommentActivity_.intent(context).orderCode(orderCode).orderProComments(item).start();
			}
		});
		
		return convertView;
	}
}
