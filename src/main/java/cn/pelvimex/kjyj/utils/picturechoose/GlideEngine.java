/*
 * Provides the single shared picture engine instance for the EasyPhotos album.
 */
package cn.pelvimex.kjyj.utils.picturechoose;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The picture loader handed to EasyPhotos' album (EasyPhotos.createAlbum). The album in this build
 * draws its own thumbnails and asks the engine for nothing, so there is nothing to load here; one
 * shared instance serves every screen.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Created lazily on first call; the second null check inside the lock makes threads racing on
     * the first call end up with one instance.
     */
    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
