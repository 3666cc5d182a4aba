/*
 * Hosts two fragments for the returns area, one per tab, and switches between them with the two
 * type buttons. typeId picks the starting tab: afterViews creates both fragments, clicks the
 * matching button to style it, and adds only that fragment; the other is added on its first
 * switch. currentTab records the fragment now shown, and showFragment hides it and shows the
 * target only when the two differ. The header's left button closes the screen and the right one
 * opens the policy page in a web view screen.
 */
package com.weltedex.shop.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.ui.fragment.IRefunsFrag_;
import com.weltedex.shop.ui.fragment.ReturnDeGreeFrag_;
import com.weltedex.shop.ui.single.NewWebViewAct_;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 退换货主页面
 */
@SuppressLint("NewApi")
@EActivity(R.layout.activity_irefunds)
public class IrefundsActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface, View.OnClickListener {

    public static final String TAG = IrefundsActivity.class.getSimpleName();

    @ViewById
    View IreFundsRootView, bg_transparent;
    @ViewById
    ImageView id_left_btn;

    @ViewById
    TextView title, id_right_btn, left_type_btn, right_type_btn;
    @Extra
    int typeId;
    /**
     * Index into fragments and typeBtns of the fragment now shown, 0 or 1.
     */
    private int currentTab;
    private Fragment[] fragments;
    private TextView[] typeBtns;
    public IRefunsFrag_ mIRefunsFrag;
    public ReturnDeGreeFrag_ mReturnDeGreeFrag;

    @AfterViews
    void afterViews() {
        title.setText("退换货");
        id_right_btn.setText("说明");
        id_left_btn.setOnClickListener(this);
        id_right_btn.setOnClickListener(this);
        id_left_btn.setImageResource(R.drawable.back_selector);
        mIRefunsFrag = new IRefunsFrag_();
        mReturnDeGreeFrag = new ReturnDeGreeFrag_();
        mReturnDeGreeFrag.setBg_transparent(bg_transparent);
        mReturnDeGreeFrag.setIreFundsRootView(IreFundsRootView);
        fragments = new Fragment[]{mIRefunsFrag, mReturnDeGreeFrag};
        typeBtns = new TextView[]{left_type_btn, right_type_btn};
        // currentTab must already equal the tab index when the click runs. For typeId 1, setting
        // currentTab to 1 first makes showFragment(1) skip its transaction, so only the explicit
        // add below puts the fragment in the container. For typeId 0 the field's default of 0 has
        // the same effect.
        if (typeId == 0) {
            left_type_btn.performClick();
            currentTab = 0;
            getSupportFragmentManager().beginTransaction().add(R.id.container, mIRefunsFrag).show(mIRefunsFrag).commitAllowingStateLoss();
        } else {
            currentTab = 1;
            right_type_btn.performClick();
            getSupportFragmentManager().beginTransaction().add(R.id.container, mReturnDeGreeFrag).show(mReturnDeGreeFrag).commitAllowingStateLoss();
        }
    }

    private void initTypeViews() {
        // The loop bound 2 matches the two type buttons: the button at index typeId gets the green
        // background and white text, and the other gets transparent and black.
        for (int i = 0; i < 2; i++) {
            if (typeId == i) {
                typeBtns[i].setBackgroundResource(R.drawable.bg_text_rect_green);
                typeBtns[i].setTextColor(getResources().getColor(R.color.white));
            } else {
                typeBtns[i].setBackgroundResource(R.color.transparent);
                typeBtns[i].setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, then re-applies the tab for the current typeId by clicking its
        // button.
        setIntent(intent);
        changeTab();
    }

    public void changeTab() {
        if (typeId == 0) {
            left_type_btn.performClick();
        } else {
            right_type_btn.performClick();
        }
    }

    @Click
    void left_type_btn() {
        typeId = 0;
        initTypeViews();
        showFragment(typeId);
        currentTab = 0;
    }

    @Click
    void right_type_btn() {
        typeId = 1;
        initTypeViews();
        showFragment(typeId);
        currentTab=1;
    }

    @Override
    public void objectCallBack(int type, BaseObject t) {

    }

    /**
     * Example: with tab 0 shown and index 1, the transaction hides fragments[0], adds fragments[1]
     * on first use, and shows it; a call with the tab already shown does nothing. Committing with
     * state loss allowed means it does not throw if it runs after state is saved.
     */
    private void showFragment(int index) {

        if (currentTab != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTab]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.container, fragments[index]);
            }
            trx.show(fragments[index]).commitAllowingStateLoss();

        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.id_left_btn:
                finish();
                break;
            case R.id.id_right_btn:
                NewWebViewAct_.intent(this).urlStr("http://m.shop.example/home/help?c=return&n=policy").start();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }
}
