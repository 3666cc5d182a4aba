/*
 * The constructor builds the whole layout in code: a dark vertical box with a spinner and a hidden
 * line of text. The box sits on a titleless window with a transparent background, so only the box
 * shows. The text appears only after setText, and a touch outside does not dismiss the dialog.
 */
package external.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The waiting dialog: a spinner with an optional line of text below it.
 */
public class CustomProgressBar extends Dialog {

    private final TextView textView;

    public CustomProgressBar(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // This converts 16 dp to pixels, so at density 2 the padding is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        // Black at alpha 0xCC, about 80 percent opaque.
        content.setBackgroundColor(0xCC000000);
        content.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setVisibility(TextView.GONE);
        content.addView(textView);
        setContentView(content);
        // Clears the dialog's default window background, leaving only the dark box visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public void setText(String text) {
        textView.setText(text);
        textView.setVisibility(TextView.VISIBLE);
    }

    public void setText(int resId) {
        setText(getContext().getString(resId));
    }
}
