/*
 * Drives the invoice form: onInit registers listeners on the invoice-type and invoice-head radio
 * groups, then restores the activity's saved choices by checking radio buttons, which fires those
 * listeners to show or hide the matching fields. The content options either come from the server
 * or, when the activity's flag is false, are one local entry. save validates the form and then,
 * depending on openType, either returns the choices to the caller as intent extras or sends them
 * for the activity's orderCode through orderInvoice. All state lives in public fields of
 * InvoiceActivity, which the listeners write and save reads.
 */
package com.weltedex.shop.func.order.details.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.InvoiceBean;
import com.weltedex.shop.func.order.details.adapter.InvoiceAdapter;
import com.weltedex.shop.func.order.details.view.InvoiceActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发票页
 *
 */
public class InvoicePresenter extends MvpPresenter<InvoiceActivity> {

    public InvoiceAdapter invoiceAdapter;

    public InvoicePresenter(InvoiceActivity view) {
        super(view);
    }

    public void onInit() {
        // Any openType other than 0 hides the type section; save then submits through orderInvoice
        // instead of returning a result.
        if (getView().openType != 0) {
            getView().llType.setVisibility(View.GONE);
        }
        // Registered before the check calls below so that restoring the saved state runs these
        // listeners too.
        getView().rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rbNone turns the invoice off and hides the head, mobile and content rows; any
                // other type button turns it on and shows them.
                if (checkedId == R.id.rbNone) {
                    getView().ifInvoice = false;
                    getView().llHead.setVisibility(View.GONE);
                    getView().llMobile.setVisibility(View.GONE);
                    getView().llContent.setVisibility(View.GONE);
                } else {
                    getView().ifInvoice = true;
                    getView().llHead.setVisibility(View.VISIBLE);
                    getView().llMobile.setVisibility(View.VISIBLE);
                    getView().llContent.setVisibility(View.VISIBLE);
                }
                // Re-checks the head radio from invoiceHead so the head listener updates the
                // company and tax number fields to match.
                if (!TextUtils.isEmpty(getView().invoiceHead) && getView().invoiceHead.equals("公司")) {
                    getView().rgHead.check(R.id.rbCompany);
                } else {
                    getView().rgHead.check(R.id.rbPersonal);
                }
            }
        });
        getView().rgHead.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbCompany) {
                    // invoiceHead holds one of these two literals, and orderInvoice sends it as
                    // ReceiptType.
                    getView().invoiceHead = "公司";
                    getView().etCompany.setVisibility(View.VISIBLE);
                    getView().etNumber.setVisibility(View.VISIBLE);
                } else {
                    getView().invoiceHead = "个人";
                    getView().etCompany.setVisibility(View.GONE);
                    getView().etNumber.setVisibility(View.GONE);
                }
            }
        });
        // Restores an earlier invoice choice: rbDzfp is checked and the saved mobile, company and
        // tax number are put back.
        if (getView().ifInvoice) {
            getView().rgType.check(R.id.rbDzfp);
            if (!TextUtils.isEmpty(getView().invoiceHead) && getView().invoiceHead.equals("公司")) {
                getView().rgHead.check(R.id.rbCompany);
            } else {
                getView().rgHead.check(R.id.rbPersonal);
            }
            getView().etMobile.setText(getView().invoiceMobile);
            getView().etCompany.setText(getView().invoiceCompany);
            getView().etNumber.setText(getView().invoiceNumber);
        } else getView().rgType.check(R.id.rbNone);

        invoiceAdapter = new InvoiceAdapter(getView());
        getView().rvInvoice.setHasFixedSize(true);
        // Nested scrolling is off so this list does not scroll separately from its parent.
        getView().rvInvoice.setNestedScrollingEnabled(false);
        getView().rvInvoice.setLayoutManager(new LinearLayoutManager(getView()));
        getView().rvInvoice.setAdapter(invoiceAdapter);
        getData();
    }

    private void getData() {
        // flag true loads the options from getInvoiceContent, parsing InnerData as a JSON list of
        // InvoiceBean; a failed result only shows its tips. Otherwise one local option named 明细 is
        // used.
        if (getView().flag) {
            ApiFacory.getApi().getInvoiceContent(new ProgressSubscriber(getView()) {
                @Override
                public void next(HttpResult result) {
                    if (result.isSuccess()) {
                        invoiceAdapter.updateData(GsonUtils.jsonToList(result.InnerData.toString(), InvoiceBean.class));
                    } else {
                        ToastUtils.show(result.getTips());
                    }
                }
            });
        } else {
            List<InvoiceBean> list = new ArrayList<>();
            InvoiceBean bean = new InvoiceBean();
            bean.Name ="明细";
            list.add(bean);
            invoiceAdapter.updateData(list);
        }
    }

    /**
     * Validation applies only when an invoice is wanted and stops at the first failed rule with a
     * toast. Company heads need a company name and a tax number of at least 15 characters after
     * trimming; every invoice needs a mobile of exactly 11 characters, so a 10-character entry is
     * rejected.
     */
    public void save() {
        String company = getView().etCompany.getText().toString().trim();
        String number = getView().etNumber.getText().toString().trim();
        String mobile = getView().etMobile.getText().toString().trim();
        if (getView().ifInvoice) {
            if (getView().rgHead.getCheckedRadioButtonId() == R.id.rbCompany) {
                if (TextUtils.isEmpty(company)) {
                    ToastUtils.show("请填写公司名称");
                    return;
                }
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.show("请填写纳税人识别号");
                    return;
                } else if (number.length() < 15) {
                    ToastUtils.show("请填写正确的纳税人识别号");
                    return;
                }
            }
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.show("请填写收票人手机");
                return;
            } else if (mobile.length() != 11) {
                ToastUtils.show("请填写正确的收票人手机");
                return;
            }
        }
        if (getView().openType == 0) {
            Intent intent = new Intent();
            if (getView().ifInvoice) {
                // 发票不满足条件提示
                if (getView().order.AlertData != null && getView().order.AlertData.ErrCode == 2000) {
                    // An AlertData ErrCode of 2000 on the order blocks returning an invoice and
                    // shows ErrMsg instead.
                    ToastUtils.show(getView().order.AlertData.ErrMsg);
                    return;
                }
                intent.putExtra("extra_invoice_company", company);
                intent.putExtra("extra_invoice_number", number);
                intent.putExtra("extra_invoice_mobile", mobile);
                intent.putExtra("extra_invoice_head", getView().invoiceHead);
                // The type extra is always 1 on this path.
                intent.putExtra("extra_invoice_type", 1);
                intent.putExtra("extra_invoice_content", getView().invoiceContent);
            }
            // The flag is always sent, so a caller can tell a declined invoice from one with
            // details.
            intent.putExtra("extra_invoice_if_invoice", getView().ifInvoice);
            // -1 is the value of Activity.RESULT_OK.
            getView().setResult(-1, intent);
            getView().finish();
        } else {
            orderInvoice(company, number, mobile);
        }
    }

    public void orderInvoice(String company, String number, String mobile) {
        HashMap<String, Object> maps = new HashMap<>();
        // A personal head sends empty title and tax number, so company text typed earlier is not
        // submitted.
        if (getView().rgHead.getCheckedRadioButtonId() == R.id.rbCompany) {
            maps.put("InvoiceTitle", company);
            maps.put("TaxNumber", number);
        } else {
            maps.put("InvoiceTitle", "");
            maps.put("TaxNumber", "");
        }
        // Email is always sent empty; the phone is the mobile checked in save.
        maps.put("InvoiceEmail", "");
        maps.put("InvoicePhone", mobile);
        maps.put("InvoiceType1", getView().invoiceType);
        maps.put("ReceiptType", getView().invoiceHead);
        maps.put("InvoiceContent", getView().invoiceContent);
        ApiFacory.getApi().patchInvoice(new ProgressSubscriber(getView()) {
            @Override
            public void next(HttpResult result) {
                // On a next result the InnerData is shown and the screen finishes with RESULT_OK.
                ToastUtils.show(result.InnerData);
                getView().setResult(Activity.RESULT_OK);
                getView().finish();
            }
        }, getView().orderCode, maps);
    }
}
