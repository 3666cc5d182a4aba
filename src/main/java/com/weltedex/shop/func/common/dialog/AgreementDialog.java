/*
 * Shows a non-cancelable agreement prompt whose body text carries two underlined, tappable ranges
 * that open the contract and privacy pages in a web view. The Agree and Disagree buttons both
 * close the dialog and then report the choice as a boolean through the optional OnSelectCallBack
 * registered with setOnSelectCallBack. Size and layout come from the width, height and layoutId
 * overrides of BaseDialog.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.network.api.Api;
import com.weltedex.shop.utils.ApkUtils;
import com.weltedex.shop.utils.DensityUtils;

public class AgreementDialog extends BaseDialog {

    @BindView(R.id.tvContent)
    public TextView tvContent;
    OnSelectCallBack onSelectCallBack;

    public AgreementDialog(Activity activity) {
        super(activity);

        // tvContent is used right after super(), so the bound views are expected to exist once the
        // base constructor returns.
        try {
            // The span offsets below are hard-coded character indices into this literal, so any
            // edit to the text means recomputing them.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("您可能使用本应用，进行商品浏览、支付购买、售后服务等功能。我们将严格遵守相关法律法规和隐私政策以保护您的个人信息。请您阅读并同意《云朵优选用户协议》和《隐私声明》。");
            // 64-74: 用户协议, 75-81: 隐私声明
            spannableStringBuilder.setSpan(new UnderlineSpan(), 64, 74, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new UnderlineSpan(), 75, 81, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Each ClickableSpan covers the same range as its UnderlineSpan, so the underline
            // marks exactly the tappable text.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    ApkUtils.openWebView(Api.URL_MOBILE_CONTRACT);
                }
            }, 64, 74, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    ApkUtils.openWebView(Api.URL_MOBILE_PRIVACY);
                }
            }, 75, 81, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans
            // and the links do nothing.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setLinkTextColor(0xff86c13f);
            tvContent.setText(spannableStringBuilder);
            // Back press and outside taps cannot close the dialog, so the Agree and Disagree
            // buttons are the only way out.
            setCancelable(false);


        } catch (Exception e) {
        }
    }

    @Override
    public int width() {
        return DensityUtils.dp2px(295);
    }

    @Override
    public int height() {
        return DensityUtils.dp2px(387);
    }

    @Override
    public int layoutId() {
        return R.layout.com_dialog_agreement;
    }

    @OnClick({R.id.tvAgree, R.id.tvDisagree})
    public void onClick(View view) {
        // Each branch dismisses before calling back, so the callback runs after the dialog has
        // started closing; with no callback set, a tap only dismisses.
        switch (view.getId()) {
            case R.id.tvDisagree:
                dismiss();
                if (onSelectCallBack != null) {
                    onSelectCallBack.onSelect(false);
                }
                break;
            case R.id.tvAgree:
                dismiss();
                if (onSelectCallBack != null) {
                    onSelectCallBack.onSelect(true);
                }
                break;
        }
    }

    public void setOnSelectCallBack(OnSelectCallBack onSelectCallBack) {
        this.onSelectCallBack = onSelectCallBack;
    }

    public interface OnSelectCallBack {
        void onSelect(boolean agree);
    }
}
