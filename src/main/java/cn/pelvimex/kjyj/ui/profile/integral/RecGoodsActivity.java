/*
 * Shows the user's receiving addresses, fetched page by page from the server, and lets the user
 * choose one, delete one or add a new one before leaving. initView reads the starting row from the
 * "position" extra and then calls initData. initData requests page 1, builds the adapter on the
 * returned list, and wires row taps, deletion, paging, the use button and the add dialog. Many
 * callbacks share state through fields: api_data and the adapter hold the rows, choosePosition and
 * apiDataBean track the chosen row, and index, page_count and mCurrentCounter drive paging. The
 * chosen address leaves this screen only as an object posted on RxBusNew, either when "use" is
 * tapped or when a delete changes or empties the choice.
 */
package cn.pelvimex.kjyj.ui.profile.integral;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.ChangeOk;
import cn.pelvimex.kjyj.beans.ReciveGoodsAdrBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.profile.adapter.InterRecGoodsListAdapter;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class RecGoodsActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.address_rec)
    RecyclerView addressRec;
    /**
     * Tapping it posts apiDataBean and closes the screen, through the listener set in initData.
     */
    @BindView(R.id.use_choose_adr)
    TextView useChooseAdr;
    /**
     * Opens the add-address dialog that is set up at the end of initData.
     */
    @BindView(R.id.add_adr)
    TextView addAdr;
    @BindView(R.id.view)
    View view;
    private ImmersionBar mImmersionBar;
    /**
     * 1-based number of the last page requested. Load-more raises it before each request and
     * lowers it again when that request fails, so a retry asks for the same page.
     */
    private int index = 1;
    /**
     * Rows asked for per page. It is also the threshold that tells load-more whether the first
     * page was full.
     */
    private int item_size = AutoItemPageSize.pageSize;
    /**
     * Rows currently in the adapter. It is re-read after the first page and after each appended
     * page, and compared with item_size and the server's row total to decide when paging ends.
     */
    private int mCurrentCounter = 0;
    /**
     * Set only from the first page response. Later pages do not update it.
     */
    private int page_count;//页总数
    /**
     * Replaced by the list in the first page response. The adapter built there is constructed on
     * that same list, and every row handler reads the tapped bean from it by position.
     */
    private List<ReciveGoodsAdrBean.ApiDataBean> api_data = new ArrayList<>();
    /**
     * A placeholder built on the empty list, so the field is non-null before any response arrives.
     * initData swaps in a new adapter once data comes back.
     */
    private InterRecGoodsListAdapter interRecGoodsListAdapter = new InterRecGoodsListAdapter(R.layout.item_goods_adr_new, api_data);
    //当前选中的地址
    private ReciveGoodsAdrBean.ApiDataBean apiDataBean;
    /**
     * The index of the chosen row. It starts from the caller's "position" extra and changes on row
     * taps, adds and deletes.
     */
    private int choosePosition;

    @Override
    protected int getLayoutID() {
        // BaseActivity receives this layout id for the screen.
        return R.layout.activity_rec_goods;
    }

    @Override
    protected void initView() {
        // The status bar is tinted with inter_bar_color. The null check skips the tint if with
        // returns nothing.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.inter_bar_color).init();
        }
        //初始化视图参数
        initViewParams();
        // Read before initData so the first page response can check this row. It defaults to 0
        // when the caller passes no extra.
        choosePosition = getIntent().getIntExtra("position", 0);
        //请求服务器获取数据
        initData();
    }

    /**
     * @desc 初始化视图参数
     */
    private void initViewParams() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only closes the screen. No address is posted on this path.
                finish();
            }
        });
        //地址列表
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        // The list is vertical, with a divider drawn from recycle_divider_line between rows.
        addressRec.setLayoutManager(layoutManager1);
        addressRec.addItemDecoration(new MyDividerItemDecoration(this, 0, R.drawable.recycle_divider_line));
    }

    /**
     * @desc 请求服务器获取数据
     */
    private void initData() {
        // Asks for page index, which is 1 at this point, with item_size rows. Every list setting,
        // listener and paging rule below is applied only when this answer carries api_code "0". A
        // rejected answer or a failed request leaves the list without data.
        RetrofitService.ReciceGoodsAdr(index, item_size).
                subscribe(new RxSubscribe<ReciveGoodsAdrBean>(this) {
                    @Override
                    protected void _onNext(ReciveGoodsAdrBean reciveGoodsAdrBean) {
                        if (TextUtils.equals(reciveGoodsAdrBean.getApi_code(), "0")) {
                            // The field now points at the server's list, so the row handlers and
                            // the delete logic below read the same rows the adapter shows.
                            api_data = reciveGoodsAdrBean.getApi_data();
                            ReciveGoodsAdrBean.ApiPageBean api_page = reciveGoodsAdrBean.getApi_page();
                            // Total pages and total rows come only from this first answer.
                            // totalRows is a local captured by the load-more listener, so its
                            // value stays fixed for the life of that listener.
                            page_count = api_page.getTotalPages();
                            int totalRows = api_page.getTotalRows();
                            addressRec.setVisibility(View.VISIBLE);
                            // A new adapter replaces the placeholder. Listeners attached to the
                            // old object stay on that object and are not carried over.
                            interRecGoodsListAdapter = new InterRecGoodsListAdapter(R.layout.item_goods_adr_new, api_data);
                            // Rows fade in as they are bound, and CustomLoadMoreView draws the
                            // footer used while further pages load.
                            interRecGoodsListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                            interRecGoodsListAdapter.setLoadMoreView(new CustomLoadMoreView());
                            // This is the only setAdapter call, so the list shows nothing until
                            // page 1 succeeds.
                            addressRec.setAdapter(interRecGoodsListAdapter);
                            // setCheckItem receives the raw index, but apiDataBean is set only
                            // when the index lies inside the list. For example, with 3 rows a
                            // position of 4 leaves apiDataBean null, and the use button then shows
                            // its toast.
                            interRecGoodsListAdapter.setCheckItem(choosePosition);
                            if (api_data != null && choosePosition >= 0 && choosePosition < api_data.size()) {
                                apiDataBean = api_data.get(choosePosition);
                            }
                            // Handles taps on child views of a row. rt selects the row, and delete
                            // asks for confirmation and then removes the row on the server and in
                            // the list.
                            interRecGoodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                                    switch (view.getId()) {
                                        case R.id.rt:
                                            // Selecting only updates local state. Nothing is
                                            // posted until the use button is tapped.
                                            interRecGoodsListAdapter.setCheckItem(position);
                                            // The row index is stored in the bean itself, so
                                            // whoever receives the posted bean also gets its
                                            // position.
                                            api_data.get(position).setPosition(position);
                                            apiDataBean = api_data.get(position);
                                            // Kept in step with the check mark, so later deletes
                                            // can compare the removed index with it.
                                            choosePosition = position;
                                            break;
                                        case R.id.delete:
                                            // Confirmation dialog: delete_tv only closes it, and
                                            // sure_tv performs the delete.
                                            NiceDialog.init()
                                                    .setLayoutId(R.layout.noticedialog_delete_adr)
                                                    .setConvertListener(new ViewConvertListener() {
                                                        @Override
                                                        public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                                            holder.setOnClickListener(R.id.delete_tv, new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                            holder.setOnClickListener(R.id.sure_tv, new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    if (api_data != null && api_data.size() > 0) {
                                                                        // The id comes from api_data at the position
                                                                        // captured when the row was tapped.
                                                                        String addressId = api_data.get(position).getId();
                                                                        // The row leaves the list only after the server
                                                                        // returns code "0". Any other code shows the
                                                                        // server's message instead.
                                                                        RetrofitService.deleteAdr(addressId).subscribe(new RxSubscribe<ChangeOk>(RecGoodsActivity.this) {
                                                                            @Override
                                                                            protected void _onNext(ChangeOk changeOk) {
                                                                                if (TextUtils.equals(changeOk.getApi_code(), "0")) {
                                                                                    // Three cases can follow the removal. If the chosen
                                                                                    // row was removed and rows remain, row 0 becomes
                                                                                    // chosen and is posted at once. If the list is now
                                                                                    // empty, a blanked bean with status -1 is posted. If
                                                                                    // a row above the chosen one was removed, the chosen
                                                                                    // index shifts down by one. Removing a row below the
                                                                                    // chosen one changes nothing.
                                                                                    interRecGoodsListAdapter.remove(position);
                                                                                    //删除以后如果删除的不是选中的，就不走下面的逻辑，如果删除的是选中的，就选中第一个
                                                                                    if (choosePosition == position && interRecGoodsListAdapter.getItemCount() > 0) {
                                                                                        interRecGoodsListAdapter.setCheckItem(0);
                                                                                        choosePosition = 0;
                                                                                        // Read after remove, from the list the adapter was
                                                                                        // built on, so index 0 here is the row that now
                                                                                        // heads the list.
                                                                                        apiDataBean = api_data.get(choosePosition);
                                                                                        // Posted right away rather than waiting for the use
                                                                                        // button.
                                                                                        RxBusNew.getDefault().post(apiDataBean);
                                                                                    } else if (interRecGoodsListAdapter.getItemCount() == 0) {
                                                                                        //如果全部删除，则返回的数据为空
                                                                                        if (apiDataBean == null) {
                                                                                            // apiDataBean can still be null here when no valid
                                                                                            // row was ever chosen, so a blank bean is created
                                                                                            // before its fields are cleared.
                                                                                            apiDataBean = new ReciveGoodsAdrBean.ApiDataBean();
                                                                                        }
                                                                                        // Each text field becomes a single space. Status -1
                                                                                        // marks the bean as holding no address, which is
                                                                                        // also what the use button checks.
                                                                                        apiDataBean.setAccountId(" ");
                                                                                        apiDataBean.setAddress(" ");
                                                                                        apiDataBean.setId(" ");
                                                                                        apiDataBean.setReceiver(" ");
                                                                                        apiDataBean.setReceiverTel(" ");
                                                                                        apiDataBean.setStatus(-1);
                                                                                        RxBusNew.getDefault().post(apiDataBean);
                                                                                    } else if (position < choosePosition) {
                                                                                        // Example: row 3 is chosen and row 1 is deleted. The
                                                                                        // chosen address now sits at index 2, so the index
                                                                                        // and the check mark both move to 2. apiDataBean
                                                                                        // still refers to the same object and needs no
                                                                                        // change.
                                                                                        choosePosition = choosePosition - 1;
                                                                                        interRecGoodsListAdapter.setCheckItem(choosePosition);
                                                                                    }

                                                                                } else {
                                                                                    // On a rejected delete the list is left as it was
                                                                                    // and the server's message is shown.
                                                                                    showToast(changeOk.getApi_message());
                                                                                }
                                                                                // The dialog closes whether the server accepted or
                                                                                // rejected the delete.
                                                                                dialog.dismiss();
                                                                            }

                                                                            @Override
                                                                            protected void _onError(String message) {
                                                                                // On a network error the dialog closes and the list
                                                                                // is left unchanged.
                                                                                dialog.dismiss();
                                                                            }
                                                                        });
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    })
                                                    .setDimAmount(0.3f)
                                                    .setWidth(280)
                                                    .show(getSupportFragmentManager());
                                            break;
                                    }
                                }
                            });
                            // Counts the rows of the first page. This is the baseline for the
                            // checks in onLoadMoreRequested.
                            mCurrentCounter = interRecGoodsListAdapter.getData().size();
                            // The listener is bound to addressRec, and onLoadMoreRequested runs
                            // each time the footer is reached.
                            interRecGoodsListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    // Example with a page size of 10, 25 rows and 3 pages. The
                                    // first page gives 10 rows, so neither end check matches, and
                                    // index becomes 2. After page 2 the counter is 20 and index
                                    // becomes 3. After page 3 the counter is 25, which meets
                                    // totalRows, and loading ends.
                                    if (mCurrentCounter < item_size) {
                                        //如果初始化的数据小于请求的数据，则表示还没有第二页数据，直接加载完
                                        interRecGoodsListAdapter.loadMoreEnd(true);
                                    } else {
                                        if (mCurrentCounter >= totalRows) {
                                            // Every row the server counted is already in the
                                            // adapter.
                                            interRecGoodsListAdapter.loadMoreEnd(false);
                                        } else {
                                            // index only advances while it is below the server's
                                            // page count. For example, with page_count 3 it goes 1
                                            // → 2 → 3, and then no more requests are sent. In that
                                            // case loading is ended.
                                            if (index < page_count) {
                                                index = index + 1;
                                                // This is a plain Subscriber, not RxSubscribe. No
                                                // loading dialog is shown and errors show no message. On
                                                // an error, index is stepped back and the footer is
                                                // marked as failed so the page can be asked for again.
                                                RetrofitService.ReciceGoodsAdr(index, item_size).subscribe(new Subscriber<ReciveGoodsAdrBean>() {
                                                    @Override
                                                    public void onCompleted() {
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        index = index - 1;
                                                        interRecGoodsListAdapter.loadMoreFail();

                                                    }

                                                    @Override
                                                    public void onNext(ReciveGoodsAdrBean reciveGoodsAdrBean) {
                                                        // This local list shadows the field and holds only
                                                        // the newly fetched page.
                                                        List<ReciveGoodsAdrBean.ApiDataBean> api_data = reciveGoodsAdrBean.getApi_data();
                                                        // A rejected code or a missing list is handled like
                                                        // a network error. The page number goes back and the
                                                        // footer shows failure.
                                                        if (!TextUtils.equals(reciveGoodsAdrBean.getApi_code(), "0") || api_data == null) {
                                                            index = index - 1;
                                                            interRecGoodsListAdapter.loadMoreFail();
                                                            return;
                                                        }
                                                        // New rows are appended after the existing ones. The
                                                        // counter is then re-read from the adapter, so the
                                                        // next call compares against the new total.
                                                        interRecGoodsListAdapter.addData(api_data);
                                                        mCurrentCounter = interRecGoodsListAdapter.getData().size();
                                                        // Ends this round, so reaching the footer again can
                                                        // request the following page.
                                                        interRecGoodsListAdapter.loadMoreComplete();
                                                    }
                                                });
                                            } else {
                                                // index already equals page_count, so there is no
                                                // page left to request even if the row count is
                                                // still short of totalRows.
                                                interRecGoodsListAdapter.loadMoreEnd(false);
                                            }
                                        }
                                    }
                                }
                            }, addressRec);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
        // Set up right after the first request is sent, without waiting for its answer.
        useChooseAdr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bean (no valid choice yet) or status -1 (every address deleted) stops the
                // screen from closing, and a toast asks the user to add an address.
                if (apiDataBean != null && apiDataBean.getStatus() != -1) {
                    // The chosen address is handed back by posting it on RxBusNew, and the screen
                    // closes right after.
                    RxBusNew.getDefault().post(apiDataBean);
                    finish();
                } else {
                    ToastUtils.init(RecGoodsActivity.this).show("请添加收获地址");
                }
            }
        });
        // The field cannot be null here, because it starts as the placeholder and is only ever
        // reassigned to new adapters. This listener goes on whichever adapter the field holds when
        // this line runs. The first page response attaches its own listener to the adapter it
        // creates.
        if (interRecGoodsListAdapter != null) {
            interRecGoodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.rt:
                            // The same selection steps as the handler in the page response: the
                            // check mark, the stored position, apiDataBean and choosePosition all
                            // move to the tapped row.
                            interRecGoodsListAdapter.setCheckItem(position);
                            api_data.get(position).setPosition(position);
                            apiDataBean = api_data.get(position);
                            choosePosition = position;
                            break;
                        case R.id.delete:
                            NiceDialog.init()
                                    .setLayoutId(R.layout.noticedialog_delete_adr)
                                    .setConvertListener(new ViewConvertListener() {
                                        @Override
                                        public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                            holder.setOnClickListener(R.id.delete_tv, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            holder.setOnClickListener(R.id.sure_tv, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (api_data != null && api_data.size() > 0) {
                                                        // The address id is read from api_data at the tapped
                                                        // position before the server call.
                                                        String addressId = api_data.get(position).getId();
                                                        RetrofitService.deleteAdr(addressId).subscribe(new RxSubscribe<ChangeOk>(RecGoodsActivity.this) {
                                                            @Override
                                                            protected void _onNext(ChangeOk changeOk) {
                                                                if (TextUtils.equals(changeOk.getApi_code(), "0")) {
                                                                    // Two cases follow the removal here. If the chosen
                                                                    // row was removed and rows remain, row 0 becomes
                                                                    // chosen and is posted. If the list is empty, the
                                                                    // current bean is blanked with status -1 and posted.
                                                                    // choosePosition is left as it is when any other row
                                                                    // is removed.
                                                                    interRecGoodsListAdapter.remove(position);
                                                                    //删除以后如果删除的不是选中的，就不走下面的逻辑，如果删除的是选中的，就选中第一个
                                                                    if (choosePosition == position && interRecGoodsListAdapter.getItemCount() > 0) {
                                                                        interRecGoodsListAdapter.setCheckItem(0);
                                                                        choosePosition = 0;
                                                                        apiDataBean = api_data.get(choosePosition);
                                                                        RxBusNew.getDefault().post(apiDataBean);
                                                                    } else if (interRecGoodsListAdapter.getItemCount() == 0) {
                                                                        //如果全部删除，则返回的数据为空
                                                                        apiDataBean.setAccountId(" ");
                                                                        apiDataBean.setAddress(" ");
                                                                        apiDataBean.setId(" ");
                                                                        apiDataBean.setReceiver(" ");
                                                                        apiDataBean.setReceiverTel(" ");
                                                                        apiDataBean.setStatus(-1);
                                                                        RxBusNew.getDefault().post(apiDataBean);
                                                                    }
                                                                    // In this handler the dialog closes only on success.
                                                                    // A rejected delete keeps it open with the server's
                                                                    // message shown.
                                                                    dialog.dismiss();
                                                                } else {
                                                                    showToast(changeOk.getApi_message());
                                                                }
                                                            }

                                                            // A network error leaves the dialog open and the
                                                            // list unchanged.
                                                            @Override
                                                            protected void _onError(String message) {
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    })
                                    .setDimAmount(0.3f)
                                    .setWidth(280)
                                    .show(getSupportFragmentManager());
                            break;
                    }
                }
            });
        }
        // Opens a form with receiver, phone and address fields. add_and_use validates them and
        // sends them to the server, and add_adr_close just closes the form.
        addAdr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NiceDialog.init()
                        .setLayoutId(R.layout.nicediialog_add_adr)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                // The fields are looked up inside the dialog's own view, which
                                // exists once convertView runs.
                                final EditText receiverEt = holder.getConvertView().findViewById(R.id.et_person);
                                final EditText telEt = holder.getConvertView().findViewById(R.id.et_phone);
                                final EditText addressEt = holder.getConvertView().findViewById(R.id.et_adr);
                                holder.setOnClickListener(R.id.add_adr_close, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                holder.setOnClickListener(R.id.add_and_use, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Checks stop at the first failure, in this order:
                                        // receiver present, phone present, phone format via
                                        // StringUtils.isMobileNO, address present. Each failure
                                        // shows its own toast and keeps the form open.
                                        String receiverStr = receiverEt.getText().toString();
                                        String telStr = telEt.getText().toString();
                                        String addressStr = addressEt.getText().toString();
                                        if (TextUtils.isEmpty(receiverStr)) {
                                            showToast("请输入收货人");
                                        } else if (TextUtils.isEmpty(telStr)) {
                                            showToast("请输入手机号");
                                        } else if (!StringUtils.isMobileNO(telStr)) {
                                            showToast("请输入有效的手机号");
                                        } else if (TextUtils.isEmpty(addressStr)) {
                                            showToast("请输入收货地址");
                                        } else {
                                            // Both this request and the follow-up refresh override
                                            // showDialog to return false.
                                            RetrofitService.addAdr(receiverStr, telStr, addressStr).subscribe(new RxSubscribe<ChangeOk>(RecGoodsActivity.this) {
                                                @Override
                                                protected boolean showDialog() {
                                                    return false;
                                                }

                                                @Override
                                                protected void _onNext(ChangeOk changeOk) {
                                                    if (TextUtils.equals(changeOk.getApi_code(), "0")) {
                                                        // The form closes as soon as the server accepts. A
                                                        // rejected code leaves it open with no message, and
                                                        // errors are ignored.
                                                        dialog.dismiss();
                                                        //页面刷新回显添加的收获地址，并且默认选中为第一个
                                                        RetrofitService.ReciceGoodsAdr(1, 1).subscribe(new RxSubscribe<ReciveGoodsAdrBean>(RecGoodsActivity.this) {
                                                            @Override
                                                            protected boolean showDialog() {
                                                                return false;
                                                            }

                                                            @Override
                                                            protected void _onNext(ReciveGoodsAdrBean reciveGoodsAdrBean) {
                                                                if (TextUtils.equals(reciveGoodsAdrBean.getApi_code(), "0")) {
                                                                    // The new address becomes the current choice before
                                                                    // it is inserted as row 0.
                                                                    apiDataBean = reciveGoodsAdrBean.getApi_data().get(0);
                                                                    if (interRecGoodsListAdapter != null) {
                                                                        //第一个是添加的position,第二个参数是新地址
                                                                        interRecGoodsListAdapter.addData(0, apiDataBean);
                                                                        // The new row 0 is now the chosen one.
                                                                        interRecGoodsListAdapter.setCheckItem(0);
                                                                        // choosePosition follows the new check mark. The
                                                                        // inserted address is not posted until the use
                                                                        // button is tapped.
                                                                        choosePosition = 0;
                                                                        if (interRecGoodsListAdapter != null) {
                                                                            // This replaces the adapter's row handler with
                                                                            // another copy. Its delete logic matches the
                                                                            // page-response handler, including the shift when a
                                                                            // row above the choice is removed, except that the
                                                                            // dialog closes only on success.
                                                                            interRecGoodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                                                                @Override
                                                                                public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                                                                                    switch (view.getId()) {
                                                                                        case R.id.rt:
                                                                                            interRecGoodsListAdapter.setCheckItem(position);
                                                                                            api_data.get(position).setPosition(position);
                                                                                            apiDataBean = api_data.get(position);
                                                                                            choosePosition = position;
                                                                                            break;
                                                                                        case R.id.delete:
                                                                                            NiceDialog.init()
                                                                                                    .setLayoutId(R.layout.noticedialog_delete_adr)
                                                                                                    .setConvertListener(new ViewConvertListener() {
                                                                                                        @Override
                                                                                                        public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                                                                                            holder.setOnClickListener(R.id.delete_tv, new View.OnClickListener() {
                                                                                                                @Override
                                                                                                                public void onClick(View v) {
                                                                                                                    dialog.dismiss();
                                                                                                                }
                                                                                                            });
                                                                                                            holder.setOnClickListener(R.id.sure_tv, new View.OnClickListener() {
                                                                                                                @Override
                                                                                                                public void onClick(View v) {
                                                                                                                    if (api_data != null && api_data.size() > 0) {
                                                                                                                        // The id is taken from api_data at the position
                                                                                                                        // captured when the row was tapped.
                                                                                                                        String addressId = api_data.get(position).getId();
                                                                                                                        RetrofitService.deleteAdr(addressId).subscribe(new RxSubscribe<ChangeOk>(RecGoodsActivity.this) {
                                                                                                                            @Override
                                                                                                                            protected void _onNext(ChangeOk changeOk) {
                                                                                                                                if (TextUtils.equals(changeOk.getApi_code(), "0")) {
                                                                                                                                    interRecGoodsListAdapter.remove(position);
                                                                                                                                    //删除以后如果删除的不是选中的，就不走下面的逻辑，如果删除的是选中的，就选中第一个
                                                                                                                                    if (choosePosition == position && interRecGoodsListAdapter.getItemCount() > 0) {
                                                                                                                                        interRecGoodsListAdapter.setCheckItem(0);
                                                                                                                                        choosePosition = 0;
                                                                                                                                        apiDataBean = api_data.get(choosePosition);
                                                                                                                                        // The new head row is posted at once, just as in the
                                                                                                                                        // page-response handler.
                                                                                                                                        RxBusNew.getDefault().post(apiDataBean);
                                                                                                                                    } else if (interRecGoodsListAdapter.getItemCount() == 0) {
                                                                                                                                        //如果全部删除，则返回的数据为空
                                                                                                                                        apiDataBean.setAccountId(" ");
                                                                                                                                        apiDataBean.setAddress(" ");
                                                                                                                                        apiDataBean.setId(" ");
                                                                                                                                        apiDataBean.setReceiver(" ");
                                                                                                                                        apiDataBean.setReceiverTel(" ");
                                                                                                                                        apiDataBean.setStatus(-1);
                                                                                                                                        // The blanked bean with status -1 tells receivers
                                                                                                                                        // and the use button that no address is left.
                                                                                                                                        RxBusNew.getDefault().post(apiDataBean);
                                                                                                                                    } else if (position < choosePosition) {
                                                                                                                                        // Example: row 2 is chosen and row 0 is deleted, so
                                                                                                                                        // the choice moves to index 1 and the check mark
                                                                                                                                        // follows.
                                                                                                                                        choosePosition = choosePosition - 1;
                                                                                                                                        interRecGoodsListAdapter.setCheckItem(choosePosition);
                                                                                                                                    }
                                                                                                                                    dialog.dismiss();
                                                                                                                                } else {
                                                                                                                                    // A rejected delete shows the server's message and
                                                                                                                                    // leaves the dialog open.
                                                                                                                                    showToast(changeOk.getApi_message());
                                                                                                                                }
                                                                                                                            }

                                                                                                                            @Override
                                                                                                                            protected void _onError(String message) {
                                                                                                                            }
                                                                                                                        });
                                                                                                                    }
                                                                                                                }
                                                                                                            });
                                                                                                        }
                                                                                                    })
                                                                                                    .setDimAmount(0.3f)
                                                                                                    .setWidth(280)
                                                                                                    .show(getSupportFragmentManager());
                                                                                            break;
                                                                                    }
                                                                                }
                                                                            });
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            protected void _onError(String message) {

                                                            }
                                                        });
                                                    }
                                                }

                                                @Override
                                                protected void _onError(String message) {
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        })
                        .setDimAmount(0.3f)
                        .setWidth(280)
                        .setOutCancel(false)
                        .show(getSupportFragmentManager());
            }
        });
    }
}
