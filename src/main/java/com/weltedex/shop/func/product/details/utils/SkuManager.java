/*
 * Builds the option lists that a spec picker shows for up to four attribute groups of one product.
 * A SkuManager holds the product's SKU and promotion data, and the lookups find entries by item
 * id. Given the chosen SKU, init fills list1 to list4 with one SKU for each value that can be
 * selected. Each later list offers only the values reachable while keeping the current SKU's
 * earlier choices. Each list ends up in the order of its group's values in sku.Props, and init
 * must run again whenever the current SKU changes.
 */
package com.weltedex.shop.func.product.details.utils;

import com.weltedex.shop.bean.PromotionBean;
import com.weltedex.shop.bean.PromotionData;
import com.weltedex.shop.bean.Sku;
import com.weltedex.shop.bean.SkusBean;
import com.weltedex.shop.bean.ValsBean;

import java.util.ArrayList;
import java.util.List;

public class SkuManager {
    public Sku sku;
    public PromotionData promotion;

    //规格界面
    public List<SkusBean> list1 = new ArrayList<>();
    /**
     * list1 to list4 each hold one representative SKU per value of attribute groups 1 to 4. Lists
     * for groups the product lacks stay empty. init swaps in new list objects, so a reference kept
     * from before init still points at the old, unsorted lists.
     */
    public List<SkusBean> list2 = new ArrayList<>();
    public List<SkusBean> list3 = new ArrayList<>();
    public List<SkusBean> list4 = new ArrayList<>();

    public SkuManager(Sku sku, PromotionData promotion) {
        this.sku = sku;
        this.promotion = promotion;
    }

    /**
     * Returns the SKU whose InfoId equals itemId. When none matches it falls back to the first
     * SKU, so it gives null only when there are no SKUs at all.
     */
    public SkusBean getCurrentSku(int itemId){
        if(sku==null || sku.Skus==null || sku.Skus.size()<=0){
            return null;
        }
        for (SkusBean bean : sku.Skus) {
            if (bean.InfoId == itemId) {
                return bean;
            }
        }
        return sku.Skus.get(0);
    }

    /**
     * Unlike getCurrentSku, an itemId with no match gives null instead of a fallback entry.
     */
    public PromotionBean getCurrentPromotion(int itemId){
        if(promotion==null || promotion.List==null || promotion.List.size()<=0){
            return null;
        }
        for (PromotionBean bean : promotion.List) {
            if (bean.ItemInfoId == itemId) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Rebuilds the four option lists around currentSku. A null SKU, or product data with no SKUs
     * or no Props, leaves all four lists empty.
     */
    public void init(SkusBean currentSku) {
        list1.clear();
        list2.clear();
        list3.clear();
        list4.clear();
        if (currentSku == null) {
            return;
        }
        if (sku == null || sku.Skus == null || sku.Skus.size() <= 0) {
            return;
        }
        if (sku == null || sku.Props == null || sku.Props.size() <= 0) {
            return;
        }

        // These id lists record which attribute value ids already have a representative, so each
        // value appears only once per list.
        List<Integer> idList1 = new ArrayList<>();
        List<Integer> idList2 = new ArrayList<>();
        List<Integer> idList3 = new ArrayList<>();
        List<Integer> idList4 = new ArrayList<>();
        for (SkusBean bean : sku.Skus) {
            //第一个选项
            if (currentSku.VIdx != null && currentSku.VIdx.size() > 0) {
                // currentSku is always the first entry of each list, so its own value is claimed
                // before any other SKU can take it.
                if (list1.size() == 0) {
                    idList1.add(currentSku.VIdx.get(0).ItemAttributeValueId);
                    list1.add(currentSku);
                }
                int id1 = bean.VIdx.get(0).ItemAttributeValueId;
                if (!idList1.contains(id1)) {
                    idList1.add(id1);
                    list1.add(bean);
                }

                if (sku.Props.size() > 1) {
                    //第二个选项
                    if (list2.size() == 0) {
                        idList2.add(currentSku.VIdx.get(1).ItemAttributeValueId);
                        list2.add(currentSku);
                    }
                    int id2 = bean.VIdx.get(1).ItemAttributeValueId;
                    // Group 2 takes only SKUs that share currentSku's group-1 value. With SKUs
                    // red-S, red-M and blue-S and current red-M, list2 becomes red-M then red-S,
                    // and blue-S is skipped.
                    if (bean.VIdx.get(0).ItemAttributeValueId == currentSku.VIdx.get(0).ItemAttributeValueId) {
                        if (!idList2.contains(id2)) {
                            idList2.add(id2);
                            list2.add(bean);
                        }
                    }

                    if (sku.Props.size() > 2) {
                        //第三个选项
                        if (list3.size() == 0) {
                            idList3.add(currentSku.VIdx.get(2).ItemAttributeValueId);
                            list3.add(currentSku);
                        }
                        int id3 = bean.VIdx.get(2).ItemAttributeValueId;
                        // Group 3 needs a match on both earlier values, and group 4 below needs a
                        // match on all three, so each list narrows to what the earlier choices
                        // allow.
                        if (bean.VIdx.get(0).ItemAttributeValueId == currentSku.VIdx.get(0).ItemAttributeValueId
                                && bean.VIdx.get(1).ItemAttributeValueId == currentSku.VIdx.get(1).ItemAttributeValueId) {
                            if (!idList3.contains(id3)) {
                                idList3.add(id3);
                                list3.add(bean);
                            }
                        }

                        if (sku.Props.size() > 3) {
                            //第四个选项
                            if (list4.size() == 0) {
                                idList4.add(currentSku.VIdx.get(3).ItemAttributeValueId);
                                list4.add(currentSku);
                            }
                            int id4 = bean.VIdx.get(3).ItemAttributeValueId;
                            if (bean.VIdx.get(0).ItemAttributeValueId == currentSku.VIdx.get(0).ItemAttributeValueId
                                    && bean.VIdx.get(1).ItemAttributeValueId == currentSku.VIdx.get(1).ItemAttributeValueId
                                    && bean.VIdx.get(2).ItemAttributeValueId == currentSku.VIdx.get(2).ItemAttributeValueId) {
                                if (!idList4.contains(id4)) {
                                    idList4.add(id4);
                                    list4.add(bean);
                                }
                            }
                        }
                    }

                }
            }
        }

        // This second pass reorders each list by its group's Vals order and drops any SKU whose
        // value id is not in Vals. Continuing the example with size values S then M, list2 ends as
        // red-S, red-M.
        List<SkusBean> dataList1 = new ArrayList<>();
        List<SkusBean> dataList2 = new ArrayList<>();
        List<SkusBean> dataList3 = new ArrayList<>();
        List<SkusBean> dataList4 = new ArrayList<>();
        for (ValsBean bean : sku.Props.get(0).Vals) {
            for (SkusBean bean2 : list1) {
                if (bean.VId == bean2.VIdx.get(0).ItemAttributeValueId) {
                    dataList1.add(bean2);
                }
            }
        }
        if (sku.Props.size() > 1) {
            for (ValsBean bean : sku.Props.get(1).Vals) {
                for (SkusBean bean2 : list2) {
                    if (bean.VId == bean2.VIdx.get(1).ItemAttributeValueId) {
                        dataList2.add(bean2);
                    }
                }
            }

            if (sku.Props.size() > 2) {
                for (ValsBean bean : sku.Props.get(2).Vals) {
                    for (SkusBean bean2 : list3) {
                        if (bean.VId == bean2.VIdx.get(2).ItemAttributeValueId) {
                            dataList3.add(bean2);
                        }
                    }
                }

                if (sku.Props.size() > 3) {
                    for (ValsBean bean : sku.Props.get(3).Vals) {
                        for (SkusBean bean2 : list4) {
                            if (bean.VId == bean2.VIdx.get(3).ItemAttributeValueId) {
                                dataList4.add(bean2);
                            }
                        }
                    }
                }
            }
        }

        list1 = dataList1;
        list2 = dataList2;
        list3 = dataList3;
        list4 = dataList4;
    }

}
