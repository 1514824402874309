/*
 * Binds one product-category block per item: the category picture and name, a "look more" child
 * click, then the category's products laid out as three fixed slots followed by a grid. Product 0
 * fills the lead slot with picture and name. Products 1 and 2 fill the second and third slots with
 * a struck-through market price and a price. Products from index 3 on go to a nested three-column
 * KjSpecialityGoodsAdapter. Every product tap opens GoodsWebDetailActivity with that product's id
 * and detail URL. Slots with no product are reset, so a recycled row shows nothing from its
 * earlier category.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjNewFirst;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWebDetailActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class KjNewFirstGoodsAdapter extends BaseQuickAdapter<KjNewFirst.ApiDataBean.IntegralProductsBean, BaseViewHolder> {
    /**
     * Reassigned on every bind, so it holds only the manager given to the most recently bound
     * row's grid.
     */
    GridLayoutManager layoutManager = null;
    public KjNewFirstGoodsAdapter(@LayoutRes int layoutResId, @Nullable List<KjNewFirst.ApiDataBean.IntegralProductsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final KjNewFirst.ApiDataBean.IntegralProductsBean item) {
        // A 4 dp corner radius converted to pixels, shared by the three slot images.
        final int fourRadius = CommonUtils.dpTopx(mContext,4);
        String productTypePicture = item.getProductTypePicture();
        ImageView nameImg = helper.getView(R.id.kj_speciality_goods_img);
        GlideUtils.getInstance().loadImage(mContext,productTypePicture,nameImg,R.mipmap.new_first_goods);
        String productTypeName = item.getProductTypeName();
        helper.setText(R.id.kj_speciality_goods_name,productTypeName);
        // Only registers the view for BaseQuickAdapter's child-click callback. The tap is handled
        // by whoever sets the item-child click listener on this adapter, not here.
        helper.addOnClickListener(R.id.kj_speciality_goods_look_more);
        final List<KjNewFirst.ApiDataBean.IntegralProductsBean.ListBean> list = item.getList();
        final ImageView sellBestImg = helper.getView(R.id.sell_best_img);
        // A null or empty product list skips everything below, so none of the slot views or the
        // grid are touched for that row.
        if (list!=null){
            int size = list.size();
            if (size>=1){
                //最新上架封面图
                final KjNewFirst.ApiDataBean.IntegralProductsBean.ListBean sellBestBean = list.get(0);
                if (sellBestBean!=null){
                    List<String> goodsPictures = sellBestBean.getPicture();
                    if (goodsPictures!=null && !goodsPictures.isEmpty()){
                        // Only the first picture is used; an empty picture list loads nothing.
                        String goodsPic = goodsPictures.get(0);
                        GlideUtils.getInstance().loadCornerImage(mContext,sellBestImg,goodsPic,R.mipmap.kjdefault_hotel_detail_room, RoundedCornersTransformation.CornerType.ALL,fourRadius);
                    }
                    String goodsBestIntro = sellBestBean.getName();
                    helper.setText(R.id.sell_best_introduce,goodsBestIntro);
                    //商品跳转
                    helper.setOnClickListener(R.id.sell_first_rt, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String productId = sellBestBean.getId();
                            //h5
                            Intent intent = new Intent(mContext, GoodsWebDetailActivity.class);
                            intent.putExtra("productId",productId);
                            intent.putExtra("detailUrl",sellBestBean.getDetailUrl());
                            mContext.startActivity(intent);
                        }
                    });
                }

                //第二款商品内容
                final ImageView sellSecImg = helper.getView(R.id.sell_sec_img);
                TextView sellSecTv = helper.getView(R.id.sec_market_price);
                // setFlags replaces the paint's whole flag set with strike-through only, so
                // anti-aliasing is switched back on in the next line.
                sellSecTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线并加清晰
                sellSecTv.getPaint().setAntiAlias(true);
                // With fewer than 2 products the second slot is cleared.
                if (size>=2){
                    final KjNewFirst.ApiDataBean.IntegralProductsBean.ListBean sellSecBean = list.get(1);
                    if (sellSecBean!=null){
                        List<String> secPictures = sellSecBean.getPicture();
                        if (secPictures!=null && !secPictures.isEmpty()){
                            GlideUtils.getInstance().loadCornerImage(mContext,sellSecImg,secPictures.get(0),R.mipmap.kjdefault_hotel_detail_room,RoundedCornersTransformation.CornerType.ALL,fourRadius);
                        }
                        helper.setText(R.id.sell_sec_intro,sellSecBean.getName());
                        // Both prices go through formatDoubleTwo with no currency prefix. The grid
                        // cells below add a "¥" prefix.
                        helper.setText(R.id.sec_market_price,DoubleToIntgerUtils.formatDoubleTwo(sellSecBean.getMarketPrice()));
                        helper.setText(R.id.sec_discount_price, DoubleToIntgerUtils.formatDoubleTwo(sellSecBean.getPrice()));

                        helper.setOnClickListener(R.id.sell_sec_rt, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String productId = sellSecBean.getId();
                                //h5
                                Intent intent = new Intent(mContext, GoodsWebDetailActivity.class);
                                intent.putExtra("productId",productId);
                                intent.putExtra("detailUrl",sellSecBean.getDetailUrl());
                                mContext.startActivity(intent);
                            }
                        });
                    }
                }else {
                    // Besides the placeholder image and empty texts, the listener is set to null,
                    // so tapping the empty second slot opens nothing.
                    sellSecImg.setImageResource(R.mipmap.kjdefault_hotel_detail_room);
                    helper.setText(R.id.sell_sec_intro,"");
                    helper.setText(R.id.sec_market_price,"");
                    helper.setText(R.id.sec_discount_price,"");
                    helper.setOnClickListener(R.id.sell_sec_rt,null);
                }

                //第三款商品
                ImageView sellThreeImg = helper.getView(R.id.sell_three_img);
                TextView sellTreTv = helper.getView(R.id.thr_market_price);
                sellTreTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线并加清晰
                sellTreTv.getPaint().setAntiAlias(true);
                // Same rule as the second slot: with fewer than 3 products this slot is cleared.
                if (size>=3){
                    final KjNewFirst.ApiDataBean.IntegralProductsBean.ListBean sellThrBean = list.get(2);
                    if (sellThrBean!=null){
                        List<String> thrPictures = sellThrBean.getPicture();
                        if (thrPictures!=null && !thrPictures.isEmpty()){
                            GlideUtils.getInstance().loadCornerImage(mContext,sellThreeImg,thrPictures.get(0),R.mipmap.kjdefault_hotel_detail_room,RoundedCornersTransformation.CornerType.ALL, fourRadius);
                        }
                        helper.setText(R.id.sell_three_introduce,sellThrBean.getName());
                        helper.setText(R.id.thr_market_price,DoubleToIntgerUtils.formatDoubleTwo(sellThrBean.getMarketPrice()));
                        helper.setText(R.id.thr_discount_price,DoubleToIntgerUtils.formatDoubleTwo(sellThrBean.getPrice()));
                        helper.setOnClickListener(R.id.sell_three_rt, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String productId = sellThrBean.getId();
                                //h5
                                Intent intent = new Intent(mContext, GoodsWebDetailActivity.class);
                                intent.putExtra("productId",productId);
                                intent.putExtra("detailUrl",sellThrBean.getDetailUrl());
                                mContext.startActivity(intent);
                            }
                        });
                    }

                }else {
                    sellThreeImg.setImageResource(R.mipmap.kjdefault_hotel_detail_room);
                    helper.setText(R.id.sell_three_introduce,"");
                    helper.setText(R.id.thr_market_price,"");
                    helper.setText(R.id.thr_discount_price,"");
                    helper.setOnClickListener(R.id.sell_three_rt,null);
                }
                // When productTypeId is "2", both slots get the first label text. Any other value,
                // including null, gets the second. The same id is passed to
                // KjSpecialityGoodsAdapter, which applies the same rule to the grid cells.
                String productTypeId = item.getProductTypeId();
                if ("2".equals(productTypeId)){
                    helper.setText(R.id.can_change_to_member_sec,"加分特价: ");
                    helper.setText(R.id.can_change_to_member_thr,"加分特价: ");
                }else {
                    helper.setText(R.id.can_change_to_member_sec,"促销价: ");
                    helper.setText(R.id.can_change_to_member_thr,"促销价: ");
                }
                //第3个以后的商品
                RecyclerView recTravelSpeciality = helper.getView(R.id.rec_travel_speciality);
                // A new three-column vertical manager is set on each bind, replacing the one from
                // the row's previous bind.
                layoutManager = new GridLayoutManager(mContext,3,LinearLayoutManager.VERTICAL,false);
                recTravelSpeciality.setLayoutManager(layoutManager);
                recTravelSpeciality.setHasFixedSize(true);
                recTravelSpeciality.setNestedScrollingEnabled(false);
                int spacingInPixels = mContext.getResources().getDimensionPixelSize(R.dimen.padding_middle_speciality);
                // The decoration is added once per grid view; later binds of a recycled row reuse it.
                if (recTravelSpeciality.getTag(R.id.rec_travel_speciality) == null){
                    recTravelSpeciality.addItemDecoration(new GridSpacingItemDecoration(3,spacingInPixels,true));
                    recTravelSpeciality.setTag(R.id.rec_travel_speciality, Boolean.TRUE);
                }
                if (size>3){
                    // subList is a view of list from index 3 to the end; for example, size 7 gives
                    // indices 3 to 6, which makes four grid cells.
                    final List<KjNewFirst.ApiDataBean.IntegralProductsBean.ListBean> listBeen = list.subList(3, size);

                    KjSpecialityGoodsAdapter kjSpecialityGoodsAdapter = new KjSpecialityGoodsAdapter(R.layout.item_kjnew_first_speciality,listBeen,productTypeId);
                    recTravelSpeciality.setAdapter(kjSpecialityGoodsAdapter);
                    kjSpecialityGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Grid position 0 holds product 3, so 3 is added back; for example,
                            // tapping the second grid cell reads list.get(4).
                            final KjNewFirst.ApiDataBean.IntegralProductsBean.ListBean integralProductListBean = list.get(position+3);
                            //h5
                            if (integralProductListBean!=null){
                                String productId = integralProductListBean.getId();
                                Intent intent = new Intent(mContext, GoodsWebDetailActivity.class);
                                intent.putExtra("productId",productId);
                                intent.putExtra("detailUrl",integralProductListBean.getDetailUrl());
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }else {
                    // With three products or fewer, the grid's adapter is removed, so a recycled
                    // row drops the cells of its earlier category.
                    recTravelSpeciality.setAdapter(null);
                }
            }
        }
    }
}
