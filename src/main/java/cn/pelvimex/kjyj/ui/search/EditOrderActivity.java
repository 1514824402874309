/*
 * Collects guests and contact details for a room booking and submits the order. Tapping
 * addconsumer opens AddConsumerActivity with the current guest ids under request code 1007, and
 * the result replaces the users list behind the consumer list adapter. Tapping commit validates
 * guests, name and phone, then sends the order through NetworkRequest.orderHotel. On success it
 * opens OrdercomfirmActivity with the returned order id and closes this screen; the messages
 * finish_editorder and order_success also close it.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.HotelDetailBean;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.search.adapter.ConsumerListAdapter;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.CountView;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.SpecialListView;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class EditOrderActivity extends BaseHeaderActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    /**
     * HouseDetail is a non-static inner class, so an outer HotelDetailBean is built only to create
     * it; its id is sent as the room id in the order.
     */
    private HotelDetailBean.HouseDetail houseData = new HotelDetailBean().new HouseDetail();
    private SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();

    /**
     * hotelid, start and end are passed unchanged to the order request.
     */
    private String hotelid;
    private String start;
    private String end;
    private boolean isNameFocuse;
    private boolean isPhoneFocuse;
    @BindView(R.id.houseimg)
    ImageView houseimg;
    @BindView(R.id.priceandename_tv)
    TextView priceandenameTv;
    @BindView(R.id.room_tv)
    TextView roomTv;
    @BindView(R.id.roomsize_tv)
    TextView roomsizeTv;
    @BindView(R.id.room_person_tv)
    TextView roomPersonTv;
    @BindView(R.id.start_year)
    TextView startYear;
    @BindView(R.id.startdate)
    TextView startdate;
    @BindView(R.id.end_year)
    TextView endYear;
    @BindView(R.id.enddate)
    TextView enddate;
    @BindView(R.id.countview)
    CountView countview;
    @BindView(R.id.room_lt)
    LinearLayout roomLt;
    @BindView(R.id.consumer_list)
    SpecialListView consumerList;
    @BindView(R.id.addconsumer)
    TextView addconsumer;
    @BindView(R.id.totalprice)
    TextView totalPrice;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.remark_edit)
    EditText remark_edit;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.preferentialimg)
    ImageView preferentialimg;
    @BindView(R.id.daycount)
    TextView daycount;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Shared with the consumer list adapter, so any change here shows in the list once
     * notifyDataSetChanged is called.
     */
    private List<UsualUser> users = new ArrayList<>();
    private ConsumerListAdapter consumerListAdapter;

    /**
     * Sets the title text, then finds title_tv inside the header to restyle it as 24 sp bold
     * before returning the header.
     */
    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("预订客房");
        TextView textView = (TextView) headerView.findViewById(R.id.title_tv);
        textView.setTextSize(24);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_edit_order;
    }

    @Override
    protected void initView() {

    }

    /**
     * Both ids are wired to this method by the OnClick annotation, and the switch on the view id
     * picks the action.
     */
    @OnClick({R.id.addconsumer, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_tv:
                commit();
                break;
            case R.id.addconsumer:
                // Joins guest ids with commas: ids "3" and "8" give "3,8", and an empty list gives
                // "".
                String ids = "";
                for (UsualUser consumerBean : users) {
                    if (TextUtils.isEmpty(ids)) {
                        ids = consumerBean.id;
                    } else {
                        ids = ids + "," + consumerBean.id;
                    }
                }
                // Request code 1007 must match the check in onActivityResult, or the chosen guests
                // are never read back.
                startActivityForResult(new Intent(EditOrderActivity.this, AddConsumerActivity.class).putExtra("userIds", ids), 1007);
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and sends nothing: at least one
     * guest, a non-blank name, a non-blank phone, then a phone accepted by StringUtils.isMobileNO.
     */
    private void commit() {
        if (users == null || users.size() == 0) {
            ToastUtils.init(EditOrderActivity.this).show("请选择入住人");
        } else if (TextUtils.isEmpty(username.getText().toString().trim())) {
            ToastUtils.init(EditOrderActivity.this).show("请填写联系人姓名");
        } else if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            ToastUtils.init(EditOrderActivity.this).show("请填写联系电话");
        } else if (!StringUtils.isMobileNO(phone.getText().toString().trim())) {
            showToast("请输入有效的联系电话");
        } else {
            String ids = "";
            for (UsualUser consumerBean : users) {
                if (TextUtils.isEmpty(ids)) {
                    ids = consumerBean.id;
                } else {
                    ids = ids + "," + consumerBean.id;
                }
            }
            NetUtils<BaseObjectModel<String>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
            // The price is taken from the displayed text with "¥ " removed, so "¥ 560" is sent as
            // "560"; the room count is countview's number as a string. The phone is trimmed but
            // the name and remark are sent as typed.
            netUtils.enqueue(NetworkRequest.getInstance().orderHotel(
                    hotelid, countview.getNumber() + "",
                    start, end,
                    totalPrice.getText().toString().replace("¥ ", "").trim(), "", username.getText().toString(),
                    phone.getText().toString().trim(), ids, houseData.getId(), remark_edit.getText().toString()
            ), new ResponseCallBack<BaseObjectModel<String>>() {
                @Override
                public void onResponseCallback(BaseObjectModel<String> response) {
                    // api_code "0" counts as success; finishing after starting the confirmation
                    // screen removes this screen from the back stack. Any other code shows
                    // api_message.
                    if (TextUtils.equals(response.api_code, "0")) {
                        startActivity(new Intent(EditOrderActivity.this, OrdercomfirmActivity.class).putExtra("orderid", response.getData()));
                        finish();
                    } else {
                        showToast(response.api_message);
                    }
                }

                @Override
                public void onFailureCallback() {

                }
            });
        }
    }

    @Override
    protected void handleMessage(String message) {
        super.handleMessage(message);
        if (TextUtils.equals(message, "finish_editorder")) {
            finish();
        }
        if (TextUtils.equals(message, "order_success")) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1007 && resultCode == RESULT_OK) {
            if (users == null) {
                users = new ArrayList<>();
            }
            boolean isinit = false;
            if (users.size() > 0) {
                users.clear();
                isinit = true;
            }
            List<UsualUser> users_two = (List<UsualUser>) data.getSerializableExtra("users");
            users.addAll(users_two);
            if (!isinit) {
                consumerListAdapter = new ConsumerListAdapter(EditOrderActivity.this, users);
                consumerList.setAdapter(consumerListAdapter);
                consumerListAdapter.setonChoose(new ConsumerListAdapter.OnClickCallBack() {
                    @Override
                    public void onChoose(int position) {
                        users.remove(position);
                        consumerListAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                consumerListAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getTotalPrice() {
        try {
            CommonUtils.daysBetween(selectedDays.getFirst().getDate(), selectedDays.getLast().getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
