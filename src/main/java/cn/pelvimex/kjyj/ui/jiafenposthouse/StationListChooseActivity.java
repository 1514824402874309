/*
 * Shows a list of stations for the coupon id passed in the launching Intent and returns the one
 * the user taps. initView styles the status bar, gives the RecyclerView its layout manager, then
 * requests the list through RetrofitService. When the api code is "0" and the list is not empty,
 * it installs an adapter with a footer and an item click listener. A tap puts the chosen
 * StationListBean.ApiDataBean into the launching Intent under "StationBean" and finishes with
 * RESULT_OK, so the caller must start this screen for a result. The close paths never call
 * setResult, so the caller gets RESULT_CANCELED.
 */
package cn.pelvimex.kjyj.ui.jiafenposthouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.kjadapter.StationChooseListAdapter;
import cn.pelvimex.kjyj.kjbeans.StationListBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class StationListChooseActivity extends BaseActivity {

    @BindView(R.id.rec_stations)
    RecyclerView recStations;


    private ImmersionBar mImmersionBar;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_station_list_choose;
    }


    /**
     * Both ids lead only to finish(), so every exit plays the slide-out animation set in the
     * finish() override.
     */
    @OnClick({R.id.activity_station_list_choose, R.id.close_tv})
    protected void onStationListChooseClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_station_list_choose:
                finish();
                break;
            case R.id.close_tv:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {

        // Kept in a field so onDestroy can release it.
        mImmersionBar = ImmersionBar.with(StationListChooseActivity.this);//全屏
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).
                    init();
        }
        // The layout manager is set before initData starts the asynchronous request, so the list
        // can lay out as soon as the response installs an adapter.
        initViewParams();
        initData();

    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is passed to getStationList unchecked, so a launch without "couponId"
            // sends null.
            String couponId = intent.getStringExtra("couponId");
            RetrofitService.getStationList(couponId).subscribe(new RxSubscribe<StationListBean>(StationListChooseActivity.this) {
                @Override
                protected boolean showDialog() {
                    return false;
                }

                @Override
                protected void _onNext(StationListBean stationListBean) {
                    // Only api code "0" counts as success. Any other code, a null list or an empty
                    // list leaves the RecyclerView with no adapter, and the screen stays blank.
                    if (TextUtils.equals(stationListBean.getApi_code(), "0")) {
                        final List<StationListBean.ApiDataBean> api_data = stationListBean.getApi_data();
                        if (api_data != null && api_data.size()>0){
                            final StationChooseListAdapter stationChooseListAdapter = new StationChooseListAdapter(R.layout.item_station_list, api_data);
                            // The parent is passed only to supply layout params; attachToRoot is
                            // false so the adapter alone places the footer.
                            View foot1 = getLayoutInflater().inflate(
                                    R.layout.foot_stations_20, (ViewGroup) recStations.getParent(), false);
                            stationChooseListAdapter.addFooterView(foot1);
                            recStations.setAdapter(stationChooseListAdapter);
                            //点击选择油站
                            stationChooseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // api_data is the same list handed to the adapter, so position
                                    // indexes the tapped station directly.
                                    StationListBean.ApiDataBean apiDataBeanStation = api_data.get(position);
                                    //将数据返回给上一个界面
                                    Intent intent = getIntent();
                                    intent.putExtra("StationBean",apiDataBeanStation);
                                    setResult(RESULT_OK, intent);
                                    finish();

                                }
                            });

                        }
                    }
                }

                // Failures are ignored; the list simply stays empty.
                @Override
                protected void _onError(String message) {

                }
            });
        }

    }

    private void initViewParams() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        recStations.setHasFixedSize(true);
        recStations.setNestedScrollingEnabled(true);
        recStations.setLayoutManager(layoutManager);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar state tied to this activity.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    @Override
    public void finish() {
        super.finish();
        // The same animation is used for both enter and exit, and it runs after every finish,
        // including after a station is picked.
        overridePendingTransition(R.anim.station_bottom_out_finish,R.anim.station_bottom_out_finish);
    }
}
