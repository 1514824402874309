/*
 * Shows a pull-to-refresh, load-more list of nearby results for the city id and type passed in the
 * launching Intent. Paging is delegated to a SearchActiesAdapter. Tapping the city title slides a
 * city picker fragment over the list. A picked city arrives as a GetChooseNearlyCity event on
 * RxBusNew, rebuilds the adapter for that city and swaps the picker for an empty fragment. Which
 * fragment is up is tracked in the shared static Constants.showindex, so any other code writing
 * that field changes what the next title tap does.
 */
package cn.pelvimex.kjyj.ui.travle;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.GetChooseNearlyCity;
import cn.pelvimex.kjyj.ui.activity.SearchHistoryActivity;
import cn.pelvimex.kjyj.ui.activity.SearchNearbyFragCityment;
import cn.pelvimex.kjyj.ui.activity.adapter.SearchActiesAdapter;
import cn.pelvimex.kjyj.ui.search.EmptyFragment;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.constant.Constants;
import cn.pelvimex.kjyj.view.RecyclerViewDivider;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import rx.Subscriber;
import rx.Subscription;

public class NearbyActivity extends BaseActivity implements XRecyclerView.LoadingListener {


    @BindView(R.id.act_ftpage_rec)
    XRecyclerView actFtpageRec;//展示当前tab选中数据
    @BindView(R.id.top_or_down)
    ImageView topOrDown;
    @BindView(R.id.current_city)
    TextView currentCity;//标题头部城市

    private FragmentManager fragmentManager;
    /**
     * Both fragments are created on first use, then reused by hiding and showing them within the
     * same container.
     */
    private SearchNearbyFragCityment searchFragCityment;//城市下拉列表fragment
    private EmptyFragment emptyFragment; //当前没有数据页面

    private String departPlaceId = "";
    private String currentCityStr = "";//当前的城市

    private int index = 1;
    private int item_size = AutoItemPageSize.pageSize;
    private SearchActiesAdapter searchActiesAdapter;
    private int mCurrentCounter = 0;
    private int page_count;
    private String typeId;
    private Subscription citySubscription;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.act_search_tx)
    TextView actSearchTx;//搜索框

    @Override
    protected int getLayoutID() {
        return R.layout.activity_nearby;
    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        // A missing extra yields null, replacing the empty-string defaults for the city name, city
        // id and typeId.
        currentCityStr = intent.getStringExtra("currentCity");
        currentCity.setText(currentCityStr);
        departPlaceId = intent.getStringExtra("currentCityId");
        typeId = intent.getStringExtra("typeId");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        actFtpageRec.setLayoutManager(linearLayoutManager);
        actFtpageRec.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, CommonUtils.dpToPx(this, 0), getResources().getColor(R.color.color_bg)));
        actFtpageRec.setLoadingListener(this);
        actFtpageRec.setLoadingMoreEnabled(true);
        actFtpageRec.setPullRefreshEnabled(true);
        // The first list load happens before the bus subscription, so it always uses the Intent's
        // city.
        getSearchDate(departPlaceId, typeId);
        //订阅事件进行切换
        citySubscription = RxBusNew.getDefault().toObservable(GetChooseNearlyCity.class)
                .subscribe(new Subscriber<GetChooseNearlyCity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(GetChooseNearlyCity getChooseCity) {
                        topOrDown.setImageResource(R.mipmap.activity_city_up);
                        currentCityStr = getChooseCity.getCityNama();
                        currentCity.setText(currentCityStr);//切换当前的城市
                        departPlaceId = getChooseCity.getDepartId();//切换当前的城市Id，获取当前城市数据
                        getSearchDate(departPlaceId, typeId);
                        // Any index other than 0 takes the default branch, which hides the picker
                        // and shows the empty fragment.
                        setTabSelection(5);//隐藏城市筛选列表，开启假界面
                    }
                });
    }


    private void getSearchDate(String id, String typeId) {
        // Each call replaces the adapter, so onRefresh, onLoadMore and refreshLogin always work on
        // the most recently chosen city.
        searchActiesAdapter = new SearchActiesAdapter(this, id, "", typeId);
        searchActiesAdapter.setShowEmpty(new SearchActiesAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean show) {
                // true overlays the empty-state layout with its text and image; false hides it and
                // makes the list visible.
                if (show) {
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("什么都没找到");
                    emptyimt.setBackgroundResource(R.mipmap.search_empt);
                } else {
                    emptylayout.setVisibility(View.GONE);
                    actFtpageRec.setVisibility(View.VISIBLE);
                }
            }
        });
        actFtpageRec.setAdapter(searchActiesAdapter);
    }


    @OnClick({R.id.city_rt, R.id.act_search_tx, R.id.back_rt_near})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_rt_near://返回
                finish();
                break;
            case R.id.city_rt:
                // 0 means the picker is hidden, so the tap opens it; setTabSelection sets the flag
                // to 1. Otherwise the tap closes it and the flag returns to 0.
                if (Constants.showindex == 0) {
                    setTabSelection(0);
                    topOrDown.setImageResource(R.mipmap.activity_city_up);
                } else {
                    setTabSelection(5);
                    topOrDown.setImageResource(R.mipmap.activity_city_down);
                }
                break;
            case R.id.act_search_tx:
                Intent intent = new Intent(NearbyActivity.this, SearchHistoryActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 选择某个Tab
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The same slide animations apply to every add, show and hide in this transaction.
        transaction.setCustomAnimations(R.anim.in_top, R.anim.out_top,
                R.anim.in_top, R.anim.out_top);
        // The city picker and the empty fragment are hidden first, then the chosen one is shown.
        hideFragments(transaction);
        // Index 0 selects the city picker; every other value selects the empty fragment.
        switch (index) {
            case 0:
                if (searchFragCityment == null) {
                    searchFragCityment = SearchNearbyFragCityment.newInstance();
                    transaction.add(R.id.act_fragment, searchFragCityment);
                    Constants.showindex=1;
                } else {
                    transaction.show(searchFragCityment);
                    Constants.showindex=1;
                }
                break;
            default:
                if (emptyFragment == null) {
                    emptyFragment = new EmptyFragment();
                    Constants.showindex=0;
                    transaction.add(R.id.act_fragment, emptyFragment);
                } else {
                    Constants.showindex=0;
                    transaction.show(emptyFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state is
        // saved, at the risk of the change being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将城市列表Fragment置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (searchFragCityment != null) {
            transaction.hide(searchFragCityment);
        }
        if (emptyFragment != null) {
            transaction.hide(emptyFragment);
        }
    }

    @Override
    public void onRefresh() {
        // The adapter is null only before getSearchDate has run, and then there is nothing to
        // refresh.
        if (searchActiesAdapter != null)
            searchActiesAdapter.refresh(actFtpageRec);
    }

    @Override
    public void onLoadMore() {
        if (searchActiesAdapter != null)
            searchActiesAdapter.loadMore(actFtpageRec);
    }
    @Override
    protected void onDestroy() {
        // Stops city events from reaching this activity's views after it is destroyed.
        if (citySubscription != null && !citySubscription.isUnsubscribed()) {
            citySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void refreshLogin() {
        // Reloads the list from the first page when the base activity reports a login change.
        if (searchActiesAdapter != null) {
            searchActiesAdapter.refresh(actFtpageRec);
        }

    }
    @Override
    protected void handleMessage(String who) {
        super.handleMessage(who);
        // Only the "refresh_travle" message reloads the list; other messages go only to the base
        // class.
        if (TextUtils.equals(who, "refresh_travle")) {
            if (searchActiesAdapter != null)
                searchActiesAdapter.refresh(actFtpageRec);
        }
    }
}
