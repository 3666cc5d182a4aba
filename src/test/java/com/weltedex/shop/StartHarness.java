package com.weltedex.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.weltedex.shop.func.start.advert.view.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: the host's part only. Starts the stand-in shop server, launches the launcher activity, taps
 * agree on the first run's agreement as a user would, starts what the program asks for (the main screen, then the
 * launch advert if the program opens it, left to run out), and writes the texts and a PNG of the screen it reached
 * to target/screens/start.txt and start.png. Its name keeps it out of `mvn test`; run it with -Dtest=StartHarness.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartHarness {

    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void start() throws Exception {
        Host.startServer();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Host.idleFor(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        Intent next = shadowOf(welcome.get()).getNextStartedActivity();
        welcome.destroy();
        // The host takes its time to bring up the next screen.
        Host.idleFor(1000);
        ActivityController<? extends Activity> main = launch(next);
        Host.idleFor(2000);

        Intent over = shadowOf(main.get()).getNextStartedActivity();
        if (over != null) {
            main.pause().stop();
            ActivityController<? extends Activity> advert = launch(over);
            Host.idleUntil(over.getComponent().getShortClassName() + " to finish", () -> advert.get().isFinishing());
            shadowOf(main.get()).receiveResult(over, shadowOf(advert.get()).getResultCode(), shadowOf(advert.get()).getResultIntent());
            advert.pause().stop().destroy();
            main.restart().start().resume();
        }
        Host.idleFor(2000);

        Activity shown = main.get();
        View decor = shown.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // Fresco fades images in over 300 ms of the looper's clock: let a second pass and draw again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        decor.draw(new Canvas(bmp));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, "start.png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String texts = shown.getClass().getName() + "\n" + String.join("\n", Host.texts(shown)) + "\n";
        Files.write(new File(dir, "start.txt").toPath(), texts.getBytes(StandardCharsets.UTF_8));
        System.out.print(texts);
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }
}
