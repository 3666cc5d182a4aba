/*
 * Order search screen with a search history. The presenter sets itself up once in initUI and
 * refreshes the history tags on every onResume, so the history is current when the user comes back
 * from a results screen. The toolbar's cancel button closes the screen, clear empties the search
 * field, and the delete icon asks the presenter to remove the history.
 */
package com.weltedex.shop.func.order.list.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.func.order.list.presenter.OrderSearchPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

public class OrderSearchActivity extends AppMvpActivity<OrderSearchPresenter> {

    @BindView(R.id.toolbar_edit)
    public EditText toolbarEdit;

    /**
     * Tags for past searches, filled by the presenter; llHistory is the container around them.
     */
    @BindView(R.id.flHistory)
    public TagFlowLayout flHistory;

    @BindView(R.id.llHistory)
    public LinearLayout llHistory;

    @Override
    public Object layout() {
        return R.layout.order_search_activity;
    }

    @Override
    public void initUI() {
        getPresenter().onInit();
    }

    @Override
    public OrderSearchPresenter createPresenter() {
        return new OrderSearchPresenter(this);
    }

    /**
     * One handler for three views, dispatched by id with an if/else chain.
     */
    @OnClick({R.id.toolbar_cancel, R.id.toolbar_clear, R.id.ivDelete})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_cancel) {
            finish();
        } else if (id == R.id.toolbar_clear) {
            // Clearing the text leaves the history untouched; only the delete icon removes
            // history.
            toolbarEdit.setText("");
        } else if (id == R.id.ivDelete) {
            getPresenter().deleteHistory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on the first resume after initUI too, so the history loads right after onInit.
        getPresenter().updateHistory();
    }

    @Override
    public boolean needLogin() {
        return true;
    }
}
