/*
 * Account-cancellation notice that requires a login. It shows HTML text that ends in a coloured
 * prompt, and a tap anywhere on the text opens customer chat.
 */
package com.weltedex.shop.func.user.account.view;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.func.chat.ChatManager;
import com.weltedex.shop.library.AppActivity;

public class CancelAccountActivity extends AppActivity {

    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    public Object layout() {
        return R.layout.user_activity_cancel_account;
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    @Override
    public void initUI() {
        // The coloured span is styling only; the click listener covers the whole TextView.
        String content = "如果您的账户满足注销条件,您可以通过联系官方客服提交注销申请<span style='color:#76BC21'>前往官方客服></span>";
        tvContent.setText(Html.fromHtml(content));
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatManager.toChat(CancelAccountActivity.this);
            }
        });
    }
}
