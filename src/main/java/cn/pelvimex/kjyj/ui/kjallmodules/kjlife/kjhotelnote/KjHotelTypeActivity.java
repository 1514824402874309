/*
 * Shows a row of tabs above a swipeable pager of hotel lists, with one page for each hotel type
 * fetched from the server. initView styles the status bar and calls initData. The success callback
 * of initData appends one extra type with an empty id to the fetched list and builds one
 * KjHotelTypeFragment per entry. It then sets the pager adapter and only after that calls
 * initMagicIndicator with the same list, so tab titles and pages share indices. The ImmersionBar
 * created in initView is released in onDestroy.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.kjbeans.KjHotelTypeBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.BaseHotelFragmentAdapter;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.view.CustomViewPager;
import cn.pelvimex.kjyj.view.indicat.ScaleTransitionPagerTitleView;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class KjHotelTypeActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    /**
     * Rebuilt on each successful type fetch, in the same order as the type list, so fragment i
     * always belongs to tab i.
     */
    List<Fragment> mFragments;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_kj_hotel_type;
    }
    
    /**
     * Only the back arrow is bound here, and it closes the screen.
     */
    @OnClick({R.id.back_iv_22})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv_22:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Created in initView and released in onDestroy.
     */
    private ImmersionBar mImmersionBar;

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if(mImmersionBar != null){
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        initData();
    }

    private void initData() {
        RetrofitService.getKjhotelTypeList()
                .subscribe(new RxSubscribe<KjHotelTypeBean>(this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(KjHotelTypeBean kjHotelTypeBean) {
                        // An api_code other than "0" or a null data list leaves the pager without
                        // an adapter, and no tabs are drawn.
                        if (TextUtils.equals(kjHotelTypeBean.getApi_code(), "0")) {
                            List<KjHotelTypeBean.ApiDataBean> api_data = kjHotelTypeBean.getApi_data();
                            if (api_data != null) {

                                //添加精选分类
                                KjHotelTypeBean.ApiDataBean dataBean2 = new KjHotelTypeBean.ApiDataBean();
                                // The fragment uses this id as its type filter, so this tab sends
                                // its list requests with an empty type value.
                                dataBean2.setId("");
                                dataBean2.setName("精选");
                                // Inserting at index size appends, so the extra tab is always
                                // last; with three fetched types it becomes index 3 of 4.
                                api_data.add(api_data.size(),dataBean2);

                                mFragments = new ArrayList<Fragment>();

                                int listSize = api_data.size();
                                for (int i = 0; i < listSize; i++) {
                                    KjHotelTypeBean.ApiDataBean apiDataBean = api_data.get(i);
                                    KjHotelTypeFragment fragment = KjHotelTypeFragment.newInstance(apiDataBean);
                                    mFragments.add(fragment);
                                }

                                // The type list is passed together with the fragments, and after
                                // the append both lists have the same length.
                                BaseHotelFragmentAdapter adapter = new BaseHotelFragmentAdapter(getSupportFragmentManager(), mFragments, api_data);
                                viewpager.setAdapter(adapter);

                                // 将标签指示器与viewpager关联
                                initMagicIndicator(api_data);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * getCount and getTitleView both read the list passed in here. It must be the same list given
     * to the pager adapter, or titles and pages fall out of step.
     */
    private void initMagicIndicator(final List<KjHotelTypeBean.ApiDataBean> goodsTpyesList) {

        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return goodsTpyesList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.tab_text_normal_color));
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setTextSize(12);

                simplePagerTitleView.setMinScale(1.0f);
                simplePagerTitleView.setText(goodsTpyesList.get(index).getName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured index sends a tap on a title to the pager page at the same
                        // position.
                        viewpager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // The indicator is 4dp tall, converted to pixels for this screen's density.
                indicator.setLineHeight(CommonUtils.dpToPx(KjHotelTypeActivity.this, 4));
                indicator.setColors(getResources().getColor(R.color.color_base_project));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps up to four pages on each side of the current one alive, so moving between nearby
        // tabs does not recreate their views.
        viewpager.setOffscreenPageLimit(4);
        // Binding makes the indicator follow pager swipes, while title taps drive the pager
        // through the click listener above.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mImmersionBar != null){
            mImmersionBar.destroy();
        }
    }
}
