/*
 * Binds the activity's view fields to views found in source and forwards the location check box's
 * change events to target.OnCheckedChangeListener. unbind reverses this: it nulls the fields,
 * detaches the listener and clears target.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class TopicTravelAddActivity_ViewBinding<T extends TopicTravelAddActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the check box so unbind can remove the listener it was given.
     */
    private View view2131820918;

    @UiThread
    public TopicTravelAddActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup requires the view to exist; the quoted text names the field in the error
        // reported when it is missing.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.travel_add_recyclerView_im, "field 'recyclerView'", RecyclerView.class);
        target.travelAddContent = Utils.findRequiredViewAsType(source, R.id.travel_add_et, "field 'travelAddContent'", EditText.class);
        // This one view serves both a field and a method binding, so it is looked up once and then
        // cast separately.
        View view = Utils.findRequiredView(source, R.id.travel_location_cb, "field 'travelLocation' and method 'OnCheckedChangeListener'");
        target.travelLocation = Utils.castView(view, R.id.travel_location_cb, "field 'travelLocation'", CheckBox.class);
        view2131820918 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.OnCheckedChangeListener(p0, p1);
            }
        });
        target.publishTravel = Utils.findRequiredViewAsType(source, R.id.publish_travel, "field 'publishTravel'", TextView.class);
        target.rt = Utils.findRequiredViewAsType(source, R.id.rt, "field 'rt'", RelativeLayout.class);
        target.backRt = Utils.findRequiredViewAsType(source, R.id.back_rt, "field 'backRt'", RelativeLayout.class);
        target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", RelativeLayout.class);
        target.deleteHint = Utils.findRequiredViewAsType(source, R.id.delete_hint, "field 'deleteHint'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.travelAddContent = null;
        target.travelLocation = null;
        target.publishTravel = null;
        target.rt = null;
        target.backRt = null;
        target.remove = null;
        target.deleteHint = null;

        ((CompoundButton) view2131820918).setOnCheckedChangeListener(null);
        view2131820918 = null;

        this.target = null;
    }
}
