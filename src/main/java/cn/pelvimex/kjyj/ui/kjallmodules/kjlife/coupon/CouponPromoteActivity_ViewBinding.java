/*
 * Connects CouponPromoteActivity to its layout views and click handlers, and clears those links
 * again. The constructor finds each required view by id and assigns it to the target's field. It
 * routes clicks from the exchange, invite, back and copy views to onCouponPromoteClicked through
 * DebouncingOnClickListener. Those four views are also kept in private fields so unbind can detach
 * their listeners. unbind nulls the target's fields and can run only once.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

/**
 * Provides direct reference to each of the views within a binding target.
 */
public class CouponPromoteActivity_ViewBinding<T extends CouponPromoteActivity> implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the mark that the bindings are gone.
     */
    protected T target;

    /**
     * The clickable views are held here only so unbind can remove their listeners.
     */
    private View view2131821057;

    private View view2131821052;

    private View view2131821054;

    private View view2131820852;

    @UiThread
    public CouponPromoteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent from the layout or the view has another
        // type; the quoted name appears in that error.
        target.inviteIntroduceImg = Utils.findRequiredViewAsType(source, R.id.invite_introduce_img, "field 'inviteIntroduceImg'", ImageView.class);
        target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_coupon_exchange, "field 'btnCouponExchange' and method 'onCouponPromoteClicked'");
        target.btnCouponExchange = Utils.castView(view, R.id.btn_coupon_exchange, "field 'btnCouponExchange'", TextView.class);
        view2131821052 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before passing the view to the
        // target's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCouponPromoteClicked(p0);
            }
        });
        target.couponExchangeErrHint = Utils.findRequiredViewAsType(source, R.id.coupon_exchange_err_hint, "field 'couponExchangeErrHint'", TextView.class);
        target.tvMeInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_me_invite_code, "field 'tvMeInviteCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_invite_friend, "field 'btnInviteFriend' and method 'onCouponPromoteClicked'");
        target.btnInviteFriend = Utils.castView(view, R.id.btn_invite_friend, "field 'btnInviteFriend'", TextView.class);
        view2131821057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCouponPromoteClicked(p0);
            }
        });
        target.lnCanHide = Utils.findRequiredViewAsType(source, R.id.ln_can_hide, "field 'lnCanHide'", LinearLayout.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        // back and btn_copy_invite_num have no field on the target, only a click listener.
        view = Utils.findRequiredView(source, R.id.back, "method 'onCouponPromoteClicked'");
        view2131820852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCouponPromoteClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_copy_invite_num, "method 'onCouponPromoteClicked'");
        view2131821054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCouponPromoteClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.inviteIntroduceImg = null;
        target.etInviteCode = null;
        target.btnCouponExchange = null;
        target.couponExchangeErrHint = null;
        target.tvMeInviteCode = null;
        target.btnInviteFriend = null;
        target.lnCanHide = null;
        target.tvIntroduce = null;

        // Removing the listeners drops the views' references to the target before the stored views
        // are released.
        view2131821052.setOnClickListener(null);
        view2131821052 = null;
        view2131821057.setOnClickListener(null);
        view2131821057 = null;
        view2131820852.setOnClickListener(null);
        view2131820852 = null;
        view2131821054.setOnClickListener(null);
        view2131821054 = null;

        this.target = null;
    }
}
