/*
 * Loads the province, city and area region tree and lets the user pick one entry from each level
 * in a dialog. getRegions and getRegionsForUse reuse a disk cache under "Region" if
 * LAST_UPDATE_REGIONS_TIME is at most UPDATE_DISTANCE old, else fetch through lvcApp and refresh
 * both. They pass the list to arrayListCallbackInterface with code 0 or 1. The showCityDialog
 * methods fill three WheelViews whose listeners rewrite proviceText, cityText, countryText,
 * selectRegion and FreeLimit, and the positive button hands these to the callback from
 * initDefaultAddress. That callback and the mode fields (whatToDo, canModifyAll, nowProvice,
 * nowCity, lastCountryText) must be set before a dialog is shown.
 */
package com.weltedex.shop.business;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.weltedex.shop.LVCApplication;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.Regions;
import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.RegionInfo;
import com.weltedex.shop.ui.adapter.RegionAdapter;
import com.weltedex.shop.utils.Utils;

import external.base.BaseBusiness;
import external.utils.CacheUtil;
import external.utils.MyUtils;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class RegionBis extends BaseBusiness {
	@RootContext
	Context context;
	/**
	 * Texts of the current wheel selections; the positive button reads them when the user
	 * confirms.
	 */
	private String proviceText;
	private String cityText;

	/**
	 * In modify mode without canModifyAll this keeps its earlier value or lastCountryText instead
	 * of following the area wheel.
	 */
	private String countryText;

	/**
	 * showCityDialog uses the four-part overload when whatToDo is 1 and the joined-text overload
	 * otherwise; showCityDialog2 always uses the joined-text overload, passing FreeLimit as the
	 * int.
	 */
	public interface onSelectAddress {
		public void onSelectedAddress(String Address, int regionId);

		public void onSelectedAddress(String provice, String city,
				String country, int regionId);
	};

	private onSelectAddress selectAddCallBack;

	/**
	 * RegionId of the selected area; it starts at the first area and changes whenever a wheel
	 * listener picks a new area.
	 */
	public int selectRegion;

	public int FreeLimit;// 运费上限
	/**
	 * Written by the area listener in initWheelViewForSelectCountry, so a later modify-mode dialog
	 * can show the same area text.
	 */
	public String lastCountryText;// 上次选择的第三级地址
	public String nowProvice;// 省
	public String nowCity;// 市
	/**
	 * 1000 * 60 * 60 * 5 = 18,000,000 ms, so cached regions are reused for up to five hours.
	 */
	public final long UPDATE_DISTANCE = 1000 * 60 * 60 * 5;

	Object lastCache = null;

	public boolean hasLoadRegionData = false;
	/**
	 * Static, so one list fetched by getRegionsForUse is shared by every instance; once set it is
	 * returned without checking its age.
	 */
	public static Object staticLastCache = null;

	/**
	 * whatToDo 1 marks the modify screen; canModifyAll 1 lets all three levels be changed there
	 * and turns off the filtering by nowProvice and nowCity.
	 */
	public int whatToDo = 0;// 默认不是修改界面
	public int canModifyAll = 0;

	/**
	 * Runs on a background thread, so the callback is also invoked off the main thread.
	 */
	@Background
	public void getRegions() {
		if (lastCache == null) {
			String lastUpdateTime = MyUtils.getPara(
					"LAST_UPDATE_REGIONS_TIME",
					LVCApplication.getInstance());
			long now = System.currentTimeMillis();

			Object obj = CacheUtil.getDataFromCache(
					LVCApplication.getInstance(), "Region");
			// Fresh when both the cached object and a saved time exist: saved at T, now T plus 4
			// hours gives 14,400,000 ms, which is within 18,000,000, so the cache is used.
			if (obj != null && !TextUtils.isEmpty(lastUpdateTime)
					&& (now - Long.valueOf(lastUpdateTime)) <= UPDATE_DISTANCE) {
				arrayListCallbackInterface.arrayCallBack(0, (ArrayList) obj);
			} else {
				// If handleResponse yields null, no callback fires and the cache and timestamp
				// stay as they were.
				ArrayList<Regions> data = handleResponse(lvcApp.getAllRegions());
				if (data != null) {
					CacheUtil.saveDataToCache(LVCApplication.getInstance(),
							"Region", data);
					// Saves the time taken before the fetch, and only after the data itself has
					// been stored.
					MyUtils.savePara(LVCApplication.getInstance(),
							"LAST_UPDATE_REGIONS_TIME",
							String.valueOf(now));
					arrayListCallbackInterface.arrayCallBack(0, data);
				}
			}
		} else {
			arrayListCallbackInterface.arrayCallBack(0, (ArrayList) lastCache);
		}
	}

	@Background
	public void getRegionsForUse() {
		if (staticLastCache == null) {
			String lastUpdateTime = MyUtils.getPara(
					"LAST_UPDATE_REGIONS_TIME",
					LVCApplication.getInstance());
			long now = System.currentTimeMillis();

			Object obj = CacheUtil.getDataFromCache(
					LVCApplication.getInstance(), "Region");
			if (obj != null && !TextUtils.isEmpty(lastUpdateTime)
					&& (now - Long.valueOf(lastUpdateTime)) <= UPDATE_DISTANCE) {
				staticLastCache = obj;
				arrayListCallbackInterface.arrayCallBack(1, (ArrayList) obj);
			} else {
				// Unlike getRegions, fetch errors are caught here and reported as a null list with
				// code 1.
				try {
					ArrayList<Regions> data = handleResponse(lvcApp
							.getAllRegions());
					if (data != null) {
						staticLastCache = data;
						CacheUtil.saveDataToCache(
								LVCApplication.getInstance(), "Region", data);
						MyUtils.savePara(
								LVCApplication.getInstance(),
								"LAST_UPDATE_REGIONS_TIME",
								String.valueOf(now));
						arrayListCallbackInterface.arrayCallBack(1, data);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					staticLastCache = null;
					if (arrayListCallbackInterface != null) {
						arrayListCallbackInterface.arrayCallBack(1, null);
					}
				}
			}
		} else {
			arrayListCallbackInterface.arrayCallBack(1,
					(ArrayList) staticLastCache);
		}
		// Reached after the cached path, a successful fetch, a null result and a caught fetch
		// error alike.
		hasLoadRegionData = true;
	}

	public void initDefaultAddress(onSelectAddress callBack) {
		this.selectAddCallBack = callBack;
	}

	/**
	 * data must hold at least one province with a city and an area, since the defaults read index
	 * 0 at every level.
	 */
	public void showCityDialog(final ArrayList<Regions> data) {
		final AlertDialog builder = new AlertDialog.Builder(context)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Modify mode receives the three parts separately; other screens get one
						// joined string.
						if (whatToDo == 1) {
							selectAddCallBack.onSelectedAddress(proviceText,
									cityText, countryText, selectRegion);
						} else {
							selectAddCallBack.onSelectedAddress(proviceText
									+ cityText + countryText, selectRegion);
						}

					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		builder.setTitle("区域选择");
		LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.region_layout, null);

		final WheelView ps = (WheelView) view.findViewById(R.id.province);
		final WheelView cs = (WheelView) view.findViewById(R.id.city);
		final WheelView as = (WheelView) view.findViewById(R.id.area);

		// Defaults point at the first area of the first city of the first province until a wheel
		// moves.
		selectRegion = data.get(0).Details.get(0).Details.get(0).RegionId;
		proviceText = data.get(0).Name;
		cityText = data.get(0).Details.get(0).Name;

		if (whatToDo != 1) {// 非修改界面
			countryText = data.get(0).Details.get(0).Details.get(0).Name;
		} else {// 如果是修改界面,分两种情况
			if (canModifyAll == 1) {// 可以修改
				countryText = data.get(0).Details.get(0).Details.get(0).Name;
			} else if (lastCountryText != null) {// 不可以修改
				countryText = lastCountryText;
			}

		}

		ArrayList<Regions> filProvice = null;
		ArrayList<Regions> filCity = null;
		ArrayList<Regions> filArea = null;
		// On a locked modify screen the wheels are narrowed to the province and city named by
		// nowProvice and nowCity, e.g. nowProvice "A" leaves only entries whose Name matches "A"
		// by Utils.compareIgCase.
		if (!TextUtils.isEmpty(nowCity) && !TextUtils.isEmpty(nowProvice)
				&& canModifyAll != 1) {
			filProvice = filData(data, nowProvice);
			if (filProvice != null && filProvice.size() > 0) {
				filCity = filData(filProvice.get(0).Details, nowCity);
				if (filCity != null && filCity.size() > 0) {
					filArea = filCity.get(0).Details;
					// The texts switch to the saved names only when both a province and a city
					// match.
					proviceText = nowProvice;
					cityText = nowCity;
				}
			}
		}
		if (canModifyAll == 1) {
			// 初始化省
			initWheelView(ps, data, view, data);
			initWheelView(cs, data.get(0).Details, view, data);
			initWheelView(as, data.get(0).Details.get(0).Details, view, data);
		} else {
			// 以下为编辑之前的信息
			if (filProvice != null && filProvice.size() > 0 && filCity != null
					&& filCity.size() > 0 && filArea != null
					&& filArea.size() > 0) {

				// Province and city wheels get no-op listeners here, so scrolling them changes no
				// fields.
				initWheelViewForNotSelect(ps, filProvice, view, filProvice);
				initWheelViewForNotSelect(cs, filCity, view, filCity);
				initWheelViewForSelectCountry(as, filArea, view, filArea);
				// Runs the area listener once at index 0 so the fields take the first filtered
				// area's text, RegionId and FreeLimit, replacing the unfiltered defaults set
				// above.
				if (modifyAddressCountryListener != null) {
					modifyAddressCountryListener.onChanged(as, 0, 0);
				}
			} else {
				initWheelView(ps, data, view, data);
				initWheelView(cs, data.get(0).Details, view, data);
				initWheelView(as, data.get(0).Details.get(0).Details, view, data);
			}
		}

		// The dialog closes only through its two buttons.
		builder.setCanceledOnTouchOutside(false);
		builder.setView(view);
		builder.show();
	}

	/**
	 * Returns a new list of every entry whose Name matches, in input order and with duplicates
	 * kept; null data, an empty list or an empty name give an empty list, never null.
	 */
	public ArrayList<Regions> filData(ArrayList<Regions> data, String name) {
		ArrayList<Regions> fil = new ArrayList<Regions>();
		if (data != null && data.size() > 0 && !TextUtils.isEmpty(name)) {
			int size = data.size();
			for (int i = 0; i < size; i++) {
				if (Utils.compareIgCase(name, data.get(i).Name)) {
					fil.add(data.get(i));
				}
			}
		}
		return fil;
	}

	/**
	 * A simpler picker that always shows the full tree and confirms with the joined text and the
	 * chosen area's FreeLimit.
	 */
	public void showCityDialog2(final ArrayList<Regions> data) {
		final AlertDialog builder = new AlertDialog.Builder(context)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						selectAddCallBack.onSelectedAddress(proviceText
								+ cityText + countryText, FreeLimit);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		builder.setTitle("区域选择");
		LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.region_layout, null);

		final WheelView ps = (WheelView) view.findViewById(R.id.province);
		final WheelView cs = (WheelView) view.findViewById(R.id.city);
		final WheelView as = (WheelView) view.findViewById(R.id.area);

		FreeLimit = data.get(0).Details.get(0).Details.get(0).FreeLimit;
		proviceText = data.get(0).Name;
		cityText = data.get(0).Details.get(0).Name;

		// In modify mode countryText keeps whatever the previous dialog left.
		if (whatToDo != 1) {
			countryText = data.get(0).Details.get(0).Details.get(0).Name;
		}

		initWheelView(ps, data, view, data);
		initWheelView(cs, data.get(0).Details, view, data);
		initWheelView(as, data.get(0).Details.get(0).Details, view, data);

		builder.setCanceledOnTouchOutside(false);
		builder.setView(view);
		builder.show();
	}

	/**
	 * Each wheel gets the same listener, which tells wheels apart by view id and looks all three
	 * up in the dialog view at each change, so it always reads their current adapters.
	 */
	private void initWheelView(WheelView wv, final ArrayList<Regions> data,
			final View view, final ArrayList<Regions> allData) {
		wv.setCyclic(false);
		final RegionAdapter adapter = new RegionAdapter(context, data);
		wv.setViewAdapter(adapter);
		wv.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int id = wheel.getId();
				WheelView ps = (WheelView) view.findViewById(R.id.province);
				WheelView cs = (WheelView) view.findViewById(R.id.city);
				WheelView as = (WheelView) view.findViewById(R.id.area);

				RegionAdapter pa = (RegionAdapter) ps.getViewAdapter();
				RegionAdapter ca = (RegionAdapter) cs.getViewAdapter();
				RegionAdapter ra = (RegionAdapter) as.getViewAdapter();

				// A province change rebuilds the city wheel from that province, resets it to 0,
				// then rebuilds the area wheel from the first city and selects its first area.
				if (id == R.id.province) {
					proviceText = pa.getData().get(newValue).Name;
					RegionAdapter cadapter = new RegionAdapter(rootContext, pa
							.getData().get(newValue).Details);
					cs.setViewAdapter(cadapter);
					cs.setCurrentItem(0);
					cityText = cadapter.getData().get(0).Name;

					RegionAdapter sadapter = new RegionAdapter(rootContext,
							cadapter.getData().get(0).Details);
					as.setViewAdapter(sadapter);
					as.setCurrentItem(0);
					selectRegion = sadapter.getData().get(0).RegionId;
					FreeLimit = sadapter.getData().get(0).FreeLimit;
					// On a locked modify screen countryText is left alone so the saved area text
					// survives province changes.
					if (whatToDo != 1) {
						countryText = sadapter.getData().get(0).Name;
					} else {
						if (canModifyAll == 1) {
							countryText = sadapter.getData().get(0).Name;
						}
					}

				} else if (id == R.id.city) {
					cityText = ca.getData().get(newValue).Name;
					RegionAdapter adapter = new RegionAdapter(rootContext, ca
							.getData().get(newValue).Details);
					as.setViewAdapter(adapter);
					as.setCurrentItem(0);
					selectRegion = adapter.getData().get(0).RegionId;
					FreeLimit = adapter.getData().get(0).FreeLimit;
					if (whatToDo != 1) {
						countryText = adapter.getData().get(0).Name;
					} else {
						if (canModifyAll == 1) {
							countryText = adapter.getData().get(0).Name;
						}
					}

				} else if (id == R.id.area) {
					// Only an area change reads newValue directly; higher levels always fall back
					// to index 0 below them.
					selectRegion = ra.getData().get(newValue).RegionId;
					countryText = ra.getData().get(newValue).Name;
					FreeLimit = ra.getData().get(newValue).FreeLimit;
				}
			}
		});
		// Set after the listener is attached, so the wheel starts at the first entry of its list.
		wv.setCurrentItem(0);
	}

	/**
	 * Holds the area listener most recently built by initWheelViewForSelectCountry so
	 * showCityDialog can invoke it directly.
	 */
	private OnWheelChangedListener modifyAddressCountryListener = null;

	private void initWheelViewForNotSelect(WheelView wv,
			final ArrayList<Regions> data, final View view,
			final ArrayList<Regions> allData) {
		wv.setCyclic(false);
		final RegionAdapter adapter = new RegionAdapter(context, data);
		wv.setViewAdapter(adapter);
		wv.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {

			}
		});
		wv.setCurrentItem(0);
	}

	/**
	 * Area wheel for the locked modify screen; besides the usual fields it records lastCountryText
	 * for the next dialog.
	 */
	private void initWheelViewForSelectCountry(WheelView wv,
			final ArrayList<Regions> data, final View view,
			final ArrayList<Regions> allData) {
		wv.setCyclic(false);
		final RegionAdapter adapter = new RegionAdapter(context, data);
		wv.setViewAdapter(adapter);
		modifyAddressCountryListener = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int id = wheel.getId();
				WheelView as = (WheelView) view.findViewById(R.id.area);
				RegionAdapter ra = (RegionAdapter) as.getViewAdapter();
				if (id == R.id.area) {

					countryText = ra.getData().get(newValue).Name;
					lastCountryText = countryText;
					selectRegion = ra.getData().get(newValue).RegionId;
					FreeLimit = ra.getData().get(newValue).FreeLimit;

				}
			}
		};
		wv.addChangingListener(modifyAddressCountryListener);
		wv.setCurrentItem(0);
	}

	/**
	 * Saves the server's RegionId as text under LAST_REGION_ID; a null response or InnerData saves
	 * nothing, and exceptions are only printed.
	 */
	@Background
	public void getRegionId() {
		try {
			Response<RegionInfo> result = lvcApi.getRegion();
			if (result != null && result.InnerData != null) {
				RegionInfo pp = result.InnerData;
				MyUtils.savePara(rootContext,
						"LAST_REGION_ID", ""
								+ pp.RegionId);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
