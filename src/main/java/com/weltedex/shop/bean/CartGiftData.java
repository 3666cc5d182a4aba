/*
 * Maps a gift list from JSON stored under the key "1", found either inside a "Data" member or at
 * the top level.
 */
package com.weltedex.shop.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CartGiftData {
    /**
     * Gson fills this field from the JSON key "1" rather than from "list".
     */
    @SerializedName("1")
    public List<CartGiftBean> list;

    /**
     * Parses str as a JSON object and hands the text of its "Data" member to Gson. If str is not
     * an object or has no "Data", the JSONException is printed and the fallback below runs. A Gson
     * parse error is unchecked and is not caught here.
     */
    public static CartGiftData objectFromData(String str) {
        try {
            JSONObject aJSONObject = new JSONObject(str);
            String Data = aJSONObject.getString("Data");
            return new Gson().fromJson(Data, CartGiftData.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Fallback: maps the whole input, for payloads where key "1" sits at the top level.
        return new Gson().fromJson(str, CartGiftData.class);
    }

}
