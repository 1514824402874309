/*
 * Adds a bold typeface on selection and a regular one on deselection on top of the colour
 * switching SimplePagerTitleView does.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A goods-category tab title: switches to the selected colour and bold type when its page is
 * selected, back to the normal colour and regular type otherwise (it sits on a filled pill
 * indicator, so it does not blend while swiping).
 */
public class GoodsPagerTitleView extends SimplePagerTitleView {

    public GoodsPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Super runs first, so its colour change stays and only the typeface is added.
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
