// Plain stand-in for Umeng Share's UMWeb (com.umeng.socialize.media, not served by any registry): a web page link.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
