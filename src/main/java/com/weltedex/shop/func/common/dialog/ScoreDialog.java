/*
 * Order rating dialog with two radio groups, one for logistics and one for customer service, where
 * each choice maps to a score of 10, 6 or 2. Each group's listener updates its own score and then
 * enables the submit button only when both scores are above zero. Submitting closes the dialog and
 * hands both scores to the optional callback. setData fills in the two label texts.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ItemCommentDetailListBean;
import com.weltedex.shop.bean.MeOrderCommentAll;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.widget.androidui.UITextButton;

public class ScoreDialog extends BaseDialog {

    @BindView(R.id.tv_logistics)
    TextView tvLogistics;

    @BindView(R.id.rg_logistics)
    RadioGroup rgLogistics;

    @BindView(R.id.tv_customer)
    TextView tvCustomer;

    @BindView(R.id.rg_customer)
    RadioGroup rgCustomer;

    @BindView(R.id.uitb_score)
    UITextButton uitbScore;

    ItemCommentDetailListBean bean;

    MeOrderCommentAll data;

    //物流评分
    int deliveryScore;
    //客服评分
    int serviceScore;

    OnClickCallBack onClickCallBack;

    public ScoreDialog(Activity context) {
        super(context);
        // The listeners are attached in the constructor, so the radio groups must already be bound
        // when super returns.
        rgLogistics.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside the three known buttons leaves deliveryScore unchanged.
                switch (checkedId) {
                    case R.id.rb_logistics_01:
                        deliveryScore = 10;
                        break;
                    case R.id.rb_logistics_02:
                        deliveryScore = 6;
                        break;
                    case R.id.rb_logistics_03:
                        deliveryScore = 2;
                        break;
                }
                // Both scores start at 0, so the button stays disabled until each group has a
                // choice. For example, logistics 6 with service still 0 keeps it disabled.
                if (deliveryScore > 0 && serviceScore > 0) {
                    uitbScore.setEnabled(true);
                } else {
                    uitbScore.setEnabled(false);
                }
            }
        });

        rgCustomer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The mapping matches the logistics group: first button 10, second 6, third 2.
                switch (checkedId) {
                    case R.id.rb_customer_01:
                        serviceScore = 10;
                        break;
                    case R.id.rb_customer_02:
                        serviceScore = 6;
                        break;
                    case R.id.rb_customer_03:
                        serviceScore = 2;
                        break;
                }
                if (deliveryScore > 0 && serviceScore > 0) {
                    uitbScore.setEnabled(true);
                } else {
                    uitbScore.setEnabled(false);
                }
            }
        });
    }

    public void setData(MeOrderCommentAll data, ItemCommentDetailListBean bean) {
        this.data = data;
        this.bean = bean;
        // bean must be non-null, because its two append texts are read at once as the question
        // labels.
        tvLogistics.setText(bean.OrderComment1Append);
        tvCustomer.setText(bean.OrderComment2Append);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_order_score;
    }

    @OnClick({R.id.iv_score_close, R.id.uitb_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_score_close:
                this.dismiss();
                break;
            case R.id.uitb_score:
                dismiss();
                if (onClickCallBack != null) {
                    // The scores are passed as they stand; the button's enabled state is the only
                    // check that both have been chosen.
                    onClickCallBack.onClick(deliveryScore, serviceScore);
                }
                break;
        }
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    public interface OnClickCallBack {
        void onClick(int deliveryScore, int serviceScore);
    }
}
