/*
 * Shows the activity home screen: a pull-to-refresh list whose header holds a grid of activity
 * types and a list of recommended activities for the current departure city, above three
 * placeholder rows. On creation it shows a cached or freshly located city name, then fetches the
 * open cities and takes the id of the one whose name matches a fixed city name, which drives
 * initRequest to load the header data. A city picked elsewhere arrives through RxBusNew as
 * GetChooseCity, replacing the name and id and reloading. Tapping the city bar toggles a child
 * search fragment against an empty one, with the static Constants.showindex recording which is
 * showing.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.ActBannerItem;
import cn.pelvimex.kjyj.beans.ActFirstBean;
import cn.pelvimex.kjyj.beans.AllCitysBean;
import cn.pelvimex.kjyj.beans.GetChooseCity;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.activity.adapter.CommandAdapter;
import cn.pelvimex.kjyj.ui.activity.adapter.SixBtnAdapter;
import cn.pelvimex.kjyj.ui.activity.travel.TopicTravelActivity;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.search.EmptyFragment;
import cn.pelvimex.kjyj.ui.travle.NewnearByActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.PlaceholderAdapter;
import cn.pelvimex.kjyj.utils.common.LocationUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.NetworkUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.utils.constant.Constants;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A simple Fragment subclass.
 * Use the {@link ActFagment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ActFagment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.current_city)
    TextView currentCity;
    @BindView(R.id.city_rt)
    RelativeLayout cityRt;
    @BindView(R.id.search_rt)
    RelativeLayout searchRt;
    @BindView(R.id.top_or_down)
    ImageView topOrDown;
    @BindView(R.id.act_rec)
    RecyclerView actRec;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Refilled from the banner pictures each time initData builds a header.
     */
    private List<ActBannerItem> bannerItems = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * Child fragments added lazily by setTabSelection into R.id.act_fragment; each stays null
     * until first shown.
     */
    private EmptyFragment emptyFragment;
    private SearchFragCityment searchFragCityment;
    /**
     * Empty means no city id is known yet; onRefresh then reloads the city list instead of the
     * activities.
     */
    private String departPlaceId = "";
    /**
     * Carries the loaded header above three fixed placeholder rows; each load swaps the header,
     * not the rows.
     */
    private PlaceholderAdapter placeholderAdapter;
    /**
     * RxBusNew subscription for city choices, released in onDestroy.
     */
    private Subscription subscribe;
    private View notDataView;

    public ActFagment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_act_fagment;
    }


    /**
     * Builds the fragment with an empty argument bundle; nothing is read from it in this class.
     */
    public static ActFagment newInstance() {
        ActFagment fragment = new ActFagment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // The child manager keeps the city-search and empty fragments inside this fragment's own
        // container.
        fragmentManager = getChildFragmentManager();

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        actRec.setLayoutManager(layoutManager1);

        // 空布局
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup)actRec.getParent(), false);
        // Three dummy items give placeholder rows under the header; the header itself is added
        // only after initRequest succeeds.
        placeholderAdapter = new PlaceholderAdapter(R.layout.dplayout, new ArrayList<String>(Arrays.asList("1", "1", "1")));
        placeholderAdapter.setEmptyView(notDataView);
        actRec.setAdapter(placeholderAdapter);//占位效果
        // A location cached by an earlier initLocaiton is reused, otherwise the name is filled in
        // when location succeeds. Only the label depends on this; the city id comes from
        // getHotCityAndData or a bus event.
        if (MApplication.getInstance().getLocationAddress() != null) {
            currentCity.setText(MApplication.getInstance().getLocationAddress().city);
        } else {
            // 重新定位
            initLocaiton();
        }
        getHotCityAndData();
        // Another screen posting GetChooseCity switches city: label and id are replaced,
        // activities reloaded, and setTabSelection(5), like any non-zero index, shows the empty
        // fragment so the search panel closes and the arrow points down.
        subscribe = RxBusNew.getDefault().toObservable(GetChooseCity.class)
                .subscribe(new Subscriber<GetChooseCity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetChooseCity getChooseCity) {
                        currentCity.setText(getChooseCity.getCityNama());
                        departPlaceId = getChooseCity.getDepartId();
                        initRequest(departPlaceId);
                        setTabSelection(5);
                        topOrDown.setImageResource(R.mipmap.activity_city_down);
                    }
                });

        swipeLayout.setOnRefreshListener(this);
        // 设置下拉圆圈上的颜色
        swipeLayout.setColorSchemeResources(R.color.color_blue);
        // 设置下拉圆圈的背景
        swipeLayout.setProgressBackgroundColorSchemeResource(R.color.color_white);
    }

    /**
     * Loads the open cities and, for each whose name equals or contains the fixed city name,
     * stores its id and calls initRequest. A non-"0" api_code or a failure does nothing, so
     * departPlaceId keeps its previous value.
     */
    public void getHotCityAndData() {
        // 获取开通区域
        NetUtils<BaseListModel<AllCitysBean>> netUtils = new NetUtils<>(getActivity());
        netUtils
                .enqueue(NetworkRequest.getInstance().getAllCities(),
                        new ResponseCallBack<BaseListModel<AllCitysBean>>() {
                            @Override
                            public void onResponseCallback(BaseListModel<AllCitysBean> allCitysBeanBaseObjectModel) {
                                if (TextUtils.equals(allCitysBeanBaseObjectModel.api_code, "0")) {
                                    final List<AllCitysBean> api_data = allCitysBeanBaseObjectModel.api_data;
                                    // The filter runs on the io scheduler and onNext on the main
                                    // thread, where the views and departPlaceId are touched.
                                    Observable.from(api_data)
                                            .filter(new Func1<AllCitysBean, Boolean>() {
                                                @Override
                                                public Boolean call(AllCitysBean allCitysBean) {
                                                    if ("成都市".equals(allCitysBean.getDepartPlaceName()) || allCitysBean.getDepartPlaceName().contains("成都")) {
                                                        return true;
                                                    }
                                                    return false;
                                                }
                                            })
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber<AllCitysBean>() {
                                                @Override
                                                public void onCompleted() {

                                                }

                                                @Override
                                                public void onError(Throwable e) {

                                                }

                                                @Override
                                                public void onNext(AllCitysBean allCitysBean) {
                                                    // departPlaceId is overwritten here; a
                                                    // pull-to-refresh reloads the current city and
                                                    // only comes here while no city id is set.
                                                    departPlaceId = allCitysBean.getDepartPlaceId();
                                                    initRequest(departPlaceId);
                                                }
                                            });
                                }
                            }

                            @Override
                            public void onFailureCallback() {
                            }
                        });
    }

    @Override
    public void onRefresh() {
        // Example: on a pull before the city list has answered, departPlaceId is still empty, so
        // the list is fetched again; once an id is set, only the activities reload.
        if (NetworkUtils.isAvailable(getActivity())) {
            if (TextUtils.isEmpty(departPlaceId)) {
                getHotCityAndData();
            } else {
                initRequest(departPlaceId);
            }
        } else {
            ToastUtils.init(getActivity()).show("无网络,请检查设置");
            // Without network no request is made, so the spinner has to be stopped here or it
            // would keep spinning.
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);

            }
        }
    }

    /**
     * Fetches the home data for one city id and, on api_code "0", builds a new header with
     * initData and re-attaches the adapter. Every callback branch stops the refresh spinner; a
     * non-"0" code shows the server message.
     */
    private void initRequest(String departPlaceId) {
        // The previous load's header is removed up front so the new response's header takes its
        // place instead of being added below it.
        placeholderAdapter.removeAllHeaderView();
        NetUtils<BaseObjectModel<ActFirstBean>> netUtils = new NetUtils<>(getActivity(), getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getAct(departPlaceId), new ResponseCallBack<BaseObjectModel<ActFirstBean>>() {

            @Override
            public void onResponseCallback(BaseObjectModel<ActFirstBean> actFirstBean) {
                if (TextUtils.equals(actFirstBean.api_code, "0")) {
                    swipeLayout.setRefreshing(false);
                    // Recreated with the same three placeholders if absent, without the empty view
                    // that initView sets.
                    if (placeholderAdapter == null) {
                        placeholderAdapter = new PlaceholderAdapter(R.layout.dplayout, new ArrayList<String>(Arrays.asList("1", "1", "1")));
                    }

                    placeholderAdapter.addHeaderView(initData(actFirstBean.api_data));
                    actRec.setAdapter(placeholderAdapter);
                } else {
                    swipeLayout.setRefreshing(false);
                    showToast(actFirstBean.api_message);
                }
            }

            @Override
            public void onFailureCallback() {
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Inflates a fresh header and fills it from the response: banner pictures go into bannerItems,
     * activity types into a three-column grid, recommendations into a vertical list, each list
     * with its own click handling.
     */
    private View initData(ActFirstBean api_data) {
        bannerItems.clear();
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.act_insert_layout, null);
        List<ActFirstBean.ActivityBannersBean> activityBanners = api_data.getActivityBanners();
        for (int i = 0; i < activityBanners.size(); i++) {
            ActBannerItem actBannerItem = new ActBannerItem(activityBanners.get(i).getPicture());
            bannerItems.add(actBannerItem);
        }
        RecyclerView sixRec1 = (RecyclerView) headerView.findViewById(R.id.six_rec1);
        sixRec1.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The grid moves with the outer list instead of scrolling on its own.
        sixRec1.setNestedScrollingEnabled(false);
        final List<ActFirstBean.ActivityTypesBean> activityTypes = api_data.getActivityTypes();
        final SixBtnAdapter sixBtnAdapter = new SixBtnAdapter(R.layout.six_item_view, activityTypes);
        sixRec1.setAdapter(sixBtnAdapter);
        sixBtnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only positions 0 and 5 react; in the three-column grid position 5 is the third
                // cell of the second row. Position 0 opens the nearby screen with the shown city
                // name, the current city id and the tapped type's id.
                if (position < 3) {
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(getActivity(), NewnearByActivity.class);
                            intent.putExtra("currentCity", currentCity.getText().toString());
                            intent.putExtra("currentCityId", departPlaceId);
                            intent.putExtra("typeId", activityTypes.get(position).getId());
                            startActivity(intent);
                            break;

                    }
                } else {
                    switch (position) {
                        case 5:
                            // Position 5 needs a login; without one LoginActivity opens with
                            // openType 1.
                            if (LoginUtils.isLogined()) {
                                startActivity(new Intent(getActivity(), TopicTravelActivity.class));
                            } else {
                                startActivity(new Intent(getContext(), LoginActivity.class).putExtra("openType", 1));
                            }
                            break;

                    }
                }
            }
        });
        RecyclerView actsCommandRec1 = (RecyclerView) headerView.findViewById(R.id.acts_command_rec1);
        actsCommandRec1.setLayoutManager(new LinearLayoutManager(getActivity()));
        final List<ActFirstBean.RecommendationActivitiesBean> recommendationActivities = api_data.getRecommendationActivities();
        final CommandAdapter commandAdapter = new CommandAdapter(R.layout.act_command_item_layout, recommendationActivities);
        actsCommandRec1.setAdapter(commandAdapter);

        commandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes recommendationActivities, the same list given to
                // CommandAdapter, so a tap passes that item's url, contact and activity id to
                // NewWebActivity.
                final ActFirstBean.RecommendationActivitiesBean recommendationActivitiesBean = recommendationActivities.get(position);
                Intent intent = new Intent(getActivity(), NewWebActivity.class);
                intent.putExtra("detailUrl", recommendationActivitiesBean.getDetailUrl());
                intent.putExtra("contactPhone", recommendationActivitiesBean.getContact());
                intent.putExtra("actId", recommendationActivitiesBean.getActivityId());
                startActivity(intent);
            }
        });
        return headerView;
    }


    // 启动定位
    private void initLocaiton() {
        // One-off location request; success caches the address on MApplication for later views and
        // sets the label, failure leaves the label unchanged.
        LocationUtils locationUtils = new LocationUtils(getActivity());
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationAddress locationAddress) {
                MApplication.getInstance().setLocationAddress(locationAddress);
                currentCity.setText(locationAddress.city);
            }

            @Override
            public void onLocationFailure() {

            }
        });
        locationUtils.initLocationClient();
        locationUtils.startLocation();
    }

    @OnClick({R.id.city_rt, R.id.search_rt})
    public void chooseCity(View view) {
        switch (view.getId()) {
            case R.id.city_rt:
                // Toggle: showindex 0 means the search panel is not showing, so it opens with the
                // arrow up; otherwise the empty fragment replaces it and the arrow points down.
                if (Constants.showindex == 0) {
                    setTabSelection(0);
                    topOrDown.setImageResource(R.mipmap.activity_city_up);
                } else {
                    setTabSelection(5);
                    topOrDown.setImageResource(R.mipmap.activity_city_down);
                }
                break;
            case R.id.search_rt:
                Intent intent = new Intent(getActivity(), SearchHistoryActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * Index 0 shows the city-search fragment and any other index shows the empty fragment; both
     * are hidden first, and each fragment is added only once and shown afterwards.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The same animations serve enter, exit and their pops, so the panel slides from the top
        // whichever way it changes.
        transaction.setCustomAnimations(R.anim.in_top, R.anim.out_top, R.anim.in_top, R.anim.out_top);
        // 先隐藏掉所有的Fragment
        hideFragments(transaction);
        switch (index) {
            case 0:

                if (searchFragCityment == null) {
                    searchFragCityment = SearchFragCityment.newInstance();

                    transaction.add(R.id.act_fragment, searchFragCityment);
                    // showindex becomes 1 while the search fragment is up and 0 for the empty one,
                    // which chooseCity reads on the next tap.
                    Constants.showindex = 1;
                } else {
                    transaction.show(searchFragCityment);
                    Constants.showindex = 1;
                }
                break;

            default:
                if (emptyFragment == null) {
                    emptyFragment = new EmptyFragment();
                    Constants.showindex = 0;
                    transaction.add(R.id.act_fragment, emptyFragment);
                } else {
                    Constants.showindex = 0;
                    transaction.show(emptyFragment);
                }
                break;
        }
        // commitAllowingStateLoss does not throw when called after the state is saved; the change
        // is then lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The search fragment and the empty fragment are hidden, whichever has been added.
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
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription so later city choices no longer reach this fragment's
        // views.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
