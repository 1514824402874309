/*
 * A horizontal row of star ImageViews, built once in the constructor from styled attributes:
 * count, size, padding, empty, filled and half drawables, starting progress, and whether taps
 * change the rating. When clicks are enabled, tapping a star sets the rating to that star's
 * position plus one, redraws the row through setStar and notifies the listener. setStar also
 * accepts fractional values: it fills the whole stars, draws the half drawable for a fraction and
 * empties the rest. The drawable, size and clickability setters only store the value and do not
 * redraw stars that already exist.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelvimex.kjyj.R;

import java.math.BigDecimal;

public class MRatingBar extends LinearLayout {
    public MRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Values are read by position 0 to 7 in the styleable array rather than by the generated
        // R.styleable constants, so each index must match the attribute order in that array.
        final TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MRatingBar);
        // 获取xml中自定义属性数据到TypedArray对象中
        // 获取自定义属性starImageSize的值
        starImageSize = mTypedArray.getDimension(
                0, 0);
        // 获取自定义属性starCount的值
        starCount = mTypedArray.getInteger(1,
                5);
        // 获取自定义属性starProgress的值
        starProgress = mTypedArray.getInteger(
                2, 0);
        // 获取自定义属性starPadding的值
        starPadding = mTypedArray.getDimension(
                3, 5);
        // 获取自定义属性starEmptyDrawable的值
        starEmptyDrawable = mTypedArray
                .getDrawable(4);
        // 获取自定义属性starFillDrawable的值
        starFillDrawable = mTypedArray
                .getDrawable(5);

        starHalfDrawable = mTypedArray
                .getDrawable(6);
        // 获取自定义属性是否可点击的值
        mClickable = mTypedArray.getBoolean(7,
                true);

        for (int i = 0; i < starCount; i++) {
            ImageView imageView = new ImageView(context);

            // With the default size of 0, the star keeps its default layout params. Otherwise it
            // is a square of the rounded size: 23.6 gives 24 by 24.
            if (starImageSize > 0) {
                ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(
                        Math.round(starImageSize), Math.round(starImageSize));
                imageView.setLayoutParams(para);
            }
            // Padding goes only on the right, so the last star also carries trailing space. The
            // float is truncated, so 5.9 becomes 5.
            imageView.setPadding(0, 0, (int) starPadding, 0);
            // Stars whose index is below starProgress start filled. The constructor never draws
            // the half drawable; only setStar does.
            imageView.setImageDrawable(i < starProgress ? starFillDrawable
                    : starEmptyDrawable);
            imageView.setMaxWidth(20);
            imageView.setMaxHeight(20);
            imageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        // The rating comes from the star's child position, so tapping the third
                        // star gives 3. The field is updated before setStar and the callback run.
                        starProgress = indexOfChild(v) + 1;
                        setStar(starProgress);
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener
                                    .onRatingChange(starProgress);
                        }
                    }
                }
            });
            this.addView(imageView);
        }
    }

    public interface OnRatingChangeListener {
        public void onRatingChange(int ratingCount);
    }

    private OnRatingChangeListener onRatingChangeListener;
    private float starImageSize;// 图片的大小尺寸，修改这里不改图片本身
    private int starProgress;// 评分

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    private Drawable starHalfDrawable;

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    private boolean mClickable;
    private int starCount;// 星星个数

    public void setmClickable(boolean isClickable) {
        this.mClickable = isClickable;
    }

    private float starPadding = 5;// 星星间距

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    private Drawable starEmptyDrawable;// 没点亮的图片
    private Drawable starFillDrawable;// 点亮的图片

    public int getProgress() {
        return starProgress;
    }

    /**
     * @param star 星数，如：5.5
     */
    public void setStar(float star) {
        int index = 0;
        float progress = star;
        float fPoint = 0;
        // The cast truncates toward zero, so 3.5 gives an index of 3 and -0.5 gives 0.
        index = (int) star;
        // The subtraction uses BigDecimals built from decimal strings, so 3.7 yields exactly 0.7
        // before it is converted back to float.
        BigDecimal b1 = new BigDecimal(Float.toString(star));
        BigDecimal b2 = new BigDecimal(Integer.toString(index));
        fPoint = b1.subtract(b2).floatValue();
        // The filled count is clamped to the range 0 to starCount: with five stars, 7 fills five
        // and -2 fills none.
        progress = index > starCount ? starCount : index;
        progress = progress < 0 ? 0 : progress;

        for (int i = 0; i < progress; i++) {
            ((ImageView) this.getChildAt(i)).setImageDrawable(starFillDrawable);
        }
        // The half star goes at position index, right after the filled ones, and only if a star is
        // left for it. With five stars, 5.5 takes the else branch and shows five filled.
        if (fPoint > 0 && index < starCount) {
            ((ImageView) this.getChildAt(index)).setImageDrawable(starHalfDrawable);
            // With five stars and 2.5, stars 0 and 1 are filled, star 2 gets the half drawable,
            // and stars 3 and 4 are emptied.
            for (int i = (starCount - 1); i >= progress + 1; i--) {
                ((ImageView) this.getChildAt(i)).setImageDrawable(starEmptyDrawable);
            }
        } else {
            for (int i = (starCount - 1); i >= progress; i--) {
                ((ImageView) this.getChildAt(i)).setImageDrawable(starEmptyDrawable);
            }
        }
    }
}
