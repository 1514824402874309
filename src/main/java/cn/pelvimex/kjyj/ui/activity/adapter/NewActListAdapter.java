/*
 * Shows a paged list of activities of one type, fetched through NetworkRequest.acties, and opens
 * NewWebActivity with the item's detail URL, contact and id when a row is tapped. The
 * constructor's type picks both the request and whether the account layout shows. Empty-state
 * reports from showEmpty go to an optional callback.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.ActiesBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.activity.NewWebActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import retrofit2.Call;

public class NewActListAdapter extends BaseAdapter<ActiesBean> {
    /**
     * This stays null until setShowEmpty is called, and until then showEmpty drops each report.
     */
    OnShowEmptyCallBack showEmptyCallBack = null;
    private int type;

    public NewActListAdapter(Context context,int type) {
        super(context, false);
        // The type is assigned before refresh(null) because getCall reads it when building the
        // request.
        this.type = type;
        refresh(null);
    }

    @Override
    public int getLayout() {
        return R.layout.travel_item_layout;
    }

    @Override
    public Call<BaseListModel<ActiesBean>> getCall(int curPage) {
        // The int type becomes a string by concatenation, so type 2 sends "2" together with the
        // page number curPage.
        return NetworkRequest.getInstance().acties(type +"", curPage);
    }

    @Override
    public void convertView(ViewHolder holder, final ActiesBean actiesBean, int position) {
        // The type never changes after construction, so every row of one adapter takes the same
        // branch.
        if (type != 1){
            holder.getView(R.id.accountlayout).setVisibility(View.GONE);

        }
        GlideUtils.getInstance().loadImage(mContext, actiesBean.getCover(), (ImageView) holder.getView(R.id.travle_img), R.mipmap.default_icon960_600);
        holder.setText(R.id.travle_name_tv, actiesBean.getName());
        holder.setText(R.id.travle_date_tv, actiesBean.getDate());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewWebActivity.class);
                intent.putExtra("detailUrl",actiesBean.getDetailUrl());
                intent.putExtra("contactPhone",actiesBean.getContact());
                intent.putExtra("actId",actiesBean.getActivityId());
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

    public List<ActiesBean> getDatas(){
        // This returns the mDatas field itself without copying it, so a caller's changes show up
        // in the adapter's list.
        return mDatas;
    }

    public interface OnShowEmptyCallBack {
        void onShow(boolean show);
    }
}
