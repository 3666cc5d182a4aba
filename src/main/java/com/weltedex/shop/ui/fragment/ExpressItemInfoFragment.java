/*
 * Shows one courier name and tracking number from an ExpressInfoBean. setViewData stores the bean.
 * onActivityCreated copies its ExpressName and ExpressNum into the two TextViews when a bean is
 * set or the fragment is newly created. On recreation without a bean, the frozen text restores
 * what was shown before.
 */
package com.weltedex.shop.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.ExpressInfoBean;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseFragment;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_express_item_info)
public class ExpressItemInfoFragment extends BaseFragment {
    public static final String TAG = ExpressItemInfoFragment.class.getSimpleName();

    @ViewById
    View expresee_fragment;
    @ViewById
    TextView expressName;
    @ViewById
    TextView expressNum;


    private ExpressInfoBean info;
    private int color;

    public ExpressItemInfoFragment() {
    }


    /**
     * Must be called before onActivityCreated for the values to appear. A later call only stores
     * the bean.
     */
    public void setViewData(ExpressInfoBean info) {
        this.info = info;
        System.out.println("设置物流数据：" + info.ExpressNum);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keep the shown text in the view state so a recreated fragment can show it again.
        expressName.setFreezesText(true);
        expressNum.setFreezesText(true);
        // On recreation with no bean, the text is left to the saved view state.
        if (info != null || savedInstanceState == null) {
            initExpressInfos();
        }
    }

    private void initExpressInfos() {
        expressName.setText(info.ExpressName);
        expressNum.setText(info.ExpressNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
