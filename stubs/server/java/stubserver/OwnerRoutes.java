// Stand-in for the app's backend: the routes for the points-era owner centre: a verified owner's
// contract accounts, their rent periods and points deals (the home pages and the wealth page are
// served by HomeRoutes and CooperationRoutes).
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class OwnerRoutes {

    private final Store store;
    private final Views views;

    OwnerRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
        r.get("jiafen/contractAccounts", Router.LOGIN, this::contractAccounts);
        r.get("jiafen/contractAccount/interest", Router.LOGIN, this::rentPeriods);
    }

    /** A verified owner's accounts, or null when the user is not a verified owner. */
    private List<JsonObject> accounts(Request req) {
        if (!Json.bool(req.user, "approveStatus")) {
            return null;
        }
        return store.where("contractAccounts", "userId", Json.str(req.user, "id"));
    }

    /**
     * jiafen/info as the older owner centre asks it (by GET, no query password): the owner's
     * points and the bank card the rent goes to; read as OwnerAccountMsg. LifeRoutes hands it over.
     */
    Reply ownerAccount(Request req) {
        List<JsonObject> accounts = accounts(req);
        if (accounts == null || accounts.isEmpty()) {
            return Reply.fail("请先完成业主认证");
        }
        return Reply.ok(Json.obj(
                "bankNo", Json.str(accounts.get(0), "bankNo"),
                "score", String.format("%.2f", Json.num(req.user, "jiafen"))));
    }

    /**
     * jiafen/deal as the older owner centre asks it (by GET, contractAccountId, blank for all
     * accounts): the owner's points deals, newest first, paged; read as ExchangeDetail.
     */
    Reply ownerDeals(Request req) {
        List<JsonObject> accounts = accounts(req);
        if (accounts == null) {
            return Reply.fail("请先完成业主认证");
        }
        String accountId = req.param("contractAccountId", "").trim();
        if (!accountId.isEmpty() && owned(accounts, accountId) == null) {
            return Reply.fail("账户不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : store.where("ownerDeals", "userId", Json.str(req.user, "id"))) {
            if (accountId.isEmpty() || accountId.equals(Json.str(d, "contractAccountId"))) {
                found.add(d);
            }
        }
        found.sort(Comparator.comparing((JsonObject d) -> Json.str(d, "createDate")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : found) {
            double price = Json.num(d, "price");
            out.add(Json.obj(
                    "type", Json.integer(d, "type", 0),
                    "content", Json.str(d, "content"),
                    "createDate", Json.str(d, "createDate"),
                    "price", (price >= 0 ? "+" : "-") + String.format("%.2f", Math.abs(price))));
        }
        return Reply.page(req, out);
    }

    private static JsonObject owned(List<JsonObject> accounts, String id) {
        for (JsonObject a : accounts) {
            if (id.equals(Json.str(a, "id"))) {
                return a;
            }
        }
        return null;
    }

    /**
     * The owner's contract accounts; read as AcccountDetail. givenCoin: the points all its rent
     * periods give; interestCoin: those already paid out; endDate: the end of its last period.
     */
    private Reply contractAccounts(Request req) {
        List<JsonObject> accounts = accounts(req);
        if (accounts == null) {
            return Reply.fail("请先完成业主认证");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : accounts) {
            double given = 0;
            double granted = 0;
            String end = "";
            for (JsonObject p : store.where("rentPeriods", "contractAccountId", Json.str(a, "id"))) {
                given += Json.num(p, "givenCoin");
                granted += Json.bool(p, "granted") ? Json.num(p, "givenCoin") : 0;
                end = Json.str(p, "endDate").compareTo(end) > 0 ? Json.str(p, "endDate") : end;
            }
            out.add(Json.obj(
                    "contractAccountId", Json.str(a, "id"),
                    "projectName", Json.str(a, "projectName"),
                    "roomNumberDesc", Json.str(a, "roomNumberDesc"),
                    "givenCoin", String.format("%.2f", given),
                    "interestCoin", String.format("%.2f", granted),
                    "endDate", end));
        }
        return Reply.ok(Json.arr(out));
    }

    /**
     * The rent periods of one of the owner's accounts, by state today, as RentMoneyTotalActivity
     * shows them: grant (paid out), current (running, not yet paid), noGrant (not started, its
     * 未激活 section), noActivate (ended, not yet paid, its 未发放 section).
     */
    private Reply rentPeriods(Request req) {
        List<JsonObject> accounts = accounts(req);
        if (accounts == null) {
            return Reply.fail("请先完成业主认证");
        }
        JsonObject account = owned(accounts, req.param("contractAccountId", ""));
        if (account == null) {
            return Reply.fail("账户不存在");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JsonObject> current = new ArrayList<>();
        List<JsonObject> noGrant = new ArrayList<>();
        List<JsonObject> noActivate = new ArrayList<>();
        List<JsonObject> grant = new ArrayList<>();
        List<JsonObject> periods = store.where("rentPeriods", "contractAccountId", Json.str(account, "id"));
        periods.sort(Comparator.comparing((JsonObject p) -> Json.str(p, "startDate")));
        for (JsonObject p : periods) {
            JsonObject row = Json.obj("startDate", Json.str(p, "startDate"), "endDate", Json.str(p, "endDate"),
                    "givenCoin", String.format("%.2f", Json.num(p, "givenCoin")));
            if (Json.bool(p, "granted")) {
                grant.add(row);
            } else if (today.compareTo(Json.str(p, "startDate")) < 0) {
                noGrant.add(row);
            } else if (today.compareTo(Json.str(p, "endDate")) > 0) {
                noActivate.add(row);
            } else {
                current.add(row);
            }
        }
        return Reply.ok(Json.obj("current", Json.arr(current), "noGrant", Json.arr(noGrant),
                "noActivate", Json.arr(noActivate), "grant", Json.arr(grant)));
    }
}
