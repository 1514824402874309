/*
 * A ViewPager whose touch interception catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException thrown by the superclass and logs them instead of letting them
 * propagate.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * 类描述：ViewPager的再次封装，避免了onInterceptTouchEvent时候抛出的异常
 */
public class HackyViewPager1 extends ViewPager {

    public HackyViewPager1(Context context) {
        super(context);
    }

    public HackyViewPager1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static final String TAG = "HackyViewPager";

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // If either exception is caught, this stays false, so the event is not intercepted and
        // passes on to the children.
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "hacky viewpager error1");
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e(TAG, "hacky viewpager error2");
        }
        return result;
    }

}
