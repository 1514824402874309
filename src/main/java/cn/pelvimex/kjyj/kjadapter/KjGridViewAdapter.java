/*
 * Serves one page of a product-type list to a grid, so that several grids can share one list and
 * each show the slice for its page index. Every position the grid asks for is offset by curIndex *
 * pageSize into the full list. Each cell shows the type's name and picture, and cell views are
 * reused through a ViewHolder stored in the view's tag.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjShopFirst;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import java.util.List;

public class KjGridViewAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    List<KjShopFirst.ApiDataBean.ProductTypesBean> hotelDataConditionList;
    /**
     * Zero-based page index; together with pageSize it fixes where this grid's slice starts in the
     * shared list.
     */
    private int curIndex;
    private int pageSize;

    public KjGridViewAdapter(Context context, List<KjShopFirst.ApiDataBean.ProductTypesBean> hotelDataConditionList, int curIndex, int pageSize){

        this.inflater = LayoutInflater.from(context);
        this.hotelDataConditionList = hotelDataConditionList;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount(){
        // Full pages report pageSize and the last page reports what is left: with 20 types and
        // pageSize 8, pages 0 and 1 give 8 and page 2 gives 20 - 16 = 4.
        return hotelDataConditionList.size() > (curIndex + 1) * pageSize ? pageSize :
                hotelDataConditionList.size() - curIndex * pageSize;
    }

    @Override
    public Object getItem(int position) {
        // Grid positions are relative to the page, so position 2 on page 1 with pageSize 8 reads
        // list index 10.
        return hotelDataConditionList.get(curIndex * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's index in the full list, not its position on the page.
        return curIndex * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder;
        // A new cell is inflated only when the grid has no view to reuse; a reused view already
        // carries its ViewHolder in its tag.
        if(convertView == null){
            //装载item的资源文件，实例化item的UI
            convertView = inflater.inflate(R.layout.item_gridview,parent,false);
            viewHolder = new ViewHolder();
            //对ViewHolder中的属性进行赋值
            viewHolder.tv = (TextView) convertView.findViewById(R.id.textView);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.imageView);
            //ViewHolder放入到convertView
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // Converts the position on the page into an index in the full list, the same way getItem
        // does.
        int pos = position + curIndex * pageSize;
        viewHolder.tv.setText(hotelDataConditionList.get(pos).getName());
        hotelDataConditionList.get(pos).getPicture();

        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
        // Loads the type's picture into the cell, showing the default shop-type image in its
        // place.
        GlideUtils.getInstance().loadImage(imageView.getContext(),hotelDataConditionList.get(pos).getPicture(),imageView, R.mipmap.kjdefault_shop_type);


        return convertView;
    }

    class ViewHolder{
        public ImageView iv;
        public TextView tv;
    }
}
