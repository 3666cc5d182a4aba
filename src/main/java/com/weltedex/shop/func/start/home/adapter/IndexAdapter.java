/*
 * Adapts a page of layout components followed by a list of products for a RecyclerView laid out by
 * a StaggeredGridLayoutManager. Adapter positions below getData().size() map to Component entries
 * and later positions map to products. getItemViewType picks a type from whichever sub-object of
 * the entry is non-null, onCreateViewHolder inflates a layout for that type, and
 * onBindItemViewHolder dispatches to a bind method. Component rows span every column through
 * setFullSpan, while product rows take one column. Banner pages are saved in the data map when a
 * holder detaches and restored on the next bind, and clickX/clickY carry the last touch point from
 * touch listeners to the click listeners of image maps.
 */
package com.weltedex.shop.func.start.home.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.component.CombinationChart;
import com.weltedex.shop.component.Component;
import com.weltedex.shop.component.GoMP;
import com.weltedex.shop.component.SplitLine;
import com.weltedex.shop.component.StorePosition;
import com.weltedex.shop.component.TouchElem;
import com.weltedex.shop.component.TransverseBanner;
import com.weltedex.shop.db.ProductBean;
import com.weltedex.shop.func.common.dialog.sku.SkuDialog;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.start.home.presenter.IndexPresenter;
import com.weltedex.shop.func.start.home.view.IndexFragment;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.route.HelperRoute;
import com.weltedex.shop.route.service.TencentManagerService;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.TagUtils;
import com.weltedex.shop.widget.loopviewpager.GalleryView;
import com.weltedex.shop.widget.loopviewpager.LoopViewPager;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class IndexAdapter extends BaseAdapter<Component> {
    /**
     * View type codes used by getItemViewType. A component with no recognized sub-object gets type
     * 0, which matches no bind branch and falls to the default layout in onCreateViewHolder.
     */
    public final int transverseBanner = 1;
    public final int gallery = 2;
    public final int combinationChart = 3;
    public final int goMP = 4;
    public final int splitLine = 5;
    public final int storePosition = 6;
    public final int item = 7;
    public final int item_combinationChart = 8;
    public final int item_transverseBanner = 9;

    /**
     * size is the edge of a product image: half of the screen width after 37dp is taken off. For
     * example, with w=1080 and dp2px(37)=111, size is (1080-111)/2=484 after integer division.
     */
    final int w = ScreenUtils.getScreenWidth();
    final int size = (w - DensityUtils.dp2px(37)) / 2;

    SkuDialog skuPopup;
    IndexPresenter presenter;
    List<ProductBean> products = new ArrayList<>();
    /**
     * Maps an adapter position to the LoopViewPager page that was showing when its holder
     * detached, so a rebound banner resumes on the same page.
     */
    Map<Integer, Integer> data = new HashMap<>();
    TencentManagerService tencentManagerService;
    /**
     * Last touch point on an image map, stored as a percentage of the image's width and height. It
     * is shared by every holder and written in onTouch just before the matching onClick reads it.
     */
    float clickX = 0, clickY = 0;

    public IndexAdapter(Context context, IndexPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    /**
     * Clears products and the saved banner pages but leaves the component list untouched, then
     * redraws the list.
     */
    public void clearProducts() {
        products.clear();
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * @param it   新的数据
     * @param page 第几页
     */
    public void addProducts(List<ProductBean> it, int page) {
        // A null or empty list is ignored and triggers no redraw. Page 1 replaces the list
        // reference with the caller's list, so later pages append into that same list. Saved
        // banner pages in data are kept.
        if (it != null && it.size() > 0) {
            if (page == 1) {
                products = it;
            } else {
                products.addAll(it);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            // The tag holds the adapter position set in onBindItemViewHolder. A missing or
            // non-Integer tag throws, and the catch below absorbs it.
            int position = (int) holder.getTag();
            // Only holders that contain a LoopViewPager with id loopview save a page here.
            View pager = holder.itemView.findViewById(R.id.loopview);
            if (pager instanceof LoopViewPager) {
                data.put(position, ((LoopViewPager) pager).currentPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Total rows are the components first, then the products.
        return this.getData().size() + this.products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Order of the checks sets precedence. A component carrying both goMP and splitLine
        // reports goMP because combinationChart and goMP are tested first.
        if (position < getData().size()) {
            Component component = getData().get(position);
            if (component.combinationChart != null) {
                return combinationChart;
            } else if (component.goMP != null) {
                return goMP;
            } else if (component.splitLine != null) {
                return splitLine;
            } else if (component.transverseBanner != null) {
                return transverseBanner;
            } else if (component.gallery != null) {
                return gallery;
            } else if (component.storePosition != null) {
                return storePosition;
            }
            return 0;
        }

        // Product index is the position minus the component count; with 3 components, position 5
        // reads products[2]. A product carrying a combinationChart wins over a transverseBanner,
        // and a product with neither is a plain item.
        ProductBean bean = getProducts().get(position - getData().size());
        if (bean.combinationChart != null) {
            return item_combinationChart;
        } else if (bean.transverseBanner != null) {
            return item_transverseBanner;
        }
        return item;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == transverseBanner) {
            return BaseHolder.get(parent, R.layout.app_adapter_index_banner);
        } else if (viewType == item_transverseBanner) {
            return BaseHolder.get(parent, R.layout.app_adapter_index_item_banner);
        } else if (viewType == gallery) {
            return BaseHolder.get(parent, R.layout.app_adapter_index_gallery);
        } else if (viewType == splitLine) {
            return BaseHolder.get(parent, R.layout.app_adapter_index_splitline);
        } else if (viewType == storePosition) {
            return BaseHolder.get(parent, R.layout.app_adapter_index_store);
        } else if (viewType == item) {
            return BaseHolder.get(parent, R.layout.app_adapter_index_product);
        } else if (viewType == item_combinationChart) {
            return BaseHolder.get(parent, R.layout.app_adapter_index_item_image);
        } else {
            // Reached by combinationChart, goMP and the unknown type 0, which all share the layout
            // from layoutId().
            return BaseHolder.get(parent, layoutId());
        }
    }

    @Override
    public int layoutId() {
        return R.layout.app_adapter_index_item;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        // Records the position so onViewDetachedFromWindow can key the saved banner page.
        holder.setTag(position);

        // Type 0 matches none of these branches, so such a holder is left unbound.
        if (getItemViewType(position) == item) {
            bindItem(holder, position);
        } else if (getItemViewType(position) == combinationChart) {
            bindChart(holder, position);
        } else if (getItemViewType(position) == goMP) {
            bindGoMP(holder, position);
        } else if (getItemViewType(position) == transverseBanner) {
            bindTransverseBanner(holder, position);
        } else if (getItemViewType(position) == gallery) {
            bindGallery(holder, position);
        } else if (getItemViewType(position) == splitLine) {
            bindSplitLine(holder, position);
        } else if (getItemViewType(position) == storePosition) {
            bindStorePosition(holder, position);
        } else if (getItemViewType(position) == item_combinationChart) {
            bindItemChart(holder, position);
        } else if (getItemViewType(position) == item_transverseBanner) {
            bindItemBanner(holder, position);
        }
    }

    private void bindStorePosition(BaseHolder holder, int position) {
        // Each of the three images is hidden when its record or URL is missing. Otherwise it is
        // sized and loaded.
        final StorePosition bean = getItem(position).storePosition;

        SimpleDraweeView bannerImage = (SimpleDraweeView) holder.getView(R.id.bannerImage);
        if (bean.BannerImage == null || TextUtils.isEmpty(bean.BannerImage.ImageUrl)) {
            bannerImage.setVisibility(View.GONE);
        } else {
            // Height keeps the image's aspect ratio at full screen width. For example, w=1080 and
            // a 750x300 image give 1080*300/750=432px.
            bannerImage.setLayoutParams(new LinearLayout.LayoutParams(w, w * bean.BannerImage.ImageHeight / bean.BannerImage.ImageWidth));
            FrescoManager.load(bannerImage, bean.BannerImage.ImageUrl);
            bannerImage.setVisibility(View.VISIBLE);
        }

        SimpleDraweeView btnImage = (SimpleDraweeView) holder.getView(R.id.btnImage);
        if (bean.BtnImage == null || TextUtils.isEmpty(bean.BtnImage.ImageUrl)) {
            btnImage.setVisibility(View.GONE);
        } else {
            // The button is a fixed 98dp wide, with height scaled by the image ratio.
            btnImage.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(98), DensityUtils.dp2px(98) * bean.BtnImage.ImageHeight / bean.BtnImage.ImageWidth));
            FrescoManager.load(btnImage, bean.BtnImage.ImageUrl);
            btnImage.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the button is hidden.
        btnImage.setOnClickListener(v -> {
            // A click with no current activity does nothing.
            AppActivity activity = (AppActivity) getActivity();
            if (Objects.isNull(activity)) return;
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle("确认提示");
            dialog.setMessage("将打开手机上的地图应用，是否允许？");
            dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!TextUtils.isEmpty(bean.Coordinates)) {
                        // Coordinates is split on commas, and the two parts are passed to
                        // showDialog in reverse order: latlng[1], then latlng[0].
                        String[] latlng = bean.Coordinates.split(",");
                        activity.getAmapManagerService().showDialog(activity, bean.Address, latlng[1], latlng[0]);
                    }
                }
            });
            // The cancel button has no action of its own and only closes the dialog.
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            Objects.requireNonNull(dialog.create()).show();
        });

        SimpleDraweeView infoImage = (SimpleDraweeView) holder.getView(R.id.infoImage);
        if (bean.InfoImage == null || TextUtils.isEmpty(bean.InfoImage.ImageUrl)) {
            infoImage.setVisibility(View.GONE);
        } else {
            infoImage.setLayoutParams(new LinearLayout.LayoutParams(w, w * bean.InfoImage.ImageHeight / bean.InfoImage.ImageWidth));
            FrescoManager.load(infoImage, bean.InfoImage.ImageUrl);
            infoImage.setVisibility(View.VISIBLE);
        }

        // The distance row is hidden when DistanceStr is empty. Otherwise it is shown with the
        // "距离" prefix.
        if (TextUtils.isEmpty(bean.DistanceStr)) {
            holder.setVisibility(R.id.tvDistance, View.GONE);
        } else {
            holder.setText(R.id.tvDistance, "距离" + bean.DistanceStr);
            holder.setVisibility(R.id.tvDistance, View.VISIBLE);
        }

        setFullSpan(holder);
    }

    private void bindSplitLine(BaseHolder holder, int position) {
        SplitLine bean = getItem(position).splitLine;
        View view = holder.getView(R.id.view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // height is given in dp and converted to pixels, and background is applied directly as a
        // color int.
        params.height = DensityUtils.dp2px(bean.height);
        view.setLayoutParams(params);
        view.setBackgroundColor(bean.background);

        setFullSpan(holder);
    }

    private void bindGallery(BaseHolder holder, int position) {
        TransverseBanner bean = getItem(position).gallery;
        GalleryView galleryView = (GalleryView) holder.getView(R.id.galleryview);
        // The source string is "Home" when the view has no actCode and "TabNative_" plus actCode
        // otherwise. The other bind methods build it the same way.
        if (TextUtils.isEmpty(presenter.getView().actCode)) {
            galleryView.form = "Home";
        } else {
            galleryView.form = "TabNative_" + presenter.getView().actCode;
        }
        galleryView.setData(bean);

        setFullSpan(holder);
    }

    private void bindTransverseBanner(BaseHolder holder, int position) {
        TransverseBanner bean = getItem(position).transverseBanner;
        LoopViewPager loopViewPager = (LoopViewPager) holder.getView(R.id.loopview);

        // Width is always the full screen. Height uses the first BannerElem's ratio applied to the
        // width minus 20dp for type 2 or 40dp for type 3. For example, with w=1080, dp2px(40)=120
        // and a 750x300 element, type 3 gives 960*300/750=384.
        if (bean.BannerType == 2) {
            loopViewPager.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(w, (w - DensityUtils.dp2px(20)) * bean.BannerElem.get(0).BannerHeight / bean.BannerElem.get(0).BannerWidth));
        } else if (bean.BannerType == 3) {
            loopViewPager.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(w, (w - DensityUtils.dp2px(40)) * bean.BannerElem.get(0).BannerHeight / bean.BannerElem.get(0).BannerWidth));
        } else {
            loopViewPager.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(w, w * bean.BannerElem.get(0).BannerHeight / bean.BannerElem.get(0).BannerWidth));
        }
        // Restores the page saved at detach for this position, or starts at page 0 when none was
        // saved.
        if (data.containsKey(position)) {
            loopViewPager.currentPosition = data.get(position);
        } else {
            loopViewPager.currentPosition = 0;
        }
        if (TextUtils.isEmpty(presenter.getView().actCode)) {
            loopViewPager.form = "Home";
        } else {
            loopViewPager.form = "TabNative_" + presenter.getView().actCode;
        }
        loopViewPager.setData(bean);

        setFullSpan(holder);
    }

    private void bindGoMP(BaseHolder holder, int position) {
        final GoMP bean = getItem(position).goMP;
        SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.image);
        // Loads the image at full width with height scaled by its aspect ratio.
        FrescoManager.load(imageView, bean.Image.ImageUrl, w, w * bean.Image.ImageHeight / bean.Image.ImageWidth);
        imageView.setOnClickListener(v -> {
            // The service is looked up by route path on the first click and then cached in the
            // field for all holders.
            if (tencentManagerService == null) {
                tencentManagerService = (TencentManagerService) HelperRoute.getService("/lib_tencent/TencentManagerImpl");
            }
            tencentManagerService.openWxMini(bean.MP_APPUserName, bean.Url);
        });

        setFullSpan(holder);
    }

    private void bindChart(BaseHolder holder, int position) {
        final CombinationChart bean = getItem(position).combinationChart;
        final SimpleDraweeView image = (SimpleDraweeView) holder.getView(R.id.image);
        FrescoManager.load(image, bean.ImageUrl, w, w * bean.ImageHeight / bean.ImageWidth);

        // Image-map mode applies only when Url is empty and there are touch regions. Otherwise a
        // click anywhere goes to bean.Url.
        if (TextUtils.isEmpty(bean.Url) && bean.TouchElem != null && bean.TouchElem.size() > 0) {
            image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Converts the touch to percentages; a tap at x=270 on a 1080px-wide image
                    // gives clickX=25. Returning false lets the click listener still fire.
                    clickX = event.getX() * 100 / image.getWidth();
                    clickY = event.getY() * 100 / image.getHeight();
                    return false;
                }
            });
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TouchElem item : bean.TouchElem) {
                        // Bounds are inclusive and the first matching region in list order wins. A
                        // tap outside every region does nothing.
                        if (clickX >= item.BeginXP && clickX <= item.EndXP && clickY >= item.BeginYP && clickY <= item.EndYP) {
                            if (TextUtils.isEmpty(presenter.getView().actCode)) {
                                UrlIntercept.goUrl(item.Uri, "Home");
                            } else {
                                UrlIntercept.goUrl(item.Uri, "TabNative_" + presenter.getView().actCode);
                            }
                            break;
                        }
                    }
                }
            });
        } else {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(presenter.getView().actCode)) {
                        UrlIntercept.goUrl(bean.Url, "Home");
                    } else {
                        UrlIntercept.goUrl(bean.Url, "TabNative_" + presenter.getView().actCode);
                    }
                }
            });
        }

        setFullSpan(holder);
    }

    private void bindItem(BaseHolder holder, int position) {
        // Side padding of 10dp is added only on the home page, where actCode is empty.
        if (TextUtils.isEmpty(presenter.getView().actCode)) {
            holder.getView(R.id.ll_info).setPadding(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), 0);
        }
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.getItemView().getLayoutParams();
        layoutParams.setFullSpan(false);
        // Product cells take one column, with the item width set to half the screen.
        layoutParams.width = w / 2;
        holder.getItemView().setLayoutParams(layoutParams);
        // The item view's tag holds the index within products, not the adapter position.
        holder.getItemView().setTag(position - getData().size());

        final ProductBean bean = this.products.get(position - getData().size());

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.image);
        FrescoManager.load(simpleDraweeView, bean.Image, size, size);

        holder.setText(R.id.name, bean.Name);
        holder.setText(R.id.desc, bean.Appeal);
        // In waterfall-flow mode the description and cart icon stay hidden unless
        // GoodsShowPropCode contains "Appeal" or "BuyCart" as substrings. Outside that mode the
        // description is shown and the cart is hidden.
        if (presenter != null && presenter.waterfallFlow != null) {
            holder.setVisibility(R.id.desc, View.GONE);
            holder.setVisibility(R.id.ivCart, View.GONE);
            if (!TextUtils.isEmpty(presenter.GoodsShowPropCode)) {
                if (presenter.GoodsShowPropCode.contains("Appeal")) {
                    holder.setVisibility(R.id.desc, View.VISIBLE);
                }
                if (presenter.GoodsShowPropCode.contains("BuyCart")) {
                    holder.setVisibility(R.id.ivCart, View.VISIBLE);
                }
            }
        } else {
            holder.setVisibility(R.id.desc, View.VISIBLE);
            holder.setVisibility(R.id.ivCart, View.GONE);
        }

        // One SkuDialog is created lazily and reused for every product. Exceptions from init are
        // caught and printed.
        holder.getView(R.id.ivCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) return;
                try {
                    if (skuPopup == null) skuPopup = new SkuDialog(getActivity());
                    skuPopup.init(bean.ItemInfoId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Resets the optional price views first because recycled holders may still show values
        // from another product.
        holder.setVisibility(R.id.price2, View.GONE);
        holder.setVisibility(R.id.tvCoupon, View.GONE);
        // Price priority is coupon price first. Next comes an activity price that is positive and
        // below the sale price, shown with the sale price struck through. Otherwise the sale price
        // is shown. For example, activity 79 and sale 99 show "79" and a struck "¥99", while an
        // activity price of 0 shows 99.
        if (bean.UserCoupon != null) {
            holder.setText(R.id.price1, StringUtils.deleteZero(bean.UserCoupon.Price));
            holder.setText(R.id.tvCoupon, bean.UserCoupon.Tag);
            holder.setVisibility(R.id.tvCoupon, View.VISIBLE);
        } else if (bean.ActivityPrice > 0 && bean.ActivityPrice < bean.SalePrice) {
            holder.setText(R.id.price1, StringUtils.deleteZero(bean.ActivityPrice));
            holder.setText(R.id.price2, "¥" + StringUtils.deleteZero(bean.SalePrice));
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing rather
            // than adding to them.
            holder.getTextView(R.id.price2).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.setVisibility(R.id.price2, View.VISIBLE);
        } else {
            holder.setText(R.id.price1, StringUtils.deleteZero(bean.SalePrice));
        }

        TagUtils.init(bean.ActivityTag, bean.SaleTags, (TagFlowLayout) holder.getView(R.id.tags));

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty Url is filled with "item/" plus ItemInfoId and stored on the bean, so
                // later clicks reuse it.
                if (TextUtils.isEmpty(bean.Url)) {
                    bean.Url = "item/" + bean.ItemInfoId;
                }
                if (TextUtils.isEmpty(presenter.getView().actCode)) {
                    // Product clicks report "HomeWaterfallFlow" on the home page, unlike component
                    // clicks, which report "Home".
                    UrlIntercept.goUrl(bean.Url, "HomeWaterfallFlow");
                } else {
                    UrlIntercept.goUrl(bean.Url, "TabNative_" + presenter.getView().actCode);
                }
            }
        });
    }

    private void bindItemChart(BaseHolder holder, int position) {
        final CombinationChart bean = this.products.get(position - getData().size()).combinationChart;
        // Takes one column like a product, but unlike bindItem the width is left as the layout
        // gives it.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.getItemView().getLayoutParams();
        layoutParams.setFullSpan(false);
        holder.getItemView().setLayoutParams(layoutParams);

        final SimpleDraweeView image = (SimpleDraweeView) holder.getView(R.id.image);
        // Sized to the product cell edge, with height scaled by the image ratio.
        FrescoManager.load(image, bean.ImageUrl, size, size * bean.ImageHeight / bean.ImageWidth);
        // Unlike bindChart, Url is not consulted here. Without regions, both listeners are cleared
        // so a recycled holder drops handlers left from an earlier bind.
        if (bean.TouchElem != null && bean.TouchElem.size() > 0) {
            image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    clickX = event.getX() * 100 / image.getWidth();
                    clickY = event.getY() * 100 / image.getHeight();
                    return false;
                }
            });
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TouchElem item : bean.TouchElem) {
                        if (clickX >= item.BeginXP && clickX <= item.EndXP && clickY >= item.BeginYP && clickY <= item.EndYP) {
                            if (TextUtils.isEmpty(presenter.getView().actCode)) {
                                UrlIntercept.goUrl(item.Uri, "HomeWaterfallFlow");
                            } else {
                                UrlIntercept.goUrl(item.Uri, "TabNative_" + presenter.getView().actCode);
                            }
                            break;
                        }
                    }
                }
            });
        } else {
            image.setOnTouchListener(null);
            image.setOnClickListener(null);
        }
    }

    private void bindItemBanner(BaseHolder holder, int position) {
        TransverseBanner bean = this.products.get(position - getData().size()).transverseBanner;
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.getItemView().getLayoutParams();
        layoutParams.setFullSpan(false);
        holder.getItemView().setLayoutParams(layoutParams);

        LoopViewPager loopViewPager = (LoopViewPager) holder.getView(R.id.loopview);
        // The pager is sized to the product cell edge, using the first BannerElem's ratio for
        // height.
        loopViewPager.setLayoutParams(new FrameLayout.LayoutParams(size, size * bean.BannerElem.get(0).BannerHeight / bean.BannerElem.get(0).BannerWidth));
        // Shares the data map with component banners, keyed by adapter position.
        if (data.containsKey(position)) {
            loopViewPager.currentPosition = data.get(position);
        } else {
            loopViewPager.currentPosition = 0;
        }
        if (TextUtils.isEmpty(presenter.getView().actCode)) {
            loopViewPager.form = "HomeWaterfallFlow";
        } else {
            loopViewPager.form = "TabNative_" + presenter.getView().actCode;
        }
        loopViewPager.setData(bean);
    }

    /**
     * Makes the row span every column of the staggered grid. Every component bind except
     * bindGoMP's layout ends by calling this.
     */
    void setFullSpan(BaseHolder holder) {
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.getItemView().getLayoutParams();
        lp.setFullSpan(true);
        holder.itemView.setLayoutParams(lp);
    }
}
