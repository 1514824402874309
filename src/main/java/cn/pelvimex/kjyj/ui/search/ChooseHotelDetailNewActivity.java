/*
 * Shows one hotel, whose id comes from the launching intent, with its header data, notices and a
 * list of bookable houses. initView starts two independent requests. The hotel detail reply fills
 * the header, the notice list, isCollect and mapHotelInfo, and each house-list reply builds a
 * fresh adapter. The filter values, priceOrder and isCollect are fields shared by the click
 * handler, onActivityResult and refresh, and refresh re-runs the house request with whatever they
 * hold at that moment.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.HotelDetailBean;
import cn.pelvimex.kjyj.beans.HotelInfoBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.common.MapActivity;
import cn.pelvimex.kjyj.ui.common.WebActivity;
import cn.pelvimex.kjyj.ui.search.adapter.ChooseHotelDetailListAdapter;
import cn.pelvimex.kjyj.ui.search.adapter.HotelNoticeAdapter;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.view.BannerItemBean;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.SpecialListView;
import cn.pelvimex.kjyj.view.lookbigimg.ImageWatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒店详情
 */

public class ChooseHotelDetailNewActivity extends BaseHeaderActivity {


    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.choose_hotel_list)
    SpecialListView recyclerView;
    @BindView(R.id.bannerimg)
    ImageView bannerimg;
    @BindView(R.id.collection_iv)
    ImageView collection_iv;
    @BindView(R.id.hotel_introduce)
    TextView hotel_introduce;
    @BindView(R.id.hotelname)
    TextView hotelname;
    @BindView(R.id.hoteladr)
    TextView hoteladr;
    @BindView(R.id.user_comments)
    TextView user_comments;
    @BindView(R.id.surrounding)
    TextView surrounding;
    @BindView(R.id.house_price_rank)
    TextView house_price_rank;
    @BindView(R.id.house_select)
    TextView house_select;
    @BindView(R.id.notice_list)
    SpecialListView notice_list;


    @BindView(R.id.img_watch)
    ImageWatcher imgWatch;
    @BindView(R.id.map_tv)
    TextView map_tv;


    /**
     * Replaced by a new adapter on every house-list reply, whether it succeeds, returns an error
     * code or fails.
     */
    private ChooseHotelDetailListAdapter hotelDetailListAdapter;

    private String id;
    /**
     * Set only when a logged-in user picks a house from a successful list; the error and failure
     * lists pass on its last value, null if none was picked.
     */
    private String houseId;

    /**
     * Starting filter: price 0 to 1000 and no person count. onActivityResult falls back to 50, not
     * 0, when the minprice extra is missing.
     */
    private int maxprice = 1000;
    private int minprice = 0;
    private String personnum = null;

    /**
     * Null means the filter is unused; onActivityResult turns empty strings back into null.
     */
    private String houseSizeSelect = null;
    private String typeIdSelect = null;
    private String labelIdSelect = null;

    /**
     * Mirrors the server's collect state. collection() uses it to choose which request to send and
     * flips it only after a successful reply.
     */
    private boolean isCollect;
    private HotelInfoBean mapHotelInfo;
    private boolean isHaveNotice;
    private List<BannerItemBean> bannerItems = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_choose_hotel_detail_new;
    }

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("酒店详情");
        return headerView;
    }

    @Override
    protected void initView() {

        // The same id is sent with the detail, house-list and collect requests and is passed on to
        // the comment, filter and booking screens.
        id = getIntent().getStringExtra("id");
        getHotelDetail(id);//获取酒店详情
        getHouses(id, "" + minprice, "" + maxprice, personnum, typeIdSelect, labelIdSelect, houseSizeSelect, priceOrder);//获取房间列表
    }

    /**
     * 获取酒店详情
     */
    private void getHotelDetail(String id) {
        NetUtils<BaseObjectModel<HotelDetailBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().hotelDetail(id), new ResponseCallBack<BaseObjectModel<HotelDetailBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<HotelDetailBean> objectModel) {
                // Only api_code "0" fills mapHotelInfo; until then it stays null and the
                // introduction and map taps in onViewClicked do nothing.
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    isCollect=objectModel.getData().isCollect();
                    mapHotelInfo = new HotelInfoBean();
                    mapHotelInfo.setAddress(objectModel.getData().getAddress());
                    mapHotelInfo.setLat(objectModel.getData().getLat());
                    mapHotelInfo.setLng(objectModel.getData().getLng());
                    mapHotelInfo.setName(objectModel.getData().getName());
                    mapHotelInfo.setPrice(objectModel.getData().getPrice());
                    mapHotelInfo.setLogo(objectModel.getData().getLogo());
                    mapHotelInfo.setComprehensive(objectModel.getData().getComprehensive());
                    mapHotelInfo.setId(objectModel.getData().getId());
                    mapHotelInfo.setIntroductionH5(objectModel.getData().getIntroductionH5());
                    // A null notes list leaves notice_list without an adapter. An empty list still
                    // gets an adapter and sets isHaveNotice to false.
                    if (objectModel.getData().getMallBusinessHotelNotes()!=null){
                        if (objectModel.getData().getMallBusinessHotelNotes().size() > 0) {
                            isHaveNotice = true;
                        } else {
                            isHaveNotice = false;
                        }
                        HotelNoticeAdapter hotelNoticeAdapter = new HotelNoticeAdapter(ChooseHotelDetailNewActivity.this, objectModel.getData().getMallBusinessHotelNotes());

                        notice_list.setAdapter(hotelNoticeAdapter);
                    }
                    // The header fill runs only inside the api_code "0" branch, so a failed detail
                    // request leaves the header views as laid out.
                    initListHeaderView(objectModel.getData());//填充listview头部数据
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });

    }

    /**
     * 获取房间列表
     *
     * @param id              酒店id
     * @param minPrice        最低价格
     * @param maxPrice        最高价格
     * @param appropriateNum  入住人数
     * @param priceOrder      价格排序
     */
    private void getHouses(String id, String minPrice, String maxPrice, String appropriateNum, String label, String type, String size, String priceOrder) {

        // The reply has three outcomes, and each installs a new adapter with its own choose
        // callback: real houses on api_code "0", an empty list with a toast on any other code, and
        // an empty list on failure.
        NetUtils<BaseListModel<HotelDetailBean.HouseDetail>> netUtils = new NetUtils<>(this, "");
        netUtils.enqueue(NetworkRequest.getInstance().chooseHouseDetail(id, minPrice, maxPrice, appropriateNum, label, type, size, priceOrder), new ResponseCallBack<BaseListModel<HotelDetailBean.HouseDetail>>() {
            @Override
            public void onResponseCallback(BaseListModel<HotelDetailBean.HouseDetail> objectModel) {

                if (TextUtils.equals(objectModel.api_code, "0")) {
                    List<HotelDetailBean.HouseDetail> houseDetails = new ArrayList<>();
                    if (houseDetails.size() > 0) {
                        houseDetails.clear();
                    }
                    // The callback's position indexes this list, which holds exactly the api_data
                    // rows the adapter shows.
                    houseDetails.addAll(objectModel.api_data);
                    hotelDetailListAdapter = new ChooseHotelDetailListAdapter(ChooseHotelDetailNewActivity.this, houseDetails);
                    recyclerView.setAdapter(hotelDetailListAdapter);
                    hotelDetailListAdapter.setonChoose(new ChooseHotelDetailListAdapter.OnClickCallBack() {
                        @Override
                        public void onChoose(int position) {
                            if (LoginUtils.isLogined()) {
                                // Remembered in houseId and sent with the hotel id so that the
                                // booking screen knows which house was chosen.
                                houseId = houseDetails.get(position).getId();
                                startActivity(new Intent(ChooseHotelDetailNewActivity.this, ChoosePreferentialHotelDetailNewHotelActivity.class).putExtra("hotelId", id).putExtra("hresourceId", houseId));

                            } else {
                                // Users who are not logged in go to the login screen with openType
                                // 2 instead of booking.
                                startActivity(new Intent(ChooseHotelDetailNewActivity.this, LoginActivity.class).putExtra("openType", 2));
                            }


                        }
                    });

                } else {
                    // Shows the server's message, then clears the list by giving it an empty
                    // adapter.
                    showToast(objectModel.api_message);
                    List<HotelDetailBean.HouseDetail> houseDetails = new ArrayList<>();
                    if (houseDetails.size() > 0) {
                        houseDetails.clear();
                    }
                    hotelDetailListAdapter = new ChooseHotelDetailListAdapter(ChooseHotelDetailNewActivity.this, houseDetails);
                    recyclerView.setAdapter(hotelDetailListAdapter);
                    hotelDetailListAdapter.setonChoose(new ChooseHotelDetailListAdapter.OnClickCallBack() {
                        @Override
                        public void onChoose(int position) {
                            if (LoginUtils.isLogined()) {
                                startActivity(new Intent(ChooseHotelDetailNewActivity.this, ChoosePreferentialHotelDetailNewHotelActivity.class).putExtra("hotelId", id).putExtra("hresourceId", houseId));
                            } else {
                                startActivity(new Intent(ChooseHotelDetailNewActivity.this, LoginActivity.class).putExtra("openType",2));
                            }

                        }
                    });

                }
            }

            @Override
            public void onFailureCallback() {
                List<HotelDetailBean.HouseDetail> houseDetails = new ArrayList<>();
                if (houseDetails.size() > 0) {
                    houseDetails.clear();
                }
                hotelDetailListAdapter = new ChooseHotelDetailListAdapter(ChooseHotelDetailNewActivity.this, houseDetails);
                recyclerView.setAdapter(hotelDetailListAdapter);
                hotelDetailListAdapter.setonChoose(new ChooseHotelDetailListAdapter.OnClickCallBack() {
                    @Override
                    public void onChoose(int position) {
                        if (LoginUtils.isLogined()) {
                            startActivity(new Intent(ChooseHotelDetailNewActivity.this, ChoosePreferentialHotelDetailNewHotelActivity.class).putExtra("hotelId", id).putExtra("hresourceId", houseId));
                        } else {
                            startActivity(new Intent(ChooseHotelDetailNewActivity.this, LoginActivity.class).putExtra("openType",2));
                        }


                    }
                });
            }
        });
    }

    /**
     * onActivityResult compares against the literal 1001, so this value and the result code the
     * filter screen sets must both stay 1001.
     */
    private int requestCode = 1001;
    /**
     * True means the list is in ascending order, so the next tap switches to "desc", turns the
     * label blue and uses the down icon; the tap after that goes back to "asc", gray and the up
     * icon.
     */
    private boolean isPriceUp = true;

    @OnClick({R.id.collection_iv, R.id.hotel_introduce, R.id.user_comments, R.id.surrounding, R.id.house_price_rank, R.id.house_select, R.id.map_tv})
    public void onViewClicked(View view) {
        // A one-item list wrapping mapHotelInfo, which is still null until the detail arrives. The
        // map screens get it as a Serializable extra because ArrayList is serializable.
        List<HotelInfoBean> hotelInfos = new ArrayList<>();
        if (hotelInfos.size() > 0) {
            hotelInfos.clear();
        }
        hotelInfos.add(mapHotelInfo);
        switch (view.getId()) {
            case R.id.collection_iv:
                collection();
                break;
            case R.id.hotel_introduce:
                if (mapHotelInfo == null) {
                    break;
                }
                // A non-empty introduction URL opens the web page with extra display arguments;
                // otherwise the web screen opens with only the hotel name as its title.
                if (!TextUtils.isEmpty(mapHotelInfo.getIntroductionH5())){
                    WebActivity.startActivity(this, mapHotelInfo.getName(), mapHotelInfo.getIntroductionH5(), 9, "", false, 0);

                }else{
                    WebActivity.startActivity(this, mapHotelInfo.getName(), "");
                }

                break;
            case R.id.user_comments:
                startActivity(new Intent(this, HotelCommentActivity.class).putExtra("id", id));
                break;
            case R.id.surrounding:
                if (mapHotelInfo == null) {
                    break;
                }
                // The surroundings entry adds searchType 1, which the plain map tap leaves out.
                startActivity(new Intent(this, MapActivity.class).putExtra("hotelInfos", (Serializable) hotelInfos).putExtra("searchType", 1));
                break;

            case R.id.house_price_rank:
                if (isPriceUp) {
                    Drawable nav_up = getResources().getDrawable(R.mipmap.ic_price_rank_down);
                    // Compound drawables need bounds before setCompoundDrawables, so each icon is
                    // sized to its own minimum width and height.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    house_price_rank.setCompoundDrawables(null, null, nav_up, null);

                    house_price_rank.setTextColor(getResources().getColor(R.color.color_blue));

                    isPriceUp = false;
                    priceOrder = "desc";
                    // Each toggle immediately re-queries houses with the new priceOrder and keeps
                    // the current filters.
                    refresh();

                } else {
                    Drawable nav_up = getResources().getDrawable(R.mipmap.ic_price_rank_up);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    house_price_rank.setCompoundDrawables(null, null, nav_up, null);

                    house_price_rank.setTextColor(getResources().getColor(R.color.color_gray));

                    isPriceUp = true;
                    priceOrder = "asc";
                    refresh();

                }


                break;
            case R.id.house_select:

                // The filter screen receives the hotel id; its choices come back through
                // onActivityResult under requestCode.
                startActivityForResult(new Intent(this, HotelFilterMoreActivity.class).putExtra("hotelId", id), requestCode);


                break;
            case R.id.map_tv:
                if (mapHotelInfo == null) {
                    break;
                }
                startActivity(new Intent(ChooseHotelDetailNewActivity.this, MapActivity.class).putExtra("hotelInfos", (Serializable) hotelInfos));
                break;
            default:
                break;
        }
    }

    /**
     * 收藏酒店
     */
    private void collection() {
        NetUtils<BaseObjectModel> netUtils = new NetUtils<BaseObjectModel>(this, "");
        // When already collected, the one-argument request is sent; otherwise the request with 0
        // is sent.
        netUtils.enqueue(isCollect?NetworkRequest.getInstance().collectionMerchant(id):NetworkRequest.getInstance().collectionMerchant(id,0), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    isCollect=!isCollect;
                    if (isCollect) {
                        collection_iv.setImageResource(R.mipmap.ic_collection_checked);
                    } else {
                        collection_iv.setImageResource(R.mipmap.ic_collection_unchecked);
                    }
                    // Posts the "refresh_hotellist" string on RxBus for subscribers elsewhere
                    // after each successful toggle.
                    RxBus.getInstance().post("refresh_hotellist");
                } else {
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }
    /**
     * listview 头部数据
     */
    private void initListHeaderView(HotelDetailBean data) {
        if (data.isCollect()) {
            collection_iv.setImageResource(R.mipmap.ic_collection_checked);
        } else {
            collection_iv.setImageResource(R.mipmap.ic_collection_unchecked);
        }
        hotelname.setText(data.getName());
        hoteladr.setText(data.getAddress());
        // Only the first picture is loaded into the banner. With no pictures, the banner keeps its
        // layout visibility.
        ArrayList<String> pic = (ArrayList<String>) data.getPictures();
        if (pic.size()>0){
            bannerimg.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().loadImage(this,pic.get(0),bannerimg,R.mipmap.default_icon960_600);
        }


    }

    private String priceOrder="asc";
    /**
     * 筛选后的回调数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1001. Any other result, such as
        // backing out, leaves the filters unchanged.
        if (requestCode == 1001 && resultCode == 1001) {
            minprice = data.getIntExtra("minprice", 50);
            maxprice = data.getIntExtra("maxprice", 1000);
            personnum = data.getStringExtra("personnum");
            houseSizeSelect = data.getStringExtra("sizeIdSelect");
            typeIdSelect = data.getStringExtra("typeIdSelect");
            labelIdSelect = data.getStringExtra("labelIdSelect");


            // The filter label turns gray only when every value equals its default: price 50 to
            // 1000 and all four strings empty. For example, a returned maxprice of 800 makes it
            // blue.
            if (minprice == 50 && maxprice == 1000 && personnum.equals("") && houseSizeSelect.equals("") && typeIdSelect.equals("") && labelIdSelect.equals("")) {
                Drawable nav_unselect = getResources().getDrawable(R.mipmap.ic_house_select);
                nav_unselect.setBounds(0, 0, nav_unselect.getMinimumWidth(), nav_unselect.getMinimumHeight());
                house_select.setCompoundDrawables(null, null, nav_unselect, null);
                house_select.setTextColor(getResources().getColor(R.color.color_gray));
            } else {
                Drawable nav_select = getResources().getDrawable(R.mipmap.ic_house_select_blue);
                nav_select.setBounds(0, 0, nav_select.getMinimumWidth(), nav_select.getMinimumHeight());
                house_select.setCompoundDrawables(null, null, nav_select, null);
                house_select.setTextColor(getResources().getColor(R.color.color_blue));
            }
            // These run after the highlight check, which calls equals on the strings. Empty values
            // become null so that unused filters reach the request as null, as they do at
            // start-up.
            if ("".equals(personnum)) {
                personnum = null;
            }
            if ("".equals(houseSizeSelect)) {
                houseSizeSelect = null;
            }
            if ("".equals(typeIdSelect)) {
                typeIdSelect = null;
            }
            if ("".equals(labelIdSelect)) {
                labelIdSelect = null;
            }
            refresh();
        }
    }

    /**
     * 列表刷新
     */
    private void refresh() {
        // Sends the current price bounds as strings together with the filters and priceOrder in
        // getHouses' parameter order.
        getHouses(id, "" + minprice, "" + maxprice, personnum, labelIdSelect, typeIdSelect, houseSizeSelect, priceOrder);
        // This only notifies the adapter currently attached; the reply builds a new adapter, and
        // nothing is notified if the first house list has not arrived yet.
        if (hotelDetailListAdapter != null) {
            hotelDetailListAdapter.notifyDataSetChanged();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Butter Knife binds the @BindView fields and the @OnClick handler by looking up ids in
        // the activity's content view, so the layout must already be set when this runs.
        ButterKnife.bind(this);
    }
}
