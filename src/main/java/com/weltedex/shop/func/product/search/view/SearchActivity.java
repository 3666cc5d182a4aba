/*
 * Hosts the search entry screen. Its fields are the widgets that SearchPresenter drives, and
 * initUI pre-fills the field before starting the presenter. searchKeyword comes from the
 * extra_search_keyword extra and is non-empty only when the screen opens with a word. In that case
 * the presenter hands results back instead of opening a new result page, and transition animations
 * are turned off.
 */
package com.weltedex.shop.func.product.search.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.func.product.search.presenter.SearchPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.utils.KeyboardUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 商品搜索首页
 */
public class SearchActivity extends AppMvpActivity<SearchPresenter> {

    @BindView(R.id.toolbar_edit)
    public EditText toolbarEdit;
    @BindView(R.id.flHistory)
    public TagFlowLayout flHistory;
    @BindView(R.id.flHot)
    public TagFlowLayout flHot;
    @BindView(R.id.svHistory)
    public ScrollView svHistory;
    @BindView(R.id.rvKeyword)
    public RecyclerView rvKeyword;
    @BindView(R.id.llHistory)
    public LinearLayout llHistory;

    /**
     * Only assigned in initUI. SearchPresenter.openSearch reads it to choose between starting a
     * new result page and updating the existing one.
     */
    public String searchKeyword;

    @Override
    public Object layout() {
        return R.layout.product_activity_search;
    }

    @Override
    public void initUI() {
        searchKeyword=getIntent().getStringExtra("extra_search_keyword");
        // Puts the cursor at the end and opens the keyboard after layout via post. This runs
        // before onInit attaches the text watcher, so no suggestions are fetched for the
        // pre-filled word.
        if (!TextUtils.isEmpty(searchKeyword)) {
            toolbarEdit.setText(searchKeyword);
            toolbarEdit.setSelection(searchKeyword.length());
            toolbarEdit.post(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showKeyboard(SearchActivity.this,toolbarEdit);
                }
            });
        }
        getPresenter().onInit();
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @OnClick({R.id.toolbar_cancel, R.id.ivDelete,R.id.toolbar_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_cancel:
                finish();
                break;
            case R.id.toolbar_clear:
                // Clearing the text fires the presenter's watcher with an empty word, which hides
                // the suggestions and shows the history.
                toolbarEdit.setText("");
                break;
            case R.id.ivDelete:
                //清空历史
                getPresenter().deleteHistory();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!TextUtils.isEmpty(searchKeyword)) {
            overridePendingTransition(0,0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the history on every return, for example after a search saved a new word and the
        // result page was then closed.
        getPresenter().updateHistory();
    }

}
