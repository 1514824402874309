/*
 * Shows one merchant's detail page and lets the user pick sale items to buy. On start the merchant
 * id comes from the intent and the detail is fetched; only a response with api_code "0" is stored,
 * and it then fills a RecyclerView whose header holds the merchant's info and whose rows are its
 * sales. Each row's add button raises that sale's chooseNum and the shared count badge, and commit
 * forwards every sale with chooseNum above zero to MerchantPlayOrderActivity. The title bar
 * switches between a transparent style and a white style as the list reaches or leaves its top,
 * and the favourite icon is picked from both isCollection and isTitleBarShowing.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.MerchantComment;
import cn.pelvimex.kjyj.beans.MerchantDetail;
import cn.pelvimex.kjyj.beans.MerchantSale;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.common.WebActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.view.AutoNewLineLinearLayout;
import cn.pelvimex.kjyj.view.MRatingBar;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 吃喝玩乐模块中商家详情页面
 */
public class MerchantPlayDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.title_lt)
    RelativeLayout titleLt;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.collection_iv)
    ImageView collectionIv;
    @BindView(R.id.share_iv)
    ImageView shareIv;

    @BindView(R.id.count_tv)
    TextView countTv;

    /**
     * Read once from the intent and reused for the detail request, favourite toggling, the comment
     * page and the order page.
     */
    String merchantId;

    /**
     * isCollection mirrors the server's favourite state and flips only after a successful toggle;
     * isTitleBarShowing records which title style is applied, so toggleTitleBar redraws only on a
     * real change.
     */
    boolean isCollection, isTitleBarShowing;

    /**
     * Running total of successful add taps across all sales, shown in countTv; nothing in this
     * class lowers it.
     */
    int count;

    /**
     * Header views, null until initListHeaderView inflates the header, so initBaseData and
     * initCommentData must run after that.
     */
    ImageView avatarView;
    LinearLayout commentLt;
    AutoNewLineLinearLayout labelLayout;
    TextView merchantNameTv, merchantAddressTv, merchantIntroductionTv, expenditureTv, comprehensiveTv, commentCountTv;
    MRatingBar ratingBar;

    MerchantDetail merchantDetail;
    /**
     * Backing list shared with the adapter; the add buttons change chooseNum on these objects and
     * commit reads them back.
     */
    List<MerchantSale> sales = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_merchant_play_detail;
    }

    @Override
    protected void initView() {
        merchantId = getIntent().getStringExtra("merchantId");
        // The list, header and adapter are built only when this request succeeds, so until then
        // the page shows just the bound views.
        loadDetail(merchantId);
    }

    /**
     * true gives the opaque white bar with visible title and dark icons, false gives a transparent
     * bar with no title and white icons. Because onScrolled calls this on every scroll event, the
     * flag checks turn repeated calls with the same argument into no-ops. The checked favourite
     * icon is the same in both styles; only the unchecked one changes.
     */
    private void toggleTitleBar(boolean isShow) {
        if (isShow) {
            if (!isTitleBarShowing) {
                isTitleBarShowing = true;
                findViewById(R.id.title_tv).setVisibility(View.VISIBLE);
                titleLt.setBackgroundColor(getResources().getColor(R.color.color_white));
                leftIv.setImageResource(R.mipmap.ic_back);

                collectionIv.setImageResource(isCollection ? R.mipmap.ic_collection_checked : R.mipmap.ic_collection_black);

                shareIv.setImageResource(R.mipmap.ic_share_black);
            }
        } else {
            if (isTitleBarShowing) {
                isTitleBarShowing = false;
                findViewById(R.id.title_tv).setVisibility(View.GONE);
                titleLt.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                leftIv.setImageResource(R.mipmap.ic_back_white);

                collectionIv.setImageResource(isCollection ? R.mipmap.ic_collection_checked : R.mipmap.ic_collection_unchecked);

                shareIv.setImageResource(R.mipmap.ic_share_white);
            }
        }
    }

    @OnClick({R.id.left_iv, R.id.collection_iv, R.id.commit_tv, R.id.mobile_lt})
    protected void onItemClicked(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.collection_iv:
                collection();
                break;
            case R.id.commit_tv:
                // Only sales the user actually added are sent; for example, three sales with
                // chooseNum 0, 2 and 1 give a list of two, and all zeros show the toast instead.
                ArrayList<MerchantSale> datas = new ArrayList<>();
                for (MerchantSale sale : sales) {
                    if (sale.chooseNum > 0) {
                        datas.add(sale);
                    }
                }
                if (datas.isEmpty()) {
                    showToast("请选择需要购买的商品");
                } else {
                    MerchantPlayOrderActivity.startActivity(this, merchantNameTv.getText().toString(), merchantId, datas);
                }
                break;
            case R.id.mobile_lt:
                // Before the detail arrives, or when it has no funInfo, the tap does nothing.
                if (merchantDetail != null && merchantDetail.funInfo != null) {
                    UtilsWithPermission.makeCall(this, merchantDetail.funInfo.phone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflated without a parent and stored through the fields above, which later fill steps write
     * into.
     */
    private View initListHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.merchant_play_detail_header_layout, null);
        labelLayout = (AutoNewLineLinearLayout) headerView.findViewById(R.id.label_lt);
        avatarView = (ImageView) headerView.findViewById(R.id.avatar_iv);

        TextView mapTv = (TextView) headerView.findViewById(R.id.map_tv);
        mapTv.setOnClickListener(this);
        // The distance extra is shown as given with "km" appended, for example "1.2" gives "1.2km
        // 查看地图"; a missing or empty extra leaves just "查看地图".
        String distance = getIntent().getStringExtra("distance");
        if (TextUtils.isEmpty(distance)) {
            mapTv.setText("查看地图");
        } else {
            mapTv.setText(distance + "km 查看地图");
        }

        commentLt = (LinearLayout) headerView.findViewById(R.id.comment_lt);
        merchantNameTv = (TextView) headerView.findViewById(R.id.merchant_name_tv);
        merchantAddressTv = (TextView) headerView.findViewById(R.id.merchant_address_tv);
        merchantIntroductionTv = (TextView) headerView.findViewById(R.id.introduction_tv);
        expenditureTv = (TextView) headerView.findViewById(R.id.expenditure_tv);
        comprehensiveTv = (TextView) headerView.findViewById(R.id.comprehensive_tv);
        commentCountTv = (TextView) headerView.findViewById(R.id.comment_count_tv);
        ratingBar = (MRatingBar) headerView.findViewById(R.id.rating_bar);

        // Both mapTv and commentCountTv send their clicks to this activity's onClick.
        commentCountTv.setOnClickListener(this);
        return headerView;
    }

    /**
     * Receives clicks from header views registered in initListHeaderView; only the comment count
     * has an action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_count_tv:
                //跳转到评论详情页面
                MerchantCommentActivity.startActivity(this, merchantId);
                break;
            default:
                break;
        }
    }

    private void loadDetail(String merchantId) {
        // NetUtils is given the loading tip text to show while the request runs.
        NetUtils<BaseObjectModel<MerchantDetail>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().merchantDetail(merchantId), new ResponseCallBack<BaseObjectModel<MerchantDetail>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<MerchantDetail> objectModel) {
                // Only api_code "0" counts as success; any other code shows the server's message
                // and leaves the page unfilled.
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
     * A null detail is ignored. The list must be built before the base and comment data, because
     * initListData is what creates the header views those two methods write into.
     */
    private void comfirmData(MerchantDetail detail) {
        if (detail != null) {
            merchantDetail = detail;
            isCollection = detail.isCollect;
            if (isCollection) {
                collectionIv.setImageResource(R.mipmap.ic_collection_checked);
            } else {
                // The unchecked icon depends on the current title style: dark on the white bar,
                // the unchecked variant on the transparent one.
                collectionIv.setImageResource(isTitleBarShowing ? R.mipmap.ic_collection_black : R.mipmap.ic_collection_unchecked);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            initListData();
            initBaseData();
            initCommentData();
        }
    }

    private void initBaseData() {
        final MerchantDetail.FunInfo funInfo = merchantDetail.funInfo;
        // Without funInfo none of the header's base fields are filled.
        if (funInfo != null) {
            GlideUtils.getInstance().loadImage(this, funInfo.cover, avatarView, R.drawable.default_icon_gray);
            merchantNameTv.setText(funInfo.name);
            merchantAddressTv.setText(funInfo.address);
            expenditureTv.setText("￥" + funInfo.expenditure);
            comprehensiveTv.setText("" + merchantDetail.comprehensive);
            ratingBar.setStar(merchantDetail.comprehensive);

            // The suffix "...查看详情" is added and its last 4 characters are colored blue; for an
            // introduction of 10 characters the text is 17 long and the span covers 13 to 17. A
            // null introduction becomes the text "null" by Java string concatenation.
            String introduction = funInfo.introduction + "...查看详情";
            SpannableString spannableString = new SpannableString(introduction);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_blue)), introduction.length() - 4, introduction.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            merchantIntroductionTv.setText(spannableString);
            merchantIntroductionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // funInfo is final so this listener can read its introductionH5 link.
                    WebActivity.startActivity(MerchantPlayDetailActivity.this, "吃喝介绍详情", funInfo.introductionH5);
                }
            });
        }
    }

    private void initCommentData() {
        MerchantComment comment = merchantDetail.comment;
        // The comment block hides both for a missing comment object and for a count of zero.
        if (comment == null || comment.number == 0) {
            commentLt.setVisibility(View.GONE);
        } else {
            commentLt.setVisibility(View.VISIBLE);
            commentCountTv.setText(getString(R.string.label_comment_count, comment.number));
        }
        List<MerchantDetail.Label> labels = merchantDetail.label;
        // A null label list hides the layout; an empty list leaves it visible with no children.
        if (labels == null) {
            labelLayout.setVisibility(View.GONE);
        } else {
            for (MerchantDetail.Label label : labels) {
                // Each label gets its own inflated TextView, white text on a blue rounded
                // background, appended in list order.
                TextView labelView = (TextView) LayoutInflater.from(this).inflate(R.layout.comment_label_layout, null);
                labelView.setText(label.name);
                labelView.setTextColor(Color.WHITE);
                labelView.setBackgroundResource(R.drawable.round_blue_rect_bg);
                labelLayout.addView(labelView);
            }
        }
    }

    private void initListData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        if (merchantDetail.sale != null) {
            // The server's sale list is appended to the shared list the adapter reads; a null list
            // leaves the rows empty.
            sales.addAll(merchantDetail.sale);
        }

        CommonAdapter<MerchantSale> commonAdapter = new CommonAdapter<MerchantSale>(this, R.layout.merchant_play_item_layout, sales) {
            @Override
            protected void convert(ViewHolder holder, final MerchantSale sale, int position) {
                holder.setText(R.id.sale_title_tv, sale.title);
                holder.setText(R.id.sale_price_tv, "￥" + StringUtils.decimalFormat(sale.price));
                holder.setText(R.id.sale_original_price_tv, "￥" + StringUtils.decimalFormat(sale.price));
                holder.getView(R.id.sale_desc_detail_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebActivity.startActivity(MerchantPlayDetailActivity.this, "购买须知", sale.descH5);
                    }
                });

                holder.getView(R.id.sale_add_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each sale's own chooseNum is compared with its num; count is the total
                        // across all sales and only feeds the badge. There is
                        // no way to lower chooseNum here.
                        if (sale.chooseNum >= sale.num) {
                            showToast("已达最大购买数量");
                        } else {
                            // With num 2, the first two taps raise chooseNum to 1 and then 2, and
                            // the third shows the toast.
                            sale.chooseNum += 1;
                            count += 1;
                            countTv.setText("" + count);
                        }
                    }
                });
            }
        };

        // The wrapper places the header at position 0, so sale rows follow it.
        HeaderAndFooterWrapper mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(commonAdapter);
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
                // canScrollVertically(-1) is false only when the list cannot move further up, so
                // the transparent style returns exactly at the top.
                if (!recyclerView.canScrollVertically(-1)) {//到达顶部
                    toggleTitleBar(false);
                } else {
                    toggleTitleBar(true);
                }
            }
        });
    }

    /**
     * Sends one of two requests depending on the current state: collectionMerchant(merchantId)
     * when already collected, or collectionMerchant(merchantId, 2) otherwise.
     */
    private void collection() {
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
        netUtils.enqueue(isCollection ? NetworkRequest.getInstance().collectionMerchant(merchantId) : NetworkRequest.getInstance().collectionMerchant(merchantId, 2), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    // State and icon change only after the server confirms with api_code "0";
                    // otherwise the message is shown and isCollection keeps its value.
                    isCollection = !isCollection;
                    if (isCollection) {
                        collectionIv.setImageResource(R.mipmap.ic_collection_checked);
                    } else {
                        collectionIv.setImageResource(isTitleBarShowing ? R.mipmap.ic_collection_black : R.mipmap.ic_collection_unchecked);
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
