/*
 * Connects the banner library's ImageLoader hook to the shared GlideUtils loader and passes the
 * home banner placeholder with every request.
 */
package cn.pelvimex.kjyj.utils.common;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import cn.pelvimex.kjyj.R;

/**
 * Loads banner pictures (their URLs) with Glide, showing the home banner placeholder until the
 * picture arrives or if it fails.
 */
public class BannerGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The banner may hand over any object, so its text form is used as the address; null stays
        // null instead of becoming the text "null".
        GlideUtils.getInstance().loadImage(context, path == null ? null : path.toString(), imageView,
                R.mipmap.kjdefault_firstpage_top);
    }
}
