/*
 * Shows the results of a hotel search together with a grid of upcoming projects, both filled from
 * one network call. initView reads the search parameters from the "searchMessages" bundle,
 * configures the refresh header and both lists, then runs initData with the keyword.
 * Pull-to-refresh, the search icon and the keyboard search action all re-run initData with the
 * current text. Each hotel row nests two ChildHotelAdapter lists: the first room, plus the rest
 * collapsed behind a toggle. Tapping a project loads its page on a worker thread and posts to
 * handler, which opens ChangeLiveWebActivity. If GPS is off, a prompt leads to the settings
 * screen, and returning from it starts initLocaiton, which refreshes the coordinates used by later
 * queries.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.FirstPageBean;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.kjbeans.HotelWithProject;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.cooperation.ChangeLiveWebActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWithJiaFenActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.KjWealthListActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LocationUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class KjSearchHotelWithProjectListActivity extends BaseActivity {
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_live_time)
    TextView searchLiveTime;
    @BindView(R.id.search_out_time)
    TextView searchOutTime;

    private ImmersionBar mImmersionBar;
    private MaterialHeader mMaterialHeader;
    private String cityName;
    @BindView(R.id.rec_search_hotel)
    RecyclerView recSearchHotel;
    @BindView(R.id.live_week_day)
    TextView liveWeekDay;
    @BindView(R.id.out_week_day)
    TextView outWeekDay;
    @BindView(R.id.tv_total_nights)
    TextView tvTotalNights;
    @BindView(R.id.hotel_type_num)
    TextView hotelTypeNum;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.empty_framelyout)
    FrameLayout emptyFramelyout;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.type_num)
    TextView typeNum;
    @BindView(R.id.rec_project)
    RecyclerView recProject;
    @BindView(R.id.ln_project_start)
    LinearLayout lnProjectStart;
    @BindView(R.id.ln_project_foot)
    LinearLayout lnProjectFoot;

    /**
     * Overwritten inside ExpandableHotelAdapter.convert with the rooms of whichever hotel was
     * bound last, so it holds one hotel's rooms at a time and never a merged list.
     */
    private List<HotelWithProject.ApiDataBean.HotelBean.ListBean.RoomsBean> rooms = new ArrayList<>();
    private String startDate;
    private String endDate;
    /**
     * Kept from the launching intent and forwarded unchanged to KjSearchHotelListActivity and to
     * the booking screen, so those screens receive the same city, dates and coordinates.
     */
    private Bundle bundle;
    /**
     * Replaced by a new instance on every successful response that has a non-empty hotel list, so
     * footers from earlier responses do not pile up on one adapter.
     */
    private ExpandableHotelAdapter expandableHotelAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Request code for the location settings screen; onActivityResult compares against it to
     * decide whether to start locating.
     */
    private int GPS_REQUEST_CODE = 1;
    /**
     * Starts from the bundle's "lng"/"lat" (0.0 when absent) and is overwritten by a successful
     * initLocaiton; every initData call sends the current pair.
     */
    private double longitude;
    private double latitude;
    /**
     * mUrl through mShareIntroduceText and projectid hold the most recently tapped project, and
     * handler reads them when it opens the web screen.
     */
    private String mUrl;
    private String mImage;
    private String mText;
    private String mContact;
    private String mShareIntroduceText;
    private Handler handler;

    private String projectid;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_kj_search_hotel_with_project_list;
    }

    /**
     * The back button closes the screen, the search icon re-queries with whatever is typed, and
     * look_more_tv opens KjWealthListActivity.
     */
    @OnClick({R.id.back, R.id.search_img, R.id.look_more_tv})
    protected void onHotelListClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_img:
                String etName = searchEt.getText().toString();
                initData(etName);
                break;
            case R.id.look_more_tv:
                startActivity(new Intent(KjSearchHotelWithProjectListActivity.this,KjWealthListActivity.class));
                break;
        }
    }

    @Override
    protected void initView() {
        // Runs first; when GPS is off the dialog appears, but setup below continues at once rather
        // than waiting for the user's choice.
        openGPSSEtting();
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        // Must run before the first initData, so both RecyclerViews already have layout managers
        // when the response sets their adapters.
        initParms();
        // The screen depends on the caller supplying a "searchMessages" bundle with both date
        // strings; getString on a missing bundle, or substring on a missing date, would throw.
        bundle = getIntent().getBundleExtra("searchMessages");
        String keyword = bundle.getString("keyword");
        cityName = bundle.getString("cityName");
        startDate = bundle.getString("startDate");
        endDate = bundle.getString("endDate");
        String startDayHintStr = bundle.getString("startDayHint");
        String endDayHintStr = bundle.getString("endDayHint");
        String hotelTotalDayStr = bundle.getString("hotelTotalDay");
        longitude = bundle.getDouble("lng", 0.00);
        latitude = bundle.getDouble("lat", 0.00);

        liveWeekDay.setText(startDayHintStr);
        outWeekDay.setText(endDayHintStr);
        // Wraps the night count in dashes, e.g. a count of "3" displays as "- 3 -".
        tvTotalNights.setText("- " + hotelTotalDayStr + " -");

        searchEt.setText(keyword);
        // Drops the first five characters, so a value shaped like YYYY-MM-DD displays as MM-DD; a
        // string shorter than five characters throws StringIndexOutOfBoundsException.
        String startstring = startDate.substring(5);
        String endstring = endDate.substring(5);
        searchLiveTime.setText(startstring);
        searchOutTime.setText(endstring);

        // The first query uses the keyword from the bundle; later queries read the edit box
        // instead.
        initData(keyword);

        // Refreshing reuses the text currently in the box, not the original keyword; both _onNext
        // and _onError end the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData(searchEt.getText().toString());
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false, so the
                // default editor handling still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                    String etName = searchEt.getText().toString();
                    initData(etName);
                    // initData is asynchronous, so this repaints whichever adapter is set now; the
                    // new response later installs a fresh adapter anyway.
                    if (expandableHotelAdapter!=null){
                        expandableHotelAdapter.notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initParms() {
        // The cast expects the header declared in the layout to be a MaterialHeader; any other
        // header type throws ClassCastException here.
        mMaterialHeader = (MaterialHeader)refreshLayout.getRefreshHeader();
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        // A pull must reach 1.5 times the header height before a refresh fires.
        refreshLayout.setHeaderTriggerRate(1.5f);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // Nested scrolling is switched off for both lists, so they do not dispatch nested scroll
        // events to a parent.
        recSearchHotel.setHasFixedSize(true);
        recSearchHotel.setLayoutManager(layoutManager);
        recSearchHotel.setNestedScrollingEnabled(false);

        // Two-column grid for projects; the spacing decoration is given the same span count of 2
        // so its gaps line up with the columns.
        GridLayoutManager layoutManager3 = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recProject.setLayoutManager(layoutManager3);

        recProject.setNestedScrollingEnabled(false);
        recProject.addItemDecoration(new GridSpacingItemDecoration(2,
                getResources().getDimensionPixelSize(R.dimen.padding_middle_next_start), true));
    }

    private void initData(String keyword) {
        // The first argument is always an empty string; city, dates and coordinates come from
        // fields, and only the keyword changes between calls.
        RetrofitService.getKjHotelWithProjectList("", cityName, keyword, startDate, endDate,longitude,latitude)
                .subscribe(new RxSubscribe<HotelWithProject>(this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(HotelWithProject hotelWithProject) {
                        // Only an api_code of "0" is handled. On any other code the refresh
                        // spinner is finished, and the current lists stay as they were.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (TextUtils.equals(hotelWithProject.getApi_code(), "0")) {
                            // A null api_data leaves both sections exactly as they were, apart
                            // from the finished spinner.
                            HotelWithProject.ApiDataBean api_data = hotelWithProject.getApi_data();
                            if (api_data != null) {
                                HotelWithProject.ApiDataBean.HotelBean hotel = api_data.getHotel();
                                if (hotel != null) {
                                    List<HotelWithProject.ApiDataBean.HotelBean.ListBean> list = hotel.getList();
                                    if (list != null && list.size() != 0) {
                                        emptylayout.setVisibility(View.GONE);
                                        recSearchHotel.setVisibility(View.VISIBLE);
                                        // Hotels get a new adapter for every response, which also
                                        // discards any footer added last time.
                                        expandableHotelAdapter = new ExpandableHotelAdapter(R.layout.item_kotel_search_con_list, list);
                                        // isFirstOnly(false) makes the scale-in animation replay
                                        // each time a row scrolls into view, not only the first
                                        // time.
                                        expandableHotelAdapter.isFirstOnly(false);
                                        expandableHotelAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                                        // The count comes from hotel.getNum(), not list.size(); a
                                        // response listing 2 hotels with num 15 shows 15.
                                        hotelTypeNum.setText("酒店列表" + "(" + hotel.getNum() + ")");
                                        // The parent is passed only so the footer gets proper
                                        // layout params; attachToRoot is false because the adapter
                                        // attaches it.
                                        View foot = getLayoutInflater().inflate(R.layout.foot_hotel, (ViewGroup) recSearchHotel.getParent(), false);
                                        // The "more hotels" footer appears only for two or more
                                        // hotels; with a single result there is no link to the
                                        // full list.
                                        if (list.size() >= 2){
                                            expandableHotelAdapter.addFooterView(foot);
                                            TextView tv = (TextView) foot.findViewById(R.id.look_more_tv);
                                            tv.setText("查看更多酒店");
                                            foot.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Forwards the same bundle, so the full hotel list
                                                    // opens with the same search parameters.
                                                    startActivity(new Intent(KjSearchHotelWithProjectListActivity.this, KjSearchHotelListActivity.class).putExtra("searchMessages", bundle));
                                                }
                                            });
                                        }
                                        recSearchHotel.setAdapter(expandableHotelAdapter);
                                    } else {
                                        // An empty hotel list shows a count of zero and the empty
                                        // image in place of the list.
                                        hotelTypeNum.setText("酒店列表" + "(" + 0 + ")");
                                        emptylayout.setVisibility(View.VISIBLE);
                                        emptyimt.setImageResource(R.mipmap.search_hotel_empty);
                                        recSearchHotel.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A null hotel section also shows the empty state, but unlike
                                    // the empty-list branch it leaves the count text as it was.
                                    emptylayout.setVisibility(View.VISIBLE);
                                    emptyimt.setImageResource(R.mipmap.search_hotel_empty);
                                    recSearchHotel.setVisibility(View.GONE);
                                }

                                // The project section is handled on its own, whatever the hotel
                                // branch did.
                                HotelWithProject.ApiDataBean.ProjectBean project = api_data.getProject();
                                if (project != null) {
                                    List<HotelWithProject.ApiDataBean.ProjectBean.ListBeanX> list = project.getList();
                                    if (list != null && list.size() >= 0) {
                                        lnProjectStart.setVisibility(View.VISIBLE);
                                        // The project footer shows only from four projects up: 3
                                        // projects hides it, 4 shows it.
                                        if (list.size() >= 4) {
                                            lnProjectFoot.setVisibility(View.VISIBLE);
                                        } else {
                                            lnProjectFoot.setVisibility(View.GONE);
                                        }
                                        ProjectAdapter projectAdapter = new ProjectAdapter(R.layout.item_will_start_hotel, list);
                                        typeNum.setText("即将开启" + "(" + project.getNum() + ")");
                                        recProject.setAdapter(projectAdapter);

                                        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                // The position indexes the same list that was handed
                                                // to this adapter, so it picks the tapped project.
                                                HotelWithProject.ApiDataBean.ProjectBean.ListBeanX apiDataBean = list.get(position);
                                                mUrl = apiDataBean.getUrl();
                                                mImage = apiDataBean.getPicture();
                                                mText = apiDataBean.getName();
                                                mContact = apiDataBean.getContact();
                                                projectid = apiDataBean.getId();
                                                // Jsoup fetches over the network, which Android does
                                                // not allow on the main thread, hence the worker
                                                // thread.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            Document document = Jsoup.connect(mUrl).get();
                                                            // The share text is the third <p> element (index 2);
                                                            // a page with fewer than three paragraphs gives an
                                                            // empty share text. On IOException no message is
                                                            // sent, so the web screen does not open.
                                                            Elements element = document.select("p");
                                                            if (document != null && element != null && element.size() > 2) {
                                                                mShareIntroduceText = element.get(2).text();
                                                                handler.sendEmptyMessage(11);
                                                            } else {
                                                                mShareIntroduceText = "";
                                                                handler.sendEmptyMessage(22);
                                                            }
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                }).start();

                                                // Created in a click callback on the main thread, so
                                                // the no-argument Handler binds to the main looper.
                                                // handleMessage ignores msg.what, so both 11 and 22
                                                // open ChangeLiveWebActivity with the stored project
                                                // fields.
                                                handler = new Handler() {
                                                    @Override
                                                    public void handleMessage(Message msg) {
                                                        super.handleMessage(msg);
                                                        ChangeLiveWebActivity.startActivity(KjSearchHotelWithProjectListActivity.this,
                                                                mText, mUrl, mImage, mShareIntroduceText, mContact,projectid);
                                                    }
                                                };
                                            }
                                        });
                                    } else {
                                        lnProjectStart.setVisibility(View.GONE);
                                        lnProjectFoot.setVisibility(View.GONE);
                                    }
                                } else {
                                    lnProjectStart.setVisibility(View.GONE);
                                    lnProjectFoot.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        Toast.makeText(KjSearchHotelWithProjectListActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Binds one hotel row and builds that hotel's two nested room lists on every bind, so nothing
     * from a recycled row's earlier hotel is reused.
     */
    private class ExpandableHotelAdapter extends BaseQuickAdapter<HotelWithProject.ApiDataBean.HotelBean.ListBean, BaseViewHolder> {

        public ExpandableHotelAdapter(@LayoutRes int layoutResId, @Nullable List<HotelWithProject.ApiDataBean.HotelBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelWithProject.ApiDataBean.HotelBean.ListBean item) {
            // A grade of 0 displays as "5.0"; any other integer gets ".0" appended, e.g. 4 becomes
            // "4.0".
            int commentGrade = item.getCommentGrade();
            if (commentGrade == 0) {
                helper.setText(R.id.score_tv, "5.0");
            } else {
                helper.setText(R.id.score_tv, item.getCommentGrade() + ".0");
            }

            String name = item.getName();
            // Only the text before the first "*" is shown, e.g. "A*B" displays as "A".
            if (name.contains("*")) {
                helper.setText(R.id.hotel_name, name.split("\\*")[0]);
            } else {
                helper.setText(R.id.hotel_name, name);
            }

            helper.setText(R.id.hotel_adr, item.getAttributionAddress());
            helper.setText(R.id.location_tv, item.getAddress());

            ImageView imageView = (ImageView) helper.getView(R.id.hotel_img);
            // Four dp are turned into pixels for the corner radius of the rounded hotel image,
            // with a default picture as placeholder.
            int px = CommonUtils.dpToPx(mContext, 4);
            GlideUtils.getInstance().loadCornerImage(
                    KjSearchHotelWithProjectListActivity.this, imageView, item.getPicture(),
                    R.mipmap.search_hot_default,
                    RoundedCornersTransformation.CornerType.ALL, px);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the picture opens the hotel detail screen for this hotel's id.
                    startActivity(new Intent(KjSearchHotelWithProjectListActivity.this, HotelDetailActivity.class).putExtra("id", item.getId()));
                }
            });

            rooms = item.getRooms();
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rec_command_room);
            // Both nested lists get a fresh vertical layout manager on every bind.
            recyclerView.setLayoutManager(new LinearLayoutManager(KjSearchHotelWithProjectListActivity.this));
            RecyclerView recyclerView1 = (RecyclerView) helper.getView(R.id.rec_command_room1);
            recyclerView1.setLayoutManager(new LinearLayoutManager(KjSearchHotelWithProjectListActivity.this));
            if (rooms != null && rooms.size() > 0) {
                int size = rooms.size();
                // Each room gets its hotel's id, so the booking click in ChildHotelAdapter can
                // pass it on as "hotelId".
                for (int i = 0; i < size; i++) {
                    rooms.get(i).setHotelId(item.getId());
                }
                // The first room goes in the always-visible list and the rest in the second; with
                // a single room subList(1, 1) is empty. Both sublists are views over the same
                // rooms list.
                ChildHotelAdapter childHotelAdapter = new ChildHotelAdapter(R.layout.item_kjhotel_command_room, rooms.subList(0, 1));
                recyclerView.setAdapter(childHotelAdapter);

                ChildHotelAdapter childHotelAdapter1 = new ChildHotelAdapter(R.layout.item_kjhotel_command_room, rooms.subList(1, size));
                recyclerView1.setAdapter(childHotelAdapter1);

                TextView textView2 = (TextView) helper.getView(R.id.tv_hint);
                // The extra rooms start hidden on every bind, so expanding one row does not
                // survive that row being rebound.
                recyclerView1.setVisibility(View.GONE);
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isShown also requires every ancestor to be visible, and the click
                        // toggles the list and its label between the two states.
                        if (recyclerView1.isShown()) {
                            recyclerView1.setVisibility(View.GONE);
                            textView2.setText("查看更多房间");
                        } else {
                            recyclerView1.setVisibility(View.VISIBLE);
                            textView2.setText("收起");
                        }
                    }
                });
            } else {
                // A hotel without rooms clears both nested lists, so a recycled row does not keep
                // the previous hotel's rooms.
                recyclerView.setAdapter(null);
                recyclerView1.setAdapter(null);
            }
        }
    }

    private class ChildHotelAdapter extends BaseQuickAdapter<HotelWithProject.ApiDataBean.HotelBean.ListBean.RoomsBean, BaseViewHolder> {

        public ChildHotelAdapter(@LayoutRes int layoutResId, @Nullable List<HotelWithProject.ApiDataBean.HotelBean.ListBean.RoomsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelWithProject.ApiDataBean.HotelBean.ListBean.RoomsBean item) {
            // Room images get the same 4 dp rounded corners as hotel images, with a room
            // placeholder.
            ImageView view = (ImageView) helper.getView(R.id.kjhotel_item_im);
            int px = CommonUtils.dpToPx(KjSearchHotelWithProjectListActivity.this, 4);
            GlideUtils.getInstance().loadCornerImage(KjSearchHotelWithProjectListActivity.this, view, item.getPicture(), R.mipmap.kjdefault_hotel_detail_room,
                    RoundedCornersTransformation.CornerType.ALL, px);

            helper.setText(R.id.kjhotel_item_type, item.getRoomName());
            // Bed text is size, then "x", then count, e.g. size 1.8 and count 2 give "1.8x2".
            helper.setText(R.id.kjhotel_item_bed_size, item.getBedSize() + "x" + item.getBedNum());
            helper.setText(R.id.kjhotel_item_appropriate_person, item.getAppropriateNum() + "人");
            // Concatenating with an empty string turns the number into text, so the CharSequence
            // form of setText receives it.
            helper.setText(R.id.kjhotel_item_price, item.getSellPrice() + "");
            helper.setText(R.id.kjoriginal_price, item.getPrice() + "");
            TextView orignTv = (TextView) helper.getView(R.id.kjoriginal_price);
            // setFlags replaces every paint flag with the strike-through flag, so anti-aliasing is
            // switched back on right after.
            orignTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            orignTv.getPaint().setAntiAlias(true);
            TextView view1 = (TextView) helper.getView(R.id.kjhotel_book);
            helper.addOnClickListener(R.id.kjhotel_book);
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-in users go to booking; anyone else is sent to LoginActivity with
                    // openType 1.
                    if (LoginUtils.isLogined()) {
                        // The booking screen takes a FirstPageBean room under "HotelOrderRoomMsg",
                        // so the needed fields are copied across; its price is the sell price, not
                        // the original price.
                        FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean room = new FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean();
                        Intent intent = new Intent(KjSearchHotelWithProjectListActivity.this, HotelOrderWithJiaFenActivity.class);
                        room.setBreakfast(item.isBreakfast());
                        room.setRoomId(item.getRoomId());
                        // The suitable-person count is converted to text and parsed back into an
                        // int before it is stored on the room.
                        String appropriateNum = "" + item.getAppropriateNum();
                        int integer = Integer.parseInt(appropriateNum);
                        room.setAppropriateNum(integer);
                        room.setHaswindow(item.getHaswindow());
                        room.setPicture(item.getPicture());
                        room.setAcreage(item.getAcreage());
                        room.setRoomName(item.getRoomName());
                        room.setPrice(item.getSellPrice());
                        intent.putExtra("HotelOrderRoomMsg", room);
                        intent.putExtra("searchMessages", bundle);
                        intent.putExtra("isSearch", true);
                        intent.putExtra("hotelId", item.getHotelId());
                        // The static date-price map on the booking screen is shared across
                        // screens, so it is emptied here before that screen starts.
                        HotelOrderWithJiaFenActivity.mDatePriceMap1.clear();
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(KjSearchHotelWithProjectListActivity.this, LoginActivity.class).putExtra("openType", 1));
                    }
                }
            });
        }
    }

    /**
     * Project cards round only their top corners and show the project name under the picture.
     */
    private class ProjectAdapter extends BaseQuickAdapter<HotelWithProject.ApiDataBean.ProjectBean.ListBeanX, BaseViewHolder> {

        public ProjectAdapter(@LayoutRes int layoutResId, @Nullable List<HotelWithProject.ApiDataBean.ProjectBean.ListBeanX> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelWithProject.ApiDataBean.ProjectBean.ListBeanX item) {
            ImageView view = (ImageView) helper.getView(R.id.item_start_hotel_img);
            int px = CommonUtils.dpTopx(mContext, 4);
            GlideUtils.getInstance().loadCornerImage(mContext, view, item.getPicture(), R.mipmap.kjdefault_will_start, RoundedCornersTransformation.CornerType.TOP,
                    px);
            helper.setText(R.id.item_start_hotel_name, item.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the settings screen starts locating, whatever resultCode is and whether
        // or not GPS was actually enabled.
        if (requestCode == GPS_REQUEST_CODE) {
            initLocaiton();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean checkGpsIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network-based location does not count as open here.
        boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    private void openGPSSEtting() {
        if (!checkGpsIsOpen()) {
            // The dialog cannot be dismissed by back or an outside tap. Cancel only closes it,
            // while the other button opens the location settings for a result.
            new AlertDialog.Builder(this)
                    .setTitle("定位权限设置")
                    .setMessage("当前未开启定位")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, GPS_REQUEST_CODE);
                }
            }).setCancelable(false).show();
        }
    }

    private void initLocaiton() {
        LocationUtils locationUtils = new LocationUtils(this);
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationAddress locationAddress) {
                // The address is stored app-wide and then read back. The new coordinates apply
                // only to the next refresh or search; the current list is not reloaded.
                MApplication.getInstance().setLocationAddress(locationAddress);
                LocationAddress locationAddress1 = MApplication.getInstance().getLocationAddress();
                longitude = locationAddress1.longitude;
                latitude = locationAddress1.latitude;
            }

            @Override
            public void onLocationFailure() {

            }
        });
        locationUtils.initLocationClient();
        locationUtils.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Releases the ImmersionBar set up in initView.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
