package com.weltedex.shop.func.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.start.main.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: customer service. The chat entries open the chat (a stand-in: no agent online, dial instead) or dial. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    static void dialsTheHotline() {
        Intent dial = Host.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void chatEntriesOfferTheHotline() {
        MainActivity main = Host.main();
        main.findViewById(R.id.toolbar_chat).performClick();
        Host.idleFor(50); // the program's click handlers take one click per frame
        Dialog chat = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(chat.getWindow().getDecorView()).contains("暂无在线客服，请拨打客服热线咨询"));
        chat.findViewById(R.id.tvConfirm).performClick();
        dialsTheHotline();

        // with the server's chat service switched on (SP_7YU_ENABLE), a page's chat link takes that service's way in
        SharedPreUtils.putBoolean("SP_7YU_ENABLE", true);
        UrlIntercept.urlGo("OnlineService_Native");
        Host.idleFor(50);
        Dialog other = ShadowDialog.getLatestDialog();
        assertTrue(other != chat && other.isShowing());
        other.findViewById(R.id.tvCancel).performClick();
        assertEquals(null, Host.started());
        // a page's call link dials at once
        UrlIntercept.urlGo("CallPhone_Native");
        dialsTheHotline();
    }
}
