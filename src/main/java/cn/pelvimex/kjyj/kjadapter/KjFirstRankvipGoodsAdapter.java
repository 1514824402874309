/*
 * Binds one product category of a ranked VIP goods list into a composite row: a category header, a
 * "look more" button, three fixed product slots and a nested three-column grid for the rest. The
 * category's product list is split by index, with entry 0 going to the first slot, entries 1 and 2
 * to the second and third slots, and entries from index 3 onward to a
 * KjSpecialityGoodsRankvipAdapter inside the row. Tapping a product opens GoodsWebDetailActivity
 * with that product's id and detail URL. Rows are recycled, so slots without data are reset to
 * placeholders and the nested grid's adapter is cleared.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.FirstRankVipBean;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWebDetailActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class KjFirstRankvipGoodsAdapter extends BaseQuickAdapter<FirstRankVipBean.ApiDataBean.IntegralProductsBean, BaseViewHolder> {
    /**
     * Shared by all rows and replaced with a new grid manager each time a row that has products is
     * bound.
     */
    GridLayoutManager layoutManager = null;

    public KjFirstRankvipGoodsAdapter(@LayoutRes int layoutResId, @Nullable List<FirstRankVipBean.ApiDataBean.IntegralProductsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, FirstRankVipBean.ApiDataBean.IntegralProductsBean item) {
        // Converts the 4 dp corner radius used for every product picture in this row into pixels
        // for the current screen density.
        int fourRadius = CommonUtils.dpTopx(mContext, 4);
        String productTypePicture = item.getProductTypePicture();
        ImageView nameImg = helper.getView(R.id.kj_speciality_goods_img);
        GlideUtils.getInstance().loadImage(mContext, productTypePicture, nameImg, R.mipmap.new_first_goods);

        String productTypeName = item.getProductTypeName();
        helper.setText(R.id.kj_speciality_goods_name, productTypeName);
        // The click is not handled here; BaseQuickAdapter forwards it to whatever child-click
        // listener the owner has set on this adapter.
        helper.addOnClickListener(R.id.kj_speciality_goods_look_more);

        List<FirstRankVipBean.ApiDataBean.IntegralProductsBean.ListBeanX> list = item.getList();
        ImageView sellBestImg = helper.getView(R.id.sell_best_img);
        // When the list is null or empty, none of the product views below are updated in this
        // pass.
        if (list != null) {
            int size = list.size();
            if (size >= 1) {
                // 集合不为空,表示有热销产品
                final FirstRankVipBean.ApiDataBean.IntegralProductsBean.ListBeanX sellBestBean = list.get(0);
                if (sellBestBean != null) {
                    List<String> goodsPictures = sellBestBean.getPicture();
                    if (goodsPictures != null && !goodsPictures.isEmpty()) {
                        // Only the first picture is shown.
                        String goodsPic = goodsPictures.get(0);
                        GlideUtils.getInstance().loadCornerImage(mContext, sellBestImg, goodsPic, R.mipmap.kjdefault_hotel_detail_room, RoundedCornersTransformation.CornerType.ALL, fourRadius);
                    }
                    String goodsBestIntro = sellBestBean.getName();
                    helper.setText(R.id.sell_best_introduce, goodsBestIntro);
                    // The listener captures this slot's bean, so a recycled row always opens the
                    // product it was last bound to.
                    helper.setOnClickListener(R.id.sell_first_rt, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String productId = sellBestBean.getId();
                            Intent intent = new Intent(mContext, GoodsWebDetailActivity.class);
                            intent.putExtra("productId", productId);
                            intent.putExtra("detailUrl", sellBestBean.getDetailUrl());
                            mContext.startActivity(intent);
                        }
                    });
                }

                // 第二个热销产品
                ImageView sellSecImg = helper.getView(R.id.sell_sec_img);
                TextView sellSecTv = helper.getView(R.id.sec_market_price);
                // 添加中划线
                sellSecTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                sellSecTv.getPaint().setAntiAlias(true);
                // The second slot is filled only when the list has two or more entries; otherwise
                // its contents are cleared.
                if (size >= 2) {
                    final FirstRankVipBean.ApiDataBean.IntegralProductsBean.ListBeanX sellSecBean = list.get(1);
                    if (sellSecBean != null) {
                        List<String> secPictures = sellSecBean.getPicture();
                        if (secPictures != null && !secPictures.isEmpty()) {
                            GlideUtils.getInstance().loadCornerImage(mContext, sellSecImg, secPictures.get(0), R.mipmap.kjdefault_hotel_detail_room, RoundedCornersTransformation.CornerType.ALL, fourRadius);
                        }
                        helper.setText(R.id.sell_sec_intro, sellSecBean.getName());
                        helper.setText(R.id.sec_market_price, DoubleToIntgerUtils.formatDoubleTwo(sellSecBean.getMarketPrice()));
                        helper.setText(R.id.sec_discount_price, DoubleToIntgerUtils.formatDoubleTwo(sellSecBean.getPrice()));
                        helper.setOnClickListener(R.id.sell_sec_rt, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String productId = sellSecBean.getId();
                                Intent intent = new Intent(mContext, GoodsWebDetailActivity.class);
                                intent.putExtra("productId", productId);
                                intent.putExtra("detailUrl", sellSecBean.getDetailUrl());
                                mContext.startActivity(intent);
                            }
                        });
                    }
                } else {
                    // Recycled rows would otherwise keep the previous category's second product,
                    // so the image goes back to the placeholder, the texts are blanked and the
                    // click listener is removed.
                    sellSecImg.setImageResource(R.mipmap.kjdefault_hotel_detail_room);
                    helper.setText(R.id.sell_sec_intro, "");
                    helper.setText(R.id.sec_market_price, "");
                    helper.setText(R.id.sec_discount_price, "");
                    helper.setOnClickListener(R.id.sell_sec_rt, null);
                }

                // 第三个热销产品
                ImageView sellThreeImg = helper.getView(R.id.sell_three_img);
                TextView sellTreTv = helper.getView(R.id.thr_market_price);
                // 添加中划线
                sellTreTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                sellTreTv.getPaint().setAntiAlias(true);
                // Same rule as the second slot: with fewer than three products this slot is
                // cleared.
                if (size >= 3) {
                    final FirstRankVipBean.ApiDataBean.IntegralProductsBean.ListBeanX sellThrBean = list.get(2);
                    if (sellThrBean != null) {
                        List<String> thrPictures = sellThrBean.getPicture();
                        if (thrPictures != null && !thrPictures.isEmpty()) {
                            GlideUtils.getInstance().loadCornerImage(mContext, sellThreeImg, thrPictures.get(0), R.mipmap.kjdefault_hotel_detail_room, RoundedCornersTransformation.CornerType.ALL, fourRadius);
                        }
                        helper.setText(R.id.sell_three_introduce, sellThrBean.getName());
                        helper.setText(R.id.thr_market_price, DoubleToIntgerUtils.formatDoubleTwo(sellThrBean.getMarketPrice()));
                        helper.setText(R.id.thr_discount_price, DoubleToIntgerUtils.formatDoubleTwo(sellThrBean.getPrice()));
                        helper.setOnClickListener(R.id.sell_three_rt, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String productId = sellThrBean.getId();
                                Intent intent = new Intent(mContext, GoodsWebDetailActivity.class);
                                intent.putExtra("productId", productId);
                                intent.putExtra("detailUrl", sellThrBean.getDetailUrl());
                                mContext.startActivity(intent);
                            }
                        });
                    }
                } else {
                    // Same reset as for the second slot, applied to the third slot's image, texts
                    // and click listener.
                    sellThreeImg.setImageResource(R.mipmap.kjdefault_hotel_detail_room);
                    helper.setText(R.id.sell_three_introduce, "");
                    helper.setText(R.id.thr_market_price, "");
                    helper.setText(R.id.thr_discount_price, "");
                    helper.setOnClickListener(R.id.sell_three_rt, null);
                }

                String productTypeId = item.getProductTypeId();
                // Only the id "2" selects the first price label for both slots; every other id,
                // null included, gets the other label.
                if ("2".equals(productTypeId)) {
                    helper.setText(R.id.can_change_to_member_sec, "加分特价: ");
                    helper.setText(R.id.can_change_to_member_thr, "加分特价: ");
                } else {
                    helper.setText(R.id.can_change_to_member_sec, "促销价: ");
                    helper.setText(R.id.can_change_to_member_thr, "促销价: ");
                }

                // 设置RecyclerView的布局
                RecyclerView recTravelSpeciality = helper.getView(R.id.rec_travel_speciality);
                // 先创建布局管理器
                layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
                recTravelSpeciality.setLayoutManager(layoutManager);
                // Fixed size and no nested scrolling let the grid lay itself out inside the outer
                // scrolling list without scrolling on its own.
                recTravelSpeciality.setHasFixedSize(true);
                recTravelSpeciality.setNestedScrollingEnabled(false);
                // addItemDecoration()内嵌一个自定义的间距装饰
                if (recTravelSpeciality.getTag(R.id.rec_travel_speciality) == null) {
                    recTravelSpeciality.addItemDecoration(new GridSpacingItemDecoration(3, mContext.getResources().getDimensionPixelSize(R.dimen.padding_middle_speciality), true));
                    recTravelSpeciality.setTag(R.id.rec_travel_speciality, Boolean.TRUE);
                }
                // 大于3才说明有需要显示的数据
                if (size > 3) {

                    // subList is a view of the category's list starting at index 3: with 7
                    // products it holds 4 entries, one for each of indexes 3 to 6.
                    final List<FirstRankVipBean.ApiDataBean.IntegralProductsBean.ListBeanX> listBeen = list.subList(3, size);
                    KjSpecialityGoodsRankvipAdapter kjSpecialityGoodsAdapter = new KjSpecialityGoodsRankvipAdapter(R.layout.item_kjnew_first_speciality, listBeen, productTypeId);
                    recTravelSpeciality.setAdapter(kjSpecialityGoodsAdapter);
                    // 设置RecyclerView的item的点击事件
                    kjSpecialityGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // 获取的数据是集合下标为3的点开pos+3,才能点动到对应的数据
                            FirstRankVipBean.ApiDataBean.IntegralProductsBean.ListBeanX integralProductListBean = list.get(position + 3);
                            if (integralProductListBean != null) {
                                String productId = integralProductListBean.getId();
                                Intent intent = new Intent(mContext, GoodsWebDetailActivity.class);
                                intent.putExtra("productId", productId);
                                intent.putExtra("detailUrl", integralProductListBean.getDetailUrl());
                                mContext.startActivity(intent);
                            }
                        }
                    });
                } else {
                    // Clearing the adapter keeps a recycled row from still showing the previous
                    // category's extra products.
                    recTravelSpeciality.setAdapter(null);
                }

            }
        }
    }
}
