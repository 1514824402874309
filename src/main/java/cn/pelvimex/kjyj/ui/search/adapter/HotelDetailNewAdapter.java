/*
 * Binds each room resource to a row showing its image, name, breakfast text, suitable-occupancy
 * text, a price prefixed with ¥, and up to two labels in a flow layout. Taps on the order image
 * are registered through addOnClickListener, so they reach the adapter's child-click listener
 * rather than being handled here. The label strings pass through one list field that is cleared
 * and refilled on every bind.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.HotelDetailNewBean;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailNewAdapter extends BaseQuickAdapter<HotelDetailNewBean.HresourcesBean, BaseViewHolder> {

    // 房型标签字符串集合
    private List<String> HotelLabelStringList = new ArrayList<>();
    private TagAdapter tagAdapterType;                         // 房型标签
    public HotelDetailNewAdapter(@LayoutRes int layoutResId, @Nullable List<HotelDetailNewBean.HresourcesBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HotelDetailNewBean.HresourcesBean item) {
        ImageView mRoomIm = helper.getView(R.id.hotel_item_im);
        TextView mRoomName = helper.getView(R.id.hotel_item_type);
        TextView mRoomBreakfast = helper.getView(R.id.hotel_item_breakfast);
        TextView mRoomAppropriate = helper.getView(R.id.hotel_item_appropriate);
        TagFlowLayout mRoomLabels = helper.getView(R.id.hotel_item_label);
        TextView mRoomPrice = helper.getView(R.id.hotel_item_price);
        ImageView view = helper.getView(R.id.hotel_item_order);
        // Registers the order image as clickable, so the host receives child-click events for this
        // row.
        helper.addOnClickListener(R.id.hotel_item_order);


        //房型图片
        GlideUtils.getInstance().loadImage(mContext,item.getPicture(),mRoomIm, R.mipmap.default_icon450_450);
        mRoomName.setText(item.getName());
        mRoomBreakfast.setText(item.getBreakfast());
        mRoomAppropriate.setText(item.getAppropriate());
        mRoomPrice.setText("¥"+ DoubleToIntgerUtils.doubleTransIntger(item.getPrice()));
        final LayoutInflater mInflater = LayoutInflater.from(mContext);

        // Only an item with at least two labels gets any: exactly its first two are shown, and an
        // item with a single label shows none.
        HotelLabelStringList.clear();
        if (item.getLabels().size()>=2){
            HotelLabelStringList.add(item.getLabels().get(0));
            HotelLabelStringList.add(item.getLabels().get(1));

        }


        // Each label is inflated from its own layout with the flow layout's parameters but not
        // attached, because TagFlowLayout adds the returned view itself.
        mRoomLabels.setAdapter(tagAdapterType = new TagAdapter<String>(HotelLabelStringList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView house_type = (TextView) mInflater.inflate(R.layout.hotel_item_flowlaout_text, mRoomLabels, false);
                house_type.setText(s);
                return house_type;
            }
        });
    }
}
