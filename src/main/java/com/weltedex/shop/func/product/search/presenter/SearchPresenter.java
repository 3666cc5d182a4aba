/*
 * Drives the product search entry screen. It fills the saved-history and hot-search tag clouds,
 * requests suggestion words as the user types, and turns a chosen word into a search. onInit must
 * run once after the view's widgets are bound, and it builds the suggestion adapter before
 * attaching the text watcher that feeds it. Tag clicks and the keyboard search key all end in
 * search, which stores the word, hides the suggestions and hands the word to a result screen. The
 * searching flag and pendingWord stop programmatic edits and stale replies from reopening the
 * suggestion list.
 */
package com.weltedex.shop.func.product.search.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.KeywordBean;
import com.weltedex.shop.bean.SearchHotBean;
import com.weltedex.shop.func.common.dialog.WeltedexDialog;
import com.weltedex.shop.func.product.search.adapter.KeywordAdapter;
import com.weltedex.shop.func.product.search.view.ResultActivity;
import com.weltedex.shop.func.product.search.view.SearchActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.DatabaseManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 商品搜索首页-Presenter
 */
public class SearchPresenter extends MvpPresenter<SearchActivity> {

    /**
     * Backs rvKeyword. It is created in initKeyword and fed by updateKeyword, so it must exist
     * before the text watcher from initSearch can fire.
     */
    KeywordAdapter keywordAdapter;
    /**
     * True only while search runs. search writes the chosen word into toolbarEdit, and the watcher
     * checks this flag so that write does not request suggestions for the word just searched.
     */
    boolean searching;
    /**
     * The word of the latest suggestion request. Replies for any other word are ignored.
     */
    String pendingWord;

    public SearchPresenter(SearchActivity view) {
        super(view);
    }

    /**
     * initHistory also starts the hot-word request. initKeyword runs before initSearch because the
     * watcher added there calls updateKeyword, which uses keywordAdapter. Text placed in
     * toolbarEdit before this call fires no watcher, so no suggestions are fetched for it.
     */
    public void onInit(){
        initHistory();
        initKeyword();
        initSearch();
    }

    //初始化搜索历史记录
    private void initHistory() {
        getView().svHistory.setVisibility(View.VISIBLE);
        updateHistory();
        getHot();
    }

    /**
     * Public because the view calls it again in onResume, so a word saved by a search shows on
     * return. It rebuilds the adapter from the database each time. A null or empty list hides the
     * whole history block, but the adapter is still set.
     */
    public void updateHistory() {
        //加载历史标签
        List<String> list = DatabaseManager.getInstance().getKeywords();
        if (list == null || list.size() == 0) {
            getView().llHistory.setVisibility(View.GONE);
        } else {
            getView().llHistory.setVisibility(View.VISIBLE);
        }

        TagAdapter historyAdapter = new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) View.inflate(getContext(), R.layout.serch_flowlayout_tv_default, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Gives each tag a 5 dp gap to the right and below, converted to pixels, so tags
                // in the flow layout do not touch.
                lp.rightMargin = DensityUtils.dp2px(5);
                lp.bottomMargin = DensityUtils.dp2px(5);
                tv.setLayoutParams(lp);
                tv.setText(str);
                return tv;
            }
        };
        getView().flHistory.setAdapter(historyAdapter);
        getView().flHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Clicking a history tag searches that exact stored word, which also saves it
                // again.
                search((String) historyAdapter.getItem(position));
                return false;
            }
        });
    }

    //加载热搜
    private void getHot() {
        // The subscription is registered with the view so that its lifetime follows the screen.
        // The reply is handled in next.
        getView().addSubscription(ApiFacory.getApi().getHotSearchGoods(new ProgressSubscriber(){
            @Override
            public void next(HttpResult result) {
                // The list stays null when the reply carries no data. Otherwise the payload is
                // turned back into JSON text and parsed as a list of SearchHotBean.
                List<SearchHotBean> list = null;
                if (result.getData() != null) {
                    list = GsonUtils.jsonToList(result.getData().toString(),SearchHotBean.class);
                }
                updateHot(list);
            }
        }));
    }

    private void updateHot(List<SearchHotBean> list) {

        // A null or empty list leaves flHot as it was, with no adapter or click handler set.
        if (list != null && list.size() > 0) {
            TagAdapter tagAdapter = new TagAdapter<SearchHotBean>(list) {

                @Override
                public View getView(FlowLayout parent, int position, SearchHotBean item) {
                    TextView tv = (TextView) View.inflate(getContext(), R.layout.serch_flowlayout_tv_default, null);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.rightMargin = DensityUtils.dp2px(5);
                    lp.bottomMargin = DensityUtils.dp2px(5);
                    tv.setLayoutParams(lp);
                    tv.setText(item.GoodsName);
                    return tv;
                }
            };
            getView().flHot.setAdapter(tagAdapter);
            getView().flHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Each tag shows GoodsName, and a click searches that same text.
                    search(((SearchHotBean) tagAdapter.getItem(position)).GoodsName);
                    return false;
                }
            });
        }

    }

    //初始化关键字列表
    private void initKeyword() {
        getView().rvKeyword.setLayoutManager(new LinearLayoutManager(getContext()));
        keywordAdapter = new KeywordAdapter(getView());
        getView().rvKeyword.setAdapter(keywordAdapter);
        // Hidden at start. updateKeyword shows it only when suggestions arrive.
        getView().rvKeyword.setVisibility(View.GONE);
    }

    private void initSearch() {
        //输入变化时获取联想词
        getView().toolbarEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skipped while search is writing the chosen word into the field. The text is
                // trimmed of surrounding spaces before it is used.
                if (!searching) {
                    getKeyword(getView().toolbarEdit.getText().toString().trim());
                }
            }
        });

        getView().toolbarEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是软键盘搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Runs only for the keyboard's search action, but the listener returns true
                    // for every action, so it consumes all editor actions. An empty field reaches
                    // search and only shows a prompt.
                    search(getView().toolbarEdit.getText().toString().trim() + "");
                }
                return true;
            }
        });
    }

    //获取联想词
    private void getKeyword(String strWord){

        // Recorded before the request so that only the newest word's reply is applied. An empty
        // field sends no request and shows the history again at once.
        pendingWord = strWord;
        if(TextUtils.isEmpty(strWord)){
            updateKeyword(null);
        }else{
            getView().addSubscription(ApiFacory.getApi().getSearchAssociate(new ProgressSubscriber(){
                @Override
                public void next(HttpResult result) {
                    // Drops out-of-order replies. Typing "ab" then "abc" sets pendingWord to
                    // "abc", so a late reply for "ab" returns here. After search sets pendingWord
                    // to null, every reply still in flight is dropped.
                    if (!strWord.equals(pendingWord)) {
                        return;
                    }
                    List<KeywordBean> list = null;
                    if (result.getData() != null) {
                        list = GsonUtils.jsonToList(result.getData().toString(),KeywordBean.class);
                    }
                    updateKeyword(list);
                }
            },strWord));
        }

    }

    /**
     * Swaps between the two panels. A non-empty list shows suggestions and hides history, while
     * null or empty shows history and hides the list. The adapter receives the list in both cases,
     * including null.
     */
    private void updateKeyword(List<KeywordBean> list) {
        if (list != null && list.size() > 0) {
            getView().svHistory.setVisibility(View.GONE);
            getView().rvKeyword.setVisibility(View.VISIBLE);
        } else {
            getView().svHistory.setVisibility(View.VISIBLE);
            getView().rvKeyword.setVisibility(View.GONE);
        }
        keywordAdapter.updateData(list);
    }

    /**
     * Common end point for tags and the keyboard search key. An empty word only shows a prompt and
     * changes nothing.
     */
    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show("请输入搜索内容");
            return;
        }
        searching = true;
        //保存搜索记录
        DatabaseManager.getInstance().saveKeyword(keyword);
        // Invalidates any suggestion request still in flight so its reply cannot reopen the list
        // after the search.
        pendingWord = null;
        updateKeyword(null);
        // Fills the field with the searched word. Because searching is still true, the watcher
        // requests no suggestions for it. The flag is cleared only after openSearch returns.
        getView().toolbarEdit.setText(keyword);
        getView().toolbarEdit.clearFocus();
        openSearch(keyword);
        searching = false;
    }

    /**
     * 清空历史搜索
     */
    public void deleteHistory() {
        // Asks for confirmation only when the history cloud has tags. On confirm it clears the
        // database and rebuilds the now empty cloud, which hides the history block. Cancel leaves
        // everything unchanged.
        if (getView().flHistory.getAdapter().getCount() > 0) {
            WeltedexDialog dialog = new WeltedexDialog(getView());
            dialog.setMessage("确定删除搜索历史吗？");
            dialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {

                @Override
                public void onClick(boolean isCancel) {
                    if (!isCancel) {
                        DatabaseManager.getInstance().clearKeywords();
                        updateHistory();
                    }
                }
            });
            dialog.show();
        }
    }

    private void openSearch(String keyword){

        // An empty searchKeyword means this screen was opened without a word, so a new
        // ResultActivity is started with the word and this screen stays underneath it.
        if (TextUtils.isEmpty(getView().searchKeyword)) {
            Intent intent = new Intent(getActivity(), ResultActivity.class);
            intent.putExtra("extra_search_keyword", keyword);
            getView().startActivity(intent);
        } else {
            // Otherwise this screen came from a result page. The word is passed to the running
            // ResultActivity if one is found, and this screen closes without animation, landing
            // back on the refreshed results.
            ResultActivity resultActivity = (ResultActivity) ActManager.getActivity(ResultActivity.class);
            if (resultActivity != null) {
                resultActivity.setKeyword(keyword);
            }
            getView().finish();
            getView().overridePendingTransition(0, 0);
        }
    }

}
