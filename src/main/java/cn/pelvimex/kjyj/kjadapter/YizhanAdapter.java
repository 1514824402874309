/*
 * Lists station or hotel entries by name and address, and hides the divider line under the row
 * whose position equals the last index implied by size.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.YizhanOrHotel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class YizhanAdapter extends BaseQuickAdapter<YizhanOrHotel, BaseViewHolder> {
    /**
     * Row count given at construction. Nothing here updates it when the data changes, so it must
     * match the list passed in.
     */
    private int size;
    public YizhanAdapter(@LayoutRes int layoutResId, @Nullable List<YizhanOrHotel> data,int size) {
        super(layoutResId, data);
        this.size=size;
    }

    @Override
    protected void convert(BaseViewHolder helper, YizhanOrHotel item) {
        helper.setText(R.id.tv_yz_name,item.getName());
        helper.setText(R.id.tv_yz_location,item.getAddress());
        // With size 3, position 2 gives 2 + 1 == 3 and the line is hidden, while positions 0 and 1
        // show it. The else branch restores the line on recycled rows.
        int adapterPosition = helper.getAdapterPosition();
        if(adapterPosition+1==size){
            helper.setVisible(R.id.yizhan_line,false);
        }else{
            helper.setVisible(R.id.yizhan_line,true);

        }
    }
}
