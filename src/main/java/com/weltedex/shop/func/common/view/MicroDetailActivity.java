/*
 * Screen for a special-topic page that holds the list and state-page views bound from its layout,
 * plus actCode and itemId from its intent; MicroDetailPresenter reads all four fields directly.
 * initUI stores the two extras before calling getData, so every request carries them.
 */
package com.weltedex.shop.func.common.view;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.func.common.presenter.MicroDetailPresenter;
import com.weltedex.shop.library.mvp.MvpActivity;
import com.weltedex.shop.widget.statepage.StatePageView;

public class MicroDetailActivity  extends MvpActivity<MicroDetailPresenter> {
   public String actCode;
   public String itemId;
    @BindView(R.id.statePageView)
    public StatePageView statePageView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @Override
    public MicroDetailPresenter createPresenter() {
        return new MicroDetailPresenter(this);
    }

    @Override
    public Object layout() {
        return R.layout.com_microdetail_activty;
    }

    @Override
    public void initUI() {
        // Either extra is null if the starting intent leaves it out, and the value is passed to
        // the API calls as it is.
        actCode=getIntent().getStringExtra("extra_actcode");
        itemId=getIntent().getStringExtra("extra_item_id");
        getPresenter().getData();
    }


}
