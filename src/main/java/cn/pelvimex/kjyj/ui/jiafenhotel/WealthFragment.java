/*
 * Builds a wealth screen with a banner and four picture tiles from one request, and a two-column
 * grid of items from a second request. initView sets the status bar colour, sizes the cover,
 * configures the grid, starts both requests and subscribes to a sticky bus event that scrolls the
 * page to the grid section. Tapping a grid item copies its fields into instance fields, fetches
 * its web page on a background thread and takes the third paragraph as share text. A Handler then
 * opens the web screen with those fields. Tile clicks open a map or a detail screen using ids from
 * the first response, and the bus subscription is released in onDestroy.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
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

/**
 * 财富fragment.
 */
public class WealthFragment extends BaseFragment {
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
    Unbinder unbinder;
    private ImmersionBar mImmersionBar;
    @BindView(R.id.smooth_rt)
    RelativeLayout smoothRt;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;
    /**
     * Filled by the first request; indexes 0 to 3 feed the big image, left, right-top and
     * right-bottom tiles in that order. It stays null until a response with api_code "0" arrives.
     */
    private List<CooperationModelBean.CooperationModeVosBean> cooperationModelBeanList;
    /**
     * Filled by the second request; the click listener reads items from it by adapter position.
     */
    private List<CooperationChangeLiveBean.CooperationChangeLivePlaces> cooperationChangeLiveBeanList;
    /**
     * This field and the next four are written on each grid tap and read later by the background
     * thread and the Handler, so a later tap replaces the values of an earlier one.
     */
    private String mUrl;
    private String mImage;
    private String mText;
    private String mContact;
    private String projectid;
    private Subscription subscribe;
    /**
     * Created anew inside each grid item's click listener; the background thread posts message 11
     * or 22 to it.
     */
    private Handler handler;
    private int screenWidth;
    private int sereenHeight;
    /**
     * Used only by scrollToPosition to post the delayed scroll.
     */
    private Handler handler1 = new Handler();
    /**
     * Holds the share text parsed from the tapped item's page; it is reset to "" when the page has
     * fewer than three paragraphs.
     */
    private String mShareIntroduceText = "";

    /**
     * Attaches an empty Bundle, so getArguments returns non-null for fragments built here.
     */
    public static WealthFragment newInstance() {
        WealthFragment fragment = new WealthFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * smoothRt.getTop() is read when the runnable runs, 1000 ms after posting, not at post time;
     * the outer scroll view then jumps so that section sits at its top.
     */
    private void scrollToPosition() {
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                nestedScroll.scrollTo(0, smoothRt.getTop());
            }
        }, 1000);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_wealth;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // mImmersionBar is null until initView runs, so showing the fragment earlier does nothing;
        // otherwise the status bar colour is re-applied each time the fragment is shown again.
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).init();
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm).init();
        //参数、数据设置
        setParams();
        //发现合作基地项目推荐和图片
        getSearchCooperationModel();
        //合作变化中的创客
        getSearchCooperationChangeLive();

        //收到跳转财富的事件后,延迟滚动到财富位置
        subscribe = RxBusNew.getDefault().toObservableSticky(RetrunMainSkipWealth.class).subscribe(new Subscriber<RetrunMainSkipWealth>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RetrunMainSkipWealth retrunMainSkipWealth) {
                boolean skipWealth = retrunMainSkipWealth.isSkipWealth();
                if (skipWealth) {
                    scrollToPosition();
                }
            }
        });
    }


    private void setParams() {
        screenWidth = CommonUtils.getScreenWidth(getActivity());
        // Height is width times 10/16 in integer steps, for example width 1080 gives 1080 / 16 =
        // 67, times 10 = 670 px.
        sereenHeight = (screenWidth / 16) * 10;
        //重新设置封面的宽高
        ViewGroup.LayoutParams layoutParams = localCompanyImg.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = sereenHeight;
        localCompanyImg.setLayoutParams(layoutParams);

        // Two columns, vertical; nested scrolling is turned off so the outer NestedScrollView
        // scrolls the whole page, grid included.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        rec.setLayoutManager(layoutManager);
        rec.setHasFixedSize(true);
        rec.setNestedScrollingEnabled(false);
        rec.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle_wealth), true));
    }

    /**
     * 发现合作基地项目推荐和图片
     */
    private void getSearchCooperationModel() {
        // Wraps the call with a loading message built from a string resource.
        NetUtils<BaseObjectModel<CooperationModelBean>> netUtils = new NetUtils<>(getActivity(), getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().searchCooperationModel(), new ResponseCallBack<BaseObjectModel<CooperationModelBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<CooperationModelBean> objectModel) {
                // Any other api_code, like onFailureCallback, leaves the placeholder images in
                // place and cooperationModelBeanList null.
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    //顶部图片
                    String bannerIm = objectModel.getData().getCooperationPlatPic();
                    GlideUtils.getInstance().loadImage(getActivity(), bannerIm, lookImg, R.mipmap.default_icon960_600);

                    // Assumes at least four entries, since indexes 0 to 3 are read below and again
                    // in onButtonClicked.
                    cooperationModelBeanList = objectModel.getData().getCooperationModeVos();
                    //大图
                    GlideUtils.getInstance().loadImage(getActivity(), cooperationModelBeanList.get(0).getPicture(), localCompanyImg, R.mipmap.sixteen_nine);
                    //左小图
                    GlideUtils.getInstance().loadCornerImage(getActivity(),imgLeft,
                            cooperationModelBeanList.get(1).getPicture(), R.mipmap.sixteen_nine, RoundedCornersTransformation.CornerType.ALL,6);
                    //右小图上
                    GlideUtils.getInstance().loadCornerImage(getActivity(),imgRightTop,
                            cooperationModelBeanList.get(2).getPicture(), R.mipmap.sixteen_nine, RoundedCornersTransformation.CornerType.ALL,6);
                    //右小图下
                    GlideUtils.getInstance().loadCornerImage(getActivity(),imgRightBottom,
                            cooperationModelBeanList.get(3).getPicture(), R.mipmap.sixteen_nine, RoundedCornersTransformation.CornerType.ALL,6);
                }
            }

            @Override
            public void onFailureCallback() {
            }
        });
    }

    /**
     * 合作变化中的创客
     */
    private void getSearchCooperationChangeLive() {
        // Retrofit's async enqueue; on Android its callbacks are delivered on the main thread, so
        // the adapter is set there.
        NetworkRequest.getInstance().searchCooperationChangeLive().enqueue(new Callback<CooperationChangeLiveBean>() {
            @Override
            public void onResponse(Call<CooperationChangeLiveBean> call, Response<CooperationChangeLiveBean> response) {
                // Only 2xx responses are used; a failed call or a non-2xx response leaves the grid
                // without an adapter.
                if (response.isSuccessful()) {
                    cooperationChangeLiveBeanList = response.body().getCooperationChangeLivePlaces();
                    //adapter与RecyView形成关联
                    CommonAdapter<CooperationChangeLiveBean.CooperationChangeLivePlaces> commonAdapter = new CommonAdapter<CooperationChangeLiveBean.CooperationChangeLivePlaces>(getActivity(), R.layout.item_wealth, cooperationChangeLiveBeanList) {
                        @Override
                        protected void convert(ViewHolder holder, CooperationChangeLiveBean.CooperationChangeLivePlaces data, final int position) {
                            //加载图片
                            final ImageView changeLive_im = holder.getView(R.id.item_wealth_img);
                            TextView changeLive_tv = holder.getView(R.id.item_wealth_tv);
                            // 4 dp is converted to pixels for the radius, and only the top corners
                            // of the item image are rounded.
                            int px = CommonUtils.dpToPx(mContext, 4);
                            GlideUtils.getInstance().loadCornerImage(getActivity(), changeLive_im, data.getPicture(), R.mipmap.default_icon450_450, RoundedCornersTransformation.CornerType.TOP, px);
                            // 设置名字
                            String name = data.getName();
                            //名字含*时,按*分成两行显示
                            if (name.contains("*") && name.length() > 2) {
                                String[] split = name.split("\\*");
                                changeLive_tv.setText(split.length > 1 ? split[0] + "\n" + split[1] : name);
                            } else {
                                changeLive_tv.setText(name);
                            }
                            //加载item点击事件
                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Values come from the list by the captured position, not from
                                    // the bound data object.
                                    mUrl = cooperationChangeLiveBeanList.get(position).getUrl();
                                    mImage = cooperationChangeLiveBeanList.get(position).getPicture();
                                    mText = cooperationChangeLiveBeanList.get(position).getName();
                                    mContact = cooperationChangeLiveBeanList.get(position).getContact();
                                    projectid = cooperationChangeLiveBeanList.get(position).getId();

                                    // Jsoup.connect需要在线程中使用

                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Document doc = null;
                                            try {
                                                doc = Jsoup.connect(mUrl).get();
                                                // The text of the third <p> element on the page
                                                // becomes the share text.
                                                Elements element1 = doc.select("p");
                                                if (doc!=null&&element1!=null&&element1.size()>2){
                                                    mShareIntroduceText = element1.get(2).text();
                                                    Log.i("mShareIntroduceText", mShareIntroduceText);
                                                    // Message 11 means a paragraph was found and 22
                                                    // means none was; both open the same screen,
                                                    // differing only in mShareIntroduceText.
                                                    handler.sendEmptyMessage(11);
                                                }else {
                                                    mShareIntroduceText ="";
                                                    handler.sendEmptyMessage(22);
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();

                                    // Built inside onClick, which runs on the main thread, so
                                    // handleMessage runs there and may start an activity.
                                    handler = new Handler(){
                                        @Override
                                        public void handleMessage(Message msg){
                                            super.handleMessage(msg);
                                            // Returns early when the fragment is no longer
                                            // attached, because startActivity needs a non-null
                                            // activity.
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            if (msg.what == 11) {
                                                        ChangeLiveWebActivity.startActivity(getActivity(),mText, mUrl,mImage,mShareIntroduceText,mContact,projectid);
                                                    }
                                            if (msg.what == 22) {
                                                ChangeLiveWebActivity.startActivity(getActivity(),mText, mUrl,mImage,mShareIntroduceText,mContact,projectid);
                                                    }
                                        }
                                    };
                                }
                            });
                        }
                    };
                    rec.setAdapter(commonAdapter);

                }
            }

            @Override
            public void onFailure(Call<CooperationChangeLiveBean> call, Throwable t) {
            }
        });

    }

    @OnClick({R.id.look_img, R.id.local_company_img, R.id.img_left, R.id.img_right_top, R.id.img_right_bottom})
    protected void onButtonClicked(View view) {
        // The map banner works without data; the four tiles need the ids from the first response,
        // so they do nothing until it has arrived.
        if (view.getId() != R.id.look_img && cooperationModelBeanList == null) {
            return;
        }
        switch (view.getId()) {
            //分布图
            case R.id.look_img:
                // Opens the map screen directly; it needs no id from the response.
                startActivity(new Intent(getActivity(), CooperationMapActivity.class));
                break;
            //大图
            case R.id.local_company_img:
                // This case and the three below pass the id at the same index whose picture was
                // loaded into that tile.
                CooperationModelCommonActivity.startActivity(getActivity(), cooperationModelBeanList.get(0).getId());
                break;
            //左小图
            case R.id.img_left:
                CooperationModelCommonActivity.startActivity(getActivity(), cooperationModelBeanList.get(1).getId());
                break;
            //右小图上
            case R.id.img_right_top:
                CooperationModelCommonActivity.startActivity(getActivity(), cooperationModelBeanList.get(2).getId());
                break;
            //右小图下
            case R.id.img_right_bottom:
                CooperationModelCommonActivity.startActivity(getActivity(), cooperationModelBeanList.get(3).getId());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the sticky bus from delivering scroll events to this fragment after it is
        // destroyed.
        if(subscribe != null && !subscribe.isUnsubscribed()){
            subscribe.unsubscribe();
        }
    }
}
