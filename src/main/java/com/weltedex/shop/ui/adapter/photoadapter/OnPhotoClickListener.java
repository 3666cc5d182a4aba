/*
 * Callback for a photo click, with the view, position and a camera flag.
 */
package com.weltedex.shop.ui.adapter.photoadapter;

import android.view.View;

public interface OnPhotoClickListener {

    void onClick(View v, int position, boolean showCamera);

}
