/*
 * Fills the chooser's list with UsualUser rows fetched page by page through getCall. The selection
 * lives on each row's isChecked flag, and getUsers and getIds read it back. initData checks the
 * rows whose id appears in userIds. In chooseType 0, tapping a row's icon toggles that row and
 * tells the activity through OnAllSelectNumsCallBack. In other types the tap checks only that row,
 * puts it in a result intent and finishes ChooseLivePersonActivity directly. Tapping elsewhere on
 * a row opens that person's edit form, and showEmpty forwards empty-state changes to the activity.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.chooseliveperson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.profile.addconnectperson.ConnectPersonMsgActivity;
import cn.pelvimex.kjyj.ui.profile.address.AddressListAdapter;
import cn.pelvimex.kjyj.utils.common.LActivityManager;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * description：选择入住人适配器
 */
public class ChooseLivePersonListAdapter extends BaseAdapter<UsualUser> {

    /**
     * Comma-joined ids of people to show as already checked; initData splits it on commas.
     */
    private String userIds;
    private boolean isAct;
    public CloseActivityListener closeActivityListener;
    private String activityId;
    private boolean isAbroad;
    private int chooseType;
    /**
     * Reassigned on every bind, so outside convertView it points at the icon of the last bound
     * row.
     */
    private ImageView checkView;

    public DeleteOnClickListener deleteOnClickListener;//删除监听

    /**
     * These callbacks stay null until the activity sets them, and each use is guarded.
     */
    OnShowEmptyCallBack showEmptyCallBack = null;

    OnAllSelectNumsCallBack onAllSelectNumsCallBack = null;

    AddressListAdapter.OnAllSelectCallBack allSelectCallBack = null;

    public ChooseLivePersonListAdapter(Context context,String userIds, int chooseType, boolean isAct, boolean isAbroad, String activityId) {
        super(context, 1);
        this.userIds = userIds;//用户id
        this.chooseType = chooseType;//选择类型 0-多选入住人，1-单选联系人
        this.isAct = isAct;
        this.isAbroad = isAbroad;
        this.activityId = activityId;
        // Loading starts in the constructor, with null where onRefresh later passes the recycler
        // view.
        refresh(null);
    }

    @Override
    public void initData() {
        super.initData();
        // Example: userIds "3,7," splits to ["3","7"] because split drops trailing empty strings,
        // so the rows with ids 3 and 7 start checked.
        int size = mDatas.size();
        for (int i = 0;i < size;i++) {
            UsualUser usualUser = mDatas.get(i);
            // Each id in the comma-joined id string is matched whole. It throws if userIds is null.
            if (Arrays.asList(userIds.split(",")).contains(usualUser.id)){
                usualUser.isChecked = true;
            }
        }
        // Redraws so the pre-checked rows show the selected icon and background.
        notifyDataSetChanged();
    }

    @Override
    public int getLayout() {
        return R.layout.choose_live_list_item_layout;
    }

    @Override
    public Call<BaseListModel<UsualUser>> getCall(int curPage) {
        // The empty second argument and activityId are sent unchanged for every page.
        return NetworkRequest.getInstance().usualUser(curPage, "",activityId);
    }
    @Override
    public void convertView(ViewHolder holder, final UsualUser usualUser, final int position) {
        holder.setText(R.id.name_tv, usualUser.userName);
        String idcard = usualUser.IDCard;
        TextView idcardTv = (TextView) holder.getView(R.id.idcard_tv);
        // Hides the ID card line when it is empty or holds the literal text "null".
        if (!TextUtils.isEmpty(idcard) && !"null".equals(idcard)) {
            idcardTv.setVisibility(View.VISIBLE);
            holder.setText(R.id.idcard_tv, usualUser.IDCard);
        }else {
            idcardTv.setVisibility(View.GONE);
        }
        holder.setText(R.id.mobile_tv, usualUser.phone);

        CardView cardView = holder.getView(R.id.card_bg);
        // Background and icon both follow isChecked, so any change to that flag needs a notify
        // before it shows.
        cardView.setBackground(usualUser.isChecked ? mContext.getResources().getDrawable(R.drawable.rectrg_person_select):mContext.getResources().getDrawable(R.drawable.rectrg_person_unselect));

        //选择
        checkView = holder.getView(R.id.check_iv);
        checkView.setImageResource(usualUser.isChecked ? R.mipmap.preson_selected : R.mipmap.preson_unselected);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multi-select toggles only this row; notifyDataSetChanged redraws it, and then
                // the activity recounts.
                if (chooseType == 0){
                    usualUser.isChecked = !usualUser.isChecked;
                    notifyDataSetChanged();
                    if (onAllSelectNumsCallBack != null){
                        onAllSelectNumsCallBack.onSelectNums();
                    }
                } else {
                    // Single-select example: tapping position 2 of four rows leaves only index 2
                    // checked, so getUsers returns one person.
                    if (mDatas != null && mDatas.size() > 0){
                        int size = mDatas.size();
                        for (int i = 0; i < size; i++) {
                            if (position == i){
                                mDatas.get(i).isChecked = true;
                            } else {
                                mDatas.get(i).isChecked = false;
                            }
                        }
                        notifyDataSetChanged();
                        // The activity is looked up through the manager; if none is found, the row
                        // is still checked but nothing is returned or closed.
                        ChooseLivePersonActivity chooseLivePersonActivity = LActivityManager.getActivity(ChooseLivePersonActivity.class);
                        List<UsualUser> users = getUsers();
                        Intent intent = new Intent();
                        // A fresh intent, unlike checkReturn, which reuses the launching one.
                        intent.putExtra("users",(Serializable) users);
                        if (chooseLivePersonActivity !=null){
                            chooseLivePersonActivity.setResult(Activity.RESULT_OK,intent);
                            chooseLivePersonActivity.finish();
                        }
                    }
                }
            }
        });

        //护照
        RelativeLayout passportRt = holder.getView(R.id.passport_rt);

        //信息是否完善提示
        final TextView completeOrNot = holder.getView(R.id.msg_complete_or_not_hint);
        boolean complete = true;
        if (complete){
            completeOrNot.setVisibility(View.GONE);
            isAbroad = false;
            //判断是否是国外酒店
            if (isAbroad){
                passportRt.setVisibility(View.VISIBLE);
                holder.setText(R.id.idcard_tv1, usualUser.passport);
            }else {
                passportRt.setVisibility(View.GONE);
            }
            checkView.setVisibility(View.VISIBLE);
        }else {
            if (isAct){
                //活动：信息不完善背景
                cardView.setBackgroundColor(mContext.getResources().getColor(R.color.user_msg_not_complete));
            }
            if (chooseType == 0){
                //入住人
                checkView.setVisibility(View.GONE);
                completeOrNot.setVisibility(View.VISIBLE);
                passportRt.setVisibility(View.GONE);
            }else {
                //联系人
                checkView.setVisibility(View.VISIBLE);

                completeOrNot.setVisibility(View.GONE);
                passportRt.setVisibility(View.GONE);
            }


        }

        // Row taps edit the person with isAdd false and pass it as a Parcelable; the cast throws
        // unless UsualUser implements Parcelable.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, ConnectPersonMsgActivity.class);
                i.putExtra("usualUser", (Parcelable) usualUser);
                i.putExtra("isAbroad",isAbroad);
                i.putExtra("chooseType",chooseType);
                i.putExtra("isAct",isAct);
                i.putExtra("isAdd",false);
                mContext.startActivity(i);

            }
        });

    }

    @Override
    public void showEmpty(boolean b) {
        // Does nothing if the activity has not registered its callback.
        if (null != showEmptyCallBack) {
            showEmptyCallBack.onShow(b);
        }

    }

    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    public void setDeleteOnClickListener(DeleteOnClickListener deleteOnClickListener) {
        this.deleteOnClickListener = deleteOnClickListener;
    }

    public interface DeleteOnClickListener{
        void delete(String userId);
    }

    public void setCloseActivityListener(CloseActivityListener closeActivityListener){
        this.closeActivityListener = closeActivityListener;
    }

    public interface CloseActivityListener{
        void close();
    }

    /**
     * Example: checked ids 3 and 7 give "3,7," with a trailing comma, and no checked rows give an
     * empty string.
     */
    public String getIds() {
        StringBuffer ids = new StringBuffer();
        for (UsualUser usualUser : mDatas) {
            if (usualUser.isChecked) {
                ids.append(usualUser.id).append(",");
            }
        }
        return ids.toString();
    }

    /**
     * Builds a new ArrayList in list order on each call, and it is empty when nothing is checked.
     */
    public List<UsualUser> getUsers(){
        List<UsualUser> data = new ArrayList<>();
        for (UsualUser usualUser : mDatas) {
            if (usualUser.isChecked){
                data.add(usualUser);
            }
        }
        return data;
    }

    public interface OnShowEmptyCallBack {
        void onShow(boolean isShow);
    }

    @Override
    public int getItemCount() {
        // Reports 0 instead of throwing when no data list exists yet.
        return null == mDatas ? 0 : mDatas.size();

    }

    public void setAllSelectNumsCallBack(OnAllSelectNumsCallBack onAllSelectNumsCallBack) {
        this.onAllSelectNumsCallBack = onAllSelectNumsCallBack;
    }

    public interface OnAllSelectNumsCallBack {
        /**
         * 选中的用户数量变化
         */
        void onSelectNums();
    }


    /**
     * 全选
     */
    public void selectAll(){
        // Checks only rows whose complete flag is set and unchecks the rest, e.g. three rows with
        // one incomplete leave two checked.
        for (UsualUser usualUser:mDatas){
            if (usualUser.complete){
                usualUser.isChecked = true;
            }else {
                usualUser.isChecked = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 取消全选
     */
    public void selectAllCancel(){
        // Clears every row whatever its complete flag.
        for (UsualUser usualUser:mDatas){
            usualUser.isChecked = false;
        }
        notifyDataSetChanged();
    }

    public void setAllSelectCallBack(AddressListAdapter.OnAllSelectCallBack allSelectCallBack) {
        this.allSelectCallBack = allSelectCallBack;
    }

    public interface OnAllSelectCallBack {
        void onAllSelect(boolean all);
    }


}
