package com.weltedex.shop.bean.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of pictures, newest first; the cover is its first picture.
 */
public class PhotoDirectory {

    public String name;
    public List<Photo> photos = new ArrayList<Photo>();

    public PhotoDirectory(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return photos.isEmpty() ? null : photos.get(0).getPath();
    }
}
