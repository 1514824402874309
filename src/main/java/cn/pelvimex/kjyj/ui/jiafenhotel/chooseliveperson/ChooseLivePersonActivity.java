/*
 * Shows a paged list of saved people and returns the ones the user picks to the screen that opened
 * it. The adapter owns the rows and keeps the selection on each UsualUser. This activity reads the
 * launch extras, sets the title, and mirrors the adapter's selection in a bottom bar that holds a
 * select-all icon and a count. With chooseType 0 several people can be picked, and the result goes
 * back when the user leaves. With any other type the bar is hidden, and tapping one row's icon
 * ends the screen from inside the adapter. Leaving through back or the finish button puts the
 * checked list in the "users" extra with RESULT_OK.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.chooseliveperson;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.ui.profile.addconnectperson.ConnectPersonMsgActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.List;

/**
 * description：选择入住人
 */
public class ChooseLivePersonActivity extends BaseActivity implements XRecyclerView.LoadingListener ,View.OnClickListener{

    @BindView(R.id.view)
    View view;
    @BindView(R.id.back)
    ImageView back;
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
    private ChooseLivePersonListAdapter chooseLivePersonListAdapter;
    private boolean isAct;
    private boolean isAbroad;
    /**
     * 0 selects several guests and shows the bottom bar; any other value selects a single contact.
     */
    private int chooseType;
    /**
     * Comma-joined ids handed to the adapter so that matching rows start checked.
     */
    private String userIds;
    private ImmersionBar mImmersionBar;
    private String activityId = "";
    /**
     * Flipped by taps and reset from the selected count, so it tracks whether anything is selected
     * rather than whether everything is.
     */
    private boolean isCheck = false;//是否全选
    /**
     * Count passed in by the caller, used only for the first label and icon before the adapter
     * reports a change.
     */
    private int chooseUserSize = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_choose_live_person;
    }

    /**
     * The select-all text and the icon run the same toggle, and back and finish both return the
     * current selection.
     */
    @OnClick({R.id.back, R.id.add_tv,R.id.choose_tv_click ,R.id.check_img,R.id.choose_finish})
    protected void onChooseLivePersonClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                checkReturn();
                break;
            case R.id.add_tv://新增常用入住人
                // Opens the person form with isAdd true, while the adapter's row taps pass false;
                // it is started without expecting a result, and the list reloads on the
                // usaul_user_update message instead.
                Intent i = new Intent(this, ConnectPersonMsgActivity.class);
                i.putExtra("type", true);
                i.putExtra("isAbroad",isAbroad);
                i.putExtra("isAct",isAct);
                i.putExtra("chooseType",chooseType);
                i.putExtra("isAdd",true);
                startActivity(i);
                break;
            case R.id.choose_tv_click://全选文字
                // Example: with two rows already checked, isCheck is true, so one tap sets it
                // false, clears every row, and the label then reads 0.
                isCheck = !isCheck;
                checkImg.setImageResource(isCheck ? R.mipmap.selected_xieyi : R.mipmap.unselected_xieyi);
                if (isCheck) {
                    //全选
                    chooseLivePersonListAdapter.selectAll();
                } else {
                    //取消全选
                    chooseLivePersonListAdapter.selectAllCancel();
                }
                // Recounted from the adapter after the change, so after selectAll it counts only
                // the rows marked complete.
                checkNums.setText("已选中" + chooseLivePersonListAdapter.getUsers().size() + "个");
                break;
            case R.id.check_img://全选
                isCheck = !isCheck;
                checkImg.setImageResource(isCheck ? R.mipmap.selected_xieyi : R.mipmap.unselected_xieyi);
                if (isCheck) {
                    //全选
                    chooseLivePersonListAdapter.selectAll();
                } else {
                    //取消全选
                    chooseLivePersonListAdapter.selectAllCancel();
                }
                checkNums.setText("已选中" + chooseLivePersonListAdapter.getUsers().size() + "个");
                break;
            case R.id.choose_finish:
                checkReturn();
                break;
        }
    }

    /**
     * Writes the checked users into the launching intent itself and returns it; an empty selection
     * still comes back with RESULT_OK.
     */
    private void checkReturn() {
        List<UsualUser> users = chooseLivePersonListAdapter.getUsers();
        Intent intent = getIntent();
        // The cast holds because getUsers builds an ArrayList, which is Serializable.
        intent.putExtra("users", (Serializable) users);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so back delivers the selection with RESULT_OK
        // instead of cancelling.
        checkReturn();
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        userIds = getIntent().getStringExtra("userIds");//用户id
        chooseType = getIntent().getIntExtra("chooseType", 0);//选择类型，0：入住人，1：联系人
        isAct = getIntent().getBooleanExtra("isAct", false);//是否来源自活动
        isAbroad = getIntent().getBooleanExtra("isAbroad", false);//是否来源自国外
        // getStringExtra returns null when the extra is absent, which replaces the empty default;
        // the value goes straight to the adapter's network call.
        activityId = getIntent().getStringExtra("activityId");//活动id
        chooseUserSize = getIntent().getIntExtra("chooseUserSize",0);//已选中的数量

        // chooseType 0 gets the traveller title for activities and the guest title otherwise, and
        // any other type gets the contact title in both cases.
        if (isAct) {
            if (chooseType == 0) {
                tiName.setText("出行人");
            } else {
                tiName.setText("联系人");
            }
        } else {
            if (chooseType == 0) {
                tiName.setText("入住人");
            } else {
                tiName.setText("联系人");
            }
        }

        if (chooseType == 0){
            bottomRt.setVisibility(View.VISIBLE);

            checkNums.setText("已选中"+chooseUserSize+"个");
            // A caller reporting a prior selection starts the icon selected, e.g. chooseUserSize 2
            // shows the selected icon and a count of 2.
            if (chooseUserSize > 0){
                isCheck = true;
            } else {
                isCheck = false;
            }
            checkImg.setImageResource(chooseUserSize > 0 ? R.mipmap.selected_xieyi : R.mipmap.unselected_xieyi);

        } else {
            bottomRt.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh and load-more come back through onRefresh and onLoadMore below, which
        // pass this view to the adapter.
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        // Built only after the launch extras are read, because it needs userIds, chooseType,
        // isAct, isAbroad and activityId.
        chooseLivePersonListAdapter = new ChooseLivePersonListAdapter(this, userIds, chooseType, isAct, isAbroad, activityId);
        chooseLivePersonListAdapter.setCloseActivityListener(new ChooseLivePersonListAdapter.CloseActivityListener() {
            @Override
            public void close() {
                ChooseLivePersonActivity.this.finish();
            }
        });
        // Swaps the list and the empty layout so that exactly one of them is visible.
        chooseLivePersonListAdapter.setShowEmpty(new ChooseLivePersonListAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                if (isShow) {//显示空布局
                    emptylayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Runs after a single row toggle and derives both icon and count from getUsers, e.g.
        // unchecking the last checked row turns the icon off and shows 0.
        chooseLivePersonListAdapter.setAllSelectNumsCallBack(new ChooseLivePersonListAdapter.OnAllSelectNumsCallBack() {
            @Override
            public void onSelectNums() {
                List<UsualUser> users = chooseLivePersonListAdapter.getUsers();
                int i = users.size();
                if (i > 0){
                    isCheck = true;
                } else {
                    isCheck = false;
                }
                checkImg.setImageResource(i > 0 ? R.mipmap.selected_xieyi : R.mipmap.unselected_xieyi);
                checkNums.setText("已选中"+chooseLivePersonListAdapter.getUsers().size()+"个");
            }
        });
        recyclerView.setAdapter(chooseLivePersonListAdapter);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Skipped if initView has not yet created the adapter.
        if (chooseLivePersonListAdapter != null) {
            chooseLivePersonListAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        if (chooseLivePersonListAdapter != null) {
            chooseLivePersonListAdapter.loadMore(recyclerView);
        }
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // When the saved-person list changes, it reloads through the same path as pull-to-refresh.
        if (TextUtils.equals(messageType,"usaul_user_update")){
            onRefresh();
        }
    }
}
