/*
 * Loads a paged list of saved travellers for one activity, pre-checks the ones whose ids were
 * passed in, and binds each row with name, ID card, phone and the document rows that the
 * credentials string asks for. Selection lives in each UsualUser's isChecked and complete flags,
 * which convertView, selectAll, selectAllCancel, getIds and getUsers all read or write. With
 * chooseType 0, tapping the check icon toggles one person and fires the count callback. With any
 * other chooseType, the tap checks only that person, passes the checked list back as the result of
 * the open TravelPersonMsgEditActivity and finishes it. Tapping the row itself opens that edit
 * screen for the person.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.choosetravelperson;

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
import cn.pelvimex.kjyj.ui.profile.address.AddressListAdapter;
import cn.pelvimex.kjyj.utils.common.LActivityManager;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * item列表
 */
public class ChooseTravelPersonListAdapter extends BaseAdapter<UsualUser> {

    /**
     * Set through setShowEmpty; showEmpty forwards the empty-state flag to it.
     */
    OnShowEmptyCallBack showEmptyCallBack = null;

    public CloseActivityListener closeActivityListener;//关闭activity的监听

    public DeleteOnClickListener deleteOnClickListener;//删除item的监听

    /**
     * Ids to pre-check once data arrives, in the same comma-joined form that getIds produces.
     */
    private String userIds = "";//用户id的集合

    private int chooseType = 0;// 0 多选 1 单选

    OnAllSelectNumsCallBack onAllSelectNumsCallBack = null;//点击item，返回选中数量

    AddressListAdapter.OnAllSelectCallBack allSelectCallBack = null;

    /**
     * Its digits choose the document rows shown in convertView: "0" passport, "2" Hong Kong/Macao
     * permit, "1" Taiwan permit.
     */
    private String credentials;

    /**
     * Sent with every list request and passed on to the edit screen.
     */
    private String activityId;

    /**
     * Reassigned on every bind, so it holds the icon of the row bound last; the click handlers use
     * their captured usualUser and position instead.
     */
    private ImageView checkView;//item中右侧的选中按钮

    public ChooseTravelPersonListAdapter(Context context, String userIds, int chooseType, String credentials, String activityId) {
        super(context, 1);
        this.userIds = userIds;
        this.chooseType = chooseType;
        this.credentials = credentials;
        this.activityId = activityId;
        // Runs after all fields are assigned, so anything it triggers, such as getCall reading
        // activityId, sees the passed values.
        refresh(null);
    }

    @Override
    public void initData() {
        super.initData();// 列表加载完毕
        // split drops trailing empty strings, so "12,34," yields ["12","34"].
        List<String> selectedIds = Arrays.asList(userIds.split(","));
        for (UsualUser item : mDatas) {
            // userIds is a comma-separated string, so each id is compared whole against the
            // selected ids.
            if (selectedIds.contains(item.id)) {
                item.isChecked = true;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getLayout() {
        return R.layout.choose_travel_list_item_layout;
    }

    @Override
    public Call<BaseListModel<UsualUser>> getCall(int curPage) {
        // Fetches page curPage for this activity; the middle argument is always sent empty.
        return NetworkRequest.getInstance().usualUser(curPage, "", activityId);
    }

    @Override
    public void convertView(ViewHolder holder, final UsualUser usualUser, final int position) {
        holder.setText(R.id.name_tv, usualUser.userName);// 姓名
        String idcard = usualUser.IDCard;
        TextView idcardTv = holder.getView(R.id.idcard_tv);
        // A literal "null" string is treated as a missing ID card and the line is hidden.
        if (TextUtils.isEmpty(idcard) || "null".equals(idcard)) {
            idcardTv.setVisibility(View.GONE);
        } else {
            idcardTv.setVisibility(View.VISIBLE);
            holder.setText(R.id.idcard_tv, usualUser.IDCard);// 身份证
        }
        holder.setText(R.id.mobile_tv, usualUser.phone);// 手机号

        CardView cardBg = holder.getView(R.id.card_bg);
        cardBg.setBackground(usualUser.isChecked ? mContext.getResources().getDrawable(R.drawable.rectrg_person_select) :
                mContext.getResources().getDrawable(R.drawable.rectrg_person_unselect));// 选中背景

        checkView = (ImageView) holder.getView(R.id.check_iv);// 选择按钮
        checkView.setImageResource(usualUser.isChecked ? R.mipmap.preson_selected : R.mipmap.preson_unselected);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseType == 0) {
                    // Only this person changes; the whole list is redrawn, and the callback lets
                    // the owner recount the selection.
                    usualUser.isChecked = !usualUser.isChecked;
                    notifyDataSetChanged();
                    if (onAllSelectNumsCallBack != null) {
                        onAllSelectNumsCallBack.onSelectNums();
                    }
                } else {
                    //--点击一个item后，其他item取消被选中
                    if (null != mDatas && mDatas.size() > 0) {
                        int count = mDatas.size();
                        for (int i = 0; i < count; i++) {
                            // Leaves exactly one person checked; tapping row 2 of 4 gives false,
                            // false, true, false.
                            if (position == i) {
                                mDatas.get(i).isChecked = true;
                            } else {
                                mDatas.get(i).isChecked = false;
                            }
                        }
                        notifyDataSetChanged();
                        //返回选中的人并关闭编辑页面
                        TravelPersonMsgEditActivity travelPersonMsgEditActivity = LActivityManager.getActivity(TravelPersonMsgEditActivity.class);
                        List<UsualUser> users = getUsers();
                        Intent intent1 = new Intent();
                        // getUsers builds an ArrayList, which is Serializable, so the cast holds
                        // for the list itself.
                        intent1.putExtra("users", (Serializable) users);
                        if (travelPersonMsgEditActivity != null) {
                            travelPersonMsgEditActivity.setResult(Activity.RESULT_OK, intent1);
                            travelPersonMsgEditActivity.finish();
                        }
                    }
                }
            }
        });
        RelativeLayout passportRL = (RelativeLayout) holder.getView(R.id.passport_rt);//护照
        RelativeLayout hongkongMacaoPassPermitRL = (RelativeLayout) holder.getView(R.id.gangao_rt);// 港澳通行证
        RelativeLayout taiwanPassPermitRL = (RelativeLayout) holder.getView(R.id.taiwan_rt);// 台湾通行证
        TextView passportTv = (TextView) holder.getView(R.id.passport_tv);//护照
        TextView hongkongMacaoPassPermitTV = (TextView) holder.getView(R.id.gangao_tv);// 港澳通行证
        TextView taiwanPassPermitTv = (TextView) holder.getView(R.id.taiwan_tv);// 台湾通行证

        // Each required document gets a visible row showing its number, or a red "缺少…" placeholder
        // when absent. For example, "0,1" shows the passport and Taiwan rows and hides the Hong
        // Kong/Macao row.
        if (null != credentials && !TextUtils.isEmpty(credentials)) {
            if (credentials.contains("0")) {
                passportRL.setVisibility(View.VISIBLE);
                String passport = usualUser.passport;
                if (passport == null || TextUtils.isEmpty(passport)) {
                    holder.setText(R.id.passport_tv, "缺少护照信息");
                    holder.setTextColor(R.id.passport_tv, mContext.getResources().getColor(R.color.red_buy_right_now));
                } else {
                    holder.setText(R.id.passport_tv, usualUser.passport + "(护照)");// 护照
                    holder.setTextColor(R.id.passport_tv, mContext.getResources().getColor(R.color.color_666666));
                }
            } else {
                passportRL.setVisibility(View.GONE);
            }
            if (credentials.contains("2")) {
                hongkongMacaoPassPermitRL.setVisibility(View.VISIBLE);
                String hongkongMacaoPassPermit = usualUser.hongkongMacaoPassPermit;
                if (hongkongMacaoPassPermit == null || TextUtils.isEmpty(hongkongMacaoPassPermit)) {
                    holder.setText(R.id.gangao_tv, "缺少港澳通行证信息");
                    holder.setTextColor(R.id.gangao_tv, mContext.getResources().getColor(R.color.red_buy_right_now));
                } else {
                    holder.setText(R.id.gangao_tv, hongkongMacaoPassPermit + "(港澳通行证)");// 港澳通行证
                    holder.setTextColor(R.id.gangao_tv, mContext.getResources().getColor(R.color.color_666666));
                }
            } else {
                hongkongMacaoPassPermitRL.setVisibility(View.GONE);
            }
            if (credentials.contains("1")) {
                taiwanPassPermitRL.setVisibility(View.VISIBLE);
                String taiwanPassPermit = usualUser.taiwanPassPermit;
                if (taiwanPassPermit == null || TextUtils.isEmpty(taiwanPassPermit)) {
                    holder.setText(R.id.taiwan_tv, "缺少台湾通行证信息");
                    holder.setTextColor(R.id.taiwan_tv, mContext.getResources().getColor(R.color.red_buy_right_now));
                } else {
                    holder.setText(R.id.taiwan_tv, taiwanPassPermit + "(台湾通行证)");// 台湾通行证
                    holder.setTextColor(R.id.taiwan_tv, mContext.getResources().getColor(R.color.color_666666));
                }
            } else {
                taiwanPassPermitRL.setVisibility(View.GONE);
            }
        } else {
            // No documents are required, so every person counts as complete and can be checked.
            passportRL.setVisibility(View.GONE);
            hongkongMacaoPassPermitRL.setVisibility(View.GONE);
            taiwanPassPermitRL.setVisibility(View.GONE);
            checkView.setVisibility(View.VISIBLE);
            usualUser.complete = true;
        }
        // Completeness is read back from the text just displayed: any "缺少" placeholder from above
        // marks the person incomplete.
        String strCardBuff = passportTv.getText().toString() + hongkongMacaoPassPermitTV.getText().toString() + taiwanPassPermitTv.getText().toString();

        if (strCardBuff.contains("缺少")) {
            usualUser.complete = false;
            // Overrides the selection background set earlier, so incomplete people always look
            // alike.
            cardBg.setBackgroundColor(mContext.getResources().getColor(R.color.user_msg_not_complete));// 信息未填写完成
            // In multi-select an incomplete person cannot be checked; in single-select the icon
            // stays, so they can still be picked.
            if (chooseType == 0) {
                checkView.setVisibility(View.GONE);
            } else {
                checkView.setVisibility(View.VISIBLE);
            }
        } else {
            usualUser.complete = true;
            checkView.setVisibility(View.VISIBLE);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the edit screen for this existing person (isAdd false), passing along the
                // document rule, activity and selection mode.
                Intent intent = new Intent(mContext, TravelPersonMsgEditActivity.class);
                intent.putExtra("usualUser", (Parcelable) usualUser);
                intent.putExtra("credentials", credentials);
                intent.putExtra("activityId", activityId);
                intent.putExtra("chooseType", chooseType);
                intent.putExtra("isAdd", false);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public void showEmpty(boolean b) {
        // Does nothing until setShowEmpty has been called.
        if (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(b);
        }
    }

    public void setShowEmpty(OnShowEmptyCallBack onShowEmptyCallBack) {
        this.showEmptyCallBack = onShowEmptyCallBack;
    }

    public void setDeleteOnClickListener(DeleteOnClickListener deleteOnClickListener) {
        this.deleteOnClickListener = deleteOnClickListener;
    }

    public void setCloseActivityListener(CloseActivityListener closeActivityListener) {
        this.closeActivityListener = closeActivityListener;
    }

    public interface OnShowEmptyCallBack {

        public void onShow(boolean isShow);
    }


    public interface CloseActivityListener {
        void close();
    }

    public interface DeleteOnClickListener {
        void delete(String id);
    }

    /**
     * 获取选中人的id的集合
     */
    public String getIds() {
        // Example: checked ids 12 and 34 give "12,34," with a trailing comma, and no checked
        // people give an empty string; initData parses this same form.
        StringBuffer stringBuffer = new StringBuffer();
        for (UsualUser usualUser : mDatas) {
            if (usualUser.isChecked) {
                stringBuffer.append(usualUser.id);
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    public List<UsualUser> getUsers() {
        // Returns the same UsualUser objects, in list order, so later changes to them show in the
        // adapter.
        List<UsualUser> usualUsers = new ArrayList<>();
        for (UsualUser usualUser : mDatas) {
            if (usualUser.isChecked) {
                usualUsers.add(usualUser);
            }
        }
        return usualUsers;
    }

    @Override
    public int getItemCount() {
        // Reports zero before any data has been loaded.
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface OnAllSelectNumsCallBack {
        public void onSelectNums();
    }

    /**
     * 点击item，选中数量
     */
    public void setAllSelectNumsCallBack(OnAllSelectNumsCallBack onAllSelectNumsCallBack) {
        this.onAllSelectNumsCallBack = onAllSelectNumsCallBack;
    }

    /**
     * 全选
     */
    public void selectAll() {
        for (UsualUser item : mDatas) {
            // Only complete people are checked, and incomplete ones are unchecked. complete is set
            // only when a row is bound in convertView, so for rows never shown it keeps the value
            // UsualUser already had.
            if (item.complete) {
                item.isChecked = true;
            }else{
                item.isChecked = false;
            }
        }
        notifyDataSetChanged();

    }

    public void selectAllCancel() {
        // Unlike the check-icon tap, neither this nor selectAll fires onAllSelectNumsCallBack.
        for (UsualUser item : mDatas) {
            item.isChecked = false;
        }
        notifyDataSetChanged();
    }

    public interface OnAllSelectCallBack {
        public void onAllSelect(boolean isAllSelect);
    }

    public void setAllSelectCallBack(AddressListAdapter.OnAllSelectCallBack onAllSelectCallBack) {
        this.allSelectCallBack = onAllSelectCallBack;
    }
}
