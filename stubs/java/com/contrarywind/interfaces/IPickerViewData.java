// Stand-in for Android-PickerView 4.x's wheel item interface (com.contrarywind): only what this app calls.
package com.contrarywind.interfaces;

/**
 * An item of OptionsPickerView that says which text the picker shows for it; items that don't
 * implement it show their toString().
 */
public interface IPickerViewData {

    String getPickerViewText();
}
