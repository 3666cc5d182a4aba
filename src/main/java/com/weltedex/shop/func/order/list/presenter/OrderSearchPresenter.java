/*
 * Runs the order search screen. Pressing search on the keyboard and tapping a history tag both go
 * through search, which saves the keyword through DatabaseManager and opens the order list screen
 * with it. updateHistory rebuilds the tag area from the saved keywords. deleteHistory clears them
 * after a confirmation dialog and then rebuilds the area so it hides.
 */
package com.weltedex.shop.func.order.list.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.func.common.dialog.WeltedexDialog;
import com.weltedex.shop.func.order.list.view.OrderListActivity;
import com.weltedex.shop.func.order.list.view.OrderSearchActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.DatabaseManager;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class OrderSearchPresenter extends MvpPresenter<OrderSearchActivity> {

    public OrderSearchPresenter(OrderSearchActivity view) {
        super(view);
    }

    public void onInit() //搜索
    {
        getView().toolbarEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search, but true is returned for every action,
                // so the editor treats all of them as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed first, so input made only of spaces reaches search as
                    // empty and only shows the prompt.
                    search("" + getView().toolbarEdit.getText().toString().trim());
                }
                return true;
            }
        });
    }

    public void updateHistory() //搜索框的标签更新
    {
        List<String> keywords = DatabaseManager.getInstance().getOrderKeywords();

        //有搜索记录时才显示历史区域
        if (keywords != null && keywords.size() != 0) {
            getView().llHistory.setVisibility(View.VISIBLE);
        } else {
            getView().llHistory.setVisibility(View.GONE);
        }


        final TagAdapter historyAdapter = new TagAdapter<String>(keywords) {//追加标签到控件
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView view = (TextView) View.inflate(getContext(), R.layout.serch_flowlayout_tv_default, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = DensityUtils.dp2px(5);
                layoutParams.bottomMargin = DensityUtils.dp2px(5);
                view.setLayoutParams(layoutParams);
                view.setText(o);
                return view;
            }
        };
        // A new adapter is set on each call; this is how the tags are refreshed after keywords are
        // cleared.
        getView().flHistory.setAdapter(historyAdapter);

        getView().flHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() //点击标签搜索
        {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                search((String) historyAdapter.getItem(position));
                return false;
            }
        });
    }


    public void search(String text) //按键盘回车键搜索
    {
        // Empty text stops here, so no empty keyword is saved or searched.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("请输入搜索内容");
            return;
        }

        // Saved before the list opens; the history tags only show it after updateHistory runs
        // again.
        DatabaseManager.getInstance().saveOrderKeyword(text);//缓存搜索记录
        getView().toolbarEdit.setText(text);//显示在编辑框中
        getView().toolbarEdit.clearFocus();

        // Opens a new list screen with status "all" and the keyword. This screen is not finished,
        // so back returns to it.
        Intent intent = new Intent(getActivity(), OrderListActivity.class);////新的列表数据
        intent.putExtra("extraorderstatus", "all");
        intent.putExtra("extra_search_keyword", text);
        getView().startActivity(intent);
    }


    public void deleteHistory() //删除搜索记录
    {
        // The dialog only appears when tags exist, so an empty history gives no prompt.
        if (getView().flHistory.getAdapter().getCount() > 0) {
            WeltedexDialog dialog = new WeltedexDialog(getView());
            dialog.setMessage("确定删除搜索历史吗？");
            dialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
                @Override
                public void onClick(boolean isCancel) {
                    if (!isCancel) {
                        DatabaseManager.getInstance().clearOrderKeywords();
                        updateHistory();/////调用历史显示方法
                    }
                }
            });
            dialog.show();
        }
    }
}
