/*
 * Screen that shows an order's shipping progress. initUI copies the carrier name, tracking number
 * and order code from the intent into public fields and then starts the presenter. The presenter
 * fills the list, state page and the carrier and number text views. The copy button puts the
 * tracking number shown on screen onto the clipboard.
 */
package com.weltedex.shop.func.order.list.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.func.order.list.presenter.LogisticsPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.utils.ClipboardUtils;
import com.weltedex.shop.utils.ToastUtils;
import com.weltedex.shop.widget.statepage.StatePageView;

public class LogisticsActivity extends AppMvpActivity<LogisticsPresenter> {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.statePageView)
    public StatePageView statePageView;
    @BindView(R.id.tvCompany)
    public TextView tvCompany;
    @BindView(R.id.tvNumber)
    public TextView tvNumber;

    /**
     * These three values are filled from the intent before presenter init runs, so they are in
     * place for that call.
     */
    public String orderCode;
    public String company;

    public String number;

    @Override
    public Object layout() {
        return R.layout.order_list_activity_logistics;
    }

    @Override
    public void initUI() {
        company = getIntent().getStringExtra("extra_logistics_name");
        number = getIntent().getStringExtra("extra_logistics_code");
        orderCode = getIntent().getStringExtra("extra_order_code");
        // The presenter starts only after all three intent values are stored.
        getPresenter().init();
    }

    @Override
    public LogisticsPresenter createPresenter() {
        return new LogisticsPresenter(this);
    }

    @OnClick(R.id.utbCopy)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.utbCopy) {
            // It copies the text shown in tvNumber, trimmed, rather than the number field, so
            // whatever the presenter displayed is what gets copied.
            String text2 = tvNumber.getText().toString().trim();
            // An empty or blank number copies nothing and shows no toast.
            if (!TextUtils.isEmpty(text2)) {
                ClipboardUtils.copy(text2);
                ToastUtils.show("复制成功");
            }
        }
    }

    @Override
    public boolean needLogin() {
        return true;
    }
}
