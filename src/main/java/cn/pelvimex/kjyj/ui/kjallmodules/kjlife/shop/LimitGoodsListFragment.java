/*
 * Packs a flash-sale product list into a new fragment's arguments, which feed the
 * rec_limited_buy_goods list; getLayoutID names the layout and initView is empty.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.shop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.kjbeans.FlashSaleBean;

import java.io.Serializable;
import java.util.List;

public class LimitGoodsListFragment extends BaseFragment {

    @BindView(R.id.rec_limited_buy_goods)
    RecyclerView recLimitedBuyGoods;

    /**
     * The list is stored under "limitgoodslist". The cast to Serializable throws
     * ClassCastException unless the list implementation passed in is Serializable, as ArrayList
     * is.
     */
    public static LimitGoodsListFragment newInstance(List<FlashSaleBean.ApiDataBean.IntegralProductsBean> integralProducts) {
        LimitGoodsListFragment limitGoodsListFragment = new LimitGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("limitgoodslist", (Serializable) integralProducts);
        limitGoodsListFragment.setArguments(bundle);
        return limitGoodsListFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_limit_goods_list;
    }

    @Override
    protected void initView() {

    }
}
