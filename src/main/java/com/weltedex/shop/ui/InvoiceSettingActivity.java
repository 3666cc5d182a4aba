/*
 * Lets the user pick an invoice content option and type an invoice title, then hands both back as
 * an Invoice through the event bus before closing. afterViews selects the first content option and
 * stores it in currentContent; changeContent moves the selection to the tapped view, and ok reads
 * it when building the Invoice, so afterViews must run before either. Both back paths slide the
 * screen out downward, and resume and pause report the page to the analytics agent.
 */
package com.weltedex.shop.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.Invoice;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.event.MyEvent;
import external.views.ToastMaster;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 发票设置Activity
 */
@EActivity(R.layout.activity_invoice_setting)
public class InvoiceSettingActivity extends BaseActivity {
    public static final String TAG = InvoiceSettingActivity.class.getSimpleName();

    @ViewById
    TextView fitment,commodity,title;
    @ViewById
    ImageView id_left_btn;
    @ViewById
    EditText invoiceHead;
    /**
     * Content option view that is now selected; its text becomes Invoice.Content. Null until
     * afterViews sets it to fitment.
     */
    private TextView currentContent;


    /**
     * An empty title only shows the long hint toast and keeps the screen open. Otherwise the
     * update event carrying the new Invoice is posted before onBackPressed closes the screen.
     */
    public void ok(View view){
        String head = invoiceHead.getText().toString();
        if(TextUtils.isEmpty(head)){
            ToastMaster.makeText(this,R.string.invoice_info_head_hint, Toast.LENGTH_LONG);
        }else {
            MyEvent.CommonEvent mCommonEvent = MyEvent.CommonEvent.EVENT_UPDATA_INVOICE;
            Invoice mInvoice = new Invoice();
            mInvoice.Content=currentContent.getText().toString();
            mInvoice.Title=head;
            mCommonEvent.setObject(mInvoice);
            eventBus.post(mCommonEvent);
            onBackPressed();
        }
    }
    public void changeContent(View view){
        currentContent.setSelected(false);
        view.setSelected(true);
        currentContent = (TextView) view;
    }
    @AfterViews
    void afterViews() {
        title.setText(R.string.invoice_info_title);
        id_left_btn.setImageResource(R.drawable.back_selector);
        currentContent = fitment;
        fitment.setSelected(true);
    }

    @Click
    void id_left_btn() {
        finish();
        overridePendingTransition(R.anim.slide_no_anim, R.anim.slide_out_down);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_no_anim, R.anim.slide_out_down);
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
