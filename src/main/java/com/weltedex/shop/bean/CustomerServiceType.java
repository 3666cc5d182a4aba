/*
 * Builds the list of customer-service contact options and a dialog that shows them. getType always
 * returns the hotline entry as Type 0. It adds the online-service entry as Type 1 only when the
 * runtime ShowCustomerService flag is on. getDialog passes that same list to the adapter, so a
 * clicked position indexes straight into it, and the entry's Type decides between opening the
 * dialer and opening the help page.
 */
package com.weltedex.shop.bean;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.weltedex.shop.Constants;
import com.weltedex.shop.R;
import com.weltedex.shop.ui.adapter.CustomerServiceTypeAdapter;
import com.weltedex.shop.utils.LifeUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客服类型
 */
public class CustomerServiceType implements Serializable {
    /**
     * For the hotline entry this is the tip string and the number string, joined by a space.
     */
    public String Content;
    public int Type;
    public int ImageId;
    /**
     * getType never sets this, so both entries it builds leave it false.
     */
    public boolean RightArrow;

    public static List<CustomerServiceType> getType(Context context) {
        Resources r = context.getResources();
        final List<CustomerServiceType> customerServiceType = new ArrayList<CustomerServiceType>();
        CustomerServiceType cst = new CustomerServiceType();
        cst.Type = 0;
        cst.ImageId = R.drawable.i_hotline;
        cst.Content = r.getString(R.string.customer_service_tel_tip) + " " + r.getString(R.string.customer_service_tel);
        customerServiceType.add(cst);
        if (Constants.RuntimeParameter.ShowCustomerService) {
            cst = new CustomerServiceType();
            cst.Type = 1;
            cst.ImageId = R.drawable.i_onlineservice;
            cst.Content = r.getString(R.string.customer_service_online_tip);
            customerServiceType.add(cst);
        }
        return customerServiceType;
    }

    public static Dialog getDialog(final Context context) {
        View customerServiceTypeView = LayoutInflater.from(context).inflate(R.layout.customer_service_type, null);
        ListView csList = (ListView) customerServiceTypeView.findViewById(R.id.customerservicetypeList);
        ImageView imageView = (ImageView) customerServiceTypeView.findViewById(R.id.close);
        final List<CustomerServiceType> typeList = getType(context);
        CustomerServiceTypeAdapter adapter = new CustomerServiceTypeAdapter(typeList, context);
        csList.setAdapter(adapter);
        AlertDialog.Builder customerServiceTypeBuilder = new AlertDialog.Builder(context);
        final AlertDialog dialog = customerServiceTypeBuilder.create();
        // The dialog is not cancelable, so back and outside taps do not close it. Only the close
        // icon or picking an entry dismisses it.
        dialog.setCancelable(false);
        // Zero spacing lets the inflated layout fill the dialog.
        dialog.setView(customerServiceTypeView, 0, 0, 0, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                dialog.dismiss();
            }
        });
        csList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CustomerServiceType cType = typeList.get(position);
                if (cType.Type == 0) {
                    // ACTION_DIAL opens the dialer with the fixed number already filled in; it
                    // does not place the call.
                    Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000"));
                    // This flag is required when the given context is not an Activity.
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(phoneIntent);
                } else if (cType.Type == 1) {
                    LifeUtils.jumpwhere(context, "http://m.shop.example/home/help?c=Online&n=Customer", false);
                }
                // An entry with any other Type does nothing, but the dialog still closes.
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
