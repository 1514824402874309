/*
 * Shows a horizontal card gallery in a SpeedRecyclerView, filled with a fixed list of drawable
 * resource ids. CardScaleHelper is attached to it, starting at position 0. When scrolling stops, a
 * Toast shows the helper's current position, and tapping a card shows its own position. The header
 * animation, back button, status bar and swipe-up gesture on touchLin behave the same way as in
 * BannerCardActivity.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.recyclergallery.CardAdapterHelper;
import cn.pelvimex.kjyj.view.recyclergallery.CardScaleHelper;
import cn.pelvimex.kjyj.view.recyclergallery.SpeedRecyclerView;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

public class BannerCardWithGalleryActivity extends BaseActivity  {

	@BindView(R.id.back_rt)
	RelativeLayout backRt;
	@BindView(R.id.line_detail_name1)
	TextView lineDetailName1;
	@BindView(R.id.gallery_rec)
	SpeedRecyclerView galleryRec;
	@BindView(R.id.travel_anim_img1)
	ImageView travelAnimImg1;
	private Runnable mBlurRunnable;
	@BindView(R.id.touch_lin)
	LinearLayout touchLin;
	/**
	 * 沉浸式状态栏
	 */
	private ImmersionBar immersionBar;
	private float x1;
	private float y1;
	private float x2;
	private float y2;
	private String lineCityId;


	/**
	 * Each item is a drawable resource id shown in item_gallery. The adapter's CardAdapterHelper
	 * is called both when a holder is created and when it is bound.
	 */
	class CardGalleyAdapter extends RecyclerView.Adapter<CardGalleyAdapter.ViewHolder> {

		private List<Integer> mList = new ArrayList<>();
		private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();

		/**
		 * Keeps the caller's list reference, so here it shares the activity's mList.
		 */
		public CardGalleyAdapter(List<Integer> mList) {
			this.mList = mList;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_gallery, parent, false);
			mCardAdapterHelper.onCreateViewHolder(parent, itemView);
			return new ViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, final int position) {
			// The helper gets the position and total count on every bind.
			mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
			holder.mImageView.setImageResource(mList.get(position));
			holder.mImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The final position captured at bind time is what the toast shows.
					ToastUtils.init(BannerCardWithGalleryActivity.this).show(position + "");
				}
			});
		}

		@Override
		public int getItemCount() {
			return mList.size();
		}

		public class ViewHolder extends RecyclerView.ViewHolder {
			public final ImageView mImageView;
			public final AlignTextView alignTextView;

			public ViewHolder(View itemView) {
				super(itemView);
				mImageView = (ImageView) itemView.findViewById(R.id.imageView_gallery);
				alignTextView = (AlignTextView) itemView.findViewById(R.id.travel_tv_item);
			}
		}
	}

	/**
	 * Filled once in initParams and handed to the adapter.
	 */
	private List<Integer> mList = new ArrayList<>();
	private CardScaleHelper mCardScaleHelper = null;
	private int mLastPos = -1;

	@Override protected int getLayoutID() {
		return R.layout.activity_banner_card_with_gallery;
	}

	@Override protected void initView() {
		initParams();
	}

	private void initParams() {
		//设置状态栏
		immersionBar = ImmersionBar.with(this);
		if (immersionBar != null) {
			immersionBar.statusBarColor(R.color.color_tm).init();
		}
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
		//数据
		for (int i = 0; i < 5; i++) {
			mList.add(R.mipmap.empty_address);
			mList.add(R.mipmap.city_default);
			mList.add(R.mipmap.version_img);
		}
		CardGalleyAdapter cardGalleyAdapter = new CardGalleyAdapter(mList);
		galleryRec.setAdapter(cardGalleyAdapter);

		LinearLayoutManager linearLayoutManager =
				new LinearLayoutManager(BannerCardWithGalleryActivity.this,
						LinearLayoutManager.HORIZONTAL, false);
		galleryRec.setLayoutManager(linearLayoutManager);


		// The start position is set before attaching so the helper begins at the first card.
		mCardScaleHelper = new CardScaleHelper();
		mCardScaleHelper.setCurrentItemPos(0);
		mCardScaleHelper.attachToRecyclerView(galleryRec);

		galleryRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Only the idle state shows the toast, so one toast appears per finished scroll.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					Toast.makeText(BannerCardWithGalleryActivity.this,"mCardScaleHelper.getCurrentItemPos():"+mCardScaleHelper.getCurrentItemPos()+"--",Toast.LENGTH_SHORT).show();
				}
			}
		});

		touchLin.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					x1 = event.getX();
					y1 = event.getY();
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					x2 = event.getX();
					y2 = event.getY();
					// A swipe up of more than 50px opens the detail screen. For example, down at
					// y=400 and up at y=300 gives 100.
					if (y1 - y2 > 50) {
						Intent intent = new Intent(BannerCardWithGalleryActivity.this,
								TravleBannerCardDetailActivity.class);
						intent.putExtra("lineCityId",lineCityId);
						startActivity(intent);
						overridePendingTransition(R.anim.top_start,0);
					} else if (y2 - y1 > 50) {

					} else if (x1 - x2 > 50) {

					} else if (x2 - x1 > 50) {

					}
				}
				// All events are consumed so this listener keeps receiving the matching ACTION_UP.
				return true;
			}
		});
	}

	@Override
	public boolean isSupportSwipeBack() {//设为true侧滑可用
		return true;
	}

	/**
	 * Releases the ImmersionBar set up in initParams.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		if (immersionBar != null) {
			immersionBar.destroy();
		}
	}
}
