/*
 * Walks the first run from the launcher to each tab and a few of their controls by real touch
 * events on a 360 by 740 dp xhdpi screen, so a control that works by performClick but cannot be
 * reached by a finger fails. touch checks that a view is shown, has a size and lies inside the
 * window's root, sends a down event at its middle, asks reached which view took it by walking
 * ViewGroup's private touch-target chain, and requires that view to be the control, inside it or
 * around it. Only then does it send the up event and let the looper run 300 ms, so each step's
 * clicks and started activities settle before the next step.
 */
package com.weltedex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.product.search.view.SearchActivity;
import com.weltedex.shop.func.start.advert.view.AdvertActivity;
import com.weltedex.shop.func.start.advert.view.WelcomeActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.func.user.account.view.LoginActivity;
import com.weltedex.shop.func.user.account.view.NewLoginActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ways in from the first screen on a phone of 360 by 740 dp, by touch: each control is touched in its middle as a
 * finger would, and the test fails when the control is 0 px, off the screen, or the touch goes to another view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WalkTest {

    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void fromTheStartEachTabAndItsControlsAreReachedByTouch() throws Exception {
        Host.startServer();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Host.idleFor(500);
        // The agreement is touched too, not clicked, so even the first dialog must be reachable on
        // this screen size.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree));
        MainActivity main = Host.next(MainActivity.class);
        Host.idleUntil("the feed", () -> Host.texts(main).contains("洗发水旅行装"));
        // An advert is recorded only when the server sent one; its skip is touched once shown, and
        // its result is handed back to the main screen before the walk goes on.
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
            View skip = Host.next(AdvertActivity.class).findViewById(R.id.skip);
            Host.idleUntil("the advert's skip", skip::isShown);
            touch(skip);
            Host.returnResult(main, (Activity) skip.getContext());
        }
        // The tab items are the last child of the pager's parent, and each one is found by its
        // label.
        ViewPager tabs = main.findViewById(R.id.tabbarViewPager);
        ViewGroup bar = (ViewGroup) tabs.getParent();
        View items = bar.getChildAt(bar.getChildCount() - 1);
        String[] names = {"首页", "全部产品", "品牌馆", "购物车", "会员中心"};
        // A label's index in names is the pager item its touch must select, with the label as the
        // message when it does not.
        for (int i = names.length - 1; i >= 0; i--) {
            touch(Shopper.find(items, names[i]));
            assertEquals(names[i], i, tabs.getCurrentItem());
        }
        // Search opens from the toolbar and its cancel must be reachable by touch in turn.
        touch(main.findViewById(R.id.toolbar_search));
        touch(Host.next(SearchActivity.class).findViewById(R.id.toolbar_cancel));

        // With no one logged in, the cart tab's login row leads to the login choice, whose mobile
        // entry must start LoginActivity.
        touch(Shopper.find(items, "购物车"));
        touch(main.findViewById(R.id.rl_no_login));
        Activity login = Host.next(NewLoginActivity.class);
        touch(login.findViewById(R.id.mobileLogin));
        assertEquals(LoginActivity.class.getName(), Host.started().getComponent().getClassName());
    }

    /** Touches the middle of the view as a finger would, and checks that the touch went to it. */
    static void touch(View view) throws ReflectiveOperationException {
        // View.NO_ID is -1, so only a view with a resource id is named by its entry; any other is
        // named by toString.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        // The whole view must lie inside the root, not just its middle: at xhdpi the root is 720
        // px wide, so a 100 px view at x 600 fits and one at x 650 ends at 750 and fails.
        assertTrue(name + " is off the screen", new Rect(0, 0, root.getWidth(), root.getHeight())
                .contains(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight())));
        // For a view at (40, 100) of 200 by 80 px the touch lands at (140, 140).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Read between down and up, because a ViewGroup keeps its touch targets only while the
        // touch is down.
        View reached = reached(root);
        // The root itself as the result means no child took the down event.
        assertNotSame(name + " took no touch", root, reached);
        // A child of the control, such as its label, or a parent that handles the click, counts as
        // reaching it; any unrelated view on top fails here.
        assertTrue(name + " is under " + reached, within(reached, view) || within(view, reached));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click and whatever it posts or starts run before the caller looks at the
        // result.
        Host.idleFor(300);
    }

    /** The view that took the touch going down: the end of the chain of touch targets from the window's root. */
    private static View reached(View root) throws ReflectiveOperationException {
        // ViewGroup keeps the children that took the current touch in a linked list of targets
        // headed by this private field.
        Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
        first.setAccessible(true);
        View view = root;
        // Follows the first target's child down one level at a time, and stops at a view that is
        // no ViewGroup or at a ViewGroup with no target; for one finger the first target is the
        // one touched.
        for (Object target = first.get(view); target != null; target = view instanceof ViewGroup ? first.get(view) : null) {
            Field child = target.getClass().getDeclaredField("child");
            child.setAccessible(true);
            view = (View) child.get(target);
        }
        return view;
    }

    private static boolean within(View inner, View outer) {
        // Climbs through parents until one is no View, as the window's root's parent is not.
        for (View view = inner; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view == outer) {
                return true;
            }
        }
        return false;
    }
}
