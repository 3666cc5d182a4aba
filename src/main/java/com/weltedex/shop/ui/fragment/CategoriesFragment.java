/*
 * Shows a two-level category browser with a keyword search box. afterViews routes the CategoryBis
 * callbacks to this fragment and attaches the adapters. onActivityCreated prepares the suggestion
 * list and calls cb.load, and arrayCallBack then fills the left name list and shows the first
 * category's children in the grid. Typing requests suggestions, which appear in a drop-down popup.
 * Enter or a tapped suggestion runs a full search whose result opens CategoryItemListActivity_ and
 * clears the box. The isFromHome flag switches the header and sets a fixed height when the screen
 * sits inside the home page.
 */
package com.weltedex.shop.ui.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryBean;
import com.weltedex.shop.business.CategoryBis;
import com.weltedex.shop.ui.CategoryItemListActivity_;
import com.weltedex.shop.ui.adapter.CategoryChildAdapter;
import com.weltedex.shop.ui.adapter.CategoryNamesAdapter;
import com.weltedex.shop.ui.adapter.SearchResultListAdapter;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseFragment;
import external.base.BaseObject;
import external.base.BaseString;
import external.views.ClearEditText;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_categories)
public class CategoriesFragment extends BaseFragment implements BaseBusiness.ArrayListCallbackInterface, BaseBusiness.ObjectCallbackInterface,

        AdapterView.OnItemClickListener, TextWatcher {
    public static final String TAG = CategoriesFragment.class.getSimpleName();
    @ViewById
    ListView categoriesList;
    @ViewById
    View categotyLine;
    @Bean
    CategoryBis cb;
    @ViewById
    TextView mHomeShowTitle;
    @ViewById
    GridView childGridView;

    @Bean
    CategoryNamesAdapter nameAdapter;
    @Bean
    CategoryChildAdapter childAdapter;
    @Bean
    SearchResultListAdapter searchAdapter;

    @ViewById
    TextView title;
    @ViewById
    View titleLayout;
    @ViewById
    LinearLayout outerView;
    @ViewById
    ClearEditText search;
    private View rootView;
    private PopupWindow pop;
    private View searchLayout;//用于查询的view
    private ListView searchListView;
    /**
     * Read in afterViews and onActivityCreated. It must be set before those run to change the
     * layout.
     */
    private boolean isFromHome = false;

    /**
     * Keyword of the latest request. When a search result arrives it becomes the item name of the
     * results screen.
     */
    private String currentKeyword;

    @AfterViews
    void afterViews() {

        // Both callback interfaces point here, so loads, suggestions and searches all return
        // through arrayCallBack and objectCallBack.
        cb.setArrayListCallbackInterface(this);
        cb.setObjectCallbackInterface(this);
        title.setText(R.string.categories);
        categoriesList.setAdapter(nameAdapter);

        childGridView.setAdapter(childAdapter);

        // Home mode shows mHomeShowTitle and the divider line, and hides the title bar and the
        // search box.
        if (isFromHome) {
            mHomeShowTitle.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            search.setVisibility(View.GONE);
            categotyLine.setVisibility(View.VISIBLE);
        }

        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key-down triggers a search, so the matching key-up does not send
                // a second request. Returning false lets the box still handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String value = search.getText().toString();
                    requestKewWord(value, false);
                }
                return false;
            }
        });
        // From here on, every edit to the box requests suggestions through afterTextChanged.
        search.addTextChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_categories, container,
                false);
        return rootView;
    }

    @Override
    public void refreshUI(Object... object) {
        // The watcher is removed while the text is cleared. Without that, clearing would fire
        // afterTextChanged and request suggestions for an empty keyword.
        if (null != search && !TextUtils.isEmpty(search.getText().toString())) {
            search.removeTextChangedListener(this);
            search.setText("");
            search.addTextChangedListener(this);
        }
    }

    private void initSearchListView() {
        // Inflated without a parent because the view becomes the content of the popup created in
        // showPopWindow.
        searchLayout = LayoutInflater.from(baseActivity).inflate(
                R.layout.item_listview, null);

        searchListView = (ListView) searchLayout.findViewById(R.id.mListView);
        searchListView.setAdapter(searchAdapter);
        searchListView.setOnItemClickListener(this);
    }

    private void showPopWindow(String items) {
        // The popup is created once and reused. It is not focusable, so the search box keeps focus
        // and typing continues, and touches outside it are allowed to dismiss it.
        if (null == pop) {
            pop = new PopupWindow(searchLayout,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(true);
            pop.setFocusable(false);
        }
        // The input method mode is set only while the popup is hidden, before the next
        // showAsDropDown shows it.
        if (!pop.isShowing()) {
            pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        }

        // Suggestions arrive as one comma-separated string. For example, "tea|3,teapot|1" becomes
        // two rows, and tapping the second searches for "teapot".
        searchAdapter.setData(items.split(","));
        pop.showAsDropDown(search, 0, 0);

    }

    /**
     * 来自于首页
     */

    public void setIsFromHome() {
        // If baseActivity is already set, the categories reload right away. Otherwise loading
        // waits for onActivityCreated.
        this.isFromHome = true;
        if (null != baseActivity) {
            cb.load();
        }
    }

    /**
     * Unlike setIsFromHome, this only sets the flag and starts no load.
     */
    public void changeIsFromHome(boolean isFromHome) {
        this.isFromHome = isFromHome;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The suggestion list must exist before any autocomplete result reaches showPopWindow,
        // which wraps searchLayout.
        initSearchListView();
        if (isFromHome) {
            mHomeShowTitle.setVisibility(View.VISIBLE);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Fixes the height at screen height minus 80dp. For example, 1920 px at density 3
            // gives 1920 - 240 = 1680 px.
            outerView.getLayoutParams().height = dm.heightPixels - (int) (80 * dm.density);
        }

        if (!isFromHome) {
            mHomeShowTitle.setVisibility(View.GONE);
            // The progress bar appears only outside home mode, but both modes call cb.load.
            baseActivity.progressBar.show();
        }
        cb.load();
    }


    @ItemClick
    void categoriesList(int position) {
        // Shows the tapped category's children and stores its position, which drives the highlight
        // and the null-item case in childGridView.
        CategoryBean bean = nameAdapter.getItem(position);
        childAdapter.setData(bean.Children);
        nameAdapter.selectedItem = position;
        nameAdapter.notifyDataSetChanged();
    }

    @ItemClick
    void childGridView(CategoryBean cb) {
        // A null bean falls back to the parent category selected in the left list. That category
        // is then opened by its own ItemIndexId and Name.
        if (null == cb) {
            int position = nameAdapter.selectedItem;
            CategoryBean allItem = nameAdapter.getItem(position);
            log.d("ItemIndexId：" + allItem.ItemIndexId);
            CategoryItemListActivity_
                    .intent(getActivity()).itemIndexId(allItem.ItemIndexId).itemName(allItem.Name)
                    .start();
        } else {
            log.d("ItemIndexId：" + cb.ItemIndexId);
            CategoryItemListActivity_
                    .intent(getActivity()).itemIndexId(cb.ItemIndexId).itemName(cb.Name)
                    .start();

        }
    }

    @UiThread
    @Override
    public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {
        // A null or empty list leaves both adapters as they were. Otherwise the grid defaults to
        // the first category's children.
        if (null != arrayList && arrayList.size() > 0) {
            List<CategoryBean> cbList = (List<CategoryBean>) arrayList;
            nameAdapter.setData(cbList);
            childAdapter.setData(cbList.get(0).Children);
        }
    }

    @UiThread
    @Override
    public void objectCallBack(int type, BaseObject t) {
        // Type 0 carries suggestions and type 1 carries search results. A null payload of any type
        // clears the suggestions and closes the popup. A non-null payload of another type is
        // ignored.
        if (type == 0 && t != null) {//autoComplete
            BaseString s = (BaseString) t;
            showPopWindow(s.value);
        } else if (type == 1 && t != null) {//search


            BaseString s = (BaseString) t;
            // The popup is closed before the results screen opens, so it does not stay over the
            // search box.
            if (pop != null) pop.dismiss();


            CategoryItemListActivity_
                    .intent(baseActivity).itemName(currentKeyword)
                    .jsonStr(s.value)
                    .start();

            // Clears the box without triggering a new suggestion request.
            refreshUI();
        } else if (null == t) {
            searchAdapter.setData(null);
            if (pop != null) pop.dismiss();
        }
    }

    /**
     * Stores the keyword first. isAuto true then calls searchAuto, and false calls search.
     */
    private void requestKewWord(String keyword, boolean isAuto) {
        currentKeyword = keyword;
        if (isAuto) {
            cb.searchAuto(keyword);
        } else {
            cb.search(keyword);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {//autoComplete
        // Only the text before the first "|" is searched. A row without "|" is used whole.
        String keyword = searchAdapter.getItem(position).split("\\|")[0];
        requestKewWord(keyword, false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every change, including deletion down to an empty box, so each keystroke sends a
        // suggestion request.
        String value = search.getText().toString();
        requestKewWord(value, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page record for TAG. onPause ends it, so the two calls pair up.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
