package com.weltedex.shop.bean;

import java.util.List;

public class MemberPromotion {

    /**
     * The field has the same name as its element type, which Java allows.
     */
    public List<UserPromotionTips> UserPromotionTips;
}
