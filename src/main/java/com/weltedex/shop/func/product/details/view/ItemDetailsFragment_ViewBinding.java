/*
 * Connects every @BindView field of ItemDetailsFragment to a view in an inflated layout and later
 * releases them. The constructor looks each id up under the given root with
 * Utils.findRequiredViewAsType, which throws IllegalStateException when a view is absent or of the
 * wrong type, so one missing id stops the whole binding. unbind reverses this: it nulls the stored
 * target and then every field it set, and a second call throws. Each field annotated in the
 * fragment must have one matching assignment here and one matching null in unbind, with the same
 * id and the same view class.
 */
package com.weltedex.shop.func.product.details.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.func.product.details.widget.DetailsSmartRefreshLayout;
import com.weltedex.shop.widget.statepage.StatePageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ItemDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and the first unbind call; unbind uses it as the flag
   * that tells whether bindings are still live.
   */
  private ItemDetailsFragment target;

  /**
   * source is the root view to search; target is the fragment whose fields receive the found
   * views.
   */
  public ItemDetailsFragment_ViewBinding(ItemDetailsFragment target, View source) {
    this.target = target;

    // The quoted string names the field and appears in the exception message if lookup or cast
    // fails, so it should match the field name.
    target.viewpagerProductPhoto = Utils.findRequiredViewAsType(source, R.id.viewpager_product_photo, "field 'viewpagerProductPhoto'", ViewPager.class);
    target.tvPageIndex = Utils.findRequiredViewAsType(source, R.id.tv_page_index, "field 'tvPageIndex'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductOrigPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_orig_price, "field 'tvProductOrigPrice'", TextView.class);
    target.flowlayoutTag = Utils.findRequiredViewAsType(source, R.id.flowlayout_tag, "field 'flowlayoutTag'", TagFlowLayout.class);
    // Comment summary and llJingCard block; ivCardImg is a SimpleDraweeView, so the layout must
    // declare that class for this id or the cast check fails.
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llJingCard = Utils.findRequiredViewAsType(source, R.id.llJingCard, "field 'llJingCard'", LinearLayout.class);
    target.ivCardImg = Utils.findRequiredViewAsType(source, R.id.ivCardImg, "field 'ivCardImg'", SimpleDraweeView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivActive = Utils.findRequiredViewAsType(source, R.id.ivActive, "field 'ivActive'", ImageView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.ivPoint, "field 'ivPoint'", ImageView.class);
    target.llSale = Utils.findRequiredViewAsType(source, R.id.llSale, "field 'llSale'", LinearLayout.class);
    // Promotion rows: each TextView is bound separately from the LinearLayout that holds it, so
    // the fragment can change text and row visibility independently.
    target.llPromo = Utils.findRequiredViewAsType(source, R.id.ll_promo, "field 'llPromo'", LinearLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.llGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.llExperience = Utils.findRequiredViewAsType(source, R.id.ll_experience, "field 'llExperience'", LinearLayout.class);
    target.tvSelectedProduct = Utils.findRequiredViewAsType(source, R.id.tv_selected_product, "field 'tvSelectedProduct'", TextView.class);
    target.llSelectedProduct = Utils.findRequiredViewAsType(source, R.id.ll_selected_product, "field 'llSelectedProduct'", LinearLayout.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvShippingPromo = Utils.findRequiredViewAsType(source, R.id.tv_shipping_promo, "field 'tvShippingPromo'", TextView.class);
    target.llShipping = Utils.findRequiredViewAsType(source, R.id.ll_shipping, "field 'llShipping'", LinearLayout.class);
    // rvAdImg must be a RecyclerView in the layout; the remaining lines up to llNewComment bind
    // the comment preview block.
    target.rvAdImg = Utils.findRequiredViewAsType(source, R.id.rv_ad_img, "field 'rvAdImg'", RecyclerView.class);
    target.tvNewCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_new_comment_count, "field 'tvNewCommentCount'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", SimpleDraweeView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvItemSku = Utils.findRequiredViewAsType(source, R.id.tv_item_sku, "field 'tvItemSku'", TextView.class);
    target.tvCommentText = Utils.findRequiredViewAsType(source, R.id.tv_comment_text, "field 'tvCommentText'", TextView.class);
    // Three fixed photo slots are bound one by one, so any layout must supply all three ids even
    // when fewer photos are shown.
    target.ivPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'ivPhoto1'", SimpleDraweeView.class);
    target.ivPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'ivPhoto2'", SimpleDraweeView.class);
    target.ivPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_photo3, "field 'ivPhoto3'", SimpleDraweeView.class);
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", LinearLayout.class);
    target.tvAddComment = Utils.findRequiredViewAsType(source, R.id.tvAddComment, "field 'tvAddComment'", TextView.class);
    target.llNewComment = Utils.findRequiredViewAsType(source, R.id.ll_new_comment, "field 'llNewComment'", LinearLayout.class);
    // llSuggest block with its dots row and a second ViewPager bound under the id viewPager.
    target.llSuggest = Utils.findRequiredViewAsType(source, R.id.llSuggest, "field 'llSuggest'", LinearLayout.class);
    target.llDots = Utils.findRequiredViewAsType(source, R.id.llDots, "field 'llDots'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The type check requires the layout to use DetailsSmartRefreshLayout itself or a subclass at
    // this id, not a plain refresh layout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", DetailsSmartRefreshLayout.class);
    target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
    // statePageView is what ItemDetailsFragment.onResume reads, so its binding must succeed before
    // onResume runs.
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.statePageView, "field 'statePageView'", StatePageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llDsj = Utils.findRequiredViewAsType(source, R.id.llDsj, "field 'llDsj'", LinearLayout.class);
    target.tvDsjTag = Utils.findRequiredViewAsType(source, R.id.tvDsjTag, "field 'tvDsjTag'", TextView.class);
    target.tvDsj = Utils.findRequiredViewAsType(source, R.id.tvDsj, "field 'tvDsj'", TextView.class);
  }

  /**
   * Must be called at most once per binding; after it runs, every view field in the fragment is
   * null, so fragment code touching them afterwards gets a NullPointerException.
   */
  @Override
  public void unbind() {
    // Copied into a local so the instance field can be cleared first and the remaining lines still
    // reach the fragment.
    ItemDetailsFragment target = this.target;
    // Guards against a second unbind, since the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each reference lets the fragment outlive its view hierarchy without holding those
    // views.
    target.viewpagerProductPhoto = null;
    target.tvPageIndex = null;
    target.relativeLayout = null;
    target.tvProductName = null;
    target.tvProductDesc = null;
    target.tvProductPrice = null;
    target.tvProductOrigPrice = null;
    target.flowlayoutTag = null;
    target.tvCommentCount = null;
    target.llComment = null;
    target.llJingCard = null;
    target.ivCardImg = null;
    target.tvDesc = null;
    target.tvTitle = null;
    target.ivActive = null;
    target.ivPoint = null;
    target.llSale = null;
    target.llPromo = null;
    target.tvTag = null;
    target.tvPrompt = null;
    target.tvIntegral = null;
    target.llIntegral = null;
    target.tvCoupon = null;
    target.llCoupon = null;
    target.tvGift = null;
    target.llGift = null;
    target.tvExperience = null;
    target.llExperience = null;
    target.tvSelectedProduct = null;
    target.llSelectedProduct = null;
    target.tvRegion = null;
    target.tvShippingPromo = null;
    target.llShipping = null;
    target.rvAdImg = null;
    target.tvNewCommentCount = null;
    target.ivUserHead = null;
    target.tvPhone = null;
    target.tvMemberLevel = null;
    target.tvDate = null;
    target.tvItemSku = null;
    target.tvCommentText = null;
    target.ivPhoto1 = null;
    target.ivPhoto2 = null;
    target.ivPhoto3 = null;
    target.llPhotos = null;
    target.tvAddComment = null;
    target.llNewComment = null;
    target.llSuggest = null;
    target.llDots = null;
    target.viewPager = null;
    target.smartRefreshLayout = null;
    target.tvSelectedCount = null;
    target.statePageView = null;
    target.tvTime = null;
    target.llDsj = null;
    target.tvDsjTag = null;
    target.tvDsj = null;
  }
}
