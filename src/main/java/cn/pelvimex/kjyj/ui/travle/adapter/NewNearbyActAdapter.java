/*
 * Binds each nearby-activity item to a row, showing its cover image with a default placeholder,
 * its name, its price after a yuan sign, and its date. Tapping anywhere on the row opens
 * NewWebActivity with the item's detail URL, contact and activity id as extras. BaseQuickAdapter
 * calls convert for each row it binds and supplies mContext for image loading and for starting the
 * activity.
 */
package cn.pelvimex.kjyj.ui.travle.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.NearByActBean;
import cn.pelvimex.kjyj.ui.activity.NewWebActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 发现页---活动 Adapter
 */
public class NewNearbyActAdapter extends BaseQuickAdapter<NearByActBean.ApiDataBean,BaseViewHolder> {

    public NewNearbyActAdapter(@LayoutRes int layoutResId, @Nullable List<NearByActBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs on every bind, including for recycled rows, so the click listener is set again each
     * time and always captures the item now shown rather than one bound earlier to the same view.
     */
    @Override
    protected void convert(BaseViewHolder helper, final NearByActBean.ApiDataBean item) {
        //图片
        ImageView commandImg = helper.getView(R.id.act_command_img);
        //加载封面图片
        GlideUtils.getInstance().loadImage(mContext, item.getCover(), commandImg,R.mipmap.default_icon960_600);
        //活动名称
        helper.setText(R.id.act_command_name_tv,item.getName());
        //活动价格
        helper.setText(R.id.act_command_price,"¥ "+item.getPrice());
        //活动日期
        helper.setText(R.id.act_command_date_tv,item.getDate());

        //整个item的点击监听
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // detailUrl, contactPhone and actId are the extra keys the opened activity has to
                // read these values under.
                Intent intent = new Intent(mContext, NewWebActivity.class);
                intent.putExtra("detailUrl",item.getDetailUrl());
                intent.putExtra("contactPhone",item.getContact());
                intent.putExtra("actId",item.getActivityId());
                mContext.startActivity(intent);
            }
        });

    }
}
