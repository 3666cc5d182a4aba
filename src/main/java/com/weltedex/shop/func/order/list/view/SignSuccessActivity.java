/*
 * Shown after an order is signed for. initUI keeps the order code from the launching intent and
 * calls the presenter's getLike. The public llSuggest and rvSuggest views are bound for code
 * outside this class. The close button finishes the screen. The comment button opens
 * CommentListActivity for the same order and then finishes.
 */
package com.weltedex.shop.func.order.list.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.func.order.comment.view.CommentListActivity;
import com.weltedex.shop.func.order.list.presenter.SignSuccessPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.manager.ActManager;

public class SignSuccessActivity extends AppMvpActivity<SignSuccessPresenter> {

    /**
     * Package-private; read only when the comment button is tapped.
     */
    String orderCode;
    @BindView(R.id.ll_suggest)
    public LinearLayout llSuggest;
    @BindView(R.id.rv_suggest)
    public RecyclerView rvSuggest;

    @Override
    public Object layout() {
        return R.layout.order_list_activity_confirm_succee;
    }

    @Override
    public void initUI() {
        orderCode = getIntent().getStringExtra("extra_order_code");
        getPresenter().getLike();
    }

    @Override
    public SignSuccessPresenter createPresenter() {
        return new SignSuccessPresenter(this);
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    @OnClick({R.id.toolbar_right, R.id.utb_to_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right:
                finish();
                break;
            case R.id.utb_to_comment:
                // The code is passed on under the same "extra_order_code" key it arrived with.
                // This screen finishes after the launch, so Back from the comment list skips it.
                Intent intent = new Intent();
                intent.putExtra("extra_order_code", orderCode);
                ActManager.startActivity(this, CommentListActivity.class, intent);
                finish();
                break;
        }
    }
}
