/*
 * Keeps a process-wide in-memory list of the user's favourite items in step with the server.
 * getAllInterestItem fills the list from the server, add and remove edit it, and changeInterest
 * sends a change to the server before updating the list. Every read and write of the list holds
 * this object's monitor and readers get copies, so background loads and UI queries can interleave.
 */
package com.weltedex.shop.business;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.response.InterestResp;
import com.weltedex.shop.bean.response.QueryInterestResp;

import external.base.BaseBusiness;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

/**
 * 收藏相关
 */

@EBean(scope = EBean.Scope.Singleton)
public class InterestBiz extends BaseBusiness {

	public static final int CHANGE_INTERESTING = 30000;
	/**
	 * Newest entries sit at the front because add inserts at index 0.
	 */
	private ArrayList<CategoryItemBean> mInterestCache = new ArrayList<>();

    /**
     * Appends the server list to the cache without clearing it first; a failed or empty fetch
     * leaves the cache as it was. Only the addAll holds the lock, so the network call does not
     * block readers.
     */
    @Background
    public void getAllInterestItem() {
		QueryInterestResp response = null;
		try {
			Response<QueryInterestResp> result = lvcApi.queryInterestIndeed();
			if (result != null) {
				response = result.InnerData;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (response != null && response.item != null) {
			synchronized (this) {
				this.mInterestCache.addAll(response.item);
			}
		}
    }

	/**
	 * Returns a copy so callers can iterate without holding the lock while the cache changes.
	 */
	public synchronized ArrayList<CategoryItemBean> getAllItems() {
        return new ArrayList<>(this.mInterestCache);
    }

    public synchronized void clearAllInterestItem() {
        if (this.mInterestCache != null)
            this.mInterestCache.clear();
    }

	/**
	 * Linear scan by ItemInfoId, so cost grows with the cache size.
	 */
	public synchronized boolean isChecked(int itemInfoId) {
        boolean result = false;
        for (CategoryItemBean ci : this.mInterestCache) {
            if (ci.ItemInfoId == itemInfoId) {
                result = true;
                break;
            }

        }
        return result;
    }

    /**
     * Marks each given item as chosen or not. Each lookup takes the lock separately, so the cache
     * may change between items.
     */
    public void isChecked(ArrayList<CategoryItemBean> items) {
        if (items != null) {
            for (CategoryItemBean ci : items) {
                ci.isChose = isChecked(ci.ItemInfoId);
            }

        }
    }

    /**
     * Removes only the first entry with the id; a missing id leaves the cache unchanged.
     */
    public synchronized void remove(int itemInfoId) {
        CategoryItemBean target = null;
        for (CategoryItemBean category : this.mInterestCache) {
            if (category.ItemInfoId == itemInfoId) {
                target = category;
                break;
            }
        }
        if (target != null)
            this.mInterestCache.remove(target);
    }

    public synchronized void add(CategoryItemBean categoryItemBean) {
        if (categoryItemBean != null)
            this.mInterestCache.add(0, categoryItemBean);
    }

    @Background
	public void changeInterest(int itemInfoId, boolean state) {
        Map<String,Object> map = new HashMap<String, Object>();
        // The id goes in as an Integer here.
        map.put("iteminfoid",itemInfoId);
		if (state) {
            try {
                // On add, the cache gets the item model returned by the server, not one built
                // locally, and only when the server returns one.
                InterestResp resp = handleResponse(lvcApi.addInteret(map));
                if(resp != null && resp.itemInfoModel != null){
                    add(resp.itemInfoModel);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // The item leaves the cache only once the server has accepted the removal.
            try {
                Response<?> resp = lvcApi.removeInterestIndeed(map);
                handleResponse(resp);
                if (resp != null && resp.Result) {
                    remove(itemInfoId);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
		}
		// Fires after both branches, whether or not the server call worked, and carries an empty
		// Response, so listeners should read the cache again rather than rely on the payload.
		if (objectCallbackInterface != null) {
			objectCallbackInterface.objectCallBack(CHANGE_INTERESTING,new Response<>());
        }
    }

}
