/*
 * Event carrying one path string, which its constructor sets.
 */
package com.weltedex.shop.event.bean;

public class AlbumEvent {
	public String path;

    public AlbumEvent(String path) {
        this.path = path;
    }
}
