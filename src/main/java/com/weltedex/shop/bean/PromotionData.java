/*
 * Turns a response string into a PromotionData by first unwrapping its Data member and then
 * mapping that with GsonUtils.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.utils.GsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionData {

    public static PromotionData objectFromData(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            str = jsonObject.getString("Data");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return GsonUtils.jsonToObject(str, PromotionData.class);
    }

    public List<PromotionBean> List;
}
