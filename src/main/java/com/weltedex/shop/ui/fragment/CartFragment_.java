/*
 * Subclass of CartFragment that binds the cart screen's views, click handlers and business
 * objects. In onCreate it makes its own OnViewChangedNotifier current. init_ then registers this
 * fragment with it and fills cart, regionBis, userUtils and adapter from their getInstance_
 * factories, after which the previous notifier is restored. onCreateView keeps the root view in
 * contentView_, and findViewById searches only that root. onViewCreated fires the notifier, and
 * onViewChanged then looks up every view, attaches the listeners and calls afterViews. Data
 * callbacks from the business layer are reposted to the main thread before the superclass handles
 * them.
 */
package com.weltedex.shop.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.AddProductResultDetails;
import com.weltedex.shop.business.CartBis_;
import com.weltedex.shop.business.RegionBis_;
import com.weltedex.shop.manager.UserUtils_;
import com.weltedex.shop.ui.adapter.CartItemAdapter_;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.base.BaseObject;
import external.views.NetworkImageView;
import external.views.PullToRefreshView;
import external.views.SwipeListView;

import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CartFragment_
        extends CartFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener that init_ registers during onCreate. It is notified only from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bound to the main looper, so arrayCallBack and objectCallBack run the superclass logic on
     * the UI thread whichever thread delivers the result.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the business fields are already assigned when the
        // superclass's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored a root. Lookups therefore see only this
        // fragment's own view tree.
        return ((contentView_ == null) ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may build the view itself. Only when it returns null is fragment_cart
        // inflated, with attachToRoot false so the container is not given the view twice.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_cart, container, false);
        }
        return contentView_;
    }

    /**
     * Registers this fragment on whichever notifier is current. Inside onCreate that is
     * onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cart = CartBis_.getInstance_(getActivity());
        regionBis = RegionBis_.getInstance_(getActivity());
        userUtils = UserUtils_.getInstance_(getActivity());
        adapter = CartItemAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, and passes this fragment as the HasViews. Every lookup
        // in onViewChanged therefore goes through findViewById and stays within contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The builder's build returns a CartFragment_ whose argument bundle starts empty, since the
     * builder has no setters.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from the inflated layout. Each cast assumes
        // the widget type the layout declares.
        rightBtnLayout = (LinearLayout) hasViews.findViewById(R.id.rightBtnLayout);
        emptyLayout = hasViews.findViewById(R.id.emptyLayout);
        bg_transparent = hasViews.findViewById(R.id.bg_transparent);
        id_left_btn = (ImageView) hasViews.findViewById(R.id.id_left_btn);
        bottom_recommend_layout = (LinearLayout) hasViews.findViewById(R.id.bottom_recommend_layout);
        include_top_login = hasViews.findViewById(R.id.include_top_login);
        selectAll = (ImageView) hasViews.findViewById(R.id.selectAll);
        deleteIcon = (ImageView) hasViews.findViewById(R.id.deleteIcon);
        listView = (SwipeListView) hasViews.findViewById(R.id.listView);
        et_gift_code = (EditText) hasViews.findViewById(R.id.et_gift_code);
        rlRightBtn = (RelativeLayout) hasViews.findViewById(R.id.rlRightBtn);
        id_right_btn = (TextView) hasViews.findViewById(R.id.id_right_btn);
        img_cart_recommend = (NetworkImageView) hasViews.findViewById(R.id.img_cart_recommend);
        tv_change_gift = (TextView) hasViews.findViewById(R.id.tv_change_gift);
        dataContent = hasViews.findViewById(R.id.dataContent);
        deleteLayout = hasViews.findViewById(R.id.deleteLayout);
        tv_recommend_price = (TextView) hasViews.findViewById(R.id.tv_recommend_price);
        pay_info = (TextView) hasViews.findViewById(R.id.pay_info);
        total = (TextView) hasViews.findViewById(R.id.total);
        title = (TextView) hasViews.findViewById(R.id.title);
        tvGifTips = (TextView) hasViews.findViewById(R.id.tvGifTips);
        tv_recommend_describe = (TextView) hasViews.findViewById(R.id.tv_recommend_describe);
        mPullToRefresh = (PullToRefreshView) hasViews.findViewById(R.id.mPullToRefresh);
        tv_cartshop_info = (TextView) hasViews.findViewById(R.id.tv_cartshop_info);
        totalInfoLayout = hasViews.findViewById(R.id.totalInfoLayout);
        toPay = (TextView) hasViews.findViewById(R.id.toPay);
        deleteText = (TextView) hasViews.findViewById(R.id.deleteText);
        recommend_layout = (LinearLayout) hasViews.findViewById(R.id.recommend_layout);
        tv_cartshop_top_login = (TextView) hasViews.findViewById(R.id.tv_cartshop_top_login);
        {
            // Each listener below is attached only if its view exists. Every click is reported to
            // NBSEventTrace first, and only then handed to the matching CartFragment method.
            View view = hasViews.findViewById(R.id.selectAll);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        CartFragment_.this.selectAll(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.toPay);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        CartFragment_.this.toPay();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.deleteLayout);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        CartFragment_.this.deleteLayout();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.id_right_btn);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        CartFragment_.this.id_right_btn(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.toLook);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        CartFragment_.this.toLook();
                    }
                });
            }
        }
        {
            // The list's adapter must return AddProductResultDetails items, because the clicked
            // item is cast to that type before it is passed to listView.
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.listView));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        CartFragment_.this.listView(((AddProductResultDetails) parent.getAdapter().getItem(position)));
                    }
                });
            }
        }
        // Called last, once every field and listener is in place, so afterViews can rely on them.
        afterViews();
    }

    @Override
    public void arrayCallBack(
            final int type, final List<? extends BaseObject> arrayList) {
        // Posting always defers the call. Even on the main thread, the superclass runs later
        // rather than inline. The parameters are final so the Runnable can capture them.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                CartFragment_.super.arrayCallBack(type, arrayList);
            }
        });
    }

    @Override
    public void objectCallBack(
            final int type, final BaseObject t) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                CartFragment_.super.objectCallBack(type, t);
            }
        });
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public CartFragment build() {
            CartFragment_ fragment_ = new CartFragment_();
            // The argument bundle is attached before the fragment is returned, so the fragment has
            // arguments from the moment it exists.
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
