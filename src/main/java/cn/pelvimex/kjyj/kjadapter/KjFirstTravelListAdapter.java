/*
 * Binds one travel activity into a list row: a rounded cover thumbnail, name, price, departure
 * place and up to three tag markers. Tag markers are shown or hidden according to how many tags
 * the activity has.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjNewFirst;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class KjFirstTravelListAdapter extends BaseQuickAdapter<KjNewFirst.ApiDataBean.ActivitiesBean, BaseViewHolder> {

    public KjFirstTravelListAdapter(@LayoutRes int layoutResId, @Nullable List<KjNewFirst.ApiDataBean.ActivitiesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, KjNewFirst.ApiDataBean.ActivitiesBean item) {

        ImageView imageView = helper.getView(R.id.travel_first_img);
        // Converts the 4 dp corner radius of the cover image into pixels.
        int px = CommonUtils.dpToPx(mContext, 4);
        GlideUtils.getInstance().loadCornerImage(mContext,imageView,item.getCoverThumb(),R.mipmap.kjdefault_hotel_detail_room, RoundedCornersTransformation.CornerType.ALL,px);

        helper.setText(R.id.travel_first_describe,item.getName());
        // The price is passed through formatDoubleTwo and given a "¥" prefix.
        helper.setText(R.id.item_first_travel_price,"¥" + DoubleToIntgerUtils.formatDoubleTwo(item.getPrice()));
        helper.setText(R.id.item_first_travel_city,item.getDepartPlace());
        List<String> tags = item.getTags();
        if(tags !=null){
            int size = tags.size();
            // Each case sets the visibility of all three markers because the holder is recycled
            // and would otherwise keep the previous activity's markers. An empty list, or any
            // count other than 1 to 3, reaches default and hides all three.
            switch (size){
                case 3:
                    helper.setVisible(R.id.travel_marker_one,true);
                    helper.setText(R.id.travel_marker_one,tags.get(0));
                    helper.setVisible(R.id.travel_marker_two,true);
                    helper.setText(R.id.travel_marker_two,tags.get(1));
                    helper.setVisible(R.id.travel_marker_thr,true);
                    helper.setText(R.id.travel_marker_thr,tags.get(2));
                    break;
                case 2:
                    helper.setVisible(R.id.travel_marker_one,true);
                    helper.setText(R.id.travel_marker_one,tags.get(0));
                    helper.setVisible(R.id.travel_marker_two,true);
                    helper.setText(R.id.travel_marker_two,tags.get(1));
                    helper.setVisible(R.id.travel_marker_thr,false);
                    break;
                case 1:
                    helper.setVisible(R.id.travel_marker_one,true);
                    helper.setText(R.id.travel_marker_one,tags.get(0));
                    helper.setVisible(R.id.travel_marker_two,false);
                    helper.setVisible(R.id.travel_marker_thr,false);
                    break;
                default:helper.setVisible(R.id.travel_marker_one,false);
                    helper.setVisible(R.id.travel_marker_two,false);
                    helper.setVisible(R.id.travel_marker_thr,false);
                    break;
            }
        }else {
            // A null tag list is handled the same way as the default case and hides every marker.
            helper.setVisible(R.id.travel_marker_one,false);
            helper.setVisible(R.id.travel_marker_two,false);
            helper.setVisible(R.id.travel_marker_thr,false);
        }
    }
}
