package com.weltedex.shop;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltedex.shop.func.start.advert.view.WelcomeActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void firstRunAgreeOpensMain() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Host.idleFor(500);
        System.out.println("dialog: " + ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        Host.idleFor(500);
        Intent next = Shadows.shadowOf(welcome.get()).getNextStartedActivity();
        System.out.println("next: " + next);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        Host.idleFor(5000);
        System.out.println("texts: " + Host.texts(main.get()));
    }
}
