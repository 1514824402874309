/*
 * Shows the user's collected merchants as a paged list whose rows can be selected, and deletes the
 * selected ones when asked. getCall builds each page request and adds the device coordinates when
 * a nonzero latitude is known. convertView binds one merchant and wires its detail and checkbox
 * clicks. Each item's isChecked flag and the shared isCheckAll field are kept in step by the
 * checkbox handler and toggleCheck, and delete reads those flags to build its id list. Empty-state
 * and all-selected changes are passed on through two optional callbacks.
 */
package cn.pelvimex.kjyj.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.beans.Merchant;
import cn.pelvimex.kjyj.dialog.NoticeDialog;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.HashMap;

import retrofit2.Call;

public class HotelCollectionListAdapter extends cn.pelvimex.kjyj.base.BaseAdapter<Merchant> {
    /**
     * Kept in a field because the dialog's own button listeners dismiss it. They read this field
     * when clicked, which is after it has been assigned.
     */
    private NoticeDialog noticeDialog;
    OnShowEmptyCallBack showEmptyCallBack = null;
    OnAllSelectCallBack allSelectCallBack = null;

    public HotelCollectionListAdapter(Context context) {
        super(context, false, 1);
        refresh(null);
    }


    @Override
    public int getLayout() {
        return R.layout.hotel_item_layout;
    }

    @Override
    public Call<BaseListModel<Merchant>> getCall(int curPage) {
        HashMap<String, Object> options = new HashMap<>();
        LocationAddress locationAddress = MApplication.getInstance().locationAddress;
        options.put("type", 0);
        return MApplication.getInstance().getLocationAddress() != null
                && MApplication.getInstance().getLocationAddress().latitude != 0 ? NetworkRequest.getInstance().userCollect(options, curPage, "" + MApplication.getInstance().getLocationAddress().latitude, "" + MApplication.getInstance().getLocationAddress().longitude) :
                NetworkRequest.getInstance().userCollect(options, curPage);
    }

    @Override
    public void convertView(ViewHolder holder, final Merchant merchant, int position) {
        holder.getView(R.id.collection_iv).setVisibility(View.GONE);
        GlideUtils.getInstance().loadImage(mContext, merchant.logo, (ImageView) holder.getView(R.id.avatart_iv), R.mipmap.default_icon960_600);
        holder.setText(R.id.name2_tv, merchant.name);
        // The distance is first rounded half-up to two decimals. Values under 1 are shown as whole
        // meters with any fraction truncated, so 0.4999 becomes 0.50 and then 500m. Other values
        // are shown in km using the double's own string form, so 0.996 rounds to 1.0 and shows
        // 相距1.0km. A distance of 0 or less hides the label, but INVISIBLE keeps its space.
        if (merchant.distance > 0) {
            double distance = merchant.distance;
            String deposit;
            BigDecimal bigDecimal = new BigDecimal(distance);
            distance = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (distance < 1) {//小于1千米就显示m
                int distancem = (int) (distance * 1000);
                deposit = "相距" + distancem + "m";
            } else {//大于1千米就显示km
                BigDecimal b = new BigDecimal(distance);
                distance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                deposit = "相距" + distance + "km";
            }
            holder.getView(R.id.deposit_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.deposit_tv, deposit);
        } else {
            holder.getView(R.id.deposit_tv).setVisibility(View.INVISIBLE);
        }

        holder.setText(R.id.room_tv, merchant.roomName);
        // Room name, area and person text are still set, but each of these three views is hidden
        // right after, so none of them shows in this list.
        holder.getView(R.id.room_tv).setVisibility(View.GONE);
        double score = merchant.comprehensive;
        BigDecimal scoreDecimal = new BigDecimal(score);
        // The overall score is shown to one decimal, rounded half-up, so 4.25 becomes 4.3分.
        double roundedScore = scoreDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.setText(R.id.ratescore, roundedScore + "分");
        // Tapping the row opens HotelDetailActivity with the merchant id as the "id" extra.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HotelDetailActivity.class);
                intent.putExtra("id", merchant.id);
                mContext.startActivity(intent);
            }
        });
        holder.setText(R.id.roomsize_tv, merchant.acreage);
        holder.setVisible(R.id.roomsize_tv, false);

        if (merchant.appropriateNum > 0) {
            holder.setText(R.id.person_tv, "适宜" + merchant.appropriateNum + "人");
        } else {
            holder.setText(R.id.person_tv, "");
        }
        holder.setVisible(R.id.person_tv, false);
        // The checkbox icon is reset from merchant.isChecked on every bind, because this view is
        // reused for other rows.
        final ImageView checkView = holder.getView(R.id.check_iv);
        checkView.setVisibility(View.VISIBLE);
        checkView.setImageResource(merchant.isChecked ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips this merchant's flag and icon, then scans every item. isCheckAll becomes
                // true only if all items are checked, and the callback gets that same result. An
                // empty or null list returns before the callback runs.
                boolean isChecked = !merchant.isChecked ? true : false;
                merchant.isChecked = isChecked;
                checkView.setImageResource(merchant.isChecked ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
                if (!isChecked) {
                    isCheckAll = isChecked;
                }
                if (mDatas == null || mDatas.size() <= 0) return;
                boolean isAllSelect = true;
                for (Merchant item : mDatas) {
                    if (!item.isChecked) {
                        isAllSelect = false;
                        break;
                    }
                }
                isCheckAll = isAllSelect;
                if (allSelectCallBack != null)
                    allSelectCallBack.onAllSelect(isAllSelect);
            }
        });
    }

    @Override
    public void showEmpty(boolean b) {
        if (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(b);
        }
    }

    /**
     * 设置列表NoData状态
     *
     * @param showEmptyCallBack
     */
    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    /**
     * Select-all state read by toggleCheck. Checkbox clicks rewrite it, so the next toggle goes
     * the opposite way from what the list currently shows.
     */
    boolean isCheckAll;

    /**
     * Flips isCheckAll, copies it onto every merchant and redraws all rows. For example, with two
     * of three checked, isCheckAll is false, so a toggle checks all three.
     */
    public void toggleCheck() {
        isCheckAll = !isCheckAll;
        for (Merchant merchat : mDatas) {
            merchat.isChecked = isCheckAll;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports 0 when no data has been set, so a null list is never read.
        return mDatas == null ? 0 : mDatas.size();
    }

    /*删除功能*/
    public void delete() {
        // Collects the ids of checked merchants, each followed by a comma, so ids 12 and 15 give
        // "12,15,". An empty result means nothing is checked, and only a toast is shown.
        StringBuffer buffer = new StringBuffer();
        for (Merchant merchat : mDatas) {
            if (merchat.isChecked) {
                buffer.append(merchat.id);
                buffer.append(",");
            }
        }
        if (TextUtils.isEmpty(buffer.toString())) {
            showToast("请选择需要删除的数据");
        } else {
            // The first listener only dismisses the dialog. The second sends the id string to
            // deleteCollection and dismisses at once, without waiting for the reply.
            noticeDialog = new NoticeDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noticeDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NetUtils<BaseObjectModel> netUtils = new NetUtils<>(mContext, "");
                    netUtils.enqueue(NetworkRequest.getInstance().deleteCollection(buffer.toString()),
                            new ResponseCallBack<BaseObjectModel>() {

                                @Override
                                public void onResponseCallback(BaseObjectModel objectModel) {
                                    // An api_code of "0" means success and leads to a toast and a
                                    // reload. Any other code shows the server's api_message, and
                                    // the failure callback adds nothing here.
                                    if (TextUtils.equals(objectModel.api_code, "0")) {
                                        showToast("删除成功");
                                        refresh(null);
                                    } else {
                                        showToast(objectModel.api_message);
                                    }
                                }

                                @Override
                                public void onFailureCallback() {

                                }
                            });

                    noticeDialog.dismiss();
                }
            }).setMessage("是否确认删除？").setDialogTitle("提示");
            noticeDialog.show();
        }
    }

    /**
     * 设置全选状态回调
     *
     * @param allSelectCallBack
     */
    public void setAllSelectCallBack(OnAllSelectCallBack allSelectCallBack) {
        this.allSelectCallBack = allSelectCallBack;
    }


    /**
     * Implemented by the screen that owns the list; it receives the flag passed to showEmpty.
     */
    public interface OnShowEmptyCallBack {

        void onShow(boolean show);
    }

    /**
     * 全部选中回调
     */
    public interface OnAllSelectCallBack {
        void onAllSelect(boolean isAllSelect);
    }
}
