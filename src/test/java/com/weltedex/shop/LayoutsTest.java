package com.weltedex.shop;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @After
    public void tearDown() {
        Host.reset();
    }

    /**
     * Every layout of the app's own (src/main/res/layout, both families) inflates in an activity with the app's theme
     * (AppTheme, from the manifest). The libraries' layouts in R.layout are left out: Material's need its own theme.
     */
    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        File own = new File("src/main/res/layout");
        List<String> failed = new ArrayList<>();
        int tried = 0;
        for (Field f : R.layout.class.getFields()) {
            if (!new File(own, f.getName() + ".xml").exists()) {
                continue;
            }
            tried++;
            try {
                inflater.inflate(f.getInt(null), parent, true); // attached, so a <merge> root inflates too
            } catch (Exception | Error e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(f.getName() + ": " + cause);
            }
            parent.removeAllViews();
        }
        assertEquals("", String.join("\n", failed));
        assertEquals(own.list().length, tried);
    }
}
