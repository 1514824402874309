package cn.pelvimex.kjyj.view.lookimg;

import android.graphics.RectF;

/**
 * Implementations get the rectangle the drawable currently occupies after each matrix change.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed. This could be because
     * the View's bounds have changed, or the user has zoomed.
     *
     * @param rect - Rectangle displaying the updated Matrix.
     */
    void onMatrixChanged(RectF rect);

}
