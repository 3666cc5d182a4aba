/*
 * Contract for tracking selected photos: check, toggle, clear, count and list them.
 */
package com.weltedex.shop.ui.adapter.photoadapter;

import com.weltedex.shop.bean.entity.Photo;

import java.util.List;

public interface Selectable {

    boolean isSelected(Photo photo);

    void toggleSelection(Photo photo);

    void clearSelection();

    int getSelectedItemCount();

    List<Photo> getSelectedPhotos();
}
