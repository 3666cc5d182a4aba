/*
 * Fetches category, category-item and search data through lvcApp on background threads and
 * delivers each result to the array or object callback under an integer code. load, the item-list
 * calls and the two searches pass results through handleResponse and call their callbacks without
 * a null check. getCategories and the getCategory overloads first check that their callback is
 * set, catch exceptions, and report null under one of the GET_ codes. load also keeps the full
 * category list in allCategory.
 */
package com.weltedex.shop.business;

import android.text.TextUtils;

import com.weltedex.shop.bean.data.CategoryBean;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.response.ParentCategory;

import external.base.BaseBusiness;
import external.base.BaseString;
import external.json.Model;
import external.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

@EBean
public class CategoryBis extends BaseBusiness {

    /**
     * Callback codes for the guarded calls; both filter overloads share GET_CATEGORYFILTER, so a
     * receiver cannot tell them apart by code.
     */
    public final int GET_CATEGORY = 40000;
    public final int GET_CATEGORYID = 40001;
    public final int GET_CATEGORYFILTER = 40002;

    /**
     * Last list returned by load, stored before the callback fires.
     */
    private List<CategoryBean> allCategory;

    @Background
    public void load() {
        allCategory = handleResponse(lvcApp.getAllCategory());
        arrayListCallbackInterface.arrayCallBack(0, allCategory);
    }

    @Background
    public void getCategoryItemListById(int id) {
        // Reported with code 0, the same code load uses, so receivers must know which call they
        // made.
        arrayListCallbackInterface.arrayCallBack(
                0,
                handleResponse(lvcApp.getCategoryItemList(id)));
    }

    @Background
    public void getCategoryItemListByIdWithTitle(int id) {
        // Code 2 on the object callback, distinct from the search codes 0 and 1.
        objectCallbackInterface.objectCallBack(
                2,
                handleResponse(lvcApp.getCategoryItemListWithTitle(id)));
    }

    @Background
    public void searchAuto(String keyword) {
        String result = handleResponse(lvcApp.searchAuto(keyword));
        BaseString baseString = new BaseString();
        // Wrapped in BaseString because the callback takes an object; a null or empty result sends
        // null instead.
        baseString.value = result;
        objectCallbackInterface.objectCallBack(0,
                (TextUtils.isEmpty(result) ? null : baseString));
    }

    @Background
    public void search(String keyword) {
        ArrayList<CategoryItemBean> result = handleResponse(lvcApp.search(keyword));
        BaseString baseString = null;
        // Only a non-empty list is turned into JSON text; a null or empty list sends null under
        // code 1.
        if (null != result && result.size() > 0) {
            baseString = new BaseString();
            baseString.value = Model.toJson(result).toString();
        }
        objectCallbackInterface.objectCallBack(1, baseString);
    }

    @Background
    public void getCategories() {
        // Makes no request at all when no array callback is set.
        if (arrayListCallbackInterface != null) {
            try {
                ArrayList<ParentCategory> categories = handleResponse(lvcApp.getCategories());
                arrayListCallbackInterface.arrayCallBack(GET_CATEGORY, categories);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any exception, including one from handleResponse, yields a null list under the
                // same code.
                arrayListCallbackInterface.arrayCallBack(GET_CATEGORY, null);
            }
        }
    }

    @Background
    public void getCategory(int id) {
        if (objectCallbackInterface != null) {
            try {
                // Unlike the list calls, the raw lvcApp result goes out without passing through
                // handleResponse.
                objectCallbackInterface.objectCallBack(GET_CATEGORYID, lvcApp.getCategory(id));
            } catch (Exception ex) {
                ex.printStackTrace();
                objectCallbackInterface.objectCallBack(GET_CATEGORYID, null);
            }
        }
    }

    @Background
    public void getCategory(int id, String filter) {
        if (objectCallbackInterface != null) {
            try {
                // The filter is UTF-8 encoded before it reaches lvcApp; an exception here lands in
                // the catch and reports null.
                String encodefilter = StringUtils.utf8Encode(filter);
                objectCallbackInterface.objectCallBack(GET_CATEGORYFILTER, lvcApp.getCategory(id, encodefilter));
            } catch (Exception ex) {
                ex.printStackTrace();
                objectCallbackInterface.objectCallBack(GET_CATEGORYFILTER, null);
            }
        }
    }

    @Background
    public void getCategory(int id, String filter, int sort) {
        if (objectCallbackInterface != null) {
            try {
                String encodefilter = StringUtils.utf8Encode(filter);
                // Same as the two-argument overload, with the sort value passed through unchanged.
                objectCallbackInterface.objectCallBack(GET_CATEGORYFILTER, lvcApp.getCategory(id, encodefilter, sort));
            } catch (Exception ex) {
                ex.printStackTrace();
                objectCallbackInterface.objectCallBack(GET_CATEGORYFILTER, null);
            }
        }
    }
}
