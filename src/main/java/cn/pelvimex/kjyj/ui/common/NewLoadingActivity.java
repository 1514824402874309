/*
 * Splash screen that decides where a launch goes. onCreate clears some stored values, starts the
 * deep-link SDK and registers its routes, then either routes an incoming URI (or sends a
 * logged-out user to LoginActivity) and finishes, or runs normalStart. normalStart waits about one
 * second, or for a tap or left swipe on the ad image, and skipGuide then opens NewGuideActivity on
 * first launch or KjyjMainActivity otherwise. The static helpers build a device-info JSON from the
 * telephony id, a MAC address and ANDROID_ID, checking permissions first.
 */
package cn.pelvimex.kjyj.ui.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.veltelio.MLink;
import cn.veltelio.MLinkAPIFactory;
import cn.veltelio.MWConfiguration;
import cn.veltelio.VelteLioSDK;
import cn.veltelio.Session;
import cn.veltelio.mlink.MLinkCallback;
import cn.veltelio.mlink.MLinkIntentBuilder;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.GuideBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.KjyjMainActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon.CouponListActivity;
import cn.pelvimex.kjyj.utils.BaseFourSkipUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.SharePreHelper;

import com.gyf.barlibrary.ImmersionBar;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/*
 * 类作用描述：启动界面
 */
public class NewLoadingActivity extends Activity {

    public static Map<String, String> allActies = new HashMap<>();

    /**
     * 广告ImageView
     */
    @BindView(R.id.ad_iv)
    ImageView adIv;

    private ImmersionBar mImmersionBar;
    /**
     * Shared by normalStart, which starts it, and by skipGuide and onDestroy, which cancel it so
     * the timeout cannot launch a second screen.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_loading);
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_tm)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                    .init();
        }
        BaseFourSkipUtils baseFourSkipUtils = new BaseFourSkipUtils();
        baseFourSkipUtils.clearBaseFourSPvalue(this);
        // SDK setup and route registration happen before the incoming URI is handed to MLink
        // below.
        initMW();
        // A non-null data URI takes the link path; both of its branches finish this screen instead
        // of showing the splash.
        if (getIntent().getData() != null) {
            if (LoginUtils.isLogined()) {
                MLink.getInstance(this).router(getIntent().getData());
            } else {
                startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 111));
            }
            finish();
        } else {
            normalStart();
        }

    }

    /**
     * Asks the server for guide settings and picks the next screen: only api_code "0" with status
     * true opens LoginWithVideoActivity, while any other code, a false status or a request error
     * opens KjyjMainActivity; every path finishes this activity.
     */
    private void videoStart() {

        RetrofitService.getGuide()
                .subscribe(new RxSubscribe<GuideBean>(this, "") {
                               @Override
                               protected boolean showDialog() {
                                   return false;
                               }

                               @Override
                               protected void _onNext(GuideBean guideBean) {
                                   if (TextUtils.equals(guideBean.getApi_code(), "0")) {
                                       GuideBean.ApiDataBean api_data = guideBean.getApi_data();
                                       boolean status = api_data.isStatus();
                                       //status有视频界面
                                       if (status) {
                                           startActivity(new Intent(NewLoadingActivity.this, LoginWithVideoActivity.class));
                                           finish();

                                       } else {
                                           startActivity(new Intent(NewLoadingActivity.this, KjyjMainActivity.class));
                                           finish();

                                       }
                                   } else {
                                       startActivity(new Intent(NewLoadingActivity.this, KjyjMainActivity.class));
                                       finish();
                                   }
                               }

                               @Override
                               protected void _onError(String message) {
                                   startActivity(new Intent(NewLoadingActivity.this, KjyjMainActivity.class));
                                   finish();
                               }
                           }
                )
        ;

    }

    /**
     * 初始化魔窗SDK
     */
    private void initMW() {
        // Debug model is switched on and share platform set to 0 before initSDK receives the
        // configuration; register then adds the routes.
        MWConfiguration configuration = new MWConfiguration(this);
        configuration.setDebugModel(true)
                .setSharePlatform(0);
        VelteLioSDK.initSDK(configuration);
        register(this);
    }

    /**
     * 注册mLink路由
     *
     * @param context 上下文
     */
    private void register(Context context) {

        // The registerDefault callback passes the link parameters to MLinkIntentBuilder with
        // KjyjMainActivity as the target.
        MLinkAPIFactory.createAPI(context).registerDefault(new MLinkCallback() {
            @Override
            public void execute(Map params, Uri uri, Context context) {
                MLinkIntentBuilder.buildIntent(params, context, KjyjMainActivity.class);

            }
        });

        // The "coupon" route first starts KjyjMainActivity with NEW_TASK and CLEAR_TOP, which
        // clears any activities above an existing main-screen instance, then passes the parameters
        // to MLinkIntentBuilder for CouponListActivity.
        MLinkAPIFactory.createAPI(context).register("coupon", new MLinkCallback() {
            @Override
            public void execute(Map params, Uri uri, Context context) {
                Intent intent = new Intent(context, KjyjMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                MLinkIntentBuilder.buildIntent(params, context, CouponListActivity.class);
            }
        });
    }

    private void normalStart() {

        // Returning true for every event keeps the gesture with this view, which is what lets
        // ACTION_UP arrive after ACTION_DOWN.
        adIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        x1 = event.getX();
                        break;
                    case MotionEvent.ACTION_UP: {
                        x2 = event.getX();
                        Log.i("NewLoadingActivity", x1 + "-" + x2);
                        // Down at x 300 and up at x 200 gives 100 > 50, a left swipe, so the guide
                        // is skipped; up at x 400 is a right swipe and does nothing; an identical
                        // x counts as a tap and also skips, while other moves of 50 pixels or less
                        // do nothing.
                        if (x1 - x2 > 50) {//向左滑动跳过
                            skipGuide();

                        } else if (x2 - x1 > 50) {

                        } else if (x1 == x2) {
                            skipGuide();
                        }
                    }
                    break;
                }
                return true;
            }
        });

        // onFinish fires after 1000 ms; the 1500 ms interval is longer than the whole count, and
        // onTick is empty anyway.
        mTimer = new CountDownTimer(1000, 1500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                skipGuide();
            }
        };
        mTimer.start();


    }

    private void skipGuide() {
        // Cancelling first keeps the timer from calling skipGuide again after a touch already did.
        if (mTimer != null) {
            mTimer.cancel();
        }

        // Same key and default as NewGuideActivity, which writes false on its first run, so a
        // fresh install goes to the guide and later launches go to the main screen.
        if (SharePreHelper.getIns().getBooleanData("isFirstOpen", true))
        {
            Intent intent = new Intent(NewLoadingActivity.this, NewGuideActivity.class);
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(NewLoadingActivity.this, KjyjMainActivity.class));
            finish();
        }
    }

    /**
     * Touch x positions kept between the ACTION_DOWN and ACTION_UP events of the touch handler.
     */
    float x1 = 0, x2 = 0;


    @Override
    protected void onPause() {
        // The SDK's Session is told about the pause before the superclass call, and about the
        // resume below in the same order.
        Session.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        Session.onResume(this);
        super.onResume();
    }

    /**
     * Builds a JSON with "mac" and "device_id"; device_id falls back in order from the telephony
     * device id (only if READ_PHONE_STATE is granted) to the MAC, then to
     * Settings.Secure.ANDROID_ID when both are empty. Any exception is printed and null is
     * returned.
     */
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            if (checkPermission(context, "android.permission.READ_PHONE_STATE")) {

                device_id = tm.getDeviceId();
            }
            String mac = getMac(context);
            json.put("mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null context yields an empty string. Below API 23 only the WifiManager path is tried; from
     * 23 on the NetworkInterface scan comes first, and WifiManager is the fallback when that scan
     * returns null or empty.
     */
    public static String getMac(Context context) {
        String mac = "";
        if (context == null) {
            return mac;
        }
        if (Build.VERSION.SDK_INT < 23) {
            mac = getMacBySystemInterface(context);
            return mac;
        } else {
            mac = getMacByJavaAPI();
            if (!TextUtils.isEmpty(mac)) {
                return mac;
            } else {
                mac = getMacBySystemInterface(context);
                return mac;
            }
        }

    }

    /**
     * Returns at the first interface named wlan0 or eth0, even when it has no hardware address, in
     * which case null comes back; null is also returned when no such interface exists or anything
     * throws.
     */
    @TargetApi(9)
    private static String getMacByJavaAPI() {
        String mac = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface netInterface = interfaces.nextElement();
                if (!"wlan0".equals(netInterface.getName()) && !"eth0".equals(netInterface.getName())) {
                    continue;
                }
                // 只取第一个 wlan0 / eth0 网卡的地址
                byte[] bs = netInterface.getHardwareAddress();
                if (bs != null && bs.length != 0) {
                    StringBuilder builder = new StringBuilder();
                    for (byte b : bs) {
                        // %02X prints each byte as two uppercase hex digits, treating negative
                        // bytes as unsigned: bytes {0x0A, (byte) 0xFF} build "0A:FF:", the
                        // trailing colon is dropped below and the result lowercased to "0a:ff".
                        builder.append(String.format("%02X:", Byte.valueOf(b)));
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    mac = builder.toString().toLowerCase(Locale.getDefault());
                }
                return mac;
            }
        } catch (Throwable e) {
        }

        return mac;
    }

    private static String getMacBySystemInterface(Context ctx) {
        if (ctx == null) {
            return "";
        }

        try {
            WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            // The MAC is read only when ACCESS_WIFI_STATE is granted; a missing permission or any
            // throwable gives an empty string.
            if (checkPermission(ctx, "android.permission.ACCESS_WIFI_STATE")) {
                WifiInfo info = wifiManager.getConnectionInfo();
                return info.getMacAddress();
            } else {
                return "";
            }
        } catch (Throwable e) {
            return "";
        }
    }

    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        if (context == null) {
            return result;
        } else {
            // From API 23, Context.checkSelfPermission is called by reflection and a throwable
            // leaves result false; older versions ask PackageManager about this app's own package.
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    Class<?> clazz = Class.forName("android.content.Context");
                    Method method = clazz.getMethod("checkSelfPermission", new Class[]{String.class});
                    int rest = ((Integer) method.invoke(context, new Object[]{permission})).intValue();
                    if (rest == PackageManager.PERMISSION_GRANTED) {
                        result = true;
                    } else {
                        result = false;
                    }
                } catch (Throwable e) {
                    ;
                }
            } else {
                PackageManager pm = context.getPackageManager();
                if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                }
            }

            return result;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from launching a screen after this activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();

        }
    }
}
