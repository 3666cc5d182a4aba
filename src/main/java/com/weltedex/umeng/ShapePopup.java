/*
 * Bottom share sheet that sends content through the social share SDK to WeChat friends, WeChat
 * Moments or QQ. setBean has to be called before any button is tapped. It fills the Share* fields
 * of each ShareInfo section from whichever spelling of title, content, url and image url is
 * present, and the click handlers read those fields through the stored bean. The friends button
 * prefers the mini-program section over H5, and the Moments button prefers the image section over
 * H5. Each share is sent with a ShareListener that posts the outcome as an event.
 */
package com.weltedex.umeng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.share.ShapeBean;
import com.weltedex.shop.share.ShareInfo;
import com.weltedex.shop.utils.ApkUtils;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.utils.ToastUtils;
import com.weltedex.shop.utils.XXPermissionUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

public class ShapePopup extends BaseDialog {
    /**
     * Set by setBean; the click handlers read it directly, so setBean is a precondition of any
     * tap.
     */
    ShareInfo bean;
    /**
     * Dialog explaining why camera and album permissions are used, anchored to the top; it is
     * dismissed together with this popup.
     */
    private AlertDialog alertDialog;

    public void setBean(ShareInfo bean) {
        // In each section the capitalized field wins over the lowercase one, and when both are
        // empty the existing Share* value is left as it was; for example Title="" and title="Sale"
        // gives ShareTitle="Sale".
        if(bean.MiniProShareInfo!=null){
           if(!TextUtils.isEmpty(bean.MiniProShareInfo.Title)){
               bean.MiniProShareInfo.ShareTitle=bean.MiniProShareInfo.Title;
           }else  if(!TextUtils.isEmpty(bean.MiniProShareInfo.title)){
               bean.MiniProShareInfo.ShareTitle=bean.MiniProShareInfo.title;
           }
           if(!TextUtils.isEmpty(bean.MiniProShareInfo.Content)){
               bean.MiniProShareInfo.ShareDesc=bean.MiniProShareInfo.Content;
           }else  if(!TextUtils.isEmpty(bean.MiniProShareInfo.description)){
               bean.MiniProShareInfo.ShareDesc=bean.MiniProShareInfo.description;
           }
            if(!TextUtils.isEmpty(bean.MiniProShareInfo.Url)){
                bean.MiniProShareInfo.ShareLink=bean.MiniProShareInfo.Url;
            }else  if(!TextUtils.isEmpty(bean.MiniProShareInfo.url)){
                bean.MiniProShareInfo.ShareLink=bean.MiniProShareInfo.url;
            }
            if(!TextUtils.isEmpty(bean.MiniProShareInfo.ImageUrl)){
                bean.MiniProShareInfo.ShareImgUrl=bean.MiniProShareInfo.ImageUrl;
            }else  if(!TextUtils.isEmpty(bean.MiniProShareInfo.imageUrl)){
                bean.MiniProShareInfo.ShareImgUrl=bean.MiniProShareInfo.imageUrl;
            }
        }
        // Same normalization for the image section, which the Moments button shares first.
        if(bean.ImageShareInfo!=null){
            if(!TextUtils.isEmpty(bean.ImageShareInfo.Title)){
                bean.ImageShareInfo.ShareTitle=bean.ImageShareInfo.Title;
            }else  if(!TextUtils.isEmpty(bean.ImageShareInfo.title)){
                bean.ImageShareInfo.ShareTitle=bean.ImageShareInfo.title;
            }
            if(!TextUtils.isEmpty(bean.ImageShareInfo.Content)){
                bean.ImageShareInfo.ShareDesc=bean.ImageShareInfo.Content;
            }else  if(!TextUtils.isEmpty(bean.ImageShareInfo.description)){
                bean.ImageShareInfo.ShareDesc=bean.ImageShareInfo.description;
            }
            if(!TextUtils.isEmpty(bean.ImageShareInfo.Url)){
                bean.ImageShareInfo.ShareLink=bean.ImageShareInfo.Url;
            }else  if(!TextUtils.isEmpty(bean.ImageShareInfo.url)){
                bean.ImageShareInfo.ShareLink=bean.ImageShareInfo.url;
            }
            if(!TextUtils.isEmpty(bean.ImageShareInfo.ImageUrl)){
                bean.ImageShareInfo.ShareImgUrl=bean.ImageShareInfo.ImageUrl;
            }else  if(!TextUtils.isEmpty(bean.ImageShareInfo.imageUrl)){
                bean.ImageShareInfo.ShareImgUrl=bean.ImageShareInfo.imageUrl;
            }
        }
        // Same normalization for the H5 section, which is the fallback for both WeChat buttons.
        if(bean.H5ShareInfo!=null){
            if(!TextUtils.isEmpty(bean.H5ShareInfo.Title)){
                bean.H5ShareInfo.ShareTitle=bean.H5ShareInfo.Title;
            }else  if(!TextUtils.isEmpty(bean.H5ShareInfo.title)){
                bean.H5ShareInfo.ShareTitle=bean.H5ShareInfo.title;
            }
            if(!TextUtils.isEmpty(bean.H5ShareInfo.Content)){
                bean.H5ShareInfo.ShareDesc=bean.H5ShareInfo.Content;
            }else  if(!TextUtils.isEmpty(bean.H5ShareInfo.description)){
                bean.H5ShareInfo.ShareDesc=bean.H5ShareInfo.description;
            }
            if(!TextUtils.isEmpty(bean.H5ShareInfo.Url)){
                bean.H5ShareInfo.ShareLink=bean.H5ShareInfo.Url;
            }else  if(!TextUtils.isEmpty(bean.H5ShareInfo.url)){
                bean.H5ShareInfo.ShareLink=bean.H5ShareInfo.url;
            }
            if(!TextUtils.isEmpty(bean.H5ShareInfo.ImageUrl)){
                bean.H5ShareInfo.ShareImgUrl=bean.H5ShareInfo.ImageUrl;
            }else  if(!TextUtils.isEmpty(bean.H5ShareInfo.imageUrl)){
                bean.H5ShareInfo.ShareImgUrl=bean.H5ShareInfo.imageUrl;
            }
        }
        // The sections are edited in place, so the caller's ShareInfo object also carries the
        // filled Share* fields.
        this.bean = bean;
    }

    public ShapePopup(Activity activity) {
        super(activity);
        // The window and view are used right after super, so this relies on the base constructor
        // having set them up.
        getWindow().setWindowAnimations(R.style.anim_popupwindow);

        AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(activity,R.style.ScanDialogTop);
        alterDiaglog.setMessage("相机权限用于在上传、分享、下载、搜索、识别图片和视频等场景中读取和写入相册和文件内容。\n相册权限用于上传您的照片、图片、视频，来更换头像、分享、识别图片和视频等场景。")//消息
                .setTitle("权限使用说明：");//标题
        alertDialog = alterDiaglog.create();
        // The check only guards the gravity call; the dialog is kept either way.
        if(alertDialog != null && alertDialog.getWindow() != null){
            alertDialog.getWindow().setGravity(Gravity.TOP);
        }

        getView().findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without WeChat installed, the popup stays open and only a toast is shown.
                if (ApkUtils.isWeixinAvilible()) {
                    // A mini-program section takes priority, and otherwise the H5 link is shared
                    // to WeChat friends.
                    if (ShapePopup.this.bean.MiniProShareInfo != null) {
                        shareMin(ShapePopup.this.bean.MiniProShareInfo);
                    }else{
                        shareH5(SHARE_MEDIA.WEIXIN, ShapePopup.this.bean.H5ShareInfo);
                    }
                    // The popup closes after the share is started, even when the share method
                    // found nothing to send.
                    dismiss();
                } else {
                    ToastUtils.show("请安装微信！");
                }
            }
        });
        getView().findViewById(R.id.wxcircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ApkUtils.isWeixinAvilible()) {
                    // Moments prefers a bare image share and falls back to the H5 link.
                    if (ShapePopup.this.bean.ImageShareInfo!= null) {
                        shareImage(ShapePopup.this.bean.ImageShareInfo);
                    }else{
                        shareH5(SHARE_MEDIA.WEIXIN_CIRCLE, ShapePopup.this.bean.H5ShareInfo);
                    }
                    dismiss();
                } else {
                    ToastUtils.show("请安装微信！");
                }
            }
        });
        // The QQ button is hidden, so the listener below runs only if the view is made visible
        // again.
        getView().findViewById(R.id.qq).setVisibility(View.GONE);
        getView().findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ sharing first requests storage permission, and the link is shared only when
                // all requested permissions are granted.
                XXPermissionUtils.storage(getActivity(), new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            shareH5(SHARE_MEDIA.QQ, ShapePopup.this.bean.H5ShareInfo);
                            dismiss();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.show("请开启相关权限");
                        Uri packageURI = Uri.parse("package:" + ApkUtils.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Dismissing the permission dialog here keeps it from staying on screen after the popup
        // closes.
        alertDialog.dismiss();
        super.dismiss();
    }

    @Override
    public int width() {
        // The sheet is full screen width and 100dp high, and gravity() places it at the bottom.
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int height() {
        return DensityUtils.dp2px(100);
    }

    @Override
    public int layoutId() {
        return R.layout.app_popup_shape;
    }

    /**
     * Builds a web-link share with title, thumbnail and description. A null bean or an empty
     * ShareLink makes this do nothing, and SDK exceptions are printed rather than passed on.
     */
    private void shareH5(SHARE_MEDIA share_media, ShapeBean bean) {
        try {
            if (bean != null && !TextUtils.isEmpty(bean.ShareLink)) {
                UMWeb web = new UMWeb(bean.ShareLink);
                web.setTitle(bean.ShareTitle);//标题
                web.setThumb(new UMImage(getActivity(), bean.ShareImgUrl));  //缩略图
                web.setDescription(bean.ShareDesc);//描述
                ShareAction shareAction = new ShareAction(getActivity());
                shareAction.withMedia(web);
                shareAction.setPlatform(share_media);
                shareAction.setCallback(new ShareListener());
                shareAction.share();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a WeChat mini-program card. ShareLink serves as both the card's web URL and the page
     * path, and MiniProCode identifies the mini-program. Empty links and exceptions are handled as
     * in shareH5.
     */
    private void shareMin(ShapeBean bean) {
        try {
            if (bean != null && !TextUtils.isEmpty(bean.ShareLink)) {
                UMMin umMin = new UMMin(bean.ShareLink);
                umMin.setTitle(bean.ShareTitle);//标题
                umMin.setThumb(new UMImage(getActivity(), bean.ShareImgUrl));  //缩略图
                umMin.setDescription(bean.ShareDesc);//描述
                umMin.setUserName(bean.MiniProCode);// 小程序原始id
                umMin.setPath(bean.ShareLink);//小程序页面路径
                ShareAction shareAction = new ShareAction(getActivity());
                shareAction.withMedia(umMin);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                shareAction.setCallback(new ShareListener());
                shareAction.share();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares only the image, which also serves as its own thumbnail, and always to Moments;
     * nothing is sent when ShareImgUrl is empty.
     */
    private void shareImage(ShapeBean bean) {
        try {
            if (bean != null && !TextUtils.isEmpty(bean.ShareImgUrl)) {
                UMImage image = new UMImage(getActivity(), bean.ShareImgUrl);
                image.setThumb(new UMImage(getActivity(), bean.ShareImgUrl));  //缩略图
                ShareAction shareAction = new ShareAction(getActivity());
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareAction.setCallback(new ShareListener());
                shareAction.share();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int gravity() {
        return Gravity.BOTTOM;
    }
}
