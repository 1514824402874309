/*
 * Injects JiaBiFragment's views from the inflated layout into its package-visible fields and
 * routes clicks on the invest button to onJiaBiClicked. The constructor must run before the
 * fragment touches any of those fields. unbind reverses everything and may be called only once.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiabijiafen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JiaBiFragment_ViewBinding<T extends JiaBiFragment> implements Unbinder {
  //~ Instance fields ................................................................................................

  protected T target;
  /**
   * Keeps the button view because unbind nulls target.btnInvestJiabi but still has to remove the
   * click listener.
   */
  private View btnInvestJiabiView;

  //~ Constructors ...................................................................................................

  @UiThread
  public JiaBiFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given class, and
    // the message names the field.
    target.jiabiScore = Utils.findRequiredViewAsType(source, R.id.jiabi_score, "field 'jiabiScore'", TextView.class);
    target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    target.jiabiHistoryRec = Utils.findRequiredViewAsType(source, R.id.jiabi_history_rec, "field 'jiabiHistoryRec'", RecyclerView.class);

    View view;

    // The button is looked up once and then cast, so the same view serves both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_invest_jiabi, "field 'btnInvestJiabi' and method 'onJiaBiClicked'");
    target.btnInvestJiabi = Utils.castView(view, R.id.btn_invest_jiabi, "field 'btnInvestJiabi'", TextView.class);
    btnInvestJiabiView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a double tap
    // does not start JiaBiInvestListActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      //~ Methods ......................................................................................................

      @Override
      public void doClick(View p0) {
        target.onJiaBiClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  //~ Methods ........................................................................................................

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;

    // Calling unbind a second time throws, because target is null after the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // JiaBiFragment's null checks on refreshLayout rely on these fields being cleared here.
    target.jiabiScore = null;
    target.emptyimt = null;
    target.hintText = null;
    target.emptylayout = null;
    target.jiabiHistoryRec = null;
    target.btnInvestJiabi = null;
    target.refreshLayout = null;

    btnInvestJiabiView.setOnClickListener(null);
    btnInvestJiabiView = null;

    this.target = null;
  }
}
