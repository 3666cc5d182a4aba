/*
 * Shows the comments for one order. The order code comes from the launching intent; without it the
 * screen closes before the presenter starts. When a screen opened from here returns RESULT_OK, the
 * presenter reloads the list. The screen also requires a logged-in user.
 */
package com.weltedex.shop.func.order.comment.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.func.order.comment.presenter.CommentListPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.widget.statepage.StatePageView;

public class CommentListActivity extends AppMvpActivity<CommentListPresenter> {

    @BindView(R.id.statePageView)
    public StatePageView statePageView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Read by the presenter to know which order to load; only set once initUI has passed the
     * emptiness check.
     */
    public String orderCode;

    @Override
    public Object layout() {
        return R.layout.activity_me_order_comment_list;
    }

    @Override
    public void initUI() {
        orderCode = getIntent().getStringExtra("extra_order_code");
        // Null and empty codes are both rejected, so the presenter never sees a missing order
        // code.
        if (TextUtils.isEmpty(orderCode)) {
            finish();
            return;
        }
        getPresenter().onInit();
    }

    @Override
    public CommentListPresenter createPresenter() {
        return new CommentListPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result triggers a reload; a cancelled child screen leaves the current
        // list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            getPresenter().getData();
        }
    }

    @Override
    public boolean needLogin() {
        return true;
    }
}
