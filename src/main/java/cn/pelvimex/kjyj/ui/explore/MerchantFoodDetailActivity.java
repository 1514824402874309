/*
 * Shows one food merchant's detail page. initView reads the merchant id from the intent and
 * requests its detail, and comfirmData builds the whole list once that reply arrives. The list is
 * a header followed by at most one comment row; the header holds the merchant's cover, name,
 * address, spend, rating, introduction, a horizontal recommended-dish row and labels. Scrolling
 * switches the title bar between a transparent style at the top and a white style elsewhere, and
 * the collect icon has to agree with both that style and isCollection. Taps on the bar and header
 * start a phone call, the coupon popup, the map, the web introduction or a collect toggle request.
 */
package cn.pelvimex.kjyj.ui.explore;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.MerchantComment;
import cn.pelvimex.kjyj.beans.MerchantCoupon;
import cn.pelvimex.kjyj.beans.MerchantDetail;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.dialog.CouponPopupwindow;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.common.MapActivity;
import cn.pelvimex.kjyj.ui.common.WebActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.TimeFormatUtils;
import cn.pelvimex.kjyj.view.AutoNewLineLinearLayout;
import cn.pelvimex.kjyj.view.MRatingBar;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener only for the map text in the list header; the title bar and
 * other bound views go through onItemClicked instead.
 */
public class MerchantFoodDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title_lt)
    RelativeLayout titleLt;
    @BindView(R.id.collection_iv)
    ImageView collectionIv;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Tracks which title bar style is applied. It starts false, so the first scroll away from the
     * top switches to the white style, and scrolling back to the top reverts it.
     */
    boolean isTitleBarShowing;
    /**
     * Mirrors the server's collect flag. It is set from the detail reply and flipped only after a
     * successful collect request, and it is read both to pick the icon and to choose which request
     * collection() sends.
     */
    boolean isCollection;
    /**
     * This and the header views below stay null until initListHeaderView inflates the header
     * inside comfirmData, so nothing may touch them before the detail has loaded.
     */
    ImageView avatarView;
    TextView merchantNameTv;
    TextView merchantAddressTv;
    TextView merchantIntroductionTv;
    TextView expenditureTv;
    TextView comprehensiveTv;
    AutoNewLineLinearLayout labelLayout;
    MRatingBar ratingBar;

    /**
     * The adapter is created over recommentFoods itself, so dishes are added to that list and the
     * adapter is then notified.
     */
    CommonAdapter<MerchantDetail.Food> recommentFoodsAdapter;
    List<MerchantDetail.Food> recommentFoods = new ArrayList<>();
    String merchantId;
    MerchantDetail merchantDetail;
    /**
     * Coupon list cached after the first successful load. It stays null until then, and that null
     * is what makes a coupon tap fetch instead of reuse.
     */
    List<MerchantCoupon> merchantCoupons;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_merchant_food_detail;
    }

    @Override
    protected void initView() {
        merchantId = getIntent().getStringExtra("merchantId");
        // The list and header are only built when this request answers.
        loadDetail(merchantId);


    }

    /**
     * Applies a style only when it differs from the current one, because the scroll listener calls
     * this on every scroll event. The checked collect icon is the same in both styles; only the
     * unchecked icon changes, black on the white bar and the unchecked image on the transparent
     * one.
     */
    private void toggleTitleBar(boolean isShow) {
        if (isShow) {
            //显示titleBar
            if (!isTitleBarShowing) {
                isTitleBarShowing = true;
                titleTv.setVisibility(View.VISIBLE);
                titleLt.setBackgroundColor(getResources().getColor(R.color.color_white));
                leftIv.setImageResource(R.mipmap.ic_back);
                collectionIv.setImageResource(!isCollection ? R.mipmap.ic_collection_black
                        : R.mipmap.ic_collection_checked);
                shareIv.setImageResource(R.mipmap.ic_share_black);
            }
        } else {
            //隐藏titleBar
            if (isTitleBarShowing) {
                isTitleBarShowing = false;
                titleTv.setVisibility(View.GONE);
                titleLt.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                leftIv.setImageResource(R.mipmap.ic_back_white);
                collectionIv.setImageResource(!isCollection ? R.mipmap.ic_collection_unchecked
                        : R.mipmap.ic_collection_checked);
                shareIv.setImageResource(R.mipmap.ic_share_white);
            }
        }
    }


    /**
     * Back finishes the screen, the phone row calls the merchant, the coupon view opens the coupon
     * popup and the collect icon toggles collection.
     */
    @OnClick({R.id.left_iv, R.id.mobile_lt, R.id.coupon_tv, R.id.collection_iv})
    protected void onItemClicked(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.mobile_lt:
                //拨打电话
                if (merchantDetail != null) {
                    MerchantDetail.FunInfo funInfo = merchantDetail.funInfo;
                    if (funInfo != null) {
                        UtilsWithPermission.makeCall(this,
                                funInfo.phone);
                    }

                }
                break;
            case R.id.coupon_tv:
                // The first tap loads coupons and shows them when they arrive; later taps reuse
                // the cached list. A non-zero api_code leaves the cache null, so the next tap asks
                // again.
                if (merchantCoupons == null) {
                    loadMerchantCoupons();
                } else {
                    showCouponDialog(merchantCoupons);
                }
                break;
            case R.id.collection_iv:
                collection();
                break;
        }
    }

    /**
     * Builds a new popup on each call, shows it against the list view, then hands it the merchant
     * id and coupons.
     */
    private void showCouponDialog(List<MerchantCoupon> merchantCoupons) {
        CouponPopupwindow couponDialog = new CouponPopupwindow(this);
        couponDialog.showDialog(recyclerView);
        couponDialog.setDatas(merchantId, merchantCoupons);
    }


    /**
     * Inflates the list header and stores its views in the fields that comfirmData fills
     * afterwards. It also creates recommentFoodsAdapter over recommentFoods.
     */
    private View initListHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.merchant_food_detail_header_layout, null);
        avatarView = (ImageView) headerView.findViewById(R.id.avatar_iv);
        TextView mapTv = (TextView) headerView.findViewById(R.id.map_tv);
        mapTv.setOnClickListener(this);
        String distance = getIntent().getStringExtra("distance");
        // The distance extra is used as given: "2.5" becomes "2.5km 查看地图", while a null or empty
        // value leaves only "查看地图".
        if (TextUtils.isEmpty(distance)) {
            mapTv.setText("查看地图");
        } else {
            mapTv.setText(distance + "km 查看地图");
        }

        merchantNameTv = (TextView) headerView.findViewById(R.id.merchant_name_tv);
        merchantAddressTv = (TextView) headerView.findViewById(R.id.merchant_address_tv);
        merchantIntroductionTv = (TextView) headerView.findViewById(R.id.introduction_tv);
        expenditureTv = (TextView) headerView.findViewById(R.id.expenditure_tv);
        comprehensiveTv = (TextView) headerView.findViewById(R.id.comprehensive_tv);
        ratingBar = (MRatingBar) headerView.findViewById(R.id.rating_bar);

        RecyclerView cityLayout = (RecyclerView) headerView.findViewById(R.id.food_recycler_view);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cityLayout.setLayoutManager(layoutmanager);
        // Each dish shows its name and a circular picture, with the subtitle view hidden.
        recommentFoodsAdapter = new CommonAdapter<MerchantDetail.Food>(this, R.layout.recommend_city_item_layout, recommentFoods) {
            @Override
            protected void convert(ViewHolder holder, MerchantDetail.Food food, int position) {
                holder.getView(R.id.sub_title_tv).setVisibility(View.GONE);
                holder.setText(R.id.title_tv, food.name);
                GlideUtils.getInstance().loadCircleImage(mContext, (ImageView) holder.getView(R.id.avatar_iv), food.picture);
            }
        };
        cityLayout.setAdapter(recommentFoodsAdapter);
        labelLayout = (AutoNewLineLinearLayout) headerView.findViewById(R.id.label_lt);

        return headerView;
    }

    @Override
    public void onClick(View v) {
        // Only the map text in the header is registered here; any other id falls through with no
        // effect.
        switch (v.getId()) {
            case R.id.map_tv:
                //查看地图
                startActivity(MapActivity.class);
                break;
        }
    }


    /**
     * Shows a loading tip while the request runs. An api_code of "0" passes api_data to
     * comfirmData, any other code shows api_message, and a request failure does nothing.
     */
    private void loadDetail(String merchantId) {
        NetUtils<BaseObjectModel<MerchantDetail>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().merchantDetail(merchantId), new ResponseCallBack<BaseObjectModel<MerchantDetail>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<MerchantDetail> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    comfirmData(objectModel.api_data);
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
     * Builds the screen from the reply; a null detail leaves the screen unchanged. The header has
     * to be inflated by initListHeaderView when the wrapper is set up, before the merchant info is
     * written below, because the header's text and image fields are assigned there.
     */
    private void comfirmData(MerchantDetail merchantDetail) {
        if (merchantDetail != null) {
            this.merchantDetail = merchantDetail;
            // The icon is set directly here because toggleTitleBar only redraws it when the bar
            // style changes.
            isCollection=merchantDetail.isCollect;
            if (isCollection){
                collectionIv.setImageResource(R.mipmap.ic_collection_checked);
            }else {
                collectionIv.setImageResource(isTitleBarShowing?R.mipmap.ic_collection_black:R.mipmap.ic_collection_unchecked);
            }

            //设置list
            LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutmanager);

            // Holds the detail's single comment, or nothing when there is none. Tapping its row
            // opens the full comment screen for this merchant.
            List<MerchantComment> comments = new ArrayList<>();
            if (merchantDetail.comment != null) {
                comments.add(merchantDetail.comment);
            }
            CommonAdapter<MerchantComment> commonAdapter = new CommonAdapter<MerchantComment>(this,
                    R.layout.hotel_comment_item_layout, comments) {
                @Override
                protected void convert(ViewHolder holder, MerchantComment comment, int position) {
                    GlideUtils.getInstance().loadCircleImage(mContext, (ImageView) holder.getView(R.id.avatar_iv), comment.picture);
                    holder.setText(R.id.name_tv, comment.name);
                    holder.setText(R.id.comment_tv, comment.comment);
                    holder.setText(R.id.date_tv, TimeFormatUtils.formatTime(comment.createDate,
                            "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MerchantCommentActivity.startActivity(MerchantFoodDetailActivity.this, merchantId);
                        }
                    });
                }
            };
            // Wraps the comment adapter so the header view sits at position 0, above the comment
            // row.
            HeaderAndFooterWrapper mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(commonAdapter);
            mHeaderAndFooterWrapper.addHeaderView(initListHeaderView());
            recyclerView.setAdapter(mHeaderAndFooterWrapper);
            mHeaderAndFooterWrapper.notifyDataSetChanged();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // canScrollVertically(-1) is false only when the list cannot move further up,
                    // that is at the top, which selects the transparent style.
                    boolean isTop = !recyclerView.canScrollVertically(-1);
                    if (isTop) {
                        toggleTitleBar(false);
                    } else {
                        toggleTitleBar(true);
                    }
                }
            });

            //初始化头视图数据
            final MerchantDetail.FunInfo funInfo = merchantDetail.funInfo;
            if (funInfo != null) {
                GlideUtils.getInstance().loadImage(this, funInfo.cover, avatarView, R.drawable.default_icon_gray);
                merchantNameTv.setText(funInfo.name);
                merchantAddressTv.setText(funInfo.address);
                expenditureTv.setText("￥" + funInfo.expenditure);
                comprehensiveTv.setText("" + merchantDetail.comprehensive);
                ratingBar.setStar(merchantDetail.comprehensive);
                // The introduction gets "...查看详情" appended, and the span starts at length minus 4,
                // so only the last four characters, 查看详情, turn blue. For a 10-character
                // introduction the text is 17 long and the span covers 13 to 17.
                String introduction = funInfo.introduction + "...查看详情";
                SpannableString spannableString = new SpannableString(introduction);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_blue)),
                        introduction.length() - 4, introduction.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                merchantIntroductionTv.setText(spannableString);
                // Tapping anywhere on the introduction opens its H5 page in the web screen.
                merchantIntroductionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.startActivity(MerchantFoodDetailActivity.this, "吃喝介绍详情", funInfo.introductionH5);
                    }
                });
            }

            //填充推荐菜
            List<MerchantDetail.Food> foods = merchantDetail.menus;
            if (foods != null) {
                // Appends into the list the adapter already holds, then refreshes the horizontal
                // row.
                recommentFoods.addAll(foods);
                recommentFoodsAdapter.notifyDataSetChanged();
            }

            //填充标签
            List<MerchantDetail.Label> labels = merchantDetail.label;
            if (labels != null) {
                // Each label becomes its own inflated text view, with white text on a blue rounded
                // background, added in order to the wrapping layout.
                for (MerchantDetail.Label label : labels) {
                    TextView textView = (TextView) LayoutInflater.from(MerchantFoodDetailActivity.this)
                            .inflate(R.layout.comment_label_layout, null);
                    textView.setText(label.name);
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.round_blue_rect_bg);
                    labelLayout.addView(textView);
                }

            }
        }
    }

    /**
     * Stores the reply in merchantCoupons before showing it, so later coupon taps skip the
     * request.
     */
    private void loadMerchantCoupons() {
        NetUtils<BaseListModel<MerchantCoupon>> netUtils = new NetUtils<>(this,
                getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().businessCoupon(merchantId),
                new ResponseCallBack<BaseListModel<MerchantCoupon>>() {
                    @Override
                    public void onResponseCallback(BaseListModel<MerchantCoupon> objectModel) {
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            merchantCoupons = objectModel.api_data;
                            showCouponDialog(merchantCoupons);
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
     * Sends the one-argument collectionMerchant request when the merchant is already collected,
     * and the overload with 1 otherwise. Only an api_code of "0" flips isCollection and redraws
     * the icon to match the current title bar style. Other codes show the message, and a failure
     * leaves the state as it is.
     */
    private void collection() {
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this,
                getString(R.string.tips_data_comite));

        netUtils.enqueue(isCollection ? NetworkRequest.getInstance().collectionMerchant(merchantId) :
                NetworkRequest.getInstance().collectionMerchant(merchantId, 1), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    isCollection=!isCollection;
                    if (isCollection) {
                        collectionIv.setImageResource(R.mipmap.ic_collection_checked);
                    } else {
                        collectionIv.setImageResource(isTitleBarShowing ? R.mipmap.ic_collection_black
                                : R.mipmap.ic_collection_unchecked);
                    }
                } else {
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });

    }
}
