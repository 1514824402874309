/*
 * Wires `FindPassWordActivity` to its layout in the ButterKnife style. The constructor finds each
 * required view by id in `source` and stores it in the activity's fields. It also gives next_step,
 * get_code and back a `DebouncingOnClickListener` that forwards to `SettingPayPassWordsClicked`.
 * `unbind` reverses all of this, and a second call throws because `target` is already null.
 */
package cn.pelvimex.kjyj.ui.profile.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.CountdownSetPsdView;

public class FindPassWordActivity_ViewBinding<T extends FindPassWordActivity> implements Unbinder {
    /**
     * Held until `unbind`; null afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * Each of these three fields keeps a clicked view only so that `unbind` can detach its
     * listener later; the suffixes are used as they stand.
     */
    private View view2131820852;

    private View view2131821122;

    private View view2131821125;

    @UiThread
    public FindPassWordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the quoted description if the layout lacks the id, so a
        // missing view surfaces at bind time and not at first use.
        view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'SettingPayPassWordsClicked'");
        target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
        view2131821122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view through, so the activity's switch on the
                // view id chooses the action.
                target.SettingPayPassWordsClicked(p0);
            }
        });
        target.rt = Utils.findRequiredViewAsType(source, R.id.rt, "field 'rt'", RelativeLayout.class);
        target.phoneNumShow = Utils.findRequiredViewAsType(source, R.id.phone_num_show, "field 'phoneNumShow'", TextView.class);
        target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'SettingPayPassWordsClicked'");
        target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", CountdownSetPsdView.class);
        view2131821125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SettingPayPassWordsClicked(p0);
            }
        });
        target.idcardLastSix = Utils.findRequiredViewAsType(source, R.id.idcard_last_six, "field 'idcardLastSix'", EditText.class);
        // back has no field in the activity, so only its view is kept, for listener removal.
        view = Utils.findRequiredView(source, R.id.back, "method 'SettingPayPassWordsClicked'");
        view2131820852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SettingPayPassWordsClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double `unbind`, since every field below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nextStep = null;
        target.rt = null;
        target.phoneNumShow = null;
        target.etSmsCode = null;
        target.getCode = null;
        target.idcardLastSix = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // point at the activity through the anonymous listeners.
        view2131821122.setOnClickListener(null);
        view2131821122 = null;
        view2131821125.setOnClickListener(null);
        view2131821125 = null;
        view2131820852.setOnClickListener(null);
        view2131820852 = null;

        this.target = null;
    }
}
