/*
 * Payment details: the product name and description, the order code and the amount due as a float.
 */
package com.weltedex.shop.bean.response;

import external.base.BaseObject;

public class PayInfoResp extends BaseObject {
    public String ProductName;
    public String ProductDescription;
    public String OrderCode;
    public float NeedPayAmount;
    
    
}
