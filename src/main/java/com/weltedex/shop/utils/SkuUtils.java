/*
 * Validates a Sku. It must have at most four Props, and every Skus entry must have one VIdx value
 * per prop, each with a non-empty Value and non-zero ItemInfoId and ItemAttributeValueId.
 */
package com.weltedex.shop.utils;

import android.text.TextUtils;

import com.weltedex.shop.bean.Sku;
import com.weltedex.shop.bean.SkusBean;
import com.weltedex.shop.bean.VIdxBean;

/**
 * 功能：sku检查
 */

public class SkuUtils {
    /**
     * sku检查
     */
    public static boolean checkSku(Sku sku) {
        LogUtils.d("checkSku=" + GsonUtils.objectToJson(sku));
        try {
            int propsLength = 0;
            if (sku.Props != null) {
                propsLength = sku.Props.size();

                if (propsLength > 4) {
                    return false;
                }
            }
            // With two props, an entry whose VIdx has one element fails. A null VIdx passes only
            // when there are no props.
            for (SkusBean item : sku.Skus) {
                if (item.VIdx == null) {
                    if (propsLength != 0) {
                        return false;
                    }
                } else if (item.VIdx.size() != propsLength) {
                    return false;
                } else {
                    for (VIdxBean subItem : item.VIdx) {
                        if (TextUtils.isEmpty(subItem.Value) || subItem.ItemInfoId == 0 || subItem.ItemAttributeValueId == 0) {
                            return false;
                        }
                    }
                }
            }

            return true;
        } catch (Exception ex) {
            // Any exception, such as one from a null Skus list, counts as an invalid sku.
            return false;
        }
    }
}
