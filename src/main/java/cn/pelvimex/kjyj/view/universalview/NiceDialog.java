/*
 * Supplies BaseNiceDialog's layout and view filling from two fields. layoutId is saved and
 * restored along with the other settings, while convertListener is not kept in the bundle.
 */
package cn.pelvimex.kjyj.view.universalview;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

/**
 * The general-purpose dialog:
 * {@code NiceDialog.init().setLayoutId(R.layout.x).setConvertListener(...).setWidth(280).show(fm)}.
 * The listener fills the inflated layout. A dialog restored by the system after its process died
 * has lost its listener and closes itself.
 */
public class NiceDialog extends BaseNiceDialog {

    private static final String LAYOUT_ID = "nice_layout_id";

    /**
     * Not saved, so it is null after the system recreates the dialog.
     */
    private ViewConvertListener convertListener;
    @LayoutRes
    private int layoutId;

    /**
     * Same as the constructor; the public no-argument constructor is what the system uses to
     * recreate the fragment.
     */
    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt(LAYOUT_ID);
            // Without a listener the views could not be filled, so a recreated dialog dismisses
            // itself at once, allowing state loss since this runs during restore.
            if (convertListener == null) {
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(LAYOUT_ID, layoutId);
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // With no listener, the inflated layout shows unfilled.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
