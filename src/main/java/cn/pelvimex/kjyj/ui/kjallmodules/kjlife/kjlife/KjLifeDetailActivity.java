/*
 * Shows the detail screen for one life entry named by the "id" intent extra: a picture banner, a
 * two-column grid of content items, an optional activities list and an optional three-column grid
 * of special goods. initView styles the status bar, sets up the three RecyclerViews once in
 * initParms, then calls initData, which fetches the detail through RetrofitService and rebuilds
 * the banner and adapters when api_code is "0". An RxBusNew subscription to RxGoodsNotfi runs the
 * same fetch again whenever a notification with isGoods() true arrives. hotelId and productTypeId
 * come from the latest response and are what the start and "look more" buttons pass on. onDestroy
 * releases the status bar helper, the bus subscription and the banner's auto-turning.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.kjadapter.KjActAdapter;
import cn.pelvimex.kjyj.kjadapter.KjLifeDetailHorAdapter;
import cn.pelvimex.kjyj.kjadapter.LjLifeSpecialGoodsListAdapter;
import cn.pelvimex.kjyj.kjbeans.KjLifeDetailBean;
import cn.pelvimex.kjyj.kjbeans.RxGoodsNotfi;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.bannernetview.CommonLifeNetWorkView;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWebDetailActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWebActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.BannerItemBean;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class KjLifeDetailActivity extends BaseActivity {
    @BindView(R.id.city_banner)
    ConvenientBanner cityBanner;
    @BindView(R.id.rec_life)
    RecyclerView recLife;
    @BindView(R.id.rec_near_travel)
    RecyclerView recNearTravel;
    @BindView(R.id.start_kj_life)
    TextView startKjLife;
    @BindView(R.id.city_img)
    ImageView cityImg;
    @BindView(R.id.rec_travel_speciality)
    RecyclerView recTravelSpeciality;
    @BindView(R.id.ln_travel_can_hide)
    LinearLayout lnTravelCanHide;
    @BindView(R.id.special_goods_ln)
    LinearLayout specialGoodsLn;
    private ImmersionBar mImmersionBar;
    /**
     * Pages shown by cityBanner; each successful initData appends to this list, and only the
     * RxGoodsNotfi handler empties it before a reload.
     */
    private List<BannerItemBean> bannerItems = new ArrayList<>();
    /**
     * Set from the latest successful response and null until one arrives, so a button pressed
     * before then passes a null extra.
     */
    private String hotelId;
    /**
     * Set only when a response carries integralProduct; a later response without it keeps the
     * previous value.
     */
    private String productTypeId;
    private String productTypeName;
    /**
     * Bus subscription kept so onDestroy can unsubscribe it and reloads stop once the activity is
     * gone.
     */
    private Subscription subscribe;
    /**
     * The "id" extra read in initView, reused for every reload and passed unchanged to
     * KjLifeOrListActivity.
     */
    private String id;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_kj_life_detail;
    }

    /**
     * One handler for all five bound click targets; every case except back opens a screen using
     * ids captured from the detail response or the intent.
     */
    @OnClick({R.id.back, R.id.start_kj_life, R.id.travel_look_more, R.id.travel_speciality_look_more, R.id.live_look_more})
    protected void onKjLifeDetailClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.travel_look_more:
                // MoreTravelListActivity receives the hotel id under the key "id".
                startActivity(new Intent(this, MoreTravelListActivity.class).putExtra("id", hotelId));
                break;
            case R.id.travel_speciality_look_more:
                // Both extras come from the detail response, so they are null if it has not
                // arrived or had no integralProduct.
                startActivity(new Intent(this, LjLifeSpecialGoodsListActivity.class)
                        .putExtra("productTypeId", productTypeId).putExtra("hotelId", hotelId));
                break;
            case R.id.start_kj_life:
                startActivity(new Intent(this, HotelDetailActivity.class)
                        .putExtra("id", hotelId));
                break;
            case R.id.live_look_more:
                // The list screen gets the original intent id rather than hotelId, and reads it
                // back under "id".
                startActivity(new Intent(this, KjLifeOrListActivity.class).putExtra("id", id));
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true)
                    .init();
        }
        // Layout managers and item decorations are attached once here; initData only swaps
        // adapters, so reloads never stack extra spacing decorations.
        initParms();
        id = getIntent().getStringExtra("id");

        // First load; later loads come only from the goods notifications below.
        initData(id);
        // Reload the detail whenever a goods change notification arrives
        subscribe = RxBusNew.getDefault()
                .toObservable(RxGoodsNotfi.class)
                .subscribe(new Subscriber<RxGoodsNotfi>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RxGoodsNotfi rxGoodsNotfi) {
                        // Only notifications with isGoods() true reload; the banner list is
                        // emptied first because initData appends, so 3 pictures would become 6
                        // without the clear.
                        if (rxGoodsNotfi.isGoods()) {
                            if (bannerItems.size() > 0) {
                                bannerItems.clear();
                            }
                            initData(id);
                        }
                    }
                });
    }

    /**
     * Fetches the detail for the given id and fills each section on success; a non-"0" api_code or
     * an error leaves the screen as it was, since _onError does nothing.
     */
    private void initData(String id) {
        RetrofitService.getKjLifeDetail(id)
                .subscribe(new RxSubscribe<KjLifeDetailBean>(this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(KjLifeDetailBean ljLifeDetailBean) {
                        if (TextUtils.equals(ljLifeDetailBean.getApi_code(), "0")) {
                            KjLifeDetailBean.ApiDataBean api_data = ljLifeDetailBean.getApi_data();
                            hotelId = api_data.getHotelId();
                            List<String> pictures = api_data.getPictures();
                            // With null pictures the banner is not touched and keeps pages from an
                            // earlier load.
                            if (pictures != null) {
                                for (String picturs : pictures) {
                                    BannerItemBean bannerItemBean = new BannerItemBean(picturs);
                                    bannerItems.add(bannerItemBean);
                                }
                                // Every page is built by CommonLifeNetWorkView from the
                                // otherinfo_banner_item layout, one per entry in bannerItems.
                                cityBanner.setPages(new CBViewHolderCreator() {
                                    @Override
                                    public Holder createHolder(View itemView) {
                                        return new CommonLifeNetWorkView(itemView);
                                    }

                                    @Override
                                    public int getLayoutId() {
                                        return R.layout.otherinfo_banner_item;
                                    }
                                }, bannerItems);
                                cityBanner.setPointViewVisible(true)
                                        .setPageIndicator(new int[]{R.drawable.white_unselected_all_padding, R.drawable.white_selected_all_padding})
                                        .startTurning(5000);
                                cityBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                        .setCanLoop(bannerItems.size() > 1);
                            }
                            final List<KjLifeDetailBean.ApiDataBean.ContentListBean> contentList = api_data.getContentList();
                            KjLifeDetailHorAdapter lifeListAdapter = new KjLifeDetailHorAdapter(R.layout.item_kjdetail_life, contentList);
                            recLife.setAdapter(lifeListAdapter);
                            // The listener reads from contentList captured for this load, so a
                            // position maps to the same list the adapter shows.
                            lifeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    KjLifeDetailBean.ApiDataBean.ContentListBean contentListBean = contentList.get(position);
                                    startActivity(new Intent(KjLifeDetailActivity.this, KjLifeWebActivity.class)
                                            .putExtra("lifeWebId", contentListBean.getId())
                                            .putExtra("lifeWebUrl", contentListBean.getDetailUrl())
                                            .putExtra("likeNum", contentListBean.getLikeNum())
                                            .putExtra("likeFlag", contentListBean.isLikeFlag())
                                            .putExtra("lifeWebName", contentListBean.getName())
                                            .putExtra("lifeWebPhone", contentListBean.getHotelContract())
                                    );

                                }
                            });
                            final List<KjLifeDetailBean.ApiDataBean.ActivitiesBean> activities = api_data.getActivities();
                            // The activities block is shown only for a non-empty list and hidden
                            // otherwise, so a reload without activities hides a block shown
                            // earlier.
                            if (activities != null && activities.size() > 0) {
                                lnTravelCanHide.setVisibility(View.VISIBLE);
                                // The list size is passed to KjActAdapter as its third argument.
                                KjActAdapter acttavelAdapter = new KjActAdapter(R.layout.item_kjact_constraint_list_life, activities,
                                        activities.size());
                                recNearTravel.setAdapter(acttavelAdapter);
                                acttavelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        String detailUrl = activities.get(position).getDetailUrl();
                                        // Opens ActWebActivity with the tapped activity's detail
                                        // URL under "actUrl".
                                        startActivity(new Intent(KjLifeDetailActivity.this, ActWebActivity
                                                .class)
                                                .putExtra("actUrl", detailUrl));
                                    }
                                });

                            } else {
                                lnTravelCanHide.setVisibility(View.GONE);
                            }
                            KjLifeDetailBean.ApiDataBean.IntegralProductBean integralProduct = api_data.getIntegralProduct();
                            // A null integralProduct changes neither the goods section's
                            // visibility nor productTypeId.
                            if (integralProduct != null) {
                                productTypeName = integralProduct.getProductTypeName();
                                productTypeId = integralProduct.getProductTypeId();
                            // Same object as integralProduct above, read again for its goods list.
                            final List<KjLifeDetailBean.ApiDataBean.IntegralProductBean.ListBean> list = api_data.getIntegralProduct().getList();
                            // The goods section is shown only for a non-empty list; an empty or
                            // null list hides it.
                            if (list != null && list.size() > 0) {
                                specialGoodsLn.setVisibility(View.VISIBLE);
                            LjLifeSpecialGoodsListAdapter specialListAdapter = new LjLifeSpecialGoodsListAdapter(R.layout.item_kjlife_speciality, list);
                            recTravelSpeciality.setAdapter(specialListAdapter);
                            specialListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        KjLifeDetailBean.ApiDataBean.IntegralProductBean.ListBean listBean = list.get(position);
                                    String productId = listBean.getId();
                                    // Opens GoodsWebDetailActivity with the tapped product's id
                                    // and detail URL.
                                    startActivity(new Intent(KjLifeDetailActivity.this, GoodsWebDetailActivity.class)
                                    .putExtra("productId",productId)
                                            .putExtra("detailUrl",listBean.getDetailUrl()));
                                }
                            });
                            }else {
                                specialGoodsLn.setVisibility(View.GONE);
                            }
                        }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Configures the three lists; nested scrolling is off on each so they scroll with the
     * enclosing layout instead of on their own.
     */
    private void initParms() {
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        recLife.setLayoutManager(layoutManager1);
        recLife.setHasFixedSize(true);
        recLife.setNestedScrollingEnabled(false);
        // The decoration's column count of 2 matches layoutManager1's span count; change both
        // together or the spacing falls on the wrong edges.
        recLife.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle_life), true));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the list size itself to its content inside the scrolling parent.
        layoutManager.setAutoMeasureEnabled(true);
        recNearTravel.setHasFixedSize(true);
        recNearTravel.setLayoutManager(layoutManager);
        recNearTravel.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        recTravelSpeciality.setLayoutManager(layoutManager2);
        recTravelSpeciality.setHasFixedSize(true);
        recTravelSpeciality.setNestedScrollingEnabled(false);
        // Column count 3 here matches layoutManager2's span count and must change with it.
        recTravelSpeciality.addItemDecoration(new GridSpacingItemDecoration(3, getResources()
                .getDimensionPixelSize(R.dimen.padding_middle_speciality), true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Unsubscribing only if still subscribed avoids repeating it when the stream has already
        // ended.
        if (subscribe != null) {
            if (!subscribe.isUnsubscribed()) {
                subscribe.unsubscribe();
            }
        }
        if (cityBanner != null) {
            // Stops the banner's auto page timer started by startTurning.
            cityBanner.stopTurning();
        }
    }
}
