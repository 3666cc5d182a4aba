/*
 * Share SDK callback used for every share in this package, whatever the platform. Success posts
 * ShareEvent(true), while an error or a cancel posts ShareEvent(false), each with a debug toast,
 * and the start callback does nothing.
 */
package com.weltedex.umeng;

import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.ShareEvent;
import com.weltedex.shop.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareListener implements UMShareListener {
    /**
     * 分享开始的回调
     *
     * @param platform 平台类型
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    /**
     * 分享成功的回调
     *
     * @param platform 平台类型
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.debug("QQ分享成功");
        EventManager.post(new ShareEvent(true));
    }

    /**
     * 分享失败的回调
     *
     * @param platform 平台类型
     * @param t        错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.debug("QQ分享失败");
        EventManager.post(new ShareEvent(false));
    }

    /**
     * 分享取消的回调
     *
     * @param platform 平台类型
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.debug("取消QQ分享");
        // A cancel is reported the same way as an error, so event listeners cannot tell the two
        // apart.
        EventManager.post(new ShareEvent(false));

    }
}
