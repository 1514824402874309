/*
 * Binds the views of the screen that shows a waiting activity order onto fields of an
 * ActWaitJournActivity, and wires two of them to its click handler. The constructor looks up every
 * view by id in the given root view, checks its type and stores it on the target. It also keeps
 * its own references to the two clickable views. unbind reverses this once: it nulls the target's
 * fields, detaches the listeners and drops the target, so a second call fails.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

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

/**
 * The type parameter lets the same binding serve ActWaitJournActivity or any subclass of it,
 * because the fields it assigns are reached through T.
 */
public class ActWaitJournActivity_ViewBinding<T extends ActWaitJournActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null value to detect a repeated
     * call.
     */
    protected T target;

    /**
     * Held apart from target.back so that unbind can still reach the view to remove its listener
     * after the target field has been cleared.
     */
    private View backView;
    private View appForRefundView;

    /**
     * Must run on the UI thread, and source must be the inflated view tree that contains every id
     * listed below; any id that is missing stops construction with an exception.
     */
    @UiThread
    public ActWaitJournActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent; the description
        // string names the field and method so that the error message points at the binding that
        // failed.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onActWaitJournClicked'");
        // castView checks the view against ImageView and throws if the layout declares a different
        // type under this id.
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap on back triggers the handler only once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views route to this one method, which receives the tapped view
                // and has to tell them apart itself, for example by its id.
                target.onActWaitJournClicked(p0);
            }
        });
        // The remaining lookups only fill fields; they have no listener, so they need no extra
        // reference for unbind.
        target.actIm = Utils.findRequiredViewAsType(source, R.id.act_im, "field 'actIm'", ImageView.class);
        target.actOrderName = Utils.findRequiredViewAsType(source, R.id.act_order_name, "field 'actOrderName'", TextView.class);
        target.imgA = Utils.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
        target.actTime = Utils.findRequiredViewAsType(source, R.id.act_time, "field 'actTime'", TextView.class);
        target.actPersonShow = Utils.findRequiredViewAsType(source, R.id.act_person_show, "field 'actPersonShow'", TextView.class);
        target.actPersonRt = Utils.findRequiredViewAsType(source, R.id.act_person_rt, "field 'actPersonRt'", RelativeLayout.class);
        target.actPersonRec = Utils.findRequiredViewAsType(source, R.id.act_person_rec, "field 'actPersonRec'", RecyclerView.class);
        target.actPersonConnectShow = Utils.findRequiredViewAsType(source, R.id.act_person_connect_show, "field 'actPersonConnectShow'", TextView.class);
        target.tvPayTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_show, "field 'tvPayTypeShow'", TextView.class);
        target.payRt = Utils.findRequiredViewAsType(source, R.id.pay_rt, "field 'payRt'", RelativeLayout.class);
        target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
        target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
        // The refund view is the second clickable one, bound the same way as back: required, cast
        // to TextView, and kept in its own field.
        view = Utils.findRequiredView(source, R.id.app_for_refund, "field 'appForRefund' and method 'onActWaitJournClicked'");
        target.appForRefund = Utils.castView(view, R.id.app_for_refund, "field 'appForRefund'", TextView.class);
        appForRefundView = view;
        appForRefundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActWaitJournClicked(p0);
            }
        });
        target.payTypeImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'payTypeImg'", ImageView.class);
        target.imgPayShowTypeLeft = Utils.findRequiredViewAsType(source, R.id.img_pay_show_type_left, "field 'imgPayShowTypeLeft'", ImageView.class);
        target.tvAdultPrice = Utils.findRequiredViewAsType(source, R.id.tv_adult_price, "field 'tvAdultPrice'", TextView.class);
        target.adultVipPrice = Utils.findRequiredViewAsType(source, R.id.adult_vip_price, "field 'adultVipPrice'", TextView.class);
        target.rtVipAdult = Utils.findRequiredViewAsType(source, R.id.rt_vip_adult, "field 'rtVipAdult'", RelativeLayout.class);
        target.tvAdultNum = Utils.findRequiredViewAsType(source, R.id.tv_adult_num, "field 'tvAdultNum'", TextView.class);
        target.vipImgTypeLeft = Utils.findRequiredViewAsType(source, R.id.vip_img_type_left, "field 'vipImgTypeLeft'", ImageView.class);
        target.imgPayShowTypeRight = Utils.findRequiredViewAsType(source, R.id.img_pay_show_type_right, "field 'imgPayShowTypeRight'", ImageView.class);
        target.tvChildPrice = Utils.findRequiredViewAsType(source, R.id.tv_child_price, "field 'tvChildPrice'", TextView.class);
        target.chlidVipPrice = Utils.findRequiredViewAsType(source, R.id.chlid_vip_price, "field 'chlidVipPrice'", TextView.class);
        target.vipImgTypeRight = Utils.findRequiredViewAsType(source, R.id.vip_img_type_right, "field 'vipImgTypeRight'", ImageView.class);
        target.tvChildNum = Utils.findRequiredViewAsType(source, R.id.tv_child_num, "field 'tvChildNum'", TextView.class);
        target.rtVipChild = Utils.findRequiredViewAsType(source, R.id.rt_vip_child, "field 'rtVipChild'", RelativeLayout.class);
        target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
        target.reduceMoney = Utils.findRequiredViewAsType(source, R.id.reduce_money, "field 'reduceMoney'", TextView.class);
        target.realityPayMoney = Utils.findRequiredViewAsType(source, R.id.reality_pay_money, "field 'realityPayMoney'", TextView.class);
        target.tvBottomVipReduceMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_name, "field 'tvBottomVipReduceMoneyName'", TextView.class);
        target.tvBottomVipReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_show, "field 'tvBottomVipReduceMoneyShow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time, or after the target was dropped, ends here instead of
        // failing later on a null field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field stops the activity from holding on to the view tree after it has
        // been unbound.
        target.back = null;
        target.actIm = null;
        target.actOrderName = null;
        target.imgA = null;
        target.actTime = null;
        target.actPersonShow = null;
        target.actPersonRt = null;
        target.actPersonRec = null;
        target.actPersonConnectShow = null;
        target.tvPayTypeShow = null;
        target.payRt = null;
        target.orderNum = null;
        target.orderTime = null;
        target.imgMoneyTotal = null;
        target.tvOrderTotalMoneyShow = null;
        target.appForRefund = null;
        target.payTypeImg = null;
        target.imgPayShowTypeLeft = null;
        target.tvAdultPrice = null;
        target.adultVipPrice = null;
        target.rtVipAdult = null;
        target.tvAdultNum = null;
        target.vipImgTypeLeft = null;
        target.imgPayShowTypeRight = null;
        target.tvChildPrice = null;
        target.chlidVipPrice = null;
        target.vipImgTypeRight = null;
        target.tvChildNum = null;
        target.rtVipChild = null;
        target.costTotolMoney = null;
        target.reduceMoney = null;
        target.realityPayMoney = null;
        target.tvBottomVipReduceMoneyName = null;
        target.tvBottomVipReduceMoneyShow = null;

        // Each anonymous listener captures target; removing it ensures a view that lives on does
        // not keep the activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        appForRefundView.setOnClickListener(null);
        appForRefundView = null;


        // Cleared last, so that a failure in any earlier step leaves the binding in a state that
        // can be unbound again.
        this.target = null;
    }
}
