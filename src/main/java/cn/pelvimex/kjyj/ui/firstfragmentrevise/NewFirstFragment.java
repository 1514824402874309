/*
 * Builds the home screen as a pull-to-refresh list from a single network request. initView sets
 * the status bar and the list, works out the screen dimensions, then calls initData. On a
 * successful response, initData wraps a two-row placeholder adapter with a header and a footer.
 * The header holds the banner and the points panel; the footer holds hot cities and hotel cards.
 * Building the header and footer also fills fields that click listeners read later: the city, line
 * and hotel lists and the static FIRST_STATUS. Pulling to refresh repeats the whole request and
 * replaces the adapter.
 */
package cn.pelvimex.kjyj.ui.firstfragmentrevise;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.FirstPageBean;
import cn.pelvimex.kjyj.beans.NewFirstReviseBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.JiaFenDetailActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.OwnerAuthenticationActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.ui.search.HotelOrderActivity;
import cn.pelvimex.kjyj.ui.search.TravleBannerCardDetailActivity;
import cn.pelvimex.kjyj.ui.search.TravleLineDetailActivity;
import cn.pelvimex.kjyj.utils.common.BannerGlideImageLoader;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Implements XRecyclerView.LoadingListener so that pulling down calls onRefresh; load-more is
 * switched off in initView.
 */
public class NewFirstFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.first_rec)
    XRecyclerView firstRec;

    /**
     * Kept so onHiddenChanged can apply the status bar color again after initView first sets it.
     */
    private ImmersionBar mImmersionBar;
    /**
     * 24dp in pixels, subtracted from the screen width to get screenWidth.
     */
    private int margin;
    private int screenWidth;
    /**
     * Height for a 16:10 area of screenWidth, divided before multiplying, so 1000 px gives 1000 /
     * 16 = 62, then 620, not 625.
     */
    private int sereenHeight;
    /**
     * Replaced on every hotel image tap with a today-to-tomorrow range, which is sent to the hotel
     * detail screen.
     */
    private SelectedDays<CalendarDay> mSelectedDays;

    /**
     * Factory with an empty arguments Bundle; nothing reads arguments back in this class.
     */
    public static NewFirstFragment Instance() {
        NewFirstFragment fragment = new NewFirstFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_new_first;
    }

    /**
     * Each time the fragment is shown again, it applies the same status bar color as initView; the
     * null check covers calls made before initView has run.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).init();
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm).init();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setAutoMeasureEnabled(true);
        firstRec.setLayoutManager(layoutManager);
        // Registers this fragment for the pull-refresh callback.
        firstRec.setLoadingListener(this);
        firstRec.setPullRefreshEnabled(true);
        firstRec.setLoadingMoreEnabled(false);
        firstRec.setLoadingListener(this);
        // Example: a 1080 px wide screen at density 3 gives margin 72, screenWidth 1008 and
        // sereenHeight 1008 / 16 * 10 = 630.
        margin = CommonUtils.dpTopx(getActivity(), 24);
        screenWidth = CommonUtils.getScreenWidth(getActivity()) - margin;
        sereenHeight = screenWidth / 16 * 10;
        // Called last so margin and screen sizes are already set for any view built from the
        // response.
        initData();

    }

    /**
     * Enqueues the home page request through NetUtils with a loading message. The list content is
     * built only when api_code equals "0"; a failure does nothing, so whatever adapter was already
     * shown stays in place.
     */
    private void initData() {
        NetUtils<BaseObjectModel<NewFirstReviseBean>> netUtils = new NetUtils<>(getActivity(), getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getNewFirstBean(), new ResponseCallBack<BaseObjectModel<NewFirstReviseBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<NewFirstReviseBean> result) {
                if (TextUtils.equals(result.api_code, "0")) {
                    // Two placeholder entries with an empty convert, so the body between header
                    // and footer is two plain dplayout rows.
                    CommonAdapter<String> commonAdapter = new CommonAdapter<String>(getContext(), R.layout.dplayout, new ArrayList<>(Arrays.asList("1", "1"))) {
                        @Override
                        protected void convert(ViewHolder holder, String s, int position) {
                        }
                    };
                    // The wrapper puts the header view above the placeholder rows and the footer
                    // view below them.
                    HeaderAndFooterWrapper mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(commonAdapter);
                    // The header is built first: it sets FIRST_STATUS and the banner. The footer
                    // then fills the list fields and indicator.
                    mHeaderAndFooterWrapper.addHeaderView(initHeaderViewData(result.getData()));
                    mHeaderAndFooterWrapper.addFootView(initFooterViewData(result.getData()));
                    firstRec.setAdapter(mHeaderAndFooterWrapper);
                    // The wrapper is new on every successful response, so each refresh rebuilds
                    // the header and footer from scratch.
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }


    /**
     * Static, so it is shared across instances. The header sets it from jiaFenInfo.status and the
     * points panel click reads it.
     */
    public static int FIRST_STATUS = 0;
    /**
     * Kept as fields so the click listeners can map a tapped position back to its bean.
     */
    private List<NewFirstReviseBean.TravelLinesBean> travelLines;
    private List<NewFirstReviseBean.MallBusinessHotelsBean> mallBusinessHotels;
    private List<NewFirstReviseBean.HotCitiesBean> hotCities;

    /**
     * Adapter for the upper hotel list, holding at most the first two hotels.
     */
    MallBusinessHotelsAdapter mallBusinessHotelsAdapter;

    /**
     * Created only when there are more than two hotels; it holds the rest.
     */
    private MallBusinessHotelsAdapter mallBusinessHotelsFootAdapter;

    /**
     * Inflates the footer, sets up its three lists and hides each section whose data is null or
     * empty.
     */
    private View initFooterViewData(NewFirstReviseBean data) {
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.first_revise_foot_layout, null);
        RecyclerView cityHotRec = (RecyclerView) footerView.findViewById(R.id.city_hot_rec);
        LinearLayoutManager cityHotLayoutManager = new LinearLayoutManager(getActivity());
        cityHotLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cityHotRec.setLayoutManager(cityHotLayoutManager);
        // Adds dividers between the horizontal hot city cards.
        cityHotRec.addItemDecoration(new MyDividerItemDecoration(getActivity(), 1, R.drawable.recycle_divider));
        TextView view = footerView.findViewById(R.id.travel_line_more);
        TextView hotel_can_hide_tv = footerView.findViewById(R.id.hotel_can_hide_tv);
        // Stored in a field because initIndicator adds its dots to this layout.
        indicator = (LinearLayout) footerView.findViewById(R.id.indicator);
        RelativeLayout hotcities_can_hide_rt = footerView.findViewById(R.id.hotcities_can_hide_rt);
        RelativeLayout hotel_can_hide_rt = footerView.findViewById(R.id.hotel_can_hide_rt);
        RelativeLayout travleline_can_hide_rt_one = footerView.findViewById(R.id.travleline_can_hide_rt_one);
        RecyclerView hotelRec = (RecyclerView) footerView.findViewById(R.id.hotel_rec);
        RecyclerView footHotelRec = (RecyclerView) footerView.findViewById(R.id.foot_hotel_rec);
        TextView travleline_can_hide_tv = footerView.findViewById(R.id.travleline_can_hide_tv);
        LinearLayoutManager hotelLayoutManager = new LinearLayoutManager(getActivity());
        hotelLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotelRec.setLayoutManager(hotelLayoutManager);

        LinearLayoutManager footHotelLayoutManager = new LinearLayoutManager(getActivity());
        footHotelLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        footHotelRec.setLayoutManager(footHotelLayoutManager);
        hotCities = data.hotCities;

        // A null or empty city list hides the whole hot city block, so no adapter is attached to
        // cityHotRec.
        if (hotCities == null) {
            hotcities_can_hide_rt.setVisibility(View.GONE);
        } else {
            int size = hotCities.size();

            if (size == 0) {
                hotcities_can_hide_rt.setVisibility(View.GONE);
            } else {
                FtHotCityAdapter ftHotCityAdapter = new FtHotCityAdapter(R.layout.item_hotcity_layout, hotCities);
                // Inflated against the list's parent for layout params but not attached, because
                // the adapter adds it itself.
                View searchHeader = getActivity().getLayoutInflater().inflate(R.layout.search_three_header, (ViewGroup) cityHotRec.getParent(), false);
                // The header and footer views use horizontal orientation to line up with the
                // horizontal city list.
                ftHotCityAdapter.addHeaderView(searchHeader, 0, LinearLayout.HORIZONTAL);


                View searchFooter = getActivity().getLayoutInflater().inflate(R.layout.search_three_footer, (ViewGroup) cityHotRec.getParent(), false);
                ftHotCityAdapter.addFooterView(searchFooter, size, LinearLayout.HORIZONTAL);

                cityHotRec.setAdapter(ftHotCityAdapter);

                // A tapped city opens its detail through hotcityListener.
                ftHotCityAdapter.setOnItemClickListener(hotcityListener);
            }
        }


        travelLines = data.travelLines;

        // Travel lines only control visibility here: null or empty hides the travel title and
        // section.
        if (travelLines == null) {
            travleline_can_hide_tv.setVisibility(View.GONE);
            travleline_can_hide_rt_one.setVisibility(View.GONE);
        } else if (travelLines.size() == 0) {
            travleline_can_hide_tv.setVisibility(View.GONE);
            travleline_can_hide_rt_one.setVisibility(View.GONE);
        }


        mallBusinessHotels = data.getMallBusinessHotels();
        // A null list or one with up to two hotels all goes to the upper list, and footHotelRec
        // gets no adapter. Only a null or empty list also hides the hotel title and section.
        if (mallBusinessHotels == null || mallBusinessHotels.size() <= 2) {
            if (mallBusinessHotels == null || mallBusinessHotels.size() == 0) {
                hotel_can_hide_tv.setVisibility(View.GONE);
                hotel_can_hide_rt.setVisibility(View.GONE);
            }
            mallBusinessHotelsAdapter = new MallBusinessHotelsAdapter(R.layout.test_constraint, mallBusinessHotels);
            hotelRec.setAdapter(mallBusinessHotelsAdapter);
        } else {
            // The first two hotels go to the upper list, the rest to the footer list
            List<NewFirstReviseBean.MallBusinessHotelsBean> mallBusinessHotelsBeen = mallBusinessHotels.subList(0, 2);
            mallBusinessHotelsAdapter = new MallBusinessHotelsAdapter(R.layout.test_constraint, mallBusinessHotelsBeen);
            hotelRec.setAdapter(mallBusinessHotelsAdapter);
            // Example: five hotels put indexes 0 and 1 in the upper list and indexes 2 to 4 in the
            // footer list. subList returns views backed by mallBusinessHotels.
            List<NewFirstReviseBean.MallBusinessHotelsBean> mallBusinessHotelsBeenfoot = mallBusinessHotels.subList(2, (mallBusinessHotels.size()));
            mallBusinessHotelsFootAdapter = new MallBusinessHotelsAdapter(R.layout.test_constraint, mallBusinessHotelsBeenfoot);
            footHotelRec.setAdapter(mallBusinessHotelsFootAdapter);


        }
        return footerView;
    }

    /**
     * Looks up the tapped city in hotCities by position and opens TravleBannerCardDetailActivity
     * with its lineCityId.
     */
    BaseQuickAdapter.OnItemClickListener hotcityListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            String lineCityId = hotCities.get(position).getLineCityId();
            Intent intent = new Intent(getActivity(), TravleBannerCardDetailActivity.class);
            intent.putExtra("lineCityId", lineCityId);
            startActivity(intent);
        }
    };

    /**
     * Binds one city card: the name, the English name after a "/ " prefix, and the icon with all
     * corners rounded and a default placeholder.
     */
    private class FtHotCityAdapter extends BaseQuickAdapter<NewFirstReviseBean.HotCitiesBean, BaseViewHolder> {
        public FtHotCityAdapter(@LayoutRes int layoutResId, @Nullable List<NewFirstReviseBean.HotCitiesBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewFirstReviseBean.HotCitiesBean item) {
            helper.setText(R.id.city_tv, item.getName());
            helper.setText(R.id.city_pinyin_tv, "/ " + item.getEnglishName());
            ImageView imageView = helper.getView(R.id.hot_city_img);
            GlideUtils.getInstance().loadCornerImage(getActivity(), imageView, item.getIcon(), R.mipmap.ft_hot_city_default1, RoundedCornersTransformation.CornerType.ALL);
        }
    }

    /**
     * Binds one hotel card from the hotel bean and its room, which is a FirstPageBean room type.
     * It also wires the booking button and the image tap.
     */
    private class MallBusinessHotelsAdapter extends BaseQuickAdapter<NewFirstReviseBean.MallBusinessHotelsBean, BaseViewHolder> {
        public MallBusinessHotelsAdapter(@LayoutRes int layoutResId, @Nullable List<NewFirstReviseBean.MallBusinessHotelsBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, NewFirstReviseBean.MallBusinessHotelsBean item) {
            helper.setText(R.id.location_tv, item.getAddress());
            String name = item.getName();
            // A "*" splits the name over two lines; for example, "Grand*Riverside" gives top
            // "Grand" and bottom "Riverside". The -1 limit keeps a trailing empty part, so
            // "Grand*" still yields split[1] as "". Without "*", only top_name is set.
            if (name.contains("*")) {
                String[] split = name.split("\\*", -1);
                helper.setText(R.id.top_name, split[0]);
                helper.setText(R.id.bottom_name, split[1]);
            } else {
                helper.setText(R.id.top_name, name);
            }

            int commentGrade = item.getCommentGrade();
            // A grade of 0 is shown as "5.0"; any other grade gets ".0" appended, so 4 becomes
            // "4.0".
            if (commentGrade == 0) {
                helper.setText(R.id.hotel_comment_score, "5.0");
            } else {
                helper.setText(R.id.hotel_comment_score, item.getCommentGrade() + ".0");
            }
            FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean room = item.getRoom();
            helper.setText(R.id.hotel_type, room.getRoomName());
            boolean breakfast = room.isBreakfast();
            // The breakfast flag picks between the breakfast label and the no-breakfast label.
            if (breakfast) {
                helper.setText(R.id.hotel_other_privide_breakfast, "早餐");
            } else {
                helper.setText(R.id.hotel_other_privide_breakfast, "无早餐");
            }

            int appropriateNum = room.getAppropriateNum();
            helper.setText(R.id.hotel_other_privide_muchperson, "宜居" + appropriateNum + "人");
            double price = room.getPrice();

            // The price is formatted by DoubleToIntgerUtils before display.
            String priceStr = DoubleToIntgerUtils.doubleTransIntger(price);
            helper.setText(R.id.hotel_jiafen_tv, priceStr);
            helper.setText(R.id.hotel_distance, "距离您10公里");
            int haswindow = room.getHaswindow();
            // Window codes 0, 1 and 2 map to no windows, all rooms with windows and some rooms
            // with windows. Any other value leaves tag_one as it was.
            switch (haswindow) {
                case 0:
                    helper.setText(R.id.tag_one, "无窗");
                    break;
                case 1:
                    helper.setText(R.id.tag_one, "全部有窗");
                    break;
                case 2:
                    helper.setText(R.id.tag_one, "部分有窗");
                    break;

            }
            String acreage = room.getAcreage();
            // A missing area is shown as "-㎡" rather than "null㎡".
            if (acreage != null) {
                helper.setText(R.id.tag_two, acreage + "㎡");
            } else {
                helper.setText(R.id.tag_two, "-㎡");
            }

            TextView textView = helper.getView(R.id.to_live);
            // The listener is set again on every bind, so it always captures the item currently
            // shown. It sends the room object and hotel id to HotelOrderActivity.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), HotelOrderActivity.class);
                    intent.putExtra("HotelOrderRoomMsg", item.getRoom());
                    intent.putExtra("hotelId", item.getId());
                    startActivity(intent);
                }
            });

            ImageView imageView = helper.getView(R.id.hotel_img);
            // Loads the hotel picture with all corners rounded and a default image while loading
            // or on failure.
            GlideUtils.getInstance().loadCornerImage(getActivity(), imageView, item.getPicture(), R.mipmap.ft_line_default1, RoundedCornersTransformation.CornerType.ALL);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Default stay: check in today, check out tomorrow
                    Calendar calendar = Calendar.getInstance();
                    CalendarDay first = new CalendarDay(calendar);

                    // Calendar.add carries over month and year ends, so the last day of a month
                    // moves to the first day of the next.
                    calendar.add(Calendar.DATE, 1);
                    CalendarDay last = new CalendarDay(calendar);
                    mSelectedDays = new SelectedDays<>();
                    mSelectedDays.setFirst(first);
                    mSelectedDays.setLast(last);
                    // Passes the hotel id and the selected range under the keys "id" and "date".
                    startActivity(new Intent(getActivity(), HotelDetailActivity.class).putExtra("id", item.getId()).
                            putExtra("date", mSelectedDays));
                }
            });
            ImageView imageView_small = helper.getView(R.id.hotel_small_img);
            // The room picture rounds only its left corners and has its own default image.
            GlideUtils.getInstance().loadCornerImage(getActivity(), imageView_small, room.getPicture(), R.mipmap.room_default1, RoundedCornersTransformation.CornerType.LEFT);
        }

    }

    /**
     * Cleared before each header build so a refresh does not add the banner pictures twice.
     */
    private List<String> bannerItems = new ArrayList<>();
    private LinearLayout indicator;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Indicator dots, built by initIndicator and recolored by setIndicator; both index it by
     * position.
     */
    private ImageView mImageView[];

    /**
     * Inflates the header, shows the points value, wires the points panel to one of three screens,
     * and starts the picture banner.
     */
    private View initHeaderViewData(NewFirstReviseBean data) {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.first_revise_head_layout, null);
        Banner big_banner = headerView.findViewById(R.id.big_banner);
        LinearLayout linearLayout_jiafen = headerView.findViewById(R.id.jiafen_rt);
        TextView jiafen_show = headerView.findViewById(R.id.jifen_tv_show);

        TextView hotelRt = headerView.findViewById(R.id.hotel_rt);
        TextView travelRt = headerView.findViewById(R.id.travel_rt);
        TextView giftRt = headerView.findViewById(R.id.gift_rt);
        big_banner.setOffscreenPageLimit(1);
        // Saved in the static field so the click listener below uses the status from the latest
        // response.
        FIRST_STATUS = data.jiaFenInfo.status;
        String jiafen = data.jiaFenInfo.jiafen;
        // A null or empty points string is shown as "0.0".
        if (jiafen != null && !TextUtils.isEmpty(jiafen)) {
            jiafen_show.setText(jiafen);
        } else {
            jiafen_show.setText("0.0");
        }
        linearLayout_jiafen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0: login, 1: owner authentication, 2: points detail
                switch (FIRST_STATUS) {
                    case 0:
                        // Status 0 opens LoginActivity with openType 1.
                        startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), OwnerAuthenticationActivity.class));
                        break;
                    case 2:
                        startActivity(JiaFenDetailActivity.class);
                        break;

                }

            }
        });
        List<NewFirstReviseBean.BannerBean> banners = data.getBanner();

        bannerItems.clear();
        // Collects banner picture addresses in response order; these become the banner pages.
        for (NewFirstReviseBean.BannerBean item : banners) {
            bannerItems.add(item.getPicture());
        }


        big_banner.setBannerStyle(0);
        big_banner.setViewPagerIsScroll(true);

        // Uses a Glide-based loader and switches pages every 6000 ms.
        big_banner.setImageLoader(new BannerGlideImageLoader()).setImages(bannerItems)
                .setDelayTime(6000).start();
        return headerView;
    }

    /**
     * Repeats the full request; a successful response replaces the adapter and rebuilds the header
     * and footer.
     */
    @Override
    public void onRefresh() {
        initData();
        firstRec.refreshComplete();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Looks up the tapped travel line by position in travelLines and opens
     * TravleLineDetailActivity with its travelLineId.
     */
    com.bigkoo.convenientbanner.listener.OnItemClickListener onItemClickListener = new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            String id = travelLines.get(position).getTravelLineId();
            Intent intent = new Intent(getActivity(), TravleLineDetailActivity.class);
            intent.putExtra("travelLineId", id);
            startActivity(intent);
        }
    };

    /**
     * Creates one dot per item and adds it to indicator, so the footer must be built first. Each
     * dot is (screenWidth + margin) / count wide and 10 px high; for example, 1080 px with 4 items
     * gives 270 px. The first dot is blue and the rest are white.
     */
    private void initIndicator(int imageViewSize) {
        mImageView = new ImageView[imageViewSize];//构建一个指示器数组
        for (int i = 0; i < imageViewSize; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.indicator_image, null);
            ImageView view1 = view.findViewById(R.id.indicator_iamge);
            view1.setBackgroundResource(R.drawable.shape_origin_point_blue);

            mImageView[i] = new ImageView(getActivity());//点
            // Adding margin back restores the full screen width before it is shared among the
            // dots.
            int width = (screenWidth + margin) / imageViewSize;
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.width = width;
            layoutParams1.height = 10;

            if (i == 0) {
                mImageView[i].setBackgroundResource(R.drawable.shape_origin_point_blue);//设置该条点背景
            } else {
                mImageView[i].setBackgroundResource(R.drawable.shape_origin_point_white);
            }
            mImageView[i].setLayoutParams(layoutParams1);//设置点的宽高
            indicator.addView(mImageView[i]);//添加到indicator里面。
        }
    }

    /**
     * Wraps the position with a modulo, so with 3 dots position 7 selects dot 1. It needs an
     * earlier initIndicator call of at least that size, and a size of zero throws
     * ArithmeticException.
     */
    private void setIndicator(int imageViewSize, int selectposition) {
        int i = selectposition % imageViewSize;
        for (int x = 0; x < imageViewSize; x++) {
            // Every dot is set to blue first, then each one that is not selected is switched to
            // white.
            mImageView[x].setBackgroundResource(R.drawable.shape_origin_point_blue);
            if (i != x) {
                mImageView[x].setBackgroundResource(R.drawable.shape_origin_point_white);
            }
        }
    }


}
