/*
 * Wires TravelWebActivity to its layout in the form of ButterKnife's generated bindings. The
 * constructor looks up web_travel into target.webTravel and puts a debouncing click listener on
 * the back view that calls onTravelWebClicked. unbind reverses both and may be called only once.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.tencent.smtt.sdk.WebView;

public class TravelWebActivity_ViewBinding<T extends TravelWebActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public TravelWebActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or is not a WebView; the string names
        // the field in that error message.
        target.webTravel = Utils.findRequiredViewAsType(source, R.id.web_travel, "field 'webTravel'", WebView.class);

        backView = Utils.findRequiredView(source, R.id.back, "method 'onTravelWebClicked'");
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // handled, so a double tap reaches onTravelWebClicked once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTravelWebClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webTravel = null;

        // Removing the listener drops its reference to target, so the back view no longer holds
        // the activity.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;

    }
}
