/*
 * Shows a list of goods types, passed in through the arguments, as a paged grid with up to 12
 * items per page and one dot per page when there is more than one page. It also sizes the
 * container to the item count. A tap on an item posts a ChooseTypeIndex over RxBusNew carrying
 * that item's index in the whole list. A tap on the bottom view posts GoodsTypeWindowClose(true).
 * The page-change listener keeps curIndex up to date, and the item-click handler reads it, so the
 * two share that field.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.ChooseTypeIndex;
import cn.pelvimex.kjyj.beans.GoodsTypeWindowClose;
import cn.pelvimex.kjyj.ui.jiafenmarket.choosetypes.GridViewAdapter;
import cn.pelvimex.kjyj.ui.jiafenmarket.choosetypes.ViewPagerAdapter;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsTypeChooseFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager mPager;//页卡内容
    private List<View> mPagerList;//页卡视图集合
    private LayoutInflater inflater;
    @BindView(R.id.bottom_view)
    View bottomView;
    @BindView(R.id.ll_dot)
    LinearLayout mLlDot;
    @BindView(R.id.type_rt)
    RelativeLayout typeRt;
    /**
     * Also passed to every GridViewAdapter along with its page number, so the adapter and the
     * index sum in the click handler use the same page size.
     */
    private int pageSize = 12;//每页显示的最大的数量
    private int pageCount;
    /**
     * Written only by the page-change listener, which is set only when there are at least two
     * pages. With a single page it stays 0, which is that page's number.
     */
    private int curIndex = 0;//当前显示的是第几页

    /**
     * The list is stored through a Serializable cast, so the List implementation passed in must
     * itself be serializable.
     */
    public static GoodsTypeChooseFragment newInstance(List<GoodsTpyesBean.ApiDataBean> goodsTypeItems) {

        Bundle args = new Bundle();
        GoodsTypeChooseFragment fragment = new GoodsTypeChooseFragment();
        args.putSerializable("goodsTypeItems", (Serializable) goodsTypeItems);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.bottom_view})
    protected void onButtonClicked(View v) {
        switch (v.getId()) {
            case R.id.bottom_view:
                RxBusNew.getDefault().post(new GoodsTypeWindowClose(true));
                break;
        }

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_goods_type_choose;
    }

    @Override
    protected void initView() {
        // Without "goodsTypeItems" in the arguments, this list is null and the size call below
        // fails.
        List<GoodsTpyesBean.ApiDataBean> hotelDataConditionList = (List<GoodsTpyesBean.ApiDataBean>) getArguments().getSerializable("goodsTypeItems");
        //根据数量动态设置高度
        ViewGroup.LayoutParams layoutParams = typeRt.getLayoutParams();
        int typeSize = hotelDataConditionList.size();
        int height = 0;
        // Three height tiers: 1 to 4 types get 90dp, 5 to 8 get 190dp, and 9 or more (up to a full
        // page of 12) get 270dp. An empty list also falls into the 90dp tier.
        if (typeSize <= 4) {
            height = CommonUtils.dpTopx(getActivity(), 90);
            layoutParams.height = height;
        } else if (4 < typeSize && typeSize <= 8) {
            height = CommonUtils.dpTopx(getActivity(), 190);
            layoutParams.height = height;
        } else {
            height = CommonUtils.dpTopx(getActivity(), 270);
            layoutParams.height = height;
        }
        typeRt.setLayoutParams(layoutParams);

        inflater = LayoutInflater.from(getActivity());
        //总的页数=总数/每页数量，并向上取整
        pageCount = (int) Math.ceil(hotelDataConditionList.size() * 1.0 / pageSize);
        mPagerList = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            // 每个页面都是inflate出一个新实例
            GridView gridView = (GridView) inflater.inflate(R.layout.gridview, mPager, false);
            gridView.setAdapter(new GridViewAdapter(getActivity(), hotelDataConditionList, i, pageSize));
            mPagerList.add(gridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // 点击item
                    int pos = position + curIndex * pageSize;
                    RxBusNew.getDefault().post(new ChooseTypeIndex(pos));
                }
            });
        }
        // 设置viewPager的适配器
        mPager.setAdapter(new ViewPagerAdapter(mPagerList));
        // 当页面个数大于1时，初始化小圆圈
        if (pageCount > 1) {
            mLlDot.setVisibility(View.VISIBLE);
            setOvalLayout();
        } else {
            mLlDot.setVisibility(View.GONE);
        }
    }

    // 初始化小圆圈
    public void setOvalLayout() {
        for (int i = 0; i < pageCount; i++) {
            // Adds exactly one dot per page, so a dot's child index in mLlDot matches its page
            // number. The page listener relies on that match.
            mLlDot.addView(inflater.inflate(R.layout.dot, null));
        }
        // 默认显示第一页
        mLlDot.getChildAt(0).findViewById(R.id.v_dot)
                .setBackgroundResource(R.drawable.dot_type_selected);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // 取消圆点选中
                mLlDot.getChildAt(curIndex)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_type_unselected);
                // 圆点选中
                mLlDot.getChildAt(position).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_type_selected);
                curIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });


    }

}
