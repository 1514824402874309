/*
 * Fragments inflate getLayoutID(), bind ButterKnife to that view and run initView, then subscribe
 * to String events on RxBus on the main thread. The subscription belongs to the view: it is made
 * in onCreateView and ended in onDestroyView, so a fragment without a view gets no events.
 */
package cn.pelvimex.kjyj.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 说明: Fragment 基类. onCreateView inflates getLayoutID(), binds the ButterKnife fields and runs
 * initView(). While the view exists, String events on RxBus reach handleMessage; "refresh_logiin"
 * (posted after a login) also calls refreshLogin().
 */
public abstract class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";
    private static final String MESSAGE_LOGIN = "refresh_logiin";

    private Subscription mMessageSubscription;

    protected abstract int getLayoutID();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(getLayoutID(), container, false);
        // Bound to the inflated view, because the fragment's getView() is not set until
        // onCreateView returns.
        ButterKnife.bind(this, view);
        initView();
        // A new subscription is made each time the view is recreated, e.g. after returning from
        // the back stack.
        mMessageSubscription = RxBus.getInstance().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String messageType) {
                        handleMessage(messageType);
                        if (MESSAGE_LOGIN.equals(messageType)) {
                            refreshLogin();
                        }
                    }
                }, new Action1<Throwable>() {
                    // An exception from handleMessage or refreshLogin also lands here under
                    // RxJava, after which this view receives no further bus events.
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "message handling failed", throwable);
                    }
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mMessageSubscription != null && !mMessageSubscription.isUnsubscribed()) {
            mMessageSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * A String event posted on RxBus, e.g. "refresh_order".
     */
    protected void handleMessage(String messageType) {
    }

    /**
     * Runs after a login made from this screen's flow, so login-dependent data can be reloaded.
     */
    protected void refreshLogin() {
    }

    /**
     * A bus message the host activity passes on to this tab (see its handleMessage).
     */
    public void handleRxMsg(String messageType) {
    }

    public void showToast(String message) {
        // getActivity() is null once the fragment is detached, and the toast is then skipped.
        if (getActivity() != null) {
            ToastUtils.init(getActivity()).show(message);
        }
    }

    public void startActivity(Class<?> cls) {
        // Same guard: with no activity nothing is started.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), cls));
        }
    }
}
