// Stand-in for the VelteLio (deep-link SDK) MWLayout: the row that holds the back float view.
package cn.veltelio.mlink.aba;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

public class MWLayout extends LinearLayout {

    public MWLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
