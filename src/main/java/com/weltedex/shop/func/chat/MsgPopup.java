/*
 * Top-of-screen popup that shows a sender name and message text, without a shadow. Tapping its
 * layout closes it, then opens chat through whichever manager the saved SP_7YU_ENABLE flag picks.
 */
package com.weltedex.shop.func.chat;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.library.view.BasePopup;

/**
 * A chat message shown at the top of the current screen (AppActivity.onChatEvent); a tap opens
 * the chat.
 */
public class MsgPopup extends BasePopup {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMsg)
    TextView tvMsg;

    public MsgPopup(Activity activity) {
        super(activity);
    }

    @Override
    public int layoutId() {
        return R.layout.com_popup_msg;
    }

    @Override
    public boolean isShowShadow() {
        return false;
    }

    @Override
    public int gravity() {
        return Gravity.TOP;
    }

    public void showMsg(String name, String msg) {
        tvName.setText(name);
        tvMsg.setText(msg);
        show();
    }

    @OnClick(R.id.layout)
    public void onClick(View view) {
        dismiss();
        // The flag is read at tap time, so a value saved after the popup was built still counts;
        // in both branches the call ends in ChatManager.noAgent.
        if (UnicornManager.isEnable7Yu())
            UnicornManager.toChat(getActivity());
        else
            ChatManager.toChat(getActivity());
    }
}
