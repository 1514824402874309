/*
 * Shows a number between minus and plus buttons and changes it by one per tap, keeping it within
 * minValue and maxValue and passing each change to an OnChangeListener. The current value lives
 * only in the TextView's text, so every method parses that text, and the text must hold an integer
 * before any tap or setMaxValue call. setNumView and setMaxValue hide buttons at the bounds, while
 * taps at a bound show a toast instead.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

public class CountView extends LinearLayout implements View.OnClickListener{
	/**
	 * Lower bound. Minus taps stop at minValue+1, so with the default of 0 the value cannot drop
	 * below 1.
	 */
	private int minValue=0;
	//最大房间数
	private int maxValue=999;

	private ImageView minusView,plusView;
	private TextView numView;
	private OnChangeListener listener;

	public CountView(Context context) {
		super(context);
		init();
	}

	public CountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CountView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init(){
		View view= LayoutInflater.from(getContext()).inflate(R.layout.compute_layout,null);

		numView =view.findViewById(R.id.num_tv);
		numView.setClickable(true);
		minusView =view.findViewById(R.id.minus_iv);
		plusView =view.findViewById(R.id.plus_iv);
		plusView.setOnClickListener(this);
		minusView.setOnClickListener(this);
		numView.setOnClickListener(this);
		addView(view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.minus_iv:
				// With minValue 0, a value of 1 only shows the toast, while a value of 3 becomes 2
				// and the listener receives 2.
				int minusCount=Integer.parseInt(numView.getText().toString());

				if(minusCount<=minValue+1){
					ToastUtils.init(getContext()).show("最少1人");
				}else{
					minusView.setVisibility(VISIBLE);
					numView.setVisibility(VISIBLE);
					plusView.setVisibility(VISIBLE);

					numView.setText((minusCount-1)+"");
					if(listener!=null){
						listener.change(minusCount-1);
					}
				}
				break;
			case R.id.plus_iv:
				int plusCount=Integer.parseInt(numView.getText().toString());

				// Example with maxValue 999: a value of 998 becomes 999, the listener receives
				// 999, and the limit toast shows. At 999, a tap does nothing.
				if(plusCount<maxValue){
					numView.setVisibility(VISIBLE);
					numView.setText((plusCount+1)+"");
					if(plusCount+1>=maxValue){
						ToastUtils.init(getContext()).show("没有更多房间");
					}else{
						plusView.setVisibility(VISIBLE);
						minusView.setVisibility(VISIBLE);
					}
					if(listener!=null){
						listener.change(plusCount+1);
					}


				}
				break;
		}
	}

	public void setNumView(int num) {
		numView.setText(num + "");

		// At or below minValue, the number and the minus button are hidden together. The plus
		// button's visibility depends only on maxValue.
		if(num<=minValue){
			minusView.setVisibility(INVISIBLE);
			numView.setVisibility(INVISIBLE);
		}else{
			minusView.setVisibility(VISIBLE);
			numView.setVisibility(VISIBLE);
		}
		if(num>=maxValue){
			plusView.setVisibility(INVISIBLE);
		}else{
			plusView.setVisibility(VISIBLE);
		}
	}

	public void setMaxValue(int maxValue){
		this.maxValue=maxValue;

		// Re-checks the shown number against the new limit so the buttons' visibility matches it
		// at once.
		int num=Integer.parseInt(numView.getText().toString());
		if(num<=minValue){
			minusView.setVisibility(INVISIBLE);
		}else{
			minusView.setVisibility(VISIBLE);
		}
		if(num>=maxValue){
			plusView.setVisibility(INVISIBLE);
		}else{
			plusView.setVisibility(VISIBLE);
		}
	}


	public  void setMinValue(int minValue){
		// Only stores the bound. Unlike setMaxValue, it does not update button visibility.
		this.minValue=minValue;
	}

	public int getNumber(){
		return Integer.parseInt(numView.getText().toString());
	}


	public void setOnChangeListener(OnChangeListener listener){
		this.listener=listener;
	}

	public interface OnChangeListener{
		void change(int value);
	}
}
