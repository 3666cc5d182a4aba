/*
 * Edits the invoice details for an order. initUI copies the order, order code, open type and two
 * flags from the intent into public fields. Only when ifInvoice is true does it also copy the
 * earlier invoice values that prefill the form. InvoicePresenter reads these fields in onInit,
 * which runs after they are set, and it handles saving. The toolbar button opens the invoice rules
 * web page.
 */
package com.weltedex.shop.func.order.details.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.OrderBean;
import com.weltedex.shop.func.order.details.presenter.InvoicePresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.utils.ActivityUtils;

/**
 * 发票的相关逻辑方法
 */
public class InvoiceActivity extends AppMvpActivity<InvoicePresenter> {
    @BindView(R.id.rgType)
    public RadioGroup rgType;//发票类型
    @BindView(R.id.rgHead)
    public RadioGroup rgHead;//发票抬头
    @BindView(R.id.etCompany)
    public EditText etCompany;//公司
    @BindView(R.id.etNumber)
    public EditText etNumber;//税号
    @BindView(R.id.etMobile)
    public EditText etMobile;//免税，手机号
    @BindView(R.id.llMobile)
    public LinearLayout llMobile;//免税，手机号输入框
    @BindView(R.id.rvInvoice)
    public RecyclerView rvInvoice;//发票类型
    @BindView(R.id.llHead)
    public LinearLayout llHead;//发票抬头
    @BindView(R.id.llContent)
    public LinearLayout llContent;//发票内容
    @BindView(R.id.llType)
    public LinearLayout llType;//发票类型

    public OrderBean order;//订单相关信息
    public int openType;//开发票的情况
    /**
     * Both default to true when the caller passes no extra.
     */
    public boolean ifInvoice, flag;
    /**
     * Defaults to 1 when ifInvoice is true and the extra is absent. When ifInvoice is false it
     * stays 0.
     */
    public int invoiceType;
    public String invoiceHead, invoiceCompany, invoiceNumber, invoiceMobile, invoiceContent ,orderCode;

    @Override
    public Object layout() {
        return R.layout.order_activity_invoice;
    }

    @Override
    public void initUI() {
        order = (OrderBean) getIntent().getSerializableExtra("extra_data");
        openType = getIntent().getIntExtra("extra_invoice_open_type", 0);
        orderCode = getIntent().getStringExtra("extra_order_code");
        ifInvoice = getIntent().getBooleanExtra("extra_invoice_if_invoice", true);
        flag = getIntent().getBooleanExtra("extra_invoice_flag", true);
        // When false, invoiceType stays 0 and every invoice text field stays null, so the
        // presenter sees no earlier values.
        if (ifInvoice) {
            invoiceType = getIntent().getIntExtra("extra_invoice_type", 1);
            invoiceHead = getIntent().getStringExtra("extra_invoice_head");
            invoiceCompany = getIntent().getStringExtra("extra_invoice_company");
            invoiceNumber = getIntent().getStringExtra("extra_invoice_number");
            invoiceMobile = getIntent().getStringExtra("extra_invoice_mobile");
            invoiceContent = getIntent().getStringExtra("extra_invoice_content");
        }
        // Called last, so every field above is already filled when the presenter starts.
        getPresenter().onInit();
    }

    @OnClick({R.id.toolbar_right,R.id.tvSave})
    public void onClick(View v){
        // Only the two ids bound in @OnClick reach here; any other id falls through with no
        // action.
        switch (v.getId()){
            case R.id.toolbar_right://发票须知说明
                ActivityUtils.startWebView("发票须知","https://w2.shop.example/specialv2/special.html?actcode=Invoice_Rule");
                break;
            case R.id.tvSave://保存此次的开发票信息
                getPresenter().save();
                break;
        }
    }
    @Override
    public InvoicePresenter createPresenter() {
        return new InvoicePresenter(this);
    }

    @Override
    public boolean needLogin() {
        return true;
    }
}
