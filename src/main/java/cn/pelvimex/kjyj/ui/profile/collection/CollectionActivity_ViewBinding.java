/*
 * Binds CollectionActivity's views and routes its clicks to onItemClicked, then undoes all of it
 * on unbind. The constructor looks up the pager, the radio group and the two action text views and
 * stores them in the activity's fields. It also gives the back image and both text views a
 * debounced click listener that passes the clicked view on. unbind clears those fields and
 * listeners and may run only once.
 */
package cn.pelvimex.kjyj.ui.profile.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the click-bound views so unbind can detach their listeners; the back
   * image is kept only here, with no activity field.
   */
  private View view2131821020;

  private View view2131820923;

  private View view2131820940;

  @UiThread
  public CollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or has another
    // view type, so a layout change shows up at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.collectionRg = Utils.findRequiredViewAsType(source, R.id.collection_rg, "field 'collectionRg'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.check_tv, "field 'checkTv' and method 'onItemClicked'");
    target.checkTv = Utils.castView(view, R.id.check_tv, "field 'checkTv'", TextView.class);
    view2131821020 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap runs onItemClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onItemClicked'");
    target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    view2131820923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_iv, "method 'onItemClicked'");
    view2131820940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.collectionRg = null;
    target.checkTv = null;
    target.deleteTv = null;

    // Listeners are removed before the references are dropped, so no listener still holds the
    // activity after unbinding.
    view2131821020.setOnClickListener(null);
    view2131821020 = null;
    view2131820923.setOnClickListener(null);
    view2131820923 = null;
    view2131820940.setOnClickListener(null);
    view2131820940 = null;

    this.target = null;
  }
}
