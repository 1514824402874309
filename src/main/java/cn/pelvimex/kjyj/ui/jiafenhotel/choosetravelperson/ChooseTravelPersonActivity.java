/*
 * Shows a pull-to-refresh, load-more list of saved people from which the user picks travellers or
 * contacts, and hands the picks back to the caller. Launch extras set the mode, the ids already
 * chosen and the values passed on to the list adapter and to the add-person screen. The adapter
 * owns the data and the selection, and this screen reacts through three callbacks that finish it,
 * swap in the empty view, or resync the select-all box and count. The back icon, the finish button
 * and the system back key all end through checkReturn, which puts the adapter's selected users on
 * the result intent.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.choosetravelperson;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.UsualUser;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.List;

public class ChooseTravelPersonActivity extends BaseActivity implements XRecyclerView.LoadingListener, View.OnClickListener {

    @BindView(R.id.ti_name)
    TextView tiName;
    @BindView(R.id.add_tv)
    ImageView addTv;
    @BindView(R.id.rt)
    RelativeLayout rt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.check_img)
    ImageView checkImg;
    @BindView(R.id.check_nums)
    TextView checkNums;
    @BindView(R.id.choose_finish)
    TextView chooseFinish;
    @BindView(R.id.bottom_rt)
    RelativeLayout bottomRt;
    @BindView(R.id.choose_tv_click)
    TextView chooseTvClick;
    private ChooseTravelPersonListAdapter chooseTravelPersonListAdapter;
    /**
     * Passed to the adapter, which receives the people already chosen by the caller in this form.
     */
    private String userIds;//传过来的 出行人
    /**
     * 0 means traveller mode with the bottom select-all bar; any other value means contact mode
     * with the bar hidden. It is also forwarded to the add-person screen.
     */
    private int chooseType;
    private String credentials;
    private String activityId = "";

    /**
     * One handler serves five views, and each branch is chosen by view id.
     */
    @OnClick({R.id.back, R.id.add_tv, R.id.check_img, R.id.choose_finish, R.id.choose_tv_click})
    protected void onChooseLivePersonClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                checkReturn();
                break;
            case R.id.add_tv:
                // The add screen is started without a result request, so the list only picks up
                // the new person when handleMessage receives the update message.
                Intent intent = new Intent(this, TravelPersonMsgEditActivity.class);
                intent.putExtra("type", true);
                intent.putExtra("credentials", credentials);
                intent.putExtra("activityId", activityId);
                intent.putExtra("chooseType", chooseType);
                intent.putExtra("isAdd", true);//用来告知下一个页面是新增联系人，而不是编辑联系人
                startActivity(intent);

                break;
            case R.id.choose_tv_click:
            case R.id.check_img:
                // isCheck flips from its last state. With 2 people selected it is true, so one tap
                // sends it to false and clears every selection, and the count text then reads the
                // adapter's new size, 0.
                isCheck = !isCheck;
                checkImg.setImageResource(isCheck ? R.mipmap.selected_xieyi : R.mipmap.unselected_xieyi);
                if (isCheck) {//表示全选
                    chooseTravelPersonListAdapter.selectAll();
                } else {
                    chooseTravelPersonListAdapter.selectAllCancel();
                }
                checkNums.setText("已选中" + chooseTravelPersonListAdapter.getUsers().size() + "个");
                break;
            case R.id.choose_finish:
                checkReturn();
                break;
        }
    }

    /**
     * The selection goes back on the intent that launched this screen, so the caller gets its own
     * extras plus "users". The cast picks the Serializable overload of putExtra.
     */
    private void checkReturn() {
        List<UsualUser> users = chooseTravelPersonListAdapter.getUsers();
        Intent intent = getIntent();
        intent.putExtra("users", (Serializable) users);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key cannot close the screen without returning the
        // current selection.
        checkReturn();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_choose_live_person;
    }

    private ImmersionBar mImmersionBar;

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        // All launch extras are read before the adapter is built, because the adapter constructor
        // takes them.
        userIds = getIntent().getStringExtra("userIds");
        chooseType = getIntent().getIntExtra("chooseType", 0);
        credentials = getIntent().getStringExtra("credentials");
        activityId = getIntent().getStringExtra("activityId");
        // With chooseUserSize 3 the bar opens reading "已选中3个" and the box is ticked, before the
        // adapter has reported anything.
        chooseUserSize = getIntent().getIntExtra("chooseUserSize", 0);
        if (chooseType == 0) {//出行人列表
            tiName.setText("出行人");
            bottomRt.setVisibility(View.VISIBLE);
            checkNums.setText("已选中" + chooseUserSize + "个");
            if (chooseUserSize > 0) {
                isCheck = true;
            } else {
                isCheck = false;
            }
            checkImg.setImageResource(chooseUserSize > 0 ? R.mipmap.selected_xieyi : R.mipmap.unselected_xieyi);

        } else {
            tiName.setText("联系人");
            bottomRt.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        chooseTravelPersonListAdapter = new ChooseTravelPersonListAdapter(this, userIds, chooseType, credentials,
                activityId);
        // The adapter can close the screen directly. This path calls finish without setResult, so
        // the caller receives no "users" extra.
        chooseTravelPersonListAdapter.setCloseActivityListener(new ChooseTravelPersonListAdapter.CloseActivityListener() {
            @Override
            public void close() {
                ChooseTravelPersonActivity.this.finish();
            }
        });
        chooseTravelPersonListAdapter.setShowEmpty(new ChooseTravelPersonListAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                if (isShow) {
                    emptylayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }

            }
        });
        // Called by the adapter whenever its selection changes. The box is ticked whenever at
        // least one user is selected, not only when all are.
        chooseTravelPersonListAdapter.setAllSelectNumsCallBack(new ChooseTravelPersonListAdapter.OnAllSelectNumsCallBack() {
            @Override
            public void onSelectNums() {
                int size = chooseTravelPersonListAdapter.getUsers().size();
                if (size > 0) {
                    isCheck = true;
                } else {
                    isCheck = false;
                }
                checkImg.setImageResource(size > 0 ? R.mipmap.selected_xieyi : R.mipmap.unselected_xieyi);
                checkNums.setText("已选中" + chooseTravelPersonListAdapter.getUsers().size() + "个");
            }
        });
        recyclerView.setAdapter(chooseTravelPersonListAdapter);
        // The parent is passed only for layout params; false keeps the footer from being attached
        // until setFootView adds it.
        View foot1 = getLayoutInflater().inflate(R.layout.foot_common_bg_80, (ViewGroup) recyclerView.getParent(), false);
        recyclerView.setFootView(foot1);
    }

    @Override
    public void onClick(View v) {

    }

    private boolean isCheck = false;//当前是否为全选，true表示全选

    private int chooseUserSize = 0;//传过来的已选中的


    @Override
    public void onRefresh() {
        // The guard protects refreshes that arrive before initView has assigned the adapter,
        // including the one triggered from handleMessage.
        if (null != chooseTravelPersonListAdapter) {
            chooseTravelPersonListAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {

        if (null != chooseTravelPersonListAdapter) {
            chooseTravelPersonListAdapter.loadMore(recyclerView);
        }
    }


    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // An update broadcast reloads the list through the same path as a pull-down refresh.
        if (TextUtils.equals(messageType, "usaul_user_update")) {
            onRefresh();
        }
    }
}
