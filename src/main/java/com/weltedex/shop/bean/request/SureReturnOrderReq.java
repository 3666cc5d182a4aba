/*
 * Return request fields: order code, reason code, description, uploaded image string, ReturnProId
 * and ApplyType.
 */
package com.weltedex.shop.bean.request;

public class SureReturnOrderReq {
  public String OrderCode;
  public int ApplyReason ;
  public String ApplyDescription ;
  public  String ApplyUploadImages ; 
  public int ReturnProId ; 
  public String  ApplyType ;  
}
