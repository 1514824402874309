/*
 * Callbacks that report drag offsets, fling start and velocity, and scaling around a focus point.
 */
package cn.pelvimex.kjyj.view.lookimg;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
