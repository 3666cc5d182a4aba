/*
 * Centred dialog, 270 dp wide, with a close control and a button. Either one dismisses the dialog;
 * only the button then opens the settings screen.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.view.View;

import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.utils.ActivityUtils;
import com.weltedex.shop.utils.DensityUtils;

/**
 * Asks the user to turn on notifications, which are off; the button opens the app's settings.
 */
public class NoticeDialog extends BaseDialog {

    public NoticeDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int layoutId() {
        return R.layout.com_dialog_notice;
    }

    @Override
    public int width() {
        // Converts 270 dp to pixels for the current screen density.
        return DensityUtils.dp2px(270);
    }

    @OnClick({R.id.close, R.id.button})
    public void onClick(View view) {
        dismiss();
        // The close control stops here after dismissing.
        if (view.getId() == R.id.button)
            ActivityUtils.openSetting();
    }
}
