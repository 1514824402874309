/*
 * Binds a list of UsualUser held by the caller to reusable rows, keeping each row's views in a
 * ViewHolder stored as the row's tag. Each bind writes the name and ID card and attaches a fresh
 * remove listener. That listener reports the bound position to whatever callback is set at tap
 * time.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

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
 * The guests picked for a hotel booking: name and ID card number per row, with a remove button
 * that reports the row's position through {@link OnClickCallBack}; the screen removes the guest
 * and refreshes the list.
 */
public class ConsumerListAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    /**
     * The caller's list is held by reference, so changes the screen makes to it show up the next
     * time rows are drawn.
     */
    private final List<UsualUser> users;
    private OnClickCallBack callBack;

    public ConsumerListAdapter(Context context, List<UsualUser> users) {
        this.layoutInflater = LayoutInflater.from(context);
        this.users = users;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView and getItem are never asked for a row.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.consumer_list_item_layout, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name_tv);
            holder.idCard = (TextView) convertView.findViewById(R.id.idcard_tv);
            holder.delete = (ImageView) convertView.findViewById(R.id.delete_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UsualUser user = users.get(position);
        holder.name.setText(user.userName);
        // An ID card that is empty or the literal text "null" hides the field; for example, IDCard
        // "null" leaves the row showing only the name.
        boolean hasIdCard = !TextUtils.isEmpty(user.IDCard) && !"null".equals(user.IDCard);
        holder.idCard.setText(hasIdCard ? user.IDCard : "");
        holder.idCard.setVisibility(hasIdCard ? View.VISIBLE : View.GONE);
        // Replaced on every bind because a recycled row must report its current position, not the
        // one it was first built for.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onChoose(position);
                }
            }
        });
        return convertView;
    }

    public void setonChoose(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The remove button of the guest at index was tapped.
     */
    public interface OnClickCallBack {
        void onChoose(int index);
    }

    private static class ViewHolder {
        TextView name;
        TextView idCard;
        ImageView delete;
    }
}
