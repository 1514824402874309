/*
 * Connects NewnearByActivity's annotated view fields to views found in the layout, routes clicks
 * on the back, city and search views to nearClick, and undoes all of it in unbind. The constructor
 * looks up each required view by id and casts it to the field's type. The three clickable views
 * are also kept in fields so that unbind can clear their listeners. A second call to unbind
 * throws.
 */
package cn.pelvimex.kjyj.ui.travle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class NewnearByActivity_ViewBinding<T extends NewnearByActivity> implements Unbinder {
    /**
     * Nulled at the end of unbind; a null target is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * The clickable views are held here only so unbind can remove their listeners.
     */
    private View view2131821619;

    private View view2131821620;

    private View view2131821624;

    @UiThread
    public NewnearByActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // If the id is missing, the description string names the field and method in the error.
        // The same view is then cast to the field type.
        view = Utils.findRequiredView(source, R.id.back_rt_near, "field 'backRtNear' and method 'nearClick'");
        target.backRtNear = Utils.castView(view, R.id.back_rt_near, "field 'backRtNear'", RelativeLayout.class);
        view2131821619 = view;
        // Every click listener forwards to nearClick, which tells the three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nearClick(p0);
            }
        });
        // For views that take no clicks, lookup and cast are done in one call.
        target.currentCity = Utils.findRequiredViewAsType(source, R.id.current_city, "field 'currentCity'", TextView.class);
        target.topOrDown = Utils.findRequiredViewAsType(source, R.id.top_or_down, "field 'topOrDown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.city_rt, "field 'cityRt' and method 'nearClick'");
        target.cityRt = Utils.castView(view, R.id.city_rt, "field 'cityRt'", RelativeLayout.class);
        view2131821620 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nearClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_search_tx, "field 'actSearchTx' and method 'nearClick'");
        target.actSearchTx = Utils.castView(view, R.id.act_search_tx, "field 'actSearchTx'", TextView.class);
        view2131821624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nearClick(p0);
            }
        });
        target.searchRt = Utils.findRequiredViewAsType(source, R.id.search_rt, "field 'searchRt'", RelativeLayout.class);
        target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
        target.emptytext = Utils.findRequiredViewAsType(source, R.id.emptytext, "field 'emptytext'", TextView.class);
        target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
        target.nearRec = Utils.findRequiredViewAsType(source, R.id.near_rec, "field 'nearRec'", RecyclerView.class);
        target.actFragment = Utils.findRequiredViewAsType(source, R.id.act_fragment, "field 'actFragment'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backRtNear = null;
        target.currentCity = null;
        target.topOrDown = null;
        target.cityRt = null;
        target.actSearchTx = null;
        target.searchRt = null;
        target.emptyimt = null;
        target.emptytext = null;
        target.emptylayout = null;
        target.nearRec = null;
        target.actFragment = null;

        // Removing the listeners drops their references to the activity, so views that outlive it
        // do not keep it alive.
        view2131821619.setOnClickListener(null);
        view2131821619 = null;
        view2131821620.setOnClickListener(null);
        view2131821620 = null;
        view2131821624.setOnClickListener(null);
        view2131821624 = null;

        this.target = null;
    }
}
