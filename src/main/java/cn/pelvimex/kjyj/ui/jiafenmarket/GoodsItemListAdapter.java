/*
 * Shows one category of market goods in a paged list and opens a detail page when a row is tapped.
 * The constructor stores the category name, id and parent id, then calls refresh on the base
 * adapter. getCall turns a page number into a getItemList request built from name and id.
 * convertView fills each recycled row with its image, prices, labels that depend on parentId, and
 * up to three tag markers. showEmpty passes the empty-or-not state to an optional callback set
 * through setShowEmpty.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.GoodsItemListBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import retrofit2.Call;

public class GoodsItemListAdapter extends BaseAdapter<GoodsItemListBean> {
    /**
     * Category id sent with each page request. parentId, by contrast, only changes how rows are
     * labelled.
     */
    String id;
    String parentId;

    /**
     * name, id and parentId are assigned before refresh(null) so they already hold their values
     * when it runs, because getCall and convertView read them.
     */
    public GoodsItemListAdapter(Context context, String name, String id, String parentId) {
        super(context, false, 1);
        this.name = name;
        this.id = id;
        this.parentId = parentId;

        refresh(null);
    }

    @Override
    public int getLayout() {
        return R.layout.item_market_goods;
    }

    @Override
    public Call<BaseListModel<GoodsItemListBean>> getCall(int curPage) {
        return NetworkRequest.getInstance().getItemList(name, id, curPage);
    }

    /**
     * Category name, sent as the first argument of getItemList.
     */
    String name;

    @Override
    public void convertView(ViewHolder holder, final GoodsItemListBean item, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.member_goods_img);
        int px = CommonUtils.dpToPx(mContext, 4);
        // Reads only the first picture. An item whose picture list is empty or null loads null
        // instead. The 4 dp radius becomes pixels for the top corners, for example 8 px at density 2.
        GlideUtils.getInstance().loadCornerImage(mContext, imageView,
                (item.getPicture() == null || item.getPicture().isEmpty()) ? null : item.getPicture().get(0),
                R.mipmap.kjdefault_shop_bottom, RoundedCornersTransformation.CornerType.TOP, px);
        // The ¥-prefixed price text set here is overwritten by both branches of the parentId check
        // below.
        holder.setText(R.id.member_goods_price, "¥" + DoubleToIntgerUtils.formatDoubleTwo(item.getPrice()));
        TextView orignTv = (TextView) holder.getView(R.id.member_goods_origin_price);
        // setFlags replaces every paint flag with strike-through alone, which is why anti-aliasing
        // is switched back on right after.
        orignTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        orignTv.getPaint().setAntiAlias(true);//抗锯齿
        holder.setText(R.id.member_goods_origin_price, "¥" + DoubleToIntgerUtils.formatDoubleTwo(item.getMarketPrice()));
        TextView view = (TextView) holder.getView(R.id.member_goods_name_tv);
        view.setText(item.getName());
        ImageView memberLogoImg = (ImageView) holder.getView(R.id.member_log_img);
        // A parentId of "2" shows the price as a bare number under the 加分特价 label. Any other
        // value, including null, adds the ¥ prefix and uses the 促销价 label. The logo is hidden in
        // both cases.
        if ("2".equals(parentId)) {
            memberLogoImg.setVisibility(View.GONE);

            holder.setText(R.id.member_goods_price, DoubleToIntgerUtils.formatDoubleTwo(item.getPrice()));
            holder.setText(R.id.discount_tv, "加分特价: ");
        } else {
            memberLogoImg.setVisibility(View.GONE);
            holder.setText(R.id.member_goods_price, "¥" + DoubleToIntgerUtils.formatDoubleTwo(item.getPrice()));
            holder.setText(R.id.discount_tv, "促销价: ");
        }

        List<String> tag = item.getTag();
        TextView markerOne = (TextView) holder.getView(R.id.goods_marker_one);
        TextView markerTwo = (TextView) holder.getView(R.id.goods_marker_two);
        TextView markerThr = (TextView) holder.getView(R.id.goods_marker_thr);

        // Every path sets all three markers, which matters because rows are recycled and would
        // otherwise keep an old row's tags. Sizes 1 to 3 show that many markers in order; for
        // example, two tags fill the first two markers and leave the third INVISIBLE, keeping its
        // space. A list of 0 or more than 3 tags hides all three, as does a null list.
        if (tag != null) {
            int size = tag.size();
            switch (size) {
                case 1:
                    markerOne.setVisibility(View.VISIBLE);
                    holder.setText(R.id.goods_marker_one, tag.get(0));
                    markerTwo.setVisibility(View.INVISIBLE);
                    markerThr.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    markerOne.setVisibility(View.VISIBLE);
                    holder.setText(R.id.goods_marker_one, tag.get(0));
                    markerTwo.setVisibility(View.VISIBLE);
                    holder.setText(R.id.goods_marker_two, tag.get(1));
                    markerThr.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    markerOne.setVisibility(View.VISIBLE);
                    holder.setText(R.id.goods_marker_one, tag.get(0));
                    markerTwo.setVisibility(View.VISIBLE);
                    holder.setText(R.id.goods_marker_two, tag.get(1));
                    markerThr.setVisibility(View.VISIBLE);
                    holder.setText(R.id.goods_marker_thr, tag.get(2));
                    break;
                default:
                    markerOne.setVisibility(View.INVISIBLE);
                    markerTwo.setVisibility(View.INVISIBLE);
                    markerThr.setVisibility(View.INVISIBLE);
                    break;
            }
        } else {
            markerOne.setVisibility(View.INVISIBLE);
            markerTwo.setVisibility(View.INVISIBLE);
            markerThr.setVisibility(View.INVISIBLE);
        }

        // item is final so the listener can use it. The bean itself is put in the intent, so its
        // type must be Serializable or Parcelable for this putExtra overload to compile.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String productId = item.getId();
                Intent intent = new Intent(mContext, GoodsWebDetailActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("goodsItemBean", item);
                intent.putExtra("detailUrl", item.getDetailUrl());
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Stays null until setShowEmpty is called. While it is null, empty-state changes are ignored.
     */
    OnShowEmptyCallBack showEmptyCallBack = null;

    //用于监听是否需要呈现空布局。
    @Override
    public void showEmpty(boolean isEmpty) {
        if (showEmptyCallBack != null)
            showEmptyCallBack.onShow(isEmpty);
    }

    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    public interface OnShowEmptyCallBack {
        void onShow(boolean isEmpty);
    }
}
