/*
 * Scales a tab title linearly with the swipe, on top of the colour blend the base class already
 * does. An entering title grows from mMinScale up to 1, and a leaving one shrinks from 1 down to
 * mMinScale.
 */
package cn.pelvimex.kjyj.view.indicat;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title whose colour blends like {@link ColorTransitionPagerTitleView} and which also grows
 * from minScale (away) to full size (selected) as its page is swiped in.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Unselected titles shrink to three quarters; a new value takes effect at the next swipe
     * callback.
     */
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // For example, minScale 0.75 half entered gives 0.875.
        float scale = mMinScale + (1.0f - mMinScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // For example, minScale 0.75 with leavePercent 0.4 gives 0.9.
        float scale = 1.0f + (mMinScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * Size of a title whose page is away, relative to the selected one (1.0 = no scaling).
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
