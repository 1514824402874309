/*
 * Binds MerchantPlayOrderActivity's header, content, name and total views from the source view and
 * sends commit_tv clicks to commitClicked through DebouncingOnClickListener. unbind clears those
 * fields, detaches the listener and nulls its target, and a second call throws
 * IllegalStateException.
 */
package cn.pelvimex.kjyj.ui.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;

public class MerchantPlayOrderActivity_ViewBinding<T extends MerchantPlayOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the commit button's listener.
     */
    private View view2131821119;

    @UiThread
    public MerchantPlayOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.contentLt = Utils.findRequiredViewAsType(source, R.id.merchant_content_lt, "field 'contentLt'", LinearLayout.class);
        target.merchantNameTv = Utils.findRequiredViewAsType(source, R.id.merchant_name_tv, "field 'merchantNameTv'", TextView.class);
        target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
        // commit_tv is click-only; no activity field is set for it.
        View view = Utils.findRequiredView(source, R.id.commit_tv, "method 'commitClicked'");
        view2131821119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commitClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerView = null;
        target.contentLt = null;
        target.merchantNameTv = null;
        target.totalPriceTv = null;

        // Detaching the listener drops the reference the anonymous listener holds to the target.
        view2131821119.setOnClickListener(null);
        view2131821119 = null;

        this.target = null;
    }
}
