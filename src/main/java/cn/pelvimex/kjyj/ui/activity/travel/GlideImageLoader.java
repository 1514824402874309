/*
 * Implements the picker's ImageLoader with Glide. Both methods load a File from the given path and
 * ignore the width and height arguments, so Glide sizes the picture from the target ImageView.
 * DiskCacheStrategy.ALL keeps both the decoded source and the resized result on disk.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.app.Activity;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Loads local picture files for the image picker (grid thumbnails and the full-size preview)
 * through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(new File(path))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_icon_gray)
                        .error(R.drawable.default_icon_gray)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(new File(path))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * Nothing to do: Glide trims its own memory cache as the views go away.
     */
    @Override
    public void clearMemoryCache() {
    }
}
