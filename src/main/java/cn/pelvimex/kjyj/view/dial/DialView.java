/*
 * Draws a horizontal axis with labelled tick marks, placed in proportion between a minimum and a
 * maximum value, or a centred placeholder message when no labels are set. setData stores the
 * labels, their integer positions and the range, then invalidates so onDraw repaints with them.
 * onMeasure fixes mWidth and mHeight, which every layout calculation in onDraw reads. Labels and
 * positions are read by the same index, so the positions array needs at least as many entries as
 * the labels array. The line colour and text size setters only change fields that are read at draw
 * time.
 */
package cn.pelvimex.kjyj.view.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.utils.common.CommonUtils;

public class DialView extends View {

    /**
     * These initializers can call getContext() because field initializers run after the View
     * superclass constructor has stored the context.
     */
    private float mYAxisFontSize = CommonUtils.dpToPx(getContext(),12);
    private int mLineColor = getContext().getResources().getColor(R.color.color_subgray);
    private float mStrokeWidth = 1;
    private float mPointRadius = CommonUtils.dpToPx(getContext(),3);
    private String mNoDataMsg = "no data";

    private int[] mX;//x轴刻度值
    private String[] mXAxis;//x轴数据
    private int xmax,xmin;//最大值 最小值

    private int mWidth;
    private int mHeight;

    public DialView(Context context) {
        this(context, null);
    }

    public DialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starting with empty arrays sends onDraw down the no-data branch until setData is called,
        // instead of reading null arrays.
        this.mXAxis= new String[0];
        this.mX = new int[0];

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize= MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY takes the parent's size. AT_MOST uses a fixed 200dp rather than the offered
        // maximum. UNSPECIFIED leaves the previous value, which is 0 before the first measure.
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            mWidth = CommonUtils.dpToPx(getContext(), 200);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            mHeight = CommonUtils.dpToPx(getContext(), 200);
        }

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Paint paint=new Paint();
        paint.setTextSize(mYAxisFontSize);
        paint.setColor(getContext().getResources().getColor(R.color.color_subgray));
        if(mXAxis.length==0){
            int textLength = (int) paint.measureText(mNoDataMsg);
            // The x value centres the message horizontally. The y value is the text baseline, so
            // the text sits just above the vertical centre.
            canvas.drawText(mNoDataMsg, mWidth/2-textLength/2, mHeight/2, paint);
        }else{
            // The bottom 45dp is reserved for labels. The axis line (yStart) sits 1.5 text sizes
            // below yHeight, and tick marks rise 10dp above it.
            int yHeight =mHeight - CommonUtils.dpToPx(getContext(), 45);
            int yStart = (int) (yHeight + mYAxisFontSize * 1.5);
            int yEnd = (int) (mYAxisFontSize * 1.5);

            Paint pLineNormal = new Paint();
            pLineNormal.setColor(mLineColor);
            pLineNormal.setAntiAlias(true);
            pLineNormal.setStrokeWidth(mStrokeWidth);


            int[] xPoints = new int[mXAxis.length];
            float[] fs=new float[mXAxis.length];
            // The axis runs from 15dp in from the left edge to 15dp in from the right edge, so xL
            // is the usable axis length in pixels.
            int width=CommonUtils.dpToPx(getContext(),15);//X左起始位置 右起始位置
            int i = (mWidth-3*width) / mXAxis.length;
            int xStart=1*width;
            int xEnd = mWidth-width;
            int xL=xEnd-xStart;

            // Each position maps linearly as (value - xmin) * xL / (xmax - xmin) + xStart. For
            // example, with xmin 0, xmax 100, xStart 30 and xL 270, a value of 50 lands at
            // 50*270/100+30 = 165. The arithmetic is integer and multiplies before dividing, so
            // the fraction is not truncated to 0. xmax must differ from xmin, or the division
            // throws.
            for(int index=0;index<mXAxis.length;index++){
                Rect mTextRect = new Rect();
                paint.getTextBounds(mXAxis[index], 0, mXAxis[index].length(), mTextRect);
                // Each label's baseline is 18dp below the axis line. Every label except the last
                // is centred on its tick. The last one is shifted left by two thirds of its width
                // instead of half.
                if(index<mXAxis.length-1){
                    canvas.drawText(mXAxis[index],
                            (mX[index]-xmin)*xL/(xmax-xmin)+xStart-mTextRect.width() / 2,
                            yHeight + yEnd+ CommonUtils.dpToPx(getContext(), 18),
                            paint);
                }else{
                    canvas.drawText(mXAxis[index],
                            (float) ((mX[index]-xmin)*xL/(xmax-xmin) +xStart- mTextRect.width() / 1.5),
                            yHeight + yEnd + CommonUtils.dpToPx(getContext(), 18),
                            paint);
                }
                xPoints[index]=(mX[index]-xmin)*xL/(xmax-xmin)+xStart;
                canvas.drawLine((mX[index]-xmin)*xL/(xmax-xmin) +xStart,
                        yStart,
                        (mX[index]-xmin)*xL/(xmax-xmin) +xStart,
                        yStart-CommonUtils.dpToPx(getContext(),10),
                        pLineNormal);
            }


            //添加X轴线段
            Paint XYLinepaint = new Paint();
            XYLinepaint.setColor(getContext().getResources().getColor(R.color.color_subgray));
            XYLinepaint.setAntiAlias(true);
            XYLinepaint.setStrokeWidth(1);

            Paint Gridlinepaint = new Paint();
            Gridlinepaint.setColor(getContext().getResources().getColor(R.color.color_subgray));
            Gridlinepaint.setAntiAlias(true);
            Gridlinepaint.setStrokeWidth(1);
            //X轴
            canvas.drawLine(xStart, yStart,
                    xEnd, yStart,
                    XYLinepaint);
        }
    }

    /**
     * The arrays are kept by reference, not copied. min and max set the value range that is
     * stretched across the axis length.
     */
    public void setData(String[] xaxis, int[] x,int max,int min){
        this.mXAxis=xaxis;
        this.mX = x;
        this.xmax=max;
        this.xmin=min;
        invalidate();
    }

    public void setLineColor(int color){
        this.mLineColor = color;
        invalidate();
    }

    /**
     * Sets the label size in pixels. Unlike the other setters it does not invalidate, so the
     * change only shows on the next redraw.
     */
    public void setTextSize(int textSize){
        this.mYAxisFontSize = textSize;
    }


}
