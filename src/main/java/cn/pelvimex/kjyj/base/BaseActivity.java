/*
 * Activities share a fixed setup order in onCreate: content view, ButterKnife binding,
 * LActivityManager registration, the subclass's initView, then a main-thread RxBus subscription,
 * and onDestroy undoes the subscription and the registration. The loading box lives in one field
 * that show and hide replace and clear. SwipeBackHelper keeps per-gesture state that
 * dispatchTouchEvent feeds on every touch while swipe-back is on.
 */
package cn.pelvimex.kjyj.base;

import android.app.Activity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.R;
import android.widget.TextView;
import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import cn.pelvimex.kjyj.utils.common.LActivityManager;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 说明: Activity 基类. onCreate shows getLayoutID(), binds the ButterKnife fields, registers the
 * screen with LActivityManager and then runs initView(). String events on RxBus reach
 * handleMessage while the screen lives; "refresh_logiin" (posted after a login) also calls
 * refreshLogin().
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    /**
     * Compared with equals, so it must match the string the login flow posts character for
     * character.
     */
    private static final String MESSAGE_LOGIN = "refresh_logiin";

    /**
     * Edge swipe-back, active only where isSupportSwipeBack() returns true.
     */
    protected SwipeBackHelper mSwipeBackHelper = new SwipeBackHelper();

    /**
     * Held so onDestroy can end the bus subscription; otherwise the bus would keep calling into a
     * destroyed screen.
     */
    private Subscription mMessageSubscription;

    protected abstract int getLayoutID();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutID() != 0) {
            setContentView(getLayoutID());
        }
        // Binding comes after setContentView because ButterKnife looks the annotated views up in
        // the content that is already set.
        ButterKnife.bind(this);
        LActivityManager.addActivity(this);
        initView();
        // observeOn hands every event to the main thread, so handleMessage and refreshLogin may
        // touch views whatever thread posted the event.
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
                    // Under RxJava an exception thrown by handleMessage or refreshLogin also ends
                    // up here, and the subscription then stops, so this screen gets no further bus
                    // events.
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "message handling failed", throwable);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mMessageSubscription != null && !mMessageSubscription.isUnsubscribed()) {
            mMessageSubscription.unsubscribe();
        }
        LActivityManager.removeActivity(this);
        super.onDestroy();
    }

    /**
     * A String event posted on RxBus, e.g. "usaul_user_update".
     */
    protected void handleMessage(String messageType) {
    }

    /**
     * Runs after a login made from this screen's flow, so login-dependent data can be reloaded.
     */
    protected void refreshLogin() {
    }

    private Dialog alertDialog;

    /**
     * Shows the app's loading box with the given message until hideAlertDialog.
     */
    public void showAlertDialog(String message) {
        // Called on the UI thread, hideAlertDialog runs its body at once, so any earlier box is
        // dismissed and the field cleared before the new Dialog is stored.
        hideAlertDialog();
        alertDialog = new Dialog(this);
        alertDialog.getContext().getTheme().applyStyle(R.style.dialogNowhite, true);
        View loading = LayoutInflater.from(this).inflate(R.layout.loading_dialog, null);
        ((TextView) loading.findViewById(R.id.loading_text)).setText(message);
        int whDp = CommonUtils.dpTopx(this, 80);
        alertDialog.addContentView(loading, new ViewGroup.LayoutParams(whDp, whDp));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Closes the loading box; safe from any thread and when none is showing.
     */
    public void hideAlertDialog() {
        // runOnUiThread runs the body immediately on the UI thread and posts it otherwise, since
        // dialogs may only be touched from the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog = null;
            }
        });
    }

    public void showToast(String message) {
        ToastUtils.init(this).show(message);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Opens the dialer with the number filled in.
     */
    protected void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number, so no call is placed and no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Joins the items' text with the separator, e.g. [a, b] and ',' give "a,b".
     */
    public String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        // An empty list gives an empty string; null items appear as "null" because append(Object)
        // writes that for null.
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * Screens that return true can be closed by swiping right from the left edge.
     */
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The normal dispatch runs first, so views still receive every event even when the event
        // ends up closing the screen.
        boolean handled = super.dispatchTouchEvent(ev);
        if (isSupportSwipeBack() && mSwipeBackHelper.isBackGesture(this, ev)) {
            onBackPressed();
        }
        return handled;
    }

    /**
     * Recognises a swipe that starts at the left edge and travels right over a third of the
     * screen width.
     */
    public static class SwipeBackHelper {
        /**
         * Width of the start zone in dp; on a screen with density 3 it becomes 72 px.
         */
        private static final float EDGE_DP = 24f;

        private boolean enabled = true;
        private boolean tracking;
        private float downX;
        private float downY;

        public void setSwipeBackEnable(boolean enable) {
            enabled = enable;
            tracking = false;
        }

        boolean isBackGesture(Activity activity, MotionEvent ev) {
            if (!enabled) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    float edge = EDGE_DP * activity.getResources().getDisplayMetrics().density;
                    tracking = ev.getX() <= edge;
                    downX = ev.getX();
                    downY = ev.getY();
                    // A DOWN never counts as a back gesture on its own; it only records where the
                    // touch started and whether it began in the edge zone.
                    return false;
                case MotionEvent.ACTION_UP:
                    if (!tracking) {
                        return false;
                    }
                    tracking = false;
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    int width = activity.getWindow().getDecorView().getWidth();
                    // Needs a rightward travel of more than a third of the window width that is
                    // also larger than the vertical travel; e.g. width 1080 px, down at x 20 and
                    // up at x 420 gives dx 400 > 360, and with dy 150 the screen goes back.
                    return dx > width / 3f && dx > Math.abs(dy);
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    return false;
                default:
                    return false;
            }
        }
    }
}
