/*
 * Lists saved contacts page by page from NetworkRequest.usualUser. After each load, it marks as
 * checked those contacts whose ids appear in the comma-separated userIds string given to the
 * constructor, and getIds and getUsers report the checked contacts. Tapping a row opens
 * ConnectPersonMsgActivity with that contact, and tapping its delete icon hands the id to the
 * DeleteOnClickListener set by the owner. Empty-state changes go to the optional
 * OnShowEmptyCallBack.
 */
package cn.pelvimex.kjyj.ui.profile.addconnectperson;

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

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ConnectPersonListAdapter extends BaseAdapter<UsualUser>{
    OnShowEmptyCallBack showEmptyCallBack = null;
    /**
     * Comma-separated ids that initData compares against each loaded contact.
     */
    private String userIds;
    public ConnectPersonListAdapter(Context context, String userIds) {
        super(context, 1);
        this.userIds = userIds;
    }

    @Override
    public void initData() {
        super.initData();
        // This runs after the base load, so mDatas holds the rows to mark. The loop only ever sets
        // flags to true and never clears one; notifyDataSetChanged then redraws the list.
        for (UsualUser datas : mDatas) {
            // Matches whole comma-separated ids only, so a checked id "12" does not check "1" or "2".
            if (("," + userIds + ",").contains("," + datas.id + ",")) {
                datas.isChecked = true;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getLayout() {
        return R.layout.connect_list_item_layout;
    }

    @Override
    public Call<BaseListModel<UsualUser>> getCall(int curPage) {
        return NetworkRequest.getInstance().usualUser(curPage, "", "");
    }

    @Override
    public void convertView(ViewHolder holder, final UsualUser usualUser, int position) {
        holder.setText(R.id.name_tv, usualUser.userName);
        String idcard = usualUser.IDCard;
        TextView idcard_tv = holder.getView(R.id.idcard_tv);
        // The literal text "null" is treated the same as an empty ID card number.
        if (TextUtils.isEmpty(idcard) || "null".equals(idcard)){
            // The other branch makes the view visible again for recycled rows hidden here.
            idcard_tv.setVisibility(View.GONE);
        }else {
            idcard_tv.setVisibility(View.VISIBLE);
            holder.setText(R.id.idcard_tv, usualUser.IDCard);
        }
        holder.setText(R.id.mobile_tv, usualUser.phone);

        // The listener is set again on every bind, so a recycled row opens the contact it now
        // shows, not an earlier one.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ConnectPersonMsgActivity.class);
                // UsualUser must implement Parcelable, or this cast throws ClassCastException when
                // the row is tapped.
                intent.putExtra("usualUser", (Parcelable) usualUser);
                intent.putExtra("type", true);
                mContext.startActivity(intent);
            }
        });

        ImageView checkView = holder.getView(R.id.delete_connect);

        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = usualUser.id;
                // deleteOnClickListener is used without a null check, so setDeleteOnClickListener
                // must be called before any delete icon can be tapped.
                deleteOnClickListener.delete(id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Includes only checked contacts, each followed by a comma. For example, checked ids 3 and 12
     * give "3,12,", and none give "".
     */
    public String getIds(){
        StringBuffer ids = new StringBuffer();
        for (UsualUser JsBuddy : mDatas) {
            if (JsBuddy.isChecked) {
                ids.append(JsBuddy.id);
                ids.append(",");
            }
        }
        return ids.toString();
    }

    /**
     * Returns a new list on each call, holding the same checked UsualUser objects in list order.
     */
    public List<UsualUser> getUsers(){
        List<UsualUser> users = new ArrayList<>();
        for (UsualUser datas : mDatas) {
            if (datas.isChecked) {
                users.add(datas);
            }
        }
        return users;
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
    public DeleteOnClickListener deleteOnClickListener;

    public void setDeleteOnClickListener(DeleteOnClickListener mListener) {
        this.deleteOnClickListener = mListener;
    }
    public interface DeleteOnClickListener {
        void delete(String id);
    }

}
