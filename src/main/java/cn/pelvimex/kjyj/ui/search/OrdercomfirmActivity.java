/*
 * Screen opened after a successful order; it returns a null header view, a layout ID of 0 and an
 * empty initView.
 */
package cn.pelvimex.kjyj.ui.search;

import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.view.HeaderView;

public class OrdercomfirmActivity extends BaseHeaderActivity {

  @Override
  protected HeaderView getHeaderView() {
    return null;
  }

  @Override
  protected int getLayoutID() {
    return 0;
  }

  @Override
  protected void initView() {
  }
}
