package cn.pelvimex.kjyj.view.lookimg;

/**
 * Deltas are the movement of this drag step only.
 */
public interface OnViewDragListener {

    /**
     * 用户在视图上拖动时调用。
     *
     * @param dx - 该拖动操作的水平移动
     * @param dy - 该拖动操作的竖直移动
     */
    public void onDrag(float dx, float dy);

}
