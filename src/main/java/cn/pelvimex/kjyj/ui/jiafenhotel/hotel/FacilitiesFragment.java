/*
 * Shows a hotel's facility groups, which can also be labels, as a vertical list in which each row
 * holds a group name and a five-column grid of items with circular images. newInstance puts the
 * list into the fragment's arguments as a Serializable. initView reads the list back, sets up the
 * outer RecyclerView, adds a footer and attaches FacilitiesAdapter, whose convert gives each row
 * its own ChildAdapter for the inner grid. Tapping close_ln does not close anything here; it posts
 * NotifFacFragmentClose on RxBusNew for a subscriber to handle. The fragment has to be built
 * through newInstance, because initView reads the arguments without a null check.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotel;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.HotelDetailDjBean;
import cn.pelvimex.kjyj.beans.NotifFacFragmentClose;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

/*
 *   设施 也有可能是标签
 */
public class FacilitiesFragment extends BaseFragment {

    @BindView(R.id.fac_rec)
    RecyclerView facRec;
    /**
     * Filled in initView from the arguments and shared by the outer adapter, which reads it
     * directly.
     */
    private List<HotelDetailDjBean.ApiDataBean.FacilitiesDetailBean> facilitiesDetailList;


    public FacilitiesFragment() {
        // Required empty public constructor
    }

    /**
     * The cast needs a list that is Serializable at runtime, or it throws ClassCastException; a
     * null list passes and comes back as null.
     */
    public static FacilitiesFragment newInstance(List<HotelDetailDjBean.ApiDataBean.FacilitiesDetailBean> facilitiesDetail) {
        FacilitiesFragment fragment = new FacilitiesFragment();
        Bundle args = new Bundle();
        args.putSerializable("facilitiesDetailList", (Serializable) facilitiesDetail);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_facilities;
    }


    @OnClick(R.id.close_ln)
    public void onViewClicked(View view) {
        // Only close_ln is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.close_ln:
                RxBusNew.getDefault().post(new NotifFacFragmentClose());
                break;
        }
    }


    @Override
    protected void initView() {
        // With the empty constructor, getArguments() is null and this line throws
        // NullPointerException.
        facilitiesDetailList = (List<HotelDetailDjBean.ApiDataBean.FacilitiesDetailBean>) getArguments().getSerializable("facilitiesDetailList");
        initViewParams();
        FacilitiesAdapter facilitiesAdapter = new FacilitiesAdapter(R.layout.item_facilities_type_one, facilitiesDetailList);
        //  底部添加一个视图
        View foot1 = getActivity().getLayoutInflater().inflate(R.layout.foot_fac_layout, (ViewGroup) facRec.getParent(), false);
        facilitiesAdapter.addFooterView(foot1);

        facRec.setAdapter(facilitiesAdapter);

    }


    /**
     * 初始化属性
     */
    private void initViewParams() {
        // This runs before setAdapter in initView, so the layout manager is ready when the first
        // rows bind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // and turning off nested scrolling stops it from passing scroll events to a
        // nested-scrolling parent.
        facRec.setHasFixedSize(true);
        facRec.setLayoutManager(layoutManager);
        facRec.setNestedScrollingEnabled(false);
    }


    private class FacilitiesAdapter extends BaseQuickAdapter<HotelDetailDjBean.ApiDataBean.FacilitiesDetailBean, BaseViewHolder> {

        /**
         * Replaced on every convert call, so it only ever holds the grid manager of the row bound
         * last.
         */
        GridLayoutManager layoutManager = null;

        public FacilitiesAdapter(@LayoutRes int layoutResId, @Nullable List<HotelDetailDjBean.ApiDataBean.FacilitiesDetailBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelDetailDjBean.ApiDataBean.FacilitiesDetailBean item) {
            helper.setText(R.id.fac_name, item.getName());
            List<HotelDetailDjBean.ApiDataBean.FacilitiesDetailBean.FacilitiesListBean> facilitiesList = item.getFacilitiesList();
            RecyclerView itemFacRec = helper.getView(R.id.fac_item_rec);
            // Each bind gets a new five-span grid; a recycled row drops its old manager here but
            // keeps its decoration, as the tag check below shows.
            layoutManager = new GridLayoutManager(mContext, 5);
            itemFacRec.setLayoutManager(layoutManager);
            // Added once per grid; a recycled row keeps its decoration, remembered in the tag.
            if (itemFacRec.getTag(R.id.fac_item_rec) == null) {
                itemFacRec.addItemDecoration(new GridSpacingItemDecoration(5,6,false));
                itemFacRec.setTag(R.id.fac_item_rec, Boolean.TRUE);
            }
            // A new ChildAdapter is made on every bind, so a recycled row shows the new group's
            // items and none of the previous one's.
            ChildAdapter childAdapter = new ChildAdapter(R.layout.item_hotel_fragment_label, facilitiesList);
            itemFacRec.setAdapter(childAdapter);
        }
    }

    private class ChildAdapter extends BaseQuickAdapter<HotelDetailDjBean.ApiDataBean.FacilitiesDetailBean.FacilitiesListBean, BaseViewHolder> {

        public ChildAdapter(@LayoutRes int layoutResId, @Nullable List<HotelDetailDjBean.ApiDataBean.FacilitiesDetailBean.FacilitiesListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelDetailDjBean.ApiDataBean.FacilitiesDetailBean.FacilitiesListBean item) {
            helper.setText(R.id.label_tv, item.getName());
            ImageView imageView = helper.getView(R.id.label_img);
            // The picture URL is loaded as a circle through GlideUtils, with
            // R.mipmap.default_oval_fac passed to the same call.
            GlideUtils.getInstance().loadCircleImage(imageView.getContext(), imageView, item.getPicture(), R.mipmap.default_oval_fac);
        }
    }


    /**
     * Gives every item the same margin on all four sides.
     */
    class MarginDecoration extends RecyclerView.ItemDecoration {
        private int margin;

        public MarginDecoration(Context context) {
            // 6 dp is turned into pixels once, when the object is built, using the given context's
            // display.
            margin = CommonUtils.dpTopx(context, 6);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(margin, margin, margin, margin);
        }
    }


}
