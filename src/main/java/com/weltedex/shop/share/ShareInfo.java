/*
 * Groups the H5ShareInfo, MiniProShareInfo and ImageShareInfo variants. The constructor keeps
 * whatever references it gets, null included.
 */
package com.weltedex.shop.share;

public class ShareInfo {
    public ShapeBean H5ShareInfo;
    public ShapeBean MiniProShareInfo;
    public ShapeBean ImageShareInfo;

    public ShareInfo(ShapeBean h5, ShapeBean mini, ShapeBean image) {
        this.H5ShareInfo = h5;
        this.MiniProShareInfo = mini;
        this.ImageShareInfo = image;
    }
}
