package cn.pelvimex.kjyj.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelvimex.kjyj.R;

/** The star rating that order comments are scored with, built from its layout attributes. */
@RunWith(RobolectricTestRunner.class)
public class MRatingBarTest {

    private MRatingBar bar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.starCount, "5")
                .addAttribute(R.attr.starProgress, "2")
                .addAttribute(R.attr.starFill, "@color/colorAccent")
                .addAttribute(R.attr.starEmpty, "@color/colorPrimary")
                .addAttribute(R.attr.starHalf, "@color/colorPrimaryDark")
                .build();
        return new MRatingBar(activity, attrs);
    }

    @Test
    public void tappingAStarRatesUpToIt() {
        MRatingBar bar = bar();
        assertEquals(5, bar.getChildCount());
        assertEquals(2, bar.getProgress());
        final int[] reported = {0};
        bar.setOnRatingChangeListener(count -> reported[0] = count);

        bar.getChildAt(3).performClick();

        assertEquals(4, bar.getProgress());
        assertEquals(4, reported[0]);
        ImageView fourth = (ImageView) bar.getChildAt(3);
        ImageView fifth = (ImageView) bar.getChildAt(4);
        assertSame(((ImageView) bar.getChildAt(0)).getDrawable(), fourth.getDrawable());
        assertEquals(false, fifth.getDrawable() == fourth.getDrawable());
    }

    @Test
    public void aFractionShowsAHalfStarAndTooManyFillsAll() {
        MRatingBar bar = bar();
        ImageView first = (ImageView) bar.getChildAt(0);
        ImageView last = (ImageView) bar.getChildAt(4);
        bar.setStar(0f);
        android.graphics.drawable.Drawable empty = first.getDrawable();
        bar.setStar(7f);
        android.graphics.drawable.Drawable fill = last.getDrawable();
        bar.setStar(3.5f);
        assertSame(fill, ((ImageView) bar.getChildAt(2)).getDrawable());
        assertSame(empty, last.getDrawable());
        android.graphics.drawable.Drawable half = ((ImageView) bar.getChildAt(3)).getDrawable();
        assertEquals(false, half == fill || half == empty);
    }
}
