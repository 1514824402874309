/*
 * Lists messages page by page: getCall asks NetworkRequest.getMessage for each page, and
 * convertView writes the title, body and date into a row. getIds joins the ids of every loaded
 * message. Empty-state changes go through showEmpty to the optional callback set by setShowEmpty.
 */
package cn.pelvimex.kjyj.ui.profile.adapter;

import android.content.Context;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.MessageBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import retrofit2.Call;

public class KjMessageListAdapter extends BaseAdapter<MessageBean>{
    OnShowEmptyCallBack showEmptyCallBack = null;

    public KjMessageListAdapter(Context context) {
        super(context, 0);
    }

    /**
     * Only delegates to the base implementation, so loading behaves exactly as BaseAdapter defines
     * it.
     */
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayout() {
        return R.layout.kjmessage_list_item_layout;
    }

    @Override
    public Call<BaseListModel<MessageBean>> getCall(int curPage) {
        return NetworkRequest.getInstance().getMessage(curPage);
    }

    @Override
    public void convertView(ViewHolder holder, MessageBean messageBean, int position) {
        holder.setText(R.id.msg_title, messageBean.title);
        holder.setText(R.id.msg_content, messageBean.msg);
        holder.setText(R.id.msg_time, messageBean.createDate);
    }

    /**
     * Appends "id," for each loaded message in list order. For example, messages 4, 7 and 9 give
     * "4,7,9," with a trailing comma, and an empty list gives an empty string.
     */
    public String getIds(){
        StringBuffer ids = new StringBuffer();
        for (MessageBean messageBean : mDatas) {
            ids.append(messageBean.id);
            ids.append(",");
        }
        return ids.toString();
    }

    @Override
    public void showEmpty(boolean b) {
        if (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(b);
        }
    }

    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    public interface OnShowEmptyCallBack {
        void onShow(boolean isShow);
    }
}
