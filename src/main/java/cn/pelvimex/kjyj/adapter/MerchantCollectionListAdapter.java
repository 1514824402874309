/*
 * Shows the user's saved merchants of one kind, requested page by page with the device location
 * when known, and lets the user tick rows and delete the ticked ones. Each Merchant carries its
 * own isChecked flag: convertView draws and toggles it, toggleCheck sets it on every loaded item,
 * and delete reads it to build the id list. isCheckAll holds the select-all state; toggleCheck
 * flips it, and unticking a single row clears it, so the next toggleCheck ticks everything again.
 * Tapping a row opens a food or play detail screen depending on merchant.type.
 */
package cn.pelvimex.kjyj.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.beans.Merchant;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.explore.MerchantFoodDetailActivity;
import cn.pelvimex.kjyj.ui.explore.MerchantPlayDetailActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.view.MRatingBar;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;

import retrofit2.Call;

public class MerchantCollectionListAdapter extends BaseAdapter<Merchant> {


    /**
     * Collection kind, sent as the type query option with every page request.
     */
    int type;
    OnShowEmptyCallBack showEmptyCallBack = null;

    public MerchantCollectionListAdapter(Context context, int type) {
        super(context, false);
        this.type = type;

        refresh(null);
    }

    @Override
    public int getLayout() {
        return R.layout.merchant_item_layout;
    }

    @Override
    public Call<BaseListModel<Merchant>> getCall(int index) {
        HashMap<String, Object> options = new HashMap<>();
        // lat and lng are added only when the application holds a location; otherwise the request
        // is sent without them.
        LocationAddress locationAddress = MApplication.getInstance().locationAddress;
        if (locationAddress != null) {
            options.put("lat", locationAddress.latitude);
            options.put("lng", locationAddress.longitude);
        }

        options.put("type", type);

        return NetworkRequest.getInstance().userCollect(options, index);
    }

    @Override
    public void convertView(ViewHolder holder, final Merchant merchant, int position) {
        GlideUtils.getInstance().loadImage(mContext, merchant.cover, (ImageView) holder.getView(R.id.avatar_iv), R.mipmap.default_icon180);
        holder.setText(R.id.name_tv, merchant.name);
        holder.setText(R.id.price_tv, "￥" + StringUtils.decimalFormat(merchant.expenditure));
        holder.setText(R.id.desc_tv, merchant.couponTitle);

        String distance = "";

        // A distance of zero or less counts as unknown and hides the label; a positive value is
        // put as text into the tips_distance_label format.
        if (merchant.distance > 0) {
            distance = merchant.distance + "";
        }

        if (TextUtils.isEmpty(distance)) {
            holder.getView(R.id.distance_tv).setVisibility(View.GONE);

        } else {
            holder.getView(R.id.distance_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.distance_tv, mContext.getString(R.string.tips_distance_label, distance));
        }
        MRatingBar mRatingBar=holder.getView(R.id.rating_bar);
        mRatingBar.setStar((float) merchant.grade);
        holder.setText(R.id.comment_tv, merchant.totalComment + "条评论");

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // merchant.type 0 opens the food detail screen and any other value opens the play
                // detail screen; the distance is passed as a string.
                Intent intent = new Intent(mContext, merchant.type == 0 ? MerchantFoodDetailActivity.class : MerchantPlayDetailActivity.class);
                intent.putExtra("merchantId", merchant.id);
                intent.putExtra("distance", "" + merchant.distance);
                mContext.startActivity(intent);
            }
        });

        final ImageView checkView = (ImageView) holder.getView(R.id.check_iv);
        // The check box is shown on every row, and its image is set from merchant.isChecked on
        // each bind so that a reused row shows that item's state.
        checkView.setVisibility(View.VISIBLE);
        checkView.setImageResource(merchant.isChecked ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);

        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap changes only this item's flag and this image, with no
                // notifyDataSetChanged; unticking also resets isCheckAll, so select-all no longer
                // reads as on.
                merchant.isChecked = !merchant.isChecked;
                checkView.setImageResource(merchant.isChecked ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
                if (!merchant.isChecked) {
                    isCheckAll = false;
                }
            }
        });
    }

    @Override
    public void showEmpty(boolean isShow) {
        if (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(isShow);
        }
    }

    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    public interface OnShowEmptyCallBack {
        void onShow(boolean isShow);
    }

    /**
     * Select-all state; it starts false, so the first toggleCheck ticks every row.
     */
    boolean isCheckAll;

    public void toggleCheck() {
        isCheckAll = !isCheckAll;
        // Applies only to items already loaded in mDatas, then redraws all rows.
        for (Merchant merchant : mDatas) {
            merchant.isChecked = isCheckAll;
        }

        notifyDataSetChanged();
    }

    public void delete() {
        // Builds a comma-separated id list that keeps a trailing comma, e.g. ticked ids 12 and 34
        // give "12,34,".
        StringBuffer buffer = new StringBuffer();
        for (Merchant merchant : mDatas) {
            if (merchant.isChecked) {
                buffer.append(merchant.id);
                buffer.append(",");
            }
        }

        // Nothing ticked leaves the buffer empty, so a toast is shown and no request is sent.
        if (TextUtils.isEmpty(buffer.toString())) {
            showToast("请选择需要删除的数据");
            return;
        }

        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(mContext, mContext.getString(R.string.tips_data_comite));

        netUtils.enqueue(NetworkRequest.getInstance().deleteCollection(buffer.toString()), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel data) {
                // An api_code of "0" is success and reloads the list through refresh; any other
                // code shows the server message, and onFailureCallback takes no action.
                if (TextUtils.equals(data.api_code, "0")) {
                    showToast("删除成功");
                    refresh(null);
                } else {
                    showToast(data.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

}
