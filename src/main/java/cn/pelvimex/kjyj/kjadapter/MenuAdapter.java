/*
 * Shows the user's collected items as a list. Each row has a name, an introduction and a logo
 * loaded at a fixed 70dp square into a rounded image view. The data arrives only through
 * notifyDataSetChanged(List), which stores the list and refreshes the view. Until that first call
 * the adapter reports zero items, so binding never happens on a null list.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.BaseAdapter;
import cn.pelvimex.kjyj.kjbeans.KjCollectBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class MenuAdapter extends BaseAdapter<MenuAdapter.ViewHolder> {

    /**
     * This stays null until notifyDataSetChanged(List) runs. The caller's list object is kept as
     * is, so later changes to it show up on the next refresh.
     */
    private List<KjCollectBean.ApiDataBean> mDataList;


    public MenuAdapter(Context context) {
        super(context);
    }

    @Override
    public void notifyDataSetChanged(List<KjCollectBean.ApiDataBean> dataList) {
        this.mDataList = dataList;
        // The parameterless refresh from RecyclerView.Adapter is called only after the new list is
        // stored, so counts and binds read the new data.
        super.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty. This is what keeps onBindViewHolder from dereferencing null
        // before data arrives.
        return mDataList == null ? 0 : mDataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = new ViewHolder(getInflater().inflate(R.layout.item_kj_collect, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is always below mDataList.size(), because getItemCount bounds it.
        holder.setData(mDataList.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView collect_hotel_name;
        TextView collect_hotel_desc;
        RelativeLayout collect_btn;
        RoundImageView collect_img;

        public ViewHolder(View itemView) {
            super(itemView);
            collect_hotel_name = itemView.findViewById(R.id.collect_hotel_name);
            collect_hotel_desc = itemView.findViewById(R.id.collect_hotel_desc);
            collect_btn = itemView.findViewById(R.id.collect_btn);
            collect_img = itemView.findViewById(R.id.collect_img);
            // All four corners get the same radius, here 2 passed through dpTopx, and it is set
            // once when the holder is created rather than on every bind.
            int px= CommonUtils.dpTopx(collect_img.getContext(),2);
            collect_img.setType(1)
                    .setLeftTopCornerRadius(px)
                    .setRightTopCornerRadius(px)
                    .setRightBottomCornerRadius(px)
                    .setLeftBottomCornerRadius(px);
        }

        public void setData(KjCollectBean.ApiDataBean title) {
            collect_hotel_name.setText(title.getName());
            collect_hotel_desc.setText(title.getIntroduction());
            String logo = title.getLogo();
            // The same value is passed as width and height, so the logo is requested as a square,
            // using the 70 converted through dpToPx.
            int wh= CommonUtils.dpToPx(collect_img.getContext(),70);
            GlideUtils.getInstance().loadCutOverrideImageCircle(collect_img.getContext(),collect_img,logo, R.mipmap.kjdefault_hotel_hor_img,wh,wh);
        }
    }

}
