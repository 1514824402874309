/*
 * Lets the user choose a price range, a guest count and any of three lodging types, then posts
 * them over RxBus as a HotelFilterBean of type 3 when save is pressed. initView starts getFilter,
 * which fetches the minimum price, maximum price and guest limit. It then sets up the slider, the
 * two DialView scales and the seek bar; until that reply arrives these bounds are 0. The labels
 * priceMin, priceMax and peoplenum hold the chosen values: slider and seek bar callbacks write
 * them, and save parses the numbers back out of them. A touch listener on the price slider stops
 * the enclosing ScrollView from scrolling while the slider is being dragged.
 */
package cn.pelvimex.kjyj.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.FilterMoreBean;
import cn.pelvimex.kjyj.beans.HotelFilterBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.dial.DialView;
import cn.pelvimex.kjyj.view.dial.MaterialRangeSlider;

public class FilterMoreFragment extends BaseFragment implements MaterialRangeSlider.RangeSliderListener, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.price_min)
    TextView priceMin;
    @BindView(R.id.price_max)
    TextView priceMax;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.price_slider)
    MaterialRangeSlider priceSlider;
    @BindView(R.id.price_dial)
    DialView priceDial;
    @BindView(R.id.peoplenum)
    TextView peoplenum;
    @BindView(R.id.people_seekbar)
    SeekBar peopleSeekBar;
    @BindView(R.id.people_dial)
    DialView peopleDial;
    @BindView(R.id.check1)
    CheckedTextView check1;
    @BindView(R.id.check2)
    CheckedTextView check2;
    @BindView(R.id.check3)
    CheckedTextView check3;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.save)
    TextView save;

    /**
     * Server bounds that stay 0 until getFilter succeeds; the reset guard depends on that.
     */
    private int maxprice;
    private int minprice;
    private int personnum;
    /**
     * Initial lodging type from the arguments: "0", "1" or "2" checks check1, check2 or check3
     * respectively.
     */
    private String hresourceType;
    /**
     * Set true by reset. Any later check toggle, slider move or seek bar change sets it back to
     * false.
     */
    private boolean isReset;

    public static FilterMoreFragment newInstance(String hresourceType) {
        FilterMoreFragment fragment = new FilterMoreFragment();
        Bundle args = new Bundle();
        args.putString("hresourceType", hresourceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_morefilter;
    }


    @Override
    protected void initView() {
        // The request is only queued here. Its response lands after the rest of initView has run,
        // so the check states below are set first.
        getFilter();
        hresourceType = getArguments().getString("hresourceType");
        if (!TextUtils.isEmpty(hresourceType)) {
            // Any other non-empty value matches no case and leaves all three boxes as the layout
            // defines them.
            switch (hresourceType) {
                case "0":
                    check1.setChecked(true);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    break;
                case "1":
                    check1.setChecked(false);
                    check2.setChecked(true);
                    check3.setChecked(false);
                    break;
                case "2":
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(true);
                    break;
            }
        }
        // CheckedTextView does not toggle itself on click, so each listener toggles its own box.
        // The boxes are independent, so several types can be checked at once.
        check1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check1.toggle();
                isReset = false;
            }
        });
        check2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check2.toggle();
                isReset = false;
            }
        });
        check3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check3.toggle();
                isReset = false;
            }
        });
        // While a finger goes down or moves on the slider, the ScrollView gets a listener that
        // returns true, which consumes its touches so it cannot scroll. Up, cancel and any other
        // action swap in a listener returning false, which restores scrolling. Returning false
        // here lets the slider still handle the event itself.
        priceSlider.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE:

                        scrollView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                return true;
                            }
                        });

                        break;
                    case MotionEvent.ACTION_CANCEL:

                        scrollView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });

                        break;
                    case MotionEvent.ACTION_UP:

                        scrollView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });

                        break;
                    case MotionEvent.ACTION_DOWN:

                        scrollView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });

                        break;
                    default:

                        scrollView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });

                        break;
                }
                return false;
            }
        });
    }

    private void getFilter() {
        NetUtils<BaseObjectModel<FilterMoreBean>> netUtils = new NetUtils<>(getActivity(), getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().filterMore(), new ResponseCallBack<BaseObjectModel<FilterMoreBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<FilterMoreBean> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    maxprice = objectModel.getData().getMaxPrice();
                    minprice = objectModel.getData().getMinPrice();
                    personnum = objectModel.getData().getPersonNum();
                    //价格滑动条
                    priceSlider.setRangeSliderListener(FilterMoreFragment.this);
                    // Redraws the slider for the new range; the labels below start at the minimum
                    // price and at 1 guest.
                    priceSlider.reset();
                    priceSlider.invalidate();
                    priceMin.setText("¥ " + minprice);
                    peoplenum.setText("1人");

                    //价格刻度条

                    int perprice = (maxprice - minprice) / 5;
                    priceMax.setText("¥ " + maxprice);
                    // Six ticks split the range into five steps by integer division, with the last
                    // tick pinned to maxprice. For example, min 100 and max 620 give step 104 and
                    // ticks 100, 204, 308, 412, 516, 620.
                    String[] priceDialname = {"¥" + minprice, "¥" + (minprice + perprice), "¥" + (minprice + perprice * 2), "¥" + (minprice + perprice * 3), "¥" + (minprice + perprice * 4), "¥" + maxprice};
                    int[] priceDialnum = {minprice, minprice + perprice, minprice + perprice * 2, minprice + perprice * 3, minprice + perprice * 4, maxprice};
                    priceDial.setData(priceDialname, priceDialnum, maxprice, minprice);
                    //人数seekbar条
                    int perpersonnum = (personnum) / 5;
                    // Guest ticks start at 1, step by personnum / 5 and end at personnum. For
                    // example, personnum 10 gives step 2 and ticks 1, 3, 5, 7, 9, 10; below 5 the
                    // step is 0, so the middle ticks all read 1.
                    String[] peopleDialname = {"1人", (perpersonnum + 1) + "人", (perpersonnum * 2 + 1) + "人", (perpersonnum * 3 + 1) + "人", (perpersonnum * 4 + 1) + "人", personnum + "人"};
                    int[] peopleDialnum = {1, (perpersonnum + 1), (perpersonnum * 2 + 1), (perpersonnum * 3 + 1), (perpersonnum * 4 + 1), personnum};
                    peopleDial.setData(peopleDialname, peopleDialnum, personnum, 1);
                    // The seek bar listener is set only once the bounds arrive, so progress
                    // changes before then leave peoplenum unchanged.
                    peopleSeekBar.setOnSeekBarChangeListener(FilterMoreFragment.this);

                } else {
                    // Any other api_code shows the server message and leaves every bound at 0,
                    // which also blocks reset.
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }


    @OnClick({R.id.save, R.id.reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                // The numbers are read back from the displayed labels by stripping the "¥ " prefix
                // and the "人" suffix. The label formats and this parsing must change together.
                HotelFilterBean hotelFilterBean = new HotelFilterBean(3);
                hotelFilterBean.setMaxPrice(priceMax.getText().toString().replace("¥ ", "").trim());
                hotelFilterBean.setMinPrice(priceMin.getText().toString().replace("¥ ", "").trim());
                hotelFilterBean.setPersonNum(peoplenum.getText().toString().replace("人", "").trim());
                // Builds a comma-separated list of the checked types in fixed box order; for
                // example, check1 plus check3 gives "酒店,民宿", and no checked box leaves it empty.
                String check = "";
                if (check1.isChecked()) {
                    check = "酒店";
                }
                if (check2.isChecked()) {
                    if (!TextUtils.isEmpty(check)) {
                        check += ",公寓";
                    } else {
                        check = "公寓";
                    }
                }
                if (check3.isChecked()) {
                    if (!TextUtils.isEmpty(check)) {
                        check += ",民宿";
                    } else {
                        check = "民宿";
                    }
                }
                hotelFilterBean.setHresourceType(check);
                RxBus.getInstance().post(hotelFilterBean);
                break;
            case R.id.reset:
                // Both bounds are positive only after a successful getFilter, so this stops a
                // reset to an all-zero range.
                if (maxprice>0&&personnum>0){
                    reset();
                }else {
                    ToastUtils.init(getActivity()).show("获取价格和人数失败，请稍后重试");
                }
                break;
        }
    }

    /**
     * Restores the price labels to the loaded bounds and the guest label to 1. It moves the slider
     * and seek bar back to their start, unchecks all three types and flags isReset.
     */
    private void reset() {
        priceMin.setText("" + minprice);
        priceMax.setText("" + maxprice);
        peoplenum.setText("1人");
        priceSlider.reset();
        priceSlider.invalidate();
        peopleSeekBar.setProgress(0);
        check1.setChecked(false);
        check2.setChecked(false);
        check3.setChecked(false);
        Log.i("ceshi","isReset");
        isReset = true;
    }

    @Override
    public void onMaxChanged(int newValue) {
        Log.i("ceshi","onMaxChanged");
        isReset = false;
        // Maps the slider value linearly onto the price range using integer math; for example, min
        // 100, max 600 and newValue 50 give 500 * 50 / 100 + 100 = 350.
        priceMax.setText("¥ " + ((maxprice - minprice) * newValue / 100 + minprice));
    }

    @Override
    public void onMinChanged(int newValue) {
        Log.i("ceshi","onMinChanged");
        isReset = false;
        // Uses the same linear mapping as onMaxChanged, applied to the lower thumb and written
        // into priceMin.
        priceMin.setText("¥ " + ((maxprice - minprice) * newValue / 100 + minprice));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        isReset = false;
        float pro = seekBar.getProgress();
        float num = seekBar.getMax();
        // Scales progress onto 1..personnum and truncates; for example, progress 40 of max 100
        // with personnum 10 gives 1 + 0.4 * 9 = 4.6, shown as 4人.
        float result = (pro / num) * (personnum - 1);
        int result2 = (int) (1 + result);
        peoplenum.setText(result2 + "人");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Snaps the released thumb to the nearest multiple of 20 from 0 to 100, with 10, 30, 50,
        // 70 and 90 rounding up; for example, 35 becomes 40. setProgress then fires
        // onProgressChanged, so peoplenum matches the snapped position.
        int seekProgress = peopleSeekBar.getProgress();
        if (seekProgress < 10) {
            peopleSeekBar.setProgress(0);
        } else if (seekProgress >= 10 && seekProgress < 30) {
            peopleSeekBar.setProgress(20);
        } else if (seekProgress >= 30 && seekProgress < 50) {
            peopleSeekBar.setProgress(40);
        } else if (seekProgress >= 50 && seekProgress < 70) {
            peopleSeekBar.setProgress(60);
        } else if (seekProgress >= 70 && seekProgress < 90) {
            peopleSeekBar.setProgress(80);
        } else if (seekProgress >= 90) {
            peopleSeekBar.setProgress(100);
        }

    }
}
