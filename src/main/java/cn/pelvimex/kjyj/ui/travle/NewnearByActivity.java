/*
 * Shows a paged list of activities for the departure city and activity type passed in the
 * launching Intent, with a header that toggles a city-chooser panel and opens search. initView
 * reads the extras, subscribes to GetChooseNearlyCity events on RxBusNew and loads page 1 through
 * getCurCityActies. Each city event reloads page 1 and switches the panel back to EmptyFragment.
 * getCurCityActies builds a new adapter on every load, and that adapter's load-more listener
 * fetches further pages while sharing index, page_count and mCurrentCounter with the activity.
 * setTabSelection and nearClick coordinate through the static Constants.showindex flag, and
 * onDestroy releases the bus subscription.
 */
package cn.pelvimex.kjyj.ui.travle;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.GetChooseNearlyCity;
import cn.pelvimex.kjyj.beans.NearByActBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.activity.SearchHistoryActivity;
import cn.pelvimex.kjyj.ui.activity.SearchNearbyFragCityment;
import cn.pelvimex.kjyj.ui.search.EmptyFragment;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.ui.travle.adapter.NewNearbyActAdapter;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.constant.Constants;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;
import cn.pelvimex.kjyj.view.RecyclerViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class NewnearByActivity extends BaseActivity {

    @BindView(R.id.back_rt_near)
    RelativeLayout backRtNear;
    @BindView(R.id.current_city)
    TextView currentCity;
    @BindView(R.id.top_or_down)
    ImageView topOrDown;
    @BindView(R.id.city_rt)
    RelativeLayout cityRt;
    @BindView(R.id.act_search_tx)
    TextView actSearchTx;
    @BindView(R.id.search_rt)
    RelativeLayout searchRt;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.near_rec)
    RecyclerView nearRec;
    @BindView(R.id.act_fragment)
    FrameLayout actFragment;
    private String currentCityStr = "";
    private SearchNearbyFragCityment searchFragCityment;
    private EmptyFragment emptyFragment;
    private FragmentManager fragmentManager;
    private String departPlaceId = "";
    private String typeId;
    /**
     * Page number of the most recent request, starting at 1; reset by every reload, incremented
     * before a load-more request and decremented again if that request fails.
     */
    private int index = 1;
    /**
     * Rows asked for per request; also the threshold that decides whether a first page was already
     * short.
     */
    private int item_size = AutoItemPageSize.pageSize;
    private View notDataView;
    /**
     * Number of rows currently held by the adapter, compared with the server's totalRows to detect
     * the end of the list.
     */
    private int mCurrentCounter = 0;
    /**
     * Total page count reported by the first-page response; load-more stops once index reaches it.
     */
    private int page_count;
    /**
     * Kept so that onDestroy can stop receiving city events.
     */
    private Subscription subscribe;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_newnear_by;
    }


    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        currentCityStr = intent.getStringExtra("currentCity");
        currentCity.setText(currentCityStr);
        departPlaceId = intent.getStringExtra("currentCityId");
        typeId = intent.getStringExtra("typeId");
        // Inflated against the list's parent only to get matching layout params; attachToRoot is
        // false, so it is not added to the screen here.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) nearRec.getParent(), false);

        subscribe = RxBusNew.getDefault().toObservable(GetChooseNearlyCity.class).subscribe(new Subscriber<GetChooseNearlyCity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            // Applies a city picked in the chooser: updates the header and departPlaceId, reloads
            // page 1 with the unchanged typeId, then shows EmptyFragment, which sets
            // Constants.showindex to 0 so the next header tap opens the chooser again.
            @Override
            public void onNext(GetChooseNearlyCity getChooseCity) {
                topOrDown.setImageResource(R.mipmap.activity_city_up);
                currentCityStr = getChooseCity.getCityNama();
                currentCity.setText(currentCityStr);
                departPlaceId = getChooseCity.getDepartId();
                getCurCityActies(departPlaceId, typeId);
                setTabSelection(5);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        nearRec.setLayoutManager(linearLayoutManager);
        // A divider of 0 dp in color_bg, so rows get no visible gap.
        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, CommonUtils.dpToPx(this, 0), getResources().getColor(R.color.color_bg));
        nearRec.addItemDecoration(recyclerViewDivider);

        // The first load uses the city id and type from the Intent extras.
        getCurCityActies(departPlaceId, typeId);


    }

    /**
     * Resets index to 1 and requests the first page of item_size rows. An empty result shows the
     * empty layout with a fixed message. Otherwise the RecyclerView gets a new adapter over these
     * rows, so any load-more state from an earlier city's adapter is dropped with it.
     */
    private void getCurCityActies(String departPlaceId, String typeId) {
        index = 1;
        RetrofitService.getActies(departPlaceId, "", typeId, "", index, item_size).subscribe(new RxSubscribe<NearByActBean>(this) {
            @Override
            protected void _onNext(NearByActBean nearByActBean) {
                // totalRows is captured final by the listener below, so it stays fixed until the
                // next reload even as more pages arrive.
                NearByActBean.ApiPageBean api_pageBean = nearByActBean.getApi_page();
                page_count = api_pageBean.getTotalPages();
                final int totalRows = api_pageBean.getTotalRows();
                final List<NearByActBean.ApiDataBean> mData = nearByActBean.getApi_data();
                if (mData.size() == 0) {
                    emptylayout.setVisibility(View.VISIBLE);
                    nearRec.setVisibility(View.GONE);
                    emptytext.setText("什么都没找到");
                    emptyimt.setBackgroundResource(R.mipmap.search_empt);
                } else {
                    emptylayout.setVisibility(View.GONE);
                    nearRec.setVisibility(View.VISIBLE);
                    final NewNearbyActAdapter newNearbyActAdapter = new NewNearbyActAdapter(R.layout.act_command_item_layout, mData);
                    newNearbyActAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                    final CustomLoadMoreView customLoadMoreView = new CustomLoadMoreView();
                    newNearbyActAdapter.setLoadMoreView(customLoadMoreView);
                    nearRec.setAdapter(newNearbyActAdapter);
                    // Starts the counter at the first page's row count.
                    mCurrentCounter = newNearbyActAdapter.getData().size();
                    // Example with item_size 10: a 7-row first page ends at once with
                    // loadMoreEnd(true), which hides the end footer. With 10 rows, totalRows 25
                    // and page_count 3, the first call fetches page 2 (counter 20), the next
                    // fetches page 3 (counter 25), and the third finds 25 >= 25 and calls
                    // loadMoreEnd(false), which shows the end footer.
                    newNearbyActAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            if (newNearbyActAdapter.getData().size() < item_size) {
                                newNearbyActAdapter.loadMoreEnd(true);
                            } else {
                                if (mCurrentCounter >= totalRows) {
                                    newNearbyActAdapter.loadMoreEnd(false);
                                } else {
                                    // When index has reached page_count, no request is sent and
                                    // loading is ended instead.
                                    if (index < page_count) {
                                        index++;
                                        // A failed page steps index back and marks the
                                        // load-more view as failed.
                                        RetrofitService.getActies(departPlaceId, "", typeId, "", index, item_size).subscribe(new Subscriber<NearByActBean>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                index--;
                                                newNearbyActAdapter.loadMoreFail();
                                            }

                                            @Override
                                            public void onNext(NearByActBean nearByActBean) {
                                                List<NearByActBean.ApiDataBean> api_data = nearByActBean.getApi_data();
                                                // Any api_code other than "0", or missing data, is
                                                // handled the same as a network error, so index goes
                                                // back to the page that actually loaded.
                                                if (!TextUtils.equals(nearByActBean.getApi_code(), "0") || api_data == null) {
                                                    index--;
                                                    newNearbyActAdapter.loadMoreFail();
                                                    return;
                                                }
                                                // Appends the rows, refreshes the counter, then
                                                // loadMoreComplete lets the adapter ask for the next
                                                // page.
                                                newNearbyActAdapter.addData(api_data);
                                                mCurrentCounter = newNearbyActAdapter.getData().size();
                                                newNearbyActAdapter.loadMoreComplete();
                                            }
                                        });
                                    } else {
                                        newNearbyActAdapter.loadMoreEnd(false);
                                    }
                                }
                            }

                        }
                    }, nearRec);

                }

            }

            // Shows the message supplied by RxSubscribe in the empty layout instead of the list.
            @Override
            protected void _onError(String message) {
                emptylayout.setVisibility(View.VISIBLE);
                nearRec.setVisibility(View.GONE);
                emptytext.setText(message);
                emptyimt.setBackgroundResource(R.mipmap.search_empt);
            }
        });
    }

    @OnClick({R.id.back_rt_near, R.id.city_rt, R.id.act_search_tx})
    public void nearClick(View view) {
        switch (view.getId()) {
            case R.id.back_rt_near:
                finish();
                break;
            case R.id.city_rt:
                // showindex 0 means EmptyFragment is the panel being shown, so the tap opens the
                // city chooser; any other value closes it by showing EmptyFragment.
                if (Constants.showindex == 0) {
                    setTabSelection(0);
                    topOrDown.setImageResource(R.mipmap.activity_city_up);
                } else {
                    setTabSelection(5);
                    topOrDown.setImageResource(R.mipmap.activity_city_down);
                }
                break;
            case R.id.act_search_tx:
                Intent toSearch = new Intent(this, SearchHistoryActivity.class);
                startActivity(toSearch);
                break;
        }
    }

    /**
     * The parameter index hides the page-number field of the same name. 0 shows the city chooser
     * and any other value shows EmptyFragment. Each fragment is created and added to act_fragment
     * on first use and only shown after that. hideFragments runs first so that only one panel is
     * visible.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The same slide-in and slide-out pair is used for entering, exiting and back-stack pops.
        transaction.setCustomAnimations(R.anim.in_top, R.anim.out_top, R.anim.in_top, R.anim.out_top);
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (searchFragCityment == null) {
                    searchFragCityment = SearchNearbyFragCityment.newInstance();
                    transaction.add(R.id.act_fragment, searchFragCityment);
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
        // Allowing state loss lets a bus event switch panels even after the activity has saved its
        // state; such a change may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将城市选择Fragment置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {

        if (searchFragCityment != null) {
            transaction.hide(searchFragCityment);
        }
        // Both panels are hidden here, so nothing shows in the container until the caller adds or
        // shows one.
        if (emptyFragment != null) {
            transaction.hide(emptyFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, later city events would still reach this activity's views after it is
        // destroyed.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
