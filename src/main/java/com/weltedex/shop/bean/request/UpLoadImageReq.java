/*
 * Request body holding one int orderProId for an image upload.
 */
package com.weltedex.shop.bean.request;

public class UpLoadImageReq {
    public int orderProId ; 
}
