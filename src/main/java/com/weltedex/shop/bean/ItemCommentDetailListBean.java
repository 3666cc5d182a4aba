/*
 * Describes one ordered product for reviewing: image, quantity, name, its existing comment,
 * placeholder text, comment and append flags, id, attribute and append labels. It is Serializable,
 * and its MeOrderComment and that class's image list type both implement Serializable too.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;

/**
 * 商品
 */
public class ItemCommentDetailListBean implements Serializable {

    public String ImageUrl;//": "20180327111257Bx6218oN.png_OrderComment",
    public int Quantity;//": 1,
    public String ItemInfoName;//": "NMN",
    /**
     * Holds the existing comment together with its MeOrderCommentImage list.
     */
    public MeOrderComment ItemComment;
    public String TextboxPlaceholder;//": "您可以在这里，告诉我们您的感受...",  //软件提示字样
    public boolean CanComment;//": true,
    public int ItemInfoId;//": 227049,
    public String OrderComment1Append;//": "追评",
    public String GroupAttr;//": "20g",
    public boolean CanAppendComment;//": true,
    public String OrderComment2Append;//": "晒单list",
}
