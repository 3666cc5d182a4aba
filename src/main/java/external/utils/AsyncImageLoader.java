/*
 * Delivers a Drawable for an image URL through three lookups: an in-memory LruCache keyed by the
 * URL, then a file in Constants.path.IMAGE_DIR named after the URL's hash code, then an HTTP
 * download written to that file and decoded from it. Cache hits answer the callback at once on the
 * caller's thread. Misses run on a lazily created single-thread executor and post their result
 * back through a Handler made on the calling thread. The memory cache is static and shared by
 * every loader instance, while each instance owns its own executor. Downloads also pick out a
 * ctidck cookie from the response and store its value.
 */
package external.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.Log;

import com.weltedex.shop.Constants;
import com.weltedex.shop.LVCApplication;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载图片
 */
public class AsyncImageLoader {
    private static final File PIC_PATH = new File(Constants.path.IMAGE_DIR);

    /**
     * Decode options used by zoomDrawable, which toggles inJustDecodeBounds on this one shared
     * instance.
     */
    BitmapFactory.Options opts = new BitmapFactory.Options();
    private static LruCache<String, Drawable> picCache;

    private static final String TAG = "AsyncImageLoader";
    private MyLogger log = MyLogger.getLogger(TAG);
    static {
        // Capacity is counted in kilobytes to match sizeOf. With a 256 MB heap limit, 268435456 /
        // 1024 = 262144 KB, and one eighth of that gives a 32768 KB cache.
        long max = Runtime.getRuntime().maxMemory();
        int maxmem = (int) max/1024;
        int cachemem = maxmem/8;
        picCache = new LruCache<String, Drawable>(cachemem){
            @Override
            protected int sizeOf(String key, Drawable value) {

                // Entries put by this class come from getDrawableFromSdcard, which builds
                // BitmapDrawable objects; a drawable with no bitmap counts as zero KB.
                BitmapDrawable bd = (BitmapDrawable) value;
                return (bd==null||bd.getBitmap()==null)?0:(bd.getBitmap().getByteCount())/1024;
            }
        };
    }
    private ExecutorService executorService;
    private Context mContext;

    public AsyncImageLoader(Context context){
        mContext = context;
        opts.inJustDecodeBounds = false;
        opts.inDither = true;
        opts.inSampleSize = 1;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
    }

    public ExecutorService getThreadPool(){
        if(null == executorService){
            // A single worker means downloads and decodes run one at a time, in the order they
            // were submitted.
            executorService = Executors.newSingleThreadExecutor();
        }
        return executorService;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Log.d(TAG, "Finalize");
        if(executorService != null){
            // shutdown lets tasks already queued finish but rejects any new ones.
            executorService.shutdown();
        }
    }

    @SuppressLint("HandlerLeak")
    public void loadDrawable(final String picUrl, ImageCallback imageCallback){
        // An empty or null URL returns without ever calling the callback.
        if (!TextUtils.isEmpty(picUrl)) {
            boolean fecthSuccess = false;
            // The lookup and the callback both run while holding the shared cache lock, so a hit
            // is delivered synchronously on the caller's thread.
            synchronized (picCache) {
                Drawable myDrawable = picCache.get(picUrl);
                if (myDrawable != null) {
                    if (imageCallback != null) {
                        imageCallback.imageLoaded(myDrawable, picUrl);
                    }
                    fecthSuccess = true;
                }
            }

            if(!fecthSuccess){
                submit(picUrl, imageCallback);
            }

        }
	}

    private void submit(final String picUrl, final ImageCallback i){
        // Created here, this Handler binds to the calling thread's Looper, so loadDrawable must be
        // called from a thread that has one, and imageLoaded then runs on that thread.
        final Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (i != null) {
                    i.imageLoaded((Drawable)msg.obj, picUrl);
                }
            }
        };
        try {
            getThreadPool().execute(new Runnable(){
                @Override
                public void run() {
                    // A null drawable is still posted, so the callback learns of a failure by
                    // receiving null; only successful loads enter the memory cache.
                    Drawable drawable = loadpicFromUrl(picUrl);
                    if (drawable != null) {
                        picCache.put(picUrl, drawable);
                    }
                    handler.sendMessage(handler.obtainMessage(0, drawable));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If the executor refuses the task, for example after finalize has shut it down, the
            // callback still receives null.
            handler.sendMessage(handler.obtainMessage(0, null));
        }
    }

    /**
     * 接口（封装图片）
     */
    public interface ImageCallback {
        /**
         * picName receives the requested URL, not the file name on disk.
         */
        void imageLoaded(Drawable drawable, String picName);
    }

    private synchronized Drawable getDrawableFromSdcard(String pic) {
        Drawable drawable = null;
        int retryCount = 0;
        // Each OutOfMemoryError empties the memory cache and tries again; after two failures null
        // is returned.
        int maxRetryCount = 2;
        int screenWidth = MyUtils.getScreenWidth(mContext);
        while(retryCount < maxRetryCount){
            try{
                String fileDir = PIC_PATH.getAbsolutePath() + File.separator + pic;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                options.inPreferredConfig=Bitmap.Config.RGB_565;
                NBSBitmapFactoryInstrumentation.decodeFile(fileDir, options);
                double scaledRate = 1d * options.outWidth / screenWidth;
                if (scaledRate > 2) {
                    options.inSampleSize = (int) Math.ceil(scaledRate);
                }
                options.inJustDecodeBounds = false;
                drawable = new BitmapDrawable(mContext.getResources(), fileDir);
                break;
            }catch (OutOfMemoryError e){
                e.printStackTrace();
                retryCount++;
                drawable = null;
                if (picCache != null && picCache.size() > 0) {
                    picCache.evictAll();
                }
            }

        }

        return drawable;
    }

    /***
     * 从网络中创建Drawable
     */
    private Drawable loadpicFromUrl(String picurl){
        Drawable drawable = null;
        // The file name is the URL's String.hashCode written in decimal, which may be negative.
        // The same URL therefore maps to the same file on every run, and URLs with equal hash
        // codes share one file.
        String picName = String.valueOf(picurl.hashCode());

        if (!PIC_PATH.exists()) {
            PIC_PATH.mkdirs();
        }
        if(StringUtils.isEmpty(picurl)){
            //地址为空时不加载
        }else{
            File f = new File(PIC_PATH, picName);

            //从SD卡中加载
            if(f.exists()){
                // An existing file is reused without any network check, so a downloaded image is
                // not fetched again while its file remains.
                drawable = getDrawableFromSdcard(picName);
            }else{//从网络中加载
                BufferedInputStream in = null;
                try {
                    URL url = new URL(picurl);
                    URLConnection urlConnection = NBSInstrumentation.openConnection(url.openConnection());
                    // Both connect and read time out after 1000 * 15 = 15000 ms; a timeout throws,
                    // ends in the catch below and returns null.
                    int expiredTimeInMills = 1000*15;
                    urlConnection.setConnectTimeout(expiredTimeInMills);
                    urlConnection.setReadTimeout(expiredTimeInMills);
                    // The cast throws ClassCastException for a non-HTTP URL, which the catch below
                    // turns into a null result.
                    HttpURLConnection httpConn = (HttpURLConnection)urlConnection;
                    urlConnection.connect();
                    InputStream is = urlConnection.getInputStream();
                    in = new BufferedInputStream(is);
                    saveImageToSd(f, in);
                    // saveImageToSd deletes the file when copying fails, so a missing file here
                    // means the download did not complete.
                    if(!f.exists()){
                        return null;
                    }
                    is.close();
                    String ctidck = "";

                    // Headers are read only after the body has been saved, and only the first
                    // Set-Cookie entry containing ctidck is kept.
                    Map<String, List<String>> headKeyValue = httpConn.getHeaderFields();
                    List<String> cookies = headKeyValue.get("Set-Cookie");
                    if(cookies != null){
                        Iterator<String> it1 = cookies.iterator();
                        while(it1.hasNext()){

                            String item = it1.next();
                            if(item.contains("ctidck")){
                                ctidck = item;
                                break;
                            }
                        }
                    }

                    /***
                     * 获取cookie中ctidck的值，保存
                     * ***/
                    if(!TextUtils.isEmpty(ctidck) && ctidck.contains("ctidck")){
                        // Keeps the text between the first '=' and the first ';', so an entry like
                        // ctidck=abc; Path=/ yields abc, which is stored under COOKIE_CHECK_CODE.
                        String[] ctidcks = ctidck.split(";");
                        ctidck = ctidcks[0];
                        int i = ctidck.indexOf("=");
                        ctidck = ctidck.substring(i + 1);
                        log.d("checkCode is saved");
                        MyUtils.savePara(LVCApplication.getInstance(), "COOKIE_CHECK_CODE", ctidck);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }finally {
                    if(in != null){
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Decoding always goes through the saved file, so images from the network and from
                // disk share the same OutOfMemoryError retry.
                drawable = getDrawableFromSdcard(picName);
            }
        }

        return drawable;
    }

    /**
     * 将图片保存到SD卡
     * @param picFile
     * @param bis
     */
    private synchronized void saveImageToSd(File picFile, BufferedInputStream bis) {
        if (picFile != null && picFile.getParentFile() != null) {
            picFile.getParentFile().mkdirs();
        }
        /** 缓冲区大小 */
        final int BUFFER_SIZE = 1024;
        /** 用于临时存放数据的数组*/
        byte[] buf = new byte[BUFFER_SIZE];
        /** 每次读入缓冲区的字节数*/
        int size = 0;

        FileOutputStream stream = null;
        try {
            //创建本地文件的写入流OutputStream是java中的一个抽象类，FileOutputStream是它的子类，
            //，传递的参数可以是一个本地文件，或一个文件描述器，或着包含文件路径的字符串
            stream= new FileOutputStream(picFile);

            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((size = bis.read(buf)) != -1) {
                //写入本次读取的数据
                stream.write(buf, 0, size);
            }
            stream.close();
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
            if(stream != null){
                try {
                    stream.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
            // A partly written file is removed, so loadpicFromUrl neither serves a truncated image
            // from disk later nor treats this download as successful.
            if(picFile.exists()){
                picFile.delete();
            }
        }
    }

    /**
     * 放大缩小图片
     * @param drawable
     * @param w
     * @param h
     * @param filePath
     * @return
     */
    private Drawable zoomDrawable(Drawable drawable,int w,int h,String filePath){
        //原先的宽和高
        int intrinsicw = drawable.getIntrinsicWidth();
        int intrinsich = drawable.getIntrinsicHeight();
        opts.inJustDecodeBounds = true;

        // Only the file's pixel size is read here, into opts.outWidth and outHeight; the path is
        // IMAGE_DIR followed directly by filePath, with no separator added.
        NBSBitmapFactoryInstrumentation.decodeFile(Constants.path.IMAGE_DIR + filePath, opts);
        opts.inJustDecodeBounds = false;
        int width = opts.outWidth;
        int height = opts.outHeight;
        drawable.setBounds(0, 0, width, height);
        //要改变的宽高
        int minw = Math.min(width, w);
        int minh = Math.min(height, h);
        float scaleWidht = ((float)w / intrinsicw);
        float scaleHeight = ((float)h / intrinsich);

        Matrix matrix = new Matrix();
        // Picks one scale for both axes. When the file fits inside w by h, the image is enlarged
        // by twice the screen density, so density 3 gives 6. When only one side exceeds its limit,
        // that side's factor is used. When both exceed, the smaller factor wins: with w 400 and h
        // 300 on an 800 by 500 image of matching intrinsic size, min(0.5, 0.6) = 0.5.
        if(minw == width && minh == height){
            scaleWidht = scaleHeight = LVCApplication.getInstance().getResources().getDisplayMetrics().density * 2;
        }else if(minw == width && minh == h){
            scaleWidht = scaleHeight;
        }else if(minw == w && minh == height){
            scaleHeight = scaleWidht;
        }else{
            scaleWidht = scaleHeight = Math.min(scaleWidht, scaleHeight);
        }

        Bitmap oldbmp = drawableToBitmap(drawable,width,height);
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
        return new BitmapDrawable(null,newbmp);
    }

    /**
     * Drawables with transparency keep an alpha channel in ARGB_8888, while opaque ones use
     * RGB_565, which needs two bytes per pixel instead of four.
     */
    private Bitmap drawableToBitmap(Drawable drawable,int width,int height){
        /**支持没有图片处理*/
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
