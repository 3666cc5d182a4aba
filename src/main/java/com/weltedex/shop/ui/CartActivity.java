/*
 * Shows the shopping cart and lets the user select, edit, delete and pay for items. Each request
 * goes through the cart business object, which answers through objectCallBack, where the list,
 * footer, totals bar and delete button are rebuilt from the returned result. Checked-item state
 * lives in that business object, so a selection change either reloads the cart or, when nothing is
 * left checked, resets the bottom bar locally without a request. Edit mode is tracked by the right
 * button's tag, "normal" or "edit", and is switched off before reloads started by loadData or a
 * refresh event. Pull-to-refresh, the progress dialog and bus events all lead into the same load
 * path.
 */
package com.weltedex.shop.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.AddProductResult;
import com.weltedex.shop.bean.AddProductResultDetails;
import com.weltedex.shop.business.CartBis;
import com.weltedex.shop.manager.UserUtils_;
import com.weltedex.shop.ui.adapter.CartItemAdapter;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;
import external.utils.MyUtils;
import external.utils.StringUtils;
import external.utils.TimeUtil;
import external.views.CancelPopupWindow;
import external.views.NetworkImageView;
import external.views.PullToRefreshView;
import external.views.SwipeListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 购物车界面
 */
@SuppressLint({"InflateParams", "NewApi"})
@EActivity(R.layout.fragment_cart)
public class CartActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface, CartItemAdapter.OnSwipItemClickListener, CartItemAdapter.OnSizeClickListener, PullToRefreshView.OnHeaderRefreshListener {

    public static final String TAG = CartActivity.class.getSimpleName();

    // Holds the rows, edit mode and gift count; objectCallBack gives it each new result and this
    // activity as swipe and size listener.
    @Bean
    CartItemAdapter adapter;
    @ViewById
    SwipeListView listView;
    @ViewById
    TextView title;
    @ViewById
    ImageView id_left_btn;
    @ViewById
    TextView id_right_btn;
    // Performs loads and updates and keeps the set of checked items; its answers reach
    // objectCallBack because afterViews registers this activity as its callback.
    @Bean
    CartBis cart;
    // Delete confirmation popup created by confirmDelete; objectCallBack dismisses it when any
    // cart result arrives, so it closes once the deletion is answered.
    CancelPopupWindow mPopWindow;
    @ViewById
    TextView total;
    @ViewById
    TextView toPay;
    @ViewById
    View totalInfoLayout;
    @ViewById
    View emptyLayout;
    @ViewById
    View dataContent;
    @ViewById
    View deleteLayout;
    @ViewById
    ImageView deleteIcon;
    @ViewById
    TextView deleteText;
    @ViewById
    ImageView selectAll;
    @ViewById
    View bg_transparent;
    //添加下拉刷新
    @ViewById
    PullToRefreshView mPullToRefresh;
    // Tapping a row opens that product's detail screen by its ItemInfoId.
    @ItemClick
    void listView(AddProductResultDetails item){
        ProductInfoActivity_.intent(this).productID(item.ItemInfoId).start();
    }
    @Override
    protected void registerEvent() {
        eventBus.register(this);
    }

    @Override
    protected void unRegisterEvent() {
        eventBus.unregister(this);
    }

    @Override
    protected void onRestart() {
        // The refresh header is reopened before the base restart, so returning to the cart shows
        // the refreshing state again as on first display.
        mPullToRefresh.openRefreshView();
        super.onRestart();
    }

    @AfterViews
    void afterViews() {
        id_left_btn.setImageResource(R.drawable.back_selector);
        addFooterView();
        listView.setAdapter(adapter);
        // Must be set before any load so that results reach objectCallBack.
        cart.setObjectCallbackInterface(this);
        title.setText(R.string.cart);
        mPullToRefresh.setOnHeaderRefreshListener(this);
        mPullToRefresh.isAllowDisplayHeader(true);
        mPullToRefresh.isAllowDisplayFooter(false);
        // afterViews starts no load directly; the first fetch depends on opening the refresh
        // header here.
        mPullToRefresh.openRefreshView();
        // Hiding the progress dialog also closes the refresh header, so whichever indicator a
        // request showed, both end together.
        progressBar.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mPullToRefresh.onHeaderRefreshComplete();
            }
        });
        resetBottomMenu();
    }

    private void resetBottomMenu() {
        // From API 14 on, hides the system navigation bar over the cart screen.
        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Click
    void id_left_btn() {
        finish();
    }

    private View cartFooterView;

    private void addFooterView() {
        View footerView = LayoutInflater.from(listView.getContext()).inflate(
                R.layout.item_cart_footer, null);
        // initFooterView uses the view kept here, found even when scrolled off screen. The
        // footer stays hidden until the first non-empty cart result arrives.
        footerView.setTag("footer");
        footerView.setVisibility(View.GONE);
        cartFooterView = footerView;
        listView.addFooterView(footerView);
    }

    @Click
    void toLook() {
        // Posts on the shared bus; this activity's own onEvent handles it by finishing.
        eventBus.post(MyEvent.GeneralEvent.EVENT_PERFORM_CLICK_HOME);
    }

    // A refresh event leaves edit mode and reloads without the progress dialog, unlike loadData;
    // the home-click event, which toLook posts, closes this screen.
    public void onEvent(MyEvent.GeneralEvent event) {
        if (event == MyEvent.GeneralEvent.EVENT_REFRESH_CART_LIST) {
            if (adapter.isEdit()) {
                id_right_btn(id_right_btn);
            }
            cart.load();
        } else if (event == MyEvent.GeneralEvent.EVENT_PERFORM_CLICK_HOME) {
            finish();
        }
    }

    // Choosing an address reloads the cart without the progress dialog and leaves edit mode as it
    // is.
    public void onEvent(MyEvent.CommonEvent evt) {
        if (evt == MyEvent.CommonEvent.EVENT_CHOSE_ADDRESS) {
            cart.load();
        }
    }

    // The button's tag is read as a String; anything other than "normal" counts as edit. Example:
    // tag "normal" puts the adapter into edit mode, stores "edit", shows the complete label and
    // swaps the pay button for the delete bar; a second call reverses all four. Other methods call
    // this directly while in edit mode to leave it.
    @Click
    void id_right_btn(View view) {
        boolean currentIsNormal = ((String) view.getTag()).equals("normal");
        adapter.setEdit(currentIsNormal);
        view.setTag(currentIsNormal ? "edit" : "normal");
        id_right_btn.setText(currentIsNormal ? R.string.cart_complete : R.string.cart_edit);
        initDeleteBtn(currentIsNormal);
    }

    // Leaves edit mode first so the reloaded list shows in normal mode, then shows the progress
    // dialog, whose dismissal also closes the refresh header.
    public void loadData() {
        if (this != null) {
            if (adapter.isEdit()) {
                id_right_btn(id_right_btn);
            }
            progressBar.show();
            cart.load();
        }
    }

    // Changes one item's quantity up or down; like the other request helpers it shows the progress
    // dialog and leaves the screen update to objectCallBack.
    private void updateData(boolean isAdd, AddProductResultDetails item) {
        progressBar.show();
        cart.update(isAdd, item, false);
    }

    // Uses the same update call with isAdd false; the swipe delete in onElementClick passes
    // isDeleteAll true.
    private void deleteData(AddProductResultDetails item, boolean isDeleteAll) {
        progressBar.show();
        cart.update(false, item, isDeleteAll);
    }

    private void deleteAllCheckedData() {
        progressBar.show();
        cart.deleteSelected();
    }

    private void modifyAttrs(AddProductResultDetails data) {
        progressBar.show();
        cart.modifyAttrs(data);
    }

    // Runs on the UI thread for every request kind; type is not read and t is cast to
    // AddProductResult. A null result, null Details or zero items all take the empty branch.
    @Override
    @UiThread
    public void objectCallBack(int type, BaseObject t) {
        AddProductResult result = (AddProductResult) t;
        mPullToRefresh.onHeaderRefreshComplete();
        mPullToRefresh.setLastUpdated(
                "上次更新时间 " + TimeUtil.getCurrentTime("HH:mm:ss"));
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        if (result != null && result.Details != null && result.Details.size() > 0) {
            id_right_btn.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            dataContent.setVisibility(View.VISIBLE);
            String localeCheckedIds = cart.getCheckedItem();
            // With no locally checked ids the adapter is marked as having everything unchecked
            // before it binds the new data.
            adapter.isUnCheckedAll = TextUtils.isEmpty(localeCheckedIds);
            Log.e("aaa localeCheckedIdsi", "localeCheckedIds is " + localeCheckedIds);
            adapter.setData(result, listView.getRightViewWidth(), this, this);
            initFooterView(result, false);
            initBottomView(result);
            changeDeleteBtnColor();
            saveGift(result);
        } else {
            // Empty cart: edit mode is reset directly rather than through id_right_btn, because
            // toggling would flip a tag that may already be "normal".
            dataContent.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            id_right_btn.setVisibility(View.GONE);
            adapter.setEdit(false);
            id_right_btn.setTag("normal");
            id_right_btn.setText(R.string.cart_edit);
            initDeleteBtn(false);
        }
    }

    private void saveGift(AddProductResult result) {
    }

    // Makes the footer visible and, given a result, shows its shopping notice; with a null result,
    // as from unselectAll, the previous notice stays.
    private void initFooterView(AddProductResult result, boolean isClear) {
        View footerView = cartFooterView;
        footerView.setVisibility(View.VISIBLE);
        cart.getCheckedItemsCount();
        TextView yunfei = ((TextView) footerView.findViewById(R.id.yunfei));
        TextView freeCondition = (TextView) footerView.findViewById(R.id.freeCondition);
        // result is null when all items were unselected
        if (result != null) {
            freeCondition.setText(result.ShoppingNotice);
        }
    }

    // The pay count adds checked items and gifts: with 2 checked and 1 gift the "$" in the label
    // becomes 3. Pay is enabled only with a non-null result and a count above zero; the total
    // shows ￥0 when the count is zero or the result is null, else the formatted OrderPriceTotal.
    private void initBottomView(AddProductResult result) {
        boolean paybleSelected = false;
        int selectedCount = cart.getCheckedItemsCount();
        int gcount = adapter.getGiftCount();
        totalInfoLayout.setVisibility(View.VISIBLE);
        toPay.setText(getString(R.string.cart_to_pay).replace("$", "" + (selectedCount + gcount)));
        toPay.setEnabled(result == null ? false : adapter.getGiftCount() + selectedCount > 0);
        if (selectedCount == 0 && gcount == 0) {
            total.setText("￥0");
        } else {
            total.setText("￥"
                    + ((result == null || (selectedCount + gcount == 0)) ? 0
                    : MyUtils.floatToString(result.OrderPriceTotal)));
        }
        // Select-all shows as selected when the checked count equals the checked items other than
        // gifts, and never for a null result.
        paybleSelected = result != null && selectedCount == cart.getCheckedItemsExceptGift();
        selectAll.setSelected(paybleSelected);
    }

    private void initDeleteBtn(boolean show) {
        // show true means edit mode: pay hidden, delete bar shown.
        toPay.setVisibility(show ? View.GONE : View.VISIBLE);
        deleteLayout.setVisibility(!show ? View.GONE : View.VISIBLE);
        changeDeleteBtnColor();
    }

    private void changeDeleteBtnColor() {
        // With nothing checked the delete bar is disabled and grayed; any checked item enables it
        // with green text.
        int itemCount = cart.getCheckedItemsCount();
        if (itemCount == 0) {
            deleteLayout.setEnabled(false);
            deleteLayout.setBackgroundResource(R.drawable.rectangle_empty_gray_shape_with_corner);
            deleteIcon.setImageResource(R.drawable.i_delete_off);
            deleteText.setTextColor(Color.GRAY);
        } else {
            deleteLayout.setEnabled(true);
            deleteLayout.setBackgroundResource(R.drawable.btn_delete_bg_selector);
            deleteIcon.setImageResource(R.drawable.btn_delete_selector);
            deleteText.setTextColor(Color.parseColor("#228B22"));
        }
    }

    @Click
    void deleteLayout() {
        confirmDelete();
    }

    @Click
    void selectAll(View view) {
        // The selected state is flipped first and then read. Unselecting clears the checked set
        // and resets the bar locally with no request; selecting saves every item as checked and
        // reloads so the totals come from the new result.
        boolean selected = view.isSelected();
        view.setSelected(!selected);
        if (!view.isSelected()) {
            unselectAll();
        } else {
            cart.saveAllItems();
            loadData();
        }
    }

    // Passing null to the footer and bottom views zeroes the total and disables pay without
    // waiting for a load.
    private void unselectAll() {
        cart.removeAllCheckedItems();
        initFooterView(null, true);
        initBottomView(null);
        adapter.unCheckedAll();
        changeDeleteBtnColor();
    }

    // data must be non-null, since its image, name and ids are read directly below.
    public void showDialog(final AddProductResultDetails data) {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View layout = LayoutInflater.from(this).inflate(R.layout.activity_attr_modify, null);
        NetworkImageView image = (NetworkImageView) layout.findViewById(R.id.image);
        TextView name = (TextView) layout.findViewById(R.id.name);
        TextView color = (TextView) layout.findViewById(R.id.color);
        ImageView close = (ImageView) layout.findViewById(R.id.close);
        TextView yes = (TextView) layout.findViewById(R.id.yes);
        LinearLayout colors = ((LinearLayout) layout.findViewById(R.id.attrs));
        if (data != null && data.GroupAttrs != null) {
            data.GroupAttrs.initGroupAttrs(colors, this);
        }
        if (!StringUtils.isEmpty(data.Image)) {
            image.setVisibility(View.VISIBLE);
            Utils.initImageViewFromMemoryByImageUrl(image, Utils.getImageUrl(data.Image), -1);
        } else {
            image.setVisibility(View.GONE);
        }
        name.setText(data.ItemInfoName);
        color.setText(data.GroupAttr);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                dialog.dismiss();
                // Confirming sends a modify request only when the chosen attribute group maps to a
                // different item id than the current one; otherwise the dialog just closes.
                if (data.GroupAttrs != null && data.GroupAttrs.getSelectedInfoId() != data.ItemInfoId) {
                    modifyAttrs(data);
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        dialog.show();
        // Size is applied after show: full screen width, four fifths of the height, anchored at
        // the bottom; on a 1920 pixel tall screen that is 1536 pixels.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = metrics.widthPixels;
        lp.height = metrics.heightPixels * 4 / 5;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onElementClick(View view, int position, AddProductResultDetails item) {
        switch (view.getId()) {
            case R.id.select:
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    cart.addCheckedItem(item);
                } else {
                    cart.removeCheckItem(item);
                }
                // Gifts count toward the total, so the cart resets locally only when neither
                // checked items nor gifts remain; otherwise it reloads.
                int count = cart.getCheckedItemsCount() + adapter.getGiftCount();
                if (count == 0) {
                    unselectAll();
                } else {
                    loadData();
                }
                break;
            case R.id.item_right:
                // Swipe delete: the item leaves the checked set first so the checked count stays
                // in step, and the swiped row is closed before the removal request.
                cart.removeCheckItem(item);
                listView.clearCurrent();
                deleteData(item, true);
                break;
            case R.id.edit_colorLayout:
                showDialog(item);
                break;
        }
    }

    @Override
    public void onSizeClick(boolean isAdd, AddProductResultDetails item) {
        updateData(isAdd, item);
    }

    @Click
    void toPay() {
        // Logged-in users go to order confirmation with the parameters built by the cart object;
        // others get the login screen sliding down over this one.
        boolean isLogin = UserUtils_.getInstance_(this).isUserLogin();
        if (isLogin) {
            OrderConfirmActivity_.intent(this).para(cart.getPara()).start();
        } else {
            LoginRegistActivity_.intent(this).start();
            overridePendingTransition(R.anim.slide_in_down, R.anim.slide_no_anim);
        }
    }

    private void confirmDelete() {
        // The popup dims the screen with bg_transparent and hides it again on dismiss; confirming
        // deletes every checked item, and objectCallBack closes the popup when the answer arrives.
        mPopWindow = new CancelPopupWindow(this, new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                deleteAllCheckedData();
            }
        }, bg_transparent, getString(R.string.order_confirm_delete_tips));
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bg_transparent.setVisibility(View.GONE);
            }
        });
        // Anchored to the dimming view's parent and shown at its bottom centre.
        mPopWindow.showAtLocation((View) bg_transparent.getParent(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadData();
    }

    // Reports page start and end to the analytics SDK under TAG, paired with onPause.
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }

}
