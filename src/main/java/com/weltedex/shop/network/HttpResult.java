/*
 * Holds a decoded API response whose envelope may carry its message under either Msg or Message,
 * and its payload in InnerData. It answers what text to show, whether the call succeeded, and the
 * payload as org.json values or as a typed list. The JSON converter fills these public fields and
 * stores the raw body in JsonString.
 */
package com.weltedex.shop.network;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpResult<T> implements Serializable {
    public String Message;
    public int Status;
    public int ResultCode;
    public String Msg;
    public T InnerData;
    public T Data;
    public String DateTime;
    public String JsonString;

    /**
     * Picks the first non-empty of Msg, then Message, then the payload's text, and otherwise
     * returns an empty string.
     */
    public String getTips() {
        if (!TextUtils.isEmpty(Msg)) {
            return Msg;
        }

        if (!TextUtils.isEmpty(Message)) {
            return Message;
        }

        if (InnerData != null && !TextUtils.isEmpty(InnerData.toString())) {
            return InnerData.toString();
        }

        return "";
    }

    public boolean isSuccess() {
        return Status == 1 || ResultCode == 200 || ResultCode == 201;
    }

    public T getData() {
        if (InnerData != null) {
            // JSONObject.wrap turns a collection payload into a JSONArray and a map payload into a
            // JSONObject.
            return (T) JSONObject.wrap(InnerData);
        }
        return null;
    }

    public <T> List<T> getData(Class<T> cls) {
        try {
            // A payload that is not a list makes this cast throw, so the method logs the error and
            // returns null.
            JSONArray array = (JSONArray) getData();
            List<T> list = new ArrayList<T>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.isNull(i) ? null : array.getJSONObject(i);
                if (json != null) {
                    T obj = new Gson().fromJson(json.toString(), cls);
                    if (obj != null) {
                        list.add(obj);
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
