/*
 * The layout is set in onCreate, so the list and the cancel button exist only once the dialog is
 * shown. A click on a choice passes its raw position in names to the listener, and then the sheet
 * closes.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.pelvimex.kjyj.R;

import java.util.List;

/**
 * Bottom sheet listing choices (e.g. 拍照 / 相册) above a cancel button. Tapping a choice reports
 * it to the listener and closes the sheet; cancel only closes it.
 */
public class SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private final SelectDialogListener mListener;
    private final List<String> mNames;
    private final Activity mActivity;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * theme selects the dialog style. The names are listed in order, so position n in the listener
     * callback is names.get(n).
     */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        mActivity = activity;
        mListener = listener;
        mNames = names;
        // A touch outside closes the sheet like cancel, without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        ListView listView = findViewById(R.id.select_dialog_lv);
        // simple_list_item_1 shows each name as a single line of text.
        listView.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, mNames));
        listView.setOnItemClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        // Full width, at the bottom of the screen.
        Window window = getWindow();
        if (window != null) {
            // The window attributes are changed after setContentView. MATCH_PARENT overrides the
            // width the dialog theme would give.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener runs before dismiss, while the sheet is still showing; with a null listener
        // the click only closes it.
        if (mListener != null) {
            mListener.onItemClick(parent, view, position, id);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
