/*
 * Shows the shipment tracking entries of a goods order as a vertical list with a footer.
 * newInstance stores the entry list in the fragment arguments; initView reads it back, sets up the
 * RecyclerView and attaches the adapter. The adapter marks the first entry as current and hides
 * the connecting line on the last one. Tapping the close area only posts NotifLogistFragmentClose
 * on RxBusNew, so whatever listens for that event has to remove the fragment.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.NotifLogistFragmentClose;
import cn.pelvimex.kjyj.ui.profile.order.goodsorder.GoodsOrderDetail;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 文件描述：商品订单详情物流
 */

public class LogisticsFragment extends BaseFragment {


    @BindView(R.id.logist_rec)
    RecyclerView logistRec;
    @BindView(R.id.close_ln)
    LinearLayout closeLn;
    /**
     * Read from the arguments in initView and used both as the adapter's data and by convert to
     * find the last row.
     */
    private List<GoodsOrderDetail.ApiDataBean.ExpressDetailBean> expressDetail;

    /**
     * The list must be a Serializable implementation such as ArrayList, or the cast throws a
     * ClassCastException; a null list is stored as null.
     */
    public static LogisticsFragment newInstance(List<GoodsOrderDetail.ApiDataBean.ExpressDetailBean> expressDetail) {
        LogisticsFragment fragment = new LogisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("expressDetail", (Serializable) expressDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.close_ln)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_ln:
                // The fragment does not remove itself; closing depends on a subscriber to this
                // event.
                RxBusNew.getDefault().post(new NotifLogistFragmentClose());
                break;
        }
    }



    @Override
    protected int getLayoutID() {
        return R.layout.fragment_logistics;
    }

    @Override
    protected void initView() {
        // The fragment must be created through newInstance; otherwise getArguments() returns null
        // and this line throws.
        expressDetail = (List<GoodsOrderDetail.ApiDataBean.ExpressDetailBean>) getArguments().getSerializable("expressDetail");
        initViewParams();
        LogistiesApdater logistiesApdater = new LogistiesApdater(R.layout.item_logistics, expressDetail);
        // Inflated against the list's parent only for layout params and not attached (false),
        // because the adapter adds it as a footer after the data rows.
        View foot1 = getActivity().getLayoutInflater().inflate(R.layout.foot_fac_layout, (ViewGroup) logistRec.getParent(), false);
        logistiesApdater.addFooterView(foot1);
        logistRec.setAdapter(logistiesApdater);
    }


    private class LogistiesApdater extends BaseQuickAdapter<GoodsOrderDetail.ApiDataBean.ExpressDetailBean, BaseViewHolder> {

        public LogistiesApdater(@LayoutRes int layoutResId, @Nullable List<GoodsOrderDetail.ApiDataBean.ExpressDetailBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsOrderDetail.ApiDataBean.ExpressDetailBean item) {
            // No header is added, so the adapter position equals the index in expressDetail; the
            // footer comes after every data row.
            int i = helper.getAdapterPosition();
            // The first entry is the current one: it gets the selected dot, the highlight color
            // and a visible line. A list of one entry takes this branch, so its line stays
            // visible.
            if (i == 0) {
                helper.setVisible(R.id.time_line_view, true);
                helper.setImageResource(R.id.dot_iv, R.mipmap.logistics_select);
                helper.setTextColor(R.id.accept_station_tv, getResources().getColor(R.color.can_use_jiafen));
            } else {
                // The last entry hides its line so the timeline ends on its dot. For example, with
                // three entries, position 2 takes this branch and position 1 takes the middle
                // branch.
                if (expressDetail != null && i == expressDetail.size() - 1) {
                    helper.setVisible(R.id.time_line_view, false);
                    helper.setImageResource(R.id.dot_iv, R.mipmap.logistics_unselect);
                } else {
                    helper.setVisible(R.id.time_line_view, true);
                    helper.setImageResource(R.id.dot_iv, R.mipmap.logistics_unselect);
                    helper.setTextColor(R.id.accept_station_tv, getResources().getColor(R.color.color_jiafenttab));
                }
            }
            // getContext holds the entry's station text, not an Android Context.
            helper.setText(R.id.accept_station_tv, item.getContext());
            helper.setText(R.id.accept_time_tv, item.getTime());
        }
    }

    private void initViewParams() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        logistRec.setHasFixedSize(true);
        logistRec.setLayoutManager(layoutManager);
        // Nested scrolling is turned off, so the list does not take part in nested scrolling with
        // a scrolling parent.
        logistRec.setNestedScrollingEnabled(false);
    }
}
