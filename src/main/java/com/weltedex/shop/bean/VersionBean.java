/*
 * Holds update details: the download link, a tip image URL and the IsForce flag.
 */
package com.weltedex.shop.bean;

public class VersionBean {
    public String DownloadUrl;
    public String TipImageUrl;
    public boolean IsForce;
}
