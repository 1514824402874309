package cn.pelvimex.kjyj.view.lookimg;

/**
 * The factor is the latest step of the change, not the total scale.
 */
public interface OnScaleChangedListener {

    /**
     * 缩放比例改变时调用
     *
     * @param scaleFactor 最后一个比例因子
     * @param focusX      焦点x坐标
     * @param focusY      焦点y坐标
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);

}
