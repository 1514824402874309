// Stand-in for Matisse's CaptureStrategy: only what this app calls.
package com.zhihu.matisse.internal.entity;

/**
 * Where Matisse's camera entry would save photos: public storage or not, through the
 * FileProvider of this authority. The stand-in's picker has no camera entry (see
 * SelectionCreator), so it keeps neither.
 */
public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
