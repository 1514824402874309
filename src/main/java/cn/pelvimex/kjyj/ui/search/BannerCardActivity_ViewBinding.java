/*
 * Binds BannerCardActivity's six view fields from a root view through ButterKnife's Utils, and
 * clears them again in unbind.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.BounceBackViewPager;

public class BannerCardActivity_ViewBinding<T extends BannerCardActivity>
		implements Unbinder {
	protected T target;

	@UiThread
	public BannerCardActivity_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has another type. The
		// quoted field name is used in that error message.
		target.viewPager = Utils.findRequiredViewAsType(source,
				R.id.viewPager, "field 'viewPager'", BounceBackViewPager.class);
		target.travelAnimImg1 = Utils.findRequiredViewAsType(source,
				R.id.travel_anim_img1, "field 'travelAnimImg1'", ImageView.class);
		target.backRt = Utils.findRequiredViewAsType(source,
				R.id.back_rt, "field 'backRt'", RelativeLayout.class);
		target.lineDetailName1 = Utils.findRequiredViewAsType(source,
				R.id.line_detail_name1, "field 'lineDetailName1'", TextView.class);
		target.activityBannerCard = Utils.findRequiredViewAsType(source,
				R.id.activity_banner_card, "field 'activityBannerCard'", RelativeLayout.class);
		target.touchLin = Utils.findRequiredViewAsType(source,
				R.id.touch_lin, "field 'touchLin'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Bindings can be cleared only once; a second unbind throws because target is already
		// null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.viewPager = null;
		target.travelAnimImg1 = null;
		target.backRt = null;
		target.lineDetailName1 = null;
		target.activityBannerCard = null;
		target.touchLin = null;

		// Clearing target marks this binding as unbound and drops its reference to the activity.
		this.target = null;
	}
}
