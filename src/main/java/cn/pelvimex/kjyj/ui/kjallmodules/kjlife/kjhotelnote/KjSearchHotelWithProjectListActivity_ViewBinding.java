/*
 * Binds the view fields and click handlers of KjSearchHotelWithProjectListActivity to an inflated
 * view tree, following Butterknife's Unbinder contract. The constructor looks up each required
 * view by resource id and assigns it into the activity. It then attaches debouncing click
 * listeners to three views, all of which forward to the activity's onHotelListClicked. Those three
 * views are kept in fields so that unbind can detach their listeners. unbind clears every bound
 * field on the target and works only once.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KjSearchHotelWithProjectListActivity_ViewBinding<T extends KjSearchHotelWithProjectListActivity> implements Unbinder {
    /**
     * Activity being bound. It is set to null at the end of unbind, and that null is how a second
     * unbind call is detected.
     */
    protected T target;

    /**
     * These views carry click listeners. Each is stored in the constructor so unbind can remove
     * its listener and then drop the reference.
     */
    private View view2131820852;
    private View view2131821446;
    private View view2131821506;


    /**
     * Must run on the UI thread with source already inflated. Butterknife's findRequired helpers
     * throw, naming the field or method in the message, when an id is absent or its view has
     * another type. The layout and these fields must therefore stay in step.
     */
    @UiThread
    public KjSearchHotelWithProjectListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.searchLiveTime = Utils.findRequiredViewAsType(source, R.id.search_live_time, "field 'searchLiveTime'", TextView.class);
        target.liveWeekDay = Utils.findRequiredViewAsType(source, R.id.live_week_day, "field 'liveWeekDay'", TextView.class);
        target.tvTotalNights = Utils.findRequiredViewAsType(source, R.id.tv_total_nights, "field 'tvTotalNights'", TextView.class);
        target.searchOutTime = Utils.findRequiredViewAsType(source, R.id.search_out_time, "field 'searchOutTime'", TextView.class);
        target.outWeekDay = Utils.findRequiredViewAsType(source, R.id.out_week_day, "field 'outWeekDay'", TextView.class);
        target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
        target.emptytext = Utils.findRequiredViewAsType(source, R.id.emptytext, "field 'emptytext'", TextView.class);
        target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
        target.recSearchHotel = Utils.findRequiredViewAsType(source, R.id.rec_search_hotel, "field 'recSearchHotel'", RecyclerView.class);
        target.emptyFramelyout = Utils.findRequiredViewAsType(source, R.id.empty_framelyout, "field 'emptyFramelyout'", FrameLayout.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recProject = Utils.findRequiredViewAsType(source, R.id.rec_project, "field 'recProject'", RecyclerView.class);
        target.typeNum = Utils.findRequiredViewAsType(source, R.id.type_num, "field 'typeNum'", TextView.class);
        target.hotelTypeNum = Utils.findRequiredViewAsType(source, R.id.hotel_type_num, "field 'hotelTypeNum'", TextView.class);
        target.lnProjectStart = Utils.findRequiredViewAsType(source, R.id.ln_project_start, "field 'lnProjectStart'", LinearLayout.class);
        target.lnProjectFoot = Utils.findRequiredViewAsType(source, R.id.ln_project_foot, "field 'lnProjectFoot'", LinearLayout.class);
        // Reused for all three click targets. Because they share one handler, onHotelListClicked
        // must tell them apart by view id.
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onHotelListClicked'");
        view2131820852 = view;
        // Butterknife's debouncing listener ignores a further click that arrives before the
        // previous one has been released, so a rapid double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHotelListClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_img, "method 'onHotelListClicked'");
        view2131821446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHotelListClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.look_more_tv, "method 'onHotelListClicked'");
        view2131821506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHotelListClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override this must call super. The null check below makes a repeated call
     * throw instead of silently doing nothing.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchLiveTime = null;
        target.liveWeekDay = null;
        target.tvTotalNights = null;
        target.searchOutTime = null;
        target.outWeekDay = null;
        target.emptyimt = null;
        target.emptytext = null;
        target.emptylayout = null;
        target.recSearchHotel = null;
        target.emptyFramelyout = null;
        target.searchEt = null;
        target.refreshLayout = null;
        target.recProject = null;
        target.typeNum = null;
        target.hotelTypeNum = null;
        target.lnProjectStart = null;
        target.lnProjectFoot = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold anonymous listeners that capture target.
        view2131820852.setOnClickListener(null);
        view2131820852 = null;
        view2131821446.setOnClickListener(null);
        view2131821446 = null;
        view2131821506.setOnClickListener(null);
        view2131821506 = null;

        // Cleared last; this null is the state checked at the top of unbind.
        this.target = null;
    }
}
