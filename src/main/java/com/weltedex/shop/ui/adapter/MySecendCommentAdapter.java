/*
 * A list adapter that shows the comment text of each product row and, when the product has a
 * reply, the reply under it. The caller passes the rows through setData. afterInject builds the
 * inflater and must run before the first getView.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.data.OrderProCommentsBean;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class MySecendCommentAdapter extends BaseAdapter {

	private List<OrderProCommentsBean> list;
	private LayoutInflater mInflater;
	
	@RootContext
	Context context;
	
	
	@AfterInject
    void afterInject(){	//获取一个布局加载器
		mInflater = LayoutInflater.from(context);
    }
	
	public void setData(List<OrderProCommentsBean> list){
		this.list = list;
		notifyDataSetChanged();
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
			convertView = mInflater.inflate(R.layout.give_score_item, null);
		}
		
		OrderProCommentsBean item = list.get(position);
		View replyLayout = ViewHolder.get(convertView, R.id.replyLayout);
		
		TextView commentContentTv = ViewHolder.get(convertView, R.id.commentContentTv);
		TextView replyContentTv = ViewHolder.get(convertView, R.id.replyContentTv);
		
		// Status 4 shows the first comment and status 10 shows the appended text. Any other status
		// leaves the text from the recycled row.
		if(item.CommentStatus == 4){
			commentContentTv.setText(item.Comment);
		}else if(item.CommentStatus == 10){
			commentContentTv.setText(item.AppendContent);
		}
		
		// The reply block is shown or hidden on every bind, so a recycled row does not keep the
		// previous row's reply.
		if (item.IsReply) {
			replyLayout.setVisibility(View.VISIBLE);
			replyContentTv.setText(item.ReplayContents);
		} else {
			replyLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
