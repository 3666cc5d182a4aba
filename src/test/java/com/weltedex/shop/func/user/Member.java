package com.weltedex.shop.func.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.func.user.me.view.UserFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import java.util.function.Predicate;

/**
 * Test helpers of the member-centre tests (test scope only): fresh mobiles of this test family, the user's taps
 * (only on enabled views), the text ToastUtils last showed, and a screen's result handed back to the screen that
 * started it, as the system does when the started screen finishes.
 */
public final class Member {
    private static final Random RANDOM = new Random();

    private Member() {
    }

    public static String mobile() {
        return "1362" + String.format("%07d", RANDOM.nextInt(10_000_000));
    }

    /** Taps a view the user can tap, then lets the main looper run. */
    public static void tap(View view) {
        assertTrue("tapped view is disabled", view.isEnabled());
        view.performClick();
        Host.idleFor(100);
    }

    /** The text of the toast shown last (ToastUtils' toast view is a TextView; other toasts have their own text), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? ShadowToast.getTextOfLatestToast() : ((TextView) toast.getView()).getText().toString();
    }

    /** The text of a TextView (or EditText) of the screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the toast with this text. */
    public static void awaitToast(String text) {
        Host.idleUntil("toast " + text, () -> text.equals(toast()));
    }

    /** The first shown view of this type under root that passes the test, or null (views of dialogs built in code). */
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the button with this text of the picker dialog shown last (region, date), once it is up. */
    public static void tapPicker(String text) {
        Host.idleUntil("the picker", () -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), TextView.class, v -> text.equals(v.getText().toString())) != null);
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, v -> text.equals(v.getText().toString())));
    }

    /** The member centre tab of the main screen (its ids recur in the other tabs). */
    public static UserFragment memberCentre(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return (UserFragment) f;
            }
        }
        throw new AssertionError("no member centre tab");
    }

    /** Taps 确定 on the WeltedexDialog shown last; returns the dialog's message. */
    public static String confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString();
        tap(dialog.findViewById(R.id.tvConfirm));
        return message;
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Host.idleFor(100);
    }
}
