/*
 * Shortcut list plus the header and footer banners it inherits from HomeDataArray.
 */
package com.weltedex.shop.bean.data;

import java.util.ArrayList;

public class ShortcutBeanArray extends HomeDataArray {
    public ArrayList<ShortcutBean> ShortcutArray;
}
