// Stand-in for SmartRefreshLayout 1.0.x's SmartRefreshLayout: only what this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * A pull-to-refresh container around one content view. A child that implements RefreshHeader
 * (or one set with setRefreshHeader) is the header; the other child is the content.
 *
 * <p>Pulling down while the content is at its top moves the spinner (the pull distance). Released
 * beyond headerHeight * headerTriggerRate it starts a refresh: the state becomes Refreshing, the
 * header animates and the OnRefreshListener is called. autoRefresh starts one without a pull.
 * finishRefresh lets the header show its result for the time its onFinish returns, then closes
 * it and the state returns to None.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float MAX_DRAG_RATE = 2.5f;
    private static final float DRAG_RATE = 0.5f;
    /**
     * Every spinner animation in this stub lasts 250 ms, whereas SmartRefreshLayout's default
     * rebound duration is 300 ms.
     */
    private static final int ANIMATION_DURATION = 250;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;

    private RefreshHeader mRefreshHeader;
    private View mContentView;
    private OnRefreshListener mRefreshListener;
    private RefreshState mState = RefreshState.None;
    /**
     * The kernel handed to headers in onInitialized has no members here, so a header cannot move
     * the spinner or change the state through it, as SmartRefreshLayout's own kernel lets it.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
    };

    private int mHeaderHeight;
    private float mHeaderTriggerRate = 1f;
    private boolean mEnableRefresh = true;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mDisableContentWhenRefresh = false;

    private int mSpinner;
    private ValueAnimator mSpinnerAnimator;
    private float mTouchY;
    private boolean mIsBeingDragged;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = DensityUtil.dp2px(100);
        setClipToPadding(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            }
        }
        findContent();
        if (mRefreshHeader != null) {
            placeHeaderInZOrder();
            initHeader();
        }
    }

    /** The content is the first child that is not the header (children may be added in code). */
    private void findContent() {
        for (int i = 0; i < getChildCount() && mContentView == null; i++) {
            View child = getChildAt(i);
            if (mRefreshHeader == null || child != mRefreshHeader.getView()) {
                mContentView = child;
            }
        }
    }

    // ---- settings ---------------------------------------------------------------------------

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        View view = header.getView();
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(view);
        placeHeaderInZOrder();
        initHeader();
        return this;
    }

    @Nullable
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    /** Header height in dp. */
    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        mHeaderHeight = DensityUtil.dp2px(heightDp);
        if (mRefreshHeader != null) {
            initHeader();
        }
        requestLayout();
        return this;
    }

    /** A release beyond headerHeight * rate starts a refresh. */
    public SmartRefreshLayout setHeaderTriggerRate(float rate) {
        mHeaderTriggerRate = rate;
        return this;
    }

    /** false turns pulling and autoRefresh off. */
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    /** false keeps the content in place while the header opens. */
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        mEnableHeaderTranslationContent = enable;
        moveSpinner(mSpinner);
        return this;
    }

    /** true keeps touches away from the content while refreshing. */
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    /** Kept for the API; this stand-in has no load-more, so the content is never loading. */
    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        return this;
    }

    /** Kept for the API; this stand-in never drags the content beyond its bottom. */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enable) {
        // SmartRefreshLayout uses this flag to let the content be dragged past its edges, but this
        // stub ignores it.
        return this;
    }

    /** Kept for the API; this stand-in never bounces after a fling. */
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enable) {
        // SmartRefreshLayout uses this flag to bounce the content when a fling hits its top or
        // bottom, but this stub ignores it.
        return this;
    }

    /** Kept for the API; pulls are taken by touch interception whether or not this is on. */
    public SmartRefreshLayout setEnableNestedScroll(boolean enable) {
        // SmartRefreshLayout uses this flag to take pulls through nested scrolling from children
        // such as RecyclerView, but this stub ignores it.
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    // ---- refresh ----------------------------------------------------------------------------

    /**
     * Starts a refresh as if the user had pulled, once the current message has finished (so a
     * listener set right after this call is the one told). Returns false when refreshing is off
     * or the layout is busy.
     */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mEnableRefresh && mState == RefreshState.None) {
                    // This stub goes straight to Refreshing, so the header gets no onPulling calls
                    // and no pull states; SmartRefreshLayout's autoRefresh first animates the
                    // header open through PullDownToRefresh and ReleaseToRefresh.
                    startRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This closes as soon as the header's onFinish delay has passed, whereas
        // SmartRefreshLayout's finishRefresh() without arguments also waits until the refresh has
        // been shown for a minimum time.
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing) {
            return this;
        }
        int delay = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, success);
        setState(RefreshState.RefreshFinish);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.RefreshFinish) {
                    animateSpinner(0, new Runnable() {
                        @Override
                        public void run() {
                            setState(RefreshState.None);
                        }
                    });
                }
            }
        }, Math.max(0, delay));
        return this;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mHeaderHeight, extendHeight());
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, extendHeight());
        }
        animateSpinner(mHeaderHeight, null);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
    }

    private int extendHeight() {
        return (int) (mHeaderHeight * (MAX_DRAG_RATE - 1));
    }

    private void initHeader() {
        mRefreshHeader.onInitialized(mKernel, mHeaderHeight, extendHeight());
    }

    /** Headers drawn in front of the content go after it in child order, the others before it. */
    private void placeHeaderInZOrder() {
        View header = mRefreshHeader.getView();
        SpinnerStyle style = mRefreshHeader.getSpinnerStyle();
        if (style == SpinnerStyle.FixedFront || style == SpinnerStyle.MatchLayout) {
            header.bringToFront();
        } else if (indexOfChild(header) != 0) {
            removeView(header);
            addView(header, 0);
        }
    }

    // ---- spinner ----------------------------------------------------------------------------

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mContentView != null) {
            mContentView.setTranslationY(mEnableHeaderTranslationContent ? spinner : 0);
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            switch (mRefreshHeader.getSpinnerStyle()) {
                case Translate:
                    header.setTranslationY(spinner);
                    break;
                case Scale:
                    layoutHeader(header);
                    break;
                default:
                    break;
            }
        }
    }

    private void animateSpinner(int to, final Runnable end) {
        if (mSpinnerAnimator != null) {
            mSpinnerAnimator.cancel();
        }
        mSpinnerAnimator = ValueAnimator.ofInt(mSpinner, to);
        mSpinnerAnimator.setDuration(ANIMATION_DURATION);
        mSpinnerAnimator.setInterpolator(new DecelerateInterpolator());
        mSpinnerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((int) animation.getAnimatedValue());
            }
        });
        mSpinnerAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && end != null) {
                    end.run();
                }
            }
        });
        mSpinnerAnimator.start();
    }

    // ---- touch ------------------------------------------------------------------------------

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDisableContentWhenRefresh && mState == RefreshState.Refreshing) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (mEnableRefresh && mState == RefreshState.None && dy > mTouchSlop
                        && !canScrollUp(mContentView, ev.getX(), ev.getY())) {
                    mIsBeingDragged = true;
                    mTouchY += mTouchSlop;
                }
                break;
            default:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return mEnableRefresh && mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (!mEnableRefresh || (mState != RefreshState.None && mState != RefreshState.PullDownToRefresh
                        && mState != RefreshState.ReleaseToRefresh)) {
                    return false;
                }
                mIsBeingDragged = true;
                onPull(ev.getX(), ev.getY() - mTouchY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    onRelease();
                    return true;
                }
                return false;
            default:
                return mIsBeingDragged;
        }
    }

    private void onPull(float x, float dy) {
        int maxDrag = (int) (mHeaderHeight * MAX_DRAG_RATE);
        // The pull is linear and stops hard at the cap. With a 100 dp header at 3 px/dp (300 px),
        // a 400 px finger move gives a 200 px spinner, and the spinner stops at 750 px.
        // SmartRefreshLayout's own drag is damped, so it nears its maximum without a hard stop.
        int spinner = (int) Math.max(0, Math.min(maxDrag, dy * DRAG_RATE));
        moveSpinner(spinner);
        if (spinner == 0) {
            setState(RefreshState.None);
            return;
        }
        setState(spinner >= mHeaderHeight * mHeaderTriggerRate ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        if (mRefreshHeader != null) {
            if (mRefreshHeader.isSupportHorizontalDrag() && getWidth() > 0) {
                mRefreshHeader.onHorizontalDrag(x / getWidth(), (int) x, getWidth());
            }
            mRefreshHeader.onPulling(spinner / (float) mHeaderHeight, spinner, mHeaderHeight, extendHeight());
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.PullDownToRefresh) {
            setState(RefreshState.PullDownCanceled);
            if (mRefreshHeader != null) {
                mRefreshHeader.onReleasing(mSpinner / (float) mHeaderHeight, mSpinner, mHeaderHeight, extendHeight());
            }
            animateSpinner(0, new Runnable() {
                @Override
                public void run() {
                    setState(RefreshState.None);
                }
            });
        }
    }

    /** Whether view, or a scrollable view inside it under (x, y), can still scroll up. */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x + view.getScrollX() - view.getLeft();
            float localY = y + view.getScrollY() - view.getTop() - view.getTranslationY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE
                        && localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()
                        && canScrollUp(child, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- measure and layout -----------------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContentView == null) {
            findContent();
        }
        int width = 0;
        int height = 0;
        if (mContentView != null) {
            measureChildWithMargins(mContentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
            width = mContentView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = mContentView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            int headerHeight = mRefreshHeader.getSpinnerStyle() == SpinnerStyle.MatchLayout
                    ? getMeasuredHeight() : mHeaderHeight;
            header.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mContentView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            mContentView.layout(left, top, left + mContentView.getMeasuredWidth(), top + mContentView.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            layoutHeader(mRefreshHeader.getView());
        }
    }

    private void layoutHeader(View header) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = left + header.getMeasuredWidth();
        switch (mRefreshHeader.getSpinnerStyle()) {
            case Translate:
                header.layout(left, top - mHeaderHeight, right, top);
                header.setTranslationY(mSpinner);
                break;
            case Scale:
                header.measure(MeasureSpec.makeMeasureSpec(header.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mSpinner, MeasureSpec.EXACTLY));
                header.layout(left, top, right, top + mSpinner);
                break;
            default:
                header.layout(left, top, right, top + header.getMeasuredHeight());
                break;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
