package cn.pelvimex.kjyj;

import com.bumptech.glide.module.AppGlideModule;

/**
 * The {@link AppGlideModule} implementation used by this application.
 */
public final class GlideApp extends AppGlideModule {

    /**
     * Turning off manifest parsing stops Glide scanning the manifest for legacy modules.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
