package com.weltedex.shop.bean.response.middle;

/**
 * The InnerData of WXPayResp. No code reads its fields.
 */
public class WXPayRespEntity {
}
