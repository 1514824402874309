// Stand-in for the app's backend: the route table. Each route is a verb plus a path pattern
// ("account/{accountId}") and a handler; a route marked LOGIN answers api_code "2" unless the
// request carries a valid token. Where several patterns match, the one with the most literal
// segments wins, so "account/data" beats "account/{accountId}".
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Router {

    interface Handler {
        Reply handle(Request req) throws Exception;
    }

    static final boolean LOGIN = true;
    static final boolean OPEN = false;

    private static final class Route {
        final String verb;
        final String[] segments;
        final boolean login;
        final Handler handler;
        final int literals;

        Route(String verb, String pattern, boolean login, Handler handler) {
            this.verb = verb;
            this.segments = pattern.split("/");
            this.login = login;
            this.handler = handler;
            int n = 0;
            for (String s : segments) {
                if (!isParam(s)) {
                    n++;
                }
            }
            this.literals = n;
        }

        Map<String, String> match(String[] path) {
            if (path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (isParam(segments[i])) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }

        private static boolean isParam(String segment) {
            return segment.startsWith("{") && segment.endsWith("}");
        }
    }

    private final List<Route> routes = new ArrayList<>();

    void get(String pattern, boolean login, Handler h) {
        routes.add(new Route("GET", pattern, login, h));
    }

    void post(String pattern, boolean login, Handler h) {
        routes.add(new Route("POST", pattern, login, h));
    }

    void delete(String pattern, boolean login, Handler h) {
        routes.add(new Route("DELETE", pattern, login, h));
    }

    void patch(String pattern, boolean login, Handler h) {
        routes.add(new Route("PATCH", pattern, login, h));
    }

    void put(String pattern, boolean login, Handler h) {
        routes.add(new Route("PUT", pattern, login, h));
    }

    Reply dispatch(Request req) throws Exception {
        String[] path = req.path.split("/", -1);
        Route best = null;
        Map<String, String> bestParams = null;
        boolean pathKnown = false;
        for (Route r : routes) {
            Map<String, String> params = r.match(path);
            if (params == null) {
                continue;
            }
            pathKnown = true;
            if (r.verb.equals(req.method) && (best == null || r.literals > best.literals)) {
                best = r;
                bestParams = params;
            }
        }
        if (best == null) {
            return pathKnown ? Reply.raw(405, "text/plain;charset=UTF-8", "method not allowed".getBytes("UTF-8"))
                    : Reply.notFound("接口不存在: " + req.path);
        }
        if (best.login && req.user == null) {
            return Reply.notLoggedIn();
        }
        req.setPathParams(bestParams);
        return best.handler.handle(req);
    }
}
