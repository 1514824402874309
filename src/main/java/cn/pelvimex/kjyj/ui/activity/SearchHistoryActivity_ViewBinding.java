/*
 * Binds SearchHistoryActivity's six view fields and sends clicks on the back, search and clear
 * views to its chooseCity method, then undoes both on unbind. Each clickable view is looked up
 * once, cast to its field type, and kept in a private field so unbind can detach its listener. The
 * edit text, search row and tag layout get no listeners. A missing id or a wrong view type makes
 * the constructor throw, and a second unbind throws because target is already null.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchHistoryActivity_ViewBinding<T extends SearchHistoryActivity> implements Unbinder {
  protected T target;

  private View backRtView;
  private View searchBtnView;
  private View clearBtnView;

  @UiThread
  public SearchHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so the exception for a missing
    // view says which binding failed.
    view = Utils.findRequiredView(source, R.id.back_rt, "field 'backRt' and method 'chooseCity'");
    target.backRt = Utils.castView(view, R.id.back_rt, "field 'backRt'", RelativeLayout.class);
    backRtView = view;
    // After a handled click, a DebouncingOnClickListener ignores further clicks until the main
    // thread runs the re-enable it posts. A quick double tap therefore calls chooseCity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'chooseCity'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCity(p0);
      }
    });
    target.actSearchEt = Utils.findRequiredViewAsType(source, R.id.act_search_et, "field 'actSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'chooseCity'");
    target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", TextView.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCity(p0);
      }
    });
    target.searchRt = Utils.findRequiredViewAsType(source, R.id.search_rt, "field 'searchRt'", RelativeLayout.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRt = null;
    target.searchBtn = null;
    target.actSearchEt = null;
    target.clearBtn = null;
    target.searchRt = null;
    target.searchHistory = null;

    // Listeners are cleared on the kept views as well as the fields. The views can outlive this
    // binding and would otherwise still call into target.
    backRtView.setOnClickListener(null);
    backRtView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;

    this.target = null;
  }
}
