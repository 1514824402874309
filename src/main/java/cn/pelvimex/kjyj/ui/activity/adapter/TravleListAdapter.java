/*
 * Loads travel stories of one kind page by page and shows each as a list row, using the type given
 * to the constructor. `getCall` sends that type to the stories endpoint, and `convertView` fills a
 * row: the author area is shown only for type 1. Tapping a row fetches that story's detail and
 * opens its detail URL in `WebActivity`. It then raises the row's view count locally and redraws
 * the list. Empty-state changes go to an optional `OnShowEmptyCallBack` that the caller registers.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.TravleStoriesBean;
import cn.pelvimex.kjyj.beans.TravleStoryDetailBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.common.WebActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import retrofit2.Call;

/**
 * 游记攻略adapter
 */
public class TravleListAdapter extends BaseAdapter<TravleStoriesBean> {

    /**
     * Selects which stories are requested and how rows and detail titles look; it is fixed at
     * construction.
     */
    private int type;

    /**
     * @param type 1:游玩攻略  0:游玩活动
     */
    public TravleListAdapter(Context context, int type) {
        super(context, false);
        // Assigned before `refresh(null)` because `getCall` reads `type` to build the request.
        this.type = type;
        refresh(null);
    }

    @Override
    public int getLayout() {
        return R.layout.travel_item_layout;
    }

    @Override
    public Call<BaseListModel<TravleStoriesBean>> getCall(int curPage) {
        // The type goes out as a string, so type 1 becomes "1"; `curPage` is passed as given.
        return NetworkRequest.getInstance().travelStories("" + type, curPage);
    }

    @Override
    public void convertView(ViewHolder holder, final TravleStoriesBean travleStoriesBean, int position) {
        // Only type 1 shows the author picture and name; any other value hides the whole author
        // layout, so reused rows never keep a stale author.
        if (type == 1) {
            holder.getView(R.id.accountlayout).setVisibility(View.VISIBLE);
            GlideUtils.getInstance().loadImage(mContext, travleStoriesBean.accountPicture, (ImageView) holder.getView(R.id.accountPicture),
                    R.mipmap.default_icon180);
            holder.setText(R.id.accountName,travleStoriesBean.accountName);
        } else {
            holder.getView(R.id.accountlayout).setVisibility(View.GONE);
        }
        GlideUtils.getInstance().loadImage(mContext, travleStoriesBean.picture, (ImageView) holder.getView(R.id.travle_img),
                R.mipmap.default_icon960_600);
        holder.setText(R.id.travle_name_tv, travleStoriesBean.title);
        // Concatenating with "" turns the integer counts into text before they are set.
        holder.setText(R.id.travle_favorite_num_tv, "" + travleStoriesBean.favourNum);//点赞数
        holder.setText(R.id.travle_see_num_tv, "" + travleStoriesBean.viewNum);//查看
        holder.setText(R.id.travle_date_tv, travleStoriesBean.putawayDate);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new `NetUtils` is created per tap, and it is given a loading-tips string to
                // show while the detail request runs.
                NetUtils<BaseObjectModel<TravleStoryDetailBean>> netUtils = new NetUtils<>(mContext, mContext.getString(R.string.tips_data_loading));
                netUtils.enqueue(NetworkRequest.getInstance().travelStory(travleStoriesBean.id), new ResponseCallBack<BaseObjectModel<TravleStoryDetailBean>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<TravleStoryDetailBean> objectModel) {
                        // Only api_code "0" counts as success; any other code shows the server's
                        // api_message as a toast instead of opening the page.
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            String title = "";
                            // A type other than 0 or 1 leaves the title as the empty string.
                            switch (type) {
                                case 0:
                                    title = "活动详情";
                                    break;
                                case 1:
                                    title = "游记详情";
                                    break;
                            }
                            WebActivity.startActivity(mContext, title, objectModel.getData().detailUrl, 1, travleStoriesBean.id, objectModel.getData().favour, 1);
                            // The count is raised in memory only, so the list shows the new number
                            // without reloading, e.g. 41 becomes 42. `notifyDataSetChanged`
                            // rebinds every row, not just this one.
                            travleStoriesBean.viewNum = travleStoriesBean.viewNum + 1;
                            TravleListAdapter.this.notifyDataSetChanged();
                        } else {
                            showToast(objectModel.api_message);
                        }
                    }

                    @Override
                    public void onFailureCallback() {
                    }
                });


            }
        });
    }

    @Override
    public void showEmpty(boolean show) {
        // When no callback has been registered, empty-state changes are dropped silently.
        if (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(show);
        }
    }

    OnShowEmptyCallBack showEmptyCallBack = null;

    public void setShowEmpty(OnShowEmptyCallBack showEmpty) {
        showEmptyCallBack = showEmpty;
    }

    public interface OnShowEmptyCallBack {
        void onShow(boolean show);
    }

    /**
     * Returns the adapter's own backing list reference, so changes made through it affect what the
     * adapter shows.
     */
    public List<TravleStoriesBean> getDatas() {
        return mDatas;
    }

}
