/*
 * Shows a filter screen for one hotel's options. initView starts a request for the hotel's filter
 * data. The success callback then sets up the price slider, the people seek bar, their dials and
 * the option lists, and a Handler message builds the three tag groups once a background thread has
 * turned those lists into arrays. The slider, seek bar and tag callbacks write the user's choices
 * into shared fields: the price bounds, the people count and one id per tag group. Save posts a
 * HotelFilterBean on RxBus built from the shown text and returns the chosen values through
 * setResult. Reset restores the defaults, but only after the price and people data have loaded.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.FilterMoreBean;
import cn.pelvimex.kjyj.beans.HotelFilterBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.dial.DialView;
import cn.pelvimex.kjyj.view.dial.MaterialRangeSlider;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选界面
 */
public class HotelFilterMoreActivity extends
        BaseHeaderActivity implements MaterialRangeSlider.RangeSliderListener, SeekBar.OnSeekBarChangeListener {


    @BindView(R.id.header_view)
    HeaderView headerView;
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
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.house_type)
    TagFlowLayout houseType;
    @BindView(R.id.house_size)
    TagFlowLayout houseSize;
    @BindView(R.id.house_label)
    TagFlowLayout houseLabel;


    /**
     * Price range and maximum people count from the server; they stay 0 until a successful
     * response, which is what the reset guard checks.
     */
    private int maxprice;
    private int minprice;
    /**
     * Sent on save as they are until the slider reports a change; onMinChanged and onMaxChanged
     * then overwrite them with prices inside the fetched range.
     */
    private int selectminprice = 0;//最低价格
    private int selectmaxprice = 1000;//最高价格
    private int personnum;//入住人数
    private String livenum = "";//选择的入住人数
    private int resultCode = 1001;
    private String hresourceType;
    /**
     * Hotel id read from the launching Intent's hotelId extra and sent with the filter request.
     */
    private String id;

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("筛选");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_more_filter;
    }
    /**
     * Filled on a background thread from the option lists. The name arrays start with the 全部 entry
     * and the id arrays do not, so tag position p maps to id index p - 1.
     */
    private String[] typeArry,labelArry,sizeArry,typeIdArry,labelIdArry,sizeIdArry;
    @Override
    protected void initView() {

        // Must be read before getFilter, which sends it in the request.
        id = getIntent().getStringExtra("hotelId");
        getFilter();
        // 拖动价格滑块时拦截ScrollView的触摸事件，抬起后恢复
        priceSlider.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // While the finger is down or moving on the slider, the ScrollView gets a
                        // listener that consumes its touches, so it does not scroll; ACTION_UP and
                        // any other action install a listener that returns false and lets it
                        // scroll again.
                        scrollView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                        break;
                    case MotionEvent.ACTION_MOVE:
                        scrollView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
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
                    default:
                        scrollView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                        break;
                }
                // Returning false leaves the event to the slider itself so it can still track the
                // drag.
                return false;
            }
        });
        // Captured by the tag adapters that the Handler builds later.
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Each tag group allows one selection, which matches the single id kept per group.
        houseLabel.setMaxSelectCount(1);
        houseType.setMaxSelectCount(1);
        houseSize.setMaxSelectCount(1);

        // Runs on the thread that created it. Message 2 is sent from the background thread in
        // getFilter once the six arrays are filled, and only then are the tag adapters built.
        handler =new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == 2){
                    houseLabel.setAdapter(tagAdapterLabel = new TagAdapter<String>(labelArry) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView house_type = (TextView) mInflater.inflate(R.layout.flowlayout_item_text,
                                    houseLabel, false);
                            house_type.setText(s);
                            return house_type;
                        }

                    });
                    // Preselects 全部 at position 0, matching the empty labelIdSelect default.
                    tagAdapterLabel.setSelectedList(0);
                    houseLabel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // Position 0 is "全部" and, like deselecting a tag, clears the id
                            // back to empty.
                            if (position>= 1 && houseLabel.getSelectedList().contains(position)){
                                labelIdSelect = labelIdArry[position-1];
                            } else {
                                labelIdSelect = "";
                            }
                            return false;
                        }
                    });

                    houseType.setAdapter(tagAdapterType = new TagAdapter<String>(typeArry) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView house_type = (TextView) mInflater.inflate(R.layout.flowlayout_item_text,
                                    houseType, false);
                            house_type.setText(s);
                            return house_type;
                        }

                    });
                    tagAdapterType.setSelectedList(0);
                    houseType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // Same position-to-id mapping as the label group: 全部 or a deselected
                            // tag leaves typeIdSelect empty, and position 2 picks typeIdArry[1].
                            if (position>= 1 && houseType.getSelectedList().contains(position)){
                                typeIdSelect = typeIdArry[position-1];
                            } else {
                                typeIdSelect = "";
                            }
                            return false;
                        }
                    });

                    houseSize.setAdapter(tagAdapterSize = new TagAdapter<String>(sizeArry) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView house_size = (TextView) mInflater.inflate(R.layout.flowlayout_item_text,
                                    houseSize, false);
                            house_size.setText(s);
                            return house_size;
                        }

                    });
                    tagAdapterSize.setSelectedList(0);
                    houseSize.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // Same mapping again, writing sizeIdSelect from sizeIdArry.
                            if (position>= 1 && houseSize.getSelectedList().contains(position)){
                                sizeIdSelect = sizeIdArry[position-1];
                            } else {
                                sizeIdSelect = "";
                            }
                            return false;
                        }
                    });
                }
            }
        };
    }

    /**
     * Requests the hotel's filter options while showing a loading message. An api_code of "0"
     * means success; anything else shows api_message as a toast. Failure leaves maxprice and
     * personnum at 0, so a later reset is refused with a toast.
     */
    private void getFilter(){
        final NetUtils<BaseObjectModel<FilterMoreBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().hotelFilterMore(id), new ResponseCallBack<BaseObjectModel<FilterMoreBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<FilterMoreBean> baseObjectModel) {
                if (TextUtils.equals(baseObjectModel.api_code, "0")) {
                    maxprice = baseObjectModel.getData().getMaxPrice();
                    minprice = baseObjectModel.getData().getMinPrice();
                    personnum = baseObjectModel.getData().getPersonNum();
                    HotelLabelList = baseObjectModel.getData().getMallLabels();
                    HotelTypeList = baseObjectModel.getData().getRoomTypes();
                    HotelSizeList = baseObjectModel.getData().getAcreages();
                    // Each display list gets 全部 first, then one name per bean, while the id lists
                    // get only the bean ids in the same order.
                    HotelTypeStringList.add("全部");
                    for (FilterMoreBean.RoomTypesBean bean : HotelTypeList) {
                        HotelTypeStringList.add(bean.getName());
                        HotelTypeIdStringList.add(bean.getId());
                    }
                    typeSize = HotelTypeStringList.size();
                    HotelLabelStringList.add("全部");
                    for (FilterMoreBean.MallLabelsBean bean : HotelLabelList) {
                        HotelLabelStringList.add(bean.getName());
                        HotelLabeIdStringList.add(bean.getId());
                    }
                    labelSize = HotelLabelStringList.size();
                    HotelSizeStringList.add("全部");
                    for (FilterMoreBean.AcreagesBean bean : HotelSizeList) {
                        HotelSizeStringList.add(bean.getName());
                        HotelSizeIdStringList.add(bean.getValue());
                    }
                    sizeSize = HotelSizeIdStringList.size();
                    // Array conversion runs off the callback's thread and hands back through
                    // handler message 2, where the adapters read the arrays.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            typeArry = HotelTypeStringList.toArray(new String[typeSize]);
                            typeIdArry = HotelTypeIdStringList.toArray(new String[typeSize]);
                            labelArry = HotelLabelStringList.toArray(new String[labelSize]);
                            labelIdArry = HotelLabeIdStringList.toArray(new String[labelSize]);
                            sizeArry = HotelSizeStringList.toArray(new String[sizeSize]);
                            sizeIdArry = HotelSizeIdStringList.toArray(new String[sizeSize]);
                            handler.sendEmptyMessage(2);
                        }
                    }).start();

                    // The slider listener is registered only after minprice and maxprice are
                    // known, because onMinChanged and onMaxChanged scale by them.
                    priceSlider.setRangeSliderListener(HotelFilterMoreActivity.this);
                    priceSlider.reset();
                    priceSlider.invalidate();
                    priceMin.setText("¥ " + minprice);
                    peoplenum.setText("1人");
                    // Dial marks split the range into five integer steps, with the last mark
                    // pinned to maxprice. For min 100 and max 600, perprice is 100 and the marks
                    // are 100, 200, 300, 400, 500 and 600; for min 0 and max 1000 they are 0, 200,
                    // ..., 1000.
                    int perprice = (maxprice - minprice) / 5;
                    priceMax.setText("¥ " + maxprice);
                    String[] priceDialname = {"¥" + minprice, "¥" + (minprice + perprice), "¥" + (minprice + perprice * 2), "¥" + (minprice + perprice * 3), "¥" + (minprice + perprice * 4), "¥" + (maxprice)};
                    int[] priceDialnum = {minprice, minprice + perprice, minprice + perprice * 2, minprice + perprice * 3, minprice + perprice * 4, maxprice};
                    priceDial.setData(priceDialname, priceDialnum, maxprice, minprice);
                    // People marks start at 1 and step by personnum / 5. For personnum 10 the step
                    // is 2, giving 1, 3, 5, 7, 9 and 10; for personnum 4 the step is 0, so the
                    // first five marks are all 1.
                    int perpersonnum = personnum / 5;
                    String[] peopleDialname = {"1人", (perpersonnum + 1) + "人", (perpersonnum * 2 + 1) + "人", (perpersonnum * 3 + 1) + "人", (perpersonnum * 4 + 1) + "人", personnum + "人"};
                    int[] peopleDialnum = {1, perpersonnum + 1, perpersonnum * 2 + 1, perpersonnum * 3 + 1, perpersonnum * 4 + 1, personnum};
                    peopleDial.setData(peopleDialname, peopleDialnum, personnum,1);
                    // Set here, after personnum is known, since onProgressChanged scales by it.
                    peopleSeekBar.setOnSeekBarChangeListener(HotelFilterMoreActivity.this);

                } else {
                    showToast(baseObjectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * Display lists hold 全部 plus one name per option; id lists hold only the ids, one per option
     * in the same order. Each *IdSelect string holds the chosen id of its group, and is empty for
     * 全部 or no choice.
     */
    private List<FilterMoreBean.MallLabelsBean> HotelLabelList;
    private List<FilterMoreBean.RoomTypesBean> HotelTypeList;
    private List<FilterMoreBean.AcreagesBean> HotelSizeList;
    private List<String> HotelSizeIdStringList = new ArrayList<>();
    private List<String> HotelSizeStringList = new ArrayList<>();
    private String sizeIdSelect = "";
    private List<String> HotelTypeStringList = new ArrayList<>();
    private List<String> HotelTypeIdStringList = new ArrayList<>();
    private String typeIdSelect = "";
    private List<String> HotelLabelStringList = new ArrayList<>();
    private List<String> HotelLabeIdStringList = new ArrayList<>();
    private String labelIdSelect = "";
    /**
     * Array lengths passed to toArray, read after the lists are filled.
     */
    private int labelSize,typeSize,sizeSize;
    private Handler handler;
    /**
     * Kept so reset can reselect position 0 in each group.
     */
    private TagAdapter tagAdapterType,tagAdapterLabel,tagAdapterSize;

    @OnClick({R.id.save, R.id.reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reset:
                // Reset only proceeds once the fetch has set a positive maxprice and personnum,
                // since those are the values it restores.
                if(maxprice>0 && personnum>0) {
                    reset();
                }else {
                    ToastUtils.init(this).show("获取价格和人数失败，请稍后重试");
                }
                break;
            case R.id.save:
                // The RxBus event carries the shown text with the ¥ prefix and 人 suffix stripped,
                // so "¥ 300" becomes "300". The Intent carries the int prices, the people string
                // and the three ids; unless the controls were moved, livenum is empty and the
                // prices are 0 and 1000.
                HotelFilterBean hotelFilterBean = new HotelFilterBean(4);
                hotelFilterBean.setMaxPrice(priceMax.getText().toString().replace("¥ ","").trim());
                hotelFilterBean.setMinPrice(priceMin.getText().toString().replace("¥ ","").trim());
                hotelFilterBean.setPersonNum(peoplenum.getText().toString().replace("人","").trim());
                RxBus.getInstance().post(hotelFilterBean);
                Intent intent = new Intent();
                intent.putExtra("minprice", selectminprice);
                intent.putExtra("maxprice", selectmaxprice);
                intent.putExtra("personnum", livenum);
                intent.putExtra("labelIdSelect", labelIdSelect);
                intent.putExtra("typeIdSelect", typeIdSelect);
                intent.putExtra("sizeIdSelect", sizeIdSelect);
                // Hands the result back with resultCode 1001 before finish closes the screen.
                setResult(resultCode, intent);
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * 重置操作
     */
    private void reset() {
        priceMin.setText(minprice + "");
        priceMax.setText(maxprice + "");
        peoplenum.setText("1人");
        priceSlider.reset();
        priceSlider.invalidate();
        // Setting progress 0 fires onProgressChanged, which rewrites livenum; livenum is cleared
        // further down so the saved people count ends up empty.
        peopleSeekBar.setProgress(0);
        // Returns each tag group to 全部; the ids are cleared below to match.
        tagAdapterSize.setSelectedList(0);
        tagAdapterType.setSelectedList(0);
        tagAdapterLabel.setSelectedList(0);
        // Restores the same defaults the fields start with.
        selectminprice = 0;
        selectmaxprice = 1000;
        livenum = "";
        labelIdSelect = "";
        typeIdSelect = "";
        sizeIdSelect = "";
    }

    @Override
    public void onMaxChanged(int newValue) {
        Log.i("ceshi", "onMaxChanged");
        // newValue is used as a percentage of the fetched range. For min 100, max 600 and newValue
        // 40, the price is 500 * 40 / 100 + 100 = 300. Multiplying before the integer division
        // keeps small percentages from rounding to zero.
        selectmaxprice = (maxprice - minprice) * newValue / 100 + minprice;
        priceMax.setText("¥ " + ((maxprice - minprice) * newValue / 100 + minprice));
    }

    @Override
    public void onMinChanged(int newValue) {
        Log.i("ceshi", "onMinChanged");
        // Same scaling as onMaxChanged; newValue 0 gives minprice itself.
        selectminprice = (maxprice - minprice) * newValue / 100 + minprice;
        priceMin.setText("¥ " + ((maxprice - minprice) * newValue / 100 + minprice));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Maps progress linearly onto 1..personnum. With max 100, personnum 10 and progress 40,
        // result is 0.4 * 9 = 3.6; adding 1 gives 4.6, which is cut to 4. Only full progress
        // reaches personnum.
        float pro = seekBar.getProgress();
        float num = seekBar.getMax();

        float result = (pro / num) * (personnum - 1);
        livenum = ((int) (result + 1)) + "";
        peoplenum.setText(livenum + "人");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Snaps the released thumb to the nearest multiple of 20, so 37 becomes 40 and 9 becomes
        // 0. The setProgress call fires onProgressChanged, so livenum and the label follow the
        // snapped value.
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
