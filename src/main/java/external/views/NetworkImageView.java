/*
 * Image view that fetches its picture from a URL through its own AsyncImageLoader, showing a local
 * resource as placeholder or fallback. The loadImage overloads all lead to the four-argument form,
 * which shows the placeholder, starts the async load, and on completion hands the drawable to the
 * protected setImage unless the view's String tag now names a different URL or the host activity
 * is finishing. Subclasses change how the result is drawn by overriding that setImage. It also
 * maps taps onto percentage regions given by setTouchItems and opens the matching region's link.
 */
package external.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.weltedex.shop.bean.data.TouchItem;
import com.weltedex.shop.utils.LifeUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import external.utils.AsyncImageLoader;
import external.utils.MyUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NetworkImageView extends ImageView {
    private static final String TAG = "NetworkImageView";

    private Context context;
    private AsyncImageLoader imageLoader;

    public NetworkImageView(Context context) {
        super(context);
        init(context);

    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(final Context context) {
        this.context = context;
        // Each view gets its own loader instance.
        if (imageLoader == null) {
            imageLoader = new AsyncImageLoader(context);
        }
    }

    public List<String> loadImage(String imageUrl) {
        loadImage(imageUrl, -1);
        return null;
    }

    public void loadImage(String ImageURL, int defalutImageRes) {
        loadImage(ImageURL, defalutImageRes, -1);
    }

    /**
     * A null callback means the intrinsic size is never reported.
     */
    public void loadImage(String ImageURL, int defalutImageRes, final int flag) {
        loadImage(ImageURL, defalutImageRes, flag, null);
    }

    public void loadImage(final String imageURL, final int defalutImageRes, final int flag, final GallaryView.callBackModifyGallaryViewWidthHeight callBackModifyGallaryViewWidthHeight) {
        // An empty or null URL shows the default resource straight away and starts no load.
        if (TextUtils.isEmpty(imageURL)) {
            setImageBitmap(MyUtils.readBitMap(context, defalutImageRes));
            return;
        } else {
            // With a null drawable, setImage only shows the default resource as a placeholder, and
            // only if it is not -1.
            setImage(null, defalutImageRes, flag, callBackModifyGallaryViewWidthHeight);
        }
        imageLoader.loadDrawable(imageURL, new AsyncImageLoader.ImageCallback() {

            @Override
            public void imageLoaded(Drawable imageDrawable, String imageURL) {
                // A view can be given a new URL before an old load finishes; a String tag that
                // differs from the loaded URL marks the result as stale. A view with no tag, or a
                // non-String tag, accepts any result.
                Object tag = getTag();
                if (tag != null && (tag instanceof String) && !tag.toString().equals(imageURL)) {
                    return;
                }
                // A finishing activity gets no image set.
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        setImage(imageDrawable, defalutImageRes, flag, callBackModifyGallaryViewWidthHeight);
                    }
                } else {
                    setImage(imageDrawable, defalutImageRes, flag, callBackModifyGallaryViewWidthHeight);
                }
            }
        });
    }

    private void setImage(Drawable imageDrawable, int defalutImageRes) {
        setImage(imageDrawable, defalutImageRes, -1);
    }

    private void setImage(Drawable imageDrawable, int defalutImageRes, final int flag) {
        setImage(imageDrawable, defalutImageRes, flag, null);
    }

    /**
     * 设置图片
     *
     * @param imageDrawable
     * @param defalutImageRes 默认图片
     * @param callBackModifyGallaryViewWidthHeight
     */
    protected void setImage(Drawable imageDrawable, int defalutImageRes, int flag, GallaryView.callBackModifyGallaryViewWidthHeight callBackModifyGallaryViewWidthHeight) {
        if (imageDrawable != null) {
            setImageDrawable(imageDrawable);
            // Flag 1 asks for the drawable's intrinsic size to be passed to the callback; sizes of
            // 0 or less, as for drawables with no intrinsic size, are not reported.
            if (flag == 1) {
                int width = imageDrawable.getIntrinsicWidth();
                int height = imageDrawable.getIntrinsicHeight();
                if (callBackModifyGallaryViewWidthHeight != null && width > 0 && height > 0) {
                    callBackModifyGallaryViewWidthHeight.callBackWIdHei(width, height);
                }
            }
        } else {
            // A null drawable with resource -1 leaves the current image in place.
            if (defalutImageRes != -1) {
                setImageBitmap(readBitMap(context, defalutImageRes));
            }
        }
    }

    /**
     * Decodes a raw resource as RGB_565, which uses two bytes per pixel instead of four and has no
     * alpha, so transparent areas are lost. Returns null if opening or decoding throws; the stream
     * is closed whenever it was opened.
     */
    @SuppressWarnings("deprecation")
    private Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取图片资源
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(resId);
            return NBSBitmapFactoryInstrumentation.decodeStream(is, null, opt);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Tap regions in percent of the view's size; null turns region handling off.
     */
    private ArrayList<TouchItem> touchItems;

    public void setTouchItems(ArrayList<TouchItem> touchItems) {
        this.touchItems = touchItems;
    }

    /**
     * On ACTION_UP, converts the tap into percentages of the measured size and opens the link of
     * the first region that strictly contains it; later matches are ignored. Example: in a 400 by
     * 200 view a tap at (100, 50) becomes (25, 25), which hits a region from 20 to 30 on both
     * axes. The event then goes on to ImageView in every case, so normal click handling still
     * runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchItems != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int widthT = getMeasuredWidth();
                int heightT = getMeasuredHeight();
                //触摸点
                float eventX = event.getX();
                float eventY = event.getY();
                // 触摸点百分比
                float touchX = (eventX / widthT) * 100;
                float touchY = (eventY / heightT) * 100;
                boolean isHasTouch = false;
                int size = touchItems.size();
                for (int i = 0; i < size; i++) {
                    TouchItem item = touchItems.get(i);
                    if (item.BeginXP < touchX && item.EndXP > touchX
                            && item.BeginYP < touchY && item.EndYP > touchY) {
                        if (!isHasTouch) {
                            isHasTouch = true;
                            LifeUtils.jumpwhere(context, item.Uri, false);
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

}
