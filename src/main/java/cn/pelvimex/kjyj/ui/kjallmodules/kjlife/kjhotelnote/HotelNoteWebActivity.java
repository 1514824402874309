/*
 * Shows one hotel note's page in a WebView, with a like counter and buttons to like the note and
 * to go to booking. initData reads the note id and page URL from the intent, starts getLikeMsg to
 * fetch the like state, hotelId and commentGoodId, and loads the URL. The like button calls
 * UserLike when the user is logged in; otherwise it opens LoginActivity and sets isGoodBtn so that
 * refreshLogin fetches the like state again. The booking button sends UserBook with commentGoodId
 * and opens HotelDetailActivity with hotelId. Both of these fields are set only by a successful
 * getLikeMsg response, so they are null until it arrives.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.kjbeans.HotelNoteDetailBean;
import cn.pelvimex.kjyj.kjbeans.LikeAndBookResult;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.utils.common.LoginUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class HotelNoteWebActivity extends BaseActivity {


    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.want_see_nums)
    TextView wantSeeNums;
    @BindView(R.id.dianzan_rt)
    RelativeLayout dianzanRt;
    @BindView(R.id.zixun_rt)
    RelativeLayout zixunRt;

    private ImmersionBar mImmersionBar;
    private String hotelId;//酒店ID
    private String hotelCommentId;
    /**
     * The id sent to both the like and the booking endpoints; it is filled from the detail
     * response.
     */
    private String commentGoodId;
    /**
     * The count shown in wantSeeNums. It is taken from the server and increased by one locally
     * after a successful like.
     */
    private int hotelNoteLikeNum;
    @BindView(R.id.dizan_img)
    ImageView dizanImg;
    /**
     * Records that the like button was tapped, so that refreshLogin only reloads the like state
     * after a login the like button started.
     */
    private  boolean isGoodBtn = false;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_note_web;
    }

    @OnClick({R.id.back,R.id.dianzan_rt,R.id.zixun_rt})
    protected void onHotelNoteWebClicked(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
                //点赞
            case R.id.dianzan_rt:
                // This is set before the login check so that, if the user has to log in first,
                // refreshLogin knows to reload the like state afterwards.
                isGoodBtn = true;
                if (LoginUtils.isLogined()) {
                    UserLike();
                }else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }
                break;
                //预定
            case R.id.zixun_rt:
                // The booking request is sent and HotelDetailActivity is opened at once, without
                // waiting for the response.
                UserBook();
                startActivity(new Intent(this, HotelDetailActivity.class).putExtra("id",hotelId));
                break;

        }

    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }

        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // compatibility mode: insecure scripts are blocked, passive content such as images still loads
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        initData();
    }


    private void initData(){
        Intent intent = getIntent();
        // Both extras are supplied by HotelNoteListActivity when a note is tapped.
        hotelCommentId = intent.getStringExtra("hotelCommentId");
        // The like-state request runs asynchronously while the page below starts loading.
        getLikeMsg();
        String hotelNoteLikeUrl = intent.getStringExtra("hotelNoteLikeUrl");
        web.loadUrl(hotelNoteLikeUrl);
    }

    /**
     * Fetches the like state again only when the like button started the login flow; other logins
     * leave the screen as it is.
     */
    @Override
    protected void refreshLogin() {
        if (isGoodBtn){
            getLikeMsg();
        }
    }

    //获取点赞详情
    private void getLikeMsg() {
        RetrofitService.getHotelNoteDetail(hotelCommentId).subscribe(new RxSubscribe<HotelNoteDetailBean>(this) {
            @Override
            protected void _onNext(HotelNoteDetailBean hotelNoteDetailBean) {
                // A non-zero code leaves the ids, icon and count unchanged.
                if (TextUtils.equals(hotelNoteDetailBean.getApi_code(), "0")) {
                    HotelNoteDetailBean.ApiDataBean api_data = hotelNoteDetailBean.getApi_data();
                    commentGoodId = api_data.getCommentGoodId();
                    hotelId = api_data.getHotelId();
                    boolean likeFlag = api_data.isLikeFlag();
                    if (likeFlag) {
                        dizanImg.setImageResource(R.mipmap.hotel_note_dianzan_select);
                    } else {
                        dizanImg.setImageResource(R.mipmap.hotel_note_dianzan);
                    }
                    hotelNoteLikeNum = api_data.getLikeNum();
                    // Example: a like count of 12 shows as "想去看看(12)".
                    wantSeeNums.setText("想去看看(" + hotelNoteLikeNum + ")");
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }


    //点赞接口
    private void UserLike() {
        RetrofitService.getHotelNoteLike(commentGoodId).subscribe(new RxSubscribe<LikeAndBookResult>(this) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(LikeAndBookResult likeAndBookResult) {
                if (TextUtils.equals(likeAndBookResult.getApi_code(), "0")) {
                    // The count is increased locally rather than fetched again. For example, 12
                    // becomes 13 and the icon switches to the selected state.
                    hotelNoteLikeNum= hotelNoteLikeNum + 1;
                    wantSeeNums.setText("想去看看(" + hotelNoteLikeNum + ")");
                    dizanImg.setImageResource(R.mipmap.hotel_note_dianzan_select);
                }
                // The server's message is shown as a toast whether the code is success or not.
                showToast(likeAndBookResult.getApi_message());
            }

            @Override
            protected void _onError(String message) {
            }
        });

    }

    //预定接口
    private void UserBook() {
        RetrofitService.getHotelNoteBook(commentGoodId).subscribe(new RxSubscribe<LikeAndBookResult>(this) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(LikeAndBookResult likeAndBookResult) {
                if (TextUtils.equals(likeAndBookResult.getApi_code(), "0")) {

                }
            }

            @Override
            protected void _onError(String message) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in initView.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }


}
