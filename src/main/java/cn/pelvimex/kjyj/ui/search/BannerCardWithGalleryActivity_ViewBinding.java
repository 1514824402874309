/*
 * Binds BannerCardWithGalleryActivity's five view fields from a root view through ButterKnife's
 * Utils, and sets them back to null in unbind.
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
import cn.pelvimex.kjyj.view.recyclergallery.SpeedRecyclerView;

public class BannerCardWithGalleryActivity_ViewBinding<T extends BannerCardWithGalleryActivity>
		implements Unbinder {
	protected T target;

	@UiThread
	public BannerCardWithGalleryActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws if its id is missing or has another view type, naming the field in
		// the message.
		target.backRt = Utils.findRequiredViewAsType(source,
				R.id.back_rt, "field 'backRt'", RelativeLayout.class);
		target.lineDetailName1 = Utils.findRequiredViewAsType(source,
				R.id.line_detail_name1, "field 'lineDetailName1'", TextView.class);
		target.galleryRec = Utils.findRequiredViewAsType(source,
				R.id.gallery_rec, "field 'galleryRec'", SpeedRecyclerView.class);
		target.travelAnimImg1 = Utils.findRequiredViewAsType(source,
				R.id.travel_anim_img1, "field 'travelAnimImg1'", ImageView.class);
		target.touchLin = Utils.findRequiredViewAsType(source,
				R.id.touch_lin, "field 'touchLin'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// unbind works only once; a later call throws because target was cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.backRt = null;
		target.lineDetailName1 = null;
		target.galleryRec = null;
		target.travelAnimImg1 = null;
		target.touchLin = null;

		// Dropping target ends this binding's hold on the activity.
		this.target = null;
	}
}
