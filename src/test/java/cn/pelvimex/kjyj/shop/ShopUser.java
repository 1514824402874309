/*
 * Depth-first search over a view tree for a TextView whose trimmed text equals the wanted text, so
 * shop tests can find labels and rows without knowing their ids.
 */
package cn.pelvimex.kjyj.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What the shop tests share: finding views by their text. */
final class ShopUser {
    private ShopUser() {
    }

    /** The first visible text view under root showing exactly this text, or null. */
    static TextView withText(View root, String text) {
        // A view that is not VISIBLE cuts off its whole subtree, so a label inside a GONE or
        // INVISIBLE parent is never returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The comparison uses trimmed text and exact equality, so " 提醒我 " matches 提醒我 but 提醒我吧
        // does not.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
