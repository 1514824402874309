/*
 * Reads cardId from the intent and sets up two lists. It then starts two independent requests
 * whose results may arrive in either order. One fills the header views and the offer-type list;
 * the other fills the transaction list. Each handler returns early when api_code is not "0" or
 * api_data is null, leaving its views as laid out. Only the detail request shows a toast on a bad
 * code or an error, and the history request overrides showDialog to return false.
 */
package cn.pelvimex.kjyj.ui.rankvip;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.kjadapter.PackageCardTypeOfOfferAdapter;
import cn.pelvimex.kjyj.kjadapter.PackageVipConsumlAdapter;
import cn.pelvimex.kjyj.kjbeans.PackageCardDetail;
import cn.pelvimex.kjyj.kjbeans.PackageCardTypeOfOfferListBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 卡券详情: the package card given by the "cardId" extra (cover, name, balance, expiry date and
 * the kinds of offer it can pay for) and, below it, the card's transaction history.
 */
public class PackageCardDeatailActivity extends BaseActivity {

    @BindView(R.id.im_packagecard)
    ImageView imPackagecard;
    @BindView(R.id.tv_packagecard_name)
    TextView tvPackagecardName;
    @BindView(R.id.tv_packagecard_money)
    TextView tvPackagecardMoney;
    @BindView(R.id.tv_packagecard_past_time)
    TextView tvPackagecardPastTime;
    @BindView(R.id.rec_type_of_offer)
    RecyclerView recTypeOfOffer;
    @BindView(R.id.rec_card_consume)
    RecyclerView recCardConsume;

    private ImmersionBar mImmersionBar;
    /**
     * Read once in initView and passed unchanged to both RetrofitService calls. A missing extra
     * leaves it null.
     */
    private String cardId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_package_card_deatail;
    }

    @OnClick({R.id.back})
    protected void onPackageCardDetailClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        cardId = getIntent().getStringExtra("cardId");

        // Horizontal, so the offer kinds run side by side under the card.
        recTypeOfOffer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Both lists sit in one scrolling page, so they measure their full height.
        recTypeOfOffer.setNestedScrollingEnabled(false);
        recCardConsume.setLayoutManager(new LinearLayoutManager(this));
        recCardConsume.setNestedScrollingEnabled(false);

        // Both calls start here and neither waits for the other. Their callbacks can run in either
        // order, and each touches only its own views.
        getCardDetail();
        getCardHistory();
    }

    private void getCardDetail() {
        RetrofitService.packageCardDeatail(cardId)
                .subscribe(new RxSubscribe<PackageCardDetail>(this) {
                    @Override
                    protected void _onNext(PackageCardDetail packageCardDetail) {
                        // A code other than "0" shows the server's message and leaves the views as
                        // the layout set them.
                        if (!TextUtils.equals(packageCardDetail.getApi_code(), "0")) {
                            showToast(packageCardDetail.getApi_message());
                            return;
                        }
                        PackageCardDetail.ApiDataBean data = packageCardDetail.getApi_data();
                        if (data == null) {
                            return;
                        }
                        tvPackagecardName.setText(data.getName());
                        // Shown exactly as String.valueOf renders it, with no rounding or currency
                        // sign added.
                        tvPackagecardMoney.setText(String.valueOf(data.getBalance()));
                        // Same form as the card list: "2020-12-31" shows as "2020.12.31到期".
                        String sTime = data.getExpirationDate();
                        // A null date, or one without "-", hides the line instead of showing a
                        // bare "到期".
                        if (sTime != null && sTime.contains("-")) {
                            tvPackagecardPastTime.setVisibility(View.VISIBLE);
                            tvPackagecardPastTime.setText(sTime.replace("-", ".") + "到期");
                        } else {
                            tvPackagecardPastTime.setVisibility(View.GONE);
                        }
                        // The radius comes from CommonUtils.dpTopx with 10, and CornerType.TOP is
                        // passed, so only the top corners are rounded.
                        GlideUtils.getInstance().loadCornerImage(PackageCardDeatailActivity.this, imPackagecard,
                                data.getPicture(), R.mipmap.kjdefault_firstpage_top,
                                RoundedCornersTransformation.CornerType.TOP,
                                CommonUtils.dpTopx(PackageCardDeatailActivity.this, 10));
                        // A null cardRangeMap is replaced by an empty list, so the adapter always
                        // gets a list and the row shows nothing.
                        recTypeOfOffer.setAdapter(new PackageCardTypeOfOfferAdapter(
                                R.layout.item_package_card_type_of_offer,
                                data.getCardRangeMap() == null ? new ArrayList<PackageCardDetail.ApiDataBean.CardRangeMapBean>() : data.getCardRangeMap()));
                    }

                    @Override
                    protected void _onError(String message) {
                        showToast(message);
                    }
                });
    }

    private void getCardHistory() {
        RetrofitService.packageCardTypeOfOfferhistory(cardId)
                .subscribe(new RxSubscribe<PackageCardTypeOfOfferListBean>(this) {
                    // Overridden to false for this request only; the detail request keeps
                    // RxSubscribe's default.
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(PackageCardTypeOfOfferListBean historyBean) {
                        // A code other than "0" and a missing api_data both end here with no
                        // message, leaving the history list without an adapter.
                        if (!TextUtils.equals(historyBean.getApi_code(), "0") || historyBean.getApi_data() == null) {
                            return;
                        }
                        PackageCardTypeOfOfferListBean.ApiDataBean data = historyBean.getApi_data();
                        // A null dealList is swapped for an empty list, as in getCardDetail.
                        recCardConsume.setAdapter(new PackageVipConsumlAdapter(
                                R.layout.item_package_vip_consume,
                                data.getDealList() == null ? new ArrayList<PackageCardTypeOfOfferListBean.ApiDataBean.DealListBean>() : data.getDealList()));
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked for null as in initView, after super.onDestroy() has run.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
