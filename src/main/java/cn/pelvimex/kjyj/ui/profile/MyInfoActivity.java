/*
 * Lets the signed-in user edit their profile and upload a new avatar. initView fills the form from
 * the User held by MApplication; when the stored area is empty, it falls back to a cached city or
 * starts a location lookup. Tapping the avatar opens a single-photo album picker, compresses the
 * chosen file, and shows the compressed image in the avatar view; filePaths keeps whichever paths
 * are current. Save checks the name and gender, builds a multipart form with the text fields and
 * one "picture" part per entry in filePaths, and posts it under the user's id. On success it
 * broadcasts "refresh_usermsg" and closes. The three focus flags are shared by each field's focus,
 * touch and click listeners, and decide when the cursor jumps to the end of the text.
 */
package cn.pelvimex.kjyj.ui.profile;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.EditUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.KeyBoardHelper;
import cn.pelvimex.kjyj.utils.common.LocationUtils;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.utils.compress.ImageCompressUtils;
import cn.pelvimex.kjyj.utils.compress.ImageOnCompressListener;
import cn.pelvimex.kjyj.utils.picturechoose.GlideEngine;

import com.gyf.barlibrary.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qw.soul.permission.bean.Permissions;
import com.utils.multi_image_selector.MultiImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 个人信息
 */

public class MyInfoActivity extends BaseActivity {

    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.name_tv)
    EditText nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.malebutoon)
    RadioButton malebutoon;
    @BindView(R.id.femalebutoon)
    RadioButton femalebutoon;
    @BindView(R.id.adr_tv)
    EditText adrTv;
    @BindView(R.id.adr_text)
    TextView adrTextView;
    @BindView(R.id.adrdetail_tv)
    EditText adrdetailTv;
    @BindView(R.id.save)
    TextView save;

    private ImmersionBar mImmersionBar;
    /**
     * Each of these flags is set by its field's focus listener and read by the touch and click
     * listeners. The cursor moves to the end only when the field already had focus, so the first
     * tap just focuses the field.
     */
    private boolean isNameFocuse;
    private boolean isadrTvFocuse;
    private boolean isadrdetailTvFocuse;
    /**
     * Loaded in initView. commitComment and detailAddress read it later, so both depend on
     * initView having run first.
     */
    User user;
    @BindView(R.id.layout_content)
    View layoutContent;

    private KeyBoardHelper boardHelper;
    private int bottomHeight;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_myinfo;
    }

    @OnClick(R.id.back)
    protected void onMyInfoClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).
                    statusBarDarkFont(true).
                    init();
        }

        user = MApplication.getInstance().getUser_2();
        if (!TextUtils.isEmpty(user.picture)) {
            GlideUtils.getInstance().loadCircleImage(this, avatarIv, user.picture, R.mipmap.empty_head1);
        }
        // A name equal to the phone number is treated as unset. The field stays empty, and save
        // will refuse to continue until a name is typed.
        if (!user.name.equals(user.phone)) {
            nameTv.setText(user.name);
        }
        phoneTv.setText(user.phone);

        if (user.sex != null) {
            // Only the exact value "女" checks the female button; any other non-null value checks
            // male. A null sex leaves both unchecked, and commitComment then asks the user to pick
            // one.
            if (user.sex.equals("女")) {
                femalebutoon.setChecked(true);
            } else {
                malebutoon.setChecked(true);
            }
        }

        if (user.area != null) {
            adrTv.setText(user.area);
        }

        // adrTextView is the display-only copy of the area. A null area leaves it empty, which
        // triggers the fallback below.
        adrTextView.setText(user.area);

        if (user.areaDetail != null) {
            // The stored detail address goes into the hint, not the text. The focus listener
            // further down copies it into the text on first focus, and detailAddress sends it if
            // the field is never touched.
            adrdetailTv.setHint(user.areaDetail);
        }


        // A cached location fills both address views with its city. Otherwise a lookup starts; on
        // success it sets only adrTv's hint, so the area is sent empty unless the user types one.
        if (TextUtils.isEmpty(adrTextView.getText().toString())) {
            if (MApplication.getInstance().getLocationAddress() != null) {
                adrTv.setText(MApplication.getInstance().getLocationAddress().city);
                adrTextView.setText(MApplication.getInstance().getLocationAddress().city);
            } else {
                initLocaiton();
            }
        }
        adrTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isadrTvFocuse = hasFocus;
            }
        });
        // Returning false passes the touch on to the EditText's normal handling and to the click
        // listener. The requestFocus call here is what makes the focus flag true on a later tap.
        adrTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                adrTv.setEnabled(true);
                adrTv.requestFocus();
                if (isadrTvFocuse) {
                    adrTv.setSelection(adrTv.getText().length());
                }
                return false;
            }
        });
        adrTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adrTv.setEnabled(true);
                adrTv.requestFocus();
                if (isadrTvFocuse) {
                    adrTv.setSelection(adrTv.getText().length());
                }
                // Clearing the flag means the next tap will not move the cursor until focus is
                // lost and gained again, because the focus listener only runs when focus changes.
                isadrTvFocuse = false;

            }
        });

        adrTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isadrTvFocuse = hasFocus;
            }
        });



        // Tapping the display text hides it and shows the editable adrTv with focus. Returning
        // false lets the click listener run as well.
        adrTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                adrTextView.setVisibility(View.GONE);
                adrTv.setVisibility(View.VISIBLE);
                adrTv.setEnabled(true);
                adrTv.requestFocus();
                if (isadrTvFocuse) {
                    adrTv.setSelection(adrTv.getText().length());
                }
                return false;
            }
        });
        adrTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adrTextView.setVisibility(View.GONE);
                adrTv.setVisibility(View.VISIBLE);
                adrTv.setEnabled(true);
                adrTv.requestFocus();
                if (isadrTvFocuse) {
                    adrTv.setSelection(adrTv.getText().length());
                }
                isadrTvFocuse = false;
            }
        });
        adrTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isadrTvFocuse = hasFocus;
            }
        });
        EditUtils.setEtFilter(nameTv, 16);
        nameTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isNameFocuse = hasFocus;
            }
        });
        nameTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                nameTv.requestFocus();
                if (isNameFocuse) {
                    nameTv.setSelection(nameTv.getText().length());
                }
                return false;
            }
        });
        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameTv.requestFocus();
                if (isNameFocuse) {
                    nameTv.setSelection(nameTv.getText().length());
                }
                isNameFocuse = false;
            }
        });
        adrdetailTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isadrdetailTvFocuse = hasFocus;
                // The hint is copied into the text and then cleared. Because the hint is empty
                // afterwards, this copy happens only on the first focus.
                if (hasFocus && !TextUtils.isEmpty(adrdetailTv.getHint())) {
                    adrdetailTv.setText(adrdetailTv.getHint());
                    adrdetailTv.setHint("");
                }
            }
        });
        adrdetailTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                adrdetailTv.requestFocus();
                if (isadrdetailTvFocuse) {
                    adrdetailTv.setSelection(adrdetailTv.getText().length());
                }
                return false;
            }
        });
        adrdetailTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                adrdetailTv.requestFocus();
                if (isadrdetailTvFocuse) {
                    adrdetailTv.setSelection(adrdetailTv.getText().length());
                }
                isadrdetailTvFocuse = false;
            }
        });
    }

    /**
     * Holds the picker's paths, and then the compressed paths once compression succeeds.
     * commitComment uploads each entry, and chooseImages passes the list as the pre-selection.
     */
    ArrayList<String> filePaths = new ArrayList<>();

    Permissions build = Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

    @OnClick({R.id.avatar_iv, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                // The name is trimmed only for this check; it is sent without trimming.
                if (TextUtils.isEmpty(nameTv.getText().toString().trim())) {
                    ToastUtils.init(this).show("请填写真实姓名");
                    return;
                }
                commitComment();
                break;
            case R.id.avatar_iv:
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("cn.pelvimex.kjyj.fileprovider")
                        .setCount(1)
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                                // The raw picked paths are stored before compression. If
                                // compression then fails, filePaths still holds these originals,
                                // and save uploads them uncompressed.
                                filePaths.clear();
                                filePaths.addAll(paths);
                                if (paths == null || paths.size() == 0) {
                                    return;
                                } else {
                                    compressImages(paths);
                                }
                            }
                        });

                break;
        }
    }

    /**
     * Opens MultiImageSelectorActivity with the camera shown, one image allowed, and filePaths
     * pre-selected. The result comes back to onActivityResult under request code 100.
     */
    private void chooseImages() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", 0);
        // max select image amount
        intent.putExtra("max_select_count", 1);
        // default select images
        intent.putExtra("default_list", filePaths);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 100 is handled. A missing or empty "select_result"
        // list is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                ArrayList<String> extraData = data.getStringArrayListExtra("select_result");
                if (extraData == null || extraData.size() == 0) {
                    return;
                } else {
                    compressImages(extraData);
                }
            }
        }
    }

    private void compressImages(List<String> paths) {
        // ProgressDialog.show already displays the dialog as indeterminate and not cancelable, so
        // the show() in onStart acts on a dialog that is already visible. Every result callback
        // dismisses it.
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

            // The list overload is the only callback that replaces filePaths and updates the
            // avatar preview, using the first compressed path. The single-path overload only
            // closes the dialog.
            @Override
            public void onSuccess(List<String> filePaths) {
                MyInfoActivity.this.filePaths.clear();
                MyInfoActivity.this.filePaths.addAll(filePaths);
                GlideUtils.getInstance().loadCircleImage(MyInfoActivity.this, MyInfoActivity.this.avatarIv, filePaths.get(0), R.mipmap.empty_head1);
                dialog.dismiss();
            }

            @Override
            public void onError() {
                dialog.dismiss();
            }
        });
        compressUtils.compressImages(this, paths);
    }

    private void commitComment() {
        // If neither gender button is checked, the method shows a toast and returns before
        // building any request.
        String sex = "";
        if (malebutoon.isChecked()) {
            sex = "男";
        } else if (femalebutoon.isChecked()) {
            sex = "女";
        } else {
            ToastUtils.init(this).show("请选择性别");
            return;
        }


        List<MultipartBody.Part> files = new ArrayList<>();
        // Area and place are sent as the address fields show them.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sex", sex)

                .addFormDataPart("name", nameTv.getText().toString())
                .addFormDataPart("area", adrTv.getText().toString())
                .addFormDataPart("place", detailAddress());

        if (filePaths != null && !filePaths.isEmpty()) {
            for (String filepath : filePaths) {
                final File file = new File(filepath);
                builder.addFormDataPart("picture", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }

        RequestBody requestBody = builder.build();
        final Call<BaseObjectModel> call = NetworkRequest.getInstance().eidtAccount(user.id, requestBody);
        NetUtils<BaseObjectModel> netUtils = new NetUtils<BaseObjectModel>(this, getString(R.string.tips_data_comite));
        netUtils.enqueue(call, new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel result) {
                // On api_code "0", "refresh_usermsg" is posted on RxBus before the activity
                // finishes. Any other code shows the server's message and keeps the form open.
                if (TextUtils.equals(result.api_code, "0")) {
                    showToast("个人信息设置成功");
                    RxBus.getInstance().post("refresh_usermsg");
                    finish();
                } else {
                    showToast(result.api_message);
                }


            }

            @Override
            public void onFailureCallback() {

            }
        });

    }

    /**
     * Returns the typed detail address. It falls back to the stored areaDetail only while the
     * field is still empty and its hint is still set, meaning the field was never focused. For
     * example, stored "Room 3" with the field untouched gives text "" and hint "Room 3", so "Room
     * 3" is returned. After focus the hint is empty, so clearing the field sends "".
     */
    private String detailAddress() {
        String detail = adrdetailTv.getText().toString();
        if (detail.isEmpty() && !TextUtils.isEmpty(adrdetailTv.getHint()) && user.areaDetail != null) {
            return user.areaDetail;
        }
        return detail;
    }

    //定位完善区域
    private void initLocaiton() {
        // A successful result is cached in MApplication, so the next time the screen opens it
        // takes the cached-city branch instead of locating again. A failure does nothing. The
        // client is initialised before startLocation is called.
        LocationUtils locationUtils = new LocationUtils(this);
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationAddress locationAddress) {
                MApplication.getInstance().setLocationAddress(locationAddress);
                adrTv.setHint(locationAddress.city);

            }

            @Override
            public void onLocationFailure() {

            }
        });
        locationUtils.initLocationClient();
        locationUtils.startLocation();
    }
}
