/*
 * Connects the view fields of PlayOrderCommentActivity to its layout. The constructor finds each
 * view by id, checks its type and assigns it to the target's field. unbind clears those fields and
 * the target, so the binding can be released only once.
 */
package cn.pelvimex.kjyj.ui.profile.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.AutoNewLineLinearLayout;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.MGridView;
import cn.pelvimex.kjyj.view.MRatingBar;

public class PlayOrderCommentActivity_ViewBinding<T extends PlayOrderCommentActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    protected T target;

    @UiThread
    public PlayOrderCommentActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at bind time, naming the field, if the id is missing or the view has
        // another type.
        target.comprehensiveRb = Utils.findRequiredViewAsType(source, R.id.comprehensive_rb, "field 'comprehensiveRb'", MRatingBar.class);
        target.travelRb = Utils.findRequiredViewAsType(source, R.id.travel_rb, "field 'travelRb'", MRatingBar.class);
        target.serviceRb = Utils.findRequiredViewAsType(source, R.id.service_rb, "field 'serviceRb'", MRatingBar.class);
        target.performanceRb = Utils.findRequiredViewAsType(source, R.id.performance_rb, "field 'performanceRb'", MRatingBar.class);
        target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
        target.commit_tv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commit_tv'", TextView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_lt, "field 'labelLayout'", AutoNewLineLinearLayout.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the activity's references to views of the old layout.
        target.comprehensiveRb = null;
        target.travelRb = null;
        target.serviceRb = null;
        target.performanceRb = null;
        target.commentEt = null;
        target.commit_tv = null;
        target.headerView = null;
        target.labelLayout = null;
        target.gridView = null;

        this.target = null;
    }
}
