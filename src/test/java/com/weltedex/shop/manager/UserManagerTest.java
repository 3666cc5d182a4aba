/*
 * Stores a user and a region id, restarts the host, and checks that both are read back. After the
 * token is reported lost and the host restarts again, login, token, customer id and region must
 * all read as cleared. There is no setUp, so no server is started for this test.
 */
package com.weltedex.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weltedex.shop.Host;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.db.DBUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @After
    public void tearDown() {
        Host.reset();
    }

    /** A login and the chosen region outlive a restart; a lost token clears both, for good. */
    @Test
    public void loginSurvivesRestartUntilTokenIsLost() {
        DBUser user = new DBUser();
        user.CustomerId = 8001;
        user.Token = "infra-token";
        user.SessionId = "infra-session";
        UserManager.setUser(user);
        SharedPreUtils.putInt("sp_logistics_regionid", 310115); // as CartPresenter stores it

        Host.restart();
        assertTrue(UserManager.isLogin());
        assertEquals(8001, UserManager.getCustomerId());
        assertEquals("infra-token", UserManager.getToken());
        assertEquals("infra-session", UserManager.getSessionId());
        assertEquals(310115, ConfigManager.getRegionId());

        // The second restart shows that the cleared state is what was stored, not only what was
        // held in memory.
        ActManager.tokenLose();
        Host.restart();
        assertFalse(UserManager.isLogin());
        assertEquals("", UserManager.getToken());
        assertEquals(0, UserManager.getCustomerId());
        assertEquals(0, ConfigManager.getRegionId());
    }
}
