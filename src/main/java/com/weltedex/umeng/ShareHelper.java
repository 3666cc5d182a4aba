/*
 * Starts shares through the social share SDK on the platform chosen by the bean's SharePlatform
 * code rather than a fixed one. None of these methods checks its input, so a null bean throws a
 * NullPointerException. Every share reports its outcome through ShareListener.
 */
package com.weltedex.umeng;

import android.app.Activity;

import com.weltedex.shop.share.ShapeBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {

    public void shareH5(Activity activity, ShapeBean bean) {
        UMWeb web = new UMWeb(bean.ShareLink);
        web.setTitle(bean.ShareTitle);//标题
        web.setThumb(new UMImage(activity, bean.ShareImgUrl));  //缩略图
        web.setDescription(bean.ShareDesc);//描述
        ShareAction shareAction = new ShareAction(activity);
        shareAction.withMedia(web);
        shareAction.setPlatform(getPlatform(bean.SharePlatform));
        shareAction.setCallback(new ShareListener());
        shareAction.share();
    }
    public void shareMin(Activity activity, ShapeBean bean) {
        UMMin umMin = new UMMin(bean.ShareLink);
        umMin.setTitle(bean.ShareTitle);//标题
        umMin.setThumb(new UMImage(activity, bean.ShareImgUrl));  //缩略图
        umMin.setDescription(bean.ShareDesc);//描述
        umMin.setUserName(bean.MiniProCode);// 小程序原始id
        umMin.setPath("null");//小程序页面路径
        ShareAction shareAction = new ShareAction(activity);
        shareAction.withMedia(umMin);
        shareAction.setPlatform(getPlatform(bean.SharePlatform));
        shareAction.setCallback(new ShareListener());
        shareAction.share();
    }

    public void shareImage(Activity activity, ShapeBean bean) {
        UMImage image = new UMImage(activity, bean.ShareImgUrl);
        image.setThumb(new UMImage(activity, bean.ShareImgUrl));  //缩略图
        ShareAction shareAction = new ShareAction(activity);
        shareAction.withMedia(image);
        shareAction.setPlatform(getPlatform(bean.SharePlatform));
        shareAction.setCallback(new ShareListener());
        shareAction.share();
    }


    /**
     * Maps 1 to WeChat Moments, 2 to WeChat friends and 3 to QQ. Any other code, such as 0, yields
     * null, and the callers pass that to setPlatform unchanged.
     */
    private SHARE_MEDIA getPlatform(int sharePlatform){
        if (sharePlatform == 1) {
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        }else if (sharePlatform == 2) {
            return  SHARE_MEDIA.WEIXIN;
        }else if (sharePlatform == 3) {
            return  SHARE_MEDIA.QQ;
        }
        return null;
    }
}
