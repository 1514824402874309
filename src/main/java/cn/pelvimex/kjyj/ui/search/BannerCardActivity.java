/*
 * Shows the cities of one travel line as swipeable cards, with the selected city's name shown
 * above them. initView styles the status bar, sizes the pager and reads the travelLineId extra.
 * initData then fetches the cities and builds a CardPagerAdapter with a shadow page transformer.
 * Page changes keep lineCityId and the title in step with the current card. Tapping a card or
 * swiping up on touchLin opens TravleBannerCardDetailActivity with a lineCityId extra.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.TravelCitiesBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.search.bannercard.CardPagerAdapter;
import cn.pelvimex.kjyj.ui.search.bannercard.ShadowTransformer;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.view.BounceBackViewPager;

import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class BannerCardActivity extends BaseActivity {

	@BindView(R.id.viewPager)
	BounceBackViewPager viewPager;
	@BindView(R.id.travel_anim_img1)
	ImageView travelAnimImg1;
	@BindView(R.id.back_rt)
	RelativeLayout backRt;
	@BindView(R.id.line_detail_name1)
	TextView lineDetailName1;
	@BindView(R.id.activity_banner_card)
	RelativeLayout activityBannerCard;
	private CardPagerAdapter mCardAdapter;

	private ShadowTransformer mCardShadowTransformer;

	/**
	 * Set false while the user drags the pager, and true once it is idle or settling.
	 */
	private boolean flag;
	/**
	 * City id of the card now shown; the swipe-up gesture sends it to the detail screen.
	 */
	private String lineCityId;
	GestureDetector mDetector;

	@BindView(R.id.touch_lin)
	LinearLayout touchLin;
	/**
	 * 沉浸式状态栏
	 */
	private ImmersionBar immersionBar;
	/**
	 * Finger position at ACTION_DOWN, compared with x2/y2 at ACTION_UP to classify a swipe.
	 */
	private float x1;
	private float y1;
	private float mCurPosX;

	private float mCurPosY;
	private float mPosX;
	private float mPosY;
	private float x2;
	private float y2;

	@Override protected int getLayoutID() {
		return R.layout.activity_banner_card;
	}

	/**
	 * Without an intent no request is made and the pager stays empty.
	 */
	@Override protected void initView() {

		immersionBar = ImmersionBar.with(this);
		if (immersionBar != null) {
			immersionBar.statusBarColor(R.color.color_tm).init();
		}
		initViewParams();
		Intent intent = getIntent();
		if (intent != null){
			String travelLineId = intent.getStringExtra("travelLineId");
			initData(travelLineId);
		}
	}

	/**
	 * The cast below needs travel_two to be an animation drawable; any other drawable type throws
	 * ClassCastException.
	 */
	private void initViewParams() {
		travelAnimImg1.setImageResource(R.drawable.travel_two);
		AnimationDrawable mAnimationDrawable =
				(AnimationDrawable) travelAnimImg1.getDrawable();
		mAnimationDrawable.start();

		backRt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//适配
		ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
		int sereenHeight;
		// Pager height is 400dp only when density is exactly 3.0 (1200px), and 420dp otherwise.
		// For example, at density 2.0 it is 840px.
		if (CommonUtils.getdensity(this) == 3.0) {
			sereenHeight = CommonUtils.dpTopx(this, 400);
			layoutParams.height = sereenHeight;
			viewPager.setLayoutParams(layoutParams);
		} else {
			sereenHeight = CommonUtils.dpTopx(this, 420);
			layoutParams.height = sereenHeight;
			viewPager.setLayoutParams(layoutParams);
		}
	}

	private void initData(String travelLineId) {
		// The RxSubscribe gets this activity and the "加载中" text; _onNext receives the parsed
		// TravelCitiesBean.
		RetrofitService.getAllTravelCities(travelLineId).subscribe(new RxSubscribe<TravelCitiesBean>(this,"加载中") {
			@Override protected void _onNext(TravelCitiesBean travelCitiesBean) {

				// Only api_code "0" is handled; any other code leaves the screen unchanged.
				if (TextUtils.equals(travelCitiesBean.getApi_code(), "0")) {
					final List<TravelCitiesBean.ApiDataBean> api_data = travelCitiesBean.getApi_data();
					// An empty api_data leaves the screen without cards.
					if (api_data.isEmpty()) {
						return;
					}
					// Before any swipe, the title and lineCityId come from entry 0.
					final String name = api_data.get(0).getName();
					//初始显示第一个城市
					lineCityId = api_data.get(0).getLineCityId();
					lineDetailName1.setText(name);
					int size = api_data.size();
					// Cards are added in api_data order, so a pager position indexes the same
					// entry in api_data, which both listeners below rely on.
					mCardAdapter = new CardPagerAdapter();
					for (int i=0;i<size;i++) {
						mCardAdapter.addCardItem(api_data.get(i));
					}
					viewPager.setAdapter(mCardAdapter);
					// The transformer is built after setAdapter so it can work with both the pager
					// and the filled adapter.
					mCardShadowTransformer = new ShadowTransformer(viewPager, mCardAdapter);
					viewPager.setPageTransformer(false, mCardShadowTransformer);
					mCardAdapter.setBannerCardItemListener(
							new CardPagerAdapter.BannerCardItemListener() {
								@Override public void onItemClick(int position) {
									Intent intent =
											new Intent(BannerCardActivity.this,
													TravleBannerCardDetailActivity.class);
									// This local shadows the field, so a tap does not change the
									// activity's lineCityId.
									String lineCityId =
											api_data.get(position).getLineCityId();
									intent.putExtra("lineCityId", lineCityId);
									startActivity(intent);
									overridePendingTransition(R.anim.top_start, 0);
								}
							});

					viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

						}

						@Override
						public void onPageSelected(int position) {
							// Swipe-back stays enabled only on the first card.
							mSwipeBackHelper.setSwipeBackEnable(position == 0);
							lineDetailName1.setText(api_data.get(position).getName());
							lineCityId = api_data.get(position).getLineCityId();
						}

						@Override
						public void onPageScrollStateChanged(int state) {
							// 0, 1 and 2 are ViewPager's idle, dragging and settling states.
							switch (state) {
								case 0://空闲状态
									flag = true;
									break;
								case 1://拖动中
									flag = false;
									break;
								case 2://自动滑向目标页
									flag = true;
									break;
							}
						}
					});
					// Keeps up to three pages on each side of the current one alive.
					viewPager.setOffscreenPageLimit(3);
				}
			}

			@Override protected void _onError(String message) {

			}
		});
		touchLin.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Only the down and up events are read; move events are ignored.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					x1 = event.getX();
					y1 = event.getY();
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					x2 = event.getX();
					y2 = event.getY();
					// Only a swipe up of more than 50px acts. For example, down at y=600 and up at
					// y=520 gives 80, which opens the detail screen.
					if (y1 - y2 > 50) {
						Intent intent = new Intent(BannerCardActivity.this,
								TravleBannerCardDetailActivity.class);
						intent.putExtra("lineCityId",lineCityId);
						startActivity(intent);
						overridePendingTransition(R.anim.top_start,0);
					} else if (y2 - y1 > 50) {

					} else if (x1 - x2 > 50) {

					} else if (x2 - x1 > 50) {

					}
				}
				// Returning true consumes every event, which keeps the later ACTION_UP coming to
				// this listener.
				return true;
			}
		});
	}

	@Override
	public boolean isSupportSwipeBack() {//设为true侧滑可用
		return true;
	}

	/**
	 * The ImmersionBar set up in initView is released once the activity is destroyed.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		if (immersionBar != null) {
			immersionBar.destroy();
		}
	}
}
