/*
 * TextView that disables itself once started and shows a 60-second countdown, then re-enables with
 * the prompt text. The Handler posts message 1 to itself every second, and count carries the
 * remaining seconds between ticks.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;

import java.text.DecimalFormat;

public class CountdownOwnerView extends TextView {

	/**
	 * Seconds left: shown and then decremented on each tick, and set back to 60 only when it
	 * reaches 0.
	 */
	private int count = 60;
	// 时间格式
	private DecimalFormat df = new DecimalFormat("00");

	public CountdownOwnerView(Context context) {
		super(context);
	}

	public CountdownOwnerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CountdownOwnerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 开始倒计时
	 */
	public void startCountdown() {
		setEnabled(false);
		// The first tick is sent immediately, so 60 appears without a one-second wait.
		mHandler.sendEmptyMessage(1);
	}

	/**
	 * 停止倒计时
	 */
	public void reset() {
		setEnabled(true);
		mHandler.removeMessages(1);
	}

	/**
	 * Created with the no-argument Handler constructor, so it runs on the looper of the thread
	 * that builds the view.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 1) {
				// 设置显示剩余时间
				CountdownOwnerView.this.setText(getContext().getString(R.string.tips_mobile_code_countdown, df.format(count--)));

				mHandler.sendEmptyMessageDelayed(1, 1000);
				// The last tick shows 01 and drops count to 0, so the view re-enables at once and
				// the message just posted is removed. In total 60 ticks show 60 down to 01.
				if (count == 0) {
					count = 60;
					CountdownOwnerView.this.setEnabled(true);
					CountdownOwnerView.this.setText(getContext().getString(R.string.tips_mobile_code));
					mHandler.removeMessages(1);
				}
			}
		}
	};
}
