/*
 * Builds a pull-to-refresh search home screen whose content comes from one index request.
 * searchHomeData removes the previous header and footer, fetches the index, and on success
 * inflates fresh ones through initHeaderViewData and initFooterViewData. Around three placeholder
 * rows, these fill horizontal lists whose item clicks open detail screens or fetch more data
 * first. initView runs the first load, and both onRefresh and the "refresh_logiin" message run it
 * again. The city comes from the location cached on MApplication, and initLocaiton looks it up
 * when nothing is cached.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.SerachFgmtSpecialRmAdapter;
import cn.pelvimex.kjyj.adapter.StroyAdapter;
import cn.pelvimex.kjyj.adapter.ThreeThousandAdapter;
import cn.pelvimex.kjyj.adapter.TravelAdapter;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.beans.SearchIndexNewBean;
import cn.pelvimex.kjyj.beans.TravleStoryDetailBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.activity.NewWebActivity;
import cn.pelvimex.kjyj.ui.activity.TravleListActivity;
import cn.pelvimex.kjyj.ui.common.WebActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.PlaceholderAdapter;
import cn.pelvimex.kjyj.utils.common.LocationUtils;
import cn.pelvimex.kjyj.utils.common.NetworkUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.BannerItemBean;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class SearchFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
    /**
     * Emptied each time a header is built; nothing in this class adds to it.
     */
    private List<BannerItemBean> searchBannerItems=new ArrayList<>();
    /**
     * Created on the first successful load and then reused, so later loads only swap its header
     * and footer.
     */
    private PlaceholderAdapter placeholderAdapter;
    /**
     * Set from the cached location in initView, or later when the location lookup in initLocaiton
     * succeeds.
     */
    private String city;
    @BindView(R.id.search_rt)
    RelativeLayout searchRt;
    @BindView(R.id.search_rec)
    RecyclerView searchRec;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private View notDataView;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills searchRt, searchRec and swipeLayout from rootView; those fields stay null until
        // this runs.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    /**
     * The arguments Bundle is empty; no value is passed to the fragment through it.
     */
    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_search;
    }
    @Override
    protected void initView() {
        // Uses a location already cached on the application; only when none exists does it start a
        // new lookup, which fills city asynchronously.
        if (MApplication.getInstance().getLocationAddress()!=null){
            city=MApplication.getInstance().getLocationAddress().city;
        }else {
            initLocaiton();
        }
        searchRec.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setOnRefreshListener(this);
        // The first load runs without a pull gesture; the refresh spinner is stopped by the
        // request callbacks, not here.
        searchHomeData();
    }
    @Override
    public void onRefresh() {

        // With no network no request is made, so the spinner must be stopped here or it would keep
        // spinning.
        if (NetworkUtils.isAvailable(getActivity())){
            searchHomeData();
        }else {
            ToastUtils.init(getActivity()).show("无网络,请检查设置");
            if (swipeLayout.isRefreshing()){
                swipeLayout.setRefreshing(false);
            }
        }

    }
    /**
     * Filled again on every hotel click in the header list and sent with the detail screen intent.
     */
    private SelectedDays<CalendarDay> mSelectedDays;
    /**
     * Reloads the whole screen and rebuilds every section from the response. A refresh while the
     * list is shown replaces the sections instead of stacking a second copy.
     */
    private void searchHomeData() {
        // Clearing first keeps repeated loads from adding duplicate headers and footers. If the
        // new request fails, the list is left without them until a later load succeeds.
        if (placeholderAdapter != null) {
            placeholderAdapter.removeAllHeaderView();
            placeholderAdapter.removeAllFooterView();
        }
        // NetUtils is given a loading message string, which it can display while the request is
        // pending.
        NetUtils<BaseObjectModel<SearchIndexNewBean>> netUtils = new NetUtils<>(getActivity(), getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().searchIndexNew(),
                new ResponseCallBack<BaseObjectModel<SearchIndexNewBean>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<SearchIndexNewBean> objectModel) {
                        // An api_code of "0" is the only value treated as success;
                        // TextUtils.equals also copes with a null code.
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            // The refresh spinner is stopped once the data has arrived.
                            swipeLayout.setRefreshing(false);
                            if (placeholderAdapter==null){
                                // Three identical entries, so the main list shows three dplayout
                                // rows between the header and the footer.
                                placeholderAdapter=new PlaceholderAdapter(R.layout.dplayout,new ArrayList<String>(Arrays.asList("1","1","1")));
                            }
                            placeholderAdapter.addHeaderView(initHeaderViewData(objectModel.getData()));
                            placeholderAdapter.addFooterView(initFooterViewData(objectModel.getData()));
                            // Setting the adapter again after swapping header and footer makes the
                            // list redraw with the new views.
                            searchRec.setAdapter(placeholderAdapter);
                        } else {
                            // Any other code shows the server's api_message instead of changing
                            // the list.
                            showToast(objectModel.api_message);
                            swipeLayout.setRefreshing(false);
                        }
                    }
                    @Override
                    public void onFailureCallback() {
                        // On failure the spinner is also stopped.
                        swipeLayout.setRefreshing(false);
                    }
                });
    }
    //头布局
    private View initHeaderViewData(SearchIndexNewBean data) {
        searchBannerItems.clear();
        // Inflated with a null parent, so the XML root's layout params are not applied until the
        // list attaches the view.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_header_layout, null);
        // Both labels are handled by the fragment's onClick, which maps each id to a screen.
        headerView.findViewById(R.id.hotel_more_tv).setOnClickListener(this);
        headerView.findViewById(R.id.special_offer_label_tv).setOnClickListener(this);

        // Horizontal strip of hotels, separated by the shared divider drawable.
        RecyclerView cityLayout = headerView.findViewById(R.id.city_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cityLayout.setLayoutManager(layoutManager);
        cityLayout.addItemDecoration(new MyDividerItemDecoration(getActivity(), 1, R.drawable.recycle_divider));
        // The hotel strip and the special-offer strip are both built only when
        // mallBusinessHotelDtos is present. If it is null, neither gets an adapter.
        if(data.mallBusinessHotelDtos!=null){
            final List<SearchIndexNewBean.MallBusinessHotelDtosBean> systemHotTravelPlaces = data.mallBusinessHotelDtos;
            final ThreeThousandAdapter threeThousandAdapter = new ThreeThousandAdapter(R.layout.recommend_city_item_layout, systemHotTravelPlaces);
            View top = getActivity().getLayoutInflater().inflate(R.layout.search_three_header, (ViewGroup) cityLayout.getParent(), false);
            // Index 0 with orientation 0, the value of LinearLayout.HORIZONTAL, so the adapter's
            // header container lays out side by side with the horizontal items.
            threeThousandAdapter.addHeaderView(top,0,0);
            View foot = getActivity().getLayoutInflater().inflate(R.layout.search_three_footer, (ViewGroup) cityLayout.getParent(), false);
            threeThousandAdapter.addFooterView(foot,systemHotTravelPlaces.size(),0);
            threeThousandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The stay defaults to today through tomorrow; Calendar.add rolls over month
                    // and year ends, so the last day of a month becomes the first of the next.
                    final Calendar now = Calendar.getInstance();
                    CalendarDay fromDate = new CalendarDay(now);
                    now.add(Calendar.DATE, 1);//结束时间比开始时间大一天
                    CalendarDay toDate = new CalendarDay(now);
                    mSelectedDays = new SelectedDays<>();
                    mSelectedDays.setFirst(fromDate);
                    mSelectedDays.setLast(toDate);
                    // position is used directly as an index into the same list the adapter was
                    // built from.
                    startActivity(new Intent(getActivity(), ChooseHotelDetailNewActivity.class).putExtra("id", systemHotTravelPlaces.get(position).id)
                            .putExtra("date", mSelectedDays));
                }
            });
            cityLayout.setAdapter(threeThousandAdapter);

            LinearLayout layout=headerView.findViewById(R.id.city_recycler_view_layout);
            LinearLayout layout1=headerView.findViewById(R.id.special_offer_lt);
            RecyclerView specialLayout = headerView.findViewById(R.id.special_offer_recycler_view);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
            layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            specialLayout.setLayoutManager(layoutManager1);
            specialLayout.addItemDecoration(new MyDividerItemDecoration(getActivity(), 1, R.drawable.recycle_divider));

            // The special-offer strip is filled only when the list is non-null and has at least
            // one room; otherwise it is hidden.
            if(data.specialPriceRoom!=null&&data.specialPriceRoom.size()!=0){
                final List<SearchIndexNewBean.SpecialPriceRoomBean> specialPriceRooms = data.getSpecialPriceRoom();
                SerachFgmtSpecialRmAdapter  serachFgmtSpecialRmAdapter=new SerachFgmtSpecialRmAdapter(R.layout.special_offer_rec_item, specialPriceRooms);
                View top1 = getActivity().getLayoutInflater().inflate(R.layout.search_three_header, (ViewGroup) specialLayout.getParent(), false);
                serachFgmtSpecialRmAdapter.addHeaderView(top1,0,0);
                View foot1 = getActivity().getLayoutInflater().inflate(R.layout.search_three_footer, (ViewGroup) specialLayout.getParent(), false);
                serachFgmtSpecialRmAdapter.addFooterView(foot1,systemHotTravelPlaces.size(),0);
                serachFgmtSpecialRmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Both the hotel id and the room resource id of the tapped entry are
                        // passed to the detail screen.
                        startActivity(new Intent(getActivity(), ChoosePreferentialHotelDetailNewHotelActivity.class)
                                .putExtra("hotelId", specialPriceRooms.get(position).hotelId)
                                .putExtra("hresourceId", specialPriceRooms.get(position).hresourceId));
                    }
                });
                specialLayout.setAdapter(serachFgmtSpecialRmAdapter);
            }else {
                // Only the recycler is hidden; its label remains and still opens the special-offer
                // list.
                headerView.findViewById(R.id.special_offer_recycler_view).setVisibility(View.GONE);
            }
        }




        return headerView;

    }

    /**
     * Builds the footer with two sections, a story strip from getActivities and a travel strip
     * from getMallBusinessHotelDtos. Each section is added only when its list is non-null.
     */
    private View initFooterViewData(SearchIndexNewBean data) {
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_footer_layout, null);
        footerView.findViewById(R.id.story_label_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both labels open the same list screen; the "type" extra is 0 here for stories
                // and 1 below for travel.
                startActivity(new Intent(getActivity(), TravleListActivity.class).putExtra("type",0));
            }
        });
        footerView.findViewById(R.id.travle_label_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TravleListActivity.class).putExtra("type",1));
            }
        });
        if(data.mallHotelFeatures!=null&& data.mallHotelFeatures.size()==0){
        }
        LinearLayout storyLayout=footerView.findViewById(R.id.story_content_lt);
        LinearLayout travleLayout=footerView.findViewById(R.id.travle_content_lt);
        if (data.getActivities()!=null){
            View store_travle = LayoutInflater.from(getActivity()).inflate(R.layout.story_recycle_layout, null);
            RecyclerView story_rec = store_travle.findViewById(R.id.story_travel_rec);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            story_rec.setLayoutManager(layoutManager);
            // The strip is attached to storyLayout before its adapter is set; its header and
            // footer use story_rec's parent only to compute layout params.
            storyLayout.addView(store_travle);
            story_rec.addItemDecoration(new MyDividerItemDecoration(getActivity(), 1, R.drawable.recycle_divider));
            final List<SearchIndexNewBean.ActivitiesBean> storys=data.getActivities();
            StroyAdapter stroyAdapter=new StroyAdapter(R.layout.story_and_travle_rec_item,storys);
            View top1 = getActivity().getLayoutInflater().inflate(R.layout.search_three_header, (ViewGroup) story_rec.getParent(), false);
            stroyAdapter.addHeaderView(top1,0,0);
            View foot1 = getActivity().getLayoutInflater().inflate(R.layout.search_three_footer, (ViewGroup) story_rec.getParent(), false);
            stroyAdapter.addFooterView(foot1,storys.size(),0);
            stroyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped story supplies the web page address, a contact value and the
                    // activity id for the web screen.
                    SearchIndexNewBean.ActivitiesBean storyBean=storys.get(position);
                    Intent intent=new Intent(getActivity(), NewWebActivity.class);
                    intent.putExtra("detailUrl",storyBean.getDetailUrl());
                    intent.putExtra("contactPhone",storyBean.getContact());
                    intent.putExtra("actId",storyBean.getActivityId());
                    startActivity(intent);
                }
            });
            story_rec.setAdapter(stroyAdapter);
        }
        // The travel strip reads the same hotel list that fills the header's hotel strip.
        if (data.getMallBusinessHotelDtos()!=null){
            View store_travle = LayoutInflater.from(getActivity()).inflate(R.layout.story_recycle_layout, null);
            RecyclerView tra_rec = store_travle.findViewById(R.id.story_travel_rec);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            tra_rec.setLayoutManager(layoutManager);
            tra_rec.addItemDecoration(new MyDividerItemDecoration(getActivity(), 1, R.drawable.recycle_divider));
            // Because the view is added here, store_travle.getParent() on the next lines returns
            // travleLayout.
            travleLayout.addView(store_travle);
            final List<SearchIndexNewBean.MallBusinessHotelDtosBean> travelNotes=data.getMallBusinessHotelDtos();
            TravelAdapter travelAdapter=new TravelAdapter(R.layout.story_and_travle_rec_item,travelNotes);
            View top1 = getActivity().getLayoutInflater().inflate(R.layout.search_three_header, (ViewGroup) store_travle.getParent(), false);
            travelAdapter.addHeaderView(top1,0,0);
            View foot1 = getActivity().getLayoutInflater().inflate(R.layout.search_three_footer, (ViewGroup) store_travle.getParent(), false);
            travelAdapter.addFooterView(foot1,travelNotes.size(),0);
            travelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A click does not open a page at once; it first fetches the detail for that
                    // id, and type 1 picks the title.
                    getTravleH5Date1(travelNotes.get(position).id,1);
                }
            });
            tra_rec.setAdapter(travelAdapter);
        }


        return footerView;
    }
    /**
     * Fetches the detail for one id and, on success, opens WebActivity with the returned detailUrl
     * and favour value. type only chooses the screen title.
     */
    private void getTravleH5Date1(String id, int type) {
        NetUtils<BaseObjectModel<TravleStoryDetailBean>> netUtils = new NetUtils<>(getActivity(), getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().travelStory(id),
                new ResponseCallBack<BaseObjectModel<TravleStoryDetailBean>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<TravleStoryDetailBean> objectModel) {
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            String title = "";
                            // Type 0 and 1 each pick a fixed title; any other value leaves the
                            // title empty.
                            switch (type) {
                                case 0:
                                    title = "活动详情";
                                    break;
                                case 1:
                                    title = "游记详情";
                                    break;
                            }
                            WebActivity.startActivity(getActivity(), title,
                                    objectModel.getData().detailUrl, 2, id, objectModel.getData().favour, 1);
                        } else {
                            showToast(objectModel.api_message);
                        }
                    }
                    // On failure nothing is opened and no message is shown from here.
                    @Override
                    public void onFailureCallback() {

                    }
                });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the bound fields become null after this.
        unbinder.unbind();
    }
    @Override
    public void onClick(View v) {
        // search_rt and hotel_more_tv both open HotelSearchActivity; special_offer_label_tv opens
        // the special-offer list. Other ids do nothing.
        switch (v.getId()){
            case R.id.search_rt:
                startActivity(HotelSearchActivity.class);
                break;
            case R.id.hotel_more_tv:
                startActivity(HotelSearchActivity.class);
                break;
            case R.id.special_offer_label_tv:
                startActivity(SpecialOfferListActivity.class);
                break;
            default:
                break;
        }
    }
    //获取当前位置
    private void initLocaiton() {
        // A new LocationUtils is made on each call, and its listener is registered before the
        // client is set up and started.
        LocationUtils locationUtils = new LocationUtils(getActivity());
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationAddress locationAddress) {
                // The result is cached on the application first, so later calls to initView can
                // skip the lookup. city is then read back from that cache.
                MApplication.getInstance().setLocationAddress(locationAddress);
                city=MApplication.getInstance().getLocationAddress().city;
            }

            @Override
            public void onLocationFailure() {

            }
        });
        locationUtils.initLocationClient();
        locationUtils.startLocation();
    }
    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // Any other message type only reaches the base class handler.
        if ("refresh_logiin".equals(messageType)) {
            searchHomeData();
        }
    }
}
