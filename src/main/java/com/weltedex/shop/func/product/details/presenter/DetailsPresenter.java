/*
 * Drives the product-details fragment: it loads the item, its SKU list, shipping, member
 * promotions, suggestions and gold-card data through the API and writes the results into the
 * fragment's and the host ItemActivity's views. onInit must run first, because it creates the
 * photo pager adapter and the ad adapter that later renders use. getItem stores the item and the
 * server time, then updateUI renders every section. getSku stores the SKU list and calls
 * changeSku, which picks the selected SKU into itemSku and re-renders the goods section. Most
 * renders and requests read this shared state through getItemId, which prefers the selected SKU,
 * then the item, then the fragment's own id.
 */
package com.weltedex.shop.func.product.details.presenter;

import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.GoldCardBean;
import com.weltedex.shop.bean.Item;
import com.weltedex.shop.bean.ItemCommentsBean;
import com.weltedex.shop.bean.Logistic;
import com.weltedex.shop.bean.MemberPromotion;
import com.weltedex.shop.bean.PromotionBean;
import com.weltedex.shop.bean.PromotionData;
import com.weltedex.shop.bean.Sku;
import com.weltedex.shop.bean.SkusBean;
import com.weltedex.shop.bean.UserPromotionTips;
import com.weltedex.shop.bean.VIdxBean;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.db.ProductBean;
import com.weltedex.shop.db.RegionBean;
import com.weltedex.shop.db.TagBean;
import com.weltedex.shop.func.chat.ChatManager;
import com.weltedex.shop.func.chat.UnicornManager;
import com.weltedex.shop.func.common.dialog.DsjDialog;
import com.weltedex.shop.func.common.dialog.sku.SkuDialog;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.product.details.adapter.ADItemAdAdapter;
import com.weltedex.shop.func.product.details.adapter.LikeAdapter;
import com.weltedex.shop.func.product.details.view.CommentActivity;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.func.product.details.view.ItemDetailsFragment;
import com.weltedex.shop.func.product.details.view.ItemFragment;
import com.weltedex.shop.func.user.account.view.NewLoginActivity;
import com.weltedex.shop.func.user.coupon.view.CouponActivity;
import com.weltedex.shop.func.user.coupon.view.TicketActivity;
import com.weltedex.shop.func.user.integral.view.IntegralActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.library.adapter.pager.BasePagerAdapter;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.RegionManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.share.ShareInfo;
import com.weltedex.shop.utils.ActivityUtils;
import com.weltedex.shop.utils.DateUtils;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.LogUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.utils.SkuUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.TagUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DetailsPresenter extends MvpPresenter<ItemDetailsFragment> {

    /**
     * Parsed product from getItem; every update method except updatePrice and updateTags reads it
     * without a null check, so they run only after a successful load.
     */
    public Item item;
    /**
     * Currently selected SKU; when set it overrides the item's name, price, images, status and id
     * in every render.
     */
    SkusBean itemSku;
    /**
     * Full SKU list from getSku; initSku iterates its Skus, so it must be loaded before changeSku
     * is called.
     */
    Sku sku;
    /**
     * URLs of the photos now shown in the pager, rebuilt by updateImages and shared with the
     * preview click handler and the page-index listener.
     */
    ArrayList<String> images = new ArrayList<>();


    BasePagerAdapter productPhotoViewPagerAdapter;
    /**
     * Held so the page-index listener is added to the photo pager only once, however often
     * updateImages runs.
     */
    ViewPager.OnPageChangeListener photoPageListener;
    /**
     * Public promotion list, read here by updateTags and handed to the SKU dialog; this class
     * never assigns it.
     */
    public PromotionData promotionData;

    ADItemAdAdapter adapterItemAd;
    /**
     * Created lazily on the first shipping-row tap and reused, so its region listener is
     * registered only once.
     */
    RegionManager regionManager;
    DsjDialog dsjDialog;


    public DetailsPresenter(ItemDetailsFragment view) {
        super(view);

    }

    /**
     * Wires up the static parts of the screen before any data arrives; initImages and initAdImage
     * create the adapters that updateImages and updateAdImage later fill.
     */
    public void onInit() {
        initRefresh();
        initImages();
        initAdImage();
        // setFlags replaces the paint's flag set, so anti-aliasing is passed along with the
        // strike-through that marks the original price.
        getView().tvProductOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Caps the selected-SKU label at three fifths of the screen, e.g. 648 px on a 1080 px wide
        // screen.
        getView().tvSelectedProduct.setMaxWidth(ScreenUtils.getScreenWidth() * 3 / 5);
        initActivity();
        getView().llSelectedProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false is passed as isAutoAdd, so the SKU dialog opens for choosing rather than
                // adding straight away.
                addCart(false);
            }
        });
        getView().llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(CommentActivity.class, "extra_item_id", getView().itemId);
            }
        });
        getView().llShipping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (regionManager == null) {
                    regionManager = new RegionManager(getActivity());
                    regionManager.setRegionChangeListener(new RegionManager.OnRegionChangeListener() {
                        @Override
                        public void onChange(RegionBean provinceBean, RegionBean cityBean, RegionBean countyBean) {
                            // The shipping lookup is repeated only when a province was picked and
                            // the chosen county differs from the configured region id; the new
                            // county id is stored first so the request can use it.
                            if (provinceBean != null) {
                                if (countyBean.RegionId != ConfigManager.getRegionId()) {
                                    SharedPreUtils.putInt("sp_logistics_regionid", countyBean.RegionId);
                                    getLogistics();
                                }
                            }
                        }
                    });
                }
                regionManager.getRegion();
            }
        });
        getView().llNewComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(CommentActivity.class, "extra_item_id", getView().itemId);
            }
        });

    }

    /**
     * Click handlers for the promotion row and the four member-benefit rows whose visibility
     * getMember sets.
     */
    private void initActivity() {
        getView().llPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only the first prompt's Uri is acted on, matching updatePrompts, which shows
                    // only the first prompt.
                    if (item.Prompts != null && item.Prompts.size() > 0) {
                        String uri = item.Prompts.get(0).Uri;
                        if (!TextUtils.isEmpty(uri)) {
                            // This one Uri opens the coupon dialog for the current id; a
                            // logged-out user is sent to login instead. Any other non-empty Uri
                            // goes to UrlIntercept.
                            if (TextUtils.equals("detail/couponpopup", uri)) {
                                if (UserManager.isLogin()) {
                                    if (dsjDialog == null) {
                                        dsjDialog = new DsjDialog(getActivity());
                                    }
                                    dsjDialog.init(getItemId());
                                } else {
                                    ActManager.startActivity(NewLoginActivity.class);
                                }
                            } else {
                                UrlIntercept.urlGo(uri);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        getView().llIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(IntegralActivity.class);
            }
        });
        getView().llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(CouponActivity.class);
            }
        });
        getView().llGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(TicketActivity.class);
            }
        });

        getView().llExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same ticket screen as the gift row but with false as the extra
                // argument.
                ActManager.startActivity(TicketActivity.class,false);
            }
        });
    }


    /**
     * The ad list sits inside the scrolling page, so its own focus and nested scrolling are turned
     * off and the page scrolls as a whole.
     */
    private void initAdImage() {
        adapterItemAd = new ADItemAdAdapter(getActivity());
        getView().rvAdImg.setLayoutManager(new LinearLayoutManager(getActivity()));
        getView().rvAdImg.setFocusable(false);
        getView().rvAdImg.setHasFixedSize(true);
        getView().rvAdImg.setNestedScrollingEnabled(false);
        getView().rvAdImg.setAdapter(adapterItemAd);
    }

    /**
     * Pull-to-refresh is off; the load-more footer acts as a gesture to move to the next tab
     * instead of loading data.
     */
    private void initRefresh() {
        getView().smartRefreshLayout.setEnableRefresh(false);
        getView().smartRefreshLayout.setEnableAutoLoadMore(false);
        getView().smartRefreshLayout.setFooterMaxDragRate(1f);
        // A trigger rate of 0.01 means almost any upward drag past the end fires onLoadMore.
        getView().smartRefreshLayout.setFooterTriggerRate(0.01f);
        getView().smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                ((ItemFragment) getView().getParentFragment()).viewPager.setCurrentItem(1);
                getView().smartRefreshLayout.finishLoadMore(500);
            }
        });
    }


    /**
     * Loads the product for getItemId and renders it; a missing item shows the empty page, a
     * request error the error page.
     */
    public void getItem() {
        getView().addSubscription(ApiFacory.getApi().getItem(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {

                if (result.getData() != null) {
                    // item is replaced only when data is present; with null data an earlier loaded
                    // item is kept and rendered again.
                    item = GsonUtils.jsonToObject(result.getData().toString(), Item.class);
                }
                if (item != null) {
                    // The server's timestamp is kept as the reference for the activity countdown,
                    // so the countdown does not depend on the device clock.
                    currentDate = DateUtils.getTime(result.DateTime);
                    updateUI();
                } else {
                    getView().statePageView.showEmptyPage();
                }

            }

            @Override
            public void error(int errorCode, String errorMsg, HttpResult result) {
                getView().statePageView.showErrorPage();
            }
        }, getItemId()));
    }

    /**
     * Countdown state: endDate is the remaining time in milliseconds, Text is the activity label
     * shown before it, and the four unit fields are recomputed every tick.
     */
    Subscription timeSubscription;
    long days;
    long hours;
    long minutes;
    long seconds;
    long endDate;
    long currentDate;
    String Text;

    /**
     * Ticks once per second on the main thread, starting at once. Each tick splits the remaining
     * time into units and subtracts 1000 ms. For example 90,061,000 ms gives 1 day, 1 hour, 1
     * minute and 1 second. When the time reaches zero the timer stops itself and hides the label.
     */
    private void startTask() {
        // Dropping backpressure means a slow main thread skips ticks instead of queueing them.
        timeSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (endDate > 0) {
                            days = endDate / (24 * 60 * 60 * 1000);
                            hours = (endDate % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                            minutes = (endDate % (60 * 60 * 1000)) / (60 * 1000);
                            seconds = (endDate % (60 * 1000)) / 1000;
                            getView().tvTime.setText("" + Text + " " + days + "天" + hours + "小时" + minutes + "分钟" + seconds + "秒");
                            endDate = endDate - 1000;
                        } else {
                            cancelTask();
                            getView().tvTime.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * Safe to call repeatedly: it unsubscribes only a live subscription and clears the field so a
     * later startTask starts fresh.
     */
    private void cancelTask() {
        if (timeSubscription != null) {
            if (!timeSubscription.isUnsubscribed()) {
                timeSubscription.unsubscribe();
            }
            timeSubscription = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates tvTime after the presenter is destroyed.
        cancelTask();
    }

    /**
     * Starts the countdown only when the activity has a positive CountdownTime; the remaining time
     * is the activity end date minus the server time saved in getItem.
     */
    private void updateActivity() {
        if(item.Activity!=null && item.Activity.CountdownTime>0) {
            getView().tvTime.setVisibility(View.VISIBLE);
            Text = item.Activity.Text;
            endDate = DateUtils.getTime(item.ActivityEndDate) - currentDate;
            startTask();
        }
    }

    /**
     * Full render after getItem. The activity, goods, appeal, comment, prompt and ad sections are
     * each filled from item, and then the success page is shown.
     */
    private void updateUI() {
        updateActivity();
        updateImages();
        updateGoods();
        updateAppeal();
        updateComment();
        updatePrompts();
        updateAdImage();
        getView().statePageView.showSucceePage();
    }

    private void updateAppeal() {
        if (TextUtils.isEmpty(item.Appeal)) {
            getView().tvProductDesc.setVisibility(View.GONE);
        } else {
            getView().tvProductDesc.setVisibility(View.VISIBLE);
            getView().tvProductDesc.setText(item.Appeal);
        }
    }

    /**
     * Counts above 999 are capped for display, e.g. 1500 shows "999+", and the same text fills
     * both the count and the header of the newest-comment block.
     */
    private void updateComment() {
        String sCommentCount = "";
        if (item.CommentCount > 999) {
            sCommentCount = "999+";
        } else {
            sCommentCount = "" + item.CommentCount;
        }
        getView().tvCommentCount.setText(sCommentCount);
        if (item.CommentCount > 0) {
            getView().llNewComment.setVisibility(View.VISIBLE);
            getView().tvNewCommentCount.setText("用户评价（" + sCommentCount + "）");
            // The newest comment is rendered only when the count is positive; updateNewComment
            // does not check for a missing NewComment.
            updateNewComment();
        } else {
            getView().llNewComment.setVisibility(View.GONE);
        }
    }

    /**
     * Re-renders everything that depends on the selected SKU; changeSku calls it after a new
     * selection.
     */
    private void updateGoods() {
        updateImages();
        updateName();
        updatePrice();
        updateTags();
        updateSelect();
        updateButton();
    }

    private void updateName() {
        if (itemSku != null) {
            getView().tvProductName.setText(itemSku.InfoName);
        } else {
            getView().tvProductName.setText(item.Name);
        }
    }

    /**
     * Both rows are hidden first so a previous SKU's coupon or struck-out price does not remain. A
     * user coupon takes precedence. Otherwise an activity price is shown only when it is positive
     * and below the sale price, e.g. SalePrice 99 and ActivityPrice 79 show "¥ 79" with "¥ 99"
     * struck through.
     */
    private void updatePrice() {
        getView().tvProductOrigPrice.setVisibility(View.GONE);
        getView().llDsj.setVisibility(View.GONE);

        if (itemSku != null) {
            getView().tvProductPrice.setText("¥ " + StringUtils.deleteZero(itemSku.SalePrice));
            if(itemSku.UserCoupon!=null){
                getView().llDsj.setVisibility(View.VISIBLE);
                getView().tvDsj.setText(StringUtils.deleteZero(itemSku.UserCoupon.Price));
                getView().tvDsjTag.setText(itemSku.UserCoupon.Tag);
            }else if (itemSku.ActivityPrice > 0 && itemSku.ActivityPrice < itemSku.SalePrice) {
                getView().tvProductPrice.setText("¥ " + StringUtils.deleteZero(itemSku.ActivityPrice));
                getView().tvProductOrigPrice.setText("¥ " + StringUtils.deleteZero(itemSku.SalePrice));
                getView().tvProductOrigPrice.setVisibility(View.VISIBLE);
            }
        } else if (item != null) {
            getView().tvProductPrice.setText("¥ " + StringUtils.deleteZero(item.SalePrice));
            if(item.UserCoupon!=null){
                getView().llDsj.setVisibility(View.VISIBLE);
                getView().tvDsj.setText(StringUtils.deleteZero(item.UserCoupon.Price));
                getView().tvDsjTag.setText(item.UserCoupon.Tag);
            }else if (item.ActivityPrice > 0 && item.ActivityPrice < item.SalePrice) {
                getView().tvProductPrice.setText("¥ " + StringUtils.deleteZero(item.ActivityPrice));
                getView().tvProductOrigPrice.setText("¥ " + StringUtils.deleteZero(item.SalePrice));
                getView().tvProductOrigPrice.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The bottom bar belongs to ItemActivity, so this cast requires the fragment to be hosted
     * there.
     */
    private void updateButton() {
        ((ItemActivity) getActivity()).llBottom.setVisibility(View.VISIBLE);
        TextView tvAddCart = ((ItemActivity) getActivity()).tvAddCart;
        // The SKU's sale status overrides the item's. 0 is removed from sale and 3 is sold out;
        // both disable the button and use the green at alpha 0x80, about half opacity. 1 is add to
        // cart and 2 is an arrival reminder; both stay enabled in opaque green. Any other value
        // leaves the button as it was.
        int SaleStatus = item.SaleStatus;
        if (itemSku != null) {
            SaleStatus = itemSku.SaleStatus;
        }

        if (SaleStatus == 0) {
            tvAddCart.setText("已下架");
            tvAddCart.setEnabled(false);

            tvAddCart.setBackgroundColor(0x8078BC26);
        } else if (SaleStatus == 1) {
            tvAddCart.setText("加入购物车");
            tvAddCart.setEnabled(true);
            tvAddCart.setBackgroundColor(0xFF78BC26);
        } else if (SaleStatus == 2) {
            tvAddCart.setText("已脱销，到货提醒");
            tvAddCart.setEnabled(true);
            tvAddCart.setBackgroundColor(0xFF78BC26);
        } else if (SaleStatus == 3) {
            tvAddCart.setText("已售罄");
            tvAddCart.setEnabled(false);

            tvAddCart.setBackgroundColor(0x8078BC26);
        }
    }

    /**
     * The label joins the SKU's option values with commas, e.g. "Red" and "XL" give "Red,XL". It
     * falls back to the SKU's InfoName, or to the item name when no SKU is selected. The count
     * always shows x1.
     */
    private void updateSelect() {
        String sCardDesc = "";
        if (itemSku != null) {
            if (itemSku.VIdx != null && itemSku.VIdx.size() > 0) {
                for (VIdxBean vIdxBean : itemSku.VIdx) {
                    if (TextUtils.isEmpty(sCardDesc)) {
                        sCardDesc = vIdxBean.Value;
                    } else {
                        sCardDesc += "," + vIdxBean.Value;
                    }
                }
            }
            if (TextUtils.isEmpty(sCardDesc)) {
                sCardDesc = itemSku.InfoName;
            }
        } else {
            sCardDesc = item.Name;
        }
        getView().tvSelectedProduct.setText(sCardDesc);
        getView().tvSelectedCount.setText("x" + 1);
    }


    /**
     * Linear search by InfoId; if nothing matches, itemSku keeps its previous value. Requires sku
     * to be loaded.
     */
    private void initSku(int skuId) {
        for (SkusBean skusBean : sku.Skus) {
            if (skusBean.InfoId == skuId) {
                itemSku = skusBean;
                break;
            }
        }
    }

    /**
     * Id used for most requests: the selected SKU's InfoId, else the item's ItemInfoId, else the
     * id the fragment was opened with.
     */
    public int getItemId() {
        if (itemSku != null) {
            return itemSku.InfoId;
        } else if (item != null) {
            return item.ItemInfoId;
        }
        return getView().itemId;
    }

    /**
     * Loads the SKU list and selects the entry matching getItemId. Before any SKU is chosen that
     * is the item's or the fragment's id. Responses without data or failing SkuUtils.checkSku
     * leave the state unchanged.
     */
    public void getSku() {
        getView().addSubscription(ApiFacory.getApi().getItemSku(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                if (result.getData() == null) {
                    return;
                }
                sku = GsonUtils.jsonToObject(result.getData().toString(), Sku.class);
                if (!SkuUtils.checkSku(sku)) {
                    return;
                }
                changeSku(getItemId());
            }
        }, getItemId()));
    }

    /**
     * Shows the stored area name and free-shipping text at once, then overwrites them and stores
     * the values when the server replies.
     */
    public void getLogistics() {
        getView().tvRegion.setText(ConfigManager.getAreaName());
        getView().tvShippingPromo.setText(ConfigManager.getFreeShopping());
        getView().addSubscription(ApiFacory.getApi().getLogistic(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                Logistic logistic = GsonUtils.jsonToObject(result.getData().toString(), Logistic.class);
                if (logistic != null) {
                    SharedPreUtils.putString("sp_logistics_areaname", logistic.AreaName);
                    SharedPreUtils.putString("sp_logistics_freeshopping", logistic.FreeShopping);
                    getView().tvRegion.setText(logistic.AreaName);
                    getView().tvShippingPromo.setText(logistic.FreeShopping);
                }
            }
        }, getItemId()));
    }

    /**
     * Logged-in users get one row per promotion tip, matched by its Tag label: coupon, gift
     * voucher, points or trial voucher. A tip with empty text hides its row. Logged out, the
     * points, promo, gift and trial rows are hidden, but the coupon row is left as it is.
     */
    public void getMember() {
        if(UserManager.isLogin()) {
            getView().addSubscription(ApiFacory.getApi().getMemberpromotion(new ProgressSubscriber() {
                @Override
                public void next(HttpResult result) {
                    MemberPromotion memberpromotion=null;
                    if(result.getData()!=null){
                        memberpromotion = GsonUtils.jsonToObject(result.getData().toString(), MemberPromotion.class);
                    }
                    if(memberpromotion!=null){
                        if(memberpromotion.UserPromotionTips!=null){
                            for(UserPromotionTips tips : memberpromotion.UserPromotionTips){
                                if(tips==null){
                                    continue;
                                }
                                // Tags other than the four labels below are ignored.
                                switch (tips.Tag) {
                                    case "优惠券":
                                        if(TextUtils.isEmpty(tips.Text)){
                                            getView().llCoupon.setVisibility(View.GONE);
                                        }else{
                                            getView().tvCoupon.setText(tips.Text);
                                            getView().llCoupon.setVisibility(View.VISIBLE);
                                            getView().llSale.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case "礼品券":
                                        if(TextUtils.isEmpty(tips.Text)){
                                            getView().llGift.setVisibility(View.GONE);
                                        }else{
                                            getView().tvGift.setText(tips.Text);
                                            getView().llGift.setVisibility(View.VISIBLE);
                                            getView().llSale.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case "积分":
                                        if(TextUtils.isEmpty(tips.Text)){
                                            getView().llIntegral.setVisibility(View.GONE);
                                        }else{
                                            getView().tvIntegral.setText(tips.Text);
                                            getView().tvIntegral.setTag(tips.Uri);
                                            getView().llIntegral.setVisibility(View.VISIBLE);
                                            getView().llSale.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case "体验券":
                                        if(TextUtils.isEmpty(tips.Text)){
                                            getView().llExperience.setVisibility(View.GONE);
                                        }else{
                                            getView().tvExperience.setText(tips.Text);
                                            getView().llExperience.setVisibility(View.VISIBLE);
                                            getView().llSale.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                }
                            }
                        }
                    }
                    // The whole promotions block is recomputed from the rows afterwards, so it
                    // hides when no row ended up visible.
                    handlerLayout();
                }
            }, getItemId()));
        }else{
            getView().llIntegral.setVisibility(View.GONE);
            getView().llPromo.setVisibility(View.GONE);
            getView().llGift.setVisibility(View.GONE);
            getView().llExperience.setVisibility(View.GONE);
            handlerLayout();
        }
    }

    /**
     * Shows the promotions container if any of its five rows is visible, otherwise hides it.
     */
    private void handlerLayout() {
        if(getView().llPromo.getVisibility() == View.VISIBLE
            || getView().llIntegral.getVisibility() == View.VISIBLE
            || getView().llCoupon.getVisibility() == View.VISIBLE
            || getView().llGift.getVisibility() == View.VISIBLE
            || getView().llExperience.getVisibility() == View.VISIBLE){
            getView().llSale.setVisibility(View.VISIBLE);
        }else{
            getView().llSale.setVisibility(View.GONE);
        }
    }

    /**
     * Loads suggested products and lays them out in pages of six in a three-column grid, with one
     * dot per page.
     */
    public void getLike() {
        getView().addSubscription(ApiFacory.getApi().getItemSuggest(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                List<ProductBean> list = null;
                if (result.getData() != null) {
                    list = GsonUtils.jsonToList(result.getData().toString(), ProductBean.class);
                }

                // The list, even when null or empty, is first passed to both specification
                // fragments that exist, so they update even when nothing is shown here.
                ItemActivity itemActivity = (ItemActivity) getActivity();
                if (itemActivity.itemFragment.specFragment != null) {
                    itemActivity.itemFragment.specFragment.getPresenter().updateLike(list);
                }
                if (itemActivity.specFragment != null) {
                    itemActivity.specFragment.getPresenter().updateLike(list);
                }

                if (list == null || list.size() <= 0) {
                    return;
                }

                getView().llSuggest.setVisibility(View.VISIBLE);
                int size = list.size();
                // six suggestions per page
                int count = (list.size() + 5) / 6;

                BasePagerAdapter productSuggestViewPagerAdapter = new BasePagerAdapter();
                List<View> pageViews = new ArrayList<>();
                getView().llDots.removeAllViews();

                for (int i = 0; i < count; i++) {
                    View pageView = View.inflate(getContext(), R.layout.product_details_viewpager_item, null);

                    RecyclerView rvSuggest = pageView.findViewById(R.id.rvSuggest);
                    rvSuggest.setFocusable(false);
                    rvSuggest.setHasFixedSize(true);
                    rvSuggest.setNestedScrollingEnabled(false);
                    rvSuggest.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    LikeAdapter likeAdapter = new LikeAdapter(getActivity());
                    rvSuggest.setAdapter(likeAdapter);

                    // Each page takes its slice of up to six, clamped to the list end; for 14
                    // items the third page is subList(12, 14).
                    int k = (i + 1) * 6;
                    if (k > size) {
                        k = size;
                    }
                    List<ProductBean> list2 = list.subList(i * 6, k);
                    likeAdapter.updateData(list2);

                    pageViews.add(pageView);
                    View dotView = new View(getContext());
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(6), DensityUtils.dp2px(6));
                    // The first dot starts red as the selected page; the rest are grey with a 10
                    // dp gap, all 6 dp square.
                    if (i > 0) {
                        dotView.setBackgroundResource(R.drawable.view_dot_grey);
                        layoutParams2.leftMargin = DensityUtils.dp2px(10);
                    } else {
                        dotView.setBackgroundResource(R.drawable.view_dot_red);
                    }

                    dotView.setLayoutParams(layoutParams2);

                    getView().llDots.addView(dotView);
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getView().viewPager.getLayoutParams();
                // The height fits two grid rows: a third of the screen width less 50 dp per cell,
                // plus 65 dp, times two.
                layoutParams.height = ((ScreenUtils.getScreenWidth() - DensityUtils.dp2px(50)) / 3 + DensityUtils.dp2px(65)) * 2;
                // With three suggestions or fewer only one row is filled, so half the height is
                // used.
                if (list.size() <= 3) {
                    layoutParams.height = layoutParams.height / 2;
                }

                getView().viewPager.setLayoutParams(layoutParams);


                // All pages stay alive, so no suggestion grid is rebuilt while swiping.
                getView().viewPager.setOffscreenPageLimit(count);


                getView().llDots.setVisibility(count > 1 ? View.VISIBLE : View.GONE);

                // Earlier listeners are removed so repeated loads do not stack dot-updating
                // listeners on the pager.
                getView().viewPager.clearOnPageChangeListeners();
                getView().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        View pointView = null;
                        for (int j = 0; j < getView().llDots.getChildCount(); j++) {
                            pointView = getView().llDots.getChildAt(j);
                            if (j == i) {
                                pointView.setBackgroundResource(R.drawable.view_dot_red);
                            } else {
                                pointView.setBackgroundResource(R.drawable.view_dot_grey);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                getView().viewPager.setAdapter(productSuggestViewPagerAdapter);
                productSuggestViewPagerAdapter.updateList(pageViews);
            }
        }, getItemId()));
    }

    /**
     * Fills images from the selected SKU, else from the item. It then builds one Fresco view per
     * URL, and the counter starts at "1/n".
     */
    private void updateImages() {
        images.clear();
        if (itemSku != null) {
            for (String img : itemSku.ImageList) {
                images.add(img);
            }
        } else if (item != null) {
            images.addAll(item.ImageList);
        }

        LogUtils.d(GsonUtils.objectToJson(images));
        List<View> pageViews = new ArrayList<>();
        getView().tvPageIndex.setText("1/" + images.size());
        for (int i = 0; i < images.size(); i++) {
            String imageUrl = images.get(i);
            SimpleDraweeView imageView = (SimpleDraweeView) View.inflate(getContext(), R.layout.app_adapter_page, null);
            FrescoManager.load(imageView, imageUrl);
            pageViews.add(imageView);
            // The position is kept as the view's tag so the click opens the full-screen preview at
            // that image.
            imageView.setTag(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object obj = v.getTag();
                    if (obj != null) {
                        int index = (int) obj;
                        ActivityUtils.startPreview(images, index);
                    }
                }
            });
        }
        productPhotoViewPagerAdapter.updateList(pageViews);
        getView().viewpagerProductPhoto.setAdapter(productPhotoViewPagerAdapter);
        if (photoPageListener == null) {
        // Added only once; it reads the shared images list, so the counter stays right after a SKU
        // change replaces the photos.
        getView().viewpagerProductPhoto.addOnPageChangeListener(photoPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                getView().tvPageIndex.setText((i + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
        });
        }
    }

    /**
     * Makes the photo area square by setting its height to the screen width, and creates the photo
     * adapter that updateImages fills.
     */
    private void initImages() {
        ViewGroup.LayoutParams layoutParams = getView().relativeLayout.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth();
        getView().relativeLayout.setLayoutParams(layoutParams);

        productPhotoViewPagerAdapter = new BasePagerAdapter();
    }


    /**
     * Renders the activity and sale tags of the SKU or the item. If promotionData has an entry for
     * the same id with a non-empty Tag, TagUtils.init is called again with that single tag. Only
     * the first matching entry is used.
     */
    private void updateTags() {
        if (item == null) {
            return;
        }
        if (itemSku != null) {
            TagUtils.init(itemSku.ActivityTag, itemSku.SaleTags, getView().flowlayoutTag, 20);
            if (promotionData != null) {
                for (PromotionBean bean : promotionData.List) {
                    if (bean.ItemInfoId != itemSku.InfoId) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(bean.Tag)) {
                        List<TagBean> tagBeans = new ArrayList<>();
                        TagBean tagBean = new TagBean();
                        tagBean.Text = bean.Tag;
                        tagBean.Color = bean.Color;
                        tagBean.BGColor = bean.BGColor;
                        tagBeans.add(tagBean);
                        TagUtils.init(null, tagBeans, getView().flowlayoutTag, 20);
                    }
                    break;
                }
            }
        } else {
            TagUtils.init(item.ActivityTag, item.SaleTags, getView().flowlayoutTag, 20);
            if (promotionData != null) {
                for (PromotionBean bean : promotionData.List) {
                    if (bean.ItemInfoId != item.ItemInfoId) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(bean.Tag)) {
                        List<TagBean> tagBeans = new ArrayList<>();
                        TagBean tagBean = new TagBean();
                        tagBean.Text = bean.Tag;
                        tagBean.Color = bean.Color;
                        tagBean.BGColor = bean.BGColor;
                        tagBeans.add(tagBean);
                        TagUtils.init(null, tagBeans, getView().flowlayoutTag, 20);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Only the first prompt is shown, with its tag badge when present; the promotions block is
     * recomputed afterwards.
     */
    private void updatePrompts() {
        if (item.Prompts != null && item.Prompts.size() > 0) {
            getView().llPromo.setVisibility(View.VISIBLE);
            TagBean tag = item.Prompts.get(0).Tag;
            if (tag != null) {
                getView().tvTag.setVisibility(View.VISIBLE);
                getView().tvTag.setText("" + tag.Text);
            } else {
                getView().tvTag.setVisibility(View.GONE);
            }
            getView().tvPrompt.setText(item.Prompts.get(0).Text);
        } else {
            getView().llPromo.setVisibility(View.GONE);
        }
        handlerLayout();
    }

    /**
     * The ad list is shown only when the item has activity images.
     */
    private void updateAdImage() {
        if (item.ActivityImages != null && item.ActivityImages.size() > 0) {
            getView().rvAdImg.setVisibility(View.VISIBLE);
            adapterItemAd.updateData(item.ActivityImages);
        } else {
            getView().rvAdImg.setVisibility(View.GONE);
        }
    }


    /**
     * Shows up to three comment photos. Missing slots become INVISIBLE rather than GONE, so they
     * keep their space in the row. With one photo, slots two and three are hidden in the first
     * branch, and the second check hides slot three again.
     */
    private void updateNewComment() {
        ItemCommentsBean bean = item.NewComment;

        FrescoManager.load(getView().ivUserHead,bean.FaceImg,DensityUtils.dp2px(28),DensityUtils.dp2px(28));
        if(bean.CommentImages != null && bean.CommentImages.size()>0 ){
            getView().llPhotos.setVisibility(View.VISIBLE);
            FrescoManager.load(getView().ivPhoto1,bean.getCommentImages().get(0),DensityUtils.dp2px(60),DensityUtils.dp2px(60));

            if(bean.getCommentImages().size()>=2){
                getView().ivPhoto2.setVisibility(View.VISIBLE);
                FrescoManager.load(getView().ivPhoto2,bean.getCommentImages().get(1),DensityUtils.dp2px(60),DensityUtils.dp2px(60));
            }else{
                getView().ivPhoto2.setVisibility(View.INVISIBLE);
                getView().ivPhoto3.setVisibility(View.INVISIBLE);
            }

            if(bean.getCommentImages().size()>=3){
                getView().ivPhoto3.setVisibility(View.VISIBLE);
                FrescoManager.load(getView().ivPhoto3,bean.getCommentImages().get(2),DensityUtils.dp2px(60),DensityUtils.dp2px(60));
            }else{
                getView().ivPhoto3.setVisibility(View.INVISIBLE);
            }
        }else{
            getView().llPhotos.setVisibility(View.GONE);
        }
        getView().tvPhone.setText(bean.getUserPhone());
        getView().tvDate.setText(bean.getCreatedAt());
        getView().tvItemSku.setText(bean.getItemTarget());

        getView().tvMemberLevel.setText(bean.getCustomerLevelName());
        getView().tvCommentText.setText(bean.getContent());
        if(!TextUtils.isEmpty(bean.AppendContent)){
            // The follow-up text is prefixed with a green label through Html.fromHtml, so HTML in
            // AppendContent is interpreted too.
            getView().tvAddComment.setText(Html.fromHtml("<font color='#76BC21'>追加评论:</font><br/>" + bean.AppendContent));
            getView().tvAddComment.setVisibility(View.VISIBLE);
        }else {
            getView().tvAddComment.setVisibility(View.GONE);
        }

    }

    SkuDialog skuPopup;

    /**
     * Reuses one SKU dialog and opens it for the selected SKU's id or the item's id. When neither
     * is loaded, the dialog is created but not initialised.
     */
    public void addCart(boolean isAutoAdd) {
        if (skuPopup == null) {
            skuPopup = new SkuDialog(getActivity());
        }
        skuPopup.setVideoWebId(getView().videoWebId);
        if (itemSku != null) {
            skuPopup.init(isAutoAdd, sku, itemSku.InfoId,promotionData);
        } else if (item != null) {
            skuPopup.init(isAutoAdd, sku, item.ItemInfoId,promotionData);
        }
    }


    public void changeSku(int skuId) {
        initSku(skuId);
        updateGoods();
    }

    /**
     * Shares the product only while the host activity is neither finishing nor destroyed, since
     * the share UI needs a live activity.
     */
    public void shape(){
        if (item != null) {
            AppActivity activity = (AppActivity) getView().getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.getUmengManagerService().showShare(activity, new ShareInfo(item.ShareInfo, item.MiniProShareInfo, item.ImageShareInfo));
            }
        }
    }

    /**
     * Needs both item and a selected SKU; otherwise it returns without opening chat.
     */
    public void toChat() {
        if(item == null || itemSku == null){
            return;
        }
        if (UnicornManager.isEnable7Yu()) {
            // CustomerServiceId is parsed as a long for this chat path; an empty or unparsable id
            // leaves it at 0.
            long customerId = 0;
            if(!TextUtils.isEmpty(item.CustomerServiceId)) {
                try {
                    customerId = Long.valueOf(item.CustomerServiceId);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            UnicornManager.toChat((FragmentActivity) getActivity(), UnicornManager.getProductDetail(item, itemSku),customerId);
        } else {
            ChatManager.toChat((FragmentActivity) getActivity(), item.CustomerServiceId,itemSku);
        }
    }


    /**
     * Unlike getItemId this skips item.ItemInfoId, falling back straight to the fragment's id when
     * no SKU is selected.
     */
    public void getCardInfo() {
        int itemId = getView().itemId;
        if (itemSku != null) {
            itemId = itemSku.InfoId;
        }
        if(UserManager.isLogin()) {
            getView().addSubscription(ApiFacory.getApi().GoldCardInfo(new ProgressSubscriber() {
                @Override
                public void next(HttpResult result) {
                    GoldCardBean goldCardBean = null;
                    if (result.getData() != null) {
                        goldCardBean = GsonUtils.jsonToObject(result.getData().toString(), GoldCardBean.class);
                    }
                    // Status -1, a missing body or missing data hides the card. Status 0 shows the
                    // active icon. Any other status shows the description and the point icon.
                    if (goldCardBean == null || goldCardBean.Data == null || goldCardBean.Data.Status == -1) {
                        getView().llJingCard.setVisibility(View.GONE);
                    } else {
                        getView().llJingCard.setVisibility(View.VISIBLE);
                        FrescoManager.load(getView().ivCardImg, goldCardBean.Data.ImgUrl);
                        getView().tvTitle.setText(goldCardBean.Data.Title);
                        String goUrl = goldCardBean.Data.GoUrl;
                        getView().llJingCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click is ignored when the card has no target URL.
                                if (!TextUtils.isEmpty(goUrl)) UrlIntercept.urlGo(goUrl);
                            }
                        });
                        if (goldCardBean.Data.Status == 0) {
                            getView().tvDesc.setVisibility(View.GONE);
                            getView().ivActive.setVisibility(View.VISIBLE);
                            getView().ivPoint.setVisibility(View.GONE);
                        } else {
                            getView().tvDesc.setVisibility(View.VISIBLE);
                            getView().tvDesc.setText(goldCardBean.Data.Desc);
                            getView().ivActive.setVisibility(View.GONE);
                            getView().ivPoint.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, itemId));
        }else {
            getView().llJingCard.setVisibility(View.GONE);
        }
    }

}
