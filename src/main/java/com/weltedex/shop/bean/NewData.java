/*
 * Holds the weekly and monthly lists of DBNewItem products.
 */
package com.weltedex.shop.bean;

import java.util.List;

/**
 * 新上
 */
public class NewData {
    public List<DBNewItem> WeeklyList;
    public List<DBNewItem> MonthlyList;
}
