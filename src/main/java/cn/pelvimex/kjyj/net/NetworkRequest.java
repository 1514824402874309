/*
 * Keeps one base URL and two lazily built Retrofit services on it, all guarded by the class lock.
 * reset(Context) replaces the URL and drops both services, so the next getInstance or getApi call
 * rebuilds them against the new server, while references fetched earlier keep the old one.
 * getAgree derives the web root from the same URL, and the token header is attached when each
 * request is sent rather than when a client is built.
 */
package cn.pelvimex.kjyj.net;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.dalreno.android.ipmanager.db.MBDBHelper;
import cn.dalreno.android.ipmanager.utils.MBIPContant;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.net.Rxjavanet.Api;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 说明: 网络请求入口. Builds the Retrofit clients for {@link Interfaces} and {@link Api} on one
 * base URL. The base URL is the default server chosen on the IP screen (table ips, row with
 * isDefeault = 1) once {@link #reset(Context)} has read it; otherwise the system property
 * kjyj.baseUrl, falling back to the backend on this machine. Every request carries the
 * logged-in user's token in the "token" header.
 */
public class NetworkRequest {

    private static final String BASE_URL_PROPERTY = "kjyj.baseUrl";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8899/";
    private static final String TOKEN_HEADER = "token";

    /**
     * Set when the class loads, so until reset has read the database the services use the property
     * or default URL.
     */
    private static String baseUrl = configuredBaseUrl();
    private static Interfaces interfaces;
    private static Api api;

    /**
     * The Call-style interface the screens use.
     */
    public static synchronized Interfaces getInstance() {
        if (interfaces == null) {
            interfaces = retrofit().create(Interfaces.class);
        }
        return interfaces;
    }

    /**
     * The Observable-style interface behind RetrofitService.
     */
    public static synchronized Api getApi() {
        if (api == null) {
            api = retrofit().create(Api.class);
        }
        return api;
    }

    /**
     * Base URL of the REST API, ending in "/".
     */
    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Root of the same host for the web pages (protocols, invitations), without a trailing "/".
     */
    public static synchronized String getAgree() {
        String root = HttpUrl.get(baseUrl).newBuilder().encodedPath("/").query(null).build().toString();
        return root.substring(0, root.length() - 1);
    }

    /**
     * Re-reads the default server from the IP table and rebuilds the clients on it; without a
     * default row the configured base URL is used again.
     */
    public static synchronized void reset(Context context) {
        String url = null;
        MBDBHelper helper = new MBDBHelper(context);
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            // Only rows flagged "1" match, and the limit of "1" returns at most one; with no
            // ordering, which of several default rows wins is up to SQLite.
            Cursor cursor = db.query(MBIPContant.TABLE_NAME,
                    new String[]{MBIPContant.IP, MBIPContant.PORT},
                    MBIPContant.IS_DEFEAULT + " = ?", new String[]{"1"}, null, null, null, "1");
            try {
                if (cursor.moveToFirst()) {
                    String ip = cursor.getString(0);
                    String port = cursor.getString(1);
                    if (!TextUtils.isEmpty(ip)) {
                        url = "http://" + ip.trim() + (TextUtils.isEmpty(port) ? "" : ":" + port.trim()) + "/";
                    }
                }
            } finally {
                cursor.close();
            }
        } finally {
            helper.close();
        }
        // Reached only if the query did not throw, so a database failure leaves the old URL and
        // services in place.
        baseUrl = url != null ? url : configuredBaseUrl();
        interfaces = null;
        api = null;
    }

    private static String configuredBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    private static Retrofit retrofit() {
        // Each call builds its own OkHttpClient, so Interfaces and Api end up with separate
        // clients and connection pools.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        MApplication app = MApplication.getInstance();
                        // Read per request, so a token set after login applies without rebuilding;
                        // with no app or an empty token the request goes out without the header.
                        String token = app == null ? null : app.getToken();
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header(TOKEN_HEADER, token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        // Callbacks of Call.enqueue are posted through this handler; the Rx adapter does not use
        // the callback executor, which is why RetrofitService adds its own observeOn.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // Call callbacks (NetUtils) update views, so they always run on the main thread.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
