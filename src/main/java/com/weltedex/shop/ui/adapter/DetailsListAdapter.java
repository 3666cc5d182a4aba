/*
 * Lists the products of an order, each row showing a thumbnail, name, attributes, unit price and
 * quantity. The owner supplies data through setData or replace and may register a
 * CallBackDetailItem. A row with a positive ReturnProId shows a return action that reports that id
 * and its amount to the callback. Tapping the product area opens the product page for ItemInfoId.
 * The inflater is created in afterInject once the context is injected, so getView depends on that
 * step having run.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.data.DetailsBean;
import com.weltedex.shop.ui.ProductInfoActivity_;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.utils.MyUtils;
import external.views.NetworkImageView;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class DetailsListAdapter extends BaseAdapter {
	
	@RootContext
	Context context;
	
	private List<DetailsBean> list;
	
	private LayoutInflater mInflater;

	/**
	 * Optional; when it is null, taps on the return action do nothing.
	 */
	public CallBackDetailItem callBack;
	
	public int fPosition = 0;
	public void setfPosition(int position){
		this.fPosition = position;
	}
	
	@AfterInject
	void afterInject() {
		mInflater = LayoutInflater.from(context);
	}
	
	/** 适配器一般提供给ListView或GridView显示数据，
	 * 如果数据有刷新的需求，在设置完数据之后，adapter需要调用 {@code notifyDataSetChanged()}方法 */
	public void setData(List<DetailsBean> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Unlike setData, this clears the old list object in place before adopting the new one, so a
	 * caller still holding the old list sees it empty.
	 */
	public void replace(List<DetailsBean> list) {
		if (this.list != null && this.list.size() > 0) {
			this.list.clear();
		}
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, which keeps getView from running, since getView reads the
		// list without a null check.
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
			convertView = mInflater.inflate(
					R.layout.item_order_details, null);
		}
		final DetailsBean item = list.get(position);
		
		NetworkImageView productImgIv = ViewHolder.get(convertView, R.id.productImgIv);
        productImgIv.setScaleType(ImageView.ScaleType.FIT_XY);
        
        TextView tvCallBack = ViewHolder.get(convertView, R.id.tvCallBack);
        
        RelativeLayout rlGotoProduct = ViewHolder.get(convertView, R.id.rlGotoProduct);
		TextView productNameTv = ViewHolder.get(convertView, R.id.productNameTv);
		TextView productPropertyTv = ViewHolder.get(convertView,
				R.id.productPropertyTv);
		TextView productPriceTv = ViewHolder.get(convertView,
				R.id.productPriceTv);
		TextView productNumTv = ViewHolder.get(convertView, R.id.productNumTv);


        //设置图片为空背景
        if (TextUtils.isEmpty(item.ImageUrl)) {
            productImgIv.setImageBitmap(MyUtils.readBitMap(context, R.drawable.placeholder_weltedex));
        } else {
            // Replaces the '.jpg' suffix with a 150x150 sized variant before getImageUrl processes
            // the URL, so 'a.jpg' becomes 'a_d150x150.jpg'. An empty URL shows the placeholder
            // instead.
            Utils.initImageViewFromMemoryByImageUrl(productImgIv, Utils.getImageUrl(item.ImageUrl.replace(".jpg", "_d150x150.jpg")), R.drawable.placeholder_weltedex);
        }


		productNameTv.setText(item.Name);
		productPropertyTv.setText(item.GroupAttr);
		productPriceTv.setText("￥"+MyUtils.floatToString(item.UnitPrice));
		productNumTv.setText("x"+item.Quantity);
		// Visibility is set on both branches, so a recycled row never keeps a return action from
		// an earlier item.
		if(item.ReturnProId > 0){
			tvCallBack.setVisibility(View.VISIBLE);
			tvCallBack.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					NBSEventTrace.onClickEvent(view);
					if(callBack != null){
						callBack.callBack(item.ReturnProId, item.ReturnAmount);
					}
				}
			});
		}else{
			tvCallBack.setVisibility(View.GONE);
		}
		// A new listener is attached on every bind so that the tap targets the item now at this
		// position.
		rlGotoProduct.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				NBSEventTrace.onClickEvent(view);
				ProductInfoActivity_.intent(context).productID(item.ItemInfoId).start();
			}
		});
		return convertView;
	}


	public void setCallBack(CallBackDetailItem callBack) {
		this.callBack = callBack;
	}
	

	public interface CallBackDetailItem
	{
		void callBack(int proId,String amount);
	}
}
