/*
 * Shows a horizontal list of cooperation places fetched from the server and opens a web page for
 * the place that is tapped. initView sets the status bar, then initParams configures the
 * RecyclerView, then initData sends the request. When the response's api_code is "0", initData
 * builds an adapter with a header, and with a footer that opens WealthActivity. Tapping an item
 * copies that place's details into fields and fetches its page on a background thread to extract
 * share text. The fetch then posts a message to handler, whose callback starts
 * ChangeLiveWebActivity with those fields.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.CooperationChangeLiveBean;
import cn.pelvimex.kjyj.beans.RetrunMainSkipWealth;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.activity.WealthActivity;
import cn.pelvimex.kjyj.ui.cooperation.ChangeLiveWebActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;

import java.io.IOException;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class JiafenInstructionActivity extends BaseActivity {

    @BindView(R.id.project_hot_rec)
    RecyclerView projectHotRec;
    private ImmersionBar mImmersionBar;//沉浸式状态栏

    /**
     * Replaced on every item tap and used by the background fetch thread to post message 11 or 22
     * back to the thread that handled the tap.
     */
    private Handler handler;
    /**
     * Share text passed to the web page: the third <p> element's text, or empty when the page has
     * two or fewer paragraphs.
     */
    private String mShareIntroduceText = "";

    /**
     * mUrl through projectid hold the most recently tapped place. They are written on tap and read
     * later in handleMessage, so a second tap before the message arrives replaces them.
     */
    private String mUrl;
    private String mImage;
    private String mText;
    private String mContact;
    private String projectid;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_jiafen_instruction;
    }

    /**
     * Only the back view is bound to this method, so a click on it closes the activity.
     */
    @OnClick({R.id.back})
    protected void onJiafenInstructionClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm).init();
        // initParams runs first so the RecyclerView is fully configured before the asynchronous
        // response sets its adapter.
        initParams();
        initData();

    }


    private void initData() {

        // Any api_code other than "0" and any error (the _onError body is empty) leave the list
        // without an adapter.
        RetrofitService.searchCooperationChangeLive(1, 6)
                .subscribe(new RxSubscribe<CooperationChangeLiveBean>(this) {
                    @Override
                    protected void _onNext(final CooperationChangeLiveBean cooperationChangeLiveBean) {
                        if (TextUtils.equals(cooperationChangeLiveBean.getApi_code(), "0")) {
                            final List<CooperationChangeLiveBean.CooperationChangeLivePlaces> cooperationChangeLivePlaces = cooperationChangeLiveBean.getCooperationChangeLivePlaces();
                            CooperationChangeLiveAdapter cooperationChangeLiveAdapter = new CooperationChangeLiveAdapter(R.layout.item_introduce_wealth, cooperationChangeLivePlaces);
                            int size = cooperationChangeLivePlaces.size();
                            //添加头
                            View top = getLayoutInflater().inflate(R.layout.search_three_header, (ViewGroup) projectHotRec.getParent(), false);
                            cooperationChangeLiveAdapter.addHeaderView(top, 0, 0);
                            //添加尾
                            View foot = getLayoutInflater().inflate(R.layout.item_introduce_wealth_foot, (ViewGroup) projectHotRec.getParent(), false);
                            cooperationChangeLiveAdapter.addFooterView(foot, size, 0);

                            foot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(JiafenInstructionActivity.this, WealthActivity.class);
                                    startActivity(intent);
                                    // After WealthActivity is started, RetrunMainSkipWealth(true)
                                    // is posted as a sticky event on RxBusNew.
                                    RxBusNew.getDefault().postSticky(new RetrunMainSkipWealth(true));
                                }
                            });

                            // The adapter is set only after the header and footer are attached.
                            projectHotRec.setAdapter(cooperationChangeLiveAdapter);
                            cooperationChangeLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                    // Details are copied into fields because handleMessage runs
                                    // later and reads them from there rather than from the list.
                                    mUrl = cooperationChangeLivePlaces.get(position).getUrl();
                                    mImage = cooperationChangeLivePlaces.get(position).getPicture();
                                    mText = cooperationChangeLivePlaces.get(position).getName();
                                    mContact= cooperationChangeLivePlaces.get(position).getContact();
                                    projectid = cooperationChangeLivePlaces.get(position).getId();
                                    // Jsoup's network fetch runs off the tapping thread, and its
                                    // result comes back only through handler.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // get() throws IOException on a network or HTTP
                                                // failure; the catch only prints the trace, so no
                                                // message is sent and no page opens.
                                                Document doc = Jsoup.connect(mUrl).get();
                                                Elements introduceOrign = doc.select("p");
                                                if (doc != null) {
                                                    // With five <p> elements, index 2 is the third
                                                    // paragraph: its text becomes the share text and 11
                                                    // is sent. With two or fewer, the text is reset to
                                                    // empty and 22 is sent.
                                                    if (introduceOrign != null && introduceOrign.size() > 2) {
                                                        mShareIntroduceText = introduceOrign.get(2).text();
                                                        Log.i("mShareIntroduceText", mShareIntroduceText);
                                                        handler.sendEmptyMessage(11);
                                                    } else {
                                                        mShareIntroduceText = "";
                                                        handler.sendEmptyMessage(22);
                                                    }
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }).start();
                                    // new Handler() binds to the looper of the thread running
                                    // onItemClick, so handleMessage runs where starting an
                                    // activity is allowed.
                                    handler = new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            super.handleMessage(msg);
                                            // Messages 11 and 22 open the same page and differ
                                            // only in whether mShareIntroduceText holds paragraph
                                            // text or is empty.
                                            if (msg.what == 11) {
                                                ChangeLiveWebActivity.startActivity(JiafenInstructionActivity.this, mText, mUrl, mImage, mShareIntroduceText,mContact,projectid);
                                            }
                                            if (msg.what == 22) {
                                                ChangeLiveWebActivity.startActivity(JiafenInstructionActivity.this, mText, mUrl, mImage, mShareIntroduceText,mContact,projectid);
                                            }
                                        }
                                    };
                                }
                            });
                        }

                    }


                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected boolean showDialog() {
                        return false;
                    }
                });

    }

    /**
     * Lays the list out as a single horizontally scrolling row with a divider drawn from
     * recycle_divider.
     */
    private void initParams() {
//       水平
         LinearLayoutManager   linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        // Fixed size tells RecyclerView that adapter changes never alter its own dimensions, so it
        // can skip re-measuring itself.
        projectHotRec.setHasFixedSize(true);
        projectHotRec.setNestedScrollingEnabled(true);
        projectHotRec.setLayoutManager(linearLayoutManager);
        projectHotRec.addItemDecoration(new MyDividerItemDecoration(this, 1, R.drawable.recycle_divider));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView created the bar.
        if (mImmersionBar != null)
            mImmersionBar.destroy();//不必须调用该方法，防止内存泄漏，建议调用
    }

    /**
     * Binds each place to item_introduce_wealth, showing its picture rounded at the top corners
     * and its name as the label.
     */
    private class CooperationChangeLiveAdapter extends BaseQuickAdapter<CooperationChangeLiveBean.CooperationChangeLivePlaces, BaseViewHolder> {


        public CooperationChangeLiveAdapter(@LayoutRes int layoutResId, @Nullable List<CooperationChangeLiveBean.CooperationChangeLivePlaces> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CooperationChangeLiveBean.CooperationChangeLivePlaces item) {

            ImageView changeLive_im = helper.getView(R.id.item_introduce_wealth_img);
            TextView changeLive_tv = helper.getView(R.id.item__introduce_wealth_tv);

            // GlideUtils receives default_icon450_450 and top-corner rounding along with the
            // picture URL.
            GlideUtils.getInstance().loadCornerImage(mContext, changeLive_im, item.getPicture(), R.mipmap.default_icon450_450, RoundedCornersTransformation.CornerType.TOP);
            String name = item.getName();
            // Names of the form "a*b" show only the part after the first "*", because the second
            // setText replaces the first; trailing empty parts are kept, so split always has at
            // least two elements.
            if (name.contains("*")) {
                // For "Hotel*Spa*" the split gives "Hotel", "Spa" and "", and the label ends as
                // "Spa". For "*x" it gives "" and "x", showing "x".
                String[] split = name.split("\\*", -1);
                changeLive_tv.setText(split[0]);

                changeLive_tv.setText(split[1]);
            } else {
                // A name without "*" is shown unchanged.
                changeLive_tv.setText(name);
            }
        }
    }
}
