package com.weltedex.shop.func.start.advert;

import android.graphics.drawable.Animatable;
import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.weltedex.shop.Host;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.image.SimpleControllerListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpFrescoDebugTest {
    @Before public void setUp() { Host.startServer(); }
    @After public void tearDown() { Host.reset(); }

    @Test
    public void advert() {
        android.content.Intent in = new android.content.Intent();
        in.putExtra("ImgUrl", "https://i.shop-cdn.example/splash/4/store.png");
        in.putExtra("AppLink", "https://m.weltedex.com/activityshelfv2/store");
        com.weltedex.shop.func.start.advert.view.AdvertActivity a = Robolectric.buildActivity(com.weltedex.shop.func.start.advert.view.AdvertActivity.class, in).setup().get();
        Host.idleFor(3000);
        Object root = a.getWindow().getDecorView().getViewRootImpl();
        for (String f : new String[]{"mAppVisible", "mViewVisibility", "mFirst", "mForceDecorViewVisibility", "mStopped", "mAdded"}) {
            try { java.lang.reflect.Field fl = root.getClass().getDeclaredField(f); fl.setAccessible(true); System.out.println("ROOT " + f + "=" + fl.get(root)); } catch (Exception e) { System.out.println("ROOT " + f + " " + e); }
        }
        System.out.println("ADVERT " + a.advert + " finishing=" + a.isFinishing() + " winvis=" + a.advert.getWindowVisibility() + " decorvis=" + a.getWindow().getDecorView().getVisibility());
    }

    @Test
    public void load() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDraweeView v = new SimpleDraweeView(a);
        FrameLayout f = new FrameLayout(a);
        f.addView(v, 100, 100);
        a.setContentView(f);
        Host.idleFor(200);
        final String[] res = {null};
        FrescoManager.load(v, "https://i.shop-cdn.example/splash/4/store.png", 320, 470, new SimpleControllerListener() {
            @Override public void onFinalImageSet(String id, ImageInfo info, Animatable anim) { res[0] = "ok " + info.getWidth(); }
            @Override public void onFailure(String id, Throwable t) { t.printStackTrace(); res[0] = "fail " + t; }
        });
        try { Host.idleUntil("img", () -> res[0] != null); } catch (AssertionError e) { System.out.println("TIMEOUT");
            Thread.getAllStackTraces().forEach((t, st) -> { String d = java.util.Arrays.toString(st); if (d.contains("facebook") || d.contains("Http")) System.out.println("THREAD " + t.getName() + " " + d.replace(", ", "\n   ")); }); }
        System.out.println("VIEW " + v + " ctrl=" + v.getController());
        System.out.println("RESULT " + res[0] + " attached=" + v.isAttachedToWindow() + " shown=" + v.isShown());
    }
}
