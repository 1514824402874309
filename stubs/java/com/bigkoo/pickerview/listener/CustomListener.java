// Stand-in for Android-PickerView 4.x's CustomListener: only what this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Given the view inflated from the layout passed to setLayoutRes, to find its buttons and wire
 * them.
 */
public interface CustomListener {

    void customLayout(View v);
}
