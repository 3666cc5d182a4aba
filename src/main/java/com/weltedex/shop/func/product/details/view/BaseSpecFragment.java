/*
 * Abstract MVP base for the spec page, binding two state pages, an image list, a spec list and a
 * radio group. The presenter is initialised when the UI is built, and it is asked to load content
 * for the checked radio button the first time the page becomes visible.
 */
package com.weltedex.shop.func.product.details.view;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.func.product.details.presenter.BaseSpecPresenter;
import com.weltedex.shop.library.mvp.MvpFragment;
import com.weltedex.shop.widget.statepage.StatePageView;

public abstract class BaseSpecFragment<T extends BaseSpecPresenter> extends MvpFragment<T> {

    @BindView(R.id.statePageView1)
    public StatePageView statePageView1;
    @BindView(R.id.statePageView2)
    public StatePageView statePageView2;
    @BindView(R.id.rvImage)
    public RecyclerView rvImage;
    @BindView(R.id.rvSpec)
    public RecyclerView rvSpec;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;

    /**
     * Ensures updateUI runs only on the first visible-hint call; once cleared, this flag stays
     * false for the fragment's lifetime.
     */
    boolean isFirst = true;

    @Override
    public void initUI(View root) {
        getPresenter().init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirst) {
                isFirst = false;
                getPresenter().updateUI(radioGroup.getCheckedRadioButtonId());
            }
        }
    }

}
