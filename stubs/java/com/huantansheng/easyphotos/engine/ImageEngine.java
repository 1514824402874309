// Stand-in for EasyPhotos' ImageEngine: only what this app calls.
package com.huantansheng.easyphotos.engine;

/**
 * EasyPhotos' picture loader for its own album screens. The stand-in picks through Android's own
 * picker, which draws its own thumbnails, so it asks nothing of the engine the app passes in.
 */
public interface ImageEngine {
}
