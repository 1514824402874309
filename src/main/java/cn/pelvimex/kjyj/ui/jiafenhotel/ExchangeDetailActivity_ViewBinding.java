/*
 * Connects ExchangeDetailActivity's @BindView fields and back-button handler to views in an
 * inflated layout, and undoes that wiring on unbind. The constructor runs on the UI thread before
 * the activity uses those fields, and unbind may be called only once.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

/**
 * @desc 加分兑换记录列表页
 */

public class ExchangeDetailActivity_ViewBinding<T extends ExchangeDetailActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public ExchangeDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks R.id.back, so a missing view fails at bind
        // time rather than at first use.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onExchangeDetailClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls
        // onExchangeDetailClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExchangeDetailClicked(p0);
            }
        });
        target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
        target.exchangeHistoryRec = Utils.findRequiredViewAsType(source, R.id.exchange_history_rec, "field 'exchangeHistoryRec'", RecyclerView.class);
        target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.back = null;
        target.emptylayout = null;
        target.exchangeHistoryRec = null;
        target.hintText = null;

        // The listener is removed before backView is dropped, so the view no longer holds a
        // reference back to the activity.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
