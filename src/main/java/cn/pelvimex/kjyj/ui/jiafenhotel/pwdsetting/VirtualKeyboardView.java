/*
 * Inflates the pad layout into itself and gives the GridView a fixed twelve-key adapter, leaving
 * all behaviour to the screen, which reads taps by grid position from getGridView and hides the
 * pad through getLayoutBack.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.pwdsetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;

/**
 * On-screen number pad for entering a pay password: a bar that hides the pad and a 4 x 3 grid of
 * keys. Grid positions 0-8 are the digits 1-9, 9 clears the entry, 10 is the digit 0 and 11
 * deletes the last digit; the screen handles the taps through {@link #getGridView()}.
 */
public class VirtualKeyboardView extends RelativeLayout {

    /**
     * Array order is grid order, so the positions the screen handles follow this order; reordering
     * it changes what each tap does.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "清空", "0", "删除"};

    private final RelativeLayout layoutBack;
    private final GridView gridView;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, inflate returns this view, so the lookups below search the newly
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_virtual_keyboard, this, true);
        layoutBack = (RelativeLayout) view.findViewById(R.id.layoutBack);
        gridView = (GridView) view.findViewById(R.id.gv_keybord);
        gridView.setAdapter(new KeyAdapter());
    }

    /** The bar above the keys; tapping it should hide the pad. */
    public RelativeLayout getLayoutBack() {
        return layoutBack;
    }

    /** The grid of keys, positions as described on the class. */
    public GridView getGridView() {
        return gridView;
    }

    /**
     * Static and stateless, reading only KEYS, so the grid always shows exactly twelve keys.
     */
    private static class KeyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return KEYS.length;
        }

        @Override
        public Object getItem(int position) {
            return KEYS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row still shows its old label, so the text is set on every call; for
            // example, position 10 always becomes 0.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_virtual_keyboard, parent, false);
            }
            TextView key = (TextView) convertView.findViewById(R.id.btn_keys);
            key.setText(KEYS[position]);
            return convertView;
        }
    }
}
