/*
 * Binds the caller's list of UsualUser travellers to read-only rows through a ViewHolder stored as
 * the tag; no row has a click action. Each bind fills the name and phone and shows the ID card
 * only when it holds a real value.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.UsualUser;

import java.util.List;

/**
 * The travellers of a play order on its confirmation page: name, ID card number and phone per row.
 */
public class PlayOrderComfirmConsumerAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    private final List<UsualUser> tourists;

    public PlayOrderComfirmConsumerAdapter(Context context, List<UsualUser> tourists) {
        this.layoutInflater = LayoutInflater.from(context);
        this.tourists = tourists;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return tourists == null ? 0 : tourists.size();
    }

    @Override
    public Object getItem(int position) {
        return tourists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.play_order_consumer_item_layout, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name_tv);
            holder.idCard = (TextView) convertView.findViewById(R.id.idcard_tv);
            holder.mobile = (TextView) convertView.findViewById(R.id.mobile_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UsualUser tourist = tourists.get(position);
        holder.name.setText(tourist.userName);
        // An empty value or the text "null" counts as no ID card; otherwise the literal word
        // "null" would be shown as the number.
        boolean hasIdCard = !TextUtils.isEmpty(tourist.IDCard) && !"null".equals(tourist.IDCard);
        holder.idCard.setText(hasIdCard ? tourist.IDCard : "");
        // Visibility is set in both cases because a recycled row may still be hiding or showing
        // the field from its previous traveller.
        holder.idCard.setVisibility(hasIdCard ? View.VISIBLE : View.GONE);
        // The phone is written as stored, with no check for an empty value.
        holder.mobile.setText(tourist.phone);
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView idCard;
        TextView mobile;
    }
}
