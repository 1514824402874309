/*
 * Adapter for AddressListActivity. It supplies the paged UsualUser request through getCall and
 * binds each row from the inherited mDatas. Selection lives on the records themselves as isChecked
 * and is exposed as a comma-joined id string, a list of checked records, or bulk select and clear.
 * Two callbacks, set by the activity, report when showEmpty is called and whether every row is
 * checked after a check box tap. Tapping a row body opens TriperPersonalMsgActivity with that
 * record.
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

public class AddressListAdapter extends BaseAdapter<UsualUser> {
    /**
     * Stays null until setShowEmpty is called, and showEmpty ignores calls while it is null.
     */
    OnShowEmptyCallBack showEmptyCallBack = null;
    /**
     * Comma-separated ids whose rows get checked when data arrives in initData.
     */
    private String userIds;

    public AddressListAdapter(Context context, String userIds) {
        super(context, 1);
        this.userIds = userIds;
    }

    @Override
    public void initData() {
        super.initData();
        // Pre-check users whose ids were passed in
        for (UsualUser u : mDatas) {
            // Each id is matched whole against the comma-separated userIds, and an empty userIds
            // matches only empty ids.
            if (("," + userIds + ",").contains("," + u.id + ",")) {
                u.isChecked = true;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getLayout() {
        return R.layout.address_list_item_layout;
    }

    @Override
    public Call<BaseListModel<UsualUser>> getCall(int curPage) {
        // Sends the page number, with the other two arguments as empty strings.
        return NetworkRequest.getInstance().usualUser(curPage, "", "");
    }

    @Override
    public void convertView(ViewHolder holder, final UsualUser usualUser, int position) {
        holder.setText(R.id.name_tv, usualUser.userName);
        String idcard=usualUser.IDCard;
        TextView idcardTv = (TextView) holder.getView(R.id.idcard_tv);
        // The literal text "null" is treated like a missing ID card, so no label with that text is
        // shown.
        if(TextUtils.isEmpty(idcard) || "null".equals(idcard)){
            // Rows are reused, so this hides the view; the else branch sets it visible
            // again.
            idcardTv.setVisibility(View.GONE);
        }else {
            idcardTv.setVisibility(View.VISIBLE);
            holder.setText(R.id.idcard_tv, "身份证号：" + usualUser.IDCard);
        }
        holder.setText(R.id.mobile_tv, "电话号码：" + usualUser.phone);
        ImageView checkView = holder.getView(R.id.check_iv);
        checkView.setImageResource(usualUser.isChecked ? R.mipmap.select_triper : R.mipmap.ic_rect_unchecked);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the record itself, redraws every row, then scans all rows and
                // reports whether all are checked. For example, with three rows of which two are
                // checked, the callback gets false. The scan and callback are skipped when mDatas
                // is null or empty.
                usualUser.isChecked = !usualUser.isChecked;
                notifyDataSetChanged();
                if (mDatas != null && mDatas.size() > 0) {
                    boolean isAllSelect = true;
                    for (UsualUser m : mDatas) {
                        if (!m.isChecked) {
                            isAllSelect = false;
                            break;
                        }
                    }
                    if (allSelectCallBack != null) {
                        allSelectCallBack.onAllSelect(isAllSelect);
                    }
                }
            }
        });

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TriperPersonalMsgActivity.class);
                // UsualUser must implement Parcelable for this cast and for the receiving screen
                // to read it back.
                intent.putExtra("usualUser", (Parcelable) usualUser);
                intent.putExtra("type", true);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void showEmpty(boolean show) {
        if (showEmptyCallBack != null) showEmptyCallBack.onShow(show);
    }

    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    public interface OnShowEmptyCallBack {
        void onShow(boolean isShow);
    }

    public String getIds() {
        // Each checked id is followed by a comma. For example, ids 3 and 7 checked give "3,7,",
        // and no checked rows give an empty string.
        StringBuffer sb = new StringBuffer();
        for (UsualUser u : mDatas) {
            if (u.isChecked) {
                sb.append(u.id);
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Returns the checked records themselves in list order, not copies, so flags changed on them
     * show up in this adapter.
     */
    public List<UsualUser> getUsers() {
        List<UsualUser> users = new ArrayList<>();
        for (UsualUser u : mDatas) {
            if (u.isChecked) {
                users.add(u);
            }
        }
        return users;
    }

    @Override
    public int getItemCount() {
        // Counts zero rather than failing while mDatas is null, which AddressListActivity.onClick
        // relies on before selecting.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Does not call allSelectCallBack. AddressListActivity sets the button label itself when it
     * calls this or selectAllCancel.
     */
    public void selectAll() {
        for (UsualUser u : mDatas) {
            u.isChecked = true;
        }
        notifyDataSetChanged();
    }

    public void selectAllCancel() {
        for (UsualUser u : mDatas) {
            u.isChecked = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Fired only from check box taps in convertView, and only while the list has rows.
     */
    OnAllSelectCallBack allSelectCallBack = null;

    public void setAllSelectCallBack(OnAllSelectCallBack allSelectCallBack) {
        this.allSelectCallBack = allSelectCallBack;
    }

    public interface OnAllSelectCallBack {
        void onAllSelect(boolean isAllSelect);
    }
}
