/*
 * Serializable menu entry with title, code, icon, link and a login flag.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.io.Serializable;

public class Menu extends BaseObject implements Serializable {
    public String Title;
    public String Code;
    public boolean NeedLogin;
    public String Icon;
    public String Link;

    /**
     * Lists every field on one line with the strings quoted; null fields print as null.
     */
    @Override
    public String toString() {
        return "Menu{" +
                "Title='" + Title + '\'' +
                ", Code='" + Code + '\'' +
                ", NeedLogin=" + NeedLogin +
                ", Icon='" + Icon + '\'' +
                ", Link='" + Link + '\'' +
                '}';
    }
}
