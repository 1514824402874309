/*
 * Loads the list of life categories from the network, puts an extra "全部" entry with an empty id in
 * front, and builds one LifeTypeFragment page per entry plus a tab strip bound to the pager.
 * initView sets up the status bar and then starts the request. The pager and tabs are filled only
 * after a successful response, so until then the screen shows no pages or titles. The status bar
 * helper created in initView is released in onDestroy. The search icon opens MoreKjLifeActivity.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.kjbeans.KjLifeTypeBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.BaseLifeFragmentAdapter;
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

public class MoreKjLifeWithTypeActivity extends BaseActivity {

    /**
     * Created in initView and released in onDestroy; both places check for null before use.
     */
    private ImmersionBar mImmersionBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private int pos;
    /**
     * One fragment per category, in the same order as the list that supplies the tab titles, so
     * page i and tab i always refer to the same entry.
     */
    List<Fragment> mFragments;
    @BindView(R.id.search_life)
    ImageView searchLife;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_more_kj_life_with_type;
    }

    @OnClick({R.id.back_iv_22, R.id.search_life})
    protected   void onButtonClicked(View v) {
        switch (v.getId()) {
            case R.id.back_iv_22:
                finish();
                break;

            case R.id.search_life:
                startActivity(new Intent(MoreKjLifeWithTypeActivity.this,MoreKjLifeActivity.class));
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (null != mImmersionBar) {
            // A white status bar with dark font keeps the system icons readable on the white
            // background.
            mImmersionBar
                    .statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        initData();

    }

    private void initData() {

        // The subscriber overrides showDialog to return false for this request.
        RetrofitService.getKjLifeType()
                .subscribe(new RxSubscribe<KjLifeTypeBean>(this){

                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(final KjLifeTypeBean kjLifeTypeBean) {

                        // Only api_code "0" counts as success; any other code, or null api_data,
                        // leaves the pager without an adapter and the indicator without a
                        // navigator.
                        if (TextUtils.equals(kjLifeTypeBean.getApi_code(), "0")) {
                            List<KjLifeTypeBean.ApiDataBean> api_data = kjLifeTypeBean.getApi_data();

                          if (api_data!=null){
                              // The "全部" entry with an empty id is inserted at index 0 of the
                              // response list itself, so it becomes the first page and the first
                              // tab. For example, 3 categories from the server give 4 pages: index
                              // 0 is "全部" and indexes 1 to 3 are the server's entries.
                              KjLifeTypeBean.ApiDataBean apiDataBean = new KjLifeTypeBean.ApiDataBean();
                              apiDataBean.setId("");
                              apiDataBean.setName("全部");
                              api_data.add(0,apiDataBean);
                              mFragments = new ArrayList<>();
                              int size = api_data.size();
                              for (int i=0;i<size;i++){
                                  KjLifeTypeBean.ApiDataBean apiDataBean1 = api_data.get(i);
                                  LifeTypeFragment lifeTypeFragment = LifeTypeFragment.newInstance(apiDataBean1);
                                  mFragments.add(lifeTypeFragment);
                              }
                              // The adapter receives the fragments and the category list side by
                              // side; both have the same size after the insert above.
                              BaseLifeFragmentAdapter adapter = new BaseLifeFragmentAdapter(getSupportFragmentManager(),mFragments,api_data);
                              viewpager.setAdapter(adapter);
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
     * Tab count and titles come from the same list that built the pages, which keeps the tabs
     * aligned with the pager.
     */
    private void initMagicIndicator(final List<KjLifeTypeBean.ApiDataBean> goodsTpyesList) {

        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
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
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setMinScale(1.0f);
                simplePagerTitleView.setText(goodsTpyesList.get(index).getName());
                // Tapping a title jumps the pager to that title's index; index is final so the
                // listener can capture it.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline as wide as the title text rather than the
                // whole tab; its height is 4dp converted to pixels.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(CommonUtils.dpToPx(MoreKjLifeWithTypeActivity.this, 4));
                indicator.setColors(getResources().getColor(R.color.color_base_project));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps up to 3 pages on each side of the current one alive. With "全部" plus 3 categories,
        // all 4 fragments stay attached while the user swipes.
        viewpager.setOffscreenPageLimit(3);
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // tab follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mImmersionBar) {
            mImmersionBar.destroy();
        }
    }
}
