/*
 * Connects TravelMembershipCardDetailActivity to its layout. The constructor finds each view by
 * id, stores it in the activity's fields and routes clicks on the bottom button to
 * onButtonClicked. unbind reverses all of this and may run only once.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;

public class TravelMembershipCardDetailActivity_ViewBinding<T extends TravelMembershipCardDetailActivity> implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which also marks the binding as cleared.
   */
  protected T target;

  /**
   * Keeps the clickable view so unbind can remove its listener.
   */
  private View cardDetailBottomView;

  @UiThread
  public TravelMembershipCardDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.mCardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'mCardName'", TextView.class);
    target.mCardPrice = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'mCardPrice'", TextView.class);
    target.mCardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'mCardType'", TextView.class);
    target.mCardIm = Utils.findRequiredViewAsType(source, R.id.card_im, "field 'mCardIm'", ImageView.class);
    target.mCardTypeTitle = Utils.findRequiredViewAsType(source, R.id.card_type_title, "field 'mCardTypeTitle'", TextView.class);
    target.mCardTypeContent = Utils.findRequiredViewAsType(source, R.id.card_type_content, "field 'mCardTypeContent'", TextView.class);
    target.mCardWebView = Utils.findRequiredViewAsType(source, R.id.card_h5, "field 'mCardWebView'", WebView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.card_detail_bottom, "method 'onButtonClicked'");
    cardDetailBottomView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, which
    // prevents a double tap from opening the dialer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.mCardName = null;
    target.mCardPrice = null;
    target.mCardType = null;
    target.mCardIm = null;
    target.mCardTypeTitle = null;
    target.mCardTypeContent = null;
    target.mCardWebView = null;
    target.mPhoneNum = null;

    // Removing the listener drops the click handler's reference to the activity.
    cardDetailBottomView.setOnClickListener(null);
    cardDetailBottomView = null;

    this.target = null;
  }
}
