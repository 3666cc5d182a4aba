/*
 * One shortcut entry parsed from a SHORTCUT home section.
 */
package com.weltedex.shop.bean.data;

public class ShortcutBean {
    public String Name;
    public String Icon;
    public String Location;
    public String Uri;
    public String Type;
    public String Source;

    public String Notice;
}
