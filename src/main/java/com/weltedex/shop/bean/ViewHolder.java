package com.weltedex.shop.bean;

import android.view.View;

/**
 * Finds a view of a list row, typed as the caller needs it.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        return (T) convertView.findViewById(id);
    }
}
