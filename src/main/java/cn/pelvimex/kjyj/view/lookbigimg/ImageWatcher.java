/*
 * Adds no behaviour to FrameLayout; its two constructors let it be created in code or inflated
 * from XML.
 */
package cn.pelvimex.kjyj.view.lookbigimg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container in the room detail layout meant for viewing pictures full size. The screen binds it
 * but puts nothing in it, so it is a plain frame.
 */
public class ImageWatcher extends FrameLayout {

    public ImageWatcher(Context context) {
        super(context);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
