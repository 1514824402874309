// Stand-in for NineGridView's (com.lzy.ninegrid) NineGridViewAdapter: only what this app calls.
package com.lzy.ninegrid;

import android.content.Context;

import java.util.List;

/**
 * The pictures of one NineGridView and what a tap on one of them does (nothing here; see
 * NineGridViewClickAdapter).
 */
public class NineGridViewAdapter {

    private final List<ImageInfo> imageInfo;

    /**
     * The context is not kept: a tap uses the grid's own context.
     */
    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }
}
