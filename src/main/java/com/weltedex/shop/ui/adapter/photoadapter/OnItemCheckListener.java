/*
 * Callback for a photo's check change, with position and selected count.
 */
package com.weltedex.shop.ui.adapter.photoadapter;

import com.weltedex.shop.bean.entity.Photo;

public interface OnItemCheckListener {

	boolean OnItemCheck(int position, Photo photo, boolean isCheck, int selectedItemCount);
}
