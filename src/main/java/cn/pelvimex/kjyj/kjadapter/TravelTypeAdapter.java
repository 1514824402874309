/*
 * Binds each activity-type entry to a row that shows its picture, its name and a nested two-column
 * grid of that type's travel items, drawn by TravelTypeItemAdapter. Tapping a grid item opens
 * ActWebActivity with the item's detail URL in the "actUrl" extra. Taps on the "look more" view
 * are not handled here; they go to whatever child-click listener the owner sets on this adapter.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.FirstRankVipBean;
import cn.pelvimex.kjyj.ui.bannernetview.CrashGridLayoutManager;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWebActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TravelTypeAdapter extends BaseQuickAdapter<FirstRankVipBean.ApiDataBean.ActivityTypeListBean, BaseViewHolder> {


    public TravelTypeAdapter(@LayoutRes int layoutResId, @Nullable List<FirstRankVipBean.ApiDataBean.ActivityTypeListBean> data) {
        super(layoutResId, data);

    }

    /**
     * Replaced on every convert call, so it refers only to the manager of the row bound most
     * recently. Each row's RecyclerView keeps its own manager.
     */
    CrashGridLayoutManager layoutManager = null;


    @Override
    protected void convert(BaseViewHolder helper, FirstRankVipBean.ApiDataBean.ActivityTypeListBean item) {
        String typePicture = item.getTypePicture();
        ImageView imageView = helper.getView(R.id.travel_type_img);
        GlideUtils.getInstance().loadImage(mContext, typePicture, imageView, R.mipmap.new_first_goods);

        helper.setText(R.id.travel_type_name, item.getTypeName());
        // Registers the view for the base adapter's item-child click callback, so the screen that
        // owns this adapter decides what "look more" does.
        helper.addOnClickListener(R.id.travel_look_more);
        final List<FirstRankVipBean.ApiDataBean.ActivityTypeListBean.ListBean> integralProduct = item.getList();

        RecyclerView itemTravelRec = helper.getView(R.id.rec_travel_item_type);
        // A new manager is needed on each bind because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        layoutManager = new CrashGridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        itemTravelRec.setLayoutManager(layoutManager);
        itemTravelRec.setHasFixedSize(true);
        itemTravelRec.setNestedScrollingEnabled(false);
        // Row views are recycled and keep their decorations. The tag marks a view that already has
        // spacing, so rebinding does not add another decoration and widen the gaps each time.
        if (itemTravelRec.getTag(R.id.rec_travel_item_type) == null) {
            GridSpacingItemDecoration spacingDecoration = new GridSpacingItemDecoration(2, mContext.getResources().getDimensionPixelSize(R.dimen.padding_middle_type_goods), true);
            itemTravelRec.addItemDecoration(spacingDecoration);
            itemTravelRec.setTag(R.id.rec_travel_item_type, spacingDecoration);
        }
        // A new nested adapter is built per bind over this entry's list, so a recycled row never
        // shows the previous entry's items.
        TravelTypeItemAdapter travelTypeItemAdapter = new TravelTypeItemAdapter(R.layout.item_travel_rank_vip, integralProduct);
        itemTravelRec.setAdapter(travelTypeItemAdapter);
        travelTypeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list handed to the nested adapter, so it picks the
                // item that was tapped.
                FirstRankVipBean.ApiDataBean.ActivityTypeListBean.ListBean listBean = integralProduct.get(position);
                String detailUrl = listBean.getDetailUrl();
                mContext.startActivity(new Intent(mContext, ActWebActivity.class).putExtra("actUrl", detailUrl));
            }
        });
    }
}
