/*
 * Displays the cached splash ad images in a swipeable flipper and then hands over to the main
 * screen. afterViews starts loadImage on a background thread, which decodes each image from
 * ADS_DIR under the same hashed file name SplashActivity checked. loadImageCompleted then builds
 * the image and dot views on the UI thread and adds one to the ad's stored show count. With one
 * image the screen closes by itself after TimeTracks seconds; with several, the user swipes
 * through them and leaves with the quit or skip button. A load failure goes straight to the main
 * screen, and the decoded bitmaps are recycled in onDestroy.
 */
package com.weltedex.shop.ui;

import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.weltedex.shop.Constants;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.SplashAd;
import com.weltedex.shop.bean.data.SplashAdImage;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.utils.MyUtils;
import external.utils.StringUtils;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_splash_ad)
public class SplashAdActivity extends BaseActivity implements View.OnClickListener, GestureDetector.OnGestureListener {

    public static final String TAG = SplashAdActivity.class.getSimpleName();
    /**
     * Injected from the extra set by SplashActivity; loadImage indexes its Imgs array directly.
     */
    @Extra
    SplashAd splashAd;

    @ViewById
    ViewFlipper viewFlipper;

    @ViewById
    Button btnQuit, btnSkip;

    @ViewById
    LinearLayout dots;

    /**
     * Index i matches both splashAd.Imgs[i] and flipper child i.
     */
    Bitmap bitmaps[];

    private GestureDetector detector;

    /**
     * True when there are several images; then dots are drawn, onFling updates them, and no
     * automatic close is scheduled.
     */
    private boolean addDot;

    @AfterViews
    void afterViews() {
        loadImage();
        initPage();
    }

    @UiThread
    void toMainScreen() {
        // A skip, the end of the delay and a failed load each lead here; only the first one opens
        // the main screen.
        if (isFinishing()) {
            return;
        }
        MainActivity_.intent(this).start();
        finish();
        // Fade transition for the switch to the main screen.
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    @Background
    void delayToMainScreen(int delay) {
        try {
            // TimeTracks is in seconds, e.g. 3 sleeps 3000 ms; the finally block opens the main
            // screen even if the sleep is interrupted.
            Thread.sleep(delay * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            toMainScreen();
        }
    }

    @UiThread
    void initPage() {
        btnQuit.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        // onTouchEvent forwards every touch to this detector, which calls back onFling.
        detector = new GestureDetector(this, this);
    }

    @UiThread
    void loadImageCompleted() {
        addDot = bitmaps.length > 1;
        for (int i = 0; i < bitmaps.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bitmaps[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            viewFlipper.addView(imageView);
            if (addDot) {
                ImageView dot = new ImageView(this);
                // The first dot starts focused because the flipper starts on child 0.
                if (i == 0) {
                    dot.setImageResource(R.drawable.banner_dian_focus);
                } else {
                    dot.setImageResource(R.drawable.banner_dian_blur);
                }
                dot.setScaleType(ImageView.ScaleType.CENTER_CROP);
                dots.addView(dot);
                // Each dot is 10x10 pixels with a 5-pixel margin on every side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                params.setMargins(5, 5, 5, 5);
                dot.setLayoutParams(params);
            }
            // The buttons for the first image are only turned on here, never hidden; onFling sets
            // both ways for later pages.
            if (i == 0) {
                SplashAdImage adImage = splashAd.Imgs[0];
                if (adImage.IsExperience == 1) {
                    btnQuit.setVisibility(View.VISIBLE);
                }
                if (adImage.IsSkip == 1) {
                    btnSkip.setVisibility(View.VISIBLE);
                }
            }
        }
        if (!addDot) {
            delayToMainScreen(splashAd.TimeTracks);
        }
        // Same key as SplashActivity, the hash of ActivityName plus VesionId. Example: a stored
        // "2" becomes "3", so with ShowTimes 3 the next launch skips the ad.
        String localCode = splashAd.ActivityName + splashAd.VesionId;
        String localValue = MyUtils.getPara("" + localCode.hashCode(), baseActivity);
        int showTime = 0;
        if (!StringUtils.isEmpty(localValue)) {
            try {
                showTime = Integer.parseInt(localValue);
            } catch (Exception ex) {

            }
        }
        showTime += 1;
        MyUtils.savePara(this, "" + localCode.hashCode(), "" + showTime);
    }

    @Background
    void loadImage() {
        try {
            // Any exception during decoding sends the user straight to the main screen.
            bitmaps = new Bitmap[splashAd.Imgs.length];
            for (int i = 0; i < bitmaps.length; i++) {
                String[] extArray = splashAd.Imgs[i].ImgUrl.split("[.]");
                String extName = extArray[extArray.length - 1];
                bitmaps[i] = NBSBitmapFactoryInstrumentation.decodeFile(Constants.path.ADS_DIR + File.separator
                        + splashAd.Imgs[i].ImgUrl.hashCode() + "." + extName);
            }
            loadImageCompleted();
        } catch (Exception ex) {
            ex.printStackTrace();
            toMainScreen();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Both the quit and the skip button lead to the main screen.
        toMainScreen();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A right-to-left swipe (start x greater than end x) moves to the next image unless
        // already at the last, a left-to-right one moves back unless at the first, and type 0
        // means no move. The bound uses the dot count, which is 0 with a single image, so one
        // image never moves.
        ImageView view = (ImageView) viewFlipper.getCurrentView();
        int i = viewFlipper.indexOfChild(view);
        final int count = dots.getChildCount();
        int type = 0;
        if (e1.getX() > e2.getX()) {
            if (i < count - 1) {
                type = 1;
            }
        } else {
            if (i > 0) {
                type = 2;
            }
        }
        if (type == 1) {
            viewFlipper.setInAnimation(this, R.anim.anim_slide_right_to_left_in);
            viewFlipper.setOutAnimation(this, R.anim.anim_slide_right_to_left_out);
            viewFlipper.showNext();
        } else if (type == 2) {
            viewFlipper.setInAnimation(this, R.anim.anim_slide_left_to_right_in);
            viewFlipper.setOutAnimation(this, R.anim.anim_slide_left_to_right_out);
            viewFlipper.showPrevious();
        }
        // The index is read again after the move so the dots and buttons follow the new page; e.g.
        // from page 2 of 3, a left swipe makes i 2 and focuses the third dot.
        view = (ImageView) viewFlipper.getCurrentView();
        i = viewFlipper.indexOfChild(view);
        if (addDot && type != 0) {
            for (int j = 0; j < count; j++) {
                view = (ImageView) dots.getChildAt(j);
                if (j == i) {
                    view.setImageResource(R.drawable.banner_dian_focus);
                } else {
                    view.setImageResource(R.drawable.banner_dian_blur);
                }
            }
        }
        if (type != 0) {
            // Each image sets its own skip and quit visibility as it comes into view.
            SplashAdImage adImage = splashAd.Imgs[i];
            if (adImage.IsSkip == 1) {
                btnSkip.setVisibility(View.VISIBLE);
            } else {
                btnSkip.setVisibility(View.GONE);
            }
            if (adImage.IsExperience == 1) {
                btnQuit.setVisibility(View.VISIBLE);
            } else {
                btnQuit.setVisibility(View.GONE);
            }

        }
        // Returns true to mark the fling consumed even when no page changes.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the decoded bitmap memory; the null check covers a destroy before
        // loadImage allocated the array.
        if (bitmaps != null) {
            for (Bitmap m : bitmaps) {
                if (m != null && !m.isRecycled()) {
                    m.recycle();
                }
            }
            bitmaps = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start to the analytics agent; onPause reports the matching end.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }


}
