/*
 * Lists every product of the order passed in "extra_data". It flattens each promotion's Items and
 * Gifts into one list, shows it through GoodsAdapter in a vertical list, and puts the total
 * checked quantity in the toolbar. The presenter is created but initUI never calls it.
 */
package com.weltedex.shop.func.order.details.view;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ItemBean;
import com.weltedex.shop.bean.OrderBean;
import com.weltedex.shop.bean.PromotionsBean;
import com.weltedex.shop.func.order.details.adapter.GoodsAdapter;
import com.weltedex.shop.func.order.details.presenter.GoodsPresenter;
import com.weltedex.shop.library.AppMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsActivity extends AppMvpActivity<GoodsPresenter> {
    GoodsAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;

    @Override
    public Object layout() {
        return R.layout.order_activity_goods;
    }

    @Override
    public void initUI() {
        OrderBean order = (OrderBean) getIntent().getSerializableExtra("extra_data");
        // The count comes from TotalCheckedQuantity, not from the size of the list built below, so
        // the two may differ.
        toolbarRight.setText("共" + order.Data.TotalCheckedQuantity + "件");

        List<ItemBean> items = new ArrayList<>();
        // Order is kept per promotion: for promotions A and B the list is A's items, A's gifts,
        // B's items, B's gifts. Null or empty lists are skipped, but Promotions itself is read
        // without a null check.
        for (PromotionsBean promotionsBean : order.Data.Promotions) {
            if (promotionsBean.Items != null && promotionsBean.Items.size() > 0)
                items.addAll(promotionsBean.Items);
            if (promotionsBean.Gifts != null && promotionsBean.Gifts.size() > 0)
                items.addAll(promotionsBean.Gifts);
        }
        adapter = new GoodsAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Data is given to the adapter only after it is attached to the RecyclerView.
        adapter.updateData(items);
    }

    @Override
    public GoodsPresenter createPresenter() {
        return new GoodsPresenter(this);
    }

    @Override
    public boolean needLogin() {
        return true;
    }
}
