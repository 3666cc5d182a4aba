/*
 * Builds the coupon adapter and links it to the annotation framework's view notifications. init_
 * registers the adapter as a listener, sets the context, and runs afterInject. getInstance_ and
 * rebind both pass through init_. When a notifier delivers views, onViewChanged looks up each
 * @ViewById field by id.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.weltedex.shop.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCouponsListAdapter_ extends MyCouponsListAdapter implements OnViewChangedListener {
    private Context context_;

    private MyCouponsListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MyCouponsListAdapter_ getInstance_(Context context) {
        return new MyCouponsListAdapter_(context);
    }

    private void init_() {
        // Registration comes first, so the adapter is already listening when the context and
        // inflater are set up.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        context = context_;
        afterInject();
    }

    /**
     * Goes through init_ again, so the adapter registers itself once more as well as taking the
     * new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        code_style = (TextView) hasViews.findViewById(R.id.code_style);
        coupon_style = (TextView) hasViews.findViewById(R.id.coupon_style);
        couponNameTv = (TextView) hasViews.findViewById(R.id.couponNameTv);
        couponTimeTv = (TextView) hasViews.findViewById(R.id.couponTimeTv);
        style_line = hasViews.findViewById(R.id.style_line);
        code_DescriptionPrefix = (TextView) hasViews.findViewById(R.id.code_DescriptionPrefix);
        couponStatusTv = (TextView) hasViews.findViewById(R.id.couponStatusTv);
        code_DescriptionSuffix = (TextView) hasViews.findViewById(R.id.code_DescriptionSuffix);
        couponCodeTv = (TextView) hasViews.findViewById(R.id.couponCodeTv);
        coupon_line_name = hasViews.findViewById(R.id.coupon_line_name);
    }
}
