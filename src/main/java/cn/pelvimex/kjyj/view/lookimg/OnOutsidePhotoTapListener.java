package cn.pelvimex.kjyj.view.lookimg;

import android.widget.ImageView;

/**
 * Counterpart to OnPhotoTapListener, for taps that miss the drawable.
 */
public interface OnOutsidePhotoTapListener {
    /**
     * A callback for when the user taps outside of the photo.
     */
    void onOutsidePhotoTap(ImageView imageView);

}
