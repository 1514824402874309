/*
 * Shows a room-details panel with a hotel list and five filter tabs, each of which opens a
 * sub-panel in the hotel_choose_type container. Tab clicks go through onViewClicked, which reads
 * the shared static Constants.showindex to choose between opening a tab and collapsing to the
 * empty panel. setTabSelection then builds one animated transaction that hides every sub-panel
 * already added and adds or shows the chosen one, recolours the tab labels and writes the new
 * showindex. showindex values 1 to 5 stand for type, price, comfort, special and size, and 6
 * stands for the empty panel. initView must run before any click, because it sets fragmentManager.
 */
package cn.pelvimex.kjyj.ui.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.ui.search.adapter.ChooseHotelDetailListAdapter;
import cn.pelvimex.kjyj.utils.constant.Constants;
import cn.pelvimex.kjyj.view.SpecialListView;

import java.util.ArrayList;

public class RoomInfoFragment extends BaseFragment {

    @BindView(R.id.choose_hotel_list)
    SpecialListView mHotel_list;
    @BindView(R.id.deposit_tv)
    TextView mDeposit;
    @BindView(R.id.live_time_tv)
    TextView mLiveTime;
    @BindView(R.id.room_type_tv)
    TextView mRoomTypeTv;
    @BindView(R.id.room_price_tv)
    TextView mRoomPriceTv;
    @BindView(R.id.room_comfortable_tv)
    TextView mRoomComfortableTv;
    @BindView(R.id.room_special_tv)
    TextView mRoomSpecialTv;
    @BindView(R.id.room_size_tv)
    TextView mRoomSizeTv;

    /**
     * Adapter for the hotel list, created in initView.
     */
    private ChooseHotelDetailListAdapter mChooseHotelDetailListAdapter;


    /**
     * The layout must contain every id bound above as well as the hotel_choose_type container that
     * the sub-panels are added to.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_choose_hotel_room_info;
    }


    /**
     * Attaches an empty arguments bundle, so getArguments() returns a bundle with no entries
     * rather than null.
     */
    public static RoomInfoFragment newInstance() {

        RoomInfoFragment fragment = new RoomInfoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {

        // Uses the activity's fragment manager, not a child manager, so the sub-panels are added
        // at activity level; getActivity() must be non-null at this point.
        fragmentManager = getActivity().getSupportFragmentManager();
        // The adapter is given null as its data here.
        mChooseHotelDetailListAdapter = new ChooseHotelDetailListAdapter(getActivity(), null);
        mHotel_list.setAdapter(mChooseHotelDetailListAdapter);

    }

    // Clicking the tab that is already open collapses it to the empty panel
    @OnClick({R.id.room_size_tv, R.id.room_type_tv, R.id.room_price_tv, R.id.room_comfortable_tv, R.id.room_special_tv})
    public void onViewClicked(View view) {
        // Each tab compares showindex with its own panel's value, which is its setTabSelection
        // index plus one. For example, with price open (showindex 2), tapping price calls
        // setTabSelection(6), which falls into default, shows the empty panel and sets showindex
        // 6. Tapping price again then sees 6 and reopens price with setTabSelection(1).
        switch (view.getId()) {
            case R.id.room_size_tv:
                // The size tab uses tab index 4 and showindex 5, while the special tab uses index
                // 3 and showindex 4.
                if (Constants.showindex == 5) {
                    setTabSelection(6);
                } else {
                    setTabSelection(4);
                }
                break;
            case R.id.room_type_tv:
                if (Constants.showindex == 1) {
                    setTabSelection(6);
                } else {
                    setTabSelection(0);
                }

                break;
            case R.id.room_price_tv:
                if (Constants.showindex == 2) {
                    setTabSelection(6);
                } else {
                    setTabSelection(1);
                }
                break;
            case R.id.room_comfortable_tv:
                if (Constants.showindex == 3) {
                    setTabSelection(6);
                } else {
                    setTabSelection(2);
                }
                break;
            case R.id.room_special_tv:
                if (Constants.showindex == 4) {
                    setTabSelection(6);
                } else {
                    setTabSelection(3);
                }
                break;
        }
    }

    /**
     * Type, price, comfort, special, size and empty fragments are created on first selection and
     * then kept. Selecting one of these again shows the same instance and keeps its state.
     */
    private RoomTypeFragment roomTypeFragment;
    private RoomPriceFragment roomPriceFragment;
    private RoomComfortFragment roomComfortFragment;
    private RoomSpecialFragment roomSpecialFragment;
    private RoomSizeFragment roomSizeFragment;
    /**
     * Assigned only in initView; if setTabSelection runs before that, beginTransaction is called
     * on null and throws a NullPointerException.
     */
    private FragmentManager fragmentManager;
    private EmptyFragment emptyFragment;

    /**
     * Indexes 0 to 4 pick type, price, comfort, special and size; any other value, such as the 6
     * passed from onViewClicked, falls to default and picks the empty panel.
     */
    private void setTabSelection(int index) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Set before any add, show or hide so that the same enter and exit animations apply to
        // every operation in this transaction, including on back-stack pops.
        transaction.setCustomAnimations(R.anim.in_top, R.anim.out_top,
                R.anim.in_top, R.anim.out_top);
        // Hiding every added panel first leaves only the panel shown below visible; a panel that
        // is already added is hidden and then shown again within the same transaction.
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (roomTypeFragment == null) {
                    new ArrayList<>();
                    roomTypeFragment = RoomTypeFragment.newInstance();
                    transaction.add(R.id.hotel_choose_type, roomTypeFragment);
                    // For tabs 0 to 4, showindex is always one more than the case index, and
                    // onViewClicked relies on that offset.
                    Constants.showindex = 1;
                } else {
                    transaction.show(roomTypeFragment);
                    Constants.showindex = 1;
                }
                // Exactly one label turns blue to match the open panel; the default branch turns
                // all five gray.
                mRoomTypeTv.setTextColor(getResources().getColor(R.color.color_blue));
                mRoomPriceTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomComfortableTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomSpecialTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomSizeTv.setTextColor(getResources().getColor(R.color.color_gray));
                break;
            case 1:
                if (roomPriceFragment == null) {
                    roomPriceFragment = RoomPriceFragment.newInstance();
                    transaction.add(R.id.hotel_choose_type, roomPriceFragment);
                } else {
                    transaction.show(roomPriceFragment);
                }
                // Unlike the other cases, price writes showindex once after the if/else; the value
                // stored is the same either way.
                Constants.showindex = 2;
                mRoomTypeTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomPriceTv.setTextColor(getResources().getColor(R.color.color_blue));
                mRoomComfortableTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomSpecialTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomSizeTv.setTextColor(getResources().getColor(R.color.color_gray));
                break;
            case 2:

                if (roomComfortFragment == null) {
                    roomComfortFragment = RoomComfortFragment.newInstance();
                    transaction.add(R.id.hotel_choose_type, roomComfortFragment);
                    Constants.showindex = 3;
                } else {
                    transaction.show(roomComfortFragment);
                    Constants.showindex = 3;
                }
                mRoomTypeTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomPriceTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomComfortableTv.setTextColor(getResources().getColor(R.color.color_blue));
                mRoomSpecialTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomSizeTv.setTextColor(getResources().getColor(R.color.color_gray));
                break;
            case 3:

                if (roomSpecialFragment == null) {
                    roomSpecialFragment = RoomSpecialFragment.newInstance();
                    transaction.add(R.id.hotel_choose_type, roomSpecialFragment);
                    Constants.showindex = 4;
                } else {
                    transaction.show(roomSpecialFragment);
                    Constants.showindex = 4;
                }

                mRoomTypeTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomPriceTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomComfortableTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomSpecialTv.setTextColor(getResources().getColor(R.color.color_blue));
                mRoomSizeTv.setTextColor(getResources().getColor(R.color.color_gray));

                break;
            case 4:

                if (roomSizeFragment == null) {
                    roomSizeFragment = RoomSizeFragment.newInstance();
                    transaction.add(R.id.hotel_choose_type, roomSizeFragment);
                    Constants.showindex = 5;
                } else {
                    transaction.show(roomSizeFragment);
                    Constants.showindex = 5;
                }

                mRoomTypeTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomPriceTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomComfortableTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomSpecialTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomSizeTv.setTextColor(getResources().getColor(R.color.color_blue));

                break;
            default:
                if (emptyFragment == null) {
                    // The empty panel is built with its constructor rather than a newInstance
                    // factory.
                    emptyFragment = new EmptyFragment();
                    Constants.showindex = 6;
                    transaction.add(R.id.hotel_choose_type, emptyFragment);
                } else {
                    Constants.showindex = 6;
                    transaction.show(emptyFragment);
                }
                mRoomTypeTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomPriceTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomComfortableTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomSpecialTv.setTextColor(getResources().getColor(R.color.color_gray));
                mRoomSizeTv.setTextColor(getResources().getColor(R.color.color_gray));

                break;
        }
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state, at the cost that this change can be lost on restore. The transaction is applied
        // later on the main thread, while showindex and the label colours have already changed.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Panels that were never opened are still null and are skipped, so the first selection hides
     * nothing.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (roomTypeFragment != null) {
            transaction.hide(roomTypeFragment);
        }
        if (roomPriceFragment != null) {
            transaction.hide(roomPriceFragment);
        }
        if (roomComfortFragment != null) {
            transaction.hide(roomComfortFragment);
        }
        if (roomSpecialFragment != null) {
            transaction.hide(roomSpecialFragment);
        }

        if (roomSizeFragment != null) {
            transaction.hide(roomSizeFragment);
        }
        if (emptyFragment != null) {
            transaction.hide(emptyFragment);
        }
    }
}
