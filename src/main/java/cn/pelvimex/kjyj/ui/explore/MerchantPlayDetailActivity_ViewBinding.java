/*
 * Binds MerchantPlayDetailActivity's view fields to views found in the given source view, and
 * sends clicks on left_iv, collection_iv, commit_tv and mobile_lt to its onItemClicked through
 * DebouncingOnClickListener. Each clickable view is kept in its own field so unbind can detach its
 * listener. unbind clears the activity's view fields and its own target, and a second call throws
 * IllegalStateException. Lookups use the required variants, so a missing id fails while binding
 * with the quoted field description.
 */
package cn.pelvimex.kjyj.ui.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class MerchantPlayDetailActivity_ViewBinding<T extends MerchantPlayDetailActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is what its repeat check tests.
     */
    protected T target;

    /**
     * This field and the three below each hold one clicked view so unbind can remove its listener.
     */
    private View view2131820940;

    private View view2131821119;

    private View view2131820951;

    private View view2131821582;

    @UiThread
    public MerchantPlayDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.titleLt = Utils.findRequiredViewAsType(source, R.id.title_lt, "field 'titleLt'", RelativeLayout.class);
        // One lookup serves both the field and the click listener: the view is found once, then
        // cast for the field.
        View view = Utils.findRequiredView(source, R.id.left_iv, "field 'leftIv' and method 'onItemClicked'");
        target.leftIv = Utils.castView(view, R.id.left_iv, "field 'leftIv'", ImageView.class);
        view2131820940 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collection_iv, "field 'collectionIv' and method 'onItemClicked'");
        target.collectionIv = Utils.castView(view, R.id.collection_iv, "field 'collectionIv'", ImageView.class);
        view2131820951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        // shareIv and countTv are bound as fields only, with no listener here.
        target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
        // commit_tv and mobile_lt get listeners but set no activity field.
        view = Utils.findRequiredView(source, R.id.commit_tv, "method 'onItemClicked'");
        view2131821119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mobile_lt, "method 'onItemClicked'");
        view2131821582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied locally so the null check and the clearing use the same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.titleLt = null;
        target.leftIv = null;
        target.collectionIv = null;
        target.shareIv = null;
        target.countTv = null;

        // Removing the listeners drops the anonymous listeners that hold the target.
        view2131820940.setOnClickListener(null);
        view2131820940 = null;
        view2131820951.setOnClickListener(null);
        view2131820951 = null;
        view2131821119.setOnClickListener(null);
        view2131821119 = null;
        view2131821582.setOnClickListener(null);
        view2131821582 = null;

        this.target = null;
    }
}
