/*
 * Lists the comments for one merchant page by page, showing each author's round avatar, name,
 * comment text and date. The merchant id is fixed at construction and sent with every page
 * request, and empty-state changes go to an optional callback.
 */
package cn.pelvimex.kjyj.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.MerchantComment;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.TimeFormatUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import retrofit2.Call;

public class MerchantCommentListAdapter extends BaseAdapter<MerchantComment> {


    String merchantId;
    OnShowEmptyCallBack showEmptyCallBack = null;

    public MerchantCommentListAdapter(Context context, String merchantId) {
        super(context, false);
        this.merchantId = merchantId;

        // Starts loading as soon as the adapter is built, after merchantId is set.
        refresh(null);
    }

    @Override
    public int getLayout() {
        return R.layout.hotel_comment_item_layout;
    }

    @Override
    public Call<BaseListModel<MerchantComment>> getCall(int index) {
        return NetworkRequest.getInstance().funComment(merchantId, index);
    }

    @Override
    public void convertView(ViewHolder holder, MerchantComment merchantComment, int position) {
        GlideUtils.getInstance().loadCircleImage(mContext, (ImageView) holder.getView(R.id.avatar_iv), merchantComment.picture, R.mipmap.empty_head);
        holder.setText(R.id.name_tv, merchantComment.name);
        holder.setText(R.id.comment_tv, merchantComment.comment);
        // createDate is read as yyyy-MM-dd HH:mm:ss and shown as year, month and day with Chinese
        // unit characters, dropping the time of day.
        holder.setText(R.id.date_tv, TimeFormatUtils.formatTime(merchantComment.createDate, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
    }

    @Override
    public void showEmpty(boolean isShow) {
        // The callback is optional; nothing happens until setShowEmpty has registered one.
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

}
