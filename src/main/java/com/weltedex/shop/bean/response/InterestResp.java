/*
 * An interest result with a group id, an item id, an embedded CategoryItemBean and a returnDetail
 * flag. Its field names are lower-case, unlike most beans here.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.data.CategoryItemBean;

import external.base.BaseObject;

import java.io.Serializable;

public class InterestResp extends BaseObject implements Serializable {


    /**
     * groupid : 1
     * itemInfoModel : {}
     * iteminfoid : -1
     * returnDetail : false
     */

    public int groupid;
    public CategoryItemBean itemInfoModel;
    public int iteminfoid;
    public boolean returnDetail;


}
