/*
 * Shows score records page by page in a recycler list: the base adapter fetches each page through
 * getCall, and convertView fills one row from a JScoreRecordsBean. Empty-state changes pass
 * through showEmpty to the optional callback registered with setShowEmpty.
 */
package cn.pelvimex.kjyj.ui.profile.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.JScoreRecordsBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.utils.common.CommonUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import retrofit2.Call;

public class JScoreRecordsAdapter extends BaseAdapter<JScoreRecordsBean>{
    /**
     * Stays null until setShowEmpty is called. showEmpty checks for null, so a screen that never
     * registers a callback gets no empty-state signal.
     */
    OnShowEmptyCallBack showEmptyCallBack = null;

    public JScoreRecordsAdapter(Context context) {
        super(context, 1);
    }

    @Override
    public int getLayout() {
        return R.layout.jscore_history_item_layout;
    }

    @Override
    public Call<BaseListModel<JScoreRecordsBean>> getCall(int curPage) {
        return NetworkRequest.getInstance().jScoreRecords(curPage);
    }

    @Override
    public void convertView(ViewHolder holder, JScoreRecordsBean jScoreRecordsBean, int position) {
        TextView name_tv = holder.getView(R.id.name_tv);
        name_tv.setText(jScoreRecordsBean.comment);
        TextView score_tv = holder.getView(R.id.score_tv);
        score_tv.setText(CommonUtils.To2Decimal(jScoreRecordsBean.price));
        TextView time_tv = holder.getView(R.id.time_tv);
        time_tv.setText(jScoreRecordsBean.create_date);
        TextView action_tv = holder.getView(R.id.action_tv);
        // A deal_type of 0 shows a minus sign. Any other value, including unexpected ones, shows
        // the full-width plus sign "＋".
        action_tv.setText(jScoreRecordsBean.deal_type ==0 ? "-" : "＋");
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
