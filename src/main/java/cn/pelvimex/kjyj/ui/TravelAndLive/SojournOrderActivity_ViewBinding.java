/*
 * Binds SojournOrderActivity's views by id into the target's fields and routes clicks on four
 * views to target.onSojournOrderClicked. Each lookup throws if the id is missing or the view has
 * the wrong type, and the quoted string names the field or method in that error. unbind clears
 * every field, removes the four listeners and nulls target, so a second unbind throws
 * IllegalStateException.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive;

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
import cn.pelvimex.kjyj.view.AmountSojournView;

public class SojournOrderActivity_ViewBinding<T extends SojournOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listeners from the four clickable views.
     */
    private View view2131821172;
    private View view2131821175;
    private View view2131820852;
    private View view2131821176;

    /**
     * Must run on the UI thread; it both fills fields and attaches listeners, and the target must
     * be given before any view lookups.
     */
    @UiThread
    public SojournOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.sojournIm = Utils.findRequiredViewAsType(source, R.id.im_sojourn, "field 'sojournIm'", ImageView.class);
        target.sojournOrderName = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_order_name, "field 'sojournOrderName'", TextView.class);
        target.sojournTpyeName = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_tpye_name, "field 'sojournTpyeName'", TextView.class);
        target.sojournPastTime = Utils.findRequiredViewAsType(source, R.id.sojourn_past_time, "field 'sojournPastTime'", TextView.class);
        target.recChoose = Utils.findRequiredViewAsType(source, R.id.rec_choose, "field 'recChoose'", RecyclerView.class);
        target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountSojournView.class);
        // Reused for each view that is both a field and a click target, or only a click target.
        View view;
        // Looked up untyped first so the same view can be cast into the field and also receive the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_pay_choose_show, "field 'tvPayChooseShow' and method 'onSojournOrderClicked'");
        target.tvPayChooseShow = Utils.castView(view, R.id.tv_pay_choose_show, "field 'tvPayChooseShow'", TextView.class);
        view2131821172 = view;
        // The debouncing listener collapses rapid repeat clicks into one call of
        // onSojournOrderClicked, which receives the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSojournOrderClicked(p0);
            }
        });
        target.tvDiscountsMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_discounts_money_show, "field 'tvDiscountsMoneyShow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.coupon_choose_show, "field 'couponChooseShow' and method 'onSojournOrderClicked'");
        target.couponChooseShow = Utils.castView(view, R.id.coupon_choose_show, "field 'couponChooseShow'", TextView.class);
        view2131821175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSojournOrderClicked(p0);
            }
        });
        target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
        target.rtBottomVip = Utils.findRequiredViewAsType(source, R.id.rt_bottom_vip, "field 'rtBottomVip'", RelativeLayout.class);
        target.rtSojournReduce = Utils.findRequiredViewAsType(source, R.id.rt_sojourn_reduce, "field 'rtSojournReduce'", RelativeLayout.class);
        target.reduceMoney = Utils.findRequiredViewAsType(source, R.id.reduce_money, "field 'reduceMoney'", TextView.class);
        target.tvBottomVipReduceMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_name, "field 'tvBottomVipReduceMoneyName'", TextView.class);
        target.tvBottomVipReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_show, "field 'tvBottomVipReduceMoneyShow'", TextView.class);
        target.realityPayMoney = Utils.findRequiredViewAsType(source, R.id.reality_pay_money, "field 'realityPayMoney'", TextView.class);
        target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
        target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
        target.tvJfBuyHint = Utils.findRequiredViewAsType(source, R.id.tv_jf_buy_hint, "field 'tvJfBuyHint'", TextView.class);
        target.tvJiafenReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_jiafen_reduce_money_show, "field 'tvJiafenReduceMoneyShow'", TextView.class);
        // The back view gets a listener only; the target has no field for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onSojournOrderClicked'");
        view2131820852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSojournOrderClicked(p0);
            }
        });
        // The pay button also shares onSojournOrderClicked, which tells the views apart by their
        // ids.
        view = Utils.findRequiredView(source, R.id.btn_to_pay, "method 'onSojournOrderClicked'");
        view2131821176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSojournOrderClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The null target is the marker that bindings were already cleared.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sojournIm = null;
        target.sojournOrderName = null;
        target.sojournTpyeName = null;
        target.sojournPastTime = null;
        target.recChoose = null;
        target.amountView = null;
        target.tvPayChooseShow = null;
        target.tvDiscountsMoneyShow = null;
        target.couponChooseShow = null;
        target.costTotolMoney = null;
        target.rtBottomVip = null;
        target.rtSojournReduce = null;
        target.reduceMoney = null;
        target.tvBottomVipReduceMoneyName = null;
        target.tvBottomVipReduceMoneyShow = null;
        target.realityPayMoney = null;
        target.imgMoneyTotal = null;
        target.tvOrderTotalMoneyShow = null;
        target.tvJfBuyHint = null;
        target.tvJiafenReduceMoneyShow = null;

        // Removing the listeners stops the views from keeping the target reachable through their
        // click handlers.
        view2131821172.setOnClickListener(null);
        view2131821172 = null;
        view2131821175.setOnClickListener(null);
        view2131821175 = null;
        view2131820852.setOnClickListener(null);
        view2131820852 = null;
        view2131821176.setOnClickListener(null);
        view2131821176 = null;

        // Cleared last so any later unbind call fails the null check above.
        this.target = null;
    }
}
