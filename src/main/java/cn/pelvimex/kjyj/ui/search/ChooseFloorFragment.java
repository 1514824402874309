/*
 * Lets the user pick a floor range with a range slider and reports the range on save. initView
 * wires the reset and save buttons, subscribes to FloorSize events that replace maxFloor, turns
 * slider moves into the two floor labels and fills the dial with five ticks. The labels hold the
 * chosen values: save parses them back into numbers and posts a ChooseFloor event, so it depends
 * on the text format the slider listener writes. onDestroyView ends the FloorSize subscription.
 */
package cn.pelvimex.kjyj.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.ChooseFloor;
import cn.pelvimex.kjyj.beans.FloorSize;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.dial.DialView;
import cn.pelvimex.kjyj.view.dial.MaterialRangeSlider;

import rx.Subscriber;
import rx.Subscription;

//选择楼层页
public class ChooseFloorFragment extends BaseFragment {
    @BindView(R.id.floor_min)
    TextView floorMin;
    @BindView(R.id.floor_max)
    TextView floorMax;
    @BindView(R.id.floor_slider)
    MaterialRangeSlider floorSlider;
    @BindView(R.id.floor_dial)
    DialView floorDial;
    @BindView(R.id.reset_floor)
    TextView resetFloor;
    @BindView(R.id.save_floor)
    TextView saveFloor;
    @BindView(R.id.scroo)
    ScrollView scroo;
    /**
     * minFloor and maxFloor bound the range that slider positions map onto; maxFloor starts at 30
     * and is replaced by each FloorSize received.
     */
    private int minFloor = 1;//最低楼层
    private int maxFloor = 30;//最高楼层
    private boolean isReset;
    private Subscription floorSizeSubscription;
    public static ChooseFloorFragment  newInstance(String hresourceType) {

        Bundle args = new Bundle();
        ChooseFloorFragment fragment = new ChooseFloorFragment();
        args.putString("hresourceType", hresourceType);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_choose_floor;
    }

    @Override
    protected void initView() {

        // 重置
        resetFloor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        //监听 最高楼层获取
        floorSizeSubscription = RxBusNew.getDefault().toObservableSticky(FloorSize.class)
                .subscribe(new Subscriber<FloorSize>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onNext(FloorSize floorSize) {
                        maxFloor = floorSize.getFloorSize();
                    }
                });
        floorSlider.reset();
        floorSlider.invalidate();
        // 选择楼层
        floorSlider.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMaxChanged(int newValue) {
                isReset = false;
                // The slider value is scaled as a percent of the floor span. With floors 1 to 30
                // and newValue 50, 29 * 50 / 100 is 14 in integer division, and adding 1 gives 15;
                // at 100 it gives 30. Only the max label gets the 层 suffix.
                floorMax.setText((maxFloor - minFloor) * newValue /100+minFloor+"层");
            }
            @Override
            public void onMinChanged(int newValue) {
                isReset = false;

                floorMin.setText((maxFloor - minFloor) * newValue /100+minFloor+"");

            }
        });
        floorMin.setText(minFloor+"");
        floorMax.setText(maxFloor+"");
        // 刻度名称
        int everFloor = 7;
        // Ticks sit 7 floors apart from minFloor, and the last one is maxFloor. Integer addition
        // runs before string concatenation, so the default labels are 1F, 8F, 15F, 22F and 30F.
        // They use maxFloor as read at this point, so later FloorSize events do not move the dial.
        String[] priceDialname = {minFloor+"F", minFloor+everFloor+"F", minFloor+everFloor*2+"F", minFloor+everFloor*3+"F", maxFloor +"F"};
        // 刻度值
        int[] priceDialnum = {minFloor, minFloor+everFloor, minFloor+everFloor*2, minFloor+everFloor*3, maxFloor};

        floorDial.setData(priceDialname, priceDialnum, maxFloor, minFloor);

        // 保存
        saveFloor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String min = floorMin.getText().toString();
                // The max label carries 层 and the min label has no suffix, so only max is stripped
                // before parseInt.
                String max = floorMax.getText().toString().replace("层","");
                int minFr = Integer.parseInt(min);
                int maxFr = Integer.parseInt(max);
                RxBusNew.getDefault().post(new ChooseFloor(minFr,maxFr));
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes before the view is torn down so that FloorSize events stop reaching this
        // fragment.
        if (floorSizeSubscription != null && !floorSizeSubscription.isUnsubscribed()) {
            floorSizeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    // 重置楼层
    private void reset() {
        // Puts both labels back to the full range without the 层 suffix, which matches the initial
        // text.
        floorMin.setText(minFloor+"");
        floorMax.setText(maxFloor+"");
        floorSlider.reset();
        floorSlider.invalidate();
        isReset = true;
    }
}
