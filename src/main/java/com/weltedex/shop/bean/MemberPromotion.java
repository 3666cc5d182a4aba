package com.weltedex.shop.bean;

import external.base.BaseObject;

import java.util.List;

public class MemberPromotion extends BaseObject {

    /**
     * The field has the same name as its element type, which Java allows.
     */
    public List<UserPromotionTips> UserPromotionTips;
}
