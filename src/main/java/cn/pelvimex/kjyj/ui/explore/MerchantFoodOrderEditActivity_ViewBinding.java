/*
 * Wires the order confirmation activity to its layout: each annotated field is looked up in source
 * and cast to its type, and the coupon checkbox, score checkbox and commit button get debounced
 * listeners that all call commitClicked, which tells them apart by view id. The three clickable
 * views are kept so unbind can detach their listeners. unbind nulls every field, listener and
 * finally the target, so a second call throws IllegalStateException.
 */
package cn.pelvimex.kjyj.ui.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;

public class MerchantFoodOrderEditActivity_ViewBinding<T extends MerchantFoodOrderEditActivity> implements Unbinder {
	/**
	 * Cleared at the end of unbind; a null value marks the bindings as already released.
	 */
	protected T target;

	/**
	 * Holds the coupon checkbox view so unbind can remove its listener.
	 */
	private View view2131823412;

	/**
	 * Holds the score checkbox view for the same reason.
	 */
	private View view2131823415;

	/**
	 * Holds the commit button, which has no field of its own on the activity.
	 */
	private View view2131821119;

	@UiThread
	public MerchantFoodOrderEditActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws an error naming the field when the view is missing or of
		// another type.
		target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
		target.orderDateTv = Utils.findRequiredViewAsType(source, R.id.order_date_tv, "field 'orderDateTv'", TextView.class);
		target.couponPriceTv = Utils.findRequiredViewAsType(source, R.id.coupon_price_tv, "field 'couponPriceTv'", TextView.class);
		target.couponTitleTv = Utils.findRequiredViewAsType(source, R.id.coupon_title_tv, "field 'couponTitleTv'", TextView.class);
		target.couponDescTv = Utils.findRequiredViewAsType(source, R.id.coupon_desc_tv, "field 'couponDescTv'", TextView.class);
		target.couponDateTv = Utils.findRequiredViewAsType(source, R.id.coupon_date_tv, "field 'couponDateTv'", TextView.class);
		target.validDateTv = Utils.findRequiredViewAsType(source, R.id.valid_date_tv, "field 'validDateTv'", TextView.class);
		target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'payPriceTv'", TextView.class);
		target.systemCouponNameTv = Utils.findRequiredViewAsType(source, R.id.system_coupon_name_tv, "field 'systemCouponNameTv'", TextView.class);
		target.systemCouponPriceTv = Utils.findRequiredViewAsType(source, R.id.system_coupon_price_tv, "field 'systemCouponPriceTv'", TextView.class);
		target.systemCouponDateTv = Utils.findRequiredViewAsType(source, R.id.system_coupon_date_tv, "field 'systemCouponDateTv'", TextView.class);
		// Looked up once and then cast, because the same view both fills a field and receives a
		// listener.
		view = Utils.findRequiredView(source, R.id.system_coupon_label_iv, "field 'systemCouponLabelIv' and method 'commitClicked'");
		target.systemCouponLabelIv = Utils.castView(view, R.id.system_coupon_label_iv, "field 'systemCouponLabelIv'", ImageView.class);
		view2131823412 = view;
		// DebouncingOnClickListener ignores further clicks on any debounced view until the main
		// thread has handled the current one.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.commitClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.integral_iv, "field 'integralIv' and method 'commitClicked'");
		target.integralIv = Utils.castView(view, R.id.integral_iv, "field 'integralIv'", ImageView.class);
		view2131823415 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.commitClicked(p0);
			}
		});
		target.integralTv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'integralTv'", TextView.class);
		target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
		// The commit button only gets a listener; no activity field holds it.
		view = Utils.findRequiredView(source, R.id.commit_tv, "method 'commitClicked'");
		view2131821119 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.commitClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.orderNumTv = null;
		target.orderDateTv = null;
		target.couponPriceTv = null;
		target.couponTitleTv = null;
		target.couponDescTv = null;
		target.couponDateTv = null;
		target.validDateTv = null;
		target.payPriceTv = null;
		target.systemCouponNameTv = null;
		target.systemCouponPriceTv = null;
		target.systemCouponDateTv = null;
		target.systemCouponLabelIv = null;
		target.integralIv = null;
		target.integralTv = null;
		target.headerView = null;

		// Listeners are detached so the views no longer hold the activity through their inner
		// listener classes.
		view2131823412.setOnClickListener(null);
		view2131823412 = null;
		view2131823415.setOnClickListener(null);
		view2131823415 = null;
		view2131821119.setOnClickListener(null);
		view2131821119 = null;

		this.target = null;
	}
}
