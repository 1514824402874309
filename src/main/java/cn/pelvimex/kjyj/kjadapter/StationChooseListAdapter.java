/*
 * Binds a station row with its name and address, breaking addresses longer than 20 characters onto
 * a second line.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.StationListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StationChooseListAdapter  extends BaseQuickAdapter<StationListBean.ApiDataBean, BaseViewHolder> {
    public StationChooseListAdapter(@LayoutRes int layoutResId, @Nullable List<StationListBean.ApiDataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, StationListBean.ApiDataBean item) {
          helper.setText(R.id.item_tv_station_name,item.getName());
          String address= item.getAddress();
          // A null address sets no text, so a recycled row keeps the address it last showed.
          if (address!=null){
              int length=address.length();
              // Longer addresses are split after the 20th char: a 27-char address becomes 20
              // chars, a newline, then the last 7. Length counts UTF-16 units.
              if (length<=20){
                  helper.setText(R.id.item_tv_station_location,address);
              }else {
                  String firstLine = address.substring(0, 20);
                  String secondLine = address.substring(20, length);
                  helper.setText(R.id.item_tv_station_location,firstLine+"\n"+secondLine);
              }
          }
    }
}
