/*
 * Binds each filter group row: a header with the group name and, below it, one wrapped chip per
 * filter item, with the chips rebuilt on every bind. Taps change the selection flags on the group
 * and item models directly, then call refresh, which rebinds all rows from those flags. A group is
 * either in its "all" state (group selected, no item selected) or has a subset of its items
 * selected. setAll moves a group into the "all" state, and a chip tap moves it into a subset
 * unless every item would end up selected. resetAll applies setAll to every group.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.FilterGroup;
import com.weltedex.shop.bean.data.FilterItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.utils.StringUtils;

import java.util.List;

import me.xiaopan.android.widget.LinearLineWrapLayout;

public class FilterAdapter extends BaseSimpleAdapter<FilterGroup> {
	public FilterAdapter(List<FilterGroup> list, Context ctx) {
		super(list, ctx);
	}
	
	@Override
	public int getItemResource() {
		return R.layout.item_filter;
	}
	
	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		// With a null list or a null group, the row is returned without being bound.
		if(list!=null) {
			final FilterGroup filterGroup = list.get(position);
			if (filterGroup!=null){
				RelativeLayout item = holder.getView(R.id.item);
				TextView itemName = holder.getView(R.id.itemName);
				TextView itemStateName = holder.getView(R.id.itemState);
				ImageView itemImageSelected = holder.getView(R.id.imgSelected);
				LinearLineWrapLayout filterItem = holder.getView(R.id.filterItem);
				
				
				if (!StringUtils.isEmpty(filterGroup.getGroupName())) {
					itemName.setText(filterGroup.getGroupName());
					Paint tp =itemName.getPaint();
					float width = tp.measureText(filterGroup.getGroupName());
					ViewGroup.LayoutParams layout = item.getLayoutParams();
					// The header is sized to the measured text plus 80 pixels, so a name 120 px
					// wide gives a 200 px row.
					int w=(int) (width + 80);
					layout.width = w;
				} else {
					itemName.setText("");
				}
				
				item.setSelected(filterGroup.isSelected());
				itemName.setSelected(filterGroup.isSelected());
				itemStateName.setVisibility(View.GONE);
				itemImageSelected.setVisibility(filterGroup.isSelected() ? View.VISIBLE : View.GONE);
				
				final List<FilterItem> filterItems = filterGroup.getFilterItem();

				// Chips are added on every bind, so the old ones must be removed first or they
				// would pile up on a reused row.
				filterItem.removeAllViews();
				if(filterItems != null) {
					 LayoutInflater layoutInflater = LayoutInflater.from(ctx);  
					 
					for (final FilterItem item1 : filterItems) {
						
						// Inflating against the wrap layout without attaching gives the chip
						// layout params, which the width code below writes to; addView attaches it
						// afterwards.
						View vItem = layoutInflater.inflate(R.layout.item_attr_text, filterItem, false);  
						TextView item1Name = (TextView)vItem.findViewById(R.id.itemName);
						TextView item1StateName = (TextView)vItem.findViewById(R.id.itemState);
						ImageView item1ImageSelected = (ImageView)vItem.findViewById(R.id.imgSelected);
					
						if (!StringUtils.isEmpty(item1.getItemName())) {
							item1Name.setText(item1.getItemName());
							Paint tp =item1Name.getPaint();
							float width = tp.measureText(item1.getItemName());
							ViewGroup.LayoutParams layout = vItem.getLayoutParams();
							int w=(int) (width + 80);
							layout.width = w;
						} else {
							item1Name.setText("");
						}
						vItem.setSelected(item1.isSelected());
						item1Name.setSelected(item1.isSelected());
						item1StateName.setVisibility(View.GONE);
						item1ImageSelected.setVisibility(item1.isSelected() ? View.VISIBLE : View.GONE);
						
						filterItem.addView(vItem);
						vItem.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								NBSEventTrace.onClickEvent(view);
								// Counts the other items already selected; an item equal to the
								// tapped one is not counted.
								int itemSelected=0;
								for (final FilterItem i : filterItems) {
									if(!i.equals(item1)&&i.isSelected()){
										itemSelected=itemSelected+1;
									}
								}
								// Selecting the last unselected item returns the group to "all":
								// with 3 items and 2 others selected, 2 + 1 == 3, so setAll clears
								// every item and selects the group. A selected item is cleared
								// only while another stays selected, so tapping the sole selected
								// item does nothing.
								if(!item1.isSelected()){
									if(itemSelected+1==filterItems.size()){
										setAll(filterGroup);
									}else{
										item1.setSelected(true);
										filterGroup.setSelected(false);
									}
									refresh();
								}else if(itemSelected>0){//已经被选中则取消选中
									item1.setSelected(false);
									refresh();
								}
							}
						});  
					}
				}
				
				// Tapping the header of a group already in "all" does nothing; otherwise it clears
				// every item and selects the group.
				item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NBSEventTrace.onClickEvent(view);
							if(!filterGroup.isSelected()){//没有被选中则反选中全部
								setAll(filterGroup);
								refresh();
							}
					}
				});
			}
		}
		return convertView;
	}
	
	/**
	 * Sets the group flag and clears every item flag; a null item list just sets the flag.
	 */
	private void setAll(FilterGroup f) {
		f.setSelected(true);
		if(f.getFilterItem()!=null) {
			for (FilterItem item : f.getFilterItem()) {
				item.setSelected(false);
			}
		}
	}
	
	public void resetAll() {
		if(list!=null) {
			for (FilterGroup f : list) {
				setAll(f);
			}
		}
	}
	
	/**
	 * notifyDataSetChanged makes the list rebind every row, so the views redraw from the flags the
	 * click handlers changed.
	 */
	public void refresh() {
		this.notifyDataSetChanged();
	}
}
