/*
 * Extends ProductIntroduceFragment to fill in its bean fields and view fields and to supply its
 * layout. During onCreate, init_ fetches the adapters, HomeBiz_ and UserUtils_ and registers this
 * fragment with its own OnViewChangedNotifier. Once onViewCreated runs, that notifier calls
 * onViewChanged, which looks up each view through findViewById over contentView_. Bean fields are
 * therefore set from onCreate on, while view fields stay unset until after super.onViewCreated
 * returns. Instances are made through builder(), which attaches an arguments Bundle.
 */
package com.weltedex.shop.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.business.HomeBiz_;
import com.weltedex.shop.manager.UserUtils_;
import com.weltedex.shop.ui.adapter.ImageAndTextAdapter_;
import com.weltedex.shop.ui.adapter.TextAndImageAdapter_;
import com.weltedex.shop.ui.adapter.UseCompareNewAdapter_;
import com.weltedex.shop.ui.adapter.VipLikeAdapter_;
import com.zenmall.vertical.viewpager.ScrollViewForBottom;

import external.views.GallaryView;
import external.views.LinearLayoutForListView;
import external.views.NetworkImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductIntroduceFragment_
    extends ProductIntroduceFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * A private notifier for each instance, so listeners registered during this fragment's init_
     * are told only about this fragment's views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier as the current one so the registration in init_ lands
        // on it, and puts the previous one back afterwards so later registrations elsewhere are
        // not sent here. init_ runs before super.onCreate, so the beans are already set when the
        // parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Looks only inside the view returned by onCreateView; before that call, or if it returned
        // null, every lookup gives null.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent takes precedence; only when it returns null is
        // fragment_product_introduce inflated, with attachToRoot false because the fragment host
        // adds the view to the container itself.
        contentView_ = super.onCreateView(inflater,container,savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_product_introduce, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each bean is fetched with the hosting activity as context, which getActivity supplies
        // because the fragment is already attached by the time onCreate runs.
        adapter = VipLikeAdapter_.getInstance_(getActivity());
        DetailAdpterWithText = TextAndImageAdapter_.getInstance_(getActivity());
        AdvancedListAdapter = ImageAndTextAdapter_.getInstance_(getActivity());
        homeBiz = HomeBiz_.getInstance_(getActivity());
        adapterUseCompare = UseCompareNewAdapter_.getInstance_(getActivity());
        userUtils = UserUtils_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the parent's onViewCreated still sees the view fields
        // unset; this call triggers onViewChanged, which binds them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id is looked up through findViewById, so an id missing from the layout leaves the
        // field null, and a view of a different type makes the cast throw ClassCastException.
        productInfoImage = ((LinearLayoutForListView) hasViews.findViewById(R.id.productInfoImage));
        view = ((View) hasViews.findViewById(R.id.view));
        commentLayout2 = ((LinearLayout) hasViews.findViewById(R.id.commentLayout2));
        newProductDetail = ((LinearLayoutForListView) hasViews.findViewById(R.id.newProductDetail));
        compare_des = ((TextView) hasViews.findViewById(R.id.compare_des));
        vipLikeTitle = ((TextView) hasViews.findViewById(R.id.vipLikeTitle));
        layoutOffice = hasViews.findViewById(R.id.layoutOffice);
        detaisListView = ((LinearLayoutForListView) hasViews.findViewById(R.id.detaisListView));
        office_summary = ((TextView) hasViews.findViewById(R.id.office_summary));
        useFeel = ((TextView) hasViews.findViewById(R.id.useFeel));
        productIndoLayout = hasViews.findViewById(R.id.productIndoLayout);
        buywithcontainer = ((LinearLayout) hasViews.findViewById(R.id.buywithcontainer));
        tvLookMore = ((TextView) hasViews.findViewById(R.id.tvLookMore));
        office_image = ((NetworkImageView) hasViews.findViewById(R.id.office_image));
        certificateImage = ((NetworkImageView) hasViews.findViewById(R.id.certificateImage));
        compareText = hasViews.findViewById(R.id.compareText);
        compare = hasViews.findViewById(R.id.compare);
        useScenceTitle = ((TextView) hasViews.findViewById(R.id.useScenceTitle));
        office_title = ((TextView) hasViews.findViewById(R.id.office_title));
        comment_title2 = ((TextView) hasViews.findViewById(R.id.comment_title2));
        useStepTitle = ((TextView) hasViews.findViewById(R.id.useStepTitle));
        productDetailPager = ((GallaryView) hasViews.findViewById(R.id.productDetailPager));
        compositionImageS = ((LinearLayoutForListView) hasViews.findViewById(R.id.compositionImageS));
        compare_des_mine = ((TextView) hasViews.findViewById(R.id.compare_des_mine));
        office_detail = ((TextView) hasViews.findViewById(R.id.office_detail));
        llflComment = ((LinearLayoutForListView) hasViews.findViewById(R.id.llflComment));
        compositionLayout = hasViews.findViewById(R.id.compositionLayout);
        productDetailLayout = hasViews.findViewById(R.id.productDetailLayout);
        useScence = ((LinearLayout) hasViews.findViewById(R.id.useScence));
        mGridView = ((GridView) hasViews.findViewById(R.id.mGridView));
        compareImage = ((NetworkImageView) hasViews.findViewById(R.id.compareImage));
        buywith = ((ListView) hasViews.findViewById(R.id.buywith));
        compare_des_other = ((TextView) hasViews.findViewById(R.id.compare_des_other));
        sv = ((ScrollViewForBottom) hasViews.findViewById(R.id.sv));
        useStep = ((LinearLayout) hasViews.findViewById(R.id.useStep));
        lookimageitem = ((LinearLayout) hasViews.findViewById(R.id.lookimageitem));
        compositionImage = ((NetworkImageView) hasViews.findViewById(R.id.compositionImage));
        certificateLayout = hasViews.findViewById(R.id.certificateLayout);
    }

    public static class FragmentBuilder_ {

        /**
         * One Bundle per builder, handed to the fragment as its arguments; calling build twice on
         * the same builder gives both fragments that same Bundle.
         */
        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public ProductIntroduceFragment build() {
            // Creates this subclass so the wiring above applies, while the declared return type
            // stays ProductIntroduceFragment.
            ProductIntroduceFragment_ fragment_ = new ProductIntroduceFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }
}
