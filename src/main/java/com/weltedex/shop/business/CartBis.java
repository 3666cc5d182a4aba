/*
 * Keeps the shopping cart's server reply and the user's local item selection in step. The request
 * methods run in the background. Each one builds a ShowppingCartkeyReqPara from values stored
 * through MyUtils and calls lvcApi. It replaces the shared result field only when the parsed reply
 * is non-null, then hands result to objectCallbackInterface. The selection is kept in three kinds
 * of stored values: CHECKED_ITEMS, a comma-separated id list; CHECKED_ITEMS_QUANTITY, a running
 * total; and one entry per item id, keyed by the id itself, holding that id's count. The remaining
 * methods read or rewrite those values, and most of them match listed ids against the rows in
 * result.Details.
 */
package com.weltedex.shop.business;

import android.text.TextUtils;
import android.util.Log;

import com.weltedex.shop.bean.AddProductResult;
import com.weltedex.shop.bean.AddProductResultDetails;
import com.weltedex.shop.bean.CheckedItem;
import com.weltedex.shop.bean.ConfirmRequestPara;
import com.weltedex.shop.bean.ShowppingCartkeyReqPara;

import external.base.BaseBusiness;
import external.event.MyEvent;
import external.eventbus.EventBus;
import external.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

/**
 * Holds one cart reply per bean instance. update, deleteSelected and modifyAttrs read result.Id
 * without a check, so a load must have stored a reply before they are called.
 */
@EBean
public class CartBis extends BaseBusiness {

	/**
	 * Falls back to region 25 when no region was stored, while the other request builders fall
	 * back to 0. The request sits in a try, so a failed call or parse reports null to the callback
	 * rather than leaving the background method.
	 */
	@Background
	public void load() {

		String cityIdStr = MyUtils.getPara("LAST_REGION_ID",
				rootContext);
		int cityId = 25;
		if (!TextUtils.isEmpty(cityIdStr)) {
			cityId = Integer.valueOf(cityIdStr);
		}

		String checkeditems = MyUtils.getPara("CHECKED_ITEMS",
				rootContext);
		String checkItemQuantity = MyUtils.getPara(
				"CHECKED_ITEMS_QUANTITY", rootContext);
		ShowppingCartkeyReqPara para = new ShowppingCartkeyReqPara(rootContext);
		para.RegionId = cityId;
		para.CheckedItems = checkeditems;
		if (!TextUtils.isEmpty(checkItemQuantity)) {
			para.Quantity = Integer.valueOf(checkItemQuantity);
		}

		para.ReturnDetail = true;

		// Until a reply has been stored, the key saved under SHOPPING_CART_KEY identifies the
		// cart; after that, the id of the last reply is sent.
		para.ShoppingCartKey = result == null ? MyUtils.getPara(
				"SHOPPING_CART_KEY", rootContext) : result.Id;

		// An empty selection is sent as "0". This check comes after the assignment above, so it
		// overrides a null or empty stored list.
		if (TextUtils.isEmpty(checkeditems)) {
			para.CheckedItems = "0";
		}
		try {
			AddProductResult temp = handleResponse(lvcApi
					.getShoppingCartKey(para));
			// A null reply keeps the previous result, so the callback below still receives the
			// last good cart, not null.
			if (temp != null) {
				result = temp;
			}
			if (objectCallbackInterface != null) {
				objectCallbackInterface.objectCallBack(
						0, result);
			}
			// The count event is posted only for a fresh reply, using its TotalQuantity.
			if(temp!=null){
				postCartCount(temp.TotalQuantity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (objectCallbackInterface != null) {
				objectCallbackInterface.objectCallBack(0,
						null);
			}
		}
	}
	
	/**
	 * Runs on the UI thread so EventBus subscribers can act on views. The same event object is
	 * reused for every post; only its payload changes.
	 */
	@UiThread
	public void postCartCount(int TotalQuantity){
		MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_CART_COUNT_REFLASH;
		evt.setObject(TotalQuantity);
		EventBus.getDefault().post(evt);
	}

	/**
	 * Like load(), an exception from parsing or the request is caught and the callback gets
	 * null.
	 */
	@Background
	public void load(int regionId) {
		// Same steps as load(), except the region comes from the argument instead of
		// LAST_REGION_ID.
		String checkeditems = MyUtils.getPara("CHECKED_ITEMS",
				rootContext);
		String checkItemQuantity = MyUtils.getPara(
				"CHECKED_ITEMS_QUANTITY", rootContext);
		ShowppingCartkeyReqPara para = new ShowppingCartkeyReqPara(rootContext);
		para.RegionId = regionId;
		para.CheckedItems = checkeditems;
		if (!TextUtils.isEmpty(checkItemQuantity)) {
			para.Quantity = Integer.valueOf(checkItemQuantity);
		}

		para.ReturnDetail = true;

		para.ShoppingCartKey = result == null ? MyUtils.getPara(
				"SHOPPING_CART_KEY", rootContext) : result.Id;

		if (TextUtils.isEmpty(checkeditems)) {
			para.CheckedItems = "0";
		}
		try {
			AddProductResult temp = handleResponse(lvcApi
					.getShoppingCartKey(para));
			if (temp != null) {
				result = temp;
			}
			if (objectCallbackInterface != null) {
				objectCallbackInterface.objectCallBack(
						0, result);
			}
			if(temp!=null){
				postCartCount(temp.TotalQuantity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (objectCallbackInterface != null) {
				objectCallbackInterface.objectCallBack(0,
						null);
			}
		}
	}

	/**
	 * Adds or removes one unit of a cart row on the server. Adding always sends quantity 1.
	 * Removing sends 1 unless isDeleteAll asks to drop the whole row, in which case the row's full
	 * quantity is sent: a row of 4 with isAdd false and isDeleteAll true sends Quantity 4. No try
	 * surrounds the request, so an exception leaves this method with no callback.
	 */
	@Background
	public void update(boolean isAdd,AddProductResultDetails details,boolean isDeleteAll) {
		String cityIdStr = MyUtils.getPara("LAST_REGION_ID",
				rootContext);
		int cityId = 0;
		if (!TextUtils.isEmpty(cityIdStr)) {
			cityId = Integer.valueOf(cityIdStr);
		}

		String checkeditems = MyUtils.getPara("CHECKED_ITEMS",
				rootContext);

		ShowppingCartkeyReqPara para = new ShowppingCartkeyReqPara(rootContext);
		para.RegionId = cityId;
		para.CheckedItems = checkeditems;
		// Unlike deleteSelected, an empty selection becomes "0" here.
		if(TextUtils.isEmpty(para.CheckedItems)){
			para.CheckedItems = "0";
		}
		para.ReturnDetail = true;

		para.ShoppingCartKey = result.Id ;
		para.Quantity = 1;
		if(!isAdd&&isDeleteAll){
			para.Quantity = details.Quantity;
		}
		// ItemInfoId and PromotionId together name the row to change.
		para.ItemInfoId = details.ItemInfoId;
		para.PromotionId = details.PromotionId;

		AddProductResult temp;
		if(isAdd){
			temp = handleResponse(lvcApi.addProduct(para));
		}else{
			temp = handleResponse(lvcApi.removeShoppingCartItem(para));
		}
		
		if (temp != null) {
			result = temp;
		}
		// The callback fires even when the reply was null, and then passes the previous result.
		if (objectCallbackInterface != null) {
			objectCallbackInterface.objectCallBack(
					0, result);
		}
		if(temp!=null){
			postCartCount(temp.TotalQuantity);
		}
	}
	
	/**
	 * Asks the server to drop every id in the stored list. When a reply arrives, the whole local
	 * selection is wiped through removeAllCheckedItems; no cart count event is posted here.
	 */
	@Background
	public void deleteSelected(){
		String cityIdStr = MyUtils.getPara("LAST_REGION_ID",
				rootContext);
		int cityId = 0;
		if (!TextUtils.isEmpty(cityIdStr)) {
			cityId = Integer.valueOf(cityIdStr);
		}

		String checkeditems = MyUtils.getPara("CHECKED_ITEMS",
				rootContext);

		ShowppingCartkeyReqPara para = new ShowppingCartkeyReqPara(rootContext);
		para.RegionId = cityId;
		// The stored list is sent as it is, with no "0" placeholder when it is empty.
		para.CheckedItems = checkeditems;
		
		para.ReturnDetail = true;
		para.ShoppingCartKey = result.Id ;


		AddProductResult temp = handleResponse(lvcApi.removeCheckedItem(para));
		if (temp != null) {
			result = temp;
		}
		if (objectCallbackInterface != null) {
			objectCallbackInterface.objectCallBack(
					0, result);
		}
		if(temp!=null){
			removeAllCheckedItems();
		}
	}
	
	
	/**
	 * Switches a cart row to another attribute variant, the one selected in details.GroupAttrs.
	 * The id rewrite below goes into the request only; the stored list changes only after a
	 * non-null reply.
	 */
	@Background
	public void modifyAttrs(AddProductResultDetails details){
		String cityIdStr = MyUtils.getPara("LAST_REGION_ID",
				rootContext);
		int cityId = 0;
		if (!TextUtils.isEmpty(cityIdStr)) {
			cityId = Integer.valueOf(cityIdStr);
		}

		String checkeditems = MyUtils.getPara("CHECKED_ITEMS",
				rootContext);
		int targetId = details.GroupAttrs.getSelectedInfoId();
		ShowppingCartkeyReqPara para = new ShowppingCartkeyReqPara(rootContext);
		para.RegionId = cityId;
		// With stored "3,5", old id 5 and target 9, this gives "3,9", and the next line makes it
		// "3,9,5", so the request carries both the target and the old id.
		para.CheckedItems = checkeditems.replace(""+details.ItemInfoId, ""+targetId);
		para.CheckedItems = para.CheckedItems +","+details.ItemInfoId;
		para.ReturnDetail = true;

		para.ShoppingCartKey = result.Id ;
		para.TargetItemInfoId = targetId ;
		para.PromotionId = details.PromotionId;
		para.Quantity = details.Quantity;
		para.ItemInfoId = details.ItemInfoId;

		// changeItem receives the old ItemInfoId and the TargetItemInfoId, with the row's quantity
		// and promotion.
		AddProductResult temp = handleResponse(lvcApi.changeItem(para));
		
		if (temp != null) {
			result = temp;
				// The selection carries over only if the old id was selected. result is replaced
				// first, so addCheckedItem sums the target id's rows from the new reply. The old
				// id's count is taken out before the target is added.
				boolean isContain= isContainCurrentCheckedIdInLocal(details.ItemInfoId);
				if(isContain){
					removeCheckItemForModifyArr(details);
					addCheckedItem(para.TargetItemInfoId, para.Quantity);
				}
		}
		if (objectCallbackInterface != null) {
			objectCallbackInterface.objectCallBack(
					0, result);
		}
	}

	/**
	 * Selects one row's id, and does nothing if the id is already listed. The id's count is the
	 * sum of the quantities of all rows in result with that id. With no result, it is the row's
	 * quantity plus the id's stored count. That count is saved under the id and added to the
	 * stored total: a total of 4 and rows for id 7 of 2 and 1 give an id count of 3 and a total of
	 * 7.
	 */
	public void addCheckedItem(AddProductResultDetails item){
		String local = MyUtils.getPara("CHECKED_ITEMS", rootContext);
		if (!containsId(local, String.valueOf(item.ItemInfoId))) {
			local = local.concat(TextUtils.isEmpty(local) ? String.valueOf(item.ItemInfoId)
					: "," + item.ItemInfoId);
			MyUtils.savePara(rootContext, "CHECKED_ITEMS", local);

			String checkItemCount = MyUtils.getPara(
					"CHECKED_ITEMS_QUANTITY", rootContext);
			
			String thisItemInfoIdQuantity = MyUtils.getPara(""+item.ItemInfoId, rootContext);

			int thisItemInfoIdQuantityInt = 0;
			int thisItemItemInfoIdAllCount = 0;
			
			if(result!=null&&result.Details!=null){
				int resultDLen = result.Details.size();
				for(int i=0;i<resultDLen;i++){
					if(result.Details.get(i).ItemInfoId==item.ItemInfoId){
						thisItemItemInfoIdAllCount+=result.Details.get(i).Quantity;
					}
				}
			}else{
				thisItemItemInfoIdAllCount = item.Quantity+getCheckItemCountById(""+item.ItemInfoId);
			}
			
			try {
				MyUtils.savePara(rootContext, ""+item.ItemInfoId, ""+thisItemItemInfoIdAllCount);
			} catch (Exception e) {
				
			}

			// With no stored total, the id count becomes the total. A non-numeric total makes
			// Integer.valueOf throw, and the catch leaves the old text to be saved unchanged.
			try {
				if (!TextUtils.isEmpty(checkItemCount)) {
					checkItemCount = ""
							+ (Integer.valueOf(checkItemCount)+thisItemItemInfoIdAllCount-thisItemInfoIdQuantityInt);
				} else {
					checkItemCount =""+thisItemItemInfoIdAllCount;
				}
			} catch (Exception e) {
				
			}
			MyUtils.savePara(rootContext, "CHECKED_ITEMS_QUANTITY",
					checkItemCount);
		}
		
	}
	
	/**
	 * Moves one id's count and the total by one unit, up for isAdd and down otherwise. Only the
	 * total is held at 0 or above; the id's count can go negative. If the id's count is empty or
	 * either value is not a number, the catch skips the id's save and the total is saved as 0.
	 */
	public void addCheckedItemToCache(AddProductResultDetails item,boolean isAdd){
		String checkItemCount = MyUtils.getPara(
				"CHECKED_ITEMS_QUANTITY", rootContext);
		if(TextUtils.isEmpty(checkItemCount)){
			checkItemCount = "0";
		} 

		String thisItemInfoIdQuantity = MyUtils.getPara(""+item.ItemInfoId, rootContext);

		int thisItemItemInfoIdAllCount = 0,checkItemCountTemp = 0 ;
		try {
			thisItemItemInfoIdAllCount = Integer.valueOf(thisItemInfoIdQuantity);
			checkItemCountTemp = Integer.valueOf(checkItemCount);
			if(isAdd){
				thisItemItemInfoIdAllCount++;
				checkItemCountTemp++;
			}else{
				thisItemItemInfoIdAllCount--;
				checkItemCountTemp--;
			}
			if(checkItemCountTemp<0){
				checkItemCountTemp = 0;
			}
			
			MyUtils.savePara(rootContext, ""+item.ItemInfoId, ""+thisItemItemInfoIdAllCount);
		} catch (Exception e) {
			
		}
		MyUtils.savePara(rootContext, "CHECKED_ITEMS_QUANTITY",
				""+checkItemCountTemp);
	}

	
	/**
	 * Adds an id with a known quantity, as modifyAttrs does for the target id. Unlike the overload
	 * that takes a row, the count and total are updated even when the id is already listed, so a
	 * repeated call adds the id's count to the total again. With no result, the count is the
	 * quantity plus the id's stored count.
	 */
	public void addCheckedItem(int ItemInfoId,int quantity){
		String local = MyUtils.getPara("CHECKED_ITEMS", rootContext);
		if (!containsId(local, String.valueOf(ItemInfoId))) {
			local = local.concat(TextUtils.isEmpty(local) ? String.valueOf(ItemInfoId)
					: "," + ItemInfoId);
		}
		MyUtils.savePara(rootContext, "CHECKED_ITEMS", local);

		String checkItemCount = MyUtils.getPara(
				"CHECKED_ITEMS_QUANTITY", rootContext);
		String thisItemInfoIdQuantity = MyUtils.getPara(""+ItemInfoId, rootContext);

		int thisItemInfoIdQuantityInt = 0;
		int thisItemItemInfoIdAllCount = 0;
		
		if(result!=null&&result.Details!=null){
			int resultDLen = result.Details.size();
			for(int i=0;i<resultDLen;i++){
				if(result.Details.get(i).ItemInfoId==ItemInfoId){
					thisItemItemInfoIdAllCount+=result.Details.get(i).Quantity;
				}
			}
		}else{
			thisItemItemInfoIdAllCount = quantity+getCheckItemCountById(""+ItemInfoId);
		}
		
		try {
			MyUtils.savePara(rootContext, ""+ItemInfoId, ""+thisItemItemInfoIdAllCount);
		} catch (Exception e) {
			
		}

		try {
			if (!TextUtils.isEmpty(checkItemCount)) {
				checkItemCount = ""
						+ (Integer.valueOf(checkItemCount)+thisItemItemInfoIdAllCount-thisItemInfoIdQuantityInt);
			} else {
				checkItemCount =""+thisItemItemInfoIdAllCount;
			}

		} catch (Exception e) {
			
		}
		MyUtils.savePara(rootContext, "CHECKED_ITEMS_QUANTITY",
				checkItemCount);
	}
	/**
	 * Performs the same steps as addCheckedItem(int, int).
	 */
	public void addCheckedItem2(int ItemInfoId,int quantity){
		String local = MyUtils.getPara("CHECKED_ITEMS", rootContext);
		if (!containsId(local, String.valueOf(ItemInfoId))) {
			local = local.concat(TextUtils.isEmpty(local) ? String.valueOf(ItemInfoId)
					: "," + ItemInfoId);
		}
		MyUtils.savePara(rootContext, "CHECKED_ITEMS", local);

		String checkItemCount = MyUtils.getPara(
				"CHECKED_ITEMS_QUANTITY", rootContext);
		String thisItemInfoIdQuantity = MyUtils.getPara(""+ItemInfoId, rootContext);

		int thisItemInfoIdQuantityInt = 0;
		int thisItemItemInfoIdAllCount = 0;
		
		if(result!=null&&result.Details!=null){
			int resultDLen = result.Details.size();
			for(int i=0;i<resultDLen;i++){
				if(result.Details.get(i).ItemInfoId==ItemInfoId){
					thisItemItemInfoIdAllCount+=result.Details.get(i).Quantity;
				}
			}
		}else{
			thisItemItemInfoIdAllCount = quantity+getCheckItemCountById(""+ItemInfoId);
		}
		
		try {
			MyUtils.savePara(rootContext, ""+ItemInfoId, ""+thisItemItemInfoIdAllCount);
		} catch (Exception e) {
			
		}

		try {
			if (!TextUtils.isEmpty(checkItemCount)) {
				checkItemCount = ""
						+ (Integer.valueOf(checkItemCount)+thisItemItemInfoIdAllCount-thisItemInfoIdQuantityInt);
			} else {
				checkItemCount =""+thisItemItemInfoIdAllCount;
			}

		} catch (Exception e) {
			
		}
		MyUtils.savePara(rootContext, "CHECKED_ITEMS_QUANTITY",
				checkItemCount);
	}
	
	
	/**
	 * Builds the list of all non-gift ids in result, each once, and as a side effect writes the
	 * counts. The total becomes the sum of non-gift quantities. Each id's stored count grows by
	 * the row's quantity on top of what was already stored, so rows sharing an id add up: rows for
	 * id 7 with 2 and 1, starting empty, leave 3, and a second call on the same result leaves 6.
	 * With no result, it returns "" and saves nothing.
	 */
	private String getAllIds() {
		String allIds = "";
		if (result != null && result.Details != null) {
			int quantity = 0;
			String checkItemQuantity ="";
			for (AddProductResultDetails ad : result.Details) {
				if(!ad.IsGift){
					int id = ad.ItemInfoId;
					if(!containsId(allIds, id+"")){
						allIds = allIds.concat(allIds.equals("") ? ""+id : ","+id);
					}
					quantity+=ad.Quantity;
					int thisIdCacheCount = getCheckItemCountById(id+"");
					MyUtils.savePara(rootContext, ""+id, ""+(ad.Quantity+thisIdCacheCount));
					
				}
			}
			checkItemQuantity = ""+quantity;
			MyUtils.savePara(rootContext, "CHECKED_ITEMS_QUANTITY",
					checkItemQuantity);
		}
		return allIds;
	}
	   
	/**
	 * Selects every non-gift row. getAllIds writes the counts before the list is saved.
	 */
	public void saveAllItems() {
		MyUtils.savePara(rootContext, "CHECKED_ITEMS", getAllIds());
	}

	/**
	 * Clears each listed id's count before clearing the list, since the list is needed to find
	 * those keys. Values are set to "" rather than removed.
	 */
	public void removeAllCheckedItems() {
		String checkedItems = getCheckedItem();
		if(checkedItems!=null){
			String[] ItemInfoIds = checkedItems.split(",");
			if(ItemInfoIds!=null&&ItemInfoIds.length>0){
			    int idsLen = ItemInfoIds.length;
			    for(int i=0;i<idsLen;i++){
					if (!TextUtils.isEmpty(ItemInfoIds[i])) {
						MyUtils.savePara(rootContext, ItemInfoIds[i], "");
					}
				}
			}
		}
		MyUtils.savePara(rootContext, "CHECKED_ITEMS", "");
		MyUtils.savePara(rootContext, "CHECKED_ITEMS_QUANTITY", "");
	}

	/**
	 * Deselects a row's id. The total drops by the id's stored count as it was before the call.
	 * The id's own count ends as "0": it is cleared first, so the following read gives 0, and
	 * subtracting the row's quantity is then held at 0. For example, a total of 5 and an id count
	 * of 3 leave a total of 2. An empty total stays empty.
	 */
	public void removeCheckItem(AddProductResultDetails item) {
		String local = MyUtils.getPara("CHECKED_ITEMS", rootContext);
		if (containsId(local, String.valueOf(item.ItemInfoId))) {
			// Removes every entry equal to the id. For example, "3,5,7" without 5 becomes "3,7".
			MyUtils.savePara(rootContext, "CHECKED_ITEMS",
					removeId(local, String.valueOf(item.ItemInfoId)));
			String thisItemInfoIdQuantity = MyUtils.getPara(""+item.ItemInfoId, rootContext);
			MyUtils.savePara(rootContext, ""+item.ItemInfoId, "");
			int thisItemItemInfoIdAllCount = 0;
			
			if(result!=null&&result.Details!=null){
				int resultDLen = result.Details.size();
				for(int i=0;i<resultDLen;i++){
					if(result.Details.get(i).ItemInfoId==item.ItemInfoId){
						thisItemItemInfoIdAllCount+=result.Details.get(i).Quantity;
					}
				}
			}
			
			int thisItemInfoIdQuantityInt = 0 ;
			if(!TextUtils.isEmpty(thisItemInfoIdQuantity)){
				try {
					thisItemInfoIdQuantityInt = Integer.valueOf(thisItemInfoIdQuantity);
				} catch (Exception e) {
					
				}
			}
			
			int thisItemCount = getCheckItemCountById(""+item.ItemInfoId);
			thisItemCount -= item.Quantity;
			if(thisItemCount<0){
				thisItemCount = 0;
			}
			MyUtils.savePara(rootContext, ""+item.ItemInfoId, ""+thisItemCount);

			String checkItemCount = MyUtils.getPara(
					"CHECKED_ITEMS_QUANTITY", rootContext);
			
			try {
				if (!TextUtils.isEmpty(checkItemCount)) {
					checkItemCount = ""
							+ (Integer.valueOf(checkItemCount) -thisItemInfoIdQuantityInt);
				} else {
					checkItemCount = "";
				}
			} catch (Exception e) {
				
			}
			MyUtils.savePara(rootContext, "CHECKED_ITEMS_QUANTITY",
					checkItemCount);
		}
	}
	
	/**
	 * Takes a row out of its id's count when the row's id is changed. If the stored count equals
	 * the row's quantity, the id leaves the list and its count is cleared. Otherwise the count
	 * drops by the row's quantity, held at 0, and the id stays listed. The total then drops by the
	 * whole stored count read at the start: count 5, row quantity 2 and total 8 leave count 3 and
	 * total 3. An empty total becomes "0".
	 */
	public void removeCheckItemForModifyArr(AddProductResultDetails item){
		String local = MyUtils.getPara("CHECKED_ITEMS", rootContext);
		if (containsId(local, String.valueOf(item.ItemInfoId))) {
			String thisItemInfoIdQuantity = MyUtils.getPara(""+item.ItemInfoId, rootContext);
			if(TextUtils.isEmpty(thisItemInfoIdQuantity)){
				thisItemInfoIdQuantity = "0";
			}
			// This parse is outside any try, so a non-numeric stored count throws to the caller.
			int thisItemInfoIdQuantityInt2 = Integer.valueOf(thisItemInfoIdQuantity);
			
			if(thisItemInfoIdQuantityInt2==item.Quantity){
                MyUtils.savePara(rootContext, "CHECKED_ITEMS",
    					removeId(local, String.valueOf(item.ItemInfoId)));
                MyUtils.savePara(rootContext, ""+item.ItemInfoId, "");
			}else{
				thisItemInfoIdQuantityInt2 = thisItemInfoIdQuantityInt2 - item.Quantity;
				if(thisItemInfoIdQuantityInt2<0){
					thisItemInfoIdQuantityInt2 = 0;
				}
	            MyUtils.savePara(rootContext, ""+item.ItemInfoId, ""+thisItemInfoIdQuantityInt2);
			}
			
			int thisItemItemInfoIdAllCount = 0;
			
			if(result!=null&&result.Details!=null){
				int resultDLen = result.Details.size();
				for(int i=0;i<resultDLen;i++){
					if(result.Details.get(i).ItemInfoId==item.ItemInfoId){
						thisItemItemInfoIdAllCount+=result.Details.get(i).Quantity;
					}
				}
			}
			
			int thisItemInfoIdQuantityInt = 0 ;
			if(!TextUtils.isEmpty(thisItemInfoIdQuantity)){
				try {
					thisItemInfoIdQuantityInt = Integer.valueOf(thisItemInfoIdQuantity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			String checkItemCount = MyUtils.getPara(
					"CHECKED_ITEMS_QUANTITY", rootContext);
			
			try {
				if (!TextUtils.isEmpty(checkItemCount)) {
					checkItemCount = ""
							+ (Integer.valueOf(checkItemCount) -thisItemInfoIdQuantityInt);
				} else {
					checkItemCount = "0";
				}
			} catch (Exception e) {
				
			}
			MyUtils.savePara(rootContext, "CHECKED_ITEMS_QUANTITY",
					checkItemCount);
		}
	}

	/**
	 * Matches whole entries of the stored list through containsId.
	 */
	public boolean isContainCurrentCheckedIdInLocal(int currentCheckedItemId){
		String local = MyUtils.getPara("CHECKED_ITEMS", rootContext);
		return containsId(local, String.valueOf(currentCheckedItemId));
	}
	
	/**
	 * Counts entries in the stored list without looking at result: "3,5,7" gives 3.
	 */
	public int getCheckedItemsCount2() {
		int total = 0;
		String checkedItems = getCheckedItem();
		if (!TextUtils.isEmpty(checkedItems)) {
			String[] ItemInfoIds = checkedItems.split(",");
			total = ItemInfoIds.length;
		}
		return total;
	}

	/**
	 * Counts rows, not units: for each listed id, every non-gift row in result with that id adds
	 * one. List "3,5" with rows 3, gift 5 and 5 gives 2. It gives 0 with no result.
	 */
	public int getCheckedItemsCount() {
		int total = 0;
		String checkedItems = getCheckedItem();
		if (!TextUtils.isEmpty(checkedItems)) {
			String[] ItemInfoIds = checkedItems.split(",");
			int countLen = ItemInfoIds.length;
			int thisItemItemInfoIdAllCount = 0;
			if(checkedItems!=null){
				String[] ChechedItemInfoIds = checkedItems.split(",");
				if(ChechedItemInfoIds!=null){
					int checkItemLen = ChechedItemInfoIds.length;
					if(checkItemLen>0){
						for(int j=0;j<checkItemLen;j++){
							if(result!=null&&result.Details!=null){
								int resultDLen = result.Details.size();
								for(int i=0;i<resultDLen;i++){
									if(!result.Details.get(i).IsGift&&ChechedItemInfoIds[j].equals(""+result.Details.get(i).ItemInfoId)){
										thisItemItemInfoIdAllCount++;
									}
								}
							}
						}
					}
				}
			}
			
			total = thisItemItemInfoIdAllCount ;
		}
		return total;
	}
	
	/**
	 * Counts every non-gift row in result, whether selected or not; it gives 0 with no result.
	 */
	public int getCheckedItemsExceptGift() {
		if (result != null && result.Details != null) {
			int checkItemCount = 0;
			ArrayList<AddProductResultDetails> details = result.Details;
			for (AddProductResultDetails ad : details) {
				if(!ad.IsGift){
					checkItemCount++;
				}
			}
			return checkItemCount;
		}
		return 0;
	}

	/**
	 * True only when the list is non-empty and every row that is neither a gift nor out of stock
	 * has its id listed. A stored result is needed whenever the list is non-empty, since
	 * result.Details is read without a check.
	 */
	public boolean isAllSelect() {
		String checkedItems = getCheckedItem();
		if (!TextUtils.isEmpty(checkedItems)) {
			ArrayList<AddProductResultDetails> details = result.Details;
			for (AddProductResultDetails ad : details) {
				if(!ad.IsGift&&!ad.StockOut&&!containsId(checkedItems, ""+ad.ItemInfoId)){
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Sums the units of selected rows, skipping gifts and out-of-stock rows. The break means only
	 * the first matching row counts for each listed id, while an id listed twice counts twice. An
	 * entry is parsed as an int once a row passes the filter, so an empty entry throws.
	 */
	public int getCheckedItemsTotalQuantity() {
		int total = 0;
		String checkedItems = getCheckedItem();
		if (!TextUtils.isEmpty(checkedItems)&&result!=null&&result.Details!=null) {
			String[] ItemInfoIds = checkedItems.split(",");
			 ArrayList<AddProductResultDetails> details = result.Details;
			 for (int i = 0; i < ItemInfoIds.length; i++) {
					for(AddProductResultDetails ad : details){
						if(ad.IsGift||ad.StockOut){
							continue;
						}
						int id = Integer.valueOf(ItemInfoIds[i]);
						if(id==ad.ItemInfoId){
							total += ad.Quantity;
							break;
						}
					}
			 }
		}
		return total;
	}
	
	/**
	 * Differs from getCheckedItemsTotalQuantity in two ways: gift rows are counted, and empty list
	 * entries are skipped instead of parsed. Out-of-stock rows are still left out.
	 */
	public int getCheckedItemsTotalQuantity2() {
		int total = 0;
		String checkedItems = getCheckedItem();
		if (!TextUtils.isEmpty(checkedItems)&&result!=null&&result.Details!=null) {
			String[] ItemInfoIds = checkedItems.split(",");
			 ArrayList<AddProductResultDetails> details = result.Details;
			 for (int i = 0; i < ItemInfoIds.length; i++) {
					for(AddProductResultDetails ad : details){
						if(ad.StockOut||TextUtils.isEmpty(ItemInfoIds[i])){
							continue;
						}
						int id = Integer.valueOf(ItemInfoIds[i]);
						if(id==ad.ItemInfoId){
							total += ad.Quantity;
							break;
						}
					}
			 }
		}
		return total;
	}

	public boolean hasGift() {
		if (result != null && result.Details != null
				&& result.Details.size() > 0) {
			for (AddProductResultDetails item : result.Details) {
				if (item.IsGift)
					return true;
			}
		}
		return false;
	}

	/**
	 * Joins the ids of all rows in result, selected or not, with dots in row order, keeping
	 * repeats: rows 3, 5, 3 give "3.5.3". It returns null, not "", when there are no rows.
	 */
	public String getCheckItemId() {
		String outPut = "";
		if (result != null && result.Details != null
				&& result.Details.size() > 0) {
			int size = result.Details.size();
			for (int i = 0; i < size; i++) {
				AddProductResultDetails item = result.Details.get(i);
				if (i == 0) {
					outPut = "" + item.ItemInfoId;
				} else {
					outPut = outPut + "." + item.ItemInfoId;
				}
			}
		} else {
			outPut = null;
		}
		return outPut;
	}

	public String getCheckedItem() {
		return MyUtils.getPara("CHECKED_ITEMS", rootContext);
	}

	/**
	 * Builds the order confirmation request from the stored delivery and region ids, each 0 when
	 * missing, plus the selected rows. There is no break, so every non-gift, in-stock row that
	 * matches a listed id is added with its own quantity.
	 */
	public ConfirmRequestPara getPara() {
	
		String CustomerDeliveryIdS = MyUtils
				.getPara("CUSTOMER_DELIVERID",rootContext);
		int customerDeliveryId = 0;
		if(TextUtils.isEmpty(CustomerDeliveryIdS)){
			
		}else{
			customerDeliveryId = Integer.valueOf(CustomerDeliveryIdS);
		}
		String cityIdStr = MyUtils.getPara("LAST_REGION_ID",
				rootContext);
		int cityId = 0;
		if(TextUtils.isEmpty(cityIdStr)){
			
		}else{
			cityId = Integer.valueOf(cityIdStr);
		}
		ConfirmRequestPara para = new ConfirmRequestPara(rootContext);
		para.CustomerDeliveryId = customerDeliveryId;
		para.CheckedItems = new ArrayList<CheckedItem>();
		String checkedItems = getCheckedItem();
		if(!TextUtils.isEmpty(checkedItems)&&result!=null&&result.Details!=null){
			String[] ItemInfoIds = checkedItems.split(",");
			 ArrayList<AddProductResultDetails> details = result.Details;
			for (int i = 0; i < ItemInfoIds.length; i++) {
				for(AddProductResultDetails ad : details){
					if(ad.IsGift||ad.StockOut){
						continue;
					}
					int id = Integer.valueOf(ItemInfoIds[i]);
					if(id==ad.ItemInfoId){
						Log.d("Cart", "Name:" + ad.ItemInfoName);
						CheckedItem checked = new CheckedItem();
						checked.ItemInfoId = ad.ItemInfoId;
						checked.Quantity = ad.Quantity;
						Log.d("Cart", checked.Quantity + "");
						para.CheckedItems.add(checked);
					}
				}
			}
		}
		
		// Nothing selected: send a placeholder item with id 0
		if (para.CheckedItems == null || para.CheckedItems.size() == 0) {
			CheckedItem giftItem = new CheckedItem();
			giftItem.ItemInfoId = 0;
			giftItem.Quantity = 1;
			para.CheckedItems.add(giftItem);
		}
		para.RegionId = cityId;

		return para;
	}

	/**
	 * Returns the out-of-stock rows whose ids are listed, in list order; a listed id with two such
	 * rows adds both. With no result or no selection, the returned list is empty, not null.
	 */
	public List<AddProductResultDetails> getStockOutDetails() {
		List<AddProductResultDetails> details = new ArrayList<AddProductResultDetails>();
		if (result != null && result.Details != null) {
			String checkedItems = getCheckedItem();
			Log.d("StockOut", checkedItems);
			if (!TextUtils.isEmpty(checkedItems)) {
				String[] ItemInfoIds = checkedItems.split(",");
				 for (int i = 0; i < ItemInfoIds.length; i++) {
						int id = Integer.valueOf(ItemInfoIds[i]); 
						for(AddProductResultDetails item : result.Details){
							if(id==item.ItemInfoId&&item.StockOut){
								details.add(item);
							}
						}
				 }
			}
		}
		return details;
	}
	
	/**
	 * Reads an id's stored count. An empty id, an empty value, or text that is not a number all
	 * give 0.
	 */
	public int getCheckItemCountById(String id){
		int thisItemInfoIdQuantity = 0;
		if(!TextUtils.isEmpty(id)){
			String idCount = MyUtils.getPara(id,rootContext);
			try {
				if(!TextUtils.isEmpty(idCount)){
					thisItemInfoIdQuantity = Integer.valueOf(idCount);
				}
			} catch (Exception e) {
				
			}
		}
		return thisItemInfoIdQuantity;
	}

	/**
	 * Wraps both sides in commas so only whole entries match: containsId("3,15", "5") checks
	 * ",3,15," for ",5," and is false.
	 */
	public static boolean containsId(String list, String id) {
		return ("," + list + ",").contains("," + id + ",");
	}

	/**
	 * Rebuilds the list entry by entry, so only exact matches are dropped: removing "5" from
	 * "15,5" leaves "15".
	 */
	private static String removeId(String list, String id) {
		StringBuilder sb = new StringBuilder();
		for (String s : list.split(",")) {
			if (!s.equals(id)) {
				if (sb.length() > 0) {
					sb.append(',');
				}
				sb.append(s);
			}
		}
		return sb.toString();
	}

	/**
	 * The last non-null cart reply from the server, null until a request returns one. The request
	 * methods replace it, and the selection helpers match listed ids against its Details rows.
	 */
	private AddProductResult result;
}
