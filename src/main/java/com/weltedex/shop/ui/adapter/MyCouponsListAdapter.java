/*
 * Shows a list of coupons with their code, name, expiry, group, description and status. The status
 * string picks a colour scheme for the row: yellow, red or a half-transparent gray. The @ViewById
 * fields are shared by all rows. The generated subclass fills them in onViewChanged, and getView
 * reassigns them from each row's view before writing into them, so after a bind they point at the
 * last row bound. The inflater exists only once afterInject has run.
 */
package com.weltedex.shop.ui.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.data.CouponBean;

import external.utils.StringUtils;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

@EBean
public class MyCouponsListAdapter extends BaseAdapter {
    @RootContext
    Context context;
    private LayoutInflater mInflater;
    private List<CouponBean> list;
    /**
     * These fields are shared across rows, so they stay valid only within a single getView call.
     */
    @ViewById
    TextView couponNameTv;
    @ViewById
    TextView couponCodeTv;
    @ViewById
    TextView couponStatusTv;
    @ViewById
    TextView couponTimeTv;
    @ViewById
    TextView code_style;
    @ViewById
    TextView coupon_style;
    @ViewById
    TextView code_DescriptionPrefix;
    @ViewById
    TextView code_DescriptionSuffix;
    @ViewById
    View style_line;
    @ViewById
    View coupon_line_name;


    @AfterInject
    void afterInject() {
        // Needs the injected context, so it runs after injection and not at field initialisation.
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<CouponBean> datas) {
        list = datas;
        notifyDataSetChanged();
    }

    /**
     * Requires an earlier setData with a non-null list, because addAll is called on list directly.
     */
    public void addData(List<CouponBean> datas) {
        list.addAll(datas);
        notifyDataSetChanged();
    }


    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The annotation only marks the method for the JELLY_BEAN API level; it adds no runtime check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_coupon, null);
        }

        CouponBean item = list.get(position);
        // Each field is pointed at the current row's view before any text is set, so the writes
        // below land in this row.
        couponNameTv = (TextView) ViewHolder.get(convertView, R.id.couponNameTv);
        couponCodeTv = (TextView) ViewHolder.get(convertView, R.id.couponCodeTv);
        couponStatusTv = (TextView) ViewHolder.get(convertView, R.id.couponStatusTv);
        couponTimeTv = (TextView) ViewHolder.get(convertView, R.id.couponTimeTv);
        code_style = (TextView) ViewHolder.get(convertView, R.id.code_style);
        coupon_style = (TextView) ViewHolder.get(convertView, R.id.coupon_style);
        code_DescriptionPrefix = (TextView) ViewHolder.get(convertView, R.id.code_DescriptionPrefix);
        code_DescriptionSuffix = (TextView) ViewHolder.get(convertView, R.id.code_DescriptionSuffix);
        style_line = ViewHolder.get(convertView, R.id.style_line);
        coupon_line_name = ViewHolder.get(convertView,R.id.coupon_line_name);

        couponCodeTv.setText(item.Code);
        couponTimeTv.setText(item.ExpireAt);
        couponNameTv.setText(item.Name);
        couponNameTv.setSingleLine();
        // valueOf("END") resolves to TruncateAt.END, so long names end in an ellipsis on one line.
        couponNameTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        coupon_style.setText(item.GroupName);


        // Only a null Name hides the divider; an empty Name still shows it.
        if(item.Name==null)
            coupon_line_name.setVisibility(View.GONE);
        else
            coupon_line_name.setVisibility(View.VISIBLE);

        code_style.setText(item.Description);
        // An empty or missing prefix or suffix is shown as "" rather than left unset, so a
        // recycled row loses the old text.
        code_DescriptionPrefix.setText(StringUtils.isEmpty(item.DescriptionPrefix)?"":item.DescriptionPrefix);
        code_DescriptionSuffix.setText(StringUtils.isEmpty(item.DescriptionSuffix)?"":item.DescriptionSuffix);


        couponStatusTv.setText(item.Status);
        // 0xffffffff is opaque white in ARGB, drawn on the coloured status background below.
        couponStatusTv.setTextColor(0xffffffff);

        // Status must be non-null, because equals is called on it. The two statuses in this branch
        // share the yellow scheme.
        if (item.Status.equals("新到") || item.Status.equals("未过期")) {
            code_DescriptionPrefix.setTextColor(Color.parseColor("#FEBA3B"));
            code_DescriptionSuffix.setTextColor(Color.parseColor("#FEBA3B"));
            code_style.setTextColor(Color.parseColor("#FEBA3B"));
            couponNameTv.setTextColor(Color.parseColor("#515151"));
            coupon_style.setTextColor(Color.parseColor("#515151"));
            style_line.setBackgroundResource(R.drawable.btn_coupon_empty_line_yellow);
            couponStatusTv.setBackgroundResource(R.drawable.btn_coupon_empty_yellow);
        } else if(item.Status.equals("快过期")) {
            code_DescriptionPrefix.setTextColor(Color.parseColor("#CA1A03"));
            code_DescriptionSuffix.setTextColor(Color.parseColor("#CA1A03"));
            code_style.setTextColor(Color.parseColor("#CA1A03"));
            couponNameTv.setTextColor(Color.parseColor("#515151"));
            coupon_style.setTextColor(Color.parseColor("#515151"));
            style_line.setBackgroundResource(R.drawable.btn_coupon_empty_line_red);
            couponStatusTv.setBackgroundResource(R.drawable.btn_coupon_empty_red);
        } else if(item.Status.equals("已过期") || item.Status.equals("已使用")) {
            code_DescriptionPrefix.setTextColor(Color.parseColor("#80515151"));
            code_DescriptionSuffix.setTextColor(Color.parseColor("#80515151"));
            code_style.setTextColor(Color.parseColor("#80515151"));
            couponNameTv.setTextColor(Color.parseColor("#80515151"));
            coupon_style.setTextColor(Color.parseColor("#80515151"));
            couponStatusTv.setBackgroundResource(R.drawable.btn_coupon_empty_gray);
            style_line.setBackgroundResource(R.drawable.btn_coupn_empty_line_gray);
        }


        return convertView;
    }
}
