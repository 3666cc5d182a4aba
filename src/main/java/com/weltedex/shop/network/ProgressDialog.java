/*
 * A loading dialog without a shadow that starts its frame animation as soon as it is built.
 */
package com.weltedex.shop.network;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.weltedex.shop.R;
import com.weltedex.shop.library.view.BaseDialog;

public class ProgressDialog extends BaseDialog {

    public ProgressDialog(Activity context) {
        super(context);

        // The image in the layout must hold an AnimationDrawable, or the cast below throws during
        // construction.
        ImageView ivLoading = (ImageView) findViewById(R.id.ivLoading);
        ((AnimationDrawable) ivLoading.getDrawable()).start();
    }

    @Override
    public int layoutId() {
        return R.layout.show_progress_lay_more;
    }

    @Override
    public boolean isShowShadow() {
        return false;
    }
}
