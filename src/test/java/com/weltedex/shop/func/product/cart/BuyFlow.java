package com.weltedex.shop.func.product.cart;

import static com.weltedex.shop.func.order.Shopper.row;
import static com.weltedex.shop.func.order.Shopper.tap;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.order.details.view.OrderActivity;
import com.weltedex.shop.func.product.cart.view.CartFragment;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.func.product.details.view.ItemDetailsFragment;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.func.user.address.view.AddAddressActivity;

/**
 * What the buying jobs' tests share: a product's page opened from its card, the cart tab, adding from the cart's
 * guess-you-like list, and a logged-in customer's checkout page.
 */
public final class BuyFlow {

    private BuyFlow() {
    }

    /** The page a card of a product with SKU choices opens, once its details and chosen SKU are shown. */
    public static ItemActivity openItem(View from, String name) {
        tap(from, name);
        ItemActivity item = Host.next(ItemActivity.class);
        ItemDetailsFragment details = item.itemFragment.detailsFragment;
        Host.idleUntil("details of " + name, () -> details.tvCommentCount.getText().length() > 0 // the item
                && details.tvSelectedProduct.getText().length() > 0 && !name.contentEquals(details.tvSelectedProduct.getText())); // its SKUs
        return item;
    }

    /** The cart tab of MainActivity, tapped in its tab bar, once the cart has loaded. */
    public static CartFragment cartTab(MainActivity main) {
        View tabs = main.tabBar.getChildAt(main.tabBar.getChildCount() - 1); // the bar below the tabs' pages
        while (!(tabs instanceof RecyclerView)) {
            tabs = ((ViewGroup) tabs).getChildAt(((ViewGroup) tabs).getChildCount() - 1);
        }
        tap(tabs, "购物车");
        CartFragment cart = (CartFragment) main.tabBar.getCurrentFragment();
        Host.idleUntil("cart", () -> cart.getPresenter().cartMode != null);
        return cart;
    }

    /** Adds a one-SKU product from the cart's guess-you-like list (its cart icon), once the cart shows n lines. */
    public static void addLike(CartFragment cart, String name, int lines) {
        Host.idleUntil("guess-you-like " + name, () -> row(cart.nslvCart, name) != null);
        tap(row(cart.nslvCart, name).findViewById(R.id.ivCart));
        Host.idleUntil(name + " in the cart", () -> cart.getPresenter().cartMode.Data.TotalQuantity > 0
                && cart.getPresenter().cartMode.Data.Promotions.stream().filter(p -> p.itemBean != null).count() == lines);
    }

    /**
     * A logged-in customer's checkout page for one 洗发水旅行装 (9.9, one-SKU), from the cart tab's
     * "去结算", with a first address added from the page's empty state as a new customer must.
     */
    public static OrderActivity orderPage(String mobile) {
        CartFragment cart = cartTab(Host.main());
        tap(cart.rlNoLogin);
        Shopper.login(mobile);
        addLike(cart, "洗发水旅行装", 1);
        tap(cart.btnCartOrderSubmit);
        OrderActivity order = Host.next(OrderActivity.class);
        Host.idleUntil("no address yet", () -> order.statePageView.emptyView.getVisibility() == View.VISIBLE);
        tap(order.statePageView.emptyView.button);
        AddAddressActivity add = Host.next(AddAddressActivity.class);
        add.et_name.setText("张三");
        add.et_phone.setText(mobile);
        add.et_detail.setText("世纪大道1号");
        tap(add.findViewById(R.id.ll_region));
        Shopper.tapPicker("确认");
        tap(add.tv_save);
        Host.returnResult(order, add);
        Host.idleUntil("order with address", () -> "张三".contentEquals(order.tvName.getText()));
        return order;
    }
}
