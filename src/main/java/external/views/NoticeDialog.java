/*
 * Modal notice dialog built from the notice_dialog layout, whose yes button forwards its click to
 * the listener given to the constructor. Outside touches do not close it and the back key is
 * consumed, so it stays up until code dismisses it. The content and visibility helpers look views
 * up in the layout, which exists only once onCreate has run, that is after the dialog is shown.
 */
package external.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class NoticeDialog extends Dialog implements View.OnClickListener {

    private View view;

    private View.OnClickListener onClickSureListener;

    /**
     * Only the sure listener is kept; if it is null the yes button does nothing beyond tracing.
     */
    public NoticeDialog(Context context, View.OnClickListener onClickSureListener,
                        View.OnClickListener onClickCancelListener) {
        super(context, R.style.dialog);
        this.onClickSureListener = onClickSureListener;
    }

    /**
     * Leaves the sure listener null, so the yes button has no effect of its own.
     */
    public NoticeDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setContentIsProgress(boolean isProgress) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_dialog);
        setCanceledOnTouchOutside(false);
        initializeView();
    }

    /**
     * Needs the layout from onCreate; unlike the content setters it does not check for a missing
     * view.
     */
    public void setHide() {
        findViewById(R.id.group).setVisibility(View.GONE);
    }

    public void changeContentViewGravity() {
        TextView v_content = (TextView) findViewById(R.id.content);
        if (v_content != null) {
            v_content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Before the layout exists the lookup finds nothing and the text is silently not set.
     */
    public void setContent(int resid) {
        TextView v_content = (TextView) findViewById(R.id.content);
        if (v_content != null) {
            v_content.setText(resid);
        }
    }

    public void setContent(String content) {
        TextView v_content = (TextView) findViewById(R.id.content);
        if (v_content != null) {
            v_content.setText(content);
        }
    }

    private void initializeView() {

        TextView titleone = (TextView) findViewById(R.id.yes);
        if (titleone != null) {
            titleone.setOnClickListener(this);
        }

    }

    /**
     * Clicks go to the tracing agent first. Nothing here dismisses the dialog, so the sure
     * listener must do that if the dialog should close.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int i = v.getId();
        if (i == R.id.yes) {
            if (onClickSureListener != null) {
                onClickSureListener.onClick(v);
            }

        }
        if (view == null) {
            return;
        }
    }

    /**
     * Consuming the back key keeps the dialog open; other keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
