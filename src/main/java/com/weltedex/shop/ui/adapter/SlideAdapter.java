/*
 * Feeds a list of delivery addresses into a list view, wrapping each inflated row in a SlideView
 * so it can be slid to reveal delete controls. getView reuses rows through a ViewHolder kept in
 * the SlideView's tag, binds the item, and re-registers click listeners that report the row
 * position to the CallBackSlide given to setCallBack. The isFinishStatus flag, shared by every
 * row, decides whether the delete icon and selection image are shown, and changing it through
 * setIsFinishStatus redraws all rows. The SlideView whose delete icon was tapped last is kept for
 * callers through getmLastFocusedItemView.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CustomerDeliveryBeanView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.views.SlideView;

import java.util.ArrayList;

/**
 * @类 名： SlideAdapter.java
 * @类功能描述：关于收货地址的适配器
 */
public class SlideAdapter extends BaseAdapter {
	/**
	 * True hides the delete icon and selection image on every row; getView reads it, so change it
	 * through setIsFinishStatus to get a redraw.
	 */
	public boolean isFinishStatus = true;
	/**
	 * May stay null; both click listeners check it before calling.
	 */
	public CallBackSlide callBack;
	private Context context;
	public ArrayList<CustomerDeliveryBeanView> list;
	private SlideView mLastFocusedItemView;

	public SlideAdapter(Context context,
			ArrayList<CustomerDeliveryBeanView> list) {
		this.context = context;
		this.list = list;
	}

	public void setIsFinishStatus(boolean isFinishStatus) {
		this.isFinishStatus = isFinishStatus;
		notifyDataSetChanged();
	}

	public void setCallBack(CallBackSlide callBack) {
		this.callBack = callBack;
	}

	/**
	 * Stores the caller's list reference itself, so later edits to that list show up after the
	 * next notifyDataSetChanged.
	 */
	public void setList(ArrayList<CustomerDeliveryBeanView> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public ArrayList<CustomerDeliveryBeanView> getList() {
		return list;
	}

	/**
	 * @方法名称：getCount
	 * @方法功能描述：获取的地址的个数
	 */
	@Override
	public int getCount() {
		// A null list counts as empty; getView has no null check of its own and relies on being
		// asked only for positions below this count.
		return list != null ? list.size() : 0;
	}

	/**
	 * @方法名称：getItem
	 * @方法功能描述：获取指定地址的详细信息的对象
	 */
	@Override
	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	/**
	 * @方法名称：getItemId
	 * @方法功能描述：每一个地址的ID
	 */
	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift whenever rows are added or removed above.
		return position;
	}

	/**
	 * @方法名称：getView
	 * @方法功能描述：地址管理界面，地址列表
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SlideView slideView = (SlideView) convertView;
		final ViewHolder holder;
		if (slideView == null) {
			// Inflated with no parent, so the layout root's own layout_ attributes are not
			// applied; the row is then hosted inside a new SlideView.
			View itemView = LayoutInflater.from(context).inflate(
					R.layout.item_slide_add_manage, null);

			slideView = new SlideView(context);
			slideView.setContentView(itemView);

			holder = new ViewHolder(slideView);
			slideView.setTag(holder);
		} else {
			holder = (ViewHolder) slideView.getTag();
		}
		final CustomerDeliveryBeanView item = list.get(position);
		// A recycled SlideView is handed to the new item, and shrink is called on every bind so
		// the row starts from one state whatever the previous item left.
		item.slideView = slideView;
		item.slideView.shrink();

		String addressStr = item.Province + item.City + item.County
				+ item.Street;

		holder.siginNameTv.setText("收货人:" + item.Consignee);
		holder.siginMobileTv.setText(item.CellPhone);
		holder.siginAddressTv.setText(addressStr);

		// Listeners are replaced on every bind so a recycled row reports its current position, not
		// the one it first showed.
		final int currentPosition = position;
		holder.deleteHolder.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (callBack != null) {
					callBack.clickDeleteHolder(currentPosition);
				}
			}
		});
		holder.delete.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				item.slideView.openDelete();
				if (callBack != null) {
					callBack.clickDeleteImg(currentPosition);
				}
				// Stored after the callback runs, so a callback that calls getmLastFocusedItemView
				// still sees the row tapped before.
				mLastFocusedItemView = item.slideView;
			}
		});

		if (isFinishStatus) {// 完善界面
			holder.delete.setVisibility(View.GONE);
			holder.addressSelectImg.setVisibility(View.GONE);
		} else {// 管理界面
			holder.delete.setVisibility(View.VISIBLE);
			holder.addressSelectImg.setVisibility(View.VISIBLE);
		}

		return slideView;
	}

	public SlideView getmLastFocusedItemView() {
		return mLastFocusedItemView;
	}

	/**
	 * @类 名： ViewHolder
	 * @类功能描述：地址项的控件，例如：收货人姓名、收货人手机号、收货人的详细地址、删除
	 */
	private static class ViewHolder {
		TextView siginNameTv;
		TextView siginMobileTv;
		TextView siginAddressTv;
		ImageView delete;
		ImageView addressSelectImg;
		ViewGroup deleteHolder;
		View item_slide;

		public ViewHolder(View v) {
			siginNameTv = (TextView) v.findViewById(R.id.siginNameTv);
			siginMobileTv = (TextView) v.findViewById(R.id.siginMobileTv);
			siginAddressTv = (TextView) v.findViewById(R.id.siginAddressTv);
			delete = (ImageView) v.findViewById(R.id.deleteImg);
			addressSelectImg = (ImageView) v
					.findViewById(R.id.addressSelectImg);
			deleteHolder = (ViewGroup) v.findViewById(R.id.holder);

			item_slide = v.findViewById(R.id.item_slide);
		}
	}

	public interface CallBackSlide {
		void clickDeleteHolder(int position); // 删除地址

		void clickDeleteImg(int position);

		void clickDeteImg(SlideView mLastSlideViewWithStatusOn);
	}

}
