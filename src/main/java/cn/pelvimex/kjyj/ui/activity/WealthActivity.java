/*
 * Shows a screen of cooperation models and change-live places loaded by two network requests, and
 * opens detail screens when their images or grid items are tapped. initView sizes the top image
 * and sets up a two-column grid, then starts both requests. The first request fills five image
 * views and keeps the model list that onButtonClicked later reads at positions 0 to 3; the second
 * builds the grid adapter. Tapping a grid item copies its fields into activity fields, fetches its
 * page with Jsoup on a background thread and messages a Handler that opens ChangeLiveWebActivity.
 * A RetrunMainSkipWealth event with a true flag scrolls to the grid section after a delay.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.CooperationChangeLiveBean;
import cn.pelvimex.kjyj.beans.CooperationModelBean;
import cn.pelvimex.kjyj.beans.RetrunMainSkipWealth;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.cooperation.ChangeLiveWebActivity;
import cn.pelvimex.kjyj.ui.cooperation.CooperationMapActivity;
import cn.pelvimex.kjyj.ui.cooperation.CooperationModelCommonActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;

import com.gyf.barlibrary.ImmersionBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;

public class WealthActivity extends BaseActivity {


    private ImmersionBar mImmersionBar;
    /**
     * Height of the local company image in pixels, set in setParams to ten sixteenths of the
     * screen width.
     */
    private int sereenHeight;
    private int screenWidth;
    @BindView(R.id.look_img)
    ImageView lookImg;
    @BindView(R.id.local_company_img)
    ImageView localCompanyImg;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right_top)
    ImageView imgRightTop;
    @BindView(R.id.img_right_bottom)
    ImageView imgRightBottom;
    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.smooth_rt)
    RelativeLayout smoothRt;
    /**
     * Cooperation models from the first request. This stays null until a response with api_code
     * "0" arrives, and onButtonClicked reads entries 0 to 3 by position.
     */
    private List<CooperationModelBean.CooperationModeVosBean> cooperationModelBeanList;
    /**
     * Change-live places backing the grid. Click listeners look items up here by adapter position.
     */
    private List<CooperationChangeLiveBean.CooperationChangeLivePlaces> cooperationChangeLiveBeanList;
    /**
     * mUrl through mContact hold the tapped grid item's fields so the fetch thread and the Handler
     * can read them after the click returns.
     */
    private String mUrl;
    private String mImage;
    private String mText;
    private String mContact;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv1)
    TextView tv1;
    /**
     * Created with the activity and used only to delay the scroll in scrollToPosition.
     */
    private Handler handler1 = new Handler();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wealth;
    }


    @OnClick({
            R.id.back
    })
    protected void onWealthClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * Opened in initView and released in onDestroy.
     */
    private Subscription subscribe;

    //从primary跳转过来
    private void scrollToPosition() {
        // smoothRt.getTop() is read when the runnable runs one second later, not when it is
        // posted. The scroll then brings the top of smoothRt to the top of the scroll view.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                nestedScroll.scrollTo(0, smoothRt.getTop());
            }
        },1000);
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).init();
        }
        // The layout manager is installed here before either request starts, so it is in place
        // when the second response sets the adapter.
        setParams();
        getSearchCooperationModel();
        getSearchCooperationChangeLive();
        //绑定，监听
        subscribe = RxBusNew.getDefault().toObservableSticky(RetrunMainSkipWealth.class)
                .subscribe(new Subscriber<RetrunMainSkipWealth>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RetrunMainSkipWealth retrunMainSkipWealth) {
                        // Only a true flag triggers the delayed scroll; events carrying false are
                        // ignored.
                        boolean skipWealth = retrunMainSkipWealth.isSkipWealth();
                        if (skipWealth)
                            scrollToPosition();
                    }
                });
    }



    private void setParams() {
        //本地企业的图片
        screenWidth = CommonUtils.getScreenWidth(this);

        // Integer division happens before the multiplication: a 1080 px width gives 1080 / 16 =
        // 67, then 67 * 10 = 670 rather than 675.
        sereenHeight = screenWidth / 16 * 10;
        ViewGroup.LayoutParams params = localCompanyImg.getLayoutParams();
        params.width = screenWidth;
        params.height = sereenHeight;
        localCompanyImg.setLayoutParams(params);
        //recyclerview的设置
        GridLayoutManager manager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        rec.setLayoutManager(manager);
        // Tells RecyclerView that changes to the adapter's content do not change the grid's own
        // size.
        rec.setHasFixedSize(true);
        // With nested scrolling off, the grid moves with the enclosing NestedScrollView instead of
        // scrolling on its own.
        rec.setNestedScrollingEnabled(false);
        rec.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle_wealth), true));
    }

    private void getSearchCooperationModel() {

        // The loading-tips string is handed to NetUtils together with the context, and the parsed
        // body arrives in onResponseCallback.
        NetUtils<BaseObjectModel<CooperationModelBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().searchCooperationModel(), new ResponseCallBack<BaseObjectModel<CooperationModelBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<CooperationModelBean> objectModel) {
                // Only api_code "0" proceeds. Any other code skips all image loading and leaves
                // cooperationModelBeanList unset, so onButtonClicked keeps ignoring the four model
                // images.
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    String bannerIm = objectModel.getData().getCooperationPlatPic();
                    GlideUtils.getInstance().loadImage(WealthActivity.this, bannerIm, lookImg, R.mipmap.wealth_default_top);
                    cooperationModelBeanList = objectModel.getData().getCooperationModeVos();
                    // Entries are read by fixed position: 0 is the local company image, and 1 to 3
                    // are the left, right-top and right-bottom tiles. onButtonClicked uses the
                    // same mapping, so the list must hold at least four entries.
                    GlideUtils.getInstance().loadImage(WealthActivity.this, cooperationModelBeanList.get(0).getPicture(), localCompanyImg, R.mipmap.wealth_default_company_introduce);
                    // The tiles get rounded corners on all sides with radius 6. The two right
                    // tiles share the wealth_default_huadong placeholder.
                    GlideUtils.getInstance().loadCornerImage(WealthActivity.this, imgLeft, cooperationModelBeanList.get(1).getPicture(), R.mipmap.wealth_default_huaxi, RoundedCornersTransformation.CornerType.ALL, 6);
                    GlideUtils.getInstance().loadCornerImage(WealthActivity.this, imgRightTop, cooperationModelBeanList.get(2).getPicture(), R.mipmap.wealth_default_huadong, RoundedCornersTransformation.CornerType.ALL, 6);
                    GlideUtils.getInstance().loadCornerImage(WealthActivity.this, imgRightBottom, cooperationModelBeanList.get(3).getPicture(), R.mipmap.wealth_default_huadong, RoundedCornersTransformation.CornerType.ALL, 6);

                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    private void getSearchCooperationChangeLive() {
        // Unlike the model request, this one uses the Retrofit callback directly. There are no
        // loading tips and no api_code check; only the HTTP success status is tested.
        NetworkRequest.getInstance().searchCooperationChangeLive().enqueue(new Callback<CooperationChangeLiveBean>() {
            @Override
            public void onResponse(Call<CooperationChangeLiveBean> call, final Response<CooperationChangeLiveBean> response) {
                if (response.isSuccessful()) {
                    cooperationChangeLiveBeanList = response.body().getCooperationChangeLivePlaces();
                    final CommonAdapter<CooperationChangeLiveBean.CooperationChangeLivePlaces> changeLiveBeanCommonAdapter = new CommonAdapter<CooperationChangeLiveBean.CooperationChangeLivePlaces>(WealthActivity.this, R.layout.item_wealth, cooperationChangeLiveBeanList) {
                        @Override
                        protected void convert(ViewHolder holder, CooperationChangeLiveBean.CooperationChangeLivePlaces data, final int position) {
                            ImageView changeLive_im = holder.getView(R.id.item_wealth_img);
                            TextView changeLive_tv = holder.getView(R.id.item_wealth_tv);
                            // 4 dp is converted to pixels for the screen density and used as the
                            // radius of the item image's top corners.
                            int px = CommonUtils.dpToPx(mContext, 4);
                            GlideUtils.getInstance().loadCornerImage(WealthActivity.this, changeLive_im, data.getPicture(),
                                    R.mipmap.wealth_xiangmu, RoundedCornersTransformation.CornerType.TOP, px);

                            String name = data.getName();
                            //解决"*"的问题,拆分星字符串
                            if (name.contains("*") && name.length() > 2) {//正则表达式
                                // The star is escaped because split takes a regular expression.
                                // The limit of -1 keeps trailing empty parts, so "AB*" gives
                                // {"AB", ""}; since the name contains a star, split[1] always
                                // exists.
                                String[] split = name.split("\\*", -1);
                                changeLive_tv.setText(split[0] + "\n" + split[1]);
                            } else {
                                changeLive_tv.setText(name);
                            }
                            // The listener captures the position the holder was bound at and reads
                            // the item from cooperationChangeLiveBeanList at that position.
                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mUrl = cooperationChangeLiveBeanList.get(position).getUrl();
                                    mImage = cooperationChangeLiveBeanList.get(position).getPicture();
                                    mText = cooperationChangeLiveBeanList.get(position).getName();
                                    mContact = cooperationChangeLiveBeanList.get(position).getContact();
                                    // projectid is stored with the other fields and passed on as
                                    // the last argument to ChangeLiveWebActivity.
                                    projectid = cooperationChangeLiveBeanList.get(position).getId();
                                    //通过网络请求去等到简介
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Document document = null;
                                            try {
                                                // Jsoup fetches and parses the page synchronously,
                                                // which is why this runs on its own thread rather
                                                // than the main thread.
                                                document = Jsoup.connect(mUrl).get();
                                                Elements element = document.select("p");
                                                // The text of the third <p> element becomes the
                                                // share introduction; with two or fewer paragraphs
                                                // it is reset to empty. Both message codes open the
                                                // same screen, so only the introduction text
                                                // differs.
                                                if (document != null && element != null && element.size() > 2) {
                                                    mShareIntroduceText = element.get(2).text();
                                                    handler.sendEmptyMessage(11);
                                                } else {
                                                    mShareIntroduceText = "";
                                                    handler.sendEmptyMessage(22);
                                                }
                                            } catch (IOException e) {
                                                // On an I/O error no message is sent, so the detail
                                                // screen is not opened for this tap.
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();

                                    // The Handler is created on the main thread inside the click,
                                    // so handleMessage runs there. It reads the m* fields when the
                                    // message is handled, so they reflect the most recent tap.
                                    handler = new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            super.handleMessage(msg);
                                            if (msg.what == 11) {
                                                ChangeLiveWebActivity.startActivity(WealthActivity.this, mText, mUrl, mImage, mShareIntroduceText, mContact, projectid);
                                            }
                                            if (msg.what == 22) {
                                                ChangeLiveWebActivity.startActivity(WealthActivity.this, mText, mUrl, mImage, mShareIntroduceText, mContact, projectid);
                                            }
                                        }
                                    };

                                }
                            });
                        }
                    };
                    // The grid gets an adapter only after a successful response; until then it has
                    // no items.
                    rec.setAdapter(changeLiveBeanCommonAdapter);
                }
            }

            @Override
            public void onFailure(Call<CooperationChangeLiveBean> call, Throwable t) {

            }
        });
    }

    /**
     * Replaced on every grid click; it receives codes 11 and 22 from the page-fetch thread.
     */
    private Handler handler;
    /**
     * Written on the fetch thread before the message is sent, then read by the Handler when it
     * opens the detail screen.
     */
    private String mShareIntroduceText = "";
    private String projectid;

    @OnClick({
            R.id.look_img,
            R.id.local_company_img,
            R.id.img_left,
            R.id.img_right_top,
            R.id.img_right_bottom
    })
    protected void onButtonClicked(View view) {
        // The map image works without data. The four model images need the list from
        // getSearchCooperationModel and do nothing until it has arrived.
        if (view.getId() != R.id.look_img && cooperationModelBeanList == null) return;
        switch (view.getId()) {
            case R.id.look_img:
                Intent intent = new Intent(this, CooperationMapActivity.class);
                startActivity(intent);
                break;
            case R.id.local_company_img:
                // The positions match the image loads in getSearchCooperationModel: 0 is the local
                // company image, and 1 to 3 are the left, right-top and right-bottom tiles.
                CooperationModelCommonActivity.startActivity(this, cooperationModelBeanList.get(0).getId());
                break;
            case R.id.img_left:
                CooperationModelCommonActivity.startActivity(this, cooperationModelBeanList.get(1).getId());
                break;
            case R.id.img_right_top:
                CooperationModelCommonActivity.startActivity(this, cooperationModelBeanList.get(2).getId());
                break;
            case R.id.img_right_bottom:
                CooperationModelCommonActivity.startActivity(this, cooperationModelBeanList.get(3).getId());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the event subscription so later events no longer trigger the scroll on this
        // destroyed activity.
        if (subscribe != null && !subscribe.isUnsubscribed())
            subscribe.unsubscribe();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
}
