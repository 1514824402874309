/*
 * Builds the home page: a pull-to-refresh screen whose hot-city, integral-product, hotel and
 * travel-line lists are all filled from one RetrofitService.getNewFtPage() response. initView sets
 * up the refresh header and the four RecyclerViews, then calls initData, which the refresh
 * listener calls again on every pull. Each response with api_code "0" builds new adapters from the
 * inner adapter classes and replaces the ones shown, and the list fields are pointed at the same
 * data those adapters hold. Taps on rows, footers and fixed buttons start list or detail
 * activities with ids and extras taken from those lists. getUser and initLocaiton separately fetch
 * account data and the device location into MApplication.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.FirstPageBean;
import cn.pelvimex.kjyj.beans.FirstWithGoodsBean;
import cn.pelvimex.kjyj.beans.GoodsItemListBean;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelListActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsActitiesActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWebDetailActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.SecondMarketActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.TravelActiesListActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.ui.search.TravelLinesActivity;
import cn.pelvimex.kjyj.ui.search.TravleBannerCardDetailActivity;
import cn.pelvimex.kjyj.ui.search.TravleLineDetailActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LocationUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.view.BannerItemBean;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;
import cn.pelvimex.kjyj.view.RatingBar;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public  class NewFirstFragment extends BaseFragment {


    @BindView(R.id.hot_city_tv)
    TextView hotCityTv;
    @BindView(R.id.city_hot_rec)
    RecyclerView cityHotRec;
    @BindView(R.id.hot_city_bottomline)
    TextView hotCityBottomline;

    /**
     * Full-width image for the integral products. initViewParams makes its height half the screen
     * width, and tapping it opens GoodsActitiesActivity with actAddressHtml.
     */
    @BindView(R.id.goods_big_img)
    ImageView goodsBigImg;
    @BindView(R.id.goods_rec)
    RecyclerView goodsRec;
    @BindView(R.id.travel_goods_more)
    TextView travelGoodsMore;
    @BindView(R.id.travel_goods_rt)
    RelativeLayout travelGoodsRt;
    @BindView(R.id.hotel_tv)
    TextView hotelTv;
    @BindView(R.id.hotel_rec)
    RecyclerView hotelRec;
    @BindView(R.id.travel_line_tv)
    TextView travelLineTv;
    @BindView(R.id.travel_line_rec)
    RecyclerView travelLineRec;

    @BindView(R.id.ll_dot)
    LinearLayout llDot;

    @BindView(R.id.banner_img)
    ImageView bannerImg;
    @BindView(R.id.banner_goods_rt)
    RelativeLayout bannerGoodsRt;

    /**
     * Pull-to-refresh container. Each pull clears the goods list and runs initData again, and both
     * response callbacks call finishRefresh to end the pull.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    /**
     * Header of refreshLayout, cast to MaterialHeader in initView. It must be read before
     * initViewParams runs, because initViewParams turns off its Bezier wave.
     */
    private MaterialHeader mMaterialHeader;


    /**
     * hotel_more and hotel_rt open the same HotelListActivity with title_name "hotel". travel_rt
     * passes "travel" to the travel activities list instead.
     */
    @OnClick({R.id.hotel_more,R.id.line_more, R.id.hotel_rt, R.id.travel_rt, R.id.explain_rt,R.id.goods_big_img})
    protected void onButtonClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.hotel_more:
                startActivity(new Intent(getActivity(), HotelListActivity.class).putExtra("title_name", "hotel"));
                break;
            case R.id.line_more:
                intent = new Intent(getActivity(), TravelLinesActivity.class);
                startActivity(intent);
                break;
            case R.id.hotel_rt:
                startActivity(new Intent(getActivity(), HotelListActivity.class).putExtra("title_name", "hotel"));
                break;
            case R.id.travel_rt:
                startActivity(new Intent(getActivity(), TravelActiesListActivity.class).putExtra("title_name", "travel"));
                break;
            case R.id.explain_rt://加分说明
                intent = new Intent(getActivity(), JiafenInstructionActivity.class);
                startActivity(intent);
                break;
            // actAddressHtml is set only when a response carries an integral product banner, so
            // before the first such response the extra is null.
            case R.id.goods_big_img:
                intent = new Intent(getActivity(), GoodsActitiesActivity.class);
                intent.putExtra("actAddressHtml",actAddressHtml);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Hot cities from the latest response. hotcityListener indexes this list, which is the same
     * list given to the current FtHotCityAdapter.
     */
    private List<FirstWithGoodsBean.ApiDataBean.HotCitiesBean> hotCities;
    /**
     * Banner entries of the latest response. Only their picture is copied into bannerItems.
     */
    List<FirstWithGoodsBean.ApiDataBean.BannerBean> banner;

    /**
     * Hotel list from the latest response, passed directly to a new HotelAdapter.
     */
    private List<FirstWithGoodsBean.ApiDataBean.MallBusinessHotelsBean> mallBusinessHotels;

    @BindView(R.id.currnt_pos)
    TextView currntPos;
    @BindView(R.id.total_pos)
    TextView totalPos;

    /**
     * Typed from FirstPageBean. The response handler uses a local list of the same name instead,
     * so initData does not write this field.
     */
    private List<FirstPageBean.ApiDataBean.TravelLinesBean> travelLines;

    private List<String> bannerItems1 = new ArrayList<>();
    /**
     * Rebuilt on each load with api_code "0": it is cleared, then refilled with one BannerItemBean
     * per banner picture, in response order.
     */
    private List<BannerItemBean> bannerItems = new ArrayList<>();

    private LayoutInflater inflater;

    private ImageView[] mImageView;


    private ImmersionBar mImmersionBar;

    private HotGoodsAdapter hotGoodsAdapter;
    private HotelAdapter hotelAdapter;
    private GridLayoutManager layoutManager3;
    /**
     * Copied from the account response's approveStatus in getAccountInfo. Starts false.
     */
    private boolean approveStatus = false;

    /**
     * Activity address from the integral product banner. It is forwarded as the actAddressHtml
     * extra when goodsBigImg is tapped.
     */
    private String actAddressHtml;
    /**
     * Starts empty. On each load it is replaced by the response's own list, and a placeholder item
     * named 查看更多 is appended to that list. The same list object backs hotGoodsAdapter, so clearing
     * it on refresh also empties the goods row on screen.
     */
    private List<FirstWithGoodsBean.ApiDataBean.IntegralProductListBean> integralProductList =new ArrayList<>();

    /**
     * Data part of the most recent response whose api_code was "0".
     */
    private FirstWithGoodsBean.ApiDataBean api_data;

    /**
     * Date range sent to HotelDetailActivity. It is rebuilt each time a hotel image is tapped.
     */
    private SelectedDays<CalendarDay> mSelectedDays;



    public static int FIRST_STATUS=0;

    /**
     * Returns a new fragment with no arguments set.
     */
    public static NewFirstFragment myInstance() {
        NewFirstFragment newFirstFragment = new NewFirstFragment();
        return newFirstFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.new_first_layout;
    }

    @Override
    protected void initView() {
        // The header is read first because initViewParams configures it. If initViewParams ran
        // before this line, mMaterialHeader would still be null.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        initViewParams();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm).init();
        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the current list and notifying the adapter empties the goods row at
                // once, before the new response arrives. initData then replaces both the list and
                // the adapter.
                if(integralProductList!=null &&integralProductList.size()>0){
                    integralProductList.clear();
                    if (hotGoodsAdapter != null) {
                        hotGoodsAdapter.notifyDataSetChanged();
                    }
                }
                initData();
            }
        });

    }
    /**
     * Fetches account details only when a user is logged in; otherwise it does nothing.
     */
    public void getUser(){
        if(LoginUtils.isLogined()){
            getAccountInfo();
        }
    }

    /**
     * Sets up refresh behaviour and one layout manager per list. Hot cities, goods and travel
     * lines scroll horizontally; hotels scroll vertically with nested scrolling turned off.
     */
    private void initViewParams() {


        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        // A trigger rate of 1.5 is the ratio of the pull distance needed to start a refresh to the
        // header height.
        refreshLayout.setHeaderTriggerRate(1.5f);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);


        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager1.setSmoothScrollbarEnabled(true);
        layoutManager1.setAutoMeasureEnabled(true);
        cityHotRec.setHasFixedSize(true);
        cityHotRec.setNestedScrollingEnabled(true);
        cityHotRec.setLayoutManager(layoutManager1);
        // Uses the same divider drawable as travelLineRec below.
        cityHotRec.addItemDecoration(new MyDividerItemDecoration(getActivity(), 1, R.drawable.recycle_divider));
        //热门城市

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager3.setSmoothScrollbarEnabled(true);
        layoutManager3.setAutoMeasureEnabled(true);
        goodsRec.setHasFixedSize(true);
        goodsRec.setNestedScrollingEnabled(true);
        goodsRec.setLayoutManager(layoutManager3);


        inflater = LayoutInflater.from(getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        hotelRec.setHasFixedSize(true);
        hotelRec.setLayoutManager(layoutManager);
        hotelRec.setNestedScrollingEnabled(false);


        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager2.setSmoothScrollbarEnabled(true);
        layoutManager2.setAutoMeasureEnabled(true);
        travelLineRec.setHasFixedSize(true);
        travelLineRec.setNestedScrollingEnabled(true);
        travelLineRec.setLayoutManager(layoutManager2);
        travelLineRec.addItemDecoration(new MyDividerItemDecoration(getActivity(), 1, R.drawable.recycle_divider));

        // The goods image spans the full screen width and takes half of it, by integer division,
        // as its height. A 1080 px wide screen gives 1080 x 540, and a 1081 px screen gives 1081 x
        // 540.
        int     screenWidth = CommonUtils.getScreenWidth(getActivity());
        int sereenHeight = screenWidth/2;
        ViewGroup.LayoutParams bigParms =goodsBigImg.getLayoutParams();
        bigParms.width = screenWidth;
        bigParms.height = sereenHeight;
        goodsBigImg.setLayoutParams(bigParms);

    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
    }

    /**
     * Requests the whole home page in one call and rebuilds every section from the response. It is
     * called once from initView and again on each pull-to-refresh.
     */
    private void initData() {
        RetrofitService.getNewFtPage().subscribe(new RxSubscribe<FirstWithGoodsBean>(getActivity()) {
            @Override
            protected boolean showDialog(){
                return false;
            }

            @Override
            protected void _onNext(FirstWithGoodsBean firstPageBean) {
                // finishRefresh runs before the api_code check, so a pull ends even when the
                // response is rejected.
                if(refreshLayout != null){
                    refreshLayout.finishRefresh();
                }
                // Only api_code "0" updates the page. Any other code leaves the previous content
                // in place.
                if (TextUtils.equals(firstPageBean.getApi_code(), "0")) {


                    // Notifies the old goods adapter, whose list was cleared on refresh, before it
                    // is replaced further down.
                    if (hotGoodsAdapter != null) {
                        hotGoodsAdapter.notifyDataSetChanged();
                    }
                    // Clearing first stops repeated loads from adding a second copy of the banner
                    // pictures.
                    if (bannerItems.size() > 0) {
                        bannerItems.clear();
                    }
                    // bannerImg is hidden on every accepted load, whatever the banner list holds.
                    bannerImg.setVisibility(View.GONE);
                    api_data = firstPageBean.getApi_data();
                    banner = api_data.getBanner();
                    if (banner != null) {
                        for (FirstWithGoodsBean.ApiDataBean.BannerBean item : banner) {
                            BannerItemBean itemBean = new BannerItemBean(item.getPicture());
                            bannerItems.add(itemBean);
                        }
                    }

                    // A null hot-city list skips this whole block, leaving cityHotRec's adapter as
                    // it was.
                    hotCities = api_data.getHotCities();
                    if (hotCities != null) {
                        int size = hotCities.size();
                        // With an empty hot-city list no new adapter is set, and the previous
                        // adapter, if there was one, is removed from cityHotRec.
                        if(size != 0){
                            // openLoadAnimation(3) selects one of the adapter's built-in item
                            // animations. isFirstOnly(false) replays that animation each time an
                            // item is bound again, not only the first time.
                            FtHotCityAdapter ftHotCityAdapter = new FtHotCityAdapter(R.layout.item_hotcity_layout, hotCities);
                            ftHotCityAdapter.openLoadAnimation(3);
                            ftHotCityAdapter.isFirstOnly(false); //每次都执行动画
                            // The header and footer are inflated with cityHotRec's parent only to
                            // supply layout params; they are not attached (false), and the adapter
                            // adds them itself.
                            View top1 = getActivity().getLayoutInflater().inflate(R.layout.search_three_header,
                                    (ViewGroup)cityHotRec.getParent(), false);
                            ftHotCityAdapter.addHeaderView(top1, 0, 0);
                            View foot1 = getActivity().getLayoutInflater().inflate(R.layout.search_three_footer,
                                    (ViewGroup)cityHotRec.getParent(), false);
                            ftHotCityAdapter.addFooterView(foot1, size, 0);
                            cityHotRec.setAdapter(ftHotCityAdapter);
                            ftHotCityAdapter.setOnItemClickListener(hotcityListener);
                        } else {
                            cityHotRec.setAdapter(null);
                        }
                    }

                    FirstWithGoodsBean.ApiDataBean.IntegralProductBannerBean integralProductBanner =api_data.getIntegralProductBanner();
                    if(integralProductBanner != null){
                        String integralProductBackgroundImg =integralProductBanner.getImg();
                        GlideUtils.getInstance().loadImage(getActivity(),integralProductBackgroundImg,goodsBigImg,R.mipmap.first_default_goodsbig);
                        actAddressHtml = integralProductBanner.getAddress();
                    }

                     // This assignment replaces the field with the response's list, and the
                     // placeholder is then added to that same list after the last product. For
                     // example, 5 products become 6 entries, and the footer is requested at index
                     // 6.
                     integralProductList = api_data.getIntegralProductList();
                        if(integralProductList != null && integralProductList.size()>0){
                            int  size = integralProductList.size();
                            // The placeholder carries only a name. convert and the click listener
                            // both recognise it by comparing that name string.
                            FirstWithGoodsBean.ApiDataBean.IntegralProductListBean item =new FirstWithGoodsBean.ApiDataBean.IntegralProductListBean();
                            item.setName("查看更多");
                            integralProductList.add(size,item);
                            hotGoodsAdapter =new HotGoodsAdapter(R.layout.item_first_goods_two,integralProductList);
                            View top1 = getActivity().getLayoutInflater().inflate(R.layout.first_goods_header,
                                    (ViewGroup)goodsRec.getParent(), false);
                            // Header and footer views are inflated again for each new adapter,
                            // with goodsRec's parent used only for layout params.
                            hotGoodsAdapter.addHeaderView(top1, 0, 0);
                            View foot1 = getActivity().getLayoutInflater().inflate(R.layout.first_goods_footer,
                                    (ViewGroup)goodsRec.getParent(), false);
                            hotGoodsAdapter.addFooterView(foot1, integralProductList.size(), 0);
                            goodsRec.setAdapter(hotGoodsAdapter);
                            // The position is used directly as an index into integralProductList.
                            // The placeholder's position opens SecondMarketActivity, and any other
                            // position opens the web detail for that product.
                            hotGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    if("查看更多".equals(integralProductList.get(position).getName())){
                                        getActivity().startActivity(new Intent(getActivity(),SecondMarketActivity.class));
                                    }else{
                                        // The product's fields are copied into a
                                        // GoodsItemListBean, which is sent together with the
                                        // product id and the detail URL.
                                        GoodsItemListBean goodsItemListBean = new GoodsItemListBean();
                                        FirstWithGoodsBean.ApiDataBean.IntegralProductListBean item = integralProductList.get(position);
                                        String productId = item.getId();
                                        goodsItemListBean.setId(productId);
                                        goodsItemListBean.setName(item.getName());
                                        goodsItemListBean.setPrice(item.getPrice());
                                        goodsItemListBean.setStock(item.getStock());
                                        goodsItemListBean.setSales(item.getSales());
                                        goodsItemListBean.setPicture(item.getPicture());
                                        Intent intent = new Intent(getActivity(), GoodsWebDetailActivity.class);
                                        intent.putExtra("productId", productId);
                                        intent.putExtra("goodsItemBean",goodsItemListBean);
                                        intent.putExtra("detailUrl", item.getDetailUrl());
                                        getActivity().startActivity(intent);
                                    }

                                }
                            });
                        }



                    // Unlike the other sections, the hotel and travel-line lists are passed to their
                    // adapters without a null check. A footer is added on every load because a new adapter is
                    // created each time.
                    mallBusinessHotels = api_data.getMallBusinessHotels();
                    // A new adapter and footer are built on each load. Tapping the footer opens
                    // the same hotel list as hotel_more.
                    hotelAdapter = new HotelAdapter(R.layout.item_first_constraint, mallBusinessHotels);
                    View footer = getActivity().getLayoutInflater().inflate(R.layout.first_fragment_foot_layout,
                            (ViewGroup)hotelRec.getParent(), false);
                    hotelAdapter.addFooterView(footer);
                    footer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), HotelListActivity.class).putExtra("title_name", "hotel"));
                        }
                    });
                    hotelRec.setAdapter(hotelAdapter);

                    // Kept in a final local so that the click listener reads the list this adapter
                    // was built with, not the list from a later response.
                    final List<FirstWithGoodsBean.ApiDataBean.TravelLinesBean> travelLines = api_data.getTravelLines();
                    TravelAdapter travelAdapter = new TravelAdapter(R.layout.item_first_line, travelLines);
                    View top1 = getActivity().getLayoutInflater().inflate(R.layout.search_three_header,
                            (ViewGroup)travelLineRec.getParent(), false);
                    travelAdapter.addHeaderView(top1, 0, 0);
                    View foot1 = getActivity().getLayoutInflater().inflate(R.layout.search_three_footer,
                            (ViewGroup)travelLineRec.getParent(), false);
                    // A response without travel lines places the footer at index 0.
                    travelAdapter.addFooterView(foot1, travelLines == null ? 0 : travelLines.size(), 0);
                    travelLineRec.setAdapter(travelAdapter);
                    travelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // position indexes travelLines directly, matching the data behind
                            // travelAdapter.
                            String travelLineId = travelLines.get(position).getTravelLineId();
                            Intent intent = new Intent(getActivity(), TravleLineDetailActivity.class);
                            intent.putExtra("travelLineId", travelLineId);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            protected void _onError(String message) {
                if(refreshLayout != null){
                    refreshLayout.finishRefresh();
                }

            }
        });
    }

    /**
     * Item decoration that gives each item a 4 dp margin on all four sides, so two neighbouring
     * items end up 8 dp apart.
     */
    class MarginDecoration extends RecyclerView.ItemDecoration {

        private int margin;

        public MarginDecoration(Context context) {
            margin = CommonUtils.dpTopx(context, 4);
        }

        @Override public void getItemOffsets(Rect outRect, View view,
                                             RecyclerView parent, RecyclerView.State state) {
            outRect.set(margin, margin, margin, margin);
        }
    }

    /**
     * Binds the goods row. The placeholder entry gets a fixed image and larger text; every other
     * entry gets its first picture and a formatted price.
     */
    private class HotGoodsAdapter extends BaseQuickAdapter<FirstWithGoodsBean.ApiDataBean.IntegralProductListBean,BaseViewHolder>{

        public HotGoodsAdapter(@LayoutRes int layoutResId, @Nullable List<FirstWithGoodsBean.ApiDataBean.IntegralProductListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FirstWithGoodsBean.ApiDataBean.IntegralProductListBean item) {

            ImageView goodsImg  = helper.getView(R.id.item_goos_img);
            TextView  jiafenText  = helper.getView(R.id.goods_jiafen);
            // Both branches set the text size and colour. Otherwise a recycled view that last
            // showed the placeholder would keep its larger size and its colour when it shows a
            // product.
            if("查看更多".equals(item.getName())){
                goodsImg.setImageResource(R.mipmap.first_goods_foot);
                helper.setText(R.id.goods_jiafen,"查看更多");
                int size = getResources().getDimensionPixelSize(R.dimen.jiafen_size_more);
                jiafenText.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
                helper.setTextColor(R.id.goods_jiafen,getResources().getColor(R.color.color_jiafenttab));

            }else{
                int size = getResources().getDimensionPixelSize(R.dimen.jiafen_size);
                jiafenText.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
                helper.setTextColor(R.id.goods_jiafen,getResources().getColor(R.color.ord_btn_status));

                List<String> picture = item.getPicture();
                // Only the first picture is loaded. With no pictures, the image view is left
                // showing whatever it had before.
                if(picture != null && picture.size()>0){
                    GlideUtils.getInstance().loadImage(mContext,picture.get(0),goodsImg,R.mipmap.first_default_goodssmall);
                }

                // The price is formatted by DoubleToIntgerUtils.formatDoubleTwo and prefixed with
                // ¥.
                String s = DoubleToIntgerUtils.formatDoubleTwo(item.getPrice());
                helper.setText(R.id.goods_jiafen,"¥"+s);
            }


        }
    }

    /**
     * Binds one hotel card: address, rating, price, name, a type label based on star, up to two
     * category tags, and a rounded image that opens the hotel detail.
     */
    private class HotelAdapter extends  BaseQuickAdapter<FirstWithGoodsBean.ApiDataBean.MallBusinessHotelsBean,BaseViewHolder>{


        public HotelAdapter(@LayoutRes int layoutResId, @Nullable List<FirstWithGoodsBean.ApiDataBean.MallBusinessHotelsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FirstWithGoodsBean.ApiDataBean.MallBusinessHotelsBean item) {
            helper.setText(R.id.location_tv,item.getAddress());
            // The rating bar only displays commentGrade; clicks on it are turned off.
            RatingBar ratingBar =helper.getView(R.id.comment_RatingBar);
            ratingBar.setClickable(false);
            int commentGrade = item.getCommentGrade();
            ratingBar.setStar(commentGrade);
            helper.setText(R.id.hotel_adr,item.getAttributionAddress());

            double price = item.getPrice();
            String priceStr = DoubleToIntgerUtils.formatDoubleTwo(price);
            helper.setText(R.id.hotel_jiafen_tv,"¥"+priceStr);
            String name =item.getName();
            helper.setText(R.id.hotel_name,name);

            TextView hotelType_1 = helper.getView(R.id.hotel_type_1);
            helper.getView(R.id.v_line);
            TextView hotelType_2= helper.getView(R.id.hotel_type_2);
            View lnTv_1= helper.getView(R.id.v_line_1);
            TextView hotelType_3= helper.getView(R.id.hotel_type_3);



            // A star value from 0 to 4 maps to a fixed label and colour. Any other value leaves
            // hotelType_1's text and colour unchanged.
            int  star =item.getStar();
            switch (star){
                case  0:
                    hotelType_1.setText("客栈公寓");
                    hotelType_1.setTextColor(getResources().getColor(R.color.room_0));
                    break;
                case  1:
                    hotelType_1.setText("经济型");
                    hotelType_1.setTextColor(getResources().getColor(R.color.room_1));
                    break;
                case  2:
                    hotelType_1.setText("舒适型");
                    hotelType_1.setTextColor(getResources().getColor(R.color.room_2));
                    break;
                case  3:
                    hotelType_1.setText("高档型");
                    hotelType_1.setTextColor(getResources().getColor(R.color.room_3));
                    break;
                case  4:
                    hotelType_1.setText("豪华型");
                    hotelType_1.setTextColor(getResources().getColor(R.color.room_4));
                    break;
            }

            // With one category, only hotelType_2 is shown, and the divider and third label are
            // hidden. With two or more, the first two are shown and the rest are ignored. A null
            // or empty list changes none of these views.
            List<String> catepory = item.getCatepory();
            if(catepory != null){
                int size = catepory.size();
                if(size >0 ){
                    if(size == 1 ){
                        hotelType_2.setVisibility(View.VISIBLE);
                        hotelType_2.setText(catepory.get(0));
                        lnTv_1.setVisibility(View.GONE);
                        hotelType_3.setVisibility(View.GONE);
                    }else{
                        hotelType_2.setVisibility(View.VISIBLE);
                        hotelType_2.setText(catepory.get(0));
                        lnTv_1.setVisibility(View.VISIBLE);
                        hotelType_3.setVisibility(View.VISIBLE);
                        hotelType_3.setText(catepory.get(1));
                    }
                }

            }
            ImageView imageView =helper.getView(R.id.hotel_img);
            GlideUtils.getInstance().loadCornerImage(getActivity(),imageView,item.getPicture(),R.mipmap.first_default_hotel, RoundedCornersTransformation.CornerType.ALL);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // day is created before the calendar is moved forward and day1 after, giving a
                    // range from today to tomorrow. Calendar.add carries over into the next month,
                    // so on 31 January day1 is 1 February.
                    final Calendar calendar = Calendar.getInstance();
                    CalendarDay day = new CalendarDay(calendar);
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    CalendarDay day1 = new CalendarDay(calendar);
                    mSelectedDays = new SelectedDays<>();
                    mSelectedDays.setFirst(day);
                    mSelectedDays.setLast(day1);
                    startActivity(new Intent(getActivity(), HotelDetailActivity.class).putExtra("id",item.getId()).putExtra("date",mSelectedDays));
                }
            });

        }
    }

    /**
     * Binds a travel line card, showing only its cover image with rounded corners.
     */
    private class TravelAdapter extends BaseQuickAdapter<FirstWithGoodsBean.ApiDataBean.TravelLinesBean,BaseViewHolder>{


        public TravelAdapter(@LayoutRes int layoutResId, @Nullable List<FirstWithGoodsBean.ApiDataBean.TravelLinesBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FirstWithGoodsBean.ApiDataBean.TravelLinesBean item) {
            ImageView imageView =helper.getView(R.id.travel_line_img);
            GlideUtils.getInstance().loadCornerImage(getActivity(),imageView,item.getCover(),R.mipmap.first_default_line, RoundedCornersTransformation.CornerType.ALL);
        }
    }

    /**
     * Binds a hot-city card with its name, its English name after a slash, and its icon.
     */
    private class FtHotCityAdapter extends BaseQuickAdapter<FirstWithGoodsBean.ApiDataBean.HotCitiesBean,BaseViewHolder>{

        public FtHotCityAdapter(@LayoutRes int layoutResId, @Nullable List<FirstWithGoodsBean.ApiDataBean.HotCitiesBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FirstWithGoodsBean.ApiDataBean.HotCitiesBean item) {
            helper.setText(R.id.city_tv,item.getName());
            // For example, an English name "Xiamen" is shown as "/ Xiamen".
            helper.setText(R.id.city_pinyin_tv,"/ "+item.getEnglishName());
            ImageView imageView = helper.getView(R.id.hot_city_img);
            GlideUtils.getInstance().loadCornerImage(getActivity(),imageView,item.getIcon(), R.mipmap.first_default_hotcity, RoundedCornersTransformation.CornerType.ALL);
        }
    }

    private int curIndex = 0;

    /**
     * Starts a location lookup and stores a successful result in MApplication; a failure is
     * ignored. The client is initialised before startLocation is called.
     */
    private void initLocaiton() {
        LocationUtils locationUtils = new LocationUtils(getActivity());
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationAddress locationAddress) {
                MApplication.getInstance().setLocationAddress(locationAddress);

            }

            @Override
            public void onLocationFailure() {

            }
        });
        locationUtils.initLocationClient();
        locationUtils.startLocation();
    }

    /**
     * Requests the account. With api_code "0" it records approveStatus and stores the user in
     * MApplication; otherwise it shows api_message as a toast. A network failure is ignored.
     */
    private void getAccountInfo(){
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(getActivity());
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    approveStatus = objectModel.getData().approveStatus;

                    double score = objectModel.getData().score;
                    // The current token from MApplication is written into the new User before it
                    // replaces the stored one, so the stored user carries the existing token.
                    String token = MApplication.getInstance().getToken();
                    User user = objectModel.getData();
                    user.token = token;
                    MApplication.getInstance().setUser(user);

                }else{
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * Opens the banner card detail for the tapped city's lineCityId. hotCities is the list behind
     * the FtHotCityAdapter this listener is attached to, so position indexes it directly.
     */
    BaseQuickAdapter.OnItemClickListener hotcityListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            String  lineCityId =hotCities.get(position).getLineCityId();
            Intent intent = new Intent(getActivity(), TravleBannerCardDetailActivity.class);
            intent.putExtra("lineCityId", lineCityId);
            startActivity(intent);
        }
    };


}
