/*
 * Sorts tickets into used, overdue and unused lists, parsed from the whole string by a fresh Gson
 * without unwrapping a Data member, unlike PromotionData.
 */
package com.weltedex.shop.bean;

import com.google.gson.Gson;

import java.util.List;

public class TicketMode {

    public static TicketMode objectFromData(String str) {

        return new Gson().fromJson(str, TicketMode.class);
    }

    public List<TicketBean> UsedList;

    public List<TicketBean> OverdueList;

    public List<TicketBean> NoUsedList;
}
