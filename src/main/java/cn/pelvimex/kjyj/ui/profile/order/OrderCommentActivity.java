/*
 * Collects a review of one order and submits it. startActivty passes the order id and a type
 * number through the intent. initView reads them, loads selectable labels from the server into
 * tappable chips, and wires the submit button. Pictures are added through a grid whose last cell
 * opens a multi-image picker; picked files are compressed, and the compressed paths replace
 * filePaths. On submit, the text, five rating values, the type and any selected label ids go into
 * a map, and commitComment sends it with or without image parts. A "0" reply code posts refresh
 * messages on RxBus and closes the screen.
 */
package cn.pelvimex.kjyj.ui.profile.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.SystemLabel;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.EditUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.PerfectClickListener;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.compress.ImageCompressUtils;
import cn.pelvimex.kjyj.utils.compress.ImageOnCompressListener;
import cn.pelvimex.kjyj.view.AutoNewLineLinearLayout;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.MGridView;
import cn.pelvimex.kjyj.view.MRatingBar;

import com.utils.multi_image_selector.MultiImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class OrderCommentActivity extends BaseHeaderActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.comprehensive_rb)
    MRatingBar comprehensiveRb;
    @BindView(R.id.environmental_rb)
    MRatingBar environmentalRb;
    @BindView(R.id.service_rb)
    MRatingBar serviceRb;
    @BindView(R.id.traffic_rb)
    MRatingBar trafficRb;
    @BindView(R.id.performance_rb)
    MRatingBar performanceRb;
    @BindView(R.id.label_lt)
    AutoNewLineLinearLayout labelLayout;
    @BindView(R.id.grid_view)
    MGridView gridView;
    @BindView(R.id.commit_tv)
    TextView commit_tv;
    /**
     * Paths of the compressed pictures to upload. The list is also handed to the picker as its
     * preselection and drawn by ImageAdapter, so each change here is followed by
     * notifyDataSetChanged.
     */
    ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Null until the label request answers. Selection state lives in each SystemLabel's isSelected
     * flag.
     */
    List<SystemLabel> mLabels;
    ImageAdapter imageAdapter;
    String orderId;
    /**
     * Sent unchanged in the comment map; it defaults to 0 if the intent carries no "type" extra.
     */
    int type;

    public static void startActivty(Context context, String id, int type) {
        Intent intent = new Intent(context, OrderCommentActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected HeaderView getHeaderView() {
        // The title is set here, each time the base class asks for the header.
        headerView.setTitleLabelText("评价");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_comment;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("type", 0);
        imageAdapter = new ImageAdapter();
        gridView.setAdapter(imageAdapter);
        EditUtils.setEtEmojiFilter(commentEt, 200);
        loadSystemLabels();//查询系统标签
        commit_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String s = commentEt.getText().toString();
                // Empty text stops the submission with a prompt. Ratings and labels are not
                // checked, so whatever getProgress returns is sent as is.
                if (TextUtils.isEmpty(s)) {
                    showToast("请输入您的评价内容");
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("comment", s);
                    map.put("type", type);
                    map.put("comprehensive", comprehensiveRb.getProgress());
                    map.put("environmental", environmentalRb.getProgress());
                    map.put("service", serviceRb.getProgress());
                    map.put("traffic", trafficRb.getProgress());
                    map.put("performance", performanceRb.getProgress());
                    // Worked example: selected labels with ids 3 and 7 give "3,7," with a trailing
                    // comma. With none selected the string is empty and "lableIds" is left out of
                    // the map. If the labels never loaded, mLabels is null and the key is skipped
                    // as well.
                    if (mLabels != null) {
                        StringBuffer sBuffer = new StringBuffer();
                        for (SystemLabel label : mLabels) {
                            if (label.isSelected) {
                                sBuffer.append(label.id);
                                sBuffer.append(",");
                            }
                        }
                        String labelStr = sBuffer.toString();
                        if (!TextUtils.isEmpty(labelStr)) {
                            map.put("lableIds", labelStr);
                        }
                    }
                    commitComment(map);
                }
            }
        });
    }

    private void loadSystemLabels() {
        NetUtils<BaseListModel<SystemLabel>> labelsNetUtils = new NetUtils<>(this);
        labelsNetUtils.enqueue(NetworkRequest.getInstance().systemLabels(), new ResponseCallBack<BaseListModel<SystemLabel>>() {
            @Override
            public void onResponseCallback(BaseListModel<SystemLabel> systemLabelBaseListModel) {
                // A null model leaves the label area empty and mLabels null.
                if (systemLabelBaseListModel != null) {
                    comfirmLabels(systemLabelBaseListModel.api_data);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    private void comfirmLabels(List<SystemLabel> labels) {
        if (labels != null) {
            mLabels = labels;
            for (final SystemLabel label : mLabels) {
                // One chip per label is inflated from comment_label_layout and appended to the
                // wrapping layout in the order the server returned them.
                View labelView = LayoutInflater.from(this).inflate(R.layout.comment_label_layout, null);
                final TextView labelTv = (TextView) labelView.findViewById(R.id.label_tv);
                labelTv.setText(label.name);
                labelTv.setBackgroundResource(R.drawable.selector_rect_blue_btn);
                labelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is computed from the view's state before it flips, so
                        // SystemLabel.isSelected and the view's selected state stay equal. For
                        // example, a chip at false becomes true in both.
                        label.isSelected = !labelTv.isSelected();
                        labelTv.setSelected(!labelTv.isSelected());
                    }
                });
                labelLayout.addView(labelView);
            }
        }
    }

    private void commitComment(HashMap<String, Object> map) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        Call<BaseObjectModel> call;
        if (filePaths != null && !filePaths.isEmpty()) {
            for (String path : filePaths) {
                File file = new File(path);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("picture", file.getName(), requestBody);
                parts.add(part);
            }
            call = NetworkRequest.getInstance().orderComment(orderId, map, parts);
        } else {
            call = NetworkRequest.getInstance().orderComment(orderId, map);
        }
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
        netUtils.enqueue(call, new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel objectModel) {
                // A "0" code posts "order_update" and "refresh_order" on RxBus before finishing;
                // HotelOrderFragment pages listening for "refresh_order" reload their lists. Any
                // other api_code keeps the screen open and shows the server's api_message.
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    showToast("订单评论成功");
                    RxBus.getInstance().post("order_update");
                    RxBus.getInstance().post("refresh_order");
                    finish();
                } else {
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    private void chooseImages() {
        // Opens the picker for up to 9 pictures with the camera option. Handing filePaths as
        // default_list preselects the current pictures, and the result replaces filePaths rather
        // than adding to it.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
        // 最大选择图片数量
        intent.putExtra("max_select_count", 9);
        // 默认选择
        intent.putExtra("default_list", filePaths);
        // 请求码
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 100 is the picker launched in chooseImages.
            if (requestCode == 100) {
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                // A selection that comes back empty clears the chosen pictures.
                if (paths != null && paths.size() != 0) {
                    compressImages(paths);
                } else {
                    filePaths.clear();
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void compressImages(List<String> imageFiles) {
        // The dialog is indeterminate and cannot be cancelled by the user, so each listener
        // outcome dismisses it.
        final ProgressDialog dialog = ProgressDialog.show(OrderCommentActivity.this, "", "图片压缩中...", true, false);
        ImageCompressUtils compressUtils = new ImageCompressUtils();
        compressUtils.setOnCompressListener(new ImageOnCompressListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(String path) {
                dialog.dismiss();
            }

            // The compressed paths replace the whole selection. An error only closes the dialog
            // and leaves filePaths as it was.
            @Override
            public void onSuccess(List<String> data) {
                filePaths.clear();
                filePaths.addAll(data);
                imageAdapter.notifyDataSetChanged();
                dialog.dismiss();

            }

            @Override
            public void onError() {
                dialog.dismiss();
            }
        });
        compressUtils.compressImages(this, imageFiles);
    }

    /**
     * Grid adapter over filePaths with one extra trailing cell. With 2 pictures, getCount is 3:
     * positions 0 and 1 show the files and position 2 shows the add icon. A fresh view is inflated
     * on each call, and the passed-in view is not reused.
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            View image = LayoutInflater.from(OrderCommentActivity.this).inflate(R.layout.image_item_layout, null);
            ImageView imageView = (ImageView) image.findViewById(R.id.image);
            ImageView delete = (ImageView) image.findViewById(R.id.delete_img);
            // The position equal to the list size is the add cell. Its delete icon is hidden, and
            // tapping its image opens the picker.
            if (i == filePaths.size()) {
                imageView.setImageResource(R.mipmap.ic_pic_add);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chooseImages();
                    }
                });
                delete.setVisibility(View.GONE);
            } else {
                GlideUtils.loadFileImage(OrderCommentActivity.this, filePaths.get(i), imageView);
            }
            // Deleting removes the path at this cell's position and redraws the grid, so later
            // pictures shift one cell left.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filePaths.remove(i);
                    notifyDataSetChanged();
                }
            });
            return image;
        }
    }
}
