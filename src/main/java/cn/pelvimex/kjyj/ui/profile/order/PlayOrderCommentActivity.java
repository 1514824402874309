/*
 * Lets the user rate an order on four rating bars, write a comment, pick labels fetched from the
 * server and attach up to nine compressed photos, then sends everything in one request. initView
 * reads the order id and type from the launching Intent, sets up the image grid, starts the label
 * download and wires the submit button. Picked images go chooseImages → onActivityResult →
 * compressImages, which replaces filePaths and refreshes the grid. ImageAdapter reads filePaths
 * directly, so that one list is shared by picking, deleting, display and upload. On success the
 * screen posts refresh events on RxBus and finishes.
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

/***
 * 评价提交界面
 *
 */

public class PlayOrderCommentActivity extends BaseHeaderActivity {
    @BindView(R.id.comprehensive_rb)
    MRatingBar comprehensiveRb;
    @BindView(R.id.travel_rb)
    MRatingBar travelRb;
    @BindView(R.id.service_rb)
    MRatingBar serviceRb;
    @BindView(R.id.performance_rb)
    MRatingBar performanceRb;

    @BindView(R.id.comment_et)
    EditText commentEt;

    @BindView(R.id.commit_tv)
    TextView commit_tv;
    @BindView(R.id.header_view)
    HeaderView headerView;

    @BindView(R.id.label_lt)
    AutoNewLineLinearLayout labelLayout;
    @BindView(R.id.grid_view)
    MGridView gridView;
    /**
     * Adapter over filePaths that always adds one trailing "add image" tile.
     */
    ImageAdapter imageAdapter;

    /**
     * Compressed image paths, changed in place by compression and delete taps; the grid shows
     * changes only after notifyDataSetChanged.
     */
    ArrayList<String> filePaths = new ArrayList<>();

    String orderId;

    int type;

    /**
     * Labels from the server; stays null until the label request succeeds, and while null no
     * labelIds are sent. Each label's isSelected is flipped by its label view.
     */
    List<SystemLabel> mLabels;

    /**
     * The extra keys used here must match the ones initView reads back.
     */
    public static void startActivty(Context mContext, String orderId, int type) {
        Intent intent = new Intent(mContext, PlayOrderCommentActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("评价");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_play_order_comment;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        // A missing type extra becomes 0, and that value is sent as the request's "type" field.
        type = getIntent().getIntExtra("type", 0);
        imageAdapter = new ImageAdapter();
        gridView.setAdapter(imageAdapter);
        EditUtils.setEtEmojiFilter(commentEt, 200);
        loadSystemLabels();
        commit_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String comment = commentEt.getText().toString();
                // Only empty text blocks submission; untouched rating bars are still sent with
                // their current progress.
                if (TextUtils.isEmpty(comment)) {
                    showToast("请输入您的评价内容");
                } else {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("comment", comment);
                    map.put("type", type);
                    // Each rating is sent as the bar's raw getProgress() value.
                    map.put("comprehensive", comprehensiveRb.getProgress());
                    map.put("travel", travelRb.getProgress());
                    map.put("service", serviceRb.getProgress());
                    map.put("performance", performanceRb.getProgress());
                    if (mLabels != null) {
                        // Selected ids are joined with a comma after each one, e.g. ids 3 and 7
                        // give "3,7,"; with none selected the string is empty and the labelIds key
                        // is left out.
                        StringBuffer buffer = new StringBuffer();
                        for (SystemLabel systemLabel : mLabels) {
                            if (systemLabel.isSelected) {
                                buffer.append(systemLabel.id);
                                buffer.append(",");
                            }
                        }

                        String lableIds = buffer.toString();
                        if (!TextUtils.isEmpty(lableIds)) {
                            map.put("labelIds", lableIds);
                        }
                    }

                    commitComment(map);
                }
            }
        });
    }

    private void loadSystemLabels() {
        NetUtils<BaseListModel<SystemLabel>> netUtils = new NetUtils<>(this);
        netUtils.enqueue(NetworkRequest.getInstance().systemLabels(), new ResponseCallBack<BaseListModel<SystemLabel>>() {
            @Override
            public void onResponseCallback(BaseListModel<SystemLabel> systemLabelBaseListModel) {
                // A null model is skipped, so the label area stays empty and mLabels stays null.
                if (systemLabelBaseListModel != null)
                    comfirmLabels(systemLabelBaseListModel.api_data);
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /***
     * 添加标签
     * @param labels
     */
    private void comfirmLabels(List<SystemLabel> labels) {
        // Each label gets its own inflated view, added to labelLayout in the order the server
        // returned.
        if (labels != null) {
            mLabels = labels;
            for (SystemLabel label : mLabels) {
                View labelView = LayoutInflater.from(this).inflate(R.layout.comment_label_layout, null);
                TextView labelTv = (TextView) labelView.findViewById(R.id.label_tv);
                labelTv.setText(label.name);
                labelTv.setBackgroundResource(R.drawable.selector_rect_blue_btn);
                labelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The new model flag is read from the view before the view is toggled, so
                        // both end in the same state: an unselected view sets isSelected true and
                        // then becomes selected.
                        label.isSelected = !labelTv.isSelected();
                        labelTv.setSelected(!labelTv.isSelected());
                    }
                });
                labelLayout.addView(labelView);
            }
        }
    }

    /***
     * 提交评论请求
     */
    private void commitComment(HashMap<String, Object> map) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        Call<BaseObjectModel> call = null;
        if (filePaths != null && !filePaths.isEmpty()) {
            for (String filePath : filePaths) {
                File file = new File(filePath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("picture", file.getName(), requestBody);
                parts.add(part);
            }
            //带图片评论
            call = NetworkRequest.getInstance().playOrderComment(orderId, map, parts);
        } else {
            //不带图片
            call = NetworkRequest.getInstance().playOrderComment(orderId, map);
        }
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
        netUtils.enqueue(call, new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel objectModel) {
                // api_code "0" means success; any other code shows the server's message and keeps
                // the screen open so the user can submit again.
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    showToast("订单评论成功");
                    // Two event strings are posted before finishing so subscribers to those keys
                    // can reload order data.
                    RxBus.getInstance().post("order_update");
                    RxBus.getInstance().post("refresh_order");
                    finish();
                } else showToast(objectModel.api_message);
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /***
     * 选择多图
     */
    private void chooseImages() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 9);
        // 选择模式
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
        // 默认选择
        intent.putExtra("default_list", filePaths);
        // Request code 100 must match the check in onActivityResult; passing filePaths as
        // default_list makes earlier picks show as preselected, within the limit of 9.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection leaves filePaths unchanged.
        if (resultCode == RESULT_OK && requestCode == 100) {
            ArrayList<String> results = data.getStringArrayListExtra("select_result");
            // An empty result clears the images and leaves only the add tile.
            if (results == null || results.size() == 0) {
                filePaths.clear();
                imageAdapter.notifyDataSetChanged();
            } else {
                // A non-empty selection is compressed first; filePaths is replaced only when
                // compression reports its list result.
                compressImages(results);
            }
        }
    }

    /***
     * 图片压缩
     * @param results
     */
    private void compressImages(List<String> results) {
        // The progress dialog cannot be cancelled by the user, so every callback dismisses it; on
        // error the earlier images stay as they were.
        final ProgressDialog dialog = ProgressDialog.show(this, "", "图片压缩中...", true, false);
        ImageCompressUtils compressUtils = new ImageCompressUtils();
        compressUtils.setOnCompressListener(new ImageOnCompressListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(String filePath) {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(List<String> filePaths) {
                // The list is replaced rather than appended to, because the selector returns the
                // full selection, including the defaults passed in.
                PlayOrderCommentActivity.this.filePaths.clear();
                PlayOrderCommentActivity.this.filePaths.addAll(filePaths);
                imageAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }

            @Override
            public void onError() {
                dialog.dismiss();
            }
        });
        compressUtils.compressImages(this, results);
    }


    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // For 2 images this gives 3 cells: positions 0–1 show images and position 2 is the add
            // tile.
            return filePaths.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new view is inflated on every call and the recycled view is ignored, so listeners
            // are bound fresh with the current position.
            View convertView = LayoutInflater.from(PlayOrderCommentActivity.this).inflate(R.layout.image_item_layout, null);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
            ImageView delete = (ImageView) convertView.findViewById(R.id.delete_img);
            // The position equal to the list size is the add tile; its delete icon is hidden.
            if (position == filePaths.size()) {
                imageView.setImageResource(R.mipmap.ic_pic_add);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chooseImages();
                    }
                });
                delete.setVisibility(View.GONE);
            } else {
                GlideUtils.loadFileImage(PlayOrderCommentActivity.this, filePaths.get(position), imageView);
            }
            // Removing by position shifts later paths down, and notifyDataSetChanged rebuilds
            // every cell, so the positions held by the listeners stay current.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filePaths.remove(position);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }
}
