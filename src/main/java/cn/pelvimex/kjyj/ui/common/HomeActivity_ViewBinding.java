/*
 * Fills HomeActivity's six annotated view fields from the inflated root by id and sets them back
 * to null on unbind. unbind may run only once.
 */
package cn.pelvimex.kjyj.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HomeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field name appears in that error.
        target.searchRb = Utils.findRequiredViewAsType(source, R.id.search_rb, "field 'searchRb'", RadioButton.class);
        target.travleRb = Utils.findRequiredViewAsType(source, R.id.travle_rb, "field 'travleRb'", RadioButton.class);
        target.cooperationRb = Utils.findRequiredViewAsType(source, R.id.cooperation_rb, "field 'cooperationRb'", RadioButton.class);
        target.profileRb = Utils.findRequiredViewAsType(source, R.id.profile_rb, "field 'profileRb'", RadioButton.class);
        target.showUpdateLn = Utils.findRequiredViewAsType(source, R.id.show_update_ln, "field 'showUpdateLn'", LinearLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_rg, "field 'toolBar'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.searchRb = null;
        target.travleRb = null;
        target.cooperationRb = null;
        target.profileRb = null;
        target.showUpdateLn = null;
        target.toolBar = null;

        // Clearing target makes any later unbind call fail, rather than silently clearing the
        // fields again.
        this.target = null;
    }
}
