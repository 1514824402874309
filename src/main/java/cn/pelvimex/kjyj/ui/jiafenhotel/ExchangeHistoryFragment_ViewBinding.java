/*
 * Looks up the five @BindView views of ExchangeHistoryFragment in its inflated layout and assigns
 * them, then sets them back to null on unbind. Each lookup throws if its id is missing or belongs
 * to a different view type, so binding fails at once rather than leaving a null field.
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
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

/**
 * @desc 兑换记录Fragment
 */

public class ExchangeHistoryFragment_ViewBinding<T extends ExchangeHistoryFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ExchangeHistoryFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.exchangeHistoryRec = Utils.findRequiredViewAsType(source, R.id.exchange_history_rec, "field 'exchangeHistoryRec'", RecyclerView.class);
        target.backgroud = Utils.findRequiredViewAsType(source, R.id.backgroud, "field 'backgroud'", LinearLayout.class);
        target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
        target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
        target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since target is cleared at the end of the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.exchangeHistoryRec = null;
        target.backgroud = null;
        target.emptyimt = null;
        target.emptylayout = null;
        target.hintText = null;

        // Dropping target means this binder no longer keeps the fragment reachable.
        this.target = null;
    }
}
