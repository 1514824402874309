/*
 * Holds app-wide values: verification code kinds, key strings, page addresses built from
 * NetworkRequest, result codes and update addresses. The page addresses are composed during class
 * initialisation. They therefore use whatever NetworkRequest returns at the moment Constants is
 * first loaded.
 */
package cn.pelvimex.kjyj.utils.constant;

import cn.pelvimex.kjyj.net.NetworkRequest;

/**
 * description： 常量定义
 */
public class Constants {

    public static final String CODE_LOGIN = "login";
    public static final String CODE_OWNER_SURE = "approve";
    public static final String CODE_WALLET_PAY = "walletPay";
    public static final String CODE_WALLET_PAY_HOTEL = "walletPayHotel";
    public static final String CODE_WALLET_PAY_FUN = "walletPayFun";
    public static final String CODE_WALLET_KJ_JIAFEN = "jiafenPassword";

    public static final String SHOP_POPUPID_SP_KEY = "shop_popid_key";
    public static final String POSTHOUSE_POPUPID_SP_KEY = "posthouse_popid_key";
    public static final String HOTEL_POPUPID_SP_KEY = "hotel_popid_key";
    public static final String FIRST_POPUPID_SP_KEY = "first_popid_key";

    /**
     * Evaluated once when the class loads, so a later change in what NetworkRequest.getAgree()
     * returns is not reflected in these fields.
     */
    public static final String JIAFEN_AGREE = NetworkRequest.getAgree() + "/protocol/loginProtocol.html";
    public static final String PRIVATE_AGREE = NetworkRequest.getAgree() + "/protocol/privateh5.html";
    public static final String ATTEND_AGREE = NetworkRequest.getAgree() + "/protocol/activity.html";
    /**
     * Ends with an open query parameter, so callers append the phone number to this string.
     */
    public static final String COUPON_URL = NetworkRequest.getAgree() + "/invite/index.html?invitePhone=";


    /**
     * Built from getBaseUrl() rather than getAgree(), and ends with a slash so a path segment can
     * be appended.
     */
    public static final String ALL_ACT_MODEL_URL = NetworkRequest.getBaseUrl() + "activity/market/";

    /**
     * Mutable and static, so it is one value shared by every reader in the process.
     */
    public static int showindex = 0;

    /**
     * Result codes are strings, so they must be compared with equals rather than ==.
     */
    public static final String SUCCESS = "0"; //成功
    public static final String FAILED = "1"; // 失败
    public static final String FAILURE = "2";

    public static final String MINI_PROGRAM_ORIG_ID = "gh_xxxxxxxxxxxx";

    public static final String Customer_Service_Telephone = "4000000000";

    public static final String mApkDownLoadUrl = "https://raw.githubusercontent.com/xuexiangjys/XUpdate/master/jsonapi/update_test.json";
    public static final String mApkFileUrl = "http://203.0.113.10:8999/app/apk/app.apk";
    /**
     * 跳转web商城,第一次加载app,选择安装完成
     */
    public static final String SKIP_WEB_LOAD_APP = "http://shop.example/mall/download/index.html";

}
