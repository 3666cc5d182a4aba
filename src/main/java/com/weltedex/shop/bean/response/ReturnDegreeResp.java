/*
 * A return-progress response that declares Result, ResultCode, Message and Status itself instead
 * of extending MyResponse. It nests four levels: a page, its return orders, each order's return
 * details, and each detail's returned goods plus process steps. Every nested type is a non-static
 * inner class and Serializable.
 */
package com.weltedex.shop.bean.response;

import external.base.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ReturnDegreeResp extends BaseObject implements Serializable {

    /**
     * Result : true
     * ResultCode : ok
     * Message : OK
     * Status : 0
     */

    public boolean Result;
    public String ResultCode;
    public String Message;
    public int Status;

    public InnerDataEntity InnerData;

    /**
     * Building any level by hand needs the chain of enclosing instances, for example innerData.new
     * ReturnsOrdersEntity(). Serializing an inner object also writes its hidden reference to the
     * enclosing object.
     */
    public class InnerDataEntity implements Serializable {
        public int PageNum;
        public boolean LoadMore;
        public ArrayList<ReturnsOrdersEntity> ReturnsOrders;

        public class ReturnsOrdersEntity implements Serializable {
            /**
             * Prices are Strings at the order, detail and goods levels, while ReturnIntegral is an
             * int.
             */
            public String ReturnPrice;
            public String OrderCode;
            public int ReturnIntegral;
            public ArrayList<ReturnsDetailsEntity> ReturnsDetails;

            public class ReturnsDetailsEntity implements Serializable {
                public String ReturnPrice;
                public int ApplyComplainingDetailsId;
                public String StatusDetailRemark;
                public String StatusRemark;
                public String ApplyType;
                public String CreateDate;
                public int ReturnIntegral;
                public ArrayList<ReturnProcessItem> ReturnProcess;
                public ArrayList<ReturnGoodsEntity> ReturnGoods;
                /**
                 * ReturnActions is an array that is null until filled, whereas
                 * ReturnGoodsEntity.actions is a single String.
                 */
                public String[] ReturnActions;

                public class ReturnGoodsEntity implements Serializable {
                    public String Name;
                    public String GroupAttr;
                    public String ReturnPrice;
                    public String ImageUrl;
                    public int Quantity;
                    public int SecondPosition;
                    public int position;
                    public String actions;
                }
            }
        }
    }

}
