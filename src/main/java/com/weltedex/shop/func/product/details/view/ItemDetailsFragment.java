/*
 * Drives a product detail page whose many view fields are filled in by
 * ItemDetailsFragment_ViewBinding from the product_fragment_item_detail layout. On setup it reads
 * the item id from its arguments and asks its DetailsPresenter, which is built with this fragment,
 * to run onInit and then six loads in a fixed order. Later triggers repeat part of that work: a
 * LoginEvent repeats five of the loads, a ChangeSkuEvent switches the SKU and reloads card info,
 * and onResume reloads card info once the state page reports success. All state shared with the
 * presenter is the public fields plus itemId.
 */
package com.weltedex.shop.func.product.details.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.event.bean.ChangeSkuEvent;
import com.weltedex.shop.event.bean.LoginEvent;
import com.weltedex.shop.func.product.details.presenter.DetailsPresenter;
import com.weltedex.shop.func.product.details.widget.DetailsSmartRefreshLayout;
import com.weltedex.shop.library.mvp.MvpFragment;
import com.weltedex.shop.widget.statepage.StatePageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * The view fields are public so code outside this class, such as ItemDetailsFragment_ViewBinding,
 * can assign and clear them; each id here must match a line in that binding class.
 */
public class ItemDetailsFragment extends MvpFragment<DetailsPresenter> {
    /**
     * Photo pager, its page index label and the name, description, price and tag block at the top
     * of the page.
     */
    @BindView(R.id.viewpager_product_photo)
    public ViewPager viewpagerProductPhoto;
    @BindView(R.id.tv_page_index)
    public TextView tvPageIndex;
    @BindView(R.id.relativeLayout)
    public RelativeLayout relativeLayout;
    @BindView(R.id.tv_product_name)
    public TextView tvProductName;
    @BindView(R.id.tv_product_desc)
    public TextView tvProductDesc;
    @BindView(R.id.tv_product_price)
    public TextView tvProductPrice;
    @BindView(R.id.tv_product_orig_price)
    public TextView tvProductOrigPrice;
    @BindView(R.id.flowlayout_tag)
    public TagFlowLayout flowlayoutTag;

    /**
     * Comment summary, the llJingCard card block read by no method here, and the llSale row.
     */
    @BindView(R.id.tv_comment_count)
    public TextView tvCommentCount;
    @BindView(R.id.ll_comment)
    public LinearLayout llComment;
    @BindView(R.id.llJingCard)
    public LinearLayout llJingCard;
    @BindView(R.id.ivCardImg)
    public SimpleDraweeView ivCardImg;
    @BindView(R.id.tvDesc)
    public TextView tvDesc;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.ivActive)
    public ImageView ivActive;
    @BindView(R.id.ivPoint)
    public ImageView ivPoint;
    @BindView(R.id.llSale)
    public LinearLayout llSale;

    /**
     * Promotion rows, each a TextView paired with the LinearLayout that contains it, followed by
     * the selected-product, shipping and ad image views.
     */
    @BindView(R.id.ll_promo)
    public LinearLayout llPromo;
    @BindView(R.id.tv_tag)
    public TextView tvTag;
    @BindView(R.id.tv_prompt)
    public TextView tvPrompt;
    @BindView(R.id.tv_integral)
    public TextView tvIntegral;
    @BindView(R.id.ll_integral)
    public LinearLayout llIntegral;
    @BindView(R.id.tv_coupon)
    public TextView tvCoupon;
    @BindView(R.id.ll_coupon)
    public LinearLayout llCoupon;
    @BindView(R.id.tv_gift)
    public TextView tvGift;
    @BindView(R.id.ll_gift)
    public LinearLayout llGift;
    @BindView(R.id.tv_experience)
    public TextView tvExperience;
    @BindView(R.id.ll_experience)
    public LinearLayout llExperience;
    @BindView(R.id.tv_selected_product)
    public TextView tvSelectedProduct;
    @BindView(R.id.ll_selected_product)
    public LinearLayout llSelectedProduct;
    @BindView(R.id.tv_region)
    public TextView tvRegion;
    @BindView(R.id.tv_shipping_promo)
    public TextView tvShippingPromo;
    @BindView(R.id.ll_shipping)
    public LinearLayout llShipping;
    @BindView(R.id.rv_ad_img)
    public RecyclerView rvAdImg;

    /**
     * Single-comment preview with user head, level, date, SKU text, up to three photos and the
     * add-comment entry.
     */
    @BindView(R.id.tv_new_comment_count)
    public TextView tvNewCommentCount;
    @BindView(R.id.iv_user_head)
    public SimpleDraweeView ivUserHead;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_member_level)
    public TextView tvMemberLevel;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_item_sku)
    public TextView tvItemSku;
    @BindView(R.id.tv_comment_text)
    public TextView tvCommentText;
    @BindView(R.id.iv_photo1)
    public SimpleDraweeView ivPhoto1;
    @BindView(R.id.iv_photo2)
    public SimpleDraweeView ivPhoto2;
    @BindView(R.id.iv_photo3)
    public SimpleDraweeView ivPhoto3;
    @BindView(R.id.ll_photos)
    public LinearLayout llPhotos;
    @BindView(R.id.tvAddComment)
    public TextView tvAddComment;
    @BindView(R.id.ll_new_comment)
    public LinearLayout llNewComment;

    /**
     * llSuggest area with a dot indicator row and its own pager, separate from
     * viewpagerProductPhoto.
     */
    @BindView(R.id.llSuggest)
    public LinearLayout llSuggest;
    @BindView(R.id.llDots)
    public LinearLayout llDots;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.smartRefreshLayout)
    public DetailsSmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tv_selected_count)
    public TextView tvSelectedCount;
    /**
     * onResume reads this view's success state to decide whether card info is reloaded.
     */
    @BindView(R.id.statePageView)
    public StatePageView statePageView;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.llDsj)
    public LinearLayout llDsj;
    @BindView(R.id.tvDsjTag)
    public TextView tvDsjTag;
    @BindView(R.id.tvDsj)
    public TextView tvDsj;

    /**
     * Set from the "extra_item_id" argument in initUI; ItemChangeSkuEvent handling passes its own
     * event.itemId rather than changing this field.
     */
    public int itemId;
    public String videoWebId;

    @Override
    public Object layout() {
        return R.layout.product_fragment_item_detail;
    }

    @Override
    public void initUI(View view) {
        // Needs a non-null arguments Bundle, which ItemFragment always supplies; Bundle.getInt
        // returns 0 when the key is absent, so a missing id reaches the presenter as 0.
        itemId = getArguments().getInt("extra_item_id");

        // onInit runs before the loads, and getCardInfo comes last; the LoginEvent handler repeats
        // only the middle five calls.
        getPresenter().onInit();
        getPresenter().getLogistics();
        getPresenter().getMember();
        getPresenter().getLike();
        getPresenter().getItem();
        getPresenter().getSku();
        getPresenter().getCardInfo();
    }

    /**
     * EventBus handler that declares an onEvent(LoginEvent) from a superclass; after login it
     * re-requests logistics, member, like, item and SKU, but not onInit or card info.
     */
    @Override
    @Subscribe
    public void onEvent(LoginEvent event) {
        getPresenter().getLogistics();
        getPresenter().getMember();
        getPresenter().getLike();
        getPresenter().getItem();
        getPresenter().getSku();
    }

    /**
     * Card info is refetched on each resume only after isShowSuccess is true, so before the first
     * successful load the single getCardInfo call from initUI is the only one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (statePageView.isShowSuccess()) {
            getPresenter().getCardInfo();
        }
    }

    @Override
    public DetailsPresenter createPresenter() {
        return new DetailsPresenter(this);
    }

    /**
     * EventBus handler; changeSku must run before getCardInfo so the card info request follows the
     * newly chosen SKU id carried in the event.
     */
    @Subscribe
    public void onEvent(ChangeSkuEvent event) {
        getPresenter().changeSku(event.itemId);
        getPresenter().getCardInfo();
    }

}
