// Stand-in for EasyPhotos' Photo: only what this app calls.
package com.huantansheng.easyphotos.models.album.entity;

/**
 * One picked photo: its file name as the user's picker showed it, the path of its copy in the
 * app's cache, and its MIME type (null when unknown).
 */
public class Photo {

    public String name;
    public String path;
    public String type;

    public Photo(String name, String path, String type) {
        this.name = name;
        this.path = path;
        this.type = type;
    }
}
