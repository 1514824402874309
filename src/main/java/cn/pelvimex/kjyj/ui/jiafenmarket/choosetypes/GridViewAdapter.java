/*
 * Adapts a slice of a shared type list to a GridView: every index is offset by curIndex *
 * pageSize, so several adapters over one list can each show a single page. Rows reuse their views
 * through a ViewHolder kept in the view's tag.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket.choosetypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsTpyesBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import java.util.List;

/**
 * One page of the goods-type grid: the types from curIndex * pageSize on, at most pageSize of them,
 * each with its picture and name. E.g. 14 types with pageSize 12: page 0 shows 12, page 1 shows 2.
 */
public class GridViewAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<GoodsTpyesBean.ApiDataBean> types;
    private final int curIndex;
    private final int pageSize;

    public GridViewAdapter(Context context, List<GoodsTpyesBean.ApiDataBean> types, int curIndex, int pageSize) {
        this.inflater = LayoutInflater.from(context);
        this.types = types;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // The part of the list left after the earlier pages, capped at pageSize: with 25 types,
        // pageSize 8 and page 3 the count is min(8, 25 - 24) = 1.
        return Math.min(pageSize, types.size() - curIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return types.get(curIndex * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the type's index in the whole list, so ids stay distinct across pages.
        return curIndex * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and has its children looked up; a recycled row brings its
        // holder along in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gridview, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.textView);
            holder.picture = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Uses the same offset as getItem, so the bound type matches the item the grid reports for
        // this position.
        GoodsTpyesBean.ApiDataBean type = types.get(curIndex * pageSize + position);
        holder.name.setText(type.getName());
        // The last argument is a local default image passed along with the type's picture.
        GlideUtils.getInstance().loadImage(convertView.getContext(), type.getPicture(), holder.picture, R.mipmap.kjdefault_shop_type);
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        ImageView picture;
    }
}
