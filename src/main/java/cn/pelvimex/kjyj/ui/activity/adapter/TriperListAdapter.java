/*
 * ListView adapter over the caller's list, kept by reference; a null list counts as empty. getView
 * reuses rows through a ViewHolder stored in the view's tag, then fills in the name, the formatted
 * ID number and a delete click for that position. The delete listener captures the position at
 * bind time, so after removing a row the screen's notifyDataSetChanged rebinds later rows with
 * their new indexes.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.UsualUser;

import java.util.List;

/**
 * 参团出行人列表: one row per chosen traveller with name, ID card number and a delete icon. The
 * delete icon only reports the row through the OnClickCallBack; the screen removes it from the
 * list it passed in and calls notifyDataSetChanged.
 */
public class TriperListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<UsualUser> users;
    private OnClickCallBack onClickCallBack;

    public TriperListAdapter(Context context, List<UsualUser> users) {
        this.mContext = context;
        this.users = users;
    }

    public void setonChoose(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getView and getItem are never asked for it.
        return users == null ? 0 : users.size();
    }

    @Override
    public UsualUser getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when a row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first use inflates the row and stores the holder as its tag; a recycled row reuses
        // the holder and skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_triper_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UsualUser user = users.get(position);
        holder.username.setText(user.userName);
        // Travellers saved without an ID card (or with the text "null") show an empty number.
        String idCard = user.IDCard;
        holder.idcardTv.setText(TextUtils.isEmpty(idCard) || "null".equals(idCard) ? "" : "身份证 " + idCard);
        // A new listener is set on every bind and replaces the one from the row's earlier
        // position. A recycled row therefore never reports an old index. onClickCallBack is read
        // when the click happens, so a callback set after binding still receives it.
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBack != null) {
                    onClickCallBack.onChoose(position);
                }
            }
        });
        return convertView;
    }

    public interface OnClickCallBack {
        void onChoose(int position);
    }

    private static class ViewHolder {
        final TextView username;
        final TextView idcardTv;
        final ImageView deleteImg;

        ViewHolder(View view) {
            username = view.findViewById(R.id.username);
            idcardTv = view.findViewById(R.id.idcard_tv);
            deleteImg = view.findViewById(R.id.delete_img);
        }
    }
}
