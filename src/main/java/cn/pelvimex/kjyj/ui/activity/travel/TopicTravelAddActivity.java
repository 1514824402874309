/*
 * Lets the user write a post with text, up to nine images and an optional device address, then
 * uploads it as a multipart request. Images come from two pickers: the Matisse gallery
 * (REQUEST_CODE_SELECT) and the ImagePicker camera grid (REQUEST_CODE_PHOTOGRAPH). A third result,
 * from the preview screen (REQUEST_CODE_PREVIEW), carries edits to the current set.
 * onActivityResult merges all of these into selImageList, which is the adapter's data. It then
 * rebuilds filePaths from that list, and compression later replaces filePaths with the compressed
 * paths. A long-press drag through the ItemTouchHelper reorders both lists in step, and releasing
 * a dragged item over the bottom remove bar deletes it from both. A location client keeps
 * refreshing travelLocationDetial, which is sent as the address on publish.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.activity.adapter.AddTravelToRefresh;
import cn.pelvimex.kjyj.ui.activity.adapter.ImagePickerAdapter;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.EditUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.compress.ImageCompressUtils;
import cn.pelvimex.kjyj.utils.compress.ImageOnCompressListener;
import cn.pelvimex.kjyj.view.CustomGridLayoutManager;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;
import cn.pelvimex.kjyj.view.HeaderView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class TopicTravelAddActivity extends BaseHeaderActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, ImagePickerAdapter.OnRecyclerViewItemLongClickListener, AMapLocationListener{

	@BindView(R.id.travel_add_recyclerView_im)
	RecyclerView recyclerView;

	@BindView(R.id.travel_add_et)
	EditText travelAddContent;

	@BindView(R.id.travel_location_cb)
	CheckBox travelLocation;

	@BindView(R.id.publish_travel)
	TextView publishTravel;

	@BindView(R.id.rt)
	RelativeLayout rt;

	@BindView(R.id.back_rt)
	RelativeLayout backRt;

	@BindView(R.id.remove)
	RelativeLayout remove;

	@BindView(R.id.delete_hint)
	TextView deleteHint;

	private ImagePickerAdapter adapter;

	/**
	 * Paths that commitTravel uploads. The code treats them as index-aligned with selImageList,
	 * because deletion and drag swaps use the same index in both lists.
	 */
	private List<String> filePaths = new ArrayList<>();

	private ArrayList<ImageItem> selImageList; //当前选择的所有图片
	private int maxImgCount = 9;               //允许选择图片最大数
	/**
	 * onItemClick treats this position as the add tile, which opens the camera or gallery choice.
	 */
	public static final int IMAGE_ITEM_ADD = -1;
	public static final int REQUEST_CODE_SELECT = 100;
	public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_PHOTOGRAPH = 0x66;
	private String travelContent;    //文字描述

	/**
	 * Address from the last successful location fix. It is null after location is switched off and
	 * is sent as "address" only when non-empty.
	 */
	private String travelLocationDetial;

	//选中的话题
	private String travelJoinMoreName;
	/**
	 * Sent as "linkId" only when non-empty.
	 */
	private String linkId;

	public static final int RESULT_CODE_SELECT_TRAVEL = 1001; //请求添加话题
	public static final int RESULT_CODE_UNSELECT_TRAVEL = 1003;

	public AMapLocationClient mLocationClient = null;
	public AMapLocationClientOption mLocationOption = null;

	@Override
	protected int getLayoutID() {
		return R.layout.activity_add_travel;
	}


	@Override
	protected HeaderView getHeaderView() {
		// No header view is returned; the layout supplies its own back control through backRt.
		return null;
	}

	/**
	 * Index of the long-pressed item. onMove updates it to the dragged item's current slot, and
	 * the touch listener reads it on ACTION_UP to decide what to delete.
	 */
	private int positionTag;//长按的item的位置

	@Override
	protected void initView() {
		// The image picker is configured before anything else. initWidget must run before the
		// touch listener fires, because that listener uses adapter and customGridLayoutManager.
		// Location starts at once, so an address can arrive before the user publishes.
		initImagePicker();
		initWidget();
		initLocation();

		//返回
		backRt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		publishTravel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				travelContent = travelAddContent.getText().toString();
				// Only non-empty fields go into the map, so the request omits content, address or
				// linkId when they are blank. The content is passed through EditUtils.replaceBlank
				// first.
				final HashMap<String, Object> options = new HashMap<>();

				if (!TextUtils.isEmpty(travelContent)) {
					options.put("content", EditUtils.replaceBlank(travelContent));
				}

				if (!TextUtils.isEmpty(travelLocationDetial)) {
					options.put("address", travelLocationDetial);
				}

				if (!TextUtils.isEmpty(linkId)) {
					options.put("linkId", linkId);
				}

				commitTravel(options);
			}
		});

		// This listener watches raw touch events without consuming them, so ItemTouchHelper still
		// receives the drag. A point counts as over the remove bar when rawY is greater than the
		// screen height minus the bar height. For example, with a 1920 px screen and a 200 px bar,
		// any rawY above 1720 qualifies.
		recyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				float yDown = event.getRawY();
				float mHeight = remove.getHeight();
				float screenHeight = CommonUtils.getScreenHeight(TopicTravelAddActivity.this);
				float MeasureHight = (screenHeight - mHeight);

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_CANCEL:
						break;
					case MotionEvent.ACTION_UP:
						if (isLongPress && yDown > MeasureHight) {
							Log.i("TopicTravelAddActivity", "positionTag=" + positionTag);
							// Index filePaths.size() is the slot just past the last image.
							// onItemLongClick and onMove also exclude it, so it is never deleted
							// here.
							if (positionTag != filePaths.size()) {
								// The same index is removed from both lists to keep them aligned.
								selImageList.remove(positionTag);
								filePaths.remove(positionTag);
								adapter.setImages(selImageList);
							}
						}
						// This reset runs on every release, whether or not an item was deleted. It
						// restores the hint colour, hides the bar, clears the long-press flag and
						// turns scrolling back on after isLongPressDragEnabled disabled it.
						deleteHint.setTextColor(ContextCompat.getColor(TopicTravelAddActivity.this, R.color.white));
						remove.setVisibility(View.GONE);
						isLongPress = false;
						customGridLayoutManager.setScrollEnabled(true);
						break;
					case MotionEvent.ACTION_MOVE:
						if (isLongPress) {
							// The hint is highlighted only while a drag is active and the finger
							// is over the bar.
							if (yDown > MeasureHight) {
								deleteHint.setTextColor(ContextCompat.getColor(TopicTravelAddActivity.this, R.color.bgColor_overlay));

							} else {
								deleteHint.setTextColor(ContextCompat.getColor(TopicTravelAddActivity.this, R.color.white));
							}
						}

						break;
					default:
						break;
				}
				return false;         //返回false，让RecyclerView继续处理触摸事件
			}
		});

		// The gallery opens as soon as the screen is built. filePaths is still empty at this
		// point, so maxSelectable is 9 - 0 = 9.
		Matisse.from(this)
				.choose(MimeType.ofImage())
				.countable(true)
				.capture(true)
				.captureStrategy(
						new CaptureStrategy(true, "cn.pelvimex.eshop.ui.activity.travel.fileprovider"))
				.maxSelectable(maxImgCount - filePaths.size())
				.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
				.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
				.thumbnailScale(0.85f)
				.theme(com.zhihu.matisse.R.style.Matisse_Dracula)
				.imageEngine(new GlideEngine())
				.forResult(REQUEST_CODE_SELECT);
	}

	//定位
	@OnCheckedChanged(R.id.travel_location_cb)
	protected void OnCheckedChangeListener(CompoundButton view, boolean ischanged) {
		// Checking the box stops updates, clears the stored address and resets the label.
		// Unchecking it shows a locating label and rebuilds the client through initLocation.
		switch (view.getId()) {
			case R.id.travel_location_cb:
				if (ischanged) {
					mLocationClient.stopLocation();
					travelLocationDetial = null;
					travelLocation.setText("显示位置");
				} else {
					travelLocation.setText("定位中...");
					initLocation();
				}
				break;
		}
	}

	//初始化定位
	private void initLocation() {
		// Any previous client is destroyed before a new one is created, so repeated toggles leave
		// only one client reporting to this listener.
		if (null != mLocationClient) {
			mLocationClient.onDestroy();
		}
		mLocationClient = new AMapLocationClient(getApplicationContext());
		mLocationClient.setLocationListener(this);
		mLocationOption = new AMapLocationClientOption();
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
		// Settings are continuous updates rather than a single fix, address lookup on, mock
		// locations off, a 10 000 ms HTTP timeout and no location cache.
		mLocationOption.setOnceLocation(false);
		mLocationOption.setOnceLocationLatest(true);
		mLocationOption.setNeedAddress(true);
		mLocationOption.setMockEnable(false);
		mLocationOption.setHttpTimeOut(10000);
		mLocationOption.setLocationCacheEnable(false);
		mLocationClient.setLocationOption(mLocationOption);
		mLocationClient.startLocation();
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (aMapLocation != null) {
			// An error code of 0 means a valid fix. Any other code is only logged, and the
			// previously stored address and label stay as they were.
			if (aMapLocation.getErrorCode() == 0) {
				travelLocationDetial = aMapLocation.getAddress();
				travelLocation.setText(travelLocationDetial);
			} else {
				Log.e("AmapError", "location Error, ErrCode:"
						+ aMapLocation.getErrorCode() + ", errInfo:"
						+ aMapLocation.getErrorInfo());
			}
		}
	}

	/**
	 * Configures the shared ImagePicker singleton. These settings stay on the instance, and
	 * onItemClick later overrides the select limit on that same instance.
	 */
	private void initImagePicker() {
		ImagePicker imagePicker = ImagePicker.getInstance();
		imagePicker.setImageLoader(new GlideImageLoader());
		imagePicker.setShowCamera(true);            //显示拍照按钮
		imagePicker.setCrop(false);                  //不进行裁剪
		imagePicker.setSaveRectangle(true);         //裁剪后的图片是否是矩形，否者跟随裁剪框的形状
		imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
		imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
		imagePicker.setFocusWidth(800);             //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
		imagePicker.setFocusHeight(800);            //裁剪框的高度。单位像素（圆形自动取宽高最小值）
		imagePicker.setOutPutX(1000);               //保存文件的宽度。单位像素
		imagePicker.setOutPutY(1000);               //保存文件的高度。单位像素
	}

	/**
	 * Scrolling is switched off while a drag is active and restored on ACTION_UP.
	 */
	private CustomGridLayoutManager customGridLayoutManager;

	//图片适配器
	private void initWidget() {
		selImageList = new ArrayList<>();
		adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
		adapter.setOnItemClickListener(this);
		adapter.setOnItemLongClickListener(this);

		// A three-column grid. The spacing decoration below uses the same column count.
		customGridLayoutManager = new CustomGridLayoutManager(this, 3);
		recyclerView.setLayoutManager(customGridLayoutManager);
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);
		// helper is a field initialised at construction, so it already exists when initView runs.
		helper.attachToRecyclerView(recyclerView);
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, getResources()
				.getDimensionPixelSize(R.dimen.padding_middle_travel), true));
		// Moving the RecyclerView to the front of rt lets dragged items draw above the sibling
		// views.
		recyclerView.bringToFront();
		rt.bringChildToFront(recyclerView);
	}

	/**
	 * The dialog is shown only if the activity is not finishing, but it is returned either way.
	 */
	private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
		SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
		if (!this.isFinishing()) {
			dialog.show();
		}
		return dialog;
	}
	/**
	 * isLongPressDragEnabled sets this, the touch listener reads it, and ACTION_UP clears it.
	 */
	private boolean isLongPress = false;
	/**
	 * onItemLongClick sets this before ItemTouchHelper asks whether a drag may start.
	 */
	private boolean canMove = true;

	//长按
	@Override
	public void onItemLongClick(View view, int position) {
		Log.i("TopicTravelAddActivity", "position=" + position + "---" + "filePaths.size()=" + filePaths.size());
		positionTag = position;

		// The add tile sits just after the last image. For example, with three images at 0 to 2
		// the tile is at 3, so a long press there sets canMove to false and blocks the drag.
		if (filePaths.size() == position) {
			canMove = false;
		} else {
			canMove = true;
		}
	}

	@Override
	public void onItemClick(View view, int position) {

		switch (position) {
			case IMAGE_ITEM_ADD:
				//跳转到拍照或者相册选取
				final List<String> names = new ArrayList<>();
				names.add("拍照");
				names.add("相册");

				showDialog(new SelectDialog.SelectDialogListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						switch (position) {
							case 0: // 直接调起相机
								//打开选择,本次允许选择的数量
								ImagePicker
										.getInstance()
										.setSelectLimit(maxImgCount - filePaths.size());
								Intent intent = new Intent(TopicTravelAddActivity.this, ImageGridActivity.class);
								intent.putExtra("TAKE", true);
								startActivityForResult(intent, REQUEST_CODE_PHOTOGRAPH);
								break;

							case 1:
								Matisse.from(TopicTravelAddActivity.this)
										.choose(MimeType.ofImage())
										.countable(true)
										.capture(true)
										.captureStrategy(
												new CaptureStrategy(true, "cn.pelvimex.eshop.ui.activity.travel.fileprovider"))
										.maxSelectable(maxImgCount - filePaths.size())
										.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
										.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
										.thumbnailScale(0.85f)
										.theme(com.zhihu.matisse.R.style.Matisse_Dracula)
										.imageEngine(new GlideEngine())
										.forResult(REQUEST_CODE_SELECT);
								break;
						}
					}
				}, names);

				break;
			default:
				//打开预览
				Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
				intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
				intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
				intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
				startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
				break;
		}

	}

	private void commitTravel(final HashMap<String, Object> options) {
		Call<BaseObjectModel> call = null;
		final List<MultipartBody.Part> parts = new ArrayList<>();

		if(filePaths != null && !filePaths.isEmpty()){
			for(final String path: filePaths){
				final File file = new File(path);
				RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
				MultipartBody.Part part = MultipartBody.Part.createFormData("picture", file.getName(), requestBody);
				parts.add(part);
			}
			if(parts != null){
				call = NetworkRequest.getInstance().postTravel(options, parts);
			}else{
				showToast("请补全游记内容");
			}
		}else{
			showToast("请选择图片");
		}

		// On a response, api_code "0" shows a success toast, finishes the screen and posts
		// AddTravelToRefresh on RxBusNew for subscribers to react to. Any other code shows the
		// server's api_message. Failure does nothing.
		NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this, getString(R.string.tips_data_publish));
		netUtils.enqueue(call, new ResponseCallBack<BaseObjectModel>() {

			@Override
			public void onResponseCallback(BaseObjectModel objectModel) {
				if(TextUtils.equals(objectModel.api_code, "0")){
					showToast("随拍发布成功");
					finish();
					RxBusNew.getDefault().post(new AddTravelToRefresh());
				}else{
					showToast(objectModel.api_message);
				}
			}

			@Override
			public void onFailureCallback() {

			}
		});
	}

	/**
	 * 压缩图片
	 */
	private void compressImages(final List<String> paths){
		Log.i("TopicTravelAddActivity", "paths.size():" + paths.size());
		ImageCompressUtils compressUtils = new ImageCompressUtils();
		compressUtils.setOnCompressListener(new ImageOnCompressListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String filePath) {
			}

			@Override
			public void onSuccess(List<String> paths) {
				filePaths.clear();
				filePaths.addAll(paths);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError() {
			}
		});

		compressUtils.compressImages(this, paths);
	}

	ArrayList<ImageItem> images = null;

	/**
	 * 处理从图片选择器返回的图片数量
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//知乎选择
		if (requestCode == REQUEST_CODE_SELECT && resultCode == RESULT_OK) {
			// filePaths is reassigned to Matisse's result list, and each path is appended to
			// selImageList. The list is then cleared and rebuilt from all of selImageList, so it
			// includes images chosen earlier. For example, two existing images plus three new ones
			// gives five entries in each list.
			if (filePaths != null && filePaths.size() > 0) {
				filePaths.clear();
			}
			filePaths = Matisse.obtainPathResult(data);
			int filesize = filePaths.size();

			for (int i = 0; i < filesize; i++) {
				ImageItem imageItem = new ImageItem();
				imageItem.path = filePaths.get(i);
				selImageList.add(imageItem);
			}
			adapter.setImages(selImageList);

			filePaths.clear();
			for (final ImageItem imgItem : selImageList) {
				filePaths.add(imgItem.path);
			}
			Log.i("TopicTravelAddActivity", "知乎=" + selImageList.size() + "---" + filePaths.size());
			compressImages(filePaths);
		}
		// Camera results are appended to selImageList, and filePaths is rebuilt from the whole
		// list before compression, just as in the gallery branch.
		if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
			//添加图片返回
			if (data != null && requestCode == TopicTravelAddActivity.REQUEST_CODE_PHOTOGRAPH) {
				images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
				if (images != null) {
					filePaths.clear();
					selImageList.addAll(images);
					adapter.setImages(selImageList);

					for (final ImageItem imageItem : selImageList) {
						filePaths.add(imageItem.path);
					}
					Log.i("TopicTravelAddActivity", "拍照=" + selImageList.size() + "---" + filePaths.size());
					compressImages(filePaths);
				}
			}
		} else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
			//预览图片返回
			if (data != null && requestCode == TopicTravelAddActivity.REQUEST_CODE_PREVIEW) {
				images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
				if (images != null) {
					selImageList.clear();
					selImageList.addAll(images);
					adapter.setImages(selImageList);

					filePaths.clear();
					for (final ImageItem imageItem : selImageList) {
						filePaths.add(imageItem.path);
					}
					Log.i("TopicTravelAddActivity", "预览==" + selImageList.size() + "--" + filePaths.size());
				}
			}
		}
	}

	/**
	 * ItemTouchHelper calls isLongPressDragEnabled when a long press may start a drag. It disables
	 * grid scrolling, and then it either shows the remove bar and allows the drag or hides the bar
	 * and refuses, depending on canMove.
	 */
	ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
		@Override
		public boolean isLongPressDragEnabled() {
			customGridLayoutManager.setScrollEnabled(false);
			boolean bool = true;

			if (canMove) {
				isLongPress = true;
				remove.setVisibility(View.VISIBLE);
			} else {
				isLongPress = false;
				remove.setVisibility(View.INVISIBLE);
				bool = false;
			}
			return bool;
		}

		@Override
		public int getMovementFlags(RecyclerView recyclerView,
									RecyclerView.ViewHolder viewHolder) {

			// Dragging is allowed in all four directions, and swipe flags are zero.
			int dragFlags = ItemTouchHelper.END | ItemTouchHelper.UP | ItemTouchHelper.START | ItemTouchHelper.DOWN;
			int swipeFlags = 0;
			return makeMovementFlags(dragFlags, swipeFlags);
		}

		@Override
		public boolean onMove(RecyclerView recyclerView,
							  RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
			int fromPosition = viewHolder.getAdapterPosition();
			int toPosition = target.getAdapterPosition();
			// filePaths.size() is the add tile's index, and moves to or from it are ignored.
			int longClickPosition = filePaths.size();

			if (toPosition != longClickPosition && fromPosition != longClickPosition) {
				adapter.notifyItemMoved(fromPosition, toPosition);
				positionTag = toPosition;
				// The item moves through adjacent swaps, applied identically to both lists. For
				// example, moving from 0 to 2 swaps (0,1) and then (1,2), so [A,B,C] becomes
				// [B,C,A].
				if (fromPosition < toPosition) {
					for (int i = fromPosition; i < toPosition; i++) {
						Collections.swap(filePaths, i, i + 1);
						Collections.swap(selImageList, i, i + 1);
					}
				} else {
					for (int i = fromPosition; i > toPosition; i--) {
						Collections.swap(filePaths, i, i - 1);
						Collections.swap(selImageList, i, i - 1);
					}
				}
			}
			return false;
		}

		@Override
		public void onSwiped(RecyclerView.ViewHolder viewHolder,
							 int direction) {
		}

		@Override
		public float getSwipeVelocityThreshold(float defaultValue) {
			return defaultValue * 3;
		}
	});

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The location client is released with the activity.
		if(null != mLocationClient){
			mLocationClient.onDestroy();
		}
    }

}
