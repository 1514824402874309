/*
 * For one top-level goods type, builds one GoodsTypeFragment page per child category in a
 * CustomViewPager, with a MagicIndicator strip of child names above it. Tapping a title moves the
 * pager, and ViewPagerHelper moves the indicator along with the pager. When the type has no
 * children, a single "无二级" entry with an empty id is added, so the pager has one page and the
 * strip is hidden. The child list built in initView is shared by the page adapter and the
 * indicator adapter, so titles and pages line up by index. After setup, the pager moves to the
 * requested secPosition 400 ms later.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.ui.BaseChildrenFragmentAdapter;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.view.CustomViewPager;
import cn.pelvimex.kjyj.view.GoodsPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;

/**
 * 积分商城商品二级菜单
 */

public class GoodsTypeSecondaryMenuFragment extends BaseFragment {


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    List<Fragment> mFragments;
    private GoodsTpyesBean.ApiDataBean dataBean;
    private int secPosition;

    public static GoodsTypeSecondaryMenuFragment newInstance(GoodsTpyesBean.ApiDataBean itemType, int secPosition) {

        Bundle args = new Bundle();
        GoodsTypeSecondaryMenuFragment fragment = new GoodsTypeSecondaryMenuFragment();
        args.putSerializable("key", itemType);
        args.putInt("secPosition", secPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_goods_type_secondary_menu;
    }

    @Override
    protected void initView() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Everything below runs only when arguments exist. Otherwise the pager is left without
            // an adapter.
            dataBean = (GoodsTpyesBean.ApiDataBean) arguments.getSerializable("key");
            List<GoodsTpyesBean.ApiDataBean.ChildrensBean> childrens = dataBean.getChildrens();
            if (childrens == null) {
                childrens = new ArrayList<GoodsTpyesBean.ApiDataBean.ChildrensBean>();
            }
            // Makes sure there is at least one page. A null list has already been replaced by an
            // empty one, so only the size check matters here.
            if (childrens == null || childrens.size() == 0) {
                GoodsTpyesBean.ApiDataBean.ChildrensBean twoTypes = new GoodsTpyesBean.ApiDataBean.ChildrensBean();
                twoTypes.setId("");
                twoTypes.setName("无二级");
                childrens.add(twoTypes);
            }
            mFragments = new ArrayList<>();
            for (int i = 0, count = childrens.size(); i < count; i++) {
                GoodsTpyesBean.ApiDataBean.ChildrensBean childrensBean = childrens.get(i);
                String childName = childrensBean.getName();
                // Visibility is set again on every pass, so the last child's name decides the
                // final state. The placeholder only ever appears as the sole entry, so in practice
                // the strip is hidden only in the no-children case.
                if ("无二级".equals(childName)) {
                    magicIndicator.setVisibility(View.GONE);
                } else {
                    magicIndicator.setVisibility(View.VISIBLE);
                }
                GoodsTypeFragment listFragment = GoodsTypeFragment.newInstance(childrensBean);
                mFragments.add(listFragment);
            }
            // Gets both the fragments and the same child list, so page i and child i refer to the
            // same category.
            BaseChildrenFragmentAdapter baseChildrenFragmentAdapter = new BaseChildrenFragmentAdapter(getChildFragmentManager(), mFragments, childrens);
            viewpager.setAdapter(baseChildrenFragmentAdapter);
            initMagicIndicator(childrens);
            // Stored in the field before the delayed Runnable is posted, and the Runnable reads it
            // when it fires. An index beyond the page count is passed to setCurrentItem unchanged.
            secPosition = arguments.getInt("secPosition");
            viewpager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewpager.setCurrentItem(secPosition);
                }
            }, 400);
        }
    }

    /**
     * childrens is final because the anonymous adapter keeps it and reads its size and names
     * whenever the navigator asks.
     */
    private void initMagicIndicator(final List<GoodsTpyesBean.ApiDataBean.ChildrensBean> childrens) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        int padding = CommonUtils.dpTopx(getActivity(), 10);
        commonNavigator.setRightPadding(padding);
        commonNavigator.setLeftPadding(padding);
        // Sets the fraction of the strip's width at which MagicIndicator keeps the selected title
        // while scrolling, here 0.35 from the left.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return childrens.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                GoodsPagerTitleView simplePagerTitleView = new GoodsPagerTitleView(context);
                simplePagerTitleView.setText(childrens.get(index).getName());
                // getDimensionPixelSize already returns pixels, so the size is applied in PX units
                // to avoid scaling it a second time.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.goods_type_sec));
                simplePagerTitleView.setNormalColor(Color.parseColor("#888888"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Title taps drive the pager by index. The reverse direction, from pager
                        // to indicator, is handled by the bind call below.
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                wrapPagerIndicator.setFillColor(Color.parseColor("#43AEC8"));
                wrapPagerIndicator.setRoundRadius(12f);
                return wrapPagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps up to three pages on each side of the current one alive, so their loaded lists are
        // not rebuilt when the user swipes nearby.
        viewpager.setOffscreenPageLimit(3);
        ViewPagerHelper.bind(magicIndicator, viewpager);

    }
}
