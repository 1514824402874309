/*
 * Binds one room label per item. A room of type 0 shows its name in the special item colour; any
 * other type hides the label view. BaseQuickAdapter calls convert for each item of the list given
 * to the constructor.
 */
package cn.pelvimex.kjyj.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.SpecialHotelAllroom;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpecialRoomChildAdapter extends BaseQuickAdapter<SpecialHotelAllroom.RoomsBean, BaseViewHolder> {
    public SpecialRoomChildAdapter(@LayoutRes int layoutResId, @Nullable List<SpecialHotelAllroom.RoomsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialHotelAllroom.RoomsBean roomsBean) {
        TextView textView = helper.getView(R.id.child_room_num);
        int type = roomsBean.getType();
        // Type 0 sets text, colour and VISIBLE, so a recycled view hidden by another
        // type is shown again.
        if (type==0){
            textView.setVisibility(View.VISIBLE);
            helper.setText(R.id.child_room_num,roomsBean.getName());
            // The colour is read from the view's own resources and set on every bind, so a
            // recycled label always carries this colour.
            int color = textView.getResources().getColor(R.color.special_item_textcolor);
            helper.setTextColor(R.id.child_room_num,color);
        }else {
            // GONE rather than INVISIBLE, so a hidden label takes no space in the row.
            textView.setVisibility(View.GONE);
        }
    }
}
