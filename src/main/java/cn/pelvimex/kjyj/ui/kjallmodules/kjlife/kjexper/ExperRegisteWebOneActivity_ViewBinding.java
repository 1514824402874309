/*
 * Binds five views into an ExperRegisteWebOneActivity, including the com.tencent.smtt WebView, and
 * routes clicks on back and the share button to onExperWebRegisteClicked. Each lookup throws if
 * the id is missing or the view has the wrong type. unbind nulls the fields, detaches both
 * listeners and clears the target, so it can succeed only once.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.tencent.smtt.sdk.WebView;

public class ExperRegisteWebOneActivity_ViewBinding<T extends ExperRegisteWebOneActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach the two click listeners.
     */
    private View backView;
    private View experShareUrlView;

    @UiThread
    public ExperRegisteWebOneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onExperWebRegisteClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExperWebRegisteClicked(p0);
            }
        });
        // Typed as the smtt WebView, so the view at R.id.web must be of that class or the type
        // check throws.
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
        target.closeLine = Utils.findRequiredViewAsType(source, R.id.close_line, "field 'closeLine'", TextView.class);
        target.experCloseAll = Utils.findRequiredViewAsType(source, R.id.exper_close_all, "field 'experCloseAll'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.exper_share_url, "field 'experShareUrl' and method 'onExperWebRegisteClicked'");
        target.experShareUrl = Utils.castView(view, R.id.exper_share_url, "field 'experShareUrl'", ImageView.class);
        experShareUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExperWebRegisteClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.web = null;
        target.closeLine = null;
        target.experCloseAll = null;
        target.experShareUrl = null;

        backView.setOnClickListener(null);
        backView = null;
        experShareUrlView.setOnClickListener(null);
        experShareUrlView = null;

        this.target = null;
    }
}
