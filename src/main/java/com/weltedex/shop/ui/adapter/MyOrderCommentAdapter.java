/*
 * An accordion list adapter for rating the products of an order. Only the row at selectedPos is
 * expanded; every other row shows a collapsed header. An expanded row with status 1 shows a form:
 * three checkboxes set the shared selectScore, and the submit button posts an event on EventBus
 * that carries the score, text, item id and order code. When changeItemData is called, it writes
 * the submitted values into the selected bean and moves the expansion to the next row. A tap on a
 * header expands that row and posts a click event.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.data.OrderProCommentsBean;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.event.MyEvent.CommonEvent;
import external.eventbus.EventBus;
import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;
import external.views.ToastMaster;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class MyOrderCommentAdapter extends BaseAdapter {

	private List<OrderProCommentsBean> list;
	private LayoutInflater mInflater;

	@RootContext
	Context context;

	private String orderCode;
	/**
	 * Shared by all rows. 0 means no choice has been made. The checkboxes set it to 10, 6 or 2,
	 * and changeItemData puts it back to 0.
	 */
	private int selectScore;
	/**
	 * Index of the expanded row. It starts at 0, so the first row opens expanded. It is -1 after
	 * closeAllExpandView, and since -1 matches no position, every row is then collapsed.
	 */
	private int selectedPos = 0;
	/**
	 * Holds the default text, which each submit replaces with the typed text; changeItemData puts
	 * the default back.
	 */
	private String commitStr = new String("对商品非常满意");
	
	@AfterInject
	void afterInject() { // 获取一个布局加载器
		mInflater = LayoutInflater.from(context);
		// Because of this reset, a rebind expands the first row again.
		selectedPos = 0;
	}

	public void setData(List<OrderProCommentsBean> list) {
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
			convertView = mInflater.inflate(R.layout.item_order_comment, null);
		}

		final OrderProCommentsBean item = list.get(position);

		View headerView = ViewHolder.get(convertView, R.id.headerView);
		View contentView = ViewHolder.get(convertView, R.id.contentView);

		TextView pdNameTv1 = ViewHolder.get(convertView, R.id.pdNameTv1); // 收起状态
		TextView pdNameTv2 = ViewHolder.get(convertView, R.id.pdNameTv2); // 已评论展开状态
		TextView statusTv1 = ViewHolder.get(convertView, R.id.statusTv1); // 收起状态
		TextView statusTv2 = ViewHolder.get(convertView, R.id.statusTv2); // 已评论展开状态

		NetworkImageView productImgIv = ViewHolder.get(convertView, R.id.productImgIv);

		productImgIv.setScaleType(ScaleType.FIT_XY);
		TextView pdPropertyTv = ViewHolder.get(convertView, R.id.pdPropertyTv); // 已评论展开状态

		TextView wuLiuScoreTv = ViewHolder.get(convertView, R.id.wuLiuScoreTv); // 已评论展开状态
		View commentLayout = ViewHolder.get(convertView, R.id.hasCommitLayout);
		View replyLayout = ViewHolder.get(convertView, R.id.replyLayout);
		TextView commentContentTv = ViewHolder.get(convertView, R.id.commentContentTv); // 已评论展开状态
		TextView replyContentTv = ViewHolder.get(convertView, R.id.replyContentTv); // 已评论展开状态

		View commitLayout = ViewHolder.get(convertView, R.id.commitLayout);
		final ImageView select_manyi_iv = ViewHolder.get(commitLayout, R.id.select_manyi_iv);
		final ImageView select_yiban_iv = ViewHolder.get(commitLayout, R.id.select_yiban_iv);
		final ImageView select_buman_iv = ViewHolder.get(commitLayout, R.id.select_buman_iv);
		final EditText commitEt = ViewHolder.get(commitLayout, R.id.commitEt);
		Button commitBtn = ViewHolder.get(commitLayout, R.id.commitBtn);

		// selectScore is one field for the whole adapter, not one per row. A bind sets it to 10
		// only while it is 0, that is at the start and after a submit.
		if (selectScore == 0) {
			selectScore = 10;
		}

		// The checkbox images change only inside these handlers. A bind does not set them from
		// selectScore, so a recycled row shows whichever image it last had.
		select_manyi_iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				selectScore = 10;
				select_manyi_iv.setImageResource(R.drawable.ic_checkbx_on);
				select_yiban_iv.setImageResource(R.drawable.ic_checkbx_off);
				select_buman_iv.setImageResource(R.drawable.ic_checkbx_off);

			}
		});

		select_yiban_iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				selectScore = 6;
				select_manyi_iv.setImageResource(R.drawable.ic_checkbx_off);
				select_yiban_iv.setImageResource(R.drawable.ic_checkbx_on);
				select_buman_iv.setImageResource(R.drawable.ic_checkbx_off);
			}
		});

		select_buman_iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				selectScore = 2;
				select_manyi_iv.setImageResource(R.drawable.ic_checkbx_off);
				select_yiban_iv.setImageResource(R.drawable.ic_checkbx_off);
				select_buman_iv.setImageResource(R.drawable.ic_checkbx_on);
			}
		});

		commitBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				String commitContent = commitEt.getText().toString().trim();
				// Text that is empty after trimming stops here with a toast. Any text that passes
				// replaces commitStr, so this handler never posts the default text.
				if (TextUtils.isEmpty(commitContent)) {
					ToastMaster.makeText(context, "请填写评论、打分", 0);
				} else {
					
					if(!TextUtils.isEmpty(commitContent)){
						commitStr = commitContent;
					}
					
					// Because every bind sets a zero score to 10, selectScore is 0 here only if
					// changeItemData ran and no bind came after it.
					if (selectScore == 0) {
						ToastMaster.makeText(context, "请给产品打给分", 0);
					} else {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("Score", selectScore);
						map.put("Content", commitStr);
						map.put("ItemInfoId", item.ItemInfoId);
						map.put("OrderCode", orderCode);

						// The same static event object is posted on every submit, and each time
						// its payload is replaced by the new map.
						CommonEvent evt = CommonEvent.EVENT_POST_COMMIT_CONTENT;
						evt.setObject(map);
						EventBus.getDefault().post(evt);
					}
				}
			} 
		});

		pdNameTv1.setText(item.Name);
		pdNameTv2.setText(item.Name);

        if (!StringUtils.isEmpty(item.Image)) {
	        String imgUrl = Utils.getImageUrl(item.Image);
	        Utils.initImageViewFromMemoryByImageUrl(productImgIv, imgUrl, R.drawable.placeholder_weltedex);
        } else {
        	productImgIv.setImageBitmap(MyUtils.readBitMap(context, R.drawable.placeholder_weltedex));
        }

		pdPropertyTv.setText(item.GroupAttr);

		// These are the same three values the checkboxes give. Any other score leaves the label
		// from the recycled row.
		if (item.ItemScore == 10) {
			wuLiuScoreTv.setText("满意");
		} else if (item.ItemScore == 6) {
			wuLiuScoreTv.setText("一般");
		} else if (item.ItemScore == 2) {
			wuLiuScoreTv.setText("不满意");
		}

		commentContentTv.setText(item.Comment);

		if (item.IsReply) {
			replyLayout.setVisibility(View.VISIBLE);
			replyContentTv.setText(item.ReplayContents);
		} else {
			replyLayout.setVisibility(View.GONE);
		}

		headerView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Expands only the tapped row and collapses the one that was open. The refresh
				// rebinds every row with the new selectedPos.
				selectedPos = position;
				notifyDataSetChanged();
				EventBus.getDefault().post(CommonEvent.EVENT_CLICK_ITEM);
			}

		});

		// With a listener registered the content area is clickable, so taps on it are handled here
		// and nothing else happens.
		contentView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
			}
		});

		// Expanded row: status 4 shows the saved comment and status 1 shows the form. Any other
		// status leaves both layouts as the recycled row had them.
		if (selectedPos == position) { // 选中状态展开
			headerView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			if (item.CommentStatus == 4) { // 有评论
				commentLayout.setVisibility(View.VISIBLE);
				commitLayout.setVisibility(View.GONE);
				if (item.IsReply) {
					statusTv1.setTextColor(Color.parseColor("#CD0000"));
					statusTv2.setTextColor(Color.parseColor("#CD0000"));
					statusTv1.setText("有回复");
					statusTv2.setText("有回复");
				} else {
					statusTv1.setTextColor(Color.parseColor("#89be48"));
					statusTv2.setTextColor(Color.parseColor("#89be48"));
					statusTv1.setText("已评论");
					statusTv2.setText("已评论");
				}

			} else if (item.CommentStatus == 1) {// 无评论
				commentLayout.setVisibility(View.GONE);
				commitLayout.setVisibility(View.VISIBLE);
				statusTv1.setText("");
				statusTv2.setText("");
			}
		} else {
			if (item.CommentStatus == 1) {// 无评论
				statusTv1.setText("");
				statusTv2.setText("");
			} else if (item.CommentStatus == 4) {// 有评论
				statusTv1.setTextColor(Color.parseColor(item.IsReply ? "#CD0000" : "#89be48"));
				statusTv2.setTextColor(Color.parseColor(item.IsReply ? "#CD0000" : "#89be48"));
				statusTv1.setText(item.IsReply ? "有回复" : "已评论");
				statusTv2.setText(item.IsReply ? "有回复" : "已评论");
			}

			headerView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
		}

		return convertView;
	}

	public void closeAllExpandView() {
		selectedPos = -1;
		notifyDataSetChanged();
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void changeItemData() {
		// selectedPos must be a valid index, so after closeAllExpandView (-1) this call throws.
		// Example: with 5 rows and selectedPos 2, row 2 becomes status 4 with the stored text and
		// score, and row 3 expands. On the last row selectedPos becomes 5, so no row is expanded.
		list.get(selectedPos).CommentStatus = 4;
		list.get(selectedPos).Comment = commitStr;
		list.get(selectedPos).ItemScore = selectScore;
		selectedPos++;
		commitStr = "对商品非常满意";
		selectScore = 0;
		notifyDataSetChanged();
	}
}
