/*
 * Binds each room resource to a row built from its fields: image, name, a breakfast yes/no text, a
 * suitable-guests text, a plain price, a window tag and an area tag. Taps on the order image are
 * only registered here and are handled by the host's child-click listener.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.HotelDetailDjBean;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailNewDJAdapter extends BaseQuickAdapter<HotelDetailDjBean.ApiDataBean.HresourcesBean, BaseViewHolder> {

    // 房型标签字符串集合
    private List<String> HotelLabelStringList = new ArrayList<>();
    private TagAdapter tagAdapterType;                         // 房型标签
    public HotelDetailNewDJAdapter(@LayoutRes int layoutResId, @Nullable List<HotelDetailDjBean.ApiDataBean.HresourcesBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HotelDetailDjBean.ApiDataBean.HresourcesBean item) {
        ImageView mRoomIm = helper.getView(R.id.hotel_item_im);
        TextView mRoomName = helper.getView(R.id.hotel_item_type);
        TextView mRoomAppropriate = helper.getView(R.id.hotel_item_appropriate);
        TagFlowLayout mRoomLabels = helper.getView(R.id.hotel_item_label);
        TextView mRoomPrice = helper.getView(R.id.hotel_item_price);
        ImageView view = helper.getView(R.id.hotel_item_order);
        helper.addOnClickListener(R.id.hotel_item_order);


        //房型图片
        GlideUtils.getInstance().loadImage(mContext,item.getPicture(),mRoomIm, R.mipmap.default_icon450_450);
        mRoomName.setText(item.getName());
        TextView mRoomBreakfast = helper.getView(R.id.hotel_item_breakfast);//早餐
        // true shows 有早餐; false shows 无早餐.
        boolean breakfast = item.isBreakfast();
        if (breakfast){
            mRoomBreakfast.setText("有早餐");
        }else{
            mRoomBreakfast.setText("无早餐");
        }

        String appropriateNum = item.getAppropriateNum();
        // An appropriateNum of 2 shows 宜居2人; the string is inserted as it is.
        mRoomAppropriate.setText("宜居"+appropriateNum+"人");
        // No currency sign is added here, unlike the ¥ prefix in HotelDetailNewAdapter.
        mRoomPrice.setText(DoubleToIntgerUtils.doubleTransIntger(item.getPrice()));


        int haswindow = item.getHaswindow();
        // 0, 1 and 2 map to no window, all windows and some windows; any other value sets no text
        // in tag_one.
        switch (haswindow) {
            case 0: helper.setText(R.id.tag_one,"无窗");
                break;
            case 1: helper.setText(R.id.tag_one,"全部有窗");
                break;
            case 2: helper.setText(R.id.tag_one,"部分有窗");
                break;
        }
        String acreage = item.getAcreage();
        // The area text is the raw acreage string followed by ㎡; for example, 25 gives 25㎡.
        helper.setText(R.id.tag_two,acreage + "㎡");
    }
}
