package com.weltedex.shop.func.product.details.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weltedex.shop.Host;
import com.weltedex.shop.bean.PromotionData;
import com.weltedex.shop.bean.Sku;
import com.weltedex.shop.bean.SkusBean;
import com.weltedex.shop.utils.GsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** Rules of the SKU choice rows: which values each property row offers from the current SKU. */
@RunWith(RobolectricTestRunner.class)
public class SkuManagerTest {

    @After
    public void tearDown() {
        Host.reset(); // the app started for this test has set up its services too
    }

    /** 香型 (玫瑰 21, 茉莉 22) × 容量 (500ml 31, 1L 32); 茉莉 comes only in 1L. */
    private static final String SKUS = "{Props:[{PName:'香型',Vals:[{VId:21},{VId:22}]},{PName:'容量',Vals:[{VId:31},{VId:32}]}],Skus:["
            + sku(1, 21, "玫瑰", 32, "1L") + "," + sku(2, 22, "茉莉", 32, "1L") + "," + sku(3, 21, "玫瑰", 31, "500ml") + "]}";

    private static String sku(int id, int v1, String n1, int v2, String n2) {
        return "{InfoId:" + id + ",VIdx:[{ItemAttributeValueId:" + v1 + ",ItemInfoId:" + id + ",Value:'" + n1
                + "'},{ItemAttributeValueId:" + v2 + ",ItemInfoId:" + id + ",Value:'" + n2 + "'}]}";
    }

    private static List<Integer> ids(List<SkusBean> list) {
        return list.stream().map(s -> s.InfoId).collect(Collectors.toList());
    }

    @Test
    public void rowsOfferTheValuesReachableFromTheCurrentSku() {
        SkuManager m = new SkuManager(GsonUtils.jsonToObject(SKUS, Sku.class), null);
        m.init(m.getCurrentSku(2)); // 茉莉 1L
        assertEquals(List.of(1, 2), ids(m.list1)); // 玫瑰 (first SKU with it), 茉莉 (current), in Vals order
        assertEquals(List.of(2), ids(m.list2)); // 茉莉 has 1L only

        m.init(m.getCurrentSku(1)); // 玫瑰 1L
        assertEquals(List.of(1, 2), ids(m.list1));
        assertEquals(List.of(3, 1), ids(m.list2)); // 500ml before 1L, as the Vals list them

        // an unknown id falls back to the first SKU; a promotion holds for its own SKU only
        assertEquals(1, m.getCurrentSku(99).InfoId);
        m.promotion = GsonUtils.jsonToObject("{List:[{ItemInfoId:3,Price:39,PromotionType:8}]}", PromotionData.class);
        assertEquals(39, m.getCurrentPromotion(3).Price, 0);
        assertNull(m.getCurrentPromotion(1));
    }
}
