/*
 * Binds CatigoryHotelActivity's title view and routes clicks on left_iv and right_tv to
 * onItemClicked. unbind clears the field and both listeners.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class CatigoryHotelActivity_ViewBinding<T extends CatigoryHotelActivity>
		implements Unbinder {
	protected T target;

	private View leftIvView;
	private View rightTvView;

	@UiThread
	public CatigoryHotelActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.titleTv = Utils.findRequiredViewAsType(source,
				R.id.title_tv, "field 'titleTv'", TextView.class);
		View view;
		// The view is kept in a field so unbind can remove its listener later.
		view = Utils.findRequiredView(source, R.id.left_iv,
				"method 'onItemClicked'");
		leftIvView = view;
		// DebouncingOnClickListener forwards the click through doClick, and closely repeated
		// clicks are filtered.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onItemClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.right_tv,
				"method 'onItemClicked'");
		rightTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onItemClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.titleTv = null;

		// Removing the listeners stops them from holding the activity after unbind.
		leftIvView.setOnClickListener(null);
		leftIvView = null;
		rightTvView.setOnClickListener(null);
		rightTvView = null;

		this.target = null;
	}
}
