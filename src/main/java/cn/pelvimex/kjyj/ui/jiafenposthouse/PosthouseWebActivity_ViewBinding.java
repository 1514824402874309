/*
 * Binds PosthouseWebActivity's WebView field and routes the back button, through a debounced
 * listener, to onPosthouseWebClicked. unbind nulls the field, detaches the listener and throws if
 * it is called a second time.
 */
package cn.pelvimex.kjyj.ui.jiafenposthouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.tencent.smtt.sdk.WebView;

public class PosthouseWebActivity_ViewBinding<T extends PosthouseWebActivity> implements Unbinder {
    protected T target;

    /**
     * back has no activity field, so the view is kept here only so unbind can detach its listener.
     */
    private View backView;

    @UiThread
    public PosthouseWebActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing web_posthouse id, or a view that is not this WebView type, throws during
        // binding.
        target.webPosthouse = Utils.findRequiredViewAsType(source, R.id.web_posthouse, "field 'webPosthouse'", WebView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onPosthouseWebClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPosthouseWebClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webPosthouse = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
