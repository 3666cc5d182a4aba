package com.weltedex.shop.network.api;

import static com.weltedex.shop.func.order.Shopper.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.utils.GsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrofitFacoryTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    private static String phoneOfCustomer() {
        HttpResult result = Shopper.call((s, api) -> api.getCustomerInfo(s));
        return GsonUtils.jsonToObject(result.getData().toString(), DBUser.class).Phone;
    }

    /** The one Api sends the login of the moment with each call: another customer's token after a new login, none after logout. */
    @Test
    public void everyCallCarriesTheCurrentLogin() {
        String first = Shopper.login().Phone;
        assertEquals(first, phoneOfCustomer());
        String second = Shopper.login().Phone;
        assertEquals(second, phoneOfCustomer());

        UserManager.setUser(null);
        String[] error = new String[1];
        ApiFacory.getApi().getCustomerInfo(new ProgressSubscriber() {
            @Override
            public void error(int statusCode, String errorMessage, HttpResult data) {
                error[0] = statusCode + " " + errorMessage;
            }
        });
        Host.idleUntil("the refusal", () -> error[0] != null);
        assertEquals("401 请先登录", error[0]); // no token: with the last one the server would say the login changed
    }

    /** A session the server no longer knows (ResultCode 401 in the envelope) logs out and shows the home tab logged out. */
    @Test
    public void lostSessionLogsOut() {
        Shopper.login();
        MainActivity main = Shopper.memberCentre();
        DBUser user = UserManager.getUser();
        user.SessionId = "lost";
        UserManager.setUser(user);
        ApiFacory.getApi().GetValidCoupons(new ProgressSubscriber()); // as the checkout's coupon list asks

        awaitToast("您的身份验证已过期，请重新登录");
        assertFalse(UserManager.isLogin());
        assertEquals(0, main.tabBar.getCurrentIndex());
        Host.idleUntil("the login prompt", () -> Shopper.visible(main.findViewById(R.id.tvNoLogin)));
    }
}
