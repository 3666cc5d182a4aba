// Plain stand-in for Umeng Share's SHARE_MEDIA (com.umeng.socialize.bean, not served by any registry): the share
// targets the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE
}
