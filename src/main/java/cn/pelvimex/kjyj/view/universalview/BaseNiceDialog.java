/*
 * Keeps the window settings in fields set by chained setters, saves them to the instance state
 * bundle, and reads them back in onCreate so a recreated dialog looks the same. onCreateView
 * inflates the subclass's layout and hands it, wrapped by ViewHolder.create, to convertView.
 * onStart then applies the settings to the dialog's window each time the dialog starts.
 */
package cn.pelvimex.kjyj.view.universalview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A DialogFragment that shows a layout in a transparent window sized and placed by its setters:
 * width and height in dp (0 = full screen width / wrap content), gravity, dim amount, enter/exit
 * animation style and whether a touch outside cancels it. Subclasses give the layout and fill it
 * in {@link #convertView}.
 */
public abstract class BaseNiceDialog extends DialogFragment {

    /**
     * Bundle keys for the saved settings; NiceDialog adds its own key with the same prefix.
     */
    private static final String WIDTH = "nice_width";
    private static final String HEIGHT = "nice_height";
    private static final String DIM = "nice_dim_amount";
    private static final String GRAVITY = "nice_gravity";
    private static final String CANCEL = "nice_out_cancel";
    private static final String ANIM = "nice_anim_style";

    /**
     * Width and height are in dp, with 0 meaning the defaults described on their setters.
     */
    private int width;
    private int height;
    private float dimAmount = 0.5f;
    private int gravity = Gravity.CENTER;
    private boolean outCancel = true;
    /**
     * 0 keeps the window's default animation.
     */
    @StyleRes
    private int animStyle;

    @LayoutRes
    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Restores the settings after recreation; the field defaults apply only to a new dialog.
        if (savedInstanceState != null) {
            width = savedInstanceState.getInt(WIDTH);
            height = savedInstanceState.getInt(HEIGHT);
            dimAmount = savedInstanceState.getFloat(DIM);
            gravity = savedInstanceState.getInt(GRAVITY);
            outCancel = savedInstanceState.getBoolean(CANCEL);
            animStyle = savedInstanceState.getInt(ANIM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        // convertView runs on every view creation, before the view is returned, so it always works
        // on freshly inflated views.
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Settings are applied on every start, so setter changes made between starts show at the
        // next one.
        initParams();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(WIDTH, width);
        outState.putInt(HEIGHT, height);
        outState.putFloat(DIM, dimAmount);
        outState.putInt(GRAVITY, gravity);
        outState.putBoolean(CANCEL, outCancel);
        outState.putInt(ANIM, animStyle);
    }

    private void initParams() {
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent background, so only the layout's own shape and colours show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            lp.gravity = gravity;
            // For example, width 280 at density 2.75 gives 770px, while 0 takes the full screen
            // width in pixels.
            lp.width = width == 0 ? getResources().getDisplayMetrics().widthPixels : dp2px(width);
            lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : dp2px(height);
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
            window.setAttributes(lp);
        }
        // setCancelable governs the back key and setCanceledOnTouchOutside governs outside
        // touches; both follow outCancel.
        setCancelable(outCancel);
        getDialog().setCanceledOnTouchOutside(outCancel);
    }

    private int dp2px(float dp) {
        // Adding 0.5 before the cast rounds half up for positive values.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Window width in dp; 0 (the default) fills the screen width.
     */
    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * Window height in dp; 0 (the default) wraps the content.
     */
    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Sits the window at the bottom of the screen.
     */
    public BaseNiceDialog setShowBottom(boolean showBottom) {
        if (showBottom) {
            // Passing false leaves the gravity unchanged rather than restoring CENTER.
            gravity = Gravity.BOTTOM;
        }
        return this;
    }

    /**
     * Whether back or a touch outside the window closes it (default true).
     */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /**
     * Adds the dialog to the manager (removing it first if it is already showing). State loss is
     * allowed, so a dialog opened from a late network callback does not crash.
     */
    public BaseNiceDialog show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        // An already added dialog is removed in its own committed transaction, then a fresh
        // transaction adds it again.
        if (isAdded()) {
            ft.remove(this).commitAllowingStateLoss();
            ft = manager.beginTransaction();
        }
        // The tag is the current time in milliseconds, so each show gets a different tag.
        ft.add(this, String.valueOf(System.currentTimeMillis()));
        ft.commitAllowingStateLoss();
        return this;
    }
}
