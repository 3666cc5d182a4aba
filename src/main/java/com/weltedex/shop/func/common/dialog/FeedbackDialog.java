/*
 * A 280 dp wide dialog with fixed content; its only action, the close view, dismisses it.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.view.View;

import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.utils.DensityUtils;

public class FeedbackDialog extends BaseDialog {

    public FeedbackDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int layoutId() {
        return R.layout.com_dialog_feedback;
    }

    @Override
    public int width() {
        return DensityUtils.dp2px(280);
    }

    @Override
    public int y() {
        // Returns -20 dp, converted to pixels, as the y value the base dialog uses for placement.
        return DensityUtils.dp2px(-20);
    }

    @OnClick({R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }
}
