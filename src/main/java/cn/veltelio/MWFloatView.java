/*
 * Shows a translucent overlay on the left edge of the screen through WindowManager, with an arrow,
 * a one-line title and a close button. A tap calls openMW with the dt JSON and then removes the
 * view; a vertical drag moves the window; a left swipe or the close button slides it off and turns
 * the float view off through MLink. isShow tracks whether the view is attached, and dismiss() sets
 * mView to null, so a later show() builds the views again through init().
 */
package cn.veltelio;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.veltelio.common.util.Preconditions;
import cn.veltelio.common.util.Util;
import cn.veltelio.mlink.aba.BackView;
import cn.veltelio.mlink.aba.CloseView;
import cn.veltelio.mlink.aba.MWLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 悬浮在屏幕左侧的返回视图，引导用户返回前一应用。
 * 
 */
public class MWFloatView implements OnTouchListener {
	Context mContext;
	WindowManager mWM;
	MWLayout mView;
	MLinkAPI mLinkAPI;
	WindowManager.LayoutParams params;
	TextView mTextView;
	BackView arrowView;
	CloseView closeView;
	/**
	 * Payload for openMW on a tap; init() only creates it when it is null, so a value given to
	 * setPreAppParam survives a rebuild.
	 */
	JSONObject dt;
	private final String TAG = "MWFloatView";

	/**
	 * The title's size in dp, turned into pixels with Util.dip2px.
	 */
	private int layout_height = 30;
	private int layout_width = 70;

	private float initialTouchX;
	private float initialTouchY;
	private int initialY;

	/**
	 * Tap and swipe threshold, compared directly with raw touch deltas in screen pixels, not in
	 * dp.
	 */
	private int controlledSpace = 20;

	private OnClickListener mClickListener;

	/**
	 * With a null context nothing is built; the given title is applied after init() and replaces
	 * the previous app's name.
	 */
	public MWFloatView(Context context, String title) {
		if (context != null) {
			init(context);
			if (!TextUtils.isEmpty(title)) {
				setTitle(title);
			}
		}
	}

	public MWFloatView(Context context) {
		this(context, null);
	}

	private void init(Context context) {
		if (dt == null) {
			dt = new JSONObject();
		}
		mLinkAPI = MLinkAPIFactory.createAPI(context);
		mContext = context;
		params = new WindowManager.LayoutParams();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.format = PixelFormat.TRANSLUCENT;
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		// Not focusable and not touch-modal, so key input and touches outside the overlay still
		// reach the windows behind it.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		mWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mView = new MWLayout(mContext);
		mView.setBackgroundColor(CustomStyle.getMWFloatViewBgColor());
		mView.setAlpha(0.75f);
		mView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		mView.setOnTouchListener(this);

		arrowView = new BackView(mContext, 12);
		LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		backParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		backParams.leftMargin = Util.dip2px(context, 5);
		mView.addView(arrowView, backParams);

		mTextView = new TextView(mContext);
		mTextView.setTextColor(CustomStyle.getMWFloatViewTextColor());
		mTextView.setTextSize(14);
		mTextView.setEllipsize(TruncateAt.END);
		mTextView.setLines(1);
		if (!TextUtils.isEmpty(mLinkAPI.getPreAppName())) {
			setTitle(mLinkAPI.getPreAppName());
		}
		mTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		// Stored in mClickListener, which onTouch calls on a tap; no View click listener is put on
		// mView.
		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fresh API instance is read on each tap; when its params carry isPreApp true,
				// dt gets isBack set to "true" before openMW.
				JSONObject pa = MLinkAPIFactory.createAPI(mContext)
						.getPreAppParam();
				boolean isPreApp = false;
				if (pa != null) {
					isPreApp = pa.optBoolean("isPreApp", false);
				}

				if (isPreApp) {
					try {
						dt.put("isBack", "true");
					} catch (JSONException e) {
					}
				}

				MLinkAPIFactory.createAPI(mContext).openMW(dt);
				dismiss();
			}
		});
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				Util.dip2px(context, layout_width),
				Util.dip2px(context, layout_height));
		mView.addView(mTextView, textParams);

		closeView = new CloseView(mContext, 14);
		closeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		LinearLayout.LayoutParams closeTextParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		closeTextParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		closeTextParams.leftMargin = Util.dip2px(context, 2);
		closeTextParams.rightMargin = Util.dip2px(context, 5);
		mView.addView(closeView, closeTextParams);
	}

	boolean isShow = false;

	public void setTitle(String title) {
		if (Preconditions.isNotBlank(title)) {
			mTextView.setText(title);
		}
	}

	public void setPreAppParam(JSONObject preAppParam) {
		if (preAppParam != null) {
			dt = preAppParam;
		}
	}

	/**
	 * Only adds the view when MLink reports the float view as enabled; returns this so calls can
	 * be chained.
	 */
	public MWFloatView show() {
		if (mView == null) {
			init(mContext);
		}
		if (!isShow) {

			// A view that is still attached to a window cannot be added again, so it is removed
			// first.
			if (mView.getParent() != null) {
				mWM.removeView(mView);
			}
			if (MLink.getInstance(mContext).floatViewEnable()) {
				mWM.addView(mView, params);
				isShow = true;
			}

		}
		return this;
	}

	/**
	 * Both branches set mView to null, so the next show() builds new views; dt is kept.
	 */
	public void dismiss() {
		if (isShow) {
			if (mView != null) {
				mWM.removeView(mView);
				mView = null;
			}
			isShow = false;
		} else {
			mView = null;
		}
	}

	/**
	 * Turning the float view off first means later show() calls add nothing, even after dismiss()
	 * runs at the end of the 300 ms slide of 500 px to the left.
	 */
	final void hide() {
		MLink.getInstance(mContext).setFloatViewEnable(false);
		i.a("abac");
		ObjectAnimator objectAnimator = ObjectAnimator
				.ofFloat(mView, "translationX", 0, -500).setDuration(300);
		objectAnimator.addListener(new AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				dismiss();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		objectAnimator.start();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float rawX;
		float rawY;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Storing the window's y at touch down makes each move relative to where the drag
			// began.
			initialY = params.y;
			initialTouchX = event.getRawX();
			initialTouchY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			// Example with the down at (100,400): an up at (110,410) has both deltas under 20, so
			// it is a tap; an up at (60,405) gives dx -40 and dy 5, so it hides. Right swipes and
			// diagonal swipes do nothing.
			rawX = event.getRawX();
			rawY = event.getRawY();

			// 位移很小时视为点击，向左滑动时隐藏
			if (Math.abs(rawX - initialTouchX) < controlledSpace
					&& Math.abs(rawY - initialTouchY) < controlledSpace) {
				if (mClickListener != null) {
					mClickListener.onClick(v);
				}
			} else if (rawX - initialTouchX < 0
					&& Math.abs(rawX - initialTouchX) > controlledSpace
					&& Math.abs(rawY - initialTouchY) < controlledSpace) {
				hide();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			rawY = event.getRawY();
			// Only y follows the finger: with initialY 0 and a down at rawY 500, a move to rawY
			// 560 puts the window at y 60.
			params.y = initialY + (int) (rawY - initialTouchY);
			mWM.updateViewLayout(mView, params);
			break;

		}
		// Consuming every event keeps the down, move and up events coming to this listener.
		return true;
	}

	/**
	 * Replaces the tap handler set in init().
	 */
	public void setOnClickListener(OnClickListener listener) {
		mClickListener = listener;
	}
}
