// Stand-in for the app's backend: login by phone and SMS code, device check, picture codes,
// the account and its edit. The SMS and picture codes it makes are logged to stdout (no SMS
// leaves the machine).
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

final class AccountRoutes {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private final Store store;
    private final Views views;

    AccountRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
        r.get("common/smsCodeAuth", Router.OPEN, this::deviceCheck);
        r.get("common/checkPhoneNum", Router.OPEN, this::checkPhone);
        r.get("common/pictureCode", Router.OPEN, this::newPictureCode);
        r.get("common/pictureCode/image", Router.OPEN, this::pictureCodeImage);
        r.get("common/smscode", Router.OPEN, this::smsCode);
        r.post("account/login", Router.OPEN, this::login);
        r.post("account/loginOut", Router.OPEN, this::logout);
        r.get("account/data", Router.LOGIN, this::account);
        r.post("account/{accountId}", Router.LOGIN, this::editAccount);
    }

    /** clientKey must be the MD5 of "pelvimex-Android-" + deviceCode; answers the device's client id. */
    private Reply deviceCheck(Request req) {
        String deviceCode = req.param("deviceCode", "");
        String clientKey = req.param("clientKey", "");
        if (!Store.md5("pelvimex-Android-" + deviceCode).equalsIgnoreCase(clientKey)) {
            return Reply.fail("设备校验失败");
        }
        return Reply.ok(Json.of(store.clientIdFor(deviceCode)));
    }

    /** Every SMS request from the login screen needs a picture code first; this makes one. */
    private Reply checkPhone(Request req) {
        String phone = req.param("phone", "");
        if (!PHONE.matcher(phone).matches()) {
            return Reply.fail("请输入有效的手机号");
        }
        store.makePictureCode(phone);
        return Reply.ok(Json.obj("pictureCode", true, "pictureAddress", pictureUrl(req, phone)));
    }

    private Reply newPictureCode(Request req) {
        String phone = req.param("phone", "");
        if (!PHONE.matcher(phone).matches()) {
            return Reply.fail("请输入有效的手机号");
        }
        store.makePictureCode(phone);
        return Reply.ok(Json.of(pictureUrl(req, phone)));
    }

    private Reply pictureCodeImage(Request req) throws Exception {
        String code = store.pictureCode(req.param("phone", ""));
        if (code == null) {
            return Reply.notFound("没有图形验证码");
        }
        return Reply.raw(200, "image/png", Pictures.codePng(code));
    }

    /** A sent, non-empty pictureCode must be the one last made for the phone. */
    private Reply smsCode(Request req) {
        String phone = req.param("phone", "");
        if (!PHONE.matcher(phone).matches()) {
            return Reply.fail("请输入有效的手机号");
        }
        String pictureCode = req.param("pictureCode", "");
        if (!pictureCode.isEmpty() && !pictureCode.trim().equalsIgnoreCase(String.valueOf(store.pictureCode(phone)))) {
            return Reply.fail("图形验证码错误");
        }
        store.makeSmsCode(phone, req.param("templateType", ""));
        return Reply.ok("验证码已发送", null);
    }

    /** Phone + the latest "login" SMS code made for it; a new phone becomes a new user. */
    private Reply login(Request req) {
        String phone = req.param("phone", "");
        if (!PHONE.matcher(phone).matches()) {
            return Reply.fail("请输入有效的手机号");
        }
        if (!store.useSmsCode(phone, "login", req.param("code"))) {
            return Reply.fail("验证码错误或已失效");
        }
        JsonObject user = store.userByPhone(phone);
        if (user == null) {
            user = store.add("users", "u", Json.obj(
                    "phone", phone,
                    "name", phone,
                    "createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                    "jiafen", 0, "noDisScoreCan", 0, "disScoreCan", 0, "jiabi", 0,
                    "approveStatus", false, "rechargeChannel", false, "payPassword", ""));
        }
        user.addProperty("deviceCode", req.param("deviceCode", ""));
        user.addProperty("deviceType", req.param("deviceType", ""));
        String token = store.openSession(user);
        return Reply.ok("登录成功", views.user(req, user, token));
    }

    private Reply logout(Request req) {
        store.closeSession(req.token);
        return Reply.ok();
    }

    private Reply account(Request req) {
        return Reply.ok(views.user(req, req.user, req.token));
    }

    /** Multipart fields name, sex (男/女), area, place and an optional "picture" file. */
    private Reply editAccount(Request req) {
        if (!req.path("accountId").equals(Json.str(req.user, "id"))) {
            return Reply.fail("只能修改自己的账户");
        }
        String sex = req.param("sex", "");
        if (!sex.isEmpty() && !sex.equals("男") && !sex.equals("女")) {
            return Reply.fail("性别只能是男或女");
        }
        setIfGiven(req.user, "name", req.param("name", ""));
        setIfGiven(req.user, "sex", sex);
        setIfGiven(req.user, "area", req.param("area", ""));
        setIfGiven(req.user, "areaDetail", req.param("place", ""));
        if (!req.uploads("picture").isEmpty()) {
            req.user.addProperty("picture", store.keepFile(req.uploads("picture").get(0)));
        }
        return Reply.ok("修改成功", null);
    }

    private static void setIfGiven(JsonObject o, String field, String value) {
        if (!value.isEmpty()) {
            o.addProperty(field, value);
        }
    }

    private static String pictureUrl(Request req, String phone) {
        // The time makes each new code a new URL, so an image loader does not show a cached one.
        return req.url("common/pictureCode/image?phone=" + phone + "&t=" + System.currentTimeMillis());
    }
}
