/*
 * TextView that counts down 60 seconds after startCountdown. It stays disabled in one text colour
 * while counting, then re-enables with the prompt text and another colour. Message 1 on the
 * Handler re-posts itself each second, and count keeps the remaining seconds between ticks.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;

import java.text.DecimalFormat;

public class CountdownView extends TextView {

	private int count = 60;
	// 时间格式
	private DecimalFormat df = new DecimalFormat("00");

	public CountdownView(Context context) {
		super(context);
	}

	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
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
		// Only removes the pending tick and re-enables the view; count keeps the value it had.
		mHandler.removeMessages(1);
	}

	/**
	 * Uses the looper of the thread creating the view, since no looper is passed to the Handler.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 1) {
				// 设置显示剩余时间
				CountdownView.this.setText(getContext().getString(R.string.tips_mobile_code_countdown, df.format(count--)));
				CountdownView.this.setTextColor(getResources().getColor(R.color.color_b4b4b4));
				mHandler.sendEmptyMessageDelayed(1, 1000);
				// The tick that shows 01 brings count to 0, so the prompt text and colour return
				// in that same tick and the message posted just above is removed.
				if (count == 0) {
					count = 60;
					CountdownView.this.setEnabled(true);
					CountdownView.this.setText(getContext().getString(R.string.tips_mobile_code));
					CountdownView.this.setTextColor(getResources().getColor(R.color.color_b4b4b41));
					mHandler.removeMessages(1);
				}
			}
		}
	};
}
