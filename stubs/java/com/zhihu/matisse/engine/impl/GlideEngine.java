// Stand-in for Matisse's GlideEngine: only what this app calls.
package com.zhihu.matisse.engine.impl;

/**
 * Matisse's thumbnail loader for its own picture grid. The stand-in picks through Android's own
 * picker, which draws its own thumbnails, so there is nothing for it to load.
 */
public class GlideEngine {
}
