/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes banner
 * clicks to onButtonClicked through a debouncing listener. The constructor runs on the UI thread
 * before the fields are used; unbind clears the fields and the listener, and calling it a second
 * time throws because target is already null.
 */
package cn.pelvimex.kjyj.ui.cooperation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class CooperationSingleFragment_ViewBinding<T extends CooperationSingleFragment>
        implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View cooperationImView;

    @UiThread
    public CooperationSingleFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerViewModel = Utils.findRequiredViewAsType(source, R.id.cooperation_model_rv, "field 'mRecyclerViewModel'", RecyclerView.class);
        target.mRecyclerViewChangeLive = Utils.findRequiredViewAsType(source, R.id.cooperation_change_live_rv, "field 'mRecyclerViewChangeLive'", RecyclerView.class);

        View view;
        // The lookup message names both the field and the method because this one view feeds both.
        view = Utils.findRequiredView(source, R.id.cooperation_im, "field 'mCooperationIm' and method 'onButtonClicked'");
        target.mCooperationIm = Utils.castView(view, R.id.cooperation_im, "field 'mCooperationIm'", ImageView.class);
        this.cooperationImView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerViewModel = null;
        target.mRecyclerViewChangeLive = null;
        target.mCooperationIm = null;
        // Removing the listener drops the anonymous listener's reference to target along with the
        // view reference.
        this.cooperationImView.setOnClickListener(null);
        this.cooperationImView = null;

        this.target = null;
    }
}
