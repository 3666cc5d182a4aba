package com.weltedex.shop;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.config.TestConfigManager;
import com.weltedex.shop.manager.AdvertManager;

/**
 * The application: sets up the settings store, the server environment, routes and images, and on later runs
 * fetches the launch advert.
 */
public class App extends BaseApp {

    /**
     * Location of the device; 0 means no fix.
     */
    public static double latitude;
    public static double longitude;
    public static String city;
    /**
     * Source of the next item detail request, sent once as a header by RetrofitFacory.
     */
    public static String from;

    @Override
    public void onCreate() {
        // BaseApp keeps the context that SharedPreUtils reads the settings through.
        super.onCreate();
        // The environment is read once per start; SettingActivity's switch applies after a restart.
        Conifg.VARIABLE = TestConfigManager.getVariable();
        ARouter.init(this);
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build());
        // The first run fetches the launch advert on 同意 in WelcomeActivity.
        if (!ConfigManager.firstRun()) {
            AdvertManager.getAppStartScreen();
        }
    }

    /**
     * From Android 9 on, WebViews in a second process of the app need their own data directory.
     */
    public static void initWebViewDataDirectory(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (processName != null && !context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
