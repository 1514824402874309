/*
 * Screen for creating or editing a delivery address. If the launching Intent carries a serialized
 * address under "adrBean", the form is prefilled and submitting edits that address by id.
 * Otherwise the form starts blank, the delete button is hidden and submitting adds a new address.
 * At start the Handler launches one background thread that parses a province/city/district JSON
 * asset into three parallel nested lists, and the region picker only opens after that thread posts
 * success. The name and phone can be filled from a contact picked after a permission check, and
 * each successful add, edit or delete posts "address_user_update" on RxBus and closes the screen.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket.address;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.ChangeOk;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.StringUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;

public class AddOrEditAdrActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;


    @BindView(R.id.name_et)
    EditText nameEt;

    @BindView(R.id.read_sym_person_btn)
    ImageView readSymPersonBtn;

    @BindView(R.id.phone_et)
    EditText phoneEt;

    @BindView(R.id.chooseAdr)
    TextView chooseAdr;

    @BindView(R.id.input_detail_adr)
    EditText inputDetailAdr;

    @BindView(R.id.save_adr)
    TextView saveAdr;
    @BindView(R.id.adr_messageswitch)
    ImageView adrMessageswitch;
    @BindView(R.id.delete_adr)
    TextView deleteAdr;

    /**
     * Set only from adrBean in edit mode and stays null for a new address; it is sent as the id
     * part on edit and passed to the delete request.
     */
    private String id; // 地址ID

    private ImmersionBar mImmersionBar;

    /**
     * Non-null means edit mode; this one null check picks the title, hides or shows delete, and
     * chooses the request commitAdr sends.
     */
    private AddressItem.ApiDataBean adrBean;

    //城市选择
    private String provinceStr;
    /**
     * cityStr and countyStr, like provinceStr above, come either from adrBean or from the picker;
     * commitAdr submits these fields, not the text shown in chooseAdr.
     */
    private String cityStr;
    private String countyStr;
    /**
     * Starts true for a new address, is flipped locally by the switch image, and is only sent to
     * the server on submit.
     */
    private boolean defaultStatus = true;

    //选择城市datas
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * Parallel to options1Items: entry i holds the city names of province i, and
     * options3Items[i][c] holds the districts of city c. The picker indexes all three with the
     * same positions, so their shapes must match.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Non-null once the parse thread has been started; the Handler checks it so a repeated
     * MSG_LOAD_DATA never starts a second thread.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    /**
     * The Handler has no case for this code, so it falls into default and isLoaded stays as it
     * was.
     */
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Written on the main thread when MSG_LOAD_SUCCESS arrives; until then showPickerView returns
     * early.
     */
    private boolean isLoaded = false;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_or_edit_adr;
    }

    @Override
    protected void initView() {
        // White status bar with dark icons; the instance is released in onDestroy.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        initData();
    }

    /**
     * Queues the load message before reading the Intent; mHandler handles it later on the main
     * looper, so the form is filled first and the parse then runs off the main thread.
     */
    private void initData() {
        //子线程中解析省市区数据
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        // Returns null when the extra is absent, which selects add mode.
        adrBean = (AddressItem.ApiDataBean) getIntent().getSerializableExtra("adrBean");
        if (adrBean != null) {
            title.setText("编辑收货地址");
            nameEt.setText(adrBean.getReceiver());
            phoneEt.setText(adrBean.getReceiverTel());
            inputDetailAdr.setText(adrBean.getAddress());
            provinceStr = adrBean.getProvince();
            cityStr = adrBean.getCity();
            countyStr = adrBean.getCounty();
            id = adrBean.getId();
            // Joins the three parts with single spaces, e.g. "P", "C", "D" gives "P C D";
            // commitAdr only checks this text for emptiness.
            chooseAdr.setText(adrBean.getProvince() + " " + adrBean.getCity() + " " + adrBean.getCounty());
            defaultStatus = adrBean.isDefaultStatus();
            adrMessageswitch.setImageResource(defaultStatus ? R.mipmap.on : R.mipmap.off);
        } else {
            title.setText("新增收货地址");
            // Hidden because a new address has no id to delete; a view set to GONE also cannot be
            // clicked.
            deleteAdr.setVisibility(View.GONE);
        }
    }

    /**
     * 提交调用数据请求接口
     */
    private void commitAdr() {
        // The checks below run in order and stop at the first failure with a single toast; a
        // request is sent only when all of them pass.
        String receiverStr = nameEt.getText().toString();
        String telStr = phoneEt.getText().toString();
        String addressStr = chooseAdr.getText().toString();
        String detailAddressStr = inputDetailAdr.getText().toString();

        if (TextUtils.isEmpty(receiverStr)) {
            showToast("请输入收货人");
        } else if (TextUtils.isEmpty(telStr)) {
            showToast("请输入手机号");
        } else if (!StringUtils.isMobileNO(telStr)) {
            showToast("请输入有效的手机号");//手机号不合法
        } else if (TextUtils.isEmpty(addressStr)) {
            showToast("请选择收货地址");
        } else if (TextUtils.isEmpty(detailAddressStr)) {
            showToast("请填写详细收货收货地址");
        } else {
            // RequestBody.create with a null media type encodes each string as UTF-8 with no
            // content type; each map key becomes the part name passed to RetrofitService.
            Map<String, RequestBody> map = new HashMap<>();
            map.put("receiver", RequestBody.create(null, receiverStr));
            map.put("tel", RequestBody.create(null, telStr));
            map.put("province", RequestBody.create(null, provinceStr));
            map.put("city", RequestBody.create(null, cityStr));
            map.put("county", RequestBody.create(null, countyStr));
            map.put("address", RequestBody.create(null, detailAddressStr));
            // Concatenating with "" sends the literal text "true" or "false".
            map.put("defaultStatus", RequestBody.create(null, defaultStatus + ""));

            if (adrBean == null) {
                RetrofitService.addGoodsAdress1(map).subscribe(new RxSubscribe<ChangeOk>(this) {
                    @Override
                    protected void _onNext(ChangeOk changeOk) {
                        // Here api_code "0" is treated as success; any other code shows the
                        // server's api_message and keeps the screen open.
                        if (TextUtils.equals(changeOk.getApi_code(), "0")) {
                            // Any RxBus subscriber listening for this string can react to the
                            // change; the add, edit and delete paths all post the same event.
                            RxBus.getInstance().post("address_user_update");
                            showToast("保存成功");
                            finish();
                        } else {
                            showToast(changeOk.getApi_message());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
            } else {//编辑
                // Only the edit request carries id, taken from adrBean in initData.
                map.put("id", RequestBody.create(null, id));
                RetrofitService.editGoodsAdress1(map).subscribe(new RxSubscribe<ChangeOk>(this) {
                    @Override
                    protected void _onNext(ChangeOk changeOk) {
                        if (TextUtils.equals(changeOk.getApi_code(), "0")) {
                            RxBus.getInstance().post("address_user_update");
                            showToast("修改成功");
                            finish();
                        } else {
                            showToast(changeOk.getApi_message());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
            }
        }
    }

    /**
     * 删除地址
     */
    private void delete() {
        // Uses the id from adrBean; this is reachable only in edit mode, because add mode hides
        // the delete view.
        RetrofitService.deleteGoodsAdress1(id).subscribe(new RxSubscribe<ChangeOk>(this) {
            @Override
            protected void _onNext(ChangeOk changeOk) {
                if (TextUtils.equals(changeOk.getApi_code(), "0")) {
                    RxBus.getInstance().post("address_user_update");
                    showToast("删除成功");
                    finish();
                } else {
                    showToast(changeOk.getApi_message());
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }


    /**
     * One handler for every clickable view, dispatched by view id.
     */
    @OnClick({R.id.back, R.id.save_adr, R.id.read_sym_person_btn, R.id.chooseAdr,
            R.id.adr_messageswitch, R.id.delete_adr})
    protected void onAddOrEditClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save_adr:
                commitAdr();
                break;
            case R.id.read_sym_person_btn:
                intoSymConnectPersonList();
                break;
            case R.id.chooseAdr:
                // Hides the soft keyboard first so it does not cover the picker.
                hintKbTwo();
                showPickerView();
                break;
            case R.id.adr_messageswitch:
                // Changes the flag and icon only; nothing is saved until the address is submitted.
                defaultStatus = !defaultStatus;
                adrMessageswitch.setImageResource(defaultStatus ? R.mipmap.on : R.mipmap.off);
                break;
            case R.id.delete_adr:
                delete();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the keyboard only when an input method is active and a focused view with a window
     * token exists; otherwise it does nothing.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void showPickerView() {// 弹出选择器
        // Taps before the background parse finishes show nothing and give no message.
        if (!isLoaded) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                provinceStr = options1Items.get(options1).getPickerViewText();
                // The three indices walk the parallel lists: a selection of (2, 0, 1) means
                // province 2, its first city, and that city's second district. A city without
                // district data yields "" as the county.
                cityStr = options2Items.get(options1).get(options2);
                countyStr = options3Items.get(options1).get(options2).get(options3);
                String tx = options1Items.get(options1).getPickerViewText()
                        + " "
                        + options2Items.get(options1).get(options2)
                        + " "
                        + options3Items.get(options1).get(options2).get(options3);
                chooseAdr.setText(tx);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.adr_sure))
                .setCancelColor(getResources().getColor(R.color.adr_cancel))
                .build();

        // Hands over the three linked levels; scrolling one level changes the options shown in the
        // levels below it.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    /**
     * Runs on the worker thread. It reads province.json from assets through GetJsonDataUtil,
     * parses it, builds the city and district lists in province order, and finally signals
     * success.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // For each city, its name goes into the second level and its districts into the
            // matching slot of the third level, so both indices stay aligned.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A placeholder keeps the third level non-empty; a city whose area is null or
                    // empty still gets [""] so the picker always has a district entry.
                    City_AreaList.add("");
                } else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // Posted whenever the loops finish, even after parseData has posted MSG_LOAD_FAILED; an
        // empty or partial list still sets isLoaded to true.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Parses the JSON array one element at a time with Gson. On any exception it logs, posts
     * MSG_LOAD_FAILED and returns the entries parsed so far.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and the
                // following toString call then throws and ends parsing through the catch.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Guards against a second thread if MSG_LOAD_DATA is ever sent again.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 解析数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 转入联系人列表
     */
    private void intentToContact() {
        // Opens the system picker limited to phone entries; the chosen entry comes back as a data
        // URI in onActivityResult.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        // Request code 48 must match the check in onActivityResult.
        startActivityForResult(intent, 48);
    }

    /**
     * 进入读取联系人
     */
    private void intoSymConnectPersonList() {
        // From API 23 on, READ_CONTACTS needs a runtime grant; below that a declared permission is
        // granted at install, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                // 申请主要权限
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_CONTACTS}, 1);
            } else {
                intentToContact();
            }
        } else {
            intentToContact();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // requestCode 即所声明的权限获取常量
        if (requestCode == 1) {
            // Request code 1 matches the request above; an empty result array, which can come from
            // an interrupted request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                intentToContact();
            } else {
                // 授权被拒绝
                Toast.makeText(this, "授权被禁止", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 48 with non-null data is handled; resultCode is not read, so a cancelled pick
        // that returns no data is ignored.
        if (requestCode == 48 && data != null) {
            Uri uri = data.getData();
            String[] contacts = new String[2];
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = null;
            if (uri != null) {
                // Asks only for the display name and number columns of the picked entry.
                cursor = contentResolver.query(uri,
                        new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.DATA1},
                        null,
                        null,
                        null);
            }
            if (cursor != null) {
                // Each row overwrites the previous one, so the last row's name and number win; a
                // single picked phone URI usually yields one row.
                while (cursor.moveToNext()) {
                    contacts[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    contacts[1] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                }
                cursor.close();
            }
            String phoneNum = null;
            if (contacts[1] != null) {
                // Removes dashes and spaces, e.g. "123-456 789" becomes "123456789".
                phoneNum = contacts[1].replaceAll("-", " ").replaceAll(" ", "");
            }
            // Sets both fields even when they are null, which clears whatever was typed before.
            nameEt.setText(contacts[0]);
            phoneEt.setText(phoneNum);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops queued messages so none reach a finished activity; the parse thread itself is
            // not stopped and finishes on its own.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
