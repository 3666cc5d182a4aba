// Plain stand-in for Umeng Share's UMMin (com.umeng.socialize.media, not served by any registry): a WeChat mini
// program page.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    private String path;
    private String userName;

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
