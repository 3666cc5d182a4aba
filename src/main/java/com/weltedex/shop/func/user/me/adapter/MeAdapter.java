/*
 * Builds the "me" page list: one header view holding the member card, asset counts, order
 * shortcuts, an advert carousel, service areas and a suggest heading, followed by two-column
 * product cells. The setters store header data and re-bind adapter position 0, so
 * onBindHeaderViewHolder rebuilds the whole header from the fields each time. The card reads the
 * stored user, while asset and order counts read UserManager.getUser() directly. The carousel's
 * page is saved in currentPosition when the header detaches and is handed back to the pager on the
 * next bind.
 */
package com.weltedex.shop.func.user.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.AdvertInfoData;
import com.weltedex.shop.bean.AreaListBean;
import com.weltedex.shop.bean.LevelBean;
import com.weltedex.shop.bean.MeBean;
import com.weltedex.shop.component.Banner;
import com.weltedex.shop.component.TransverseBanner;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.db.ProductBean;
import com.weltedex.shop.func.common.web.view.WebActivity;
import com.weltedex.shop.func.order.aftersale.view.AfterSaleListActivity;
import com.weltedex.shop.func.order.list.view.OrderListActivity;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.func.user.account.view.NewLoginActivity;
import com.weltedex.shop.func.user.me.view.QrcodeActivity;
import com.weltedex.shop.func.user.me.view.UserInfoActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseHeaderAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.api.Api;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.LogUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.TagUtils;
import com.weltedex.shop.widget.androidui.BadgeView;
import com.weltedex.shop.widget.loopviewpager.LoopViewPager;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MeAdapter extends BaseHeaderAdapter<ProductBean> {

    /**
     * Feeds the member card; the card shows only when UserManager.isLogin() is also true, so a
     * stale user left here after logout is not displayed.
     */
    DBUser user;
    /**
     * advertList drives the carousel and areaList drives the nested service lists; a null or empty
     * list hides its section.
     */
    public List<AdvertInfoData> advertList;
    public List<AreaListBean> areaList;
    /**
     * Source of the upgrade or ranking line under the member name; null makes that line invisible.
     */
    LevelBean levelBean;

    public MeAdapter(Context context) {
        super(context);
    }

    /**
     * Unlike the other setters there is no equality check, so every call re-binds the header even
     * for the same user.
     */
    public void setUser(DBUser user) {
        this.user = user;
        notifyItemChanged(0);
    }

    public void setAdvertList(List<AdvertInfoData> advertList) {
        // The header is re-bound only when GsonUtils.equals reports a difference, so passing an
        // unchanged list does not rebuild the carousel and nested adapters.
        if (!GsonUtils.equals(this.advertList, advertList)) {
            this.advertList = advertList;
            notifyItemChanged(0);
        }
    }

    public void setLevel(LevelBean levelBean) {
        if (!GsonUtils.equals(this.levelBean, levelBean)) {
            this.levelBean = levelBean;
            notifyItemChanged(0);
        }
    }

    public void setAreaList(List<AreaListBean> areaList) {
        if (!GsonUtils.equals(this.areaList, areaList)) {
            this.areaList = areaList;
            notifyItemChanged(0);
        }
    }

    /**
     * Carousel page carried across detach and re-bind; starts at 0, so the first bind shows the
     * first page.
     */
    int currentPosition = 0;

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Runs for every detaching holder, product cells included; only a view that yields a
        // loopViewPager updates the saved position, and any exception from the lookup is printed
        // and ignored.
        try {
            if (holder != null) {
                LoopViewPager loopViewPager = holder.getView(R.id.loopViewPager);
                if (loopViewPager != null) {
                    currentPosition = loopViewPager.currentPosition;
                    LogUtils.d("currentPosition1=" + currentPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindHeaderViewHolder(BaseHolder holder, int position) {
        // Both conditions are needed: the card needs login state from UserManager and the user
        // object given through setUser.
        if (UserManager.isLogin() && user != null) {
            RelativeLayout rlCard = holder.getView(R.id.rlCard);
            // Level id 63 gets me_vip8_bg and ids 65 to 71 get me_vip1_bg to me_vip7_bg in order;
            // any other id leaves whatever background the recycled view already had.
            if (user.CustomerLevelId == 63) {
                rlCard.setBackgroundResource(R.mipmap.me_vip8_bg);
            } else if (user.CustomerLevelId == 65) {
                rlCard.setBackgroundResource(R.mipmap.me_vip1_bg);
            } else if (user.CustomerLevelId == 66) {
                rlCard.setBackgroundResource(R.mipmap.me_vip2_bg);
            } else if (user.CustomerLevelId == 67) {
                rlCard.setBackgroundResource(R.mipmap.me_vip3_bg);
            } else if (user.CustomerLevelId == 68) {
                rlCard.setBackgroundResource(R.mipmap.me_vip4_bg);
            } else if (user.CustomerLevelId == 69) {
                rlCard.setBackgroundResource(R.mipmap.me_vip5_bg);
            } else if (user.CustomerLevelId == 70) {
                rlCard.setBackgroundResource(R.mipmap.me_vip6_bg);
            } else if (user.CustomerLevelId == 71) {
                rlCard.setBackgroundResource(R.mipmap.me_vip7_bg);
            }
            // An empty icon URL, or one ending in the default-user image path, is shown with the
            // local icon_user_def drawable instead of being loaded through Fresco.
            if (TextUtils.isEmpty(user.CustomerIcon) || user.CustomerIcon.endsWith("/images/defuser.png")) {
                holder.setImageResource(R.id.sdvPhoto, R.mipmap.icon_user_def);
            } else {
                FrescoManager.load((SimpleDraweeView) holder.getView(R.id.sdvPhoto), user.CustomerIcon);
            }
            holder.setText(R.id.tvName, user.CustomerName);
            holder.setText(R.id.tvVipLevel, user.CustomerLevelName);
            TextView tvInfo = holder.getView(R.id.tvInfo);
            if (levelBean != null) {
                // Level 63 shows levelBean.RankingDesc as is; every other level gets "spend X more
                // yuan to upgrade to NextLevelName", where X is levelBean.Diff passed through
                // StringUtils.deleteZero.
                if (user.CustomerLevelId == 63) {
                    tvInfo.setText(levelBean.RankingDesc);
                } else {
                    tvInfo.setText("再消费" + StringUtils.deleteZero(levelBean.Diff) + "元可升级" + levelBean.NextLevelName);
                }
                tvInfo.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the line's space, so the card layout does not
                // shift while the level data is missing.
                tvInfo.setVisibility(View.INVISIBLE);
            }
            holder.setVisibility(R.id.rlCard, View.VISIBLE);
            holder.setVisibility(R.id.tvNoLogin, View.GONE);
        } else {
            holder.setVisibility(R.id.rlCard, View.GONE);
            holder.setVisibility(R.id.tvNoLogin, View.VISIBLE);
        }

        // These listeners are attached on every bind, whatever the login state; the views
        // themselves decide what is visible.
        holder.getView(R.id.tvNoLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(NewLoginActivity.class);
            }
        });
        holder.getView(R.id.llUserInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(UserInfoActivity.class);
            }
        });
        holder.getView(R.id.llLevelInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("extra_title", "会员中心");
                // The member-center page URL is Api.URL_MOBILE_GRADEINFO followed by id and token
                // query parameters taken from UserManager at click time, not at bind time.
                intent.putExtra("extra_url", Api.URL_MOBILE_GRADEINFO + "id=" + UserManager.getCustomerId() + "&token=" + UserManager.getUser().Token);
                ActManager.startActivity(getActivity(), WebActivity.class, intent);
            }
        });
        holder.getView(R.id.ivCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(QrcodeActivity.class);
            }
        });

        //user
        RecyclerView rvInfo = holder.getView(R.id.rvInfo);
        // updateInfo and updateOrder read UserManager rather than the user field, so their counts
        // follow the logged-in user even before setUser is called.
        updateInfo(rvInfo);

        //order
        updateOrder(holder);

        holder.getView(R.id.rlOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(OrderListActivity.class, "extraorderstatus", "all");
            }
        });

        //广告
        if (advertList != null && advertList.size() > 0) {
            // The card view wraps the carousel, so hiding it removes the whole advert section.
            holder.setVisibility(R.id.cardView, View.VISIBLE);
            LoopViewPager loopViewPager = holder.getView(R.id.loopViewPager);
            int width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30);
            // Every page is sized from the first advert's aspect ratio with integer math: on a
            // 1080 px screen at density 3 the width is 1080 - 90 = 990, and a 750x300 first image
            // gives 990 * 300 / 750 = 396 px height.
            loopViewPager.setLayoutParams(new FrameLayout.LayoutParams(width, width * advertList.get(0).ImageHeight / advertList.get(0).ImageWidth));

            // Adverts are copied into a TransverseBanner with auto-play and indicator dots set to
            // 1, because LoopViewPager.setData takes that type.
            TransverseBanner bannerBean = new TransverseBanner();
            bannerBean.BannerType = 1;
            bannerBean.IsAutoPlay = 1;
            bannerBean.IsShowCircle = 1;
            bannerBean.BannerElem = new ArrayList<>();
            for (AdvertInfoData item : advertList) {
                Banner banner = new Banner();
                banner.ImageUrl = item.ImageUrl;
                banner.Uri = item.Url;
                banner.BannerHeight = item.ImageHeight;
                banner.BannerWidth = item.ImageWidth;
                bannerBean.BannerElem.add(banner);
            }
            // The saved page must be set before setData, so the pager is given the position
            // recorded in onViewDetachedFromWindow when it receives its data.
            loopViewPager.currentPosition = currentPosition;
            loopViewPager.setData(bannerBean);
        } else {
            holder.setVisibility(R.id.cardView, View.GONE);
        }

        //服务
        if (areaList == null || areaList.size() == 0) {
            // A null or empty area list hides the service list and skips building its nested
            // adapter.
            holder.setVisibility(R.id.rvService, View.GONE);
        } else {
            holder.setVisibility(R.id.rvService, View.VISIBLE);
            updateService((RecyclerView) holder.getView(R.id.rvService));
        }

        //推荐
        holder.setVisibility(R.id.llSuggest, getItemCount() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a new MeInfoAdapter on each header bind with four fixed entries; MeInfoAdapter routes
     * clicks by position, so the order points, coupons, gift vouchers, experience vouchers must
     * stay in step with its switch.
     */
    private void updateInfo(RecyclerView rvInfo) {
        MeInfoAdapter adapter = new MeInfoAdapter(getActivity());
        List<MeBean> list = new ArrayList<>();
        if (UserManager.isLogin()) {
            list.add(new MeBean("现金积分", UserManager.getUser().Integral));
            list.add(new MeBean("优惠券", UserManager.getUser().CouponCount));
            list.add(new MeBean("礼品券", UserManager.getUser().GiftCount));
            list.add(new MeBean("体验券", UserManager.getUser().ExperienceCount));
        } else {
            // Logged out, the entries carry names only; MeInfoAdapter shows "-" in place of any
            // count.
            list.add(new MeBean("现金积分"));
            list.add(new MeBean("优惠券"));
            list.add(new MeBean("礼品券"));
            list.add(new MeBean("体验券"));
        }
        adapter.updateData(list);
        // Four columns put the four entries in one row; nested scrolling is off so the outer list
        // handles all scrolling.
        rvInfo.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvInfo.setHasFixedSize(true);
        rvInfo.setNestedScrollingEnabled(false);
        rvInfo.setAdapter(adapter);
    }

    /**
     * Fills the four order-status badges from the logged-in user's counts, or 0 each when logged
     * out, and wires each shortcut to OrderListActivity with its status key; the after-sale
     * shortcut opens AfterSaleListActivity with no key.
     */
    private void updateOrder(BaseHolder holder) {
        BadgeView bvCount1 = holder.getView(R.id.bvCount1);
        BadgeView bvCount2 = holder.getView(R.id.bvCount2);
        BadgeView bvCount3 = holder.getView(R.id.bvCount3);
        BadgeView bvCount4 = holder.getView(R.id.bvCount4);
        if (UserManager.isLogin()) {
            bvCount1.setText(UserManager.getUser().OrderWaitPayNum);
            bvCount2.setText(UserManager.getUser().OrderWaitPackingNum);
            bvCount3.setText(UserManager.getUser().OrderWaitShippedNum);
            bvCount4.setText(UserManager.getUser().OrderWaitCommentNum);
        } else {
            bvCount1.setText(0);
            bvCount2.setText(0);
            bvCount3.setText(0);
            bvCount4.setText(0);
        }

        holder.getView(R.id.rlDaifukuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(OrderListActivity.class, "extraorderstatus", "waitpay");
            }
        });

        holder.getView(R.id.rlDaifahuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(OrderListActivity.class, "extraorderstatus", "waitpacking");
            }
        });

        holder.getView(R.id.rlYifahuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(OrderListActivity.class, "extraorderstatus", "waitshipped");
            }
        });

        holder.getView(R.id.rlDaipingjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(OrderListActivity.class, "extraorderstatus", "waitcomment");
            }
        });

        holder.getView(R.id.rlShouhou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(AfterSaleListActivity.class);
            }
        });
    }

    /**
     * Builds a vertical list with one MeServiceAdapter row per area on each bind; the caller has
     * already ruled out a null or empty areaList.
     */
    private void updateService(RecyclerView rvService) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvService.setLayoutManager(manager);
        rvService.setHasFixedSize(true);
        rvService.setNestedScrollingEnabled(false);
        MeServiceAdapter adapter = new MeServiceAdapter(getActivity());
        adapter.updateData(areaList);
        rvService.setAdapter(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.product_adapter_item;
    }

    @Override
    public int headerLayoutId() {
        return R.layout.user_adapter_header;
    }

    /**
     * Width and height of a product image in pixels, computed once when the adapter is created: on
     * a 1080 px screen at density 3, (1080 - 111) / 2 = 484.
     */
    int size = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(37)) / 2;

    @Override
    public void onBindItemViewHolder(BaseHolder holder, final int position) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) holder.getItemView().getLayoutParams();
        // Each cell occupies half the screen: one side gets a 15dp margin and the other side gets
        // what remains after the image. With the numbers above, odd positions get left 45 and
        // right 540 - 45 - 484 = 11, and even positions get the mirror.
        if (position % 2 == 1) {
            lp.leftMargin = DensityUtils.dp2px(15);
            lp.rightMargin = ScreenUtils.getScreenWidth() / 2 - lp.leftMargin - size;
        } else {
            lp.rightMargin = DensityUtils.dp2px(15);
            lp.leftMargin = ScreenUtils.getScreenWidth() / 2 - lp.rightMargin - size;
        }
        holder.getItemView().setLayoutParams(lp);
        final ProductBean bean = getItem(position);
        SimpleDraweeView image = holder.getView(R.id.image);
        FrescoManager.load(image, bean.Image, size, size);
        holder.setText(R.id.name, bean.Name);
        holder.setText(R.id.desc, bean.Appeal);

        // The optional views are hidden first because holders are recycled; each branch below
        // re-shows only what it uses.
        holder.setVisibility(R.id.price2, View.GONE);
        holder.setVisibility(R.id.tvCoupon, View.GONE);
        // A user coupon takes priority and shows its price and tag. Otherwise an activity price is
        // shown only when it is positive and below the sale price, for example 59 against 79 gives
        // "59" with a struck-through "¥79". In any other case only the sale price is shown.
        if (bean.UserCoupon != null) {
            holder.setText(R.id.price1, StringUtils.deleteZero(bean.UserCoupon.Price));
            holder.setText(R.id.tvCoupon, bean.UserCoupon.Tag);
            holder.setVisibility(R.id.tvCoupon, View.VISIBLE);
        } else if (bean.ActivityPrice > 0 && bean.ActivityPrice < bean.SalePrice) {
            holder.setText(R.id.price1, StringUtils.deleteZero(bean.ActivityPrice));
            holder.setText(R.id.price2, "¥" + StringUtils.deleteZero(bean.SalePrice));
            holder.getTextView(R.id.price2).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.setVisibility(R.id.price2, View.VISIBLE);
        } else {
            holder.setText(R.id.price1, StringUtils.deleteZero(bean.SalePrice));
        }

        // TagUtils.init fills the flow layout from the activity tag and the sale tags.
        TagUtils.init(bean.ActivityTag, bean.SaleTags, (TagFlowLayout) holder.getView(R.id.tags));
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product page with its id and a fixed source value that marks the click
                // as coming from this page's product list.
                Intent intent = new Intent(getContext(), ItemActivity.class);
                intent.putExtra("extra_item_id", bean.ItemInfoId);
                intent.putExtra("extra_item_from", "CustomerCenterWaterfallFlow");
                getContext().startActivity(intent);
            }
        });
    }

}
