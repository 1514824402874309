/*
 * Loads special-offer rooms once when the view is set up and lists them under the header title set
 * in getHeaderView. Tapping an entry opens the hotel detail screen with that entry's hotel ID and
 * hotel resource ID. Until the request answers, and after a failure, the list has no adapter and
 * shows nothing.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.SpecialRoomsAdapter;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.SpecialRoomsBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.RecyclerViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 靠前页面 查询 特惠房列表页面
 */
public class SpecialOfferListActivity extends BaseHeaderActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;

    @Override
    protected HeaderView getHeaderView() {

        // Sets the title on every call, then returns the bound header.
        headerView.setTitleLabelText("特惠房");

        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_list_layout1;
    }

    @Override
    protected void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Draws a 5 dp background-coloured gap between entries.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, CommonUtils.dpToPx(this, 5), getResources().getColor(R.color.color_bg)));

        NetUtils<BaseListModel<SpecialRoomsBean >> netUtils = new NetUtils<>(this,getString(R.string.tips_data_loading));
        // Single request; the list is built only when it answers successfully.
        netUtils.enqueue(NetworkRequest.getInstance().preferentialRoomsNew(1), new ResponseCallBack<BaseListModel<SpecialRoomsBean>>() {

            @Override
            public void onResponseCallback(BaseListModel<SpecialRoomsBean> specialRoomsBeanBaseListModel) {
                // Reads the api_data field directly. The list is final so the click listener below
                // can index it.
                final List<SpecialRoomsBean> api_data = specialRoomsBeanBaseListModel.api_data;
                SpecialRoomsAdapter specialRoomsAdapter = new SpecialRoomsAdapter(R.layout.special_offer_item_layout,api_data);

                specialRoomsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes api_data directly, since no header is added to this
                        // adapter.
                        startActivity(new Intent(SpecialOfferListActivity.this, ChoosePreferentialHotelDetailNewHotelActivity.class)
                        .putExtra("hotelId",api_data.get(position).getHotelId())
                        .putExtra("hresourceId",api_data.get(position).getHotelHresourceId()));

                    }
                });

                recyclerView.setAdapter(specialRoomsAdapter);
            }

            // On failure no adapter is set, so the list stays blank.
            @Override
            public void onFailureCallback() {

            }
        });


    }
}
