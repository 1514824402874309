// Stand-in for the app's backend REST server, which can't be had here: a plain JDK HTTP server
// on 127.0.0.1 answering the app's routes from an in-memory store seeded from
// /stubserver/seed.json. Start it with start(port) (0 picks a free port) or run main.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final Router router = new Router();

    private BackendServer(int port) throws IOException {
        Views views = new Views(store);
        new AccountRoutes(store, views).register(router);
        new CommonRoutes(store).register(router);
        new HomeRoutes(store, views).register(router);
        new AssetRoutes(store).register(router);
        new StartRoutes(store, views).register(router);
        new HotelRoutes(store, views).register(router);
        new ShopRoutes(store, views).register(router);
        new ActivityRoutes(store, views).register(router);
        new SojournRoutes(store, views).register(router);
        new ProfileRoutes(store, views).register(router);
        new LifeRoutes(store, views).register(router);
        new NotesRoutes(store, views).register(router);
        new OwnerRoutes(store, views).register(router);
        new SearchRoutes(store, views).register(router);
        new CooperationRoutes(store, views).register(router);
        new ServiceRoutes(store, views).register(router);
        new MapRoutes(store, views).register(router);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    /** Starts a server bound to 127.0.0.1 only; port 0 picks a free one. */
    public static BackendServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code this server made for the phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSmsCode(phone);
        }
    }

    /** The picture code this server last made for the phone, or null. */
    public String lastPictureCode(String phone) {
        synchronized (store) {
            return store.pictureCode(phone);
        }
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = new Request(ex, baseUrl());
            synchronized (store) {
                req.user = store.userByToken(req.token);
                reply = router.dispatch(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error("服务器内部错误: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8899;
        final BackendServer server = start(port);
        final CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            stopped.countDown();
        }));
        System.out.println("Backend stand-in running at " + server.baseUrl());
        stopped.await();
    }
}
