/*
 * Builds a title bar by inflating the header layout into this RelativeLayout and keeping
 * references to its left image, right image, right text, title and bottom line. Every constructor
 * runs init, so the setters can be called right after construction. Taps on the three clickable
 * children go through onClick to one OnHeaderClickListener, which may be left null. The right
 * image and the right text share one slot: showing either through its setter hides the other.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;

public class HeaderView extends RelativeLayout implements View.OnClickListener {

    /**
     * 左边的ImageView
     */
    ImageView leftImageView;
    /**
     * 右边的ImageView
     */
    ImageView rightImageView;
    /**
     * 标题的TextView
     */
    TextView titleView;
    /**
     * 右边的文字TextView
     */
    TextView rightTextView;
    /**
     * 自定义Header的点击事件
     */
    OnHeaderClickListener mOnHeaderClickListener;
    /**
     * Divider under the header, toggled by setBottomLineVisible.
     */
    View bottomLine;

    /**
     * This constructor also runs init, so the child views are inflated and assigned before any
     * setter below is used.
     */
    public HeaderView(Context context) {
        super(context);
        init(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化，给各个View赋值，以及注册监听事件
     */
    private void init(Context context) {
        // The layout is inflated with a null parent, so the layout params on its root are not
        // applied here. addView below attaches it with this RelativeLayout's default params.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_layout, null);
        leftImageView = (ImageView) headerView.findViewById(R.id.left_iv);
        rightImageView = (ImageView) headerView.findViewById(R.id.right_iv);
        titleView = (TextView) headerView.findViewById(R.id.title_tv);
        rightTextView = (TextView) headerView.findViewById(R.id.right_tv);
        bottomLine = headerView.findViewById(R.id.bottom_line);

        //这是click事件
        leftImageView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        rightImageView.setOnClickListener(this);

        addView(headerView);

    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored. Ids other than the three cases fall through the
        // switch with no effect.
        if (null != mOnHeaderClickListener) {
            switch (v.getId()) {
                case R.id.left_iv:
                    //左边的事件
                    mOnHeaderClickListener.onLeftImageClicked();
                    break;
                case R.id.right_tv:
                    mOnHeaderClickListener.onRightTextClicked();
                    break;
                case R.id.right_iv:
                    mOnHeaderClickListener.onRightImageClicked();
                    break;
            }
        }
    }

    /**
     * 左边ImageView的图片
     */
    public void setLeftImageView(int resId) {
        leftImageView.setImageResource(resId);
    }

    /**
     * 右边ImageView赋值图片，并对可见事件进行干预
     */
    public void setRightImageView(int resId) {
        rightImageView.setImageResource(resId);
        rightImageView.setVisibility(View.VISIBLE);
        // The text is made INVISIBLE, not GONE, so it keeps its space in the layout.
        // setRightLabelText instead removes the image from the layout with GONE.
        rightTextView.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置title的文字
     */
    public void setTitleLabelText(String title) {
        titleView.setText(title);
    }

    /**
     * 设置title标题的颜色
     */
    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * 设置右边label的文字，并干预右边ImageView的可见
     */
    public void setRightLabelText(String text) {
        rightTextView.setText(text);
        // This is the reverse of setRightImageView: the image is made GONE and takes no space,
        // while the text becomes visible.
        rightImageView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.VISIBLE);
    }

    public String getRightLabelText() {
        // The null check is defensive; every constructor runs init, which assigns the view.
        return null != rightTextView ? rightTextView.getText().toString() : "";
    }

    public void setRightLabelColor(int color) {
        // color is a color resource id that is resolved here, unlike setTitleTextColor, which
        // takes a ready color int. Passing a raw ARGB value makes the resource lookup throw
        // Resources.NotFoundException.
        rightTextView.setTextColor(getContext().getResources().getColor(color));
    }

    /**
     * 左边ImageView的可见
     */
    public void setLeftImageViewVisible(boolean isShow) {
        leftImageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 右边TextView的可见干预
     */
    public void setRightTextViewVisible(boolean show) {
        // Hiding uses INVISIBLE, so the right slot keeps its width. The right image is left as it
        // is.
        rightTextView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 整个头部的底部线是否可见
     */
    public void setBottomLineVisible(boolean visible) {
        bottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 头部的点击事件监听器，分为左，右，以及文字三个使用
     */
    public void setOnHeaderClickListener(OnHeaderClickListener l) {
        // Replaces any earlier listener. Passing null turns all three callbacks off.
        this.mOnHeaderClickListener = l;
    }

    /**
     * Callbacks fired from onClick, one for each clickable child: left image, right text and right
     * image.
     */
    public interface OnHeaderClickListener {
        public void onLeftImageClicked();

        public void onRightTextClicked();

        public void onRightImageClicked();
    }

}
