/*
 * Shows one points-redeemable goods item and lets the user redeem it. The activity reads a product
 * id and the user's point balance from the launching intent, loads the item, and shows its detail
 * page in a WebView. It then sets the redeem button from three checks: points against price,
 * stock, and times already redeemed against the limit. When every check passes, a tap loads the
 * delivery addresses and opens a bottom dialog that submits the exchange. The dialog code and a
 * bus subscription share the address fields, `addressid`, `position` and `currNum`.
 */
package cn.pelvimex.kjyj.ui.profile.integral;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.ChangeOk;
import cn.pelvimex.kjyj.beans.OneGoodsDetailBean;
import cn.pelvimex.kjyj.beans.ReciveGoodsAdrBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class OneGoodsDetailActivity extends BaseActivity {
    /**
     * Bound by ButterKnife from the layout returned by getLayoutID, so these views can be used
     * from initView onward.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.web_goods)
    WebView webGoods;
    @BindView(R.id.btn_change_state)
    TextView btnChangeState;
    /**
     * Kept so onDestroy can release the status bar styling that initView applies.
     */
    private ImmersionBar mImmersionBar;

    /**
     * Panels inside the dialog: the success panel and the order form. They are looked up only
     * after a successful exchange.
     */
    private RelativeLayout okLn;
    private LinearLayout msgLn;

    private String productId;
    /**
     * Id of the delivery address to send with the exchange. It is set from the first loaded
     * address or from an address chosen through the bus, and stays null if neither happens.
     */
    private String addressid;

    /**
     * Text views from the open dialog, stored in fields so both the submit handler and the bus
     * subscriber can read and refill them.
     */
    private TextView goodsAdr, person, phone;

    /**
     * Page index and page size for the address request. The index starts at 1 and is never changed
     * here, so only the first page of addresses is fetched.
     */
    private int index = 1;
    private int item_size = AutoItemPageSize.pageSize;

    private int mCurrentCounter = 0;
    private int page_count;
    private double integral;
    /**
     * Status of the last address event from the bus. A value of -1 clears the dialog's address
     * fields.
     */
    private int status;
    /**
     * Starts at the server's count for this account and goes up by one after each successful
     * exchange made from this screen.
     */
    private int currNum;//兑换次数
    /**
     * Index of the chosen address. It is passed to RecGoodsActivity as the "position" extra and
     * updated from bus events.
     */
    private int position = 0;

    /**
     * Address list from the latest address request. It is replaced on every tap of the redeem
     * button.
     */
    private List<ReciveGoodsAdrBean.ApiDataBean> api_data1 = new ArrayList<>();
    private Subscription adrSubscription;
    /**
     * Server's exchange count when the item loaded. It is the baseline for counting the exchanges
     * made in this session against the stock.
     */
    private int curAccountExchanTime;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_one_goods_detail;
    }

    @Override
    protected void initView() {
        // Sets the status bar color first, then wires the views, and then starts loading the item.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.inter_bar_color).init();
        }
        initViewParams();
        Intent intent = getIntent();
        // The intent supplies the product id and the user's points. If "integral" is missing it
        // defaults to 0.0, so any item with a positive price falls into the not-enough-points
        // state.
        if (intent != null) {
            productId = intent.getStringExtra("productId");
            integral = intent.getDoubleExtra("integral",0.0);
            initDate(productId,integral);
        }
    }


    private void initViewParams() {
        // The back button only finishes the activity; nothing is saved or returned.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings webSettings = webGoods.getSettings();
        // The detail page is a remote URL from the server. JavaScript is on so the page can run,
        // zoom is off, and the single-column layout keeps the content within the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    private void initDate(String productId, double integral) {
        // Requests the item details. Everything below runs in the success callback, and only when
        // the response code is "0". For any other code the button keeps its layout defaults and
        // gets no listener.
        RetrofitService.OneGoodsDetail(productId).subscribe(new RxSubscribe<OneGoodsDetailBean>(this) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(OneGoodsDetailBean oneGoodsDetailBean) {
                if (TextUtils.equals(oneGoodsDetailBean.getApi_code(), "0")) {
                    OneGoodsDetailBean.ApiDataBean api_data = oneGoodsDetailBean.getApi_data();
                    String detailUrl = api_data.getDetailUrl();
                    // Loads the item's detail page from the URL returned by the server.
                    webGoods.loadUrl(detailUrl);
                    // These values are final so the nested click and dialog callbacks can capture
                    // them.
                    final String picture = api_data.getPicture();
                    final String name = api_data.getName();
                    final int score1 = api_data.getScore();
                    int score = api_data.getScore();
                    // The point balance minus the price, truncated toward zero. For example, a
                    // balance of 80.0 and a price of 100 gives -20, which takes the first branch.
                    int isCanChangeInter = (int) (integral - score);
                    final int inventory = api_data.getInventory();
                    final int maxExchangeTimes = api_data.getMaxExchangeTimes();
                    // Kept in a field because the post-exchange checks compare `currNum` against
                    // this starting value.
                    curAccountExchanTime = api_data.getCurAccountExchanTime();
                    currNum = curAccountExchanTime;
                    // Exchanges still allowed. For example, a limit of 3 with 1 used gives 2, so
                    // this check passes.
                    int isCanExchange = maxExchangeTimes - curAccountExchanTime;
                    // The checks run in a fixed order: points, then stock, then the exchange
                    // limit. The first one that fails sets the label, and every failing state
                    // greys out the button without attaching a listener.
                    if (isCanChangeInter < 0) {//积分不足
                        btnChangeState.setClickable(false);
                        btnChangeState.setBackgroundColor(getResources().getColor(R.color.change_backgroud));
                        btnChangeState.setText("积分不足");
                        btnChangeState.setTextColor(getResources().getColor(R.color.change_text_color_over));
                    } else if (inventory <= 0) {//库存不足
                        btnChangeState.setClickable(false);
                        btnChangeState.setBackgroundColor(getResources().getColor(R.color.change_backgroud));
                        btnChangeState.setText("已兑完");
                        btnChangeState.setTextColor(getResources().getColor(R.color.change_text_color_over));
                    } else if (isCanExchange <= 0) {//超出兑换次数
                        btnChangeState.setClickable(false);
                        btnChangeState.setBackgroundColor(getResources().getColor(R.color.change_backgroud));
                        btnChangeState.setText("超过兑换次数");
                        btnChangeState.setTextColor(getResources().getColor(R.color.change_text_color_over));
                    } else {
                        // Only this branch attaches a listener. Each tap fetches page 1 of the
                        // addresses again before building the dialog.
                        btnChangeState.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RetrofitService.ReciceGoodsAdr(index, item_size).subscribe(new RxSubscribe<ReciveGoodsAdrBean>(OneGoodsDetailActivity.this) {
                                    @Override
                                    protected boolean showDialog() {
                                        return false;
                                    }

                                    @Override
                                    protected void _onNext(ReciveGoodsAdrBean reciveGoodsAdrBean) {
                                        if (TextUtils.equals(reciveGoodsAdrBean.getApi_code(), "0")) {
                                            api_data1 = reciveGoodsAdrBean.getApi_data();
                                            // Builds the order dialog from the
                                            // nicedialog_change_msg layout, shows it at the bottom
                                            // of the screen, and binds its views in convertView.
                                            NiceDialog.init().setLayoutId(R.layout.nicedialog_change_msg).setConvertListener(new ViewConvertListener() {
                                                @Override
                                                public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                                                    person = holder.getConvertView().findViewById(R.id.recive_goods_person);
                                                    phone = holder.getConvertView().findViewById(R.id.recive_goods_phone);
                                                    goodsAdr = holder.getConvertView().findViewById(R.id.recive_goods_adr);
                                                   final EditText userSuggestion = holder.getConvertView().findViewById(R.id.user_suggestion);
                                                   // Tapping the remark field forces focus and brings
                                                   // up the soft keyboard through showKeyboard.
                                                   userSuggestion.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           showKeyboard(userSuggestion);
                                                       }
                                                   });
                                                    ImageView imageView = holder.getConvertView().findViewById(R.id.recive_goods_img);
                                                    // Loads the item picture into the dialog, showing
                                                    // the three_four mipmap as the placeholder.
                                                    GlideUtils.getInstance().loadImage(OneGoodsDetailActivity.this,picture,imageView,R.mipmap.three_four);
                                                    holder.setText(R.id.recive_goods_name,name);
                                                    holder.setText(R.id.recive_goods_inters,score1+"积分");
                                                    // Fills the form from the first address in the list.
                                                    // A null field becomes two spaces, which trims to
                                                    // empty, so the submit check below still blocks it.
                                                    if (api_data1 != null && api_data1.size() > 0) {
                                                        ReciveGoodsAdrBean.ApiDataBean apiDataBean = api_data1.get(0);
                                                        addressid = apiDataBean.getId();
                                                        person.setText(apiDataBean.getReceiver() != null ? apiDataBean.getReceiver() : "  ");
                                                        phone.setText(apiDataBean.getReceiverTel() != null ? apiDataBean.getReceiverTel() : "  ");
                                                        goodsAdr.setText(apiDataBean.getAddress() != null ? apiDataBean.getAddress() : "  ");

                                                    }else {
                                                        // With no saved address, tapping submit in this
                                                        // branch only asks the user to fill in a delivery
                                                        // address.
                                                        holder.setOnClickListener(R.id.change, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                ToastUtils.init(OneGoodsDetailActivity.this).show("请填写收货地址");
                                                            }
                                                        });
                                                    }
                                                    holder.setOnClickListener(R.id.change, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Submits only when receiver, phone and address are
                                                            // all non-blank after trimming. It sends the product
                                                            // id, the current `addressid` and the trimmed
                                                            // remark.
                                                            if (!TextUtils.isEmpty(person.getText().toString().trim()) && !TextUtils.isEmpty(phone.getText().toString().trim()) && !TextUtils.isEmpty(goodsAdr.getText().toString().trim())) {
                                                                RetrofitService.changeGoods(productId, addressid,userSuggestion.getText().toString().trim()).subscribe(new RxSubscribe<ChangeOk>(OneGoodsDetailActivity.this) {
                                                                    @Override
                                                                    protected void _onNext(ChangeOk changeOk) {
                                                                        // On success the count goes up by one and the dialog
                                                                        // switches from the form to the success panel, with
                                                                        // both panels looked up in the same dialog view.
                                                                        if (TextUtils.equals(changeOk.getApi_code(), "0")) {
                                                                            currNum++;
                                                                            okLn = holder.getConvertView().findViewById(R.id.change_ok_show);
                                                                            msgLn = holder.getConvertView().findViewById(R.id.change_msg_show);
                                                                            okLn.setVisibility(View.VISIBLE);
                                                                            msgLn.setVisibility(View.GONE);
                                                                            // "Know" restores the form panel and recomputes the
                                                                            // main button state before closing the dialog.
                                                                            holder.setOnClickListener(R.id.know_btn, new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                    okLn.setVisibility(View.GONE);
                                                                                    okLn.setBackgroundColor(getResources().getColor(R.color.color_white));
                                                                                    msgLn.setVisibility(View.VISIBLE);
                                                                                    // The limit check comes first. For example, a limit
                                                                                    // of 3 with 2 used before loading makes `currNum` 3
                                                                                    // after one success, so the button shows the limit
                                                                                    // label. Otherwise the stock check counts only this
                                                                                    // session's exchanges: stock 1 with 0 used before
                                                                                    // loading gives 1 - 0 >= 1, so the button shows the
                                                                                    // sold-out label.
                                                                                    if (currNum >= maxExchangeTimes) {
                                                                                        btnChangeState.setClickable(false);
                                                                                        btnChangeState.setBackgroundColor(getResources().getColor(R.color.change_backgroud));
                                                                                        btnChangeState.setText("超过兑换次数");
                                                                                        btnChangeState.setTextColor(getResources().getColor(R.color.change_text_color_over));
                                                                                    } else if(currNum - curAccountExchanTime >= inventory){
                                                                                        btnChangeState.setClickable(false);
                                                                                        btnChangeState.setBackgroundColor(getResources().getColor(R.color.change_backgroud));
                                                                                        btnChangeState.setText("已兑完");
                                                                                        btnChangeState.setTextColor(getResources().getColor(R.color.change_text_color_over));
                                                                                    }
                                                                                    dialog.dismiss();
                                                                                }
                                                                            });
                                                                            // "Look" opens the exchange history and then applies
                                                                            // the same button checks as the "know" button before
                                                                            // closing the dialog.
                                                                            holder.setOnClickListener(R.id.look_btn, new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                    Intent intent = new Intent(OneGoodsDetailActivity.this, InterChangeHistoryActivity.class);
                                                                                    startActivity(intent);
                                                                                    if (currNum >= maxExchangeTimes) {
                                                                                        btnChangeState.setClickable(false);
                                                                                        btnChangeState.setBackgroundColor(getResources().getColor(R.color.change_backgroud));
                                                                                        btnChangeState.setText("超过兑换次数");
                                                                                        btnChangeState.setTextColor(getResources().getColor(R.color.change_text_color_over));
                                                                                    } else if(currNum - curAccountExchanTime >= inventory){
                                                                                        btnChangeState.setClickable(false);
                                                                                        btnChangeState.setBackgroundColor(getResources().getColor(R.color.change_backgroud));
                                                                                        btnChangeState.setText("已兑完");
                                                                                        btnChangeState.setTextColor(getResources().getColor(R.color.change_text_color_over));
                                                                                    }
                                                                                    dialog.dismiss();
                                                                                }
                                                                            });
                                                                        } else {
                                                                            // When the exchange is rejected, the server's
                                                                            // message is shown and the dialog stays on the form.
                                                                            ToastUtils.init(OneGoodsDetailActivity.this).show(changeOk.getApi_message());
                                                                        }
                                                                    }
                                                                    // Request errors change nothing, so the form stays
                                                                    // open for another try.
                                                                    @Override
                                                                    protected void _onError(String message) {

                                                                    }
                                                                });
                                                            } else {
                                                                ToastUtils.init(OneGoodsDetailActivity.this).show("请填写收货地址");
                                                            }
                                                        }
                                                    });
                                                    // Address choices made in RecGoodsActivity come back
                                                    // through the bus and refill the dialog fields. The
                                                    // subscription replaces any earlier one and is
                                                    // released when the activity is destroyed.
                                                    if (adrSubscription != null) {
                                                        adrSubscription.unsubscribe();
                                                    }
                                                    // Listens for address objects posted on the default
                                                    // bus while the subscription is live.
                                                    adrSubscription = RxBusNew.getDefault().toObservable(ReciveGoodsAdrBean.ApiDataBean.class).subscribe(new Subscriber<ReciveGoodsAdrBean.ApiDataBean>() {
                                                        @Override
                                                        public void onCompleted() {

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            
                                                        }

                                                        @Override
                                                        public void onNext(ReciveGoodsAdrBean.ApiDataBean apiDataBean) {
                                                            // An event with status -1 blanks the three fields
                                                            // but leaves `addressid` and `position` as they
                                                            // were.
                                                            status = apiDataBean.getStatus();
                                                            if (status == -1) {
                                                                person.setText("  ");
                                                                phone.setText("  ");
                                                                goodsAdr.setText("  ");
                                                            } else {
                                                                person.setText(apiDataBean.getReceiver() != null ? apiDataBean.getReceiver() : "  ");
                                                                phone.setText(apiDataBean.getReceiverTel() != null ? apiDataBean.getReceiverTel() : "  ");
                                                                goodsAdr.setText(apiDataBean.getAddress() != null ? apiDataBean.getAddress() : "  ");
                                                                // The chosen address id replaces the previous one,
                                                                // so the next submit sends it.
                                                                addressid = apiDataBean.getId();
                                                                position = apiDataBean.getPosition();
                                                            }
                                                        }
                                                    });
                                                    // Opens the address picker with the current
                                                    // position. The picker's choice comes back through
                                                    // the bus subscription above.
                                                    holder.setOnClickListener(R.id.change_adr, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent = new Intent(OneGoodsDetailActivity.this, RecGoodsActivity.class);
                                                            intent.putExtra("position", position);
                                                            startActivity(intent);
                                                        }
                                                    });
                                                    // Cancel only closes the dialog. Address and count
                                                    // fields keep their values for the next time it
                                                    // opens.
                                                    holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                }
                                            }).setGravity(Gravity.BOTTOM).show(getSupportFragmentManager());
                                        }
                                    }

                                    // Errors while loading addresses are ignored, and the dialog
                                    // is not opened.
                                    @Override
                                    protected void _onError(String message) {

                                    }
                                });
                            }
                        });
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // When the detail request fails, the button becomes non-clickable with the greyed
                // colors but keeps the normal redeem label.
                btnChangeState.setClickable(false);
                btnChangeState.setBackgroundColor(getResources().getColor(R.color.change_backgroud));
                btnChangeState.setText("立即兑换");
                btnChangeState.setTextColor(getResources().getColor(R.color.change_text_color_over));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the status bar styling and the bus subscription, so bus events stop reaching
        // the dialog's views after the activity is gone.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (adrSubscription != null) {
            adrSubscription.unsubscribe();
        }
    }
    /**
     * 显示键盘
     *
     * @param editText
     */
    public void showKeyboard(EditText editText) {
        // A null EditText is ignored. Focus is enabled and requested before asking the input
        // method service for the keyboard, and the SHOW_IMPLICIT flag is passed with that request.
        if (editText != null) {

            // 设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            // 请求获得焦点
            editText.requestFocus();
            // 调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) editText
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
