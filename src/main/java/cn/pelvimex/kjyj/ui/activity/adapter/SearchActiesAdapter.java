/*
 * Shows paged search results of recommended activities, filtered by depart place, keyword and type
 * id. Each row shows a cover, name, price and date. Tapping a row opens NewWebActivity with the
 * item's detail URL, contact phone and activity id as extras. Empty-state reports from showEmpty
 * are passed to an optional callback.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.ActFirstBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.activity.NewWebActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import retrofit2.Call;

public class SearchActiesAdapter extends BaseAdapter<ActFirstBean.RecommendationActivitiesBean> {
    OnShowEmptyCallBack showEmptyCallBack = null;
    private String departPlace;
    private String keyword;
    private String typeId;
    /**
     * The three filters are stored before refresh(null) because getCall reads them. They never
     * change afterward, so every page request uses the same filters.
     */
    public SearchActiesAdapter(Context context,String departPlace,String keyword,String typeId) {
        super(context);
        this.departPlace=departPlace;
        this.keyword=keyword;
        this.typeId=typeId;
        refresh(null);
    }

    @Override
    public int getLayout() {
        return R.layout.act_command_item_layout;
    }

    @Override
    public Call<BaseListModel<ActFirstBean.RecommendationActivitiesBean>> getCall(int curPage) {
        // Only curPage varies between calls, and the filters are passed in the order departPlace,
        // keyword, typeId.
        return NetworkRequest.getInstance().getActies(departPlace,keyword,typeId,curPage);
    }

    @Override
    public void convertView(ViewHolder holder, final ActFirstBean.RecommendationActivitiesBean item, int position) {
        ImageView commandImg = (ImageView) holder.getView(R.id.act_command_img);
        GlideUtils.getInstance().loadImage(mContext, item.getCover(), commandImg, R.mipmap.default_icon960_600);
        holder.setText(R.id.act_command_name_tv,item.getName());
        // The price gets a yuan sign prefix, so a price of 58 shows as "¥ 58".
        holder.setText(R.id.act_command_price,"¥ "+item.getPrice());
        holder.setText(R.id.act_command_date_tv,item.getDate());
        // The listener is set on every bind, so a recycled row opens the item it currently shows.
        // The item is final so that the anonymous class can capture it.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NewWebActivity.class);
                intent.putExtra("detailUrl",item.getDetailUrl());
                intent.putExtra("contactPhone",item.getContact());
                intent.putExtra("actId",item.getActivityId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void showEmpty(boolean b) {

        if (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(b);
        }
    }

    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    public interface OnShowEmptyCallBack {
        void onShow(boolean show);
    }
}
