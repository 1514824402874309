/*
 * Loads and shows the selected travel notes as a grid of rounded-corner images with names, using
 * the project's paging base adapter. The constructor calls refresh(null), so loading starts when
 * the adapter is created. Each row opens the selected travel detail screen for its note, and empty
 * states are passed on to an optional callback.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.TravelSelectBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.activity.travel.TravelSelectDetailActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import retrofit2.Call;

public class TravelSelectAdapter extends BaseAdapter<TravelSelectBean> {
    private ImageView mTravelIm;
    private int type;
    private String travelId;

    OnShowEmptyCallBack showEmptyCallBack = null;

    public TravelSelectAdapter(Context context) {
        // The false flag is passed to the project's base adapter; its meaning is decided there.
        super(context, false);
        refresh(null);
    }

    @Override
    public int getLayout() {
        return R.layout.travel_select_item_list;
    }

    @Override
    public Call<BaseListModel<TravelSelectBean>> getCall(int curPage) {
        return NetworkRequest.getInstance().getTravelSelect();
    }

    @Override
    public void convertView(ViewHolder holder, TravelSelectBean travelSelectBean, int position) {
        // Kept in a field, so it only refers to the image view of the row bound last.
        mTravelIm = holder.getView(R.id.travel_select_im);
        GlideUtils.getInstance().loadCornerImage(mContext, mTravelIm,
                travelSelectBean.getPicture(), R.mipmap.default_icon345_345_conner, RoundedCornersTransformation.CornerType.ALL);
        holder.setText(R.id.travel_select_tv, travelSelectBean.getName());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read when the row is tapped, from the bean captured at bind time, and
                // passed to the detail screen as "travelId".
                travelId = travelSelectBean.getTravelId();
                Intent intent = new Intent(mContext, TravelSelectDetailActivity.class)
                        .putExtra("travelId", travelId);
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        if (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(isEmpty);
        }
    }

    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    /**
     * Returns the base adapter's data list itself, not a copy.
     */
    public List<TravelSelectBean> getDatas() {
        return mDatas;
    }

    public interface OnShowEmptyCallBack {
        void onShow(boolean isEmpty);
    }
}
