/*
 * Runs the guest cart flow against the server that Host.startServer brings up before each test and
 * Host.reset clears afterwards. Answer records whichever callback a call reaches, and await idles
 * until one arrives, so each call finishes before the next one starts. The steps depend on each
 * other: getInfo supplies the cart key, the key is stored under "sp_ck", and only then are addItem
 * and getCart called.
 */
package com.weltedex.shop.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltedex.shop.Host;
import com.weltedex.shop.bean.CartBean;
import com.weltedex.shop.bean.ItemBean;
import com.weltedex.shop.bean.PromotionsBean;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.utils.GsonUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CartApiTest {

    /** The envelope a call delivered to next(), or the error it reached. */
    static class Answer extends ProgressSubscriber {
        /**
         * Stays null until next() delivers a successful envelope.
         */
        HttpResult result;
        /**
         * Holds "status message" once error() runs; any non-null value means the call failed.
         */
        String error;

        @Override
        public void next(HttpResult data) {
            result = data;
        }

        @Override
        public void error(int statusCode, String errorMessage, HttpResult data) {
            error = statusCode + " " + errorMessage;
        }

        /**
         * Idles until either field is set, then asserts that no error arrived, using the label as
         * the assertion message so a failure names the endpoint.
         */
        HttpResult await(String what) {
            Host.idleUntil(what, () -> result != null || error != null);
            assertEquals(what, null, error);
            return result;
        }
    }

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** A guest's cart key from v1/getInfo carries an added line and its totals through v1/addItem and v1/getCart. */
    @Test
    public void guestCartKeepsAddedLine() throws Exception {
        Answer info = new Answer();
        ApiFacory.getApi().getCk(info);
        // as MainPresenter keeps it
        SharedPreUtils.putString("sp_ck", new JSONObject(info.await("v1/getInfo").JsonString).getJSONObject("Data").getString("CartKey"));
        // An empty CartKey fails here rather than later, inside the cart calls.
        assertTrue(ConfigManager.getCk().length() > 0);

        Answer added = new Answer();
        // Item 1002, quantity 2, matching the "1002 x 2" line asserted below.
        ApiFacory.getApi().addItem(added, 1002, 2, null, null);
        assertTrue(added.await("v1/addItem").isSuccess());

        Answer cart = new Answer();
        ApiFacory.getApi().getCart(cart);
        CartBean bean = GsonUtils.jsonToObject(cart.await("v1/getCart").JsonString, CartBean.class); // as CartPresenter reads it
        // Flattens every promotion group's items into one string each, so a single list comparison
        // checks order, quantity, the checked flag and that no other line appeared.
        List<String> lines = new ArrayList<>();
        for (PromotionsBean p : bean.Data.Promotions) {
            for (ItemBean item : p.Items) {
                lines.add(item.ItemInfoId + " x " + item.Quantity + (item.Checked ? " checked" : ""));
            }
        }
        assertEquals(List.of("1002 x 2 checked"), lines);
        assertEquals(2, bean.Data.TotalQuantity);
        // 178 is the amount before promotions and 158 is 20 below it; the 0.001 delta absorbs
        // floating point rounding.
        assertEquals(178, bean.Data.OriginalGoodsAmount, 0.001);
        assertEquals(158, bean.Data.PreOrderAmount, 0.001);
    }
}
