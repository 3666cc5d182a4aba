/*
 * Shows a bottom sheet of share targets for the ShareInfoBean passed in as an extra. It sends the
 * bean's title, text, link and thumbnail to WeChat chat, Moments or Favorites through the WeChat
 * SDK, or to QQ and QZone through the Tencent SDK. afterView slides the sheet in, and init builds
 * the channel grid from the shareType codes. Each channel's click starts a send and then asks
 * startFinish to slide the sheet out. When shareInfo.needCallback is set, mShareCallback keeps the
 * sheet open until a result arrives, either through the Tencent listener via onActivityResult or
 * through the static WeChat status read in onResume; that result then becomes this activity's
 * result and the sheet closes.
 */
package com.weltedex.shop.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedex.shop.Constants;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.entity.WeChatShareStatus;
import com.weltedex.shop.bean.response.ShareInfoBean;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.utils.MyUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 微信/QQ分享入口
 */
@EActivity(R.layout.activity_share)
public class ShareActivity extends BaseActivity {

    /**
     * Page name reported to Umeng analytics in onResume and onPause.
     */
    public static final String TAG = ShareActivity.class.getSimpleName();

    /**
     * Full-screen backdrop; init makes a tap on it close the sheet through startFinish.
     */
    @ViewById
    RelativeLayout rootview;

    /**
     * Container that init fills with one horizontal row per channelPerRow channels.
     */
    @ViewById
    LinearLayout sharechannel;

    /**
     * The sliding panel: both the enter and the exit animation run on it, and the end of the exit
     * animation is what finishes the activity.
     */
    @ViewById
    LinearLayout buttons;

    /**
     * Channels per row; it also decides how many blank filler cells pad the last row.
     */
    private int channelPerRow = 3;

    @Extra
    ShareInfoBean shareInfo;

    /**
     * Channel codes to show: "0" WeChat chat, "1" Moments, "2" Favorites, "3" QQ, "4" QZone. A
     * null or empty list means all five.
     */
    @Extra
    ArrayList<String> shareType;

    private Tencent mTencent;
    private IUiListener mListener;
    /**
     * While true, startFinish does nothing, so the sheet stays open after a send until a share
     * result clears it; init copies it from shareInfo.needCallback.
     */
    private boolean mShareCallback;

    private IWXAPI mWXApi;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and routed through startFinish so it plays the slide-out; while
        // mShareCallback is true, this swallows the key and the sheet stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            startFinish();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @AfterViews
    void afterView() {

        startAnim();

        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // QQ / QZone share request codes
        if (requestCode == 10103 || requestCode == 10104) {

            // Hands the QQ/QZone reply to the SDK, which reports it to mListener; mListener is
            // only created in init when shareInfo is non-null.
            Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // WeChatShareResult is a shared static status that sendToWX resets to No before each send;
        // any other value on resume means a WeChat result has been stored, and it is turned into
        // this activity's result.
        if (Constants.RuntimeParameter.WeChatShareResult != WeChatShareStatus.No) {

            // Cleared first so that the startFinish below is not blocked.
            mShareCallback = false;

            setResult(Constants.RuntimeParameter.WeChatShareResult == WeChatShareStatus.Success ? RESULT_OK : RESULT_CANCELED);

            // Reset so that a later resume does not report the same result again.
            Constants.RuntimeParameter.WeChatShareResult = WeChatShareStatus.No;

            startFinish();
        }

        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    private void startAnim() {

        Animation anim = AnimationUtils.loadAnimation(baseActivity, R.anim.anim_slide_bottom_to_top_in);

        buttons.startAnimation(anim);
    }

    private void init() {

        rootview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                NBSEventTrace.onClickEvent(v);
                startFinish();
            }
        });

        // Without shareInfo, no SDK, listener or channel is set up, and the sheet is only the
        // empty panel.
        if (shareInfo != null) {

            mShareCallback = shareInfo.needCallback;

            mWXApi = WXAPIFactory.createWXAPI(baseActivity, "YOUR_WECHAT_APP_ID", false);
            mWXApi.registerApp("YOUR_WECHAT_APP_ID");

            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

            // Each callback acts only while mShareCallback is set. It clears the flag before
            // startFinish so the exit can run, and it reports success or cancel as the result.
            // When needCallback is false, the sheet already closed after the click and these
            // callbacks do nothing.
            mListener = new IUiListener() {

                public void onComplete(Object response) {

                    if (mShareCallback) {

                        mShareCallback = false;

                        setResult(RESULT_OK);

                        startFinish();
                    }
                }

                public void onError(UiError uiError) {

                    if (mShareCallback) {

                        mShareCallback = false;

                        setResult(RESULT_CANCELED);

                        startFinish();
                    }
                }

                public void onCancel() {

                    if (mShareCallback) {

                        mShareCallback = false;

                        setResult(RESULT_CANCELED);

                        startFinish();
                    }
                }
            };

            if (shareType == null || shareType.size() == 0) {

                if (shareType == null) {

                    shareType = new ArrayList<>();
                }

                shareType.add("0");
                shareType.add("1");
                shareType.add("2");
                shareType.add("3");
                shareType.add("4");
            }

            int channelCount = 0;

            LinearLayout group = null;

            // Rows are built lazily: a new horizontal group is added whenever channelCount is a
            // multiple of channelPerRow. Five channels therefore give a row of three and a row of
            // two, each row with a 20-pixel bottom margin.
            for (String s : shareType) {

                if (hasChannel(s)) {

                    if (channelCount % channelPerRow == 0) {

                        group = new LinearLayout(baseActivity);
                        group.setOrientation(LinearLayout.HORIZONTAL);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, 20);

                        sharechannel.addView(group, params);
                    }

                    channelCount++;

                    if (s.equals("0")) {

                        addWechatFriend(group);
                    }

                    if (s.equals("1")) {

                        addWechatMoments(group);
                    }

                    if (s.equals("2")) {

                        addWechatFavorite(group);
                    }

                    if (s.equals("3")) {

                        addQQ(group);
                    }

                    if (s.equals("4")) {

                        addQzone(group);
                    }
                }
            }

            // Pads the last row. With five codes, 5 % 3 = 2 and 3 - 2 = 1, so one blank item is
            // appended to the last group. With six codes, 6 % 3 = 0 gives 3, which equals
            // channelPerRow, so nothing is added.
            int remainChatRooms = channelPerRow - shareType.size() % channelPerRow;

            if (remainChatRooms < channelPerRow) {

                LayoutInflater inflater = baseActivity.getLayoutInflater();

                for (int i = 0; i < remainChatRooms; i++) {

                    View r = inflater.inflate(R.layout.item_sharechannel, sharechannel, false);

                    group.addView(r);
                }
            }
        }
    }

    /**
     * The click starts the background send to WeChat chat (flag 0, the session scene) and then
     * calls startFinish at once, without waiting for the send to finish.
     */
    private void addWechatFriend(LinearLayout parent) {

        View r = buildChannel(R.drawable.i_sharetoweixin, getString(R.string.wechatfriend), new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                NBSEventTrace.onClickEvent(v);
                sendToWX(0, shareInfo.Title,
                        shareInfo.Content,
                        shareInfo.ImageUrl,
                        shareInfo.Url);

                startFinish();
            }
        });

        parent.addView(r);
    }

    /**
     * Same as addWechatFriend but with flag 1, the Moments scene.
     */
    private void addWechatMoments(LinearLayout parent) {

        View r = buildChannel(R.drawable.i_sharetofriend, getString(R.string.wechatmemonts), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                sendToWX(1, shareInfo.Title,
                        shareInfo.Content,
                        shareInfo.ImageUrl,
                        shareInfo.Url);

                startFinish();
            }
        });

        parent.addView(r);
    }

    /**
     * Same as addWechatFriend but with flag 2, the Favorites scene.
     */
    private void addWechatFavorite(LinearLayout parent) {

        View r = buildChannel(R.drawable.i_sharesouc, getString(R.string.wechatfavorite), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                sendToWX(2, shareInfo.Title,
                        shareInfo.Content,
                        shareInfo.ImageUrl,
                        shareInfo.Url);

                startFinish();
            }
        });

        parent.addView(r);
    }

    /**
     * sendToQQ hands off to the QQ SDK, which reports back through onActivityResult and mListener.
     */
    private void addQQ(LinearLayout parent) {

        View r = buildChannel(R.drawable.i_sharetoqq, getString(R.string.qq), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                sendToQQ();

                startFinish();
            }
        });

        parent.addView(r);
    }

    /**
     * Same pattern as addQQ, but the post goes to QZone through sendToQZone.
     */
    private void addQzone(LinearLayout parent) {

        View r = buildChannel(R.drawable.i_sharetoqzone, getString(R.string.qzone), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                sendToQZone();

                startFinish();
            }
        });

        parent.addView(r);
    }

    /**
     * Inflates one item_sharechannel cell without attaching it, so the caller adds it to a row;
     * sharechannel only supplies the layout parameters. A null listener leaves the cell without a
     * click handler.
     */
    private View buildChannel(int resId, String text, View.OnClickListener listener) {

        LayoutInflater inflater = baseActivity.getLayoutInflater();
        View r = inflater.inflate(R.layout.item_sharechannel, sharechannel, false);

        ImageView image = (ImageView) r.findViewById(R.id.image);
        image.setImageResource(resId);

        TextView txt = (TextView) r.findViewById(R.id.text);
        txt.setText(text);

        if (listener != null) {

            r.setOnClickListener(listener);
        }

        return r;
    }

    @Click
    void cancel_btn() {

        // Clearing the flag lets an explicit cancel close the sheet even while a share result is
        // awaited. No result is set, so the caller receives the default RESULT_CANCELED.
        mShareCallback = false;

        startFinish();
    }

    private void startFinish() {

        // While a share result is awaited, the call is ignored, which is why every result path
        // clears mShareCallback first.
        if (!mShareCallback) {

            Animation anim = AnimationUtils.loadAnimation(baseActivity, R.anim.anim_slide_top_to_bottom_out);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    finish();
                    // Disables the window transition so that only the panel slide is visible.
                    overridePendingTransition(0, 0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            buttons.startAnimation(anim);
        }
    }

    /**
     * Runs on a background thread because the thumbnail is downloaded over the network; the click
     * handler that calls it returns at once.
     */
    @Background
    protected void sendToWX(int flag, String title, String desc, String logo, String url) {

        // Reset so that onResume can tell a fresh WeChat result from an earlier one.
        Constants.RuntimeParameter.WeChatShareResult = WeChatShareStatus.No;

        try {

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;

            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = desc;

            if (!TextUtils.isEmpty(logo)) {

                // Image URLs that do not already contain the host checked here are passed through
                // Utils.getImageUrl before the download.
                if (!logo.toLowerCase().contains("shopcdn.example")) {

                    logo = Utils.getImageUrl(logo);
                }

                Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeStream(new URL(logo).openStream());
                // The thumbnail is scaled to 150 x 150. The original is recycled only when
                // createScaledBitmap returned a new bitmap, since it can return the same object
                // when the size already matches.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);

                if (bmp != thumbBmp) {
                    bmp.recycle();
                }

                msg.setThumbImage(thumbBmp);

            } else {

                // With no image URL, the app icon resource is used as the thumbnail.
                Bitmap thumb = NBSBitmapFactoryInstrumentation.decodeResource(baseActivity.getResources(), R.drawable.icon_weltedex);
                msg.setThumbImage(thumb);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;

            // The flag chooses the WeChat scene and is saved as wxshare_type; any flag other than
            // 0, 1 or 2 leaves the scene at the request's default.
            if (flag == 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
                MyUtils.savePara(baseActivity, "wxshare_type", "0");
            } else if (flag == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                MyUtils.savePara(baseActivity, "wxshare_type", "1");
            } else if (flag == 2) {
                req.scene = SendMessageToWX.Req.WXSceneFavorite;
                MyUtils.savePara(baseActivity, "wxshare_type", "2");
            }

            mWXApi.sendReq(req);

        } catch (Exception ex) {

            // Any failure while building the message, including the download, is printed and no
            // request is sent, so no WeChat result is stored for onResume.
            ex.printStackTrace();
        }
    }

    /**
     * Builds a default text-and-link share. The image URL key is set only when shareInfo has an
     * image, after passing it through Utils.getImageUrl. Results reach mListener via
     * onActivityResult.
     */
    protected void sendToQQ() {

        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareInfo.Title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareInfo.Content);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareInfo.Url);

        if (!TextUtils.isEmpty(shareInfo.ImageUrl)) {

            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, Utils.getImageUrl(shareInfo.ImageUrl));
        }

        mTencent.shareToQQ(baseActivity, params, mListener);
    }

    /**
     * QZone takes a list of image URLs, so exactly one entry is always supplied: the shareInfo
     * image when present, otherwise a fixed default image.
     */
    protected void sendToQZone() {

        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareInfo.Title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareInfo.Content);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareInfo.Url);

        ArrayList<String> imageUrls = new ArrayList<>();

        if (!TextUtils.isEmpty(shareInfo.ImageUrl)) {

            imageUrls.add(Utils.getImageUrl(shareInfo.ImageUrl));

        } else {

            imageUrls.add("http://r.shopcdn.example/Images/m/mugshot_shop_400_v150206140443.png");
        }

        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
        mTencent.shareToQzone(baseActivity, params, mListener);
    }

    /**
     * Returns true when flag matches any entry of shareType under Utils.compareIgCase, and false
     * for a null or empty list.
     */
    private boolean hasChannel(String flag) {

        if (shareType != null && shareType.size() > 0) {

            for (String s : shareType) {
                if (Utils.compareIgCase(flag, s)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String buildTransaction(final String type) {

        // Builds the transaction id as the type followed by the current time in milliseconds, so
        // "webpage" gives "webpage" plus the millisecond count; a null type gives the milliseconds
        // alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onPause() {

        super.onPause();

        // Closes the page tracking opened in onResume.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }
}
