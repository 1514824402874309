package cn.pelvimex.kjyj.fpscpu.view;

import android.view.View;

/**
 * monitor view interface.
 */
public interface IMonitorView {
    /** show view. */
    void show();

    /** close view. */
    void close();

    /** get monitor view.
     *
     * @return view
     */
    View getMonitorView();
}
