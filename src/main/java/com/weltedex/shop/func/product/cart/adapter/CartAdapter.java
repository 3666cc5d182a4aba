/*
 * Builds the shopping cart screen as one RecyclerView adapter that mixes several row kinds: a
 * gold-card and redeem-code header, prompt tips, promotion group headers with their goods and
 * gifts, an address row, an activity banner and a two-column recommendation grid. setCartMode
 * flattens the server's promotion groups into a single list, with a header row followed by one row
 * per item or gift, and hands that list to the base adapter. getItemCount and getItemViewType work
 * out where each section sits from prompts, the data size, the two show flags and likeList. Taps
 * are forwarded to the CartPresenter, so setPresenter must be called before rows are used.
 */
package com.weltedex.shop.func.product.cart.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.CartBean;
import com.weltedex.shop.bean.CartInfosBean;
import com.weltedex.shop.bean.FreeShippingInfoBean;
import com.weltedex.shop.bean.ItemBean;
import com.weltedex.shop.bean.PromotionsBean;
import com.weltedex.shop.bean.PromptsBean;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.db.DBGuesslike;
import com.weltedex.shop.db.RegionBean;
import com.weltedex.shop.func.common.dialog.WeltedexDialog;
import com.weltedex.shop.func.common.dialog.sku.SkuDialog;
import com.weltedex.shop.func.common.dialog.sku.UpdateSkuDialog;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.product.cart.presenter.CartPresenter;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.RegionManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.utils.ActivityUtils;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.LogUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.TagUtils;
import com.weltedex.shop.utils.ToastUtils;
import com.weltedex.shop.widget.androidui.AmountView;
import com.weltedex.shop.widget.androidui.ClearEditText;
import com.weltedex.shop.widget.androidui.UITextButton;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The element type PromotionsBean serves both as a group header row and as a goods row; a row is a
 * goods row exactly when its itemBean is non-null.
 */
public class CartAdapter extends BaseAdapter<PromotionsBean> {
    /**
     * View-type codes returned by getItemViewType and mapped to layouts in onCreateViewHolder; a
     * position that matches no section gets 0, for which onCreateViewHolder returns null.
     */
    public final int TYPE_INPUT = 1;
    public final int TYPE_TIP = 2;
    public final int TYPE_EMPTY = 3;
    public final int TYPE_ITEM = 4;
    public final int TYPE_ADDRESS = 5;
    public final int TYPE_ACTIVITY = 6;
    public final int TYPE_LIKE_TITLE = 7;
    public final int TYPE_LIKE = 8;

    /**
     * Receives every cart action from the click handlers, which call it directly, so it must be
     * set before any row is tapped.
     */
    CartPresenter presenter;
    /**
     * In edit mode the goods detail click and the swipe menu are turned off, and the spec selector
     * under the title can be tapped.
     */
    boolean isEdit;
    /**
     * Latest cart response; bindCard and bindAddress read it at bind time, and getRefAllGoodsData
     * rewrites its Promotions list in place.
     */
    CartBean cartMode;
    /**
     * Only prompts with non-empty text, and only while the cart holds goods; each one takes a row
     * right after the input row.
     */
    List<PromptsBean> prompts = new ArrayList<>();
    /**
     * Both flags control whether their row exists at all, so getItemCount, getItemViewType and
     * bindLike must agree on them.
     */
    boolean showAddress;
    boolean showActivity;
    /**
     * First CartInfos entry; it is assigned only when showActivity becomes true, and the activity
     * row exists only in that case.
     */
    CartInfosBean cartInfosBean;
    /**
     * Dialogs and the region picker are created on first tap and then reused for every later row.
     */
    SkuDialog skuPopup;
    RegionManager regionManager;
    UpdateSkuDialog updateSkuDialog;

    /**
     * Recommendation list shown at the tail; when it is empty, neither the title row nor any like
     * rows are counted.
     */
    List<DBGuesslike> likeList = new ArrayList<>();
    /**
     * Side length in pixels of each recommendation image, and the width of each grid cell's
     * content.
     */
    int size;

    public CartAdapter(Activity activity) {
        super(activity);
        // Half of the screen width after 25 + 12 dp of horizontal margins are removed; e.g. a 1080
        // px screen with dp2px(37) giving 111 yields (1080 - 111) / 2 = 484 px, using integer
        // division.
        size = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(25 + 12)) / 2;
    }

    /**
     * A null or empty parse result clears the list, so the tail section disappears; otherwise the
     * parsed list replaces the old one.
     */
    public void setLikeList(String likes) {
        List<DBGuesslike> list = GsonUtils.jsonToList(likes, DBGuesslike.class);
        if (list == null || list.size() == 0) {
            likeList.clear();
        } else {
            likeList = list;
        }
        this.notifyDataSetChanged();
    }

    public void setPresenter(CartPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Rebinds every row, because the edit flag changes clickability, swipe and the spec selector
     * on each goods row.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        this.notifyDataSetChanged();
    }

    /**
     * Must receive a response with non-null Data, since TotalQuantity and Promotions are read
     * without checks.
     */
    public void setCartMode(CartBean cartMode) {
        this.cartMode = cartMode;
        List<PromptsBean> list = new ArrayList<>();
        // Prompts are dropped entirely for an empty cart, and entries with empty Text are skipped,
        // so bindTip can index prompts by position directly.
        if (cartMode.Data.TotalQuantity > 0 && cartMode.Prompts != null && cartMode.Prompts.size() > 0) {
            for (PromptsBean bean : cartMode.Prompts) {
                if (!TextUtils.isEmpty(bean.Text)) {
                    list.add(bean);
                }
            }
        }
        prompts = list;
        // The address row appears only while the cart holds at least one unit of goods.
        if (cartMode.Data.TotalQuantity > 0) {
            this.showAddress = true;
        } else {
            this.showAddress = false;
        }
        if (cartMode.CartInfos != null && cartMode.CartInfos.size() > 0) {
            showActivity = true;
            cartInfosBean = cartMode.CartInfos.get(0);
        } else {
            showActivity = false;
        }
        // Flattening has to happen before updateData, because updateData receives the rewritten
        // Promotions list of headers plus goods rows, not the raw groups.
        getRefAllGoodsData();
        updateData(cartMode.Data.Promotions);
        LogUtils.d("RetrofitLogretrofitBack = 刷新购物车");
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (showAddress) {
            size += 1;
        }
        if (showActivity) {
            size += 1;
        }
        if (likeList.size() > 0) {
            size += likeList.size() + 1;
        }
        // With no data, the trailing + 1 stands for the single empty-cart row that replaces the
        // goods section.
        return size + (getData().size() > 0 ? prompts.size() + 1 + getData().size() : prompts.size() + 1 + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The like section is tested first because it is anchored to the end of the list: its
        // title sits at getItemCount() - likeList.size() - 1, which is 15 - 4 - 1 = 10 in the
        // example.
        if (likeList.size() > 0 && position >= getItemCount() - likeList.size() - 1) {
            if (position == getItemCount() - likeList.size() - 1) {
                return TYPE_LIKE_TITLE;
            } else {
                return TYPE_LIKE;
            }
        } else if (position == 0) {
            return TYPE_INPUT;
        } else if (position > 0 && position <= prompts.size()) {
            return TYPE_TIP;
        } else if (position == prompts.size() + 1 && getData().size() == 0) {
            return TYPE_EMPTY;
        } else if (getData().size() > 0) {
            // Goods rows run from P + 1 up to but not including P + 1 + data size, and the address
            // and activity rows follow in that order.
            if (position < prompts.size() + 1 + getData().size()) {
                return TYPE_ITEM;
            } else if (showAddress && position == prompts.size() + 1 + getData().size()) {
                return TYPE_ADDRESS;
            } else if (showActivity && position == prompts.size() + 1 + getData().size() + (showAddress ? 1 : 0)) {
                return TYPE_ACTIVITY;
            }
        } else if (showActivity && position == prompts.size() + 2 + (showAddress ? 1 : 0)) {
            return TYPE_ACTIVITY;
        }
        return 0;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_INPUT) {
            return BaseHolder.get(parent, R.layout.cart_adapter_item_input);
        } else if (viewType == TYPE_TIP) {
            return BaseHolder.get(parent, R.layout.cart_adapter_item_tips);
        } else if (viewType == TYPE_EMPTY) {
            return BaseHolder.get(parent, R.layout.cart_adapter_item_empty);
        } else if (viewType == TYPE_ITEM) {
            return BaseHolder.get(parent, layoutId());
        } else if (viewType == TYPE_ADDRESS) {
            return BaseHolder.get(parent, R.layout.cart_adapter_item_address);
        } else if (viewType == TYPE_ACTIVITY) {
            return BaseHolder.get(parent, R.layout.cart_adapter_item_activity);
        } else if (viewType == TYPE_LIKE_TITLE) {
            return BaseHolder.get(parent, R.layout.cart_adapter_item_title);
        } else if (viewType == TYPE_LIKE) {
            return BaseHolder.get(parent, R.layout.product_adapter_item);
        }
        return null;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        if (getItemViewType(position) == TYPE_INPUT) {
            bindInput(holder, position);
        } else if (getItemViewType(position) == TYPE_TIP) {
            bindTip(holder, position);
        } else if (getItemViewType(position) == TYPE_EMPTY) {
            bindEmpty(holder, position);
        } else if (getItemViewType(position) == TYPE_ITEM) {
            bindItem(holder, position);
        } else if (getItemViewType(position) == TYPE_ADDRESS) {
            bindAddress(holder, position);
        } else if (getItemViewType(position) == TYPE_ACTIVITY) {
            bindActivity(holder, position);
        } else if (getItemViewType(position) == TYPE_LIKE) {
            bindLike(holder, position);
        }
    }

    /**
     * Shows the gold-card strip only when a card exists and its Status is not -1. Status 1 also
     * shows the description, Status 0 colours the right-hand text orange and uses the activate
     * arrow, and any other status uses dark text and the use arrow.
     */
    private void bindCard(BaseHolder holder) {
        if (cartMode == null || cartMode.GoldCardData == null || cartMode.GoldCardData.Status == -1) {
            holder.setVisibility(R.id.llJingCard, View.GONE);
        } else {
            holder.setVisibility(R.id.llJingCard, View.VISIBLE);
            FrescoManager.load((SimpleDraweeView) holder.getView(R.id.ivCardImg), cartMode.GoldCardData.ImgUrl);
            if (cartMode.GoldCardData.Status == 1 && !TextUtils.isEmpty(cartMode.GoldCardData.Desc)) {
                holder.setVisibility(R.id.tvDesc, View.VISIBLE);
                holder.setText(R.id.tvDesc, cartMode.GoldCardData.Desc);
            } else {
                holder.setVisibility(R.id.tvDesc, View.GONE);
            }

            String title = cartMode.GoldCardData.Title;
            if (TextUtils.isEmpty(title)) {
                holder.setText(R.id.tvTitle, "");
            } else {
                // Each price string is wrapped in a coloured font tag in place of its first
                // #price# occurrence, and the result is rendered as HTML. For example, title "save
                // #12# now" with prices ["12"] becomes "save <font color='#EA5C36'>12</font> now".
                if (cartMode.GoldCardData.DiscountTotalPriceStr != null && cartMode.GoldCardData.DiscountTotalPriceStr.length > 0) {
                    // Highlight each "#price#" placeholder in the title
                    for (String price : cartMode.GoldCardData.DiscountTotalPriceStr) {
                        title = title.replaceFirst("#" + price + "#", "<font color='#EA5C36'>" + price + "</font>");
                    }
                    holder.getTextView(R.id.tvTitle).setText(Html.fromHtml(title));
                } else {
                    holder.setText(R.id.tvTitle, title);
                }
            }

            if (TextUtils.isEmpty(cartMode.GoldCardData.BarRightTxt)) {
                holder.setVisibility(R.id.tvActive, View.GONE);
            } else {
                holder.setVisibility(R.id.tvActive, View.VISIBLE);
                holder.setText(R.id.tvActive, cartMode.GoldCardData.BarRightTxt);

                if (cartMode.GoldCardData.Status == 0) {
                    holder.setTextColor(R.id.tvActive, 0xffea5c36);
                } else {
                    holder.setTextColor(R.id.tvActive, 0xff333333);
                }
            }

            if (TextUtils.isEmpty(cartMode.GoldCardData.GoUrl)) {
                holder.setVisibility(R.id.ivArrow, View.GONE);
            } else {
                holder.setVisibility(R.id.ivArrow, View.VISIBLE);
                if (cartMode.GoldCardData.Status == 0) {
                    holder.setBackgroundResource(R.id.ivArrow, R.mipmap.icon_arrow_jihuo);
                } else {
                    holder.setBackgroundResource(R.id.ivArrow, R.mipmap.icon_arrow_use);
                }
            }
        }
        // The listener is attached even when the strip is hidden; a tap navigates only when GoUrl
        // is present.
        holder.getView(R.id.llJingCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(cartMode.GoldCardData.GoUrl)) {
                    UrlIntercept.urlGo(cartMode.GoldCardData.GoUrl);
                }
            }
        });
    }

    /**
     * Input row: binds the card strip, then handles the redeem-code button.
     */
    private void bindInput(BaseHolder holder, int position) {
        bindCard(holder);
        holder.getView(R.id.btn_redeem_code_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed first, so input made only of spaces is rejected with the
                // prompt toast instead of being sent.
                String et_redeem_code = ((ClearEditText) holder.getView(R.id.cet_redeem_code)).getText().toString().trim();
                if (TextUtils.isEmpty(et_redeem_code)) {
                    ToastUtils.show("请输入礼品兑换码");
                    return;
                }
                // A guest is sent to login instead of redeeming, and the typed code stays in the
                // field.
                if (UserManager.isLogin()) {
                    presenter.useGiftCode(et_redeem_code);
                } else {
                    ActivityUtils.startLogin();
                }
            }
        });
    }

    /**
     * Tip rows start at position 1, hence position - 1 as the index into prompts.
     */
    private void bindTip(BaseHolder holder, int position) {
        PromptsBean item = prompts.get(position - 1);
        UITextButton uitb_tips = (UITextButton) holder.getView(R.id.uitb_tips);
        if (TextUtils.isEmpty(item.Tag)) {
            uitb_tips.setVisibility(View.GONE);
            uitb_tips.setText("");
        } else {
            uitb_tips.setVisibility(View.VISIBLE);
            uitb_tips.setText(item.Tag);
        }

        TextView tv_tips_title = (TextView) holder.getView(R.id.tv_tips_title);
        if (TextUtils.isEmpty(item.Text)) {
            tv_tips_title.setText("");
        } else {
            tv_tips_title.setText(item.Text);
        }

        ImageView iv_tips_arrow = (ImageView) holder.getView(R.id.iv_tips_arrow);
        // The row is disabled and the arrow hidden when there is no URL, so only linked tips react
        // to taps.
        if (TextUtils.isEmpty(item.Url)) {
            iv_tips_arrow.setVisibility(View.GONE);
            holder.getItemView().setEnabled(false);
        } else {
            iv_tips_arrow.setVisibility(View.VISIBLE);
            holder.getItemView().setEnabled(true);
        }

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.Url)) {
                    UrlIntercept.urlGo(item.Url);
                }
            }
        });

        // Hides the divider under the last tip only; with 3 prompts, rows 1 and 2 show a line and
        // row 3 does not.
        holder.setVisibility(R.id.line, position < prompts.size() ? View.VISIBLE : View.GONE);
    }

    /**
     * The empty-cart button switches to the main screen's first tab through
     * ActManager.showMain(0).
     */
    private void bindEmpty(BaseHolder holder, int position) {
        holder.getView(R.id.uitb_empty_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.showMain(0);
            }
        });
    }

    /**
     * Binds either a promotion group header (itemBean null) or one goods or gift row from the
     * flattened list; data rows begin after the input row and the prompts.
     */
    private void bindItem(BaseHolder holder, int position) {
        PromotionsBean bean = getItem(position - 1 - prompts.size());
        View layout = holder.getView(R.id.layout);
        // Header rows get 10 dp of top space to separate groups, while goods rows sit flush under
        // their header.
        if (position == 0 || bean.itemBean != null) {
            layout.setPadding(0, 0, 0, 0);
        } else {
            layout.setPadding(0, DensityUtils.dp2px(10), 0, 0);
        }

        // The first row directly below the input row gets no top space when there are no prompts.
        if (prompts.size() == 0 && position == 1) {
            layout.setPadding(0, 0, 0, 0);
        }

        // Header branch: hides the swipeable goods part and shows the group bar only for titled
        // groups of Type 1 to 3.
        if (bean.itemBean == null) {
            holder.setVisibility(R.id.swipeLayout, View.GONE);
            LinearLayout ll_cart_group = (LinearLayout) holder.getView(R.id.ll_cart_group);

            if (bean.ShowTitle && bean.Type >= 1 && bean.Type <= 3) {
                ll_cart_group.setVisibility(View.VISIBLE);
                ImageView cb_cart_group_all = (ImageView) holder.getView(R.id.cb_cart_group_all);
                // Only Type 3 groups show a select-all box, drawn from CheckedAll, which
                // getRefAllGoodsData computed over items and gifts.
                if (bean.Type == 3) {
                    cb_cart_group_all.setImageResource(bean.CheckedAll ? R.mipmap.check_on : R.mipmap.check_default);
                    cb_cart_group_all.setVisibility(View.VISIBLE);
                } else {
                    cb_cart_group_all.setVisibility(View.GONE);
                }

                {
                    cb_cart_group_all.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Asks the presenter to set the whole group to the opposite of its
                            // current all-checked state, passing the id as a string together with
                            // the group Type.
                            presenter.selectItemType(bean.PromotionId + "", !bean.CheckedAll, bean.Type);
                        }
                    });
                }

                UITextButton utb_cart_group_tag = (UITextButton) holder.getView(R.id.utb_cart_group_tag);
                if (!TextUtils.isEmpty(bean.PromotionTag)) {
                    utb_cart_group_tag.setText(bean.PromotionTag);
                    utb_cart_group_tag.setVisibility(View.VISIBLE);
                    DensityUtils.setMargins(utb_cart_group_tag, DensityUtils.dp2px(10), 0, 0, 0);
                } else {
                    utb_cart_group_tag.setVisibility(View.GONE);

                }

                TextView tv_cart_group_title = (TextView) holder.getView(R.id.tv_cart_group_title);
                if (!TextUtils.isEmpty(bean.Title)) {
                    tv_cart_group_title.setText(bean.Title);
                    tv_cart_group_title.setVisibility(View.VISIBLE);
                } else {
                    tv_cart_group_title.setVisibility(View.GONE);
                }

                TextView tv_cart_group_more = (TextView) holder.getView(R.id.tv_cart_group_more);
                // Type 1 always shows the action text, which says whether a gift is already
                // chosen, can be received, or can only be viewed; Types 2 and 3 show their text
                // only when the group has a Url.
                if (bean.Type == 1) {
                    if (bean.HasSelectedGift) {
                        tv_cart_group_more.setText("重新换购");
                    } else if (bean.HasCanReceive) {
                        tv_cart_group_more.setText("换购");
                    } else {
                        tv_cart_group_more.setText("查看");
                    }
                    tv_cart_group_more.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.isEmpty(bean.Url)) {
                        if (bean.Type == 2) {
                            tv_cart_group_more.setText("去凑单");
                            tv_cart_group_more.setVisibility(View.VISIBLE);
                        } else if (bean.Type == 3) {
                            tv_cart_group_more.setText("去更换");
                            tv_cart_group_more.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tv_cart_group_more.setVisibility(View.GONE);
                    }
                }
                tv_cart_group_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.clickItem(bean);
                    }
                });

            } else {
                ll_cart_group.setVisibility(View.GONE);
            }

            // A title beginning with 全场 hides the group bar even when the conditions above showed
            // it.
            if (!TextUtils.isEmpty(bean.Title) && bean.Title.startsWith("全场")) {
                ll_cart_group.setVisibility(View.GONE);
            }

            // The divider follows the bar's final visibility, so a hidden header leaves no stray
            // line.
            holder.setVisibility(R.id.line, ll_cart_group.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        } else {
            // Goods branch: shows the swipe row and hides the group bar, which a recycled holder
            // may still show.
            holder.setVisibility(R.id.swipeLayout, View.VISIBLE);
            holder.setVisibility(R.id.ll_cart_group, View.GONE);

            ItemBean item = bean.itemBean;

            // The gold-card note appears only when the item cannot use the card discount and a
            // reason text is present.
            if (!item.AllowGoldCardDiscount && !TextUtils.isEmpty(item.CantUseGoldCardDesc)) {
                holder.setVisibility(R.id.tvAllow, View.VISIBLE);
                holder.setText(R.id.tvAllow, item.CantUseGoldCardDesc);
            } else {
                holder.setVisibility(R.id.tvAllow, View.GONE);
            }
            ((ImageView) holder.getView(R.id.cb_cart)).setImageResource(item.Checked ? R.mipmap.check_on : R.mipmap.check_default);
            FrescoManager.load((SimpleDraweeView) holder.getView(R.id.iv_cart), "https://img.example" + item.Thumb);

            TextView tv_cart_state = (TextView) holder.getView(R.id.tv_cart_state);
            // Reset first because holders are recycled; at most one status is shown, in the
            // priority stock-out, undeliverable, then ShowTips.
            tv_cart_state.setVisibility(View.GONE);
            if (item.StockOut) {
                tv_cart_state.setText(item.StockNotice);
                tv_cart_state.setVisibility(View.VISIBLE);
            } else if (item.Undeliverable) {
                tv_cart_state.setText("不支持配送");
                tv_cart_state.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(item.ShowTips)) {
                tv_cart_state.setText(item.ShowTips);
                tv_cart_state.setVisibility(View.VISIBLE);
            }

            TextView tv_cart_title = (TextView) holder.getView(R.id.tv_cart_title);
            tv_cart_title.setText(item.Name);
            TextView tv_cart_gg = (TextView) holder.getView(R.id.tv_cart_gg);
            tv_cart_gg.setText(item.GroupAttr);
            // The spec selector can be tapped only in edit mode, for groups of Type 0, 1, 2, 4, 7
            // or 8 whose item displays its attributes; tapping opens the shared UpdateSkuDialog
            // for this item.
            if (item.DisplayGroupAttr && (bean.Type == 0 || bean.Type == 1 || bean.Type == 2 || bean.Type == 4 || bean.Type == 7 || bean.Type == 8)) {
                tv_cart_gg.setEnabled(isEdit);
                tv_cart_gg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (updateSkuDialog == null) {
                            updateSkuDialog = new UpdateSkuDialog(getActivity());
                        }
                        updateSkuDialog.init(item.ItemId, item.ObjId, bean);
                    }
                });
            } else {
                tv_cart_gg.setEnabled(false);
            }

            // The selector's look follows the enabled state just set: grey background, dropdown
            // icon and padding when editable, plain text otherwise.
            if (tv_cart_gg.isEnabled()) {
                tv_cart_gg.setBackgroundColor(0xffeeeeee);
                tv_cart_gg.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_cart_edit_down, 0);
                tv_cart_gg.setPadding(DensityUtils.dp2px(3), 0, 0, 0);
            } else {
                tv_cart_gg.setBackgroundColor(0xffffffff);
                tv_cart_gg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_cart_gg.setPadding(0, 0, 0, 0);
            }

            TextView tv_cart_desc = (TextView) holder.getView(R.id.tv_cart_desc);
            // Groups of Type 4 to 11 carry their title and tag on each goods row instead of on a
            // header bar.
            if (bean.ShowTitle && !TextUtils.isEmpty(bean.Title) && bean.Type >= 4 && bean.Type <= 11) {
                tv_cart_desc.setVisibility(View.VISIBLE);
                tv_cart_desc.setText(bean.Title);
            } else {
                tv_cart_desc.setVisibility(View.GONE);
            }

            UITextButton utb_cart_tag = (UITextButton) holder.getView(R.id.utb_cart_tag);
            // When the group tag is not used, the item's first tag is shown, if it has text.
            if (bean.ShowTitle && !TextUtils.isEmpty(bean.PromotionTag) && bean.Type >= 4 && bean.Type <= 11) {
                utb_cart_tag.setVisibility(View.VISIBLE);
                utb_cart_tag.setText(bean.PromotionTag);
            } else if (item.Tags != null && item.Tags.size() > 0 && !TextUtils.isEmpty(item.Tags.get(0).Text)) {
                utb_cart_tag.setVisibility(View.VISIBLE);
                utb_cart_tag.setText(item.Tags.get(0).Text);
            } else {
                utb_cart_tag.setVisibility(View.GONE);
            }

            TextView tv_cart_price = (TextView) holder.getView(R.id.tv_cart_price);
            TextView tv_cart_max_price = ((TextView) holder.getView(R.id.tv_cart_max_price));
            tv_cart_max_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // A discount below the sale price shows both prices with the sale price struck
            // through, e.g. DiscountPrice 8 and SalePrice 10 show the 8 price plus a crossed-out
            // 10; otherwise only the sale price is shown.
            if (item.DiscountPrice < item.SalePrice) {
                tv_cart_price.setText("" + "¥" + StringUtils.deleteZero(item.DiscountPrice));
                tv_cart_max_price.setText("" + "¥" + StringUtils.deleteZero(item.SalePrice));
                tv_cart_max_price.setVisibility(View.VISIBLE);
            } else {
                tv_cart_price.setText("" + "¥" + StringUtils.deleteZero(item.SalePrice));
                tv_cart_max_price.setVisibility(View.GONE);
            }

            AmountView amount_view_quantity = (AmountView) holder.getView(R.id.amount_view_quantity);
            // Gifts cannot change quantity, so the stepper is hidden and the quantity is shown as
            // plain "x" text below.
            if (item.isGift) {
                amount_view_quantity.setVisibility(View.GONE);
            } else {
                // Every amount change is sent to the presenter with the view, so it can apply the
                // result to this stepper; MaxCount caps the stepper.
                amount_view_quantity.setOnAmountChangeListener((view, newAmount) -> {
                    presenter.updateQty(item.ObjId, amount_view_quantity, amount_view_quantity.getAmount());
                });
                amount_view_quantity.setGoods_storage(item.MaxCount);
                amount_view_quantity.setAmount(item.Quantity);
                amount_view_quantity.setVisibility(View.VISIBLE);
            }

            TextView tv_gift_count = (TextView) holder.getView(R.id.tv_gift_count);
            if (item.isGift) {
                tv_gift_count.setVisibility(View.VISIBLE);
                tv_gift_count.setText("x" + item.Quantity);
            } else {
                tv_gift_count.setVisibility(View.GONE);
            }

            RelativeLayout rl_cart = (RelativeLayout) holder.getView(R.id.rl_cart);
            rl_cart.setVisibility(View.VISIBLE);
            // The check area is kept as INVISIBLE, so it still takes its space: it is hidden for
            // gifts in Type 1, 7 and 10 groups and for every row of a Type 3 group, whose
            // selection goes through the header's select-all box.
            if ((bean.Type == 1 || bean.Type == 7 || bean.Type == 10) && item.isGift) {
                rl_cart.setVisibility(View.INVISIBLE);
            } else if (bean.Type == 3) {
                rl_cart.setVisibility(View.INVISIBLE);
            } else {
                rl_cart.setVisibility(View.VISIBLE);
            }
            // Toggles this line's checked state through the presenter, keyed by ObjId.
            rl_cart.setOnClickListener(v -> {
                presenter.selectItem(item.ObjId, !item.Checked);
            });
            RelativeLayout rl_cart_update_gift = (RelativeLayout) holder.getView(R.id.rl_cart_update_gift);
            // The change-gift button appears only for tagged groups of Type 5, 6 or 11 and hands
            // the whole group to presenter.clickItem.
            if (!TextUtils.isEmpty(bean.PromotionTag) && (bean.Type == 5 || bean.Type == 6 || bean.Type == 11)) {
                rl_cart_update_gift.setVisibility(View.VISIBLE);
            } else {
                rl_cart_update_gift.setVisibility(View.GONE);
            }
            rl_cart_update_gift.setOnClickListener(v -> presenter.clickItem(bean));
            LinearLayout ll_cart_goods = (LinearLayout) holder.getView(R.id.ll_cart_goods);
            // Opening the product page is blocked in edit mode and tags the visit with "Cart" as
            // its source.
            ll_cart_goods.setEnabled(!isEdit);
            ll_cart_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_item_id", item.ItemId);
                    intent.putExtra("extra_item_from", "Cart");
                    ActManager.startActivity(ItemActivity.class, intent);
                }
            });
            SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipeLayout);
            swipeLayout.setSwipeEnabled(!isEdit);
            // The previous listener is kept in the view's tag, so a recycled holder drops it
            // before adding a new one; without this, listeners from earlier rows would pile up and
            // fire for the wrong item.
            swipeLayout.removeSwipeListener((SwipeLayout.SwipeListener) swipeLayout.getTag(R.id.swipeLayout));
            SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    // Before this row opens, the presenter is asked to close the swipe it is
                    // tracking, and once this row is open it is stored in presenter.openSwipe.
                    presenter.closeSwipe();
                    swipeLayout.open();
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    presenter.openSwipe = swipeLayout;
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                }

                @Override
                public void onClose(SwipeLayout layout) {
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                }
            };
            swipeLayout.setTag(R.id.swipeLayout, swipeListener);
            swipeLayout.addSwipeListener(swipeListener);

            TextView tv_edit = (TextView) holder.getView(R.id.tv_edit);
            // The swipe-menu edit button uses the same condition as the spec selector, but works
            // outside edit mode.
            if (item.DisplayGroupAttr && (bean.Type == 0 || bean.Type == 1 || bean.Type == 2 || bean.Type == 4 || bean.Type == 7 || bean.Type == 8)) {
                tv_edit.setVisibility(View.VISIBLE);
            } else {
                tv_edit.setVisibility(View.GONE);
            }
            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeLayout.close();
                    if (updateSkuDialog == null) {
                        updateSkuDialog = new UpdateSkuDialog(getActivity());
                    }
                    updateSkuDialog.init(item.ItemId, item.ObjId, bean);
                }
            });
            // Deleting asks for confirmation first; only the confirm choice removes the line by
            // ObjId.
            holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeLayout.close();
                    WeltedexDialog dialog = new WeltedexDialog(getActivity());
                    dialog.setMessage("确定删除商品吗？");
                    dialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
                        @Override
                        public void onClick(boolean isCancel) {
                            if (!isCancel) {
                                presenter.removeItem(item.ObjId);
                            }
                        }
                    });
                    dialog.show();
                }
            });
            // isLast, set during flattening, hides the divider under the last row of each group.
            holder.setVisibility(R.id.line, bean.isLast ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Address row: shows the delivery region and prefers the free-shipping text, falling back to
     * the shopping notice.
     */
    private void bindAddress(BaseHolder holder, int position) {
        TextView tv_address = (TextView) holder.getView(R.id.tv_address);
        TextView tv_new_vip = (TextView) holder.getView(R.id.tv_new_vip);
        tv_address.setText(cartMode.Data.RegionName);

        FreeShippingInfoBean FreeShippingInfo = cartMode.FreeShippingInfo;
        if (FreeShippingInfo != null && !TextUtils.isEmpty(FreeShippingInfo.Text)) {
            tv_new_vip.setText(FreeShippingInfo.Text);
        } else {
            tv_new_vip.setText(cartMode.Data.ShoppingNotice);
        }

        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The region picker and its listener are built once on first tap and then reused.
                if (regionManager == null) {
                    regionManager = new RegionManager(getActivity());
                    regionManager.setRegionChangeListener(new RegionManager.OnRegionChangeListener() {
                        @Override
                        public void onChange(RegionBean region_province, RegionBean region_city, RegionBean region_county) {
                            // The cart is reloaded only when a county was picked and it differs
                            // from the configured region; the new id is saved under
                            // "sp_logistics_regionid" before the cart is refetched.
                            if (region_county != null && region_county.RegionId != ConfigManager.getRegionId()) {
                                SharedPreUtils.putInt("sp_logistics_regionid", region_county.RegionId);
                                presenter.getCart();
                            }
                        }
                    });
                }

                regionManager.getRegion();
            }
        });
        // The divider is shown only when the activity row follows.
        holder.setVisibility(R.id.line, showActivity ? View.VISIBLE : View.GONE);
    }

    /**
     * Activity banner built from the first CartInfos entry: an optional icon plus text rendered as
     * HTML.
     */
    private void bindActivity(BaseHolder holder, int position) {
        SimpleDraweeView iv_activity_tag = (SimpleDraweeView) holder.getView(R.id.iv_activity_tag);
        TextView tv_activity = (TextView) holder.getView(R.id.tv_activity);
        if (TextUtils.isEmpty(cartInfosBean.IconUrl)) {
            iv_activity_tag.setVisibility(View.GONE);
        } else {
            iv_activity_tag.setVisibility(View.VISIBLE);
            FrescoManager.load(iv_activity_tag, "https://img.example" + cartInfosBean.IconUrl);
        }
        tv_activity.setText(Html.fromHtml(cartInfosBean.Text));
    }

    /**
     * Maps the adapter position back to an index in likeList by subtracting every row in front of
     * the like section, including the like title.
     */
    private void bindLike(BaseHolder holder, int position) {
        int index;
        if (getData().size() > 0) {
            // With the 15-row example, the first like at position 11 gives 11 - 1 - 1 - 1 - 5 - 2
            // - 1 = 0; for an empty cart the empty row takes the place of the data rows.
            index = position - 1 - (showActivity ? 1 : 0) - (showAddress ? 1 : 0) - getData().size() - prompts.size() - 1;
        } else {
            index = position - 1 - (showActivity ? 1 : 0) - (showAddress ? 1 : 0) - 1 - prompts.size() - 1;
        }
        DBGuesslike bean = likeList.get(index);
        // Two-column grid: even items sit left, odd items sit right
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.getItemView().getLayoutParams();
        // Each cell's margins plus size fill half of the screen width. For example, on a 1080 px
        // screen with dp2px(15) giving 45 and size 484, an even cell gets left 45 and right 540 -
        // 45 - 484 = 11, and an odd cell gets the mirror image.
        if (index % 2 == 0) {
            params.leftMargin = DensityUtils.dp2px(15);
            params.rightMargin = ScreenUtils.getScreenWidth() / 2 - params.leftMargin - size;
        } else {
            params.rightMargin = DensityUtils.dp2px(15);
            params.leftMargin = ScreenUtils.getScreenWidth() / 2 - params.rightMargin - size;
        }
        holder.getItemView().setLayoutParams(params);
        FrescoManager.load((SimpleDraweeView) holder.getView(R.id.image), bean.Image, size, size);
        holder.setVisibility(R.id.ivCart, View.VISIBLE);
        holder.setText(R.id.name, bean.Name);
        holder.setText(R.id.desc, bean.Appeal);
        holder.setVisibility(R.id.price2, View.GONE);
        holder.setVisibility(R.id.tvCoupon, View.GONE);

        // The first price row shows, in order of preference, a coupon price with its tag, an
        // activity price that is positive and below the sale price, with the sale price struck
        // through, or the sale price alone.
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
        TagUtils.init(bean.ActivityTag, bean.SaleTags, (TagFlowLayout) holder.getView(R.id.tags));
        // Opens the product page with "CartRecommend" as the source.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ItemActivity.class);
                intent.putExtra("extra_item_id", bean.ItemInfoId);
                intent.putExtra("extra_item_from", "CartRecommend");
                getContext().startActivity(intent);
            }
        });
        // The cart icon opens the shared SkuDialog for this product; any exception while building
        // or filling it is printed and swallowed, so the tap does nothing.
        holder.getView(R.id.ivCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                try {
                    if (skuPopup == null) {
                        skuPopup = new SkuDialog(getActivity());
                    }
                    skuPopup.init(bean.ItemInfoId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rewrites cartMode.Data.Promotions into a flat list: each group header is followed by one
     * copy of its header fields per item and gift, with that item in itemBean. It also computes
     * the checked and stock summaries on Data.
     */
    private void getRefAllGoodsData() {
        // The list is replaced below, so running again on the same response would treat goods rows
        // as groups and duplicate them; the flag makes repeated setCartMode calls with the same
        // object skip this step.
        if(cartMode.isHandler){//只处理一次，后面已经处理好了的
            return;
        }
        cartMode.isHandler =true;
        // The summaries are reset before counting, since they are accumulated across all groups.
        cartMode.Data.isCheckedStockOut = false;
        cartMode.Data.isUndeliverable = false;
        cartMode.Data.StockOutCount = 0;

        List<PromotionsBean> list = new ArrayList<>();
        for (PromotionsBean bean : cartMode.Data.Promotions) {
            // CheckedAll starts true and becomes false as soon as any item or gift is unchecked.
            bean.CheckedAll=true;

            List<ItemBean> allItems = new ArrayList<>();
            for (ItemBean goods : bean.Items) {
                goods.isGift = false;
                if (goods.Checked) {
                    // Only checked items count: e.g. a checked stock-out item with Quantity 2 and
                    // a checked deliverable item give isCheckedStockOut true and StockOutCount 2.
                    if (goods.StockOut) {
                        cartMode.Data.isCheckedStockOut = true;
                        cartMode.Data.StockOutCount += goods.Quantity;
                    }
                    if (goods.Undeliverable) {
                        cartMode.Data.isUndeliverable = true;
                    }
                }else{
                    bean.CheckedAll=false;
                }
            }
            allItems.addAll(bean.Items);
            // Gifts are flagged so that bindItem hides the stepper and the check area, and they
            // are listed after the regular items.
            for (ItemBean goods : bean.Gifts) {
                goods.isGift = true;
                if(!goods.Checked){
                    bean.CheckedAll=false;
                }
            }
            allItems.addAll(bean.Gifts);
            bean.allItems = allItems;
            // The group entry becomes the header row, so its itemBean must be null.
            bean.itemBean = null;

            list.add(bean);

            // Each child row copies the group's fields, so bindItem can read Type, Title, tags and
            // CheckedAll without looking up the header.
            for (ItemBean goods : allItems) {
                PromotionsBean e = new PromotionsBean();
                e.PromotionId = bean.PromotionId;
                e.ChildPromotionId = bean.ChildPromotionId;
                e.PromotionTag = bean.PromotionTag;
                e.ShowTitle = bean.ShowTitle;
                e.Title = bean.Title;
                e.Type = bean.Type;
                e.Url = bean.Url;
                e.AttachPrice = bean.AttachPrice;
                e.CurrRuleId = bean.CurrRuleId;
                e.HasCanReceive = bean.HasCanReceive;
                e.HasSelectedGift = bean.HasSelectedGift;
                e.Items = bean.Items;
                e.Gifts = bean.Gifts;
                e.allItems = bean.allItems;
                e.CheckedAll = bean.CheckedAll;
                e.itemBean = goods;
                list.add(e);
            }
            // Marks the group's last row; for a group with no items or gifts, that is the header
            // itself.
            list.get(list.size() - 1).isLast = true;
        }
        cartMode.Data.Promotions = list;
    }

    @Override
    public int layoutId() {
        return R.layout.cart_adapter_item;
    }
}
