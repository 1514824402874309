/*
 * Hosts the collection screen, with a pager of favourite lists kept in step with a radio group,
 * and the "select all" and delete actions for the hotel list. The radio group and pager each move
 * the other, and each direction checks the current position first so the two listeners do not
 * bounce. The hotel fragment reports back through two callbacks: one says whether its list is
 * empty, which shows or hides both actions, and one says whether every item is selected, which
 * sets the toggle label. Clicks go to that fragment only while currentPage is 0.
 */
package cn.pelvimex.kjyj.ui.profile.collection;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.FragmentAdapter;
import cn.pelvimex.kjyj.base.BaseActivity;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：收藏页面
 */
public class CollectionActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.collection_rg)
    RadioGroup collectionRg;

    private ImmersionBar mImmersionBar;
    @BindView(R.id.check_tv)
    TextView checkTv;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    /**
     * Pager index the radio group was last synced to; it starts at 0 and decides which fragment
     * the check and delete clicks act on.
     */
    int currentPage;
    CollectionHotelFragment hotelFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_collection_layout;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)     //状态栏颜色
                    .statusBarDarkFont(true)   //状态栏字体是深色
                    .init();
        }

        // The first button is checked before the listener is attached, so this initial selection
        // does not reach onCheckedChanged.
        collectionRg.check(R.id.collection_rb0);
        collectionRg.setOnCheckedChangeListener(this);

        viewPager.addOnPageChangeListener(this);

        // Both actions stay hidden until the hotel fragment reports a non-empty list through the
        // callback below.
        checkTv.setVisibility(View.GONE);
        deleteTv.setVisibility(View.GONE);

        List<Fragment> fragments = new ArrayList<>();
        hotelFragment = CollectionHotelFragment.newInstance();
        // isShow is true when the list is empty: true hides both actions, and false shows them.
        hotelFragment.setShowEmpty(new CollectionHotelFragment.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                Log.i("ceshi", "is:" + isShow);
                checkTv.setVisibility(isShow ? View.GONE : View.VISIBLE);
                deleteTv.setVisibility(isShow ? View.GONE : View.VISIBLE);
            }
        });
        hotelFragment.setAllSelectCallBack(new CollectionHotelFragment.OnAllSelectCallBack() {
            @Override
            public void onAllSelect(boolean isShow) {
                // When all items are selected the toggle becomes visible and offers "取消全选".
                // Otherwise only the label changes and visibility is left as it was.
                if (isShow) {
                    checkTv.setVisibility(View.VISIBLE);
                    checkTv.setText("取消全选");
                } else
                    checkTv.setText("全选");

            }
        });
        fragments.add(hotelFragment);

        // The adapter gets a one-element list, so page 0 holds the hotel fragment.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The getCurrentItem() comparisons stop a loop: onPageSelected checks the radio button,
        // which calls back here, but the pager is already on that page so nothing moves again.
        if (i == R.id.collection_rb0 && viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
            currentPage = 0;
        } else if (i == R.id.collection_rb1 && viewPager.getCurrentItem() != 1) {
            viewPager.setCurrentItem(1);
            currentPage = 1;
        } else if (i == R.id.collection_rb2 && viewPager.getCurrentItem() != 2) {
            viewPager.setCurrentItem(2);
            currentPage = 2;
        }
        // This overrides the branch assignments, so currentPage always matches the item the pager
        // actually shows, even if setCurrentItem did not move it.
        currentPage = viewPager.getCurrentItem();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors a swipe onto the radio group by checking the button whose index matches the
        // page.
        if (position == 0) {
            collectionRg.check(R.id.collection_rb0);
        } else if (position == 1) {
            collectionRg.check(R.id.collection_rb1);
        } else if (position == 2) {
            collectionRg.check(R.id.collection_rb2);

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.left_iv, R.id.check_tv, R.id.delete_tv})
    protected void onItemClicked(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.check_tv:
                // The label is swapped by comparing its text. For example "全选" becomes "取消全选" and
                // the fragment toggles its selection; with an empty list nothing changes.
                if (currentPage == 0) {
                    if (hotelFragment.getDataSize() > 0) {
                        if (checkTv.getText().equals("全选")) {
                            checkTv.setText("取消全选");
                        } else if (checkTv.getText().equals("取消全选")) {
                            checkTv.setText("全选");
                        }
                        if (currentPage == 0) {
                            hotelFragment.toggleCheck();
                        } else if (currentPage == 1) {

                        } else if (currentPage == 2) {

                        }
                    }
                }
                break;
            case R.id.delete_tv:
                // Deletion is delegated to the hotel fragment's adapter; the other page indices
                // have no handler.
                if (currentPage == 0) {
                    hotelFragment.delete();
                } else if (currentPage == 1) {

                } else if (currentPage == 2) {

                }
                break;

        }
    }

    @Override
    protected void handleMessage(String messageType) {
        // The hotel fragment posts "refresh_collection" on RxBus when it is pulled to refresh, so
        // after a reload the toggle shows "全选" again.
        if (TextUtils.equals(messageType, "refresh_collection")) {
            checkTv.setText("全选");
        }
    }
}
