/*
 * Subclassed by callers to fill a NiceDialog's inflated views; it receives both the view holder
 * and the dialog.
 */
package cn.pelvimex.kjyj.view.universalview;

/**
 * Fills in a NiceDialog's views once its layout is inflated.
 */
public abstract class ViewConvertListener {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
