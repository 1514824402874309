/*
 * Declares an empty AppGlideModule subclass that overrides nothing from its parent.
 */
package cn.sharesdk.onekeyshare;

import com.bumptech.glide.module.AppGlideModule;

public final class GlideApp extends AppGlideModule{
}
