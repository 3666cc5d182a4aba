/*
 * Drives the 全部产品 tab against a server started before each test and reset after. The test checks
 * the two top categories and the children each one lists, then opens a child into SortActivity and
 * clicks its sort headers in turn. items and sortBy read names from the result list's
 * ProductAdapter, so every sort assertion compares product names in display order rather than view
 * texts.
 */
package com.weltedex.shop.func.product.category;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.weltedex.shop.Host;
import com.weltedex.shop.db.ProductBean;
import com.weltedex.shop.func.common.adapter.ProductAdapter;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.product.category.view.ProductFragment;
import com.weltedex.shop.func.product.category.view.SortActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 全部产品 tab: categories and their children; a child opens its items, sorted by the header's types. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        // Pairs with startServer in setUp; JUnit runs @After methods even when an assertion fails,
        // so the reset still happens.
        Host.reset();
    }

    /**
     * The cast assumes rvSearch holds a ProductAdapter; any other adapter fails here with a
     * ClassCastException.
     */
    static List<String> items(SortActivity sort) {
        List<ProductBean> list = ((ProductAdapter) sort.rvSearch.getAdapter()).getData();
        return list.stream().map(p -> p.Name).collect(Collectors.toList());
    }

    /**
     * The new order is not there at once after the click, so this polls until the names equal the
     * expected list. The label carries that list, so a timeout shows what was awaited.
     */
    static void sortBy(SortActivity sort, View header, List<String> expected) {
        header.performClick();
        Host.idleUntil("sorted " + expected, () -> items(sort).equals(expected));
    }

    @Test
    public void categoryOpensItsItemsSortedByTheChosenType() {
        MainActivity main = Host.main();
        // The tab row is the third child of the tab bar's first child, and the tap picks the view
        // showing 全部产品 within it.
        Shopper.tap(((ViewGroup) main.tabBar.getChildAt(0)).getChildAt(2), "全部产品");
        ProductFragment products = (ProductFragment) main.tabBar.getCurrentFragment();
        // The first category's children are already listed without any tap, as the next assertion
        // shows.
        Host.idleUntil("categories", () -> Host.texts(products.rvCategory).size() == 2);
        assertEquals(List.of("个护清洁", "居家日用"), Host.texts(products.rvCategory));
        assertEquals(List.of("— 个护清洁 —", "洗发护发", "沐浴身体"), Host.texts(products.rvGoods));
        Shopper.tap(products.rvCategory, "居家日用");
        assertEquals(List.of("— 居家日用 —", "收纳整理", "厨房用品"), Host.texts(products.rvGoods));

        Shopper.tap(products.rvGoods, "厨房用品");
        SortActivity sort = Host.next(SortActivity.class);
        Host.idleUntil("items", () -> items(sort).size() == 3);
        assertEquals("厨房用品", sort.getToolbarTitle());
        assertEquals(List.of("不粘煎锅", "硅胶锅铲", "玻璃保鲜盒"), items(sort));
        // price: first ascending, again descending (by the price paid); then by sales, by date
        View price = sort.findViewById(com.weltedex.shop.R.id.ll_price);
        // The first price click sorts ascending and the second descending. The two expected lists
        // are exact reverses, so the test proves the second click flips the direction rather than
        // repeating it.
        sortBy(sort, price, List.of("硅胶锅铲", "玻璃保鲜盒", "不粘煎锅"));
        sortBy(sort, price, List.of("不粘煎锅", "玻璃保鲜盒", "硅胶锅铲"));
        sortBy(sort, sort.tvSaleVolume, List.of("硅胶锅铲", "不粘煎锅", "玻璃保鲜盒"));
        // Sorting by date brings back the order the list first loaded in; the colour check reads
        // the date header after it was chosen.
        sortBy(sort, sort.tvRefined, List.of("不粘煎锅", "硅胶锅铲", "玻璃保鲜盒"));
        assertEquals(0xff76bc21, sort.tvRefined.getCurrentTextColor());
    }
}
