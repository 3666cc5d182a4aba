// Plain stand-in for the common part of Umeng Share's media (com.umeng.socialize.media, not served by any registry):
// what a share would carry.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    protected String url;
    protected String title;
    protected String description;
    protected UMImage thumb;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
