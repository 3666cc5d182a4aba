/*
 * Shows one store activity page. It sets the toolbar title from the arguments, records the act
 * code, and places a new IndexFragment in the homeFrame container; that child then reads the code
 * from this parent.
 */
package com.weltedex.shop.func.start.home.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.library.view.BaseFragment;

public class StoreFragment extends BaseFragment {
    public String actCode;
    public IndexFragment fragment;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    public void initUI(View view) {
        String actName = getArguments().getString("extra_actname");
        // An empty or missing name leaves the title as the layout sets it.
        if (!TextUtils.isEmpty(actName)) {
            toolbarTitle.setText(actName);
        }

        actCode = getArguments().getString("extra_actcode");
        fragment = new IndexFragment();
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at the
        // cost that the transaction may be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.homeFrame, fragment).commitAllowingStateLoss();
    }

    @Override
    public Object layout() {
        return R.layout.home_fragment_store;
    }

}
