/*
 * Shows a search box above one tab page per travel type, and broadcasts the keyword with the
 * selected type's id when the user searches. initData fetches the type list and builds one
 * TravelTypeFragment per type. It then installs the pager adapter and the title indicator, and
 * after 400 ms moves to the type named by the "posId" intent extra. searchTypeId starts at the
 * first type and follows tab clicks and page changes. The search button and the keyboard's search
 * action both post a RefreshSearchTravelData event on RxBusNew carrying the current text and
 * searchTypeId.
 */
package cn.pelvimex.kjyj.ui.rankvip;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.kjbeans.RefreshSearchTravelData;
import cn.pelvimex.kjyj.kjbeans.TravelTypesBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.BaseTravelTypeFragmentAdapter;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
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

public class TravelSearchWithTypeActivity extends BaseActivity {

    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    private ImmersionBar mImmersionBar;

    /**
     * Rebuilt on each successful type load with one fragment per type in the server's order, so
     * page i matches travelTypes index i.
     */
    List<Fragment> fragments;
    private TravelTypeFragment travelTypeFragment;
    /**
     * The page to open after loading; it stays 0 when no type id matches posId.
     */
    private int pos;
    /**
     * Type id sent with searches. It is set to the first type on load and follows the selected
     * page, whether chosen by clicking a tab title or by swiping.
     */
    private String searchTypeId;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_travel_search_with_type;
    }

    @OnClick({R.id.back, R.id.search_img})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_img:
                // The keyword is sent exactly as typed, even when empty. searchTypeId is still
                // null if the types never loaded.
                String etKeyword = searchEt.getText().toString();
                RxBusNew.getDefault().post(new RefreshSearchTravelData(etKeyword, searchTypeId));
                break;
        }
    }

    @Override
    protected void initView() {
        //初始化沉浸式状态栏
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)     //状态栏颜色
                    .statusBarDarkFont(true).init();
        }
        initData();
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Returns true only for the search action, consuming it; other editor actions fall
            // through to default handling.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isFlag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden first, then the same event as the search button's is
                    // posted.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(TravelSearchWithTypeActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String etKeyword = searchEt.getText().toString();
                    RxBusNew.getDefault().post(new RefreshSearchTravelData(etKeyword, searchTypeId));
                    isFlag = true;
                }

                return isFlag;
            }


        });

    }

    private void initData() {
        // posId is read before the request so that the callback can choose the starting page.
        String posId = getIntent().getStringExtra("posId");
        RetrofitService.getTravelTypes()
                .subscribe(new RxSubscribe<TravelTypesBean>(TravelSearchWithTypeActivity.this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(TravelTypesBean travelTypesBean) {
                        String api_code = travelTypesBean.getApi_code();
                        if (TextUtils.equals(api_code, "0")) {
                            fragments = new ArrayList<>();
                            List<TravelTypesBean.ApiDataBean> travelTypes = travelTypesBean.getApi_data();
                            if (travelTypes != null && travelTypes.size() > 0) {
                                // The first type is the default. If posId selects a later page,
                                // the delayed setCurrentItem fires onPageSelected, which replaces
                                // this value.
                                searchTypeId = travelTypes.get(0).getId();
                                for (int i = 0; i < travelTypes.size(); i++) {
                                    String id = travelTypes.get(i).getId();
                                    // When several types carry the matching id, the last one wins
                                    // because pos is overwritten on every match. For example, a
                                    // posId equal to the third type's id gives pos 2.
                                    if (posId != null && !TextUtils.isEmpty(posId) && posId.equals(id)) {
                                        pos = i;
                                    }

                                    travelTypeFragment = TravelTypeFragment.myInstance(id, "");
                                    fragments.add(travelTypeFragment);
                                }

                            }
                            // This runs even when travelTypes is null or empty; the indicator
                            // then shows no titles.
                            BaseTravelTypeFragmentAdapter posFragAdapter = new BaseTravelTypeFragmentAdapter(getSupportFragmentManager(), fragments, travelTypes);
                            viewpager.setAdapter(posFragAdapter);
                            initMagicIndicator(travelTypes);
                            // With pos 2 this later fires onPageSelected(2), and searchTypeId
                            // becomes the third type's id. With pos 0 the page is already current,
                            // so no page-change event fires and searchTypeId stays on the first
                            // type.
                            viewpager.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    viewpager.setCurrentItem(pos);
                                }

                            }, 400);
                        }
                    }

                    // A failed type request leaves the pager without an adapter and shows no
                    // message.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * The indicator reads the same travelTypes list as the pager adapter, so title i and page i
     * refer to the same type.
     */
    private void initMagicIndicator(List<TravelTypesBean.ApiDataBean> travelTypes) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the indicator's full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                // A null list gives zero titles, matching the empty pager.
                return travelTypes == null ? 0 : travelTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_base_project));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setMinScale(1.f);
                simplePagerTitleView.setText(travelTypes.get(index).getName());
                // A title tap sets searchTypeId directly, which also covers a tap on the already
                // selected title, where onPageSelected does not fire.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                        searchTypeId = travelTypes.get(index).getId();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {


                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline matches the width of the title text and is 4 dp tall, converted to
                // pixels for the current screen.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setLineHeight(CommonUtils.dpToPx(TravelSearchWithTypeActivity.this, 4));
                linePagerIndicator.setColors(getResources().getColor(R.color.color_base_project));
                return linePagerIndicator;

            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Up to four pages on each side of the current one stay alive, so switching between nearby
        // types keeps their fragments instead of recreating them.
        viewpager.setOffscreenPageLimit(4);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe updates the search type here, so the next search uses the page now
                // shown.
                searchTypeId = travelTypes.get(position).getId();
            }
        });
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // underline and title colours follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            //结束界面时，销毁沉浸式状态
            mImmersionBar.destroy();
        }
    }


}
