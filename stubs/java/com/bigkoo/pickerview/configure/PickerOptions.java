// Stand-in for Android-PickerView 4.x's PickerOptions: only what this app calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * What OptionsPickerBuilder collects for OptionsPickerView.
 */
public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public boolean isDialog;
    public String titleText = "";
    public int dividerColor = 0xFFd5d5d5;
    public int textColorCenter = 0xFF2a2a2a;
    /** In sp. */
    public int contentTextSize = 18;
    public int submitColor = 0xFF057dff;
    public int cancelColor = 0xFF057dff;
}
