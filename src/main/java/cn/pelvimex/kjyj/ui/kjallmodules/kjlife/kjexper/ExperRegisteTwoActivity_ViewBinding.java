/*
 * Binds the twelve views of the travel-mode screen into an ExperRegisteTwoActivity. Clicks on four
 * of them (back, card A, card B and next) go to onExperRegisteTwoClicked, which tells them apart
 * by view id. Each lookup fails at construction if the layout lacks the id or the view has another
 * type, so a constructed binding has all twelve fields set. unbind reverses this: it nulls the
 * twelve fields, removes the four listeners and clears the target, after which a second call
 * throws.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper;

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

public class ExperRegisteTwoActivity_ViewBinding<T extends ExperRegisteTwoActivity> implements Unbinder {
    protected T target;
    /**
     * References to the four clickable views, held only so unbind can clear their listeners after
     * the target's fields are nulled.
     */
    private View backView;
    private View aChooseRtView;
    private View bChooseRtView;
    private View chooseTravelModeNextBtnView;

    @UiThread
    public ExperRegisteTwoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Clickable views are fetched untyped first so the same View can be cast into the field
        // and also given a listener; the description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onExperRegisteTwoClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, a guard shared across debounced
        // views, before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExperRegisteTwoClicked(p0);
            }
        });
        target.experShare = Utils.findRequiredViewAsType(source, R.id.exper_share, "field 'experShare'", ImageView.class);
        target.rt = Utils.findRequiredViewAsType(source, R.id.rt, "field 'rt'", RelativeLayout.class);
        target.AChooseTv = Utils.findRequiredViewAsType(source, R.id.A_choose_tv, "field 'AChooseTv'", TextView.class);
        target.AAdrHint = Utils.findRequiredViewAsType(source, R.id.A_adr_hint, "field 'AAdrHint'", TextView.class);
        target.AAdrSelectImg = Utils.findRequiredViewAsType(source, R.id.A_adr_select_img, "field 'AAdrSelectImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.A_choose_rt, "field 'AChooseRt' and method 'onExperRegisteTwoClicked'");
        target.AChooseRt = Utils.castView(view, R.id.A_choose_rt, "field 'AChooseRt'", RelativeLayout.class);
        aChooseRtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExperRegisteTwoClicked(p0);
            }
        });
        target.BChooseTv = Utils.findRequiredViewAsType(source, R.id.B_choose_tv, "field 'BChooseTv'", TextView.class);
        target.BAdrHint = Utils.findRequiredViewAsType(source, R.id.B_adr_hint, "field 'BAdrHint'", TextView.class);
        target.BAdrSelectImg = Utils.findRequiredViewAsType(source, R.id.B_adr_select_img, "field 'BAdrSelectImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.B_choose_rt, "field 'BChooseRt' and method 'onExperRegisteTwoClicked'");
        target.BChooseRt = Utils.castView(view, R.id.B_choose_rt, "field 'BChooseRt'", RelativeLayout.class);
        bChooseRtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExperRegisteTwoClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_travel_mode_next_btn, "field 'chooseTravelModeNextBtn' and method 'onExperRegisteTwoClicked'");
        target.chooseTravelModeNextBtn = Utils.castView(view, R.id.choose_travel_mode_next_btn, "field 'chooseTravelModeNextBtn'", TextView.class);
        chooseTravelModeNextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExperRegisteTwoClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails fast on a repeated unbind, since the view references below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.experShare = null;
        target.rt = null;
        target.AChooseTv = null;
        target.AAdrHint = null;
        target.AAdrSelectImg = null;
        target.AChooseRt = null;
        target.BChooseTv = null;
        target.BAdrHint = null;
        target.BAdrSelectImg = null;
        target.BChooseRt = null;
        target.chooseTravelModeNextBtn = null;

        // Listeners are removed so the views no longer hold the anonymous classes that capture the
        // target.
        backView.setOnClickListener(null);
        backView = null;
        aChooseRtView.setOnClickListener(null);
        aChooseRtView = null;
        bChooseRtView.setOnClickListener(null);
        bChooseRtView = null;
        chooseTravelModeNextBtnView.setOnClickListener(null);
        chooseTravelModeNextBtnView = null;

        // Clearing the target is what makes a later unbind hit the check above.
        this.target = null;
    }
}
