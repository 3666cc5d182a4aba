/*
 * Collects a free-text suggestion, shows a running character counter and sends the text to the
 * server. initUI attaches a TextWatcher that rewrites the counter on every edit. The submit click
 * handler rejects empty input with a toast and otherwise calls submitAdvice. On success that
 * request's callback shows the server's message and closes the screen; on failure it shows the
 * tips. needLogin returns true, so the screen is marked as requiring a signed-in user.
 */
package com.weltedex.shop.func.user.me.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.ToastUtils;

public class AdviceActivity extends AppActivity {
    @BindView(R.id.et_advice)
    EditText cetAdvice;
    @BindView(R.id.tv_advice_count)
    TextView tvAdviceCount;

    @Override
    public Object layout() {
        return R.layout.user_activity_advice;
    }

    @Override
    public void initUI() {
        cetAdvice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The count comes from the whole field rather than the change arguments, so typing
                // one character into "abc" shows "4/200"; the counter only displays the length and
                // does not itself cut the text at 200.
                String text = cetAdvice.getText().toString();
                tvAdviceCount.setText(text.length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.tv_advice_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_advice_submit:
                String text = cetAdvice.getText().toString();
                // isEmpty only catches zero-length text, so input made only of spaces still passes
                // and is submitted.
                if(TextUtils.isEmpty(text)){
                    ToastUtils.show("请输入建议内容");
                }else{
                    submitAdvice(text);
                }
                break;
        }
    }

    private void submitAdvice(String textAnswer) {
        ApiFacory.getApi().suggestion(new ProgressSubscriber(this) {
            @Override
            public void next(HttpResult result) {
                // The success text comes from InnerData and the failure text from getTips(); the
                // screen closes only on success, so after a failure the user keeps their text and
                // can retry.
                if (result.isSuccess()) {
                    ToastUtils.show(result.InnerData);
                    finish();
                } else {
                    ToastUtils.show(result.getTips());
                }
            }
        }, textAnswer);
    }

    @Override
    public boolean needLogin() {
        return true;
    }
}
