/*
 * Fills HouseOwnerMainActivity's seven view fields from the inflated root by id and sets each back
 * to null on unbind. The constructor must run before the activity uses these fields, and unbind
 * may run only once.
 */
package cn.pelvimex.kjyj.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class HouseOwnerMainActivity_ViewBinding<T extends HouseOwnerMainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HouseOwnerMainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view is not the expected
        // type, so a layout change that drops one of these ids fails at bind time.
        target.mainFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", FrameLayout.class);
        target.fristPage = Utils.findRequiredViewAsType(source, R.id.frist_page, "field 'fristPage'", RadioButton.class);
        target.travleNotes = Utils.findRequiredViewAsType(source, R.id.travle_notes, "field 'travleNotes'", RadioButton.class);
        target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", RadioButton.class);
        target.ownerCenter = Utils.findRequiredViewAsType(source, R.id.owner_center, "field 'ownerCenter'", RadioButton.class);
        target.toolbarRg = Utils.findRequiredViewAsType(source, R.id.toolbar_rg, "field 'toolbarRg'", RadioGroup.class);
        target.activityHouseOwnerMain = Utils.findRequiredViewAsType(source, R.id.activity_house_owner_main, "field 'activityHouseOwnerMain'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws rather than clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mainFragment = null;
        target.fristPage = null;
        target.travleNotes = null;
        target.shop = null;
        target.ownerCenter = null;
        target.toolbarRg = null;
        target.activityHouseOwnerMain = null;

        // Dropping the reference releases the activity and marks these bindings as cleared for any
        // later unbind call.
        this.target = null;
    }
}
