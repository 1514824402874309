/*
 * Shows the user's saved people for an activity as a checkable list, starting with those whose ids
 * appear in a comma-separated string checked, and reports the choice through getIds and getUsers.
 * Pages come from usualUserList via getCall, and initData marks the preselected rows after
 * loading. Ticking a row flips its flag, redraws the list, and tells the optional
 * OnAllSelectCallBack whether every row is now checked. Tapping a row opens
 * TriperPersonalMsgActivity with the record, the type flag and activityId.
 */
package cn.pelvimex.kjyj.ui.profile.address;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.activity.TriperPersonalMsgActivity;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AdTripListAdapter extends BaseAdapter<UsualUser> {
    /**
     * This flag is only forwarded as the "type" extra when a row is opened.
     */
    private boolean type = true;
    OnShowEmptyCallBack showEmptyCallBack = null;
    OnAllSelectCallBack allSelectCallBack = null;
    /**
     * Ids to preselect, for example "3,12"; they are read in initData.
     */
    private String userIds;
    private String activityId;

    public AdTripListAdapter(Context context, String ids, boolean type, String activityId) {
        super(context, 1);
        userIds = ids;
        this.type = type;
        this.activityId = activityId;
        // All fields are stored before refresh, so anything it triggers sees the given ids and
        // activityId.
        refresh(null);
    }

    @Override
    public void initData() {
        super.initData();
        // Example: userIds "3,12" becomes ",3,12,", which contains ",12," for id 12 but not ",1,"
        // for id 1, so id 1 stays unchecked.
        for (UsualUser user : mDatas) {
            // Ids are matched whole within the comma-separated string; userIds must not be null.
            if (("," + userIds + ",").contains("," + user.id + ",")) {
                user.isChecked = true;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getLayout() {
        return R.layout.address_list_item_dj_layout;
    }

    @Override
    public Call<BaseListModel<UsualUser>> getCall(int curPage) {
        // The request is made with an empty string for the second argument and with this adapter's
        // activityId.
        return NetworkRequest.getInstance().usualUserList(curPage, "", activityId);
    }

    @Override
    public void convertView(ViewHolder holder, final UsualUser usualUser, int position) {
        holder.setText(R.id.name_tv, usualUser.userName);
        String iDcard = usualUser.IDCard;
        TextView idCardTv = holder.getView(R.id.idcard_tv);
        if (!TextUtils.isEmpty(iDcard) && !"null".equals(iDcard)) {
            holder.setText(R.id.idcard_tv, "身份证号：" + usualUser.IDCard);
            idCardTv.setVisibility(View.VISIBLE);
        } else {
            // Rows are recycled, so this branch hides the view and the other branch shows it again.
            idCardTv.setVisibility(View.GONE);
        }
        // Unlike the ID card, the phone is shown without a check for empty or "null".
        holder.setText(R.id.mobile_tv, "电话号码：" + usualUser.phone);
        TextView msgCompleteOrNotTv = holder.getView(R.id.msg_complete_or_not);
        // Complete records hide the incomplete-info label. Both branches set the visibility
        // because rows are recycled.
        boolean b = usualUser.complete;
        if (b) {
            msgCompleteOrNotTv.setVisibility(View.GONE);
        } else {
            msgCompleteOrNotTv.setVisibility(View.VISIBLE);
        }

        final ImageView checkView = holder.getView(R.id.check_iv);
        // The icon is set from the model on every bind, so a recycled row never keeps another
        // record's check state.
        checkView.setImageResource(usualUser.isChecked ? R.mipmap.select_triper : R.mipmap.ic_rect_unchecked);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model flag is the only selection state; notifyDataSetChanged redraws every
                // row so the icon follows it.
                usualUser.isChecked = !usualUser.isChecked;
                notifyDataSetChanged();
                // The callback is skipped on an empty list. Otherwise it reports false as soon as
                // one unchecked row is found, and true only when all rows are checked.
                if (mDatas != null && mDatas.size() > 0) {
                    boolean result = true;
                    for (UsualUser user : mDatas) {
                        if (!user.isChecked) {
                            result = false;
                            break;
                        }
                    }
                    if (allSelectCallBack != null) {
                        allSelectCallBack.onAllSelect(result);
                    }
                }
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //条目点击事件
                Intent i = new Intent(mContext, TriperPersonalMsgActivity.class);
                i.putExtra("usualUser", (Parcelable) usualUser);
                i.putExtra("type", type);
                i.putExtra("activityId", activityId);
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public void showEmpty(boolean b) {
        if (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(b);
        }
    }

    public void setShowEmpty(OnShowEmptyCallBack callBack) {
        showEmptyCallBack = callBack;
    }


    public interface OnShowEmptyCallBack {
        void onShow(boolean b);
    }


    /**
     * Example: rows with ids 3 and 12 checked give "3,12,", with a trailing comma and in list
     * order; no checked rows give "".
     */
    public String getIds() {
        StringBuffer stringBuffer = new StringBuffer();
        for (UsualUser user : mDatas) {
            if (user.isChecked) {
                stringBuffer.append(user.id);
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    public List<UsualUser> getUsers() {
        List<UsualUser> users = new ArrayList<>();
        for (UsualUser user : mDatas) {
            if (user.isChecked) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * selectAll and selectAllCancel do not call allSelectCallBack, so the caller must update its
     * own select-all state.
     */
    public void selectAll() {
        for (UsualUser user : mDatas) {
            user.isChecked = true;
        }
        notifyDataSetChanged();
    }

    public void selectAllCancel() {
        for (UsualUser user : mDatas) {
            user.isChecked = false;
        }
        notifyDataSetChanged();
    }

    public interface OnAllSelectCallBack {
        void onAllSelect(boolean b);
    }

    @Override
    public int getItemCount() {
        // Returns 0 while mDatas is still null, for example before the first page arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setAllSelectCallBack(OnAllSelectCallBack allSelectCallBack) {
        this.allSelectCallBack = allSelectCallBack;
    }
}
