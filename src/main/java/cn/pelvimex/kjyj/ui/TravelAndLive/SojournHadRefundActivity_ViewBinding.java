/*
 * Connects SojournHadRefundActivity's view fields and its click handler to the views of its
 * layout. The constructor looks up each bound id in source, checks the view's class and assigns it
 * to the matching field. It also attaches listeners on btn_delete and back that both call
 * onSojournHadRefundClicked, and keeps those two views in view2131821890 and view2131820852.
 * unbind reverses all of this: it nulls each field, detaches both listeners and drops target, and
 * it may be called only once.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive;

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

public class SojournHadRefundActivity_ViewBinding<T extends SojournHadRefundActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null target marks this binding as already released.
     */
    protected T target;
    /**
     * Holds the btn_delete view so unbind can remove its click listener.
     */
    private View view2131821890;
    /**
     * Holds the back view, for the same reason.
     */
    private View view2131820852;

    @UiThread
    public SojournHadRefundActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view is not of
        // the given class; the quoted field name goes into that error message.
        target.imSojourn = Utils.findRequiredViewAsType(source, R.id.im_sojourn, "field 'imSojourn'", ImageView.class);
        target.tvSojournName = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_name, "field 'tvSojournName'", TextView.class);
        target.tvSojournTpyeName = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_tpye_name, "field 'tvSojournTpyeName'", TextView.class);
        target.tvSoujournOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_soujourn_order_num, "field 'tvSoujournOrderNum'", TextView.class);
        target.tvSojournPastTime = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_past_time, "field 'tvSojournPastTime'", TextView.class);
        target.tvSojournLiveIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_live_introduce, "field 'tvSojournLiveIntroduce'", TextView.class);
        target.recTicket = Utils.findRequiredViewAsType(source, R.id.rec_ticket, "field 'recTicket'", RecyclerView.class);
        target.tvSojournRule = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_rule, "field 'tvSojournRule'", TextView.class);
        target.lnSojournCode = Utils.findRequiredViewAsType(source, R.id.ln_sojourn_code, "field 'lnSojournCode'", LinearLayout.class);
        target.lnHadCompletedHide = Utils.findRequiredViewAsType(source, R.id.ln_had_completed_hide, "field 'lnHadCompletedHide'", LinearLayout.class);
        target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tvPayAccount'", TextView.class);
        target.payTypeImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'payTypeImg'", ImageView.class);
        target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
        target.reduceMoney = Utils.findRequiredViewAsType(source, R.id.reduce_money, "field 'reduceMoney'", TextView.class);
        target.tvBottomVipReduceMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_name, "field 'tvBottomVipReduceMoneyName'", TextView.class);
        target.tvBottomVipReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_show, "field 'tvBottomVipReduceMoneyShow'", TextView.class);
        target.realityPayMoney = Utils.findRequiredViewAsType(source, R.id.reality_pay_money, "field 'realityPayMoney'", TextView.class);
        target.tvJiafenReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_jiafen_reduce_money_show, "field 'tvJiafenReduceMoneyShow'", TextView.class);
        target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
        target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
        target.imgB = Utils.findRequiredViewAsType(source, R.id.img_b, "field 'imgB'", ImageView.class);
        // btn_delete is looked up once and used twice: it is cast into the btnDelete field and
        // also given a click listener, so the description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onSojournHadRefundClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
        view2131821890 = view;
        // DebouncingOnClickListener forwards to doClick while filtering out repeated clicks in
        // quick succession, so a double tap does not open two delete dialogs or place two calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSojournHadRefundClicked(p0);
            }
        });
        target.imgTopBg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'imgTopBg'", ImageView.class);
        target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
        target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
        // back has no field in the activity, only the click method, so this view is kept here just
        // for unbinding.
        view = Utils.findRequiredView(source, R.id.back, "method 'onSojournHadRefundClicked'");
        view2131820852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSojournHadRefundClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here because target was set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the activity drop its references to the layout's views.
        target.imSojourn = null;
        target.tvSojournName = null;
        target.tvSojournTpyeName = null;
        target.tvSoujournOrderNum = null;
        target.tvSojournPastTime = null;
        target.tvSojournLiveIntroduce = null;
        target.recTicket = null;
        target.tvSojournRule = null;
        target.lnSojournCode = null;
        target.lnHadCompletedHide = null;
        target.tvPayAccount = null;
        target.payTypeImg = null;
        target.orderNum = null;
        target.orderTime = null;
        target.costTotolMoney = null;
        target.reduceMoney = null;
        target.tvBottomVipReduceMoneyName = null;
        target.tvBottomVipReduceMoneyShow = null;
        target.realityPayMoney = null;
        target.tvJiafenReduceMoneyShow = null;
        target.imgMoneyTotal = null;
        target.tvOrderTotalMoneyShow = null;
        target.imgB = null;
        target.btnDelete = null;
        target.imgTopBg = null;
        target.tvA = null;
        target.tvB = null;
        // Listeners are removed before the view references are dropped, because each listener
        // holds target and would otherwise keep the activity reachable through the views.
        view2131821890.setOnClickListener(null);
        view2131821890 = null;
        view2131820852.setOnClickListener(null);
        view2131820852 = null;

        this.target = null;
    }
}
