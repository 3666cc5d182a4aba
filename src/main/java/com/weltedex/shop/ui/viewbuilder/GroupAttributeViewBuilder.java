/*
 * Builds a product's attribute picker as stacked rows, one per property, inside a LinearLayout the
 * caller supplies. When the user changes a choice, it posts the matching SKU over the default
 * EventBus. getView parses the preselected SKU string into mSelectMap, which maps each row index
 * to a "pid:vid" code and is read by every other method; initGroup then rebuilds all rows from top
 * to bottom. Each upper row shows the values the nested pvMap allows under the choices made above
 * it. The last row shows only values for which a full SKU key exists, and a click rewrites one
 * row's entry, rebuilds every row and publishes the result.
 */
package com.weltedex.shop.ui.viewbuilder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.ProductGroupAttrs;
import com.weltedex.shop.bean.ProductProps;
import com.weltedex.shop.bean.ProductSku;
import com.weltedex.shop.bean.ProductVals;
import com.weltedex.shop.bean.data.ProductChangeInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.event.MyEvent;
import external.eventbus.EventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;

import me.xiaopan.android.widget.LinearLineWrapLayout;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class GroupAttributeViewBuilder {
	@RootContext
	protected Context mContext;

	private EventBus mEventBus;

	/**
	 * Row indices run 0..n-1 with no gaps, which getItem and the click handler rely on when they
	 * join the entries in index order.
	 */
	private HashMap<Integer, String> mSelectMap;

	private LinearLayout mRootView;

	private LayoutInflater mInflater;

	public GroupAttributeViewBuilder() {
		mEventBus = EventBus.getDefault();
	}

	/**
	 * Nothing is built when groupAttrs is null or selSku is empty, and mInflater is set only here,
	 * so this must run before any rebuild. For example, selSku ";1:2;;3:4" splits into "", "1:2",
	 * "", "3:4"; the empty parts are skipped, so the map becomes {0:"1:2", 1:"3:4"}.
	 */
	public void getView(ProductGroupAttrs groupAttrs, LinearLayout view) {
		mRootView = view;
		if (groupAttrs != null) {
			// A fresh map on each call discards the choices of any earlier product.
			mSelectMap = new LinkedHashMap<Integer, String>();
			if (!TextUtils.isEmpty(groupAttrs.selSku)) {
				String[] ps = groupAttrs.selSku.split(";");
				int i = 0;
				for (int j = 0; j < ps.length; j++) {
					String tmp = ps[j];
					if (!TextUtils.isEmpty(tmp)) {
						mSelectMap.put(i, tmp);
						i++;
					}
				}
				mInflater = LayoutInflater.from(mContext);
				initGroup(groupAttrs);
			}
		}
	}

	/**
	 * Rows are built in order because each row reads the choices of the rows above it. A row with
	 * no matching choice writes its fallback into mSelectMap before the next row is built.
	 */
	private void initGroup(ProductGroupAttrs groupAttrs) {
		int level = groupAttrs.props.size();
		// Clearing first makes every call, including each click, replace the rows instead of
		// appending to them.
		mRootView.removeAllViews();
		for (int i = 0; i < level; i++) {
			ProductProps props = groupAttrs.props.get(i);

			View gView = mInflater.inflate(R.layout.item_attr_group, mRootView, false);
			TextView lable = (TextView) gView.findViewById(R.id.lable);
			LinearLineWrapLayout atts = (LinearLineWrapLayout) gView.findViewById(R.id.attrsLayout);
			lable.setText(props.pname + "：");
			// The last row holds only values whose full SKU exists, and each item keeps that SKU
			// as its tag so the stock state and the fallback can read it.
			if (i == level - 1) {
				boolean selected = false;
				Resources resource = mContext.getResources();
				ColorStateList csl = resource.getColorStateList(R.color.gray);
				for (ProductVals ProductVal : props.vals) {
					ProductSku p = getItem(groupAttrs, i, props.pid, ProductVal.vid);
					if (p != null) {
						View av = mInflater.inflate(R.layout.item_attr_text, atts, false);
						initClickLisnter(groupAttrs, av, i, props.pid + ":" + ProductVal.vid);

						RelativeLayout iv = (RelativeLayout) av.findViewById(R.id.item);
						TextView tv = (TextView) av.findViewById(R.id.itemName);
						TextView itemState = (TextView) av.findViewById(R.id.itemState);
						ImageView imgSelected = (ImageView) av.findViewById(R.id.imgSelected);
						tv.setText(ProductVal.vname);
						TextPaint paint = tv.getPaint();

						float textLen = paint.measureText(ProductVal.vname);

						ViewGroup.LayoutParams params = av.getLayoutParams();
						// The width is the measured text width in pixels plus 80; for example,
						// text measuring 40 px gives an item 120 px wide.
						params.width = (int) (80.0F + textLen);
						boolean tmp = isSelected(props.pid, ProductVal.vid);
						if (tmp) {
							selected = tmp;
						}
						iv.setSelected(tmp);
						tv.setSelected(tmp);
						itemState.setVisibility(View.GONE);
						// A sale value of 2 or 3 shows a state label and gray text, and the check
						// image appears only for a selected value whose sale is 1.
						if (p.sale == 2) {
							itemState.setText(R.string.stockempty2);
							itemState.setVisibility(View.VISIBLE);
							tv.setTextColor(csl);
						} else if (p.sale == 3) {
							itemState.setText(R.string.outofstock2);
							itemState.setVisibility(View.VISIBLE);
							tv.setTextColor(csl);
						}
						if (tmp && p.sale == 1) {
							imgSelected.setVisibility(View.VISIBLE);
						} else {
							imgSelected.setVisibility(View.GONE);
						}
						iv.setTag(p);

						tv.setTag(ProductVal);
						atts.addView(av);
					}
				}
				// If no shown value matches a choice, the first shown value is selected and
				// recorded as this row's choice. Its check image and text color follow the same
				// sale rule as above.
				if (!selected && atts.getChildCount() > 0) {
					View av = atts.getChildAt(0);
					RelativeLayout iv = (RelativeLayout) av.findViewById(R.id.item);
					TextView tv = (TextView) av.findViewById(R.id.itemName);
					ImageView imgSelected = (ImageView) av.findViewById(R.id.imgSelected);
					iv.setSelected(true);
					tv.setSelected(true);
					ProductSku p = (ProductSku) iv.getTag();
					ProductVals ProductVal = (ProductVals) tv.getTag();
					if (p.sale == 1) {
						imgSelected.setVisibility(View.VISIBLE);
					} else {
						imgSelected.setVisibility(View.GONE);
						tv.setTextColor(csl);
					}
					mSelectMap.remove(i);
					mSelectMap.put(i, props.pid + ":" + ProductVal.vid);
				}
			} else {
				boolean selected = false;
				for (ProductVals ProductVal : props.vals) {
					// An upper row shows a value when isShow finds it allowed under the choices of
					// rows 0..i-1.
					boolean tag = isShow(groupAttrs.pvMap, i, props.pid + ":" + ProductVal.vid, 0);
					if (tag) {
						View av = mInflater.inflate(R.layout.item_attr_text, atts, false);
						initClickLisnter(groupAttrs, av, i, props.pid + ":" + ProductVal.vid);

						RelativeLayout iv = (RelativeLayout) av.findViewById(R.id.item);
						TextView tv = (TextView) av.findViewById(R.id.itemName);
						TextView itemState = (TextView) av.findViewById(R.id.itemState);
						ImageView imgSelected = (ImageView) av.findViewById(R.id.imgSelected);
						tv.setText(ProductVal.vname);
						TextPaint paint = tv.getPaint();

						float textLen = paint.measureText(ProductVal.vname);

						ViewGroup.LayoutParams params = av.getLayoutParams();
						params.width = (int) (80.0F + textLen);
						boolean tmp = isSelected(props.pid, ProductVal.vid);
						if (!selected) {
							selected = tmp;
						}
						iv.setSelected(tmp);
						tv.setSelected(tmp);
						itemState.setVisibility(View.GONE);
						if (tmp) {
							imgSelected.setVisibility(View.VISIBLE);
						} else {
							imgSelected.setVisibility(View.GONE);
						}
						tv.setTag(ProductVal);
						atts.addView(av);
					}
				}
				// This is the same fallback as in the last row, but without stock handling,
				// because these items carry no SKU tag.
				if (!selected && atts.getChildCount() > 0) {
					View av = atts.getChildAt(0);
					RelativeLayout iv = (RelativeLayout) av.findViewById(R.id.item);
					TextView tv = (TextView) av.findViewById(R.id.itemName);
					iv.setSelected(true);
					tv.setSelected(true);
					ProductVals ProductVal = (ProductVals) tv.getTag();
					mSelectMap.remove(i);
					mSelectMap.put(i, props.pid + ":" + ProductVal.vid);
				}
			}
			mRootView.addView(gView);
		}
	}

	/**
	 * This matches against every row's choice, not only the row being built.
	 */
	private boolean isSelected(int pid, int vid) {
		return mSelectMap.containsValue(pid + ":" + vid);
	}

	/**
	 * Joins the choices of rows 0..position-1 and the candidate into a key with a leading and a
	 * trailing semicolon, then looks the key up in skus; null means no such SKU. For example, rows
	 * {0:"1:2"} with position 1, pid 3 and vid 5 give ";1:2;3:5;".
	 */
	private ProductSku getItem(ProductGroupAttrs groupAttrs, int position, int pid, int vid) {
		ProductSku result = null;

		String key = ";";
		for (int i = 0; i < position; i++) {
			String tmp = mSelectMap.get(i);
			key += tmp + ";";
		}
		key += pid + ":" + vid + ";";
		result = groupAttrs.skus.get(key);
		return result;
	}

	/**
	 * Walks the nested map one level per row. At each level a Double stored under key decides, and
	 * only 1.0 means shown; otherwise the walk descends into the entry for that row's choice until
	 * index reaches position. For position 1, say the top-level lookup of key is not a Double: the
	 * map under choice 0 is then searched at index 1, where a Double decides and any other value
	 * gives true. A null table at any step gives false.
	 */
	private boolean isShow(LinkedTreeMap<String, Object> table, int position, String key, int index) {
		boolean result = false;
		if (table != null) {
			Object obj = table.get(key);
			if (obj instanceof Double) {
				double tmp = ((Double) obj).doubleValue();
				if (tmp == 1.0D) {
					result = true;
				} else {
					result = false;
				}
			} else {
				String tmp = mSelectMap.get(index);
				obj = table.get(tmp);
				if (position != index) {
					result = isShow((LinkedTreeMap<String, Object>) obj, position, key, index + 1);
				} else {
					result = true;
				}
			}
		} else {
			result = false;
		}
		return result;
	}

	private void initClickLisnter(final ProductGroupAttrs groupAttrs, View view,
								  final int position, final String identityCode) {
		// A view with no identity code gets no listener.
		if (view != null && !TextUtils.isEmpty(identityCode)) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// A click on a code that is already any row's choice does nothing. Otherwise
					// the clicked row's choice is replaced and every row is rebuilt, which can
					// reset lower rows to their first shown value.
					if (!mSelectMap.containsValue(identityCode)) {
						mSelectMap.get(position);
						mSelectMap.remove(position);
						mSelectMap.put(position, identityCode);

						initGroup(groupAttrs);
						// After the rebuild, the key is joined from all rows, for example
						// ";1:2;3:4;". The SKU found there (possibly null) and the clicked
						// property's descF5 flag are set as the payload of EVENT_SELECT_ATTS,
						// which is then posted.
						String key = ";";
						for (int i = 0; i < mSelectMap.size(); i++) {
							String tmp = mSelectMap.get(i);
							key += tmp + ";";
						}
						ProductSku sku = groupAttrs.skus.get(key);
						ProductChangeInfo eventObject = new ProductChangeInfo();
						eventObject.setRefreshAll(groupAttrs.props.get(position).descF5);
						eventObject.setAttach(sku);

                        MyEvent.ProductInfoEvent event = MyEvent.ProductInfoEvent.EVENT_SELECT_ATTS;
                        event.setObject(eventObject);
                        mEventBus.post(event);
					}
				}
			});
		}
	}
}
