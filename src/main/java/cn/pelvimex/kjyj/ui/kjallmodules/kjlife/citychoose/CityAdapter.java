/*
 * Supplies the two row kinds of an IndexableLayout list: the library asks for title holders for
 * index letters and content holders for entities. Both kinds are a single TextView wrapped in one
 * holder class.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.citychoose;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * Rows of the indexed city list: an index-letter title row per letter and a name row per city.
 */
public class CityAdapter extends IndexableAdapter<CityEntity> {

    private final LayoutInflater mInflater;

    public CityAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Both row layouts must have a TextView as their root, because the inflated view is cast
        // directly.
        return new TextHolder((TextView) mInflater.inflate(R.layout.item_kj_city_index, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new TextHolder((TextView) mInflater.inflate(R.layout.item_kj_city, parent, false));
    }

    /**
     * indexTitle is the group letter computed by the library; this row only displays it.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextHolder) holder).text.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity entity) {
        ((TextHolder) holder).text.setText(entity.getName());
    }

    /**
     * One holder class serves both titles and cities, since each row is just its TextView.
     */
    private static class TextHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TextHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
