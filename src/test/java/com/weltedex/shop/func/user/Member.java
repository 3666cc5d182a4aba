package com.weltedex.shop.func.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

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

    /** The text of the toast shown last (ToastUtils' toast view is a TextView), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /** Waits for the toast with this text. */
    public static void awaitToast(String text) {
        Host.idleUntil("toast " + text, () -> text.equals(toast()));
    }

    /** The shown TextView under root with exactly this text (a button of a dialog built in code), or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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
