/*
 * Shows product reviews as list rows, at most ten of them however many are supplied. Each row
 * joins the reviewer's city and name, level and purchase count, review text, and date with target,
 * and reveals an appended-review block only when appended text exists.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ProductComment;

import external.utils.StringUtils;

import java.util.List;

public class CommentAdapter extends BaseSimpleAdapter<ProductComment> {

    public CommentAdapter(List<ProductComment> list, Context ctx) {
        super(list, ctx);
    }

    /**
     * Caps the row count at ten. A list of 25 gives 10, a list of 3 gives 3, and a null list gives
     * 0, so only the first ten entries are ever bound.
     */
    @Override
    public int getCount() {
        int size = 0;
        if (list != null) {
        	if(list.size() < 10){
        		size = list.size();
        	}else{
        		size = 10;
        	}
        }
        return size;
    }
    
    @Override
    public int getItemResource() {
        return R.layout.item_comment;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        ProductComment pc = list.get(position);
        
        TextView pT = (TextView)holder.getView(R.id.phone);
        TextView uT = (TextView)holder.getView(R.id.userInfo);
        TextView cT = (TextView)holder.getView(R.id.commentContent);
        TextView dT = (TextView)holder.getView(R.id.dateAndProductName);
        
        pT.setText(pc.CustomerCity +pc.CustomerName);
        uT.setText(pc.CustomerLevelName +"  累计购物："+pc.BuyCount);
        cT.setText(pc.Content);
        dT.setText(pc.CreatedAt +" "+ pc.Target);
        //追加的评论
        TextView aT = (TextView)holder.getView(R.id.addTime);
        TextView aaT = (TextView)holder.getView(R.id.addcomment);
        TextView AT = (TextView)holder.getView(R.id.addcommentContent);
        View ifaddcomment = holder.getView(R.id.ifaddcomment);
        // Empty or missing appended text hides the whole block, so a recycled row does not keep
        // the appended content of an earlier review.
        if(!StringUtils.isEmpty(pc.AppendContent)){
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
