package cn.pelvimex.kjyj.view.lookimg;

import android.view.View;

/**
 * Unlike OnPhotoTapListener, this fires for any tap on the view, and x and y are in view pixels.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a ImageView. You will receive a callback if
     * the user taps anywhere on the view, tapping on 'whitespace' will not be ignored.
     *
     * @param view - View the user tapped.
     * @param x    - where the user tapped from the left of the View.
     * @param y    - where the user tapped from the top of the View.
     */
    void onViewTap(View view, float x, float y);

}
