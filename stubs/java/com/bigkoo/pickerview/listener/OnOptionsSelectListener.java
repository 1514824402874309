// Stand-in for Android-PickerView 4.x's OnOptionsSelectListener: only what this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * The indexes picked in the first, second and third column (0 for a column not shown), and the
 * view that confirmed the pick (null when the pick came through returnData()).
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
