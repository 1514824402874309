/*
 * Loads images into ImageViews with Glide from URLs, files and drawable resources, all behind one
 * lazily created instance. Most load methods build a RequestOptions with a placeholder and error
 * drawable, normal priority and a disk cache strategy. They may then add a pixel size override and
 * crop, circle, blur or rounded-corner transformations sized by the nested Contants, and start the
 * load into the view. The remaining methods pause, resume or clear Glide's requests and caches for
 * a context. The instance keeps no state between calls, so the methods can be called in any order.
 */
package cn.pelvimex.kjyj.utils.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.raphets.roundimageview.RoundImageView;

public class GlideUtils {

    /**
     * The shared instance, created on the first getInstance call; the class holds nothing else.
     */
    private static GlideUtils mInstance;

    private GlideUtils() {

    }

    /**
     * Creates the instance on first use, checking again inside the class lock when the first check
     * finds none.
     */
    public static GlideUtils getInstance() {
        if (mInstance == null) {
            synchronized (GlideUtils.class) {
                if (mInstance == null) {
                    mInstance = new GlideUtils();
                }
            }
        }
        return mInstance;
    }


    //加载本地资源图片
    public void LoadResImgage(Context context, int imgResId, ImageView imageView) {
        // RESOURCE keeps only the decoded, transformed result on disk, not the source data; no
        // placeholder or error drawable is set here.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(imgResId)
                .apply(options)
                .into(imageView);
    }

    /**
     * 正常加载
     *
     * @param context
     * @param imgUrl
     * @param imageView
     * @param isFade
     */
    public void loadImage(Context context, String imgUrl, ImageView imageView, boolean isFade) {
        // The gray default shows while the image loads and again if the load fails.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_icon_gray)
                .placeholder(R.drawable.default_icon_gray)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        if (isFade) {
            Glide.with(context)
                    .load(imgUrl)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imgUrl)
                    .apply(options)
                    .into(imageView);
        }


    }


    /**
     * Same as the gray-default load, except that the caller's resource serves as both placeholder
     * and error drawable.
     */
    public void loadImage(Context context, String imgUrl, ImageView imageView, int resourceId) {
        RequestOptions options = new RequestOptions()
                .error(resourceId)
                .placeholder(resourceId)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * The image is center-cropped and its top corners are rounded.
     */
    public void loadImageTopCir(Context context, String imgUrl, ImageView imageView, int resourceId) {
        // The crop runs first, so the 12-pixel top corners are cut from the final, cropped bitmap.
        RequestOptions options = new RequestOptions()
                .error(resourceId)
                .placeholder(resourceId)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(Contants.CORNER_RADIUS, 0, RoundedCornersTransformation.CornerType.TOP));

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);

    }

    /**
     * 加载文件图片
     *
     * @param context
     * @param path
     * @param imageView
     */
    public static void loadFileImage(Context context, String path, ImageView imageView) {
        // A null or empty path starts no load, so the view keeps whatever it showed before.
        if (!TextUtils.isEmpty(path)) {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_icon_gray)
                    .placeholder(R.drawable.default_icon_gray)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            Glide.with(context)
                    .load(new File(path))
                    .apply(options)
                    .into(imageView);

        }

    }


    //加载缩略图
    public void loadThumbnailImage(Context context, ImageView thumbnailImage,
                                   String imgUrl) {
        // Options match the gray-default load, and the full image is requested at the view's size.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_icon_gray)
                .placeholder(R.drawable.default_icon_gray)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(thumbnailImage);

    }


    /**
     * 加载指定尺寸的图
     * @param context
     * @param imageView
     * @param imgUrl
     * @param withSize
     * @param heightSize
     */
    public void loadOverrideImage(Context context,final ImageView imageView,
                                  String imgUrl, int withSize, int heightSize){

        // override fixes the decoded size in pixels instead of waiting for the view's measured
        // size.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_icon_gray)
                .placeholder(R.drawable.default_icon_gray)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(withSize, heightSize);

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);

    }


    //加载裁剪后的图
    public void loadCutOverrideImageNoCircle(final Context context, final ImageView imageView, final String imgUrl, final int defaultResoure, int withSize, int heightSize){
        // centerCrop scales the image to fill the override box and trims the overflow, so 300, 200
        // yields exactly 300×200.
        RequestOptions options = new RequestOptions()
                .error(defaultResoure)
                .placeholder(defaultResoure)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(withSize, heightSize)
                .centerCrop();

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);

    }
    //加载裁剪后的图 圆形
    public void loadCutOverrideImageCircle(final Context context, final RoundImageView imageView, final String imgUrl, final int defaultResoure, int withSize, int heightSize){
        // The options are the same as in loadCutOverrideImageNoCircle; only the target is a
        // RoundImageView.
        RequestOptions options = new RequestOptions()
                .error(defaultResoure)
                .placeholder(defaultResoure)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(withSize, heightSize)
                .centerCrop();

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);

    }

    //加载裁剪后的图  圆形
    public void loadCutOverrideImage(final Context context, final RoundImageView imageView, final String imgUrl, final int defaultResoure){

        // With no override, the crop box is the view's own measured size.
        RequestOptions options = new RequestOptions()
                .error(defaultResoure)
                .placeholder(defaultResoure)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop();

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * The image is blurred by BLUR_VALUE, with the gray default.
     */
    public void loadBlurImage(Context context, ImageView imageView, String imgUrl){
        // Blur is the only transformation, so the image is not cropped before it is blurred.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_icon_gray)
                .placeholder(R.drawable.default_icon_gray)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new BlurTransformation(Contants.BLUR_VALUE));

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    public void loadCircleImage(Context context, ImageView imageView,
                                String imgUrl){
        // No transformation is set; only the round default drawable sets this load apart from the
        // gray-default ones.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.round_default_icon)
                .placeholder(R.drawable.round_default_icon)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);

    }
    //加载圆形图片
    public void loadCircleImage(final Context context, ImageView imageView,
                                final String imgUrl, final int defaultResoure){
        // CropCircleTransformation crops to a centered circle. ALL caches both the source data and
        // the circled result, so other transformations of the same URL can reuse the source.
        RequestOptions options = new RequestOptions()
                .error(defaultResoure)
                .placeholder(defaultResoure)
                .priority(Priority.NORMAL)
                .transform(new CropCircleTransformation())
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    public void loadBlurCircleImage(Context context, ImageView imageView, String imgUrl){

    }

    /**
     * The image is center-cropped and the corners that cornerType names are rounded by
     * CORNER_RADIUS.
     */
    public void loadCornerImage(Context context, ImageView imageView, String imgUrl, final int defaultResoure, final RoundedCornersTransformation.CornerType cornerType){
        // ALL keeps the source on disk as well as the rounded result, unlike the RESOURCE loads
        // above.
        RequestOptions options = new RequestOptions()
                .error(defaultResoure)
                .placeholder(defaultResoure)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(Contants.CORNER_RADIUS, 0, cornerType));
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);

    }

    /**
     * The corners are rounded by radius, with a margin of 0.
     */
    public void loadCornerImage(Context context, ImageView imageView, String imgUrl, final int defaultResoure, final RoundedCornersTransformation.CornerType cornerType, int radius){
        // There is no CenterCrop here, so the corners are rounded on the image as decoded;
        // loadCornerImageWithImg is the cropped variant.
        RequestOptions options = new RequestOptions()
                .error(defaultResoure)
                .placeholder(defaultResoure)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundedCornersTransformation(radius, 0, cornerType));
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);

    }


    /**
     * The image is center-cropped and then given its corners rounded by radius.
     */
    public void loadCornerImageWithImg(Context context, ImageView imageView, String imgUrl, final int defaultResoure, final RoundedCornersTransformation.CornerType cornerType, int radius){
        RequestOptions options = new RequestOptions()
                .error(defaultResoure)
                .placeholder(defaultResoure)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(radius, 0, cornerType));
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);

    }

    public void loadCornerImage(Context context, ImageView imageView, String imgUrl, final int defaultResoure, final RoundedCornersTransformation.CornerType cornerType, int width,int high){
        // The corners are rounded on the bitmap at the override size, so a 12-pixel radius on a
        // 200×100 bitmap scales along with it when the view draws it larger or smaller.
        RequestOptions options = new RequestOptions()
                .error(defaultResoure)
                .placeholder(defaultResoure)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(width, high)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(Contants.CORNER_RADIUS, 0, cornerType));
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);

    }


    /**
     * Loads a drawable resource id, not a URL, even though the parameter is named imgUrl.
     */
    public void loadCornerImage(Context context, ImageView imageView, int imgUrl, final int defaultResoure, final RoundedCornersTransformation.CornerType cornerType, int radius){
        // The int model makes Glide load a drawable resource, and only the transformed result is
        // cached on disk.
        RequestOptions options = new RequestOptions()
                .error(defaultResoure)
                .placeholder(defaultResoure)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(radius, 0, cornerType));
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);

    }

    //加载圆角图片
    public void loadBlurCornerImage(Context context, ImageView imageView,
                                    String imgUrl){
        // The transformations run in order: crop, then blur, then round, so the 12-pixel corners
        // are cut after blurring and are not blurred themselves.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_icon_gray)
                .placeholder(R.drawable.default_icon_gray)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new CenterCrop(), new BlurTransformation(Contants.BLUR_VALUE), new RoundedCornersTransformation(Contants.CORNER_RADIUS, 0));
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);

    }

    //加载gif图
    public void loadGifImage(Context context, ImageView imageView,
                             String imgUrl){
        // The placeholder and error image come from a mipmap, and the two-argument rounding
        // applies the 12-pixel radius to every corner.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.kjdefault_firstpage_top)
                .placeholder(R.mipmap.kjdefault_firstpage_top)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new RoundedCornersTransformation(Contants.CORNER_RADIUS, 0));
        // asGif makes the request decode a GIF, so a source that is not a GIF fails and shows the
        // error image. Options applied before load still apply to the request.
        Glide.with(context)
                .asGif()
                .apply(options)
                .load(imgUrl)
                .into(imageView);
    }

    //加载gif缩略图
    public void loadGifThumbnailImage(Context context,
                                      ImageView imageView,
                                      String imgUrl) {
        // Crops and then rounds, like loadBlurCornerImage without the blur.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_icon_gray)
                .placeholder(R.drawable.default_icon_gray)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(Contants.CORNER_RADIUS, 0));

        Glide.with(context)
                .asGif()
                .load(imgUrl)
                .apply(options)
                .into(imageView);

    }


    //继续请求
    public void resumeRequests(Context context){
        // Restarts the requests that pauseRequests halted for the same context's request manager.
        Glide.with(context).resumeRequests();
    }

    //暂停请求
    public void pauseRequests(Context context){
        // Halts loads for this context's request manager until resumeRequests is called with the
        // same context.
        Glide.with(context).pauseRequests();
    }

    public void clearDiskCache(final Context context){
        // Glide requires disk cache clearing to happen off the main thread, so it runs on a new
        // thread and this method returns before the clearing ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();

    }

    public void clearMemory(final Context context){
        // Unlike clearDiskCache, this runs on the calling thread, which Glide requires to be the
        // main thread.
        Glide.get((context)).clearMemory();
    }

    /**
     * CORNER_RADIUS is in pixels. BLUR_VALUE is the blur radius. THUMB_SIZE is not used in this
     * class.
     */
    static class Contants{
        /**
         * Used by every rounded load that takes no radius argument.
         */
        public static final int CORNER_RADIUS = 12;
        public static final float THUMB_SIZE = 0.5f;
        /**
         * Used by both blur loads.
         */
        public static final int BLUR_VALUE = 20;
    }
}
