/*
 * Shows a cooperation screen with a banner image, a horizontal list of cooperation modes and a
 * two-column grid of places, each list filled by its own network request started from initView.
 * The mode request goes through NetUtils with a loading tip and builds its adapter only when
 * api_code is "0". The place request uses a plain Retrofit callback and builds its adapter on any
 * successful HTTP response. Tapping a place copies that place's fields into shared fields and
 * fetches its web page on a background thread with Jsoup to get a share blurb; a Handler on the
 * main thread then opens ChangeLiveWebActivity with those fields. Tapping the banner opens
 * CooperationMapActivity.
 */
package cn.pelvimex.kjyj.ui.cooperation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.CooperationChangeLiveBean;
import cn.pelvimex.kjyj.beans.CooperationModelBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Response;

public class CooperationSingleFragment extends BaseFragment {
    @BindView(R.id.cooperation_model_rv)
    RecyclerView mRecyclerViewModel;
    @BindView(R.id.cooperation_change_live_rv)
    RecyclerView mRecyclerViewChangeLive;
    @BindView(R.id.cooperation_im)
    ImageView mCooperationIm;
    /**
     * Kept so onHiddenChanged can reapply the white status bar with dark icons when the fragment
     * is shown again.
     */
    private ImmersionBar mImmersionBar;
    private Context context;
    /**
     * Assigned from the mode response, and that mode adapter is built over this same list.
     */
    private List<CooperationModelBean.CooperationModeVosBean> cooperationModelBeanList;
    /**
     * Assigned from the place response; click listeners read entries back from this list by
     * adapter position rather than from the bound item.
     */
    private List<CooperationChangeLiveBean.CooperationChangeLivePlaces> cooperationChangeLiveBeanList;
    /**
     * mUrl, mImage, mText, mContact and projectid hold the last tapped place; the background
     * thread and the Handler both read them, so a later tap overwrites what an earlier pending
     * fetch passes on.
     */
    private String mUrl;
    private String mImage;
    private String mText;
    private String mContact;
    /**
     * Replaced on every place tap; the background thread sends message 11 or 22 to whichever
     * instance this field holds when the fetch finishes.
     */
    private Handler handler;
    private String projectid;
    /**
     * Starts empty and is set back to empty when the fetched page has fewer than three paragraphs,
     * so the web screen then gets "" as its blurb.
     */
    private String mShareIntroduceText = "";

    /**
     * Builds the fragment with an empty argument bundle; this class reads nothing from its
     * arguments.
     */
    public static CooperationSingleFragment newInstance() {
        CooperationSingleFragment fragment = new CooperationSingleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_coopration_single;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        context = getActivity();
        //水平滚动
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewModel.setLayoutManager(linearLayoutManager);
        // Two columns; auto-measure with nested scrolling turned off makes the grid measure its
        // full height instead of scrolling on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerViewChangeLive.setLayoutManager(gridLayoutManager);
        mRecyclerViewChangeLive.setHasFixedSize(true);
        mRecyclerViewChangeLive.setNestedScrollingEnabled(false);
        // Both requests start here without waiting on each other, so either list can appear first.
        getSearchCooperationModel();
        getSearchCooperationChangeLive();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again, and only after initView has created
        // the bar.
        if (hidden == false && mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
    }

    //获取合作模式
    private void getSearchCooperationModel() {
        NetUtils<BaseObjectModel<CooperationModelBean>> netUtils = new NetUtils(getActivity(), getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().searchCooperationModel(), new ResponseCallBack<BaseObjectModel<CooperationModelBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<CooperationModelBean> objectModel) {
                // Any api_code other than "0" leaves the banner and the mode list empty, and the
                // failure callback does nothing either.
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    String bannerIm = objectModel.getData().getCooperationPlatPic();//合作模块顶部图片
                    GlideUtils.getInstance().loadImage(getActivity(), bannerIm, mCooperationIm, R.mipmap.default_icon960_600);
                    cooperationModelBeanList = objectModel.getData().getCooperationModeVos();
                    // Each mode item shows only its picture; a tap opens
                    // CooperationModelCommonActivity with that item's id.
                    CommonAdapter<CooperationModelBean.CooperationModeVosBean> commonAdapter = new CommonAdapter<CooperationModelBean.CooperationModeVosBean>(getActivity(),
                            R.layout.cooperation_model_item, cooperationModelBeanList) {
                        @Override
                        protected void convert(ViewHolder holder, final CooperationModelBean.CooperationModeVosBean data, int position) {
                            ImageView model_im = holder.getView(R.id.cooperation_model_item_im);
                            GlideUtils.getInstance().loadImage(getActivity(), data.getPicture(), model_im, R.mipmap.default_icon960_600);
                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CooperationModelCommonActivity.startActivity(getActivity(), data.getId());
                                }
                            });
                        }
                    };
                    mRecyclerViewModel.setAdapter(commonAdapter);
                }
            }

            @Override
            public void onFailureCallback() {
            }
        });
    }

    private void getSearchCooperationChangeLive() {
        // Called with the arguments 1 and 15; only a successful HTTP status builds the grid, and
        // onFailure leaves it empty.
        NetworkRequest.getInstance().searchCooperationChangeLive(1, 15).enqueue(new retrofit2.Callback<CooperationChangeLiveBean>() {
            @Override
            public void onResponse(final Call<CooperationChangeLiveBean> call, Response<CooperationChangeLiveBean> response) {
                if (response.isSuccessful()) {
                    cooperationChangeLiveBeanList = response.body().getCooperationChangeLivePlaces();
                    CommonAdapter<CooperationChangeLiveBean.CooperationChangeLivePlaces> commonAdapter = new CommonAdapter<CooperationChangeLiveBean.CooperationChangeLivePlaces>(getActivity(),
                            R.layout.cooperation_change_live_item, cooperationChangeLiveBeanList) {
                        @Override
                        protected void convert(ViewHolder holder, final CooperationChangeLiveBean.CooperationChangeLivePlaces data, final int position) {
                            ImageView changeLive_im = holder.getView(R.id.cooperation_change_live_item_im);
                            TextView changeLive_tv = holder.getView(R.id.cooperation_change_live_item_tv);
                            GlideUtils.getInstance().loadImage(getActivity(), data.getPicture(), changeLive_im, R.mipmap.default_icon450_450);
                            changeLive_tv.setText(data.getName());

                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Values are read from the list at the bound position and kept
                                    // in fields so the Handler can pass them on after the page
                                    // fetch returns.
                                    mUrl = cooperationChangeLiveBeanList.get(position).getUrl();
                                    mImage = cooperationChangeLiveBeanList.get(position).getPicture();
                                    mText = cooperationChangeLiveBeanList.get(position).getName();
                                    mContact = cooperationChangeLiveBeanList.get(position).getContact();
                                    projectid = cooperationChangeLiveBeanList.get(position).getId();

                                    // 取页面第三个段落作为分享简介
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Document document = null;
                                            try {
                                                // Runs off the main thread because Jsoup's get()
                                                // does blocking network I/O, which Android does not
                                                // allow on the main thread.
                                                document = Jsoup.connect(mUrl).get();
                                                Elements element = document.select("p");
                                                // Example: a page with paragraphs p0, p1 and p2
                                                // gives p2's text and message 11; a page with two or
                                                // fewer paragraphs gives an empty blurb and message
                                                // 22. Both messages open the same screen, so they
                                                // differ only in the blurb passed.
                                                if (document != null && element != null && element.size() > 2) {
                                                    mShareIntroduceText = element.get(2).text();
                                                    Log.i("mShareIntroduceText", mShareIntroduceText);
                                                    handler.sendEmptyMessage(11);
                                                } else {
                                                    mShareIntroduceText = "";
                                                    handler.sendEmptyMessage(22);
                                                }
                                            } catch (IOException e) {
                                                // On an IOException no message is sent, so that tap
                                                // opens no screen.
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                    // Created inside onClick, so it is tied to the main thread's
                                    // looper and handleMessage may start an activity.
                                    handler = new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            super.handleMessage(msg);
                                            // Returns when the fragment is no longer attached by
                                            // the time the fetch finishes, since there is then no
                                            // activity to start from.
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            if (msg.what == 11) {
                                                ChangeLiveWebActivity.startActivity(getActivity(), mText, mUrl, mImage, mShareIntroduceText, mContact, projectid);
                                            }
                                            if (msg.what == 22) {
                                                ChangeLiveWebActivity.startActivity(getActivity(), mText, mUrl, mImage, mShareIntroduceText, mContact, projectid);
                                            }
                                        }
                                    };
                                }
                            });
                        }
                    };
                    mRecyclerViewChangeLive.setAdapter(commonAdapter);
                }
            }

            @Override
            public void onFailure(Call<CooperationChangeLiveBean> call, Throwable t) {

            }
        });
    }

    /**
     * The binding wires only the banner image to this method, so the default branch is not reached
     * through it.
     */
    @OnClick(R.id.cooperation_im)
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.cooperation_im:
                startActivity(new Intent(getActivity(), CooperationMapActivity.class));
                break;
            default:
                break;
        }
    }
}
