/*
 * Backs a paged merchant list whose network query is built from the current MerchantQueryBean, and
 * binds each Merchant into merchant_item_layout. Replacing the bean through queryDatas and then
 * calling refresh makes the base adapter call getCall for each page. getCall turns the bean into
 * request options. Tapping a row opens the food or the play detail screen, depending on the
 * merchant type. Empty or non-empty results are forwarded to an optional callback.
 */
package cn.pelvimex.kjyj.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.Merchant;
import cn.pelvimex.kjyj.beans.MerchantQueryBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.explore.MerchantFoodDetailActivity;
import cn.pelvimex.kjyj.ui.explore.MerchantPlayDetailActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.view.MRatingBar;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;

import retrofit2.Call;

public class MerchantListAdapter extends cn.pelvimex.kjyj.base.BaseAdapter<Merchant> {

    /**
     * Current search criteria, read on every getCall; it can be null, in which case no filter
     * options are sent.
     */
    MerchantQueryBean queryBean;
    OnShowEmptyCallBack showEmptyCallBack = null;

    /**
     * The bean is stored before refresh so that the first page request already uses it.
     */
    public MerchantListAdapter(Context context, MerchantQueryBean bean) {
        super(context, false);
        queryBean = bean;
        refresh(null);
    }

    /**
     * Swaps in new criteria and reloads through refresh, so later page requests use the new
     * filters.
     */
    public void queryDatas(MerchantQueryBean bean) {
        queryBean = bean;
        refresh(null);
    }

    @Override
    public int getLayout() {
        return R.layout.merchant_item_layout;
    }

    @Override
    public Call<BaseListModel<Merchant>> getCall(int curPage) {
        // Only non-empty filters are added, so absent values are simply missing from the request
        // rather than sent blank.
        HashMap<String, Object> options = new HashMap<>();
        if (queryBean != null) {
            double lat = queryBean.lat;
            double lng = queryBean.lng;
            // A coordinate of exactly 0 counts as "no location", so both must be nonzero or
            // neither is sent; without them the chosen city (area) is sent instead.
            if (lat != 0 && lng != 0) {
                options.put("lat", lat);
                options.put("lng", lng);
            } else if (!TextUtils.isEmpty(queryBean.area)) {
                options.put("area", queryBean.area);
            }
            String keyword = queryBean.keyword;
            if (!TextUtils.isEmpty(keyword)) {
                options.put("keyword", keyword);
            }
            // Type is sent whenever a bean exists, even with no location, area or keyword.
            options.put("type", queryBean.type);
        }
        return NetworkRequest.getInstance().businessFun(options, curPage);
    }

    @Override
    public void convertView(ViewHolder holder, final Merchant merchant, int position) {
        GlideUtils.getInstance().loadImage(mContext, merchant.cover,
                (ImageView) holder.getView(R.id.avatar_iv), R.mipmap.default_icon180);
        holder.setText(R.id.name_tv, merchant.name);
        holder.setText(R.id.price_tv, "￥" + StringUtils.decimalFormat(merchant.expenditure));
        holder.setText(R.id.desc_tv, merchant.couponTitle);
        // The distance is turned into text by concatenation and placed into the
        // tips_distance_label format string.
        holder.setText(R.id.distance_tv, mContext.getString(R.string.tips_distance_label, merchant.distance + ""));
        MRatingBar mRatingBar = (MRatingBar) holder.getView(R.id.rating_bar);
        mRatingBar.setStar((float) merchant.grade);
        holder.setText(R.id.comment_tv, merchant.totalComment + "条评论");
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A merchant type of 0 opens the food detail; any other value opens the play
                // detail.
                Intent intent = new Intent(mContext, merchant.type == 0 ? MerchantFoodDetailActivity.class : MerchantPlayDetailActivity.class);
                intent.putExtra("merchantId", merchant.id);
                // Distance is passed on as a String, the same text shown in the row.
                intent.putExtra("distance", merchant.distance + "");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void showEmpty(boolean empty) {
        if (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(empty);
        }
    }

    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    public interface OnShowEmptyCallBack {
        void onShow(boolean isEmpty);
    }
}
