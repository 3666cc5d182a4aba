/*
 * Error-state page that inflates its layout into this RelativeLayout. It exposes the container,
 * icon, message and button as public fields so the owner can change them.
 */
package com.weltedex.shop.widget.statepage;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.widget.androidui.UITextButton;

public class ErrorView extends RelativeLayout {

    public LinearLayout content;
    public ImageView icon;
    public TextView message;
    public UITextButton button;

    public ErrorView(Context context) {
        super(context);

        // A failure here is only printed, so any field not yet assigned stays null.
        try {
            inflate(context, R.layout.statepage_error, this);
            content = (LinearLayout) findViewById(R.id.content);
            icon = (ImageView) findViewById(R.id.icon);
            message = (TextView) findViewById(R.id.message);
            button = (UITextButton) findViewById(R.id.button);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
