/*
 * Binds HotelNoteWebActivity's WebView, like count text, like and booking containers and like icon
 * to its fields, and sends clicks on the like container, the booking container and the back view
 * to onHotelNoteWebClicked. The back view gets a listener but no field, so it is kept only in
 * backView so that unbind can detach it. unbind nulls the activity's five fields and removes the
 * three listeners. It then clears target, so a second call throws IllegalStateException.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.tencent.smtt.sdk.WebView;

public class HotelNoteWebActivity_ViewBinding<T extends HotelNoteWebActivity> implements Unbinder {
    /**
     * The activity being bound; a null value means unbind has already run.
     */
    protected T target;

    @UiThread
    public HotelNoteWebActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
        target.wantSeeNums = Utils.findRequiredViewAsType(source, R.id.want_see_nums, "field 'wantSeeNums'", TextView.class);
        // The description names both the field and the click method, so a missing or wrongly typed
        // view reports which binding failed.
        View view = Utils.findRequiredView(source, R.id.dianzan_rt, "field 'dianzanRt' and method 'onHotelNoteWebClicked'");
        target.dianzanRt = Utils.castView(view, R.id.dianzan_rt, "field 'dianzanRt'", RelativeLayout.class);
        dianzanRtView = view;
        // Each anonymous listener captures target, which is why unbind removes these listeners as
        // well as nulling the fields.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHotelNoteWebClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zixun_rt, "field 'zixunRt' and method 'onHotelNoteWebClicked'");
        target.zixunRt = Utils.castView(view, R.id.zixun_rt, "field 'zixunRt'", RelativeLayout.class);
        zixunRtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHotelNoteWebClicked(v);
            }
        });
        target.dizanImg = Utils.findRequiredViewAsType(source, R.id.dizan_img, "field 'dizanImg'", ImageView.class);
        // The back view is bound for its click only, so the description mentions only the method.
        view = Utils.findRequiredView(source, R.id.back, "method 'onHotelNoteWebClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHotelNoteWebClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.web = null;
        target.wantSeeNums = null;
        target.dianzanRt = null;
        target.zixunRt = null;
        target.dizanImg = null;
        dianzanRtView.setOnClickListener(null);
        dianzanRtView = null;
        zixunRtView.setOnClickListener(null);
        zixunRtView = null;
        // The back view has no field on the activity, so this listener is the only binding unbind
        // needs to undo for it.
        backView.setOnClickListener(null);
        backView = null;

        // Cleared last, so any later unbind call fails the null check at the top.
        this.target = null;
    }

    private View dianzanRtView;
    private View zixunRtView;
    private View backView;
}
