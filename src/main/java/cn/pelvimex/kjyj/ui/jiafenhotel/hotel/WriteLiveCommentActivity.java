/*
 * Lets the user review a hotel order with four half-step star ratings, required text and optional
 * pictures, then submits them through orderComment. initView sets up the grid and bars and then
 * calls initData, which shows the order summary from the intent and attaches the listeners. Picked
 * pictures are compressed first, and only the compressed paths replace filePaths, which the grid
 * adapter draws with an extra add cell at the end. On a success code the screen posts a sticky
 * refresh event, closes the waiting-for-comment screen if it is open, and finishes.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.HotelOrdersNewBean;
import cn.pelvimex.kjyj.beans.RefreshOrderListBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LActivityManager;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.compress.ImageCompressUtils;
import cn.pelvimex.kjyj.utils.compress.ImageOnCompressListener;
import cn.pelvimex.kjyj.utils.picturechoose.GlideEngine;
import cn.pelvimex.kjyj.view.MGridView;
import cn.pelvimex.kjyj.view.RatingBar;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.utils.multi_image_selector.MultiImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class WriteLiveCommentActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rt)
    RelativeLayout rt;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ln)
    RelativeLayout ln;
    @BindView(R.id.item_hotel_order_img)
    ImageView itemHotelOrderImg;
    @BindView(R.id.hotel_order_room_type)
    TextView hotelOrderRoomType;
    @BindView(R.id.hotel_item_breakfast)
    TextView hotelItemBreakfast;
    @BindView(R.id.hotel_item_appropriate)
    TextView hotelItemAppropriate;
    @BindView(R.id.hotel_order_room_money)
    TextView hotelOrderRoomMoney;
    @BindView(R.id.environmentalRatingBar)
    RatingBar environmentalRatingBar;
    @BindView(R.id.environmentalNum)
    TextView environmentalNum;
    @BindView(R.id.serviceRatingBar)
    RatingBar serviceRatingBar;
    @BindView(R.id.serviceNum)
    TextView serviceNum;
    @BindView(R.id.trafficNumRatingBar)
    RatingBar trafficNumRatingBar;
    @BindView(R.id.trafficNum)
    TextView trafficNum;
    @BindView(R.id.performanceRatingBar)
    RatingBar performanceRatingBar;
    @BindView(R.id.performanceNum)
    TextView performanceNum;
    @BindView(R.id.img_b)
    ImageView imgB;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.grid_view)
    MGridView gridView;
    @BindView(R.id.publish_comment)
    TextView publishComment;
    @BindView(R.id.hotel_item_total)
    TextView hotelItemTotal;
    @BindView(R.id.activity_write_live_comment)
    LinearLayout activityWriteLiveComment;

    /**
     * initData reads this at once, so the launching intent must carry a HotelOrdersNewBean under
     * "hotelMsg".
     */
    private HotelOrdersNewBean hotelOrdersNewBean;
    /**
     * The four scores start at 5.0, the same value initView gives the bars, so a bar the user
     * never touches is submitted as 5.0.
     */
    private float defaultEnvironment = 5.0f;
    private float defaultService = 5.0f;
    private float defaulPtraffic = 5.0f;
    private float defaulPperformance = 5.0f;
    /**
     * Holds compressed picture paths. A successful compression replaces it, the delete buttons
     * shrink it, and the adapter and commitComment read it.
     */
    ArrayList<String> filePaths = new ArrayList<>();
    ImageAdapter imageAdapter;
    /**
     * Read from the "orderid" extra and passed as the order key to both orderComment calls.
     */
    private String orderId;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_write_live_comment;
    }

    /**
     * Only the back id is bound here; it closes the screen without submitting anything.
     */
    @OnClick({R.id.back})
    protected void onGoodsOrderClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderid");
        imageAdapter = new ImageAdapter();
        // The adapter is attached before any pictures exist, so the grid first shows only the add
        // cell.
        gridView.setAdapter(imageAdapter);
        environmentalRatingBar.setClickable(true);
        environmentalRatingBar.setStar(5.0f);
        environmentalRatingBar.setStepSize(RatingBar.StepSize.Half);
        serviceRatingBar.setClickable(true);
        serviceRatingBar.setStar(5.0f);
        serviceRatingBar.setStepSize(RatingBar.StepSize.Half);
        trafficNumRatingBar.setClickable(true);
        trafficNumRatingBar.setStar(5.0f);
        trafficNumRatingBar.setStepSize(RatingBar.StepSize.Half);
        performanceRatingBar.setClickable(true);
        performanceRatingBar.setStar(5.0f);
        performanceRatingBar.setStepSize(RatingBar.StepSize.Half);
        // Runs after the bars are configured, so the rating listeners attach to bars that already
        // show 5.0.
        initData();
    }

    private void initData() {
        hotelOrdersNewBean = (HotelOrdersNewBean) getIntent().
                getSerializableExtra("hotelMsg");
        GlideUtils.getInstance().loadCornerImage(this, itemHotelOrderImg, hotelOrdersNewBean.getPicture(),
                R.mipmap.ft_line_default1, RoundedCornersTransformation.CornerType.ALL);
        hotelOrderRoomType.setText(hotelOrdersNewBean.getHresourceName());
        hotelItemBreakfast.setText(hotelOrdersNewBean.getBreakfast());
        hotelItemAppropriate.setText(hotelOrdersNewBean.getAppropriate());
        // Joining with "" turns the price into text, so setText cannot treat a numeric price as a
        // resource id.
        hotelOrderRoomMoney.setText("" + hotelOrdersNewBean.getPrice());
        // Each rating listener stores the new value in its field and shows it in the matching
        // label. The fields, not the bars, are what gets submitted.
        environmentalRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                defaultEnvironment = RatingCount;
                environmentalNum.setText("" + RatingCount);
            }
        });
        serviceRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                defaultService = RatingCount;
                serviceNum.setText("" + RatingCount);
            }
        });
        trafficNumRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                defaulPtraffic = RatingCount;
                trafficNum.setText("" + RatingCount);
            }
        });
        performanceRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                defaulPperformance = RatingCount;
                performanceNum.setText("" + RatingCount);
            }
        });
        publishComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = commentEdit.getText().toString();
                // TextUtils.isEmpty checks only length, so blank text made of spaces still passes
                // and is submitted.
                if (TextUtils.isEmpty(comment)) {
                    showToast("请输入您的评价内容");
                } else {
                    HashMap<String, Object> options = new HashMap<>();
                    options.put("comment", comment);
                    // "type" is always 0 from this screen.
                    options.put("type", 0);
                    // The bars step by halves and the value is sent as chosen, so 4.5 is sent as 4.5.
                    options.put("environmental", defaultEnvironment);
                    options.put("service", defaultService);
                    options.put("traffic", defaulPtraffic);
                    options.put("performance", defaulPperformance);
                    commitComment(options);
                }
            }
        });
    }

    private void commitComment(HashMap<String, Object> options) {
        Call<BaseObjectModel> call;
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (filePaths != null && !filePaths.isEmpty()) {
            for (String path : filePaths) {
                File file = new File(path);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("picture", file.getName(), requestBody);
                parts.add(part);
            }
            call = NetworkRequest.getInstance().orderComment(orderId, options, parts);
        } else {
            call = NetworkRequest.getInstance().orderComment(orderId, options);
        }
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
        netUtils.enqueue(call, new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel model) {
                // Only an api_code of "0" counts as success; any other code shows the server's
                // api_message and keeps the screen open.
                if (TextUtils.equals(model.api_code, "0")) {
                    // Posting the event as sticky lets a subscriber that registers later still
                    // receive the order-list refresh.
                    RxBusNew.getDefault().postSticky(new RefreshOrderListBean(true));
                    // The waiting-for-comment screen is removed from LActivityManager's registry
                    // before it finishes, so the registry no longer lists it.
                    HotelOrderWaitCommentActivity activity = LActivityManager.getActivity(HotelOrderWaitCommentActivity.class);
                    if (activity != null) {
                        LActivityManager.removeActivity(activity);
                        activity.finish();
                    }
                    showToast("订单评论成功");
                    finish();
                } else {
                    showToast(model.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * Opens the multi-picker with the current paths preselected, under request code 100, which
     * onActivityResult checks.
     */
    private void chooseImages() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 选择模式：1 为多选
        intent.putExtra("select_count_mode", 1);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 9);
        // 默认选中的图片
        intent.putExtra("default_list", filePaths);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: the result must be OK and must answer request 100, or it is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 100) {
            //获取选择器返回的数据
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            // An empty or missing selection clears the chosen pictures.
            if (images == null || images.size() == 0) {
                filePaths.clear();
                imageAdapter.notifyDataSetChanged();
            } else {
                // filePaths changes only when compression reports its list, not here.
                compressImages(images);
            }
        }
    }

    private void compressImages(List<String> images) {
        // The dialog has no progress value and cannot be cancelled, so it stays up until a
        // callback dismisses it.
        ProgressDialog dialog = ProgressDialog.show(this, "", "图片压缩中...", true, false);
        ImageCompressUtils imageCompressUtils = new ImageCompressUtils();
        imageCompressUtils.setOnCompressListener(new ImageOnCompressListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(String compressFilePath) {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(List<String> fileList) {
                // Clearing before adding makes each new pick replace the old pictures instead of
                // adding to them: with 3 shown and 2 picked, 2 remain.
                filePaths.clear();
                filePaths.addAll(fileList);
                imageAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }

            @Override
            public void onError() {
                dialog.dismiss();
            }
        });
        imageCompressUtils.compressImages(this, images);
    }

    /**
     * Shows one cell per path plus a trailing add cell. For example, with 2 paths getCount is 3,
     * positions 0 and 1 show pictures, and position 2 is the add cell.
     */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filePaths.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is not reused, so each cell
            // gets fresh listeners bound to its own position.
            View view = LayoutInflater.from(WriteLiveCommentActivity.this).inflate(R.layout.image_item_layout, null);
            ImageView image = view.findViewById(R.id.image);
            ImageView delete = view.findViewById(R.id.delete_img);
            // Only the last position, one past the final path, is the add cell.
            if (position == filePaths.size()) {
                image.setImageResource(R.mipmap.ic_pic_add);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The album allows at most 9 picks. Because compression replaces
                        // filePaths, the grid holds at most one pick's pictures.
                        EasyPhotos.createAlbum(WriteLiveCommentActivity.this, true, GlideEngine.getInstance())
                                .setFileProviderAuthority("cn.pelvimex.kjyj.fileprovider")
                                .setCount(9).start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean select) {
                                if (paths == null || paths.size() == 0) {
                                    gridView.setVisibility(View.GONE);
                                } else {
                                    compressImages(paths);
                                }
                            }
                        });
                    }
                });
                // The delete button is hidden on the add cell, so only real pictures can be
                // removed.
                delete.setVisibility(View.GONE);
            } else {
                GlideUtils.loadFileImage(WriteLiveCommentActivity.this, filePaths.get(position), image);
            }
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by position shifts the later paths down, and notifyDataSetChanged
                    // rebuilds every cell with its new position; with 3 paths, deleting position 1
                    // leaves 2 paths and a count of 3.
                    filePaths.remove(position);
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }
}
