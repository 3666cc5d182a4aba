/*
 * Drives the cart screen. It loads the cart from the server into cartMode, which is the one model
 * every other method reads. The select and quantity calls replace cartMode with the server's reply
 * and call refreshView, which re-binds the adapter, the footer totals, the shipping hint and the
 * card banner. Removal and merge calls instead post UpdateCartEvent and let its listeners reload.
 * onInit must run before anything else, because initCart creates the cartAdapter that refreshView,
 * getLike and the layout lookup all use. Checkout runs from orderSubmit, through an optional
 * popup, to confirmOrder and then OrderActivity.
 */
package com.weltedex.shop.func.product.cart.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.CartBean;
import com.weltedex.shop.bean.PromotionsBean;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.CartNumEvent;
import com.weltedex.shop.event.bean.UpdateAssemEvent;
import com.weltedex.shop.event.bean.UpdateCartEvent;
import com.weltedex.shop.func.common.dialog.WeltedexDialog;
import com.weltedex.shop.func.common.dialog.NewUserDialog;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.order.details.view.OrderActivity;
import com.weltedex.shop.func.product.cart.adapter.CartAdapter;
import com.weltedex.shop.func.product.cart.view.CartFragment;
import com.weltedex.shop.func.product.cart.view.ChooseGiftsActivity;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.DatabaseManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.ActivityUtils;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.LogUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.ToastUtils;
import com.weltedex.shop.widget.androidui.AmountView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CartPresenter extends MvpPresenter<CartFragment> {
    CartAdapter cartAdapter;
    GridLayoutManager layoutManager;
    /**
     * Mirrors whether every cart item is checked; refreshView recomputes it, and the select-all
     * row sends its negation to the server.
     */
    boolean isChecked;
    /**
     * Latest cart returned by the server. It is null until a request succeeds, and refreshView
     * skips all cart-specific binding while it or its Data is null.
     */
    public CartBean cartMode;
    /**
     * Not assigned in this class; refisEditView and orderSubmit read it to switch between delete
     * mode and checkout mode.
     */
    public boolean isEdit;
    /**
     * The one swipe row currently open. It is not assigned in this class; closeSwipe closes it and
     * clears the reference.
     */
    public SwipeLayout openSwipe;

    public CartPresenter(CartFragment view) {
        super(view);
    }

    /**
     * Set by the scroll listener once the list is scrolled past 55dp; bindCard shows the card
     * banner only while it is true.
     */
    boolean isShow;

    /**
     * The host activity decides the back button: it is hidden when the fragment sits inside
     * MainActivity and shown in any other activity. Cart controls stay hidden until refreshView
     * has data to show.
     */
    public void onInit() {
        if (getActivity() instanceof MainActivity) {
            getView().toolbarBack.setVisibility(View.GONE);
        } else {
            getView().toolbarBack.setVisibility(View.VISIBLE);
        }

        getView().toolbarEdit.setVisibility(View.GONE);
        getView().rlNoLogin.setVisibility(UserManager.isLogin() ? View.GONE : View.VISIBLE);
        getView().tvInfo.setVisibility(View.GONE);
        getView().llGoPay.setVisibility(View.GONE);
        // Any scroll closes an open swipe row, so at most one row stays revealed while the list
        // moves.
        getView().nslvCart.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                closeSwipe();
            }
        });
        getView().llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the whole cart. If every item is checked, isChecked is true and false is
                // sent, which unchecks all of them.
                selectAll(!isChecked);
            }
        });
        // Must run before refreshView and getLike, since both call methods on cartAdapter. The
        // first refreshView usually sees a null cartMode, so it only hides the card banner.
        initCart();
        refreshView();
        getCart();
        getLike();

        // The offset is in pixels, so the 55dp threshold goes through dp2px. For example, an
        // offset below that threshold hides the banner and a larger one shows it; bindCard
        // re-evaluates on every scroll event.
        getView().nslvCart.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollY = recyclerView.computeVerticalScrollOffset();
                if (scrollY <= DensityUtils.dp2px(55)) {
                    isShow = false;
                } else {
                    isShow = true;
                }
                bindCard();
            }
        });
    }

    public void closeSwipe() {
        if (openSwipe != null) {
            openSwipe.close();
            openSwipe = null;
        }
    }

    public void getCart() {
        // The subscription is registered with the view. Both outcomes end the pull-to-refresh
        // animation, passing true on success and false on error.
        getView().addSubscription(ApiFacory.getApi().getCart(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                getView().srlCart.finishRefresh(true);
                cartMode = GsonUtils.jsonToObject(result.JsonString, CartBean.class);
                // Stores the cart's region for later logistics lookups and broadcasts the
                // free-shipping figures before re-rendering.
                SharedPreUtils.putInt("sp_logistics_regionid", cartMode.Data.RegionId);
                EventManager.post(new UpdateAssemEvent(cartMode.Data.FreeShopping, cartMode.Data.FreeShippingDiff));
                refreshView();
            }

            @Override
            public void error(int code, String errorMsg, HttpResult errorResult) {
                getView().srlCart.finishRefresh(false);
            }
        }));
    }

    /**
     * Last known suggestion JSON, mirrored in the DatabaseManager cache under "guess_like".
     */
    String jsonCache;

    public void getLike() {
        // The cache is read before the request, so the error path can still show the last saved
        // suggestions.
        jsonCache = DatabaseManager.getInstance().getCache("guess_like");
        getView().addSubscription(ApiFacory.getApi().getItemSuggest(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                // A null payload becomes an empty string. The cache is written only when the text
                // differs from the cached copy, so an unchanged response causes no database write.
                // The adapter gets jsonCache either way.
                String json = "";
                if (result.getData() != null) {
                    json = result.getData().toString();
                }
                if (!TextUtils.equals(json, jsonCache)) {
                    jsonCache = json;
                    DatabaseManager.getInstance().saveCache(json, "guess_like");
                }
                cartAdapter.setLikeList(jsonCache);
            }

            @Override
            public void error(int code, String errorMsg, HttpResult errorResult) {
                cartAdapter.setLikeList(jsonCache);
            }
        }, 0));
    }

    /**
     * Shows the card banner only when the user is logged in, isShow is true, and GoldCardData
     * exists with a Status other than -1; in every other case it is hidden. The description line
     * needs Status 1 and a non-empty Desc.
     */
    private void bindCard() {
        if (UserManager.isLogin() && isShow) {
            if (cartMode != null && cartMode.GoldCardData != null
                    && cartMode.GoldCardData.Status != -1) {
                getView().llJingCard.setVisibility(View.VISIBLE);
                FrescoManager.load(getView().ivCardImg, cartMode.GoldCardData.ImgUrl);
                if (cartMode.GoldCardData.Status == 1 && !TextUtils.isEmpty(cartMode.GoldCardData.Desc)) {
                    getView().tvDesc.setVisibility(View.VISIBLE);
                    getView().tvDesc.setText(cartMode.GoldCardData.Desc);
                } else {
                    getView().tvDesc.setVisibility(View.GONE);
                }
                String title = cartMode.GoldCardData.Title;
                if (TextUtils.isEmpty(title)) {
                    getView().tvTitle.setText("");
                } else {
                    // Each string in DiscountTotalPriceStr marks one span in the title. For
                    // example, title "Save #20#" with entry "20" becomes "Save <font
                    // color='#EA5C36'>20</font>", which Html.fromHtml then renders in colour. Only
                    // the first occurrence per entry is replaced.
                    if (cartMode.GoldCardData.DiscountTotalPriceStr != null && cartMode.GoldCardData.DiscountTotalPriceStr.length > 0) {
                        for (String s : cartMode.GoldCardData.DiscountTotalPriceStr) {
                            title = title.replaceFirst("#" + s + "#", "<font color='#EA5C36'>" + s + "</font>");
                        }
                        getView().tvTitle.setText(Html.fromHtml(title));
                    } else {
                        getView().tvTitle.setText(title);
                    }
                }
                if (TextUtils.isEmpty(cartMode.GoldCardData.BarRightTxt)) {
                    getView().tvActive.setVisibility(View.GONE);
                } else {
                    getView().tvActive.setVisibility(View.VISIBLE);
                    getView().tvActive.setText(cartMode.GoldCardData.BarRightTxt);
                    // Status 0 gets the orange text and, below, the icon_arrow_jihuo arrow. Any
                    // other shown status gets dark grey text and icon_arrow_use.
                    if (cartMode.GoldCardData.Status == 0) {
                        getView().tvActive.setTextColor(0xFFEA5C36);
                    } else {
                        getView().tvActive.setTextColor(0xFF333333);
                    }
                }

                // The arrow appears only when there is a destination URL to open.
                if (TextUtils.isEmpty(cartMode.GoldCardData.GoUrl)) {
                    getView().ivArrow.setVisibility(View.GONE);
                } else {
                    getView().ivArrow.setVisibility(View.VISIBLE);
                    if (cartMode.GoldCardData.Status == 0) {
                        getView().ivArrow.setImageResource(R.mipmap.icon_arrow_jihuo);
                    } else {
                        getView().ivArrow.setImageResource(R.mipmap.icon_arrow_use);
                    }
                }
            } else {
                getView().llJingCard.setVisibility(View.GONE);
            }
        } else {
            getView().llJingCard.setVisibility(View.GONE);
        }

        // The listener is set again on every bind and replaces the previous one; a tap opens GoUrl
        // only when it is non-empty.
        getView().llJingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(cartMode.GoldCardData.GoUrl)) {
                    UrlIntercept.urlGo(cartMode.GoldCardData.GoUrl);
                }
            }
        });
    }

    public void refreshView() {
        // Runs before the null check so the banner's visibility is updated even when there is no
        // cart data.
        bindCard();
        if (cartMode != null && cartMode.Data != null) {
            // Writes the count to preferences and posts CartNumEvent only when it differs from the
            // stored value, so listeners hear nothing when the count is unchanged.
            if (cartMode.Data.TotalQuantity != ConfigManager.getCartNum()) {
                SharedPreUtils.putInt("sp_cart_num", cartMode.Data.TotalQuantity);
                EventManager.post(new CartNumEvent());
            }
            cartAdapter.setCartMode(cartMode);
            // The shipping hint needs a login and at least one checked item. A positive
            // FreeShippingDiff shows the remaining amount through deleteZero; zero or less shows
            // the free-shipping text.
            if (UserManager.isLogin() && cartMode.Data.TotalCheckedQuantity > 0) {
                if (cartMode.Data.FreeShippingDiff > 0) {
                    getView().tvInfo.setText(Html.fromHtml("还差" + StringUtils.deleteZero(cartMode.Data.FreeShippingDiff) +
                            "元免运费，<font color='#EA5C36'>去凑单 ></font>"));
                } else {
                    getView().tvInfo.setText(Html.fromHtml("<font color='#EA5C36'>已免运费</font>"));
                }
                getView().tvInfo.setVisibility(View.VISIBLE);
            } else {
                getView().tvInfo.setVisibility(View.GONE);
            }
            if (cartMode.Data.TotalQuantity > 0) {
                getView().toolbarEdit.setVisibility(View.VISIBLE);
                getView().llGoPay.setVisibility(View.VISIBLE);
                // True only when every item is checked. For example, 3 checked out of 3 gives
                // check_on, while 2 out of 3 gives check_default.
                isChecked = cartMode.Data.TotalQuantity == cartMode.Data.TotalCheckedQuantity;
                getView().ivSelect.setBackgroundResource(isChecked ? R.mipmap.check_on : R.mipmap.check_default);
                getView().tvCartTotalMoney.setText("合计：¥" + StringUtils.deleteZero(cartMode.Data.PreOrderAmount));
                getView().tvCartDiscounts.setText("商品：¥" + StringUtils.deleteZero(cartMode.Data.OriginalGoodsAmount) + " -优惠：¥" + StringUtils.deleteZero(cartMode.Data.OffAmount));
                // Reapplies the edit-mode state last, so in edit mode it hides the shipping hint
                // shown just above.
                refisEditView();
            } else {
                // An empty cart hides both the edit button and the pay bar.
                getView().toolbarEdit.setVisibility(View.GONE);
                getView().llGoPay.setVisibility(View.GONE);
                getView().btnCartOrderSubmit.setBackgroundColor(Color.LTGRAY);
            }
        }
    }

    public void refisEditView() {
        // Closes any open swipe row and then sets the toolbar label, the price area and the submit
        // button for the current mode. Edit mode turns the submit button into a red delete button
        // and hides the shipping hint.
        closeSwipe();
        if (isEdit) {
            getView().tvInfo.setVisibility(View.GONE);
            getView().toolbarEdit.setText("完成");
            getView().llCartPrice.setVisibility(View.INVISIBLE);
            getView().btnCartOrderSubmit.setText("删除");
            getView().btnCartOrderSubmit.setBackgroundColor(0xFFAB2B2C);
        } else {
            if (UserManager.isLogin() && cartMode != null && cartMode.Data.TotalCheckedQuantity > 0) {
                getView().tvInfo.setVisibility(View.VISIBLE);
            } else {
                getView().tvInfo.setVisibility(View.GONE);
            }
            getView().toolbarEdit.setText("编辑");
            getView().llCartPrice.setVisibility(View.VISIBLE);
            getView().btnCartOrderSubmit.setText("去结算");
            getView().btnCartOrderSubmit.setBackgroundColor(0xFF78BC28);
            getView().btnCartOrderSubmit.setBackgroundColor(getView().getResources().getColor(R.color.green));
        }
        // The adapter may not exist yet, so it is told the mode only when present.
        if (cartAdapter!=null){
            cartAdapter.setEdit(isEdit);
        }

        // Runs after both branches. With nothing checked the button turns grey in either mode,
        // overriding the colours set above.
        if (cartMode != null && cartMode.Data != null && cartMode.Data.TotalCheckedQuantity == 0) {
            getView().btnCartOrderSubmit.setBackgroundColor(Color.LTGRAY);
        }
    }

    /**
     * Builds a two-column grid. The span lookup asks the adapter for each row's type, so the
     * adapter must exist before the lookup runs.
     */
    private void initCart() {
        cartAdapter = new CartAdapter(getActivity());
        cartAdapter.setPresenter(this);
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = cartAdapter.getItemViewType(position);
                // recommended items take one column, everything else the full row
                return itemType == 8 ? 1 : layoutManager.getSpanCount();
            }
        });
        getView().nslvCart.setLayoutManager(layoutManager);
        getView().nslvCart.setAdapter(cartAdapter);
        getView().srlCart.setEnableLoadMore(false);
        // Load-more is disabled; a pull refresh reloads both the cart and the suggestions.
        getView().srlCart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getCart();
                getLike();
            }
        });
    }


    /**
     * 选择商品
     */
    public void selectItemType(String id, boolean selected, int type) {
        // Sends the item id, the new checked state and a type. On success it replaces cartMode,
        // re-renders and posts UpdateCartEvent(false). On error it re-renders from the unchanged
        // cartMode, so the list shows the last state the server returned.
        ApiFacory.getApi().selectItem(new ProgressSubscriber(getActivity()) {
            @Override
            public void onNext(HttpResult result) {
                cartMode = GsonUtils.jsonToObject(result.JsonString, CartBean.class);
                refreshView();
                EventManager.post(new UpdateCartEvent(false));
            }

            @Override
            public void error(int code, String errorMsg, HttpResult errorResult) {
                super.error(code, errorMsg, errorResult);
                refreshView();
            }
        }, id, selected, type);
    }

    /**
     * 领取礼品码
     */
    public void useGiftCode(String giftNo) {
        // The reply is not parsed; success re-fetches the whole cart through getCart and then
        // notifies listeners.
        ApiFacory.getApi().useGiftCode(new ProgressSubscriber(getView().getActivity()) {
            @Override
            public void next(HttpResult result) {
                getCart();
                EventManager.post(new UpdateCartEvent(false));
            }
        }, giftNo);

    }

    /**
     * 修改购物车商品数量
     */
    public void updateQty(String id, AmountView amountView, int UpdateQuantity) {
        // The AmountView's current amount takes priority over the argument. For example,
        // UpdateQuantity 5 with a view showing 3 sends 3; without a view, 5 is sent.
        int quantity = UpdateQuantity;
        if (null != amountView) {
            quantity = amountView.getAmount();
        }
        ApiFacory.getApi().updateQty(new ProgressSubscriber(getActivity()) {
            @Override
            public void next(HttpResult result) {
                cartMode = GsonUtils.jsonToObject(result.JsonString, CartBean.class);
                refreshView();
                EventManager.post(new UpdateCartEvent(false));
            }

            @Override
            public void error(int code, String errorMsg, HttpResult errorResult) {
                super.error(code, errorMsg, errorResult);
                refreshView();
            }
        }, id, quantity);
    }

    private void selectAll(boolean selected) {
        // Handles its reply like selectItem, replacing cartMode on success and re-rendering on
        // either outcome, and it posts no event.
        ApiFacory.getApi().selectAll(new ProgressSubscriber(getView().getActivity()) {
            @Override
            public void next(HttpResult result) {
                cartMode = GsonUtils.jsonToObject(result.JsonString, CartBean.class);
                refreshView();
            }

            @Override
            public void error(int code, String errorMsg, HttpResult errorResult) {
                super.error(code, errorMsg, errorResult);
                refreshView();
            }
        }, selected);
    }

    /**
     * 合并购物车
     */

    public void cartMerage() {
        // Posts UpdateCartEvent(false) and then re-fetches the cart. The subscription is tracked
        // by the view.
        getView().addSubscription(ApiFacory.getApi().cartMerage(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                EventManager.post(new UpdateCartEvent(false));
                getCart();
            }
        }));
    }

    /**
     * 选择商品
     */
    public void selectItem(String id, boolean selected) {
        // Works like selectItemType without the type argument, and it posts no UpdateCartEvent.
        ApiFacory.getApi().selectItem(new ProgressSubscriber(getView().getActivity()) {
            @Override
            public void next(HttpResult result) {
                cartMode = GsonUtils.jsonToObject(result.JsonString, CartBean.class);
                refreshView();
            }

            @Override
            public void error(int code, String errorMsg, HttpResult errorResult) {
                super.error(code, errorMsg, errorResult);
                refreshView();

            }
        }, id, selected);
    }

    /**
     * 移除购物车商品
     */
    public void removeItem(String id) {
        // Success leaves cartMode alone and only posts UpdateCartEvent; reloading is left to that
        // event's listeners. Errors re-render the current state.
        ApiFacory.getApi().removeItem(new ProgressSubscriber(getView().getActivity()) {
            @Override
            public void next(HttpResult result) {
                EventManager.post(new UpdateCartEvent());
            }

            @Override
            public void error(int code, String errorMsg, HttpResult errorResult) {
                super.error(code, errorMsg, errorResult);
                refreshView();
            }
        }, id);
    }

    /**
     * 删除选中商品
     */
    private void removeSelected() {
        // Clears every checked item in one call; success, like removeItem, only posts
        // UpdateCartEvent.
        ApiFacory.getApi().removeSelected(new ProgressSubscriber(getView().getActivity()) {
            @Override
            public void next(HttpResult result) {
                EventManager.post(new UpdateCartEvent());
            }

            @Override
            public void error(int code, String errorMsg, HttpResult errorResult) {
                super.error(code, errorMsg, errorResult);
                refreshView();
            }
        });
    }

    /**
     * Both dialogs are created on first use and reused on later submits, with a fresh callback
     * attached each time.
     */
    WeltedexDialog stockOutDialog;
    NewUserDialog newUserDialog;

    public void orderSubmit() {
        // Returns early with no cart data or no checked items, so no dialog or navigation happens
        // then.
        if (null != cartMode && cartMode.Data != null) {
            if (cartMode.Data.TotalCheckedQuantity == 0) {
                return;
            }
        } else {
            return;
        }
        if (isEdit) {
            // Edit mode asks for confirmation and deletes the checked items only when the dialog
            // is not cancelled.
            WeltedexDialog dialog = new WeltedexDialog(getActivity());
            dialog.setMessage("确定删除商品吗？");
            dialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
                @Override
                public void onClick(boolean isCancel) {
                    if (!isCancel) {
                        removeSelected();
                    }
                }
            });
            dialog.show();
        } else {
            if (UserManager.isLogin()) {
                // A non-null Popup is shown first; confirmOrder runs only when its openOrder
                // callback fires. Users who are not logged in go to the login screen instead.
                if (cartMode.Popup == null) {
                    confirmOrder();
                } else {
                    if (newUserDialog == null) {
                        newUserDialog = new NewUserDialog(getActivity());
                    }
                    newUserDialog.setData(cartMode.Popup);
                    newUserDialog.setClickCallBack(new NewUserDialog.OnClickCallBack() {
                        @Override
                        public void openOrder() {
                            confirmOrder();
                        }
                    });
                    newUserDialog.show();
                }
            } else {
                ActivityUtils.startLogin();
            }
        }
    }

    private void confirmOrder() {
        // Checks run in order: the first server error message, then an undeliverable region, then
        // full stock-out, then partial stock-out. Only the first failing check is reported.
        List<String> errors = cartMode.Data.Errors;
        if (errors != null && errors.size() > 0) {
            ToastUtils.show(errors.get(0));
        } else {
            if (cartMode.Data.isUndeliverable) {
                ToastUtils.show("抱歉，该地区不支持配送，请更换地址或更换商品");
            } else {
                //StockOutCount 完全缺货 isCheckedStockOut 部分缺货
                if (cartMode.Data.StockOutCount == cartMode.Data.TotalCheckedQuantity || (cartMode.Data.isCheckedStockOut && cartMode.Data.CheckedCount == 1)) {
                    // Reached when every checked item is out of stock, for example StockOutCount 2
                    // with TotalCheckedQuantity 2. It is also reached when the stock-out flag is
                    // set and CheckedCount is 1.
                    ToastUtils.show("商品无库存，去看看其他商品吧");
                } else {
                    // Partial stock-out asks first. Confirming calls resetStockOut, then posts
                    // UpdateCartEvent and opens OrderActivity with BestCoupon; cancelling stays on
                    // the cart.
                    if (cartMode.Data.isCheckedStockOut) {
                        if (stockOutDialog == null) {
                            stockOutDialog = new WeltedexDialog(getActivity());
                        }
                        stockOutDialog.setMessage("抱歉，部分商品库存不足，是否需要移除？");
                        stockOutDialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
                            @Override
                            public void onClick(boolean isCancel) {
                                if (!isCancel) {
                                    getView().addSubscription(ApiFacory.getApi().resetStockOut(new ProgressSubscriber(getActivity()) {
                                        @Override
                                        public void next(HttpResult result) {
                                            EventManager.post(new UpdateCartEvent());
                                            ActManager.startActivity(OrderActivity.class, cartMode.BestCoupon);
                                        }
                                    }));
                                }
                            }
                        });
                        stockOutDialog.show();
                    } else {
                        // With no stock problem, the order page opens right away with the
                        // suggested coupon.
                        ActManager.startActivity(OrderActivity.class, cartMode.BestCoupon);
                    }
                }
            }
        }
    }


    public void clickItem(PromotionsBean promotionsBean) {
        String url = promotionsBean.Url;
        // Types 1, 5, 6, 7, 9 and 10 always open ChooseGiftsActivity with the bean. Types 2, 3 and
        // 8 open Url through UrlIntercept when it is set, and otherwise fall through to the item
        // check below. Any other type goes straight to that check.
        switch (promotionsBean.Type) {
            case 1:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
                //选择赠品
                Intent intent = new Intent();
                intent.putExtra("extra_data", promotionsBean);
                ActManager.startActivity(getActivity(), ChooseGiftsActivity.class, intent);
                return;
            case 2:
            case 3:
            case 8:
                if (!TextUtils.isEmpty(url)) {
                    UrlIntercept.urlGo(url);
                    return;
                }
                break;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The item id is everything after the first "item/". For example, "a/item/123" opens
        // ItemActivity with id "123"; URLs without "item/" do nothing.
        if (url.contains("item/")) {
            String itemId = url.substring(url.indexOf("item/") + "item/".length());
            LogUtils.i("String url - >" + itemId);
            Intent intent = new Intent();
            intent.putExtra("extra_item_id", itemId);
            ActManager.startActivity(getActivity(), ItemActivity.class, intent);
        }
    }
}
