/*
 * ButterKnife binding for NewGuideActivity: the constructor finds R.id.guide_banner in the source
 * view and assigns it to guideBanner, failing if it is missing or not a ConvenientBanner; unbind
 * nulls that field and the target.
 */
package cn.pelvimex.kjyj.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class NewGuideActivity_ViewBinding<T extends NewGuideActivity> implements Unbinder {
    protected T target;

    @UiThread
    public NewGuideActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.guideBanner = Utils.findRequiredViewAsType(source, R.id.guide_banner, "field 'guideBanner'", ConvenientBanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.guideBanner = null;

        this.target = null;
    }
}
