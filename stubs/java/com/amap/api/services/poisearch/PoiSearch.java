// Stand-in for AMap search SDK 7.9.0's PoiSearch (com.amap.api.services.poisearch.PoiSearch),
// whose web service can't be reached here: searchPOIAsyn asks the backend stand-in's place search
// (GET amap/place/around under the URL of the "kjyj.amapUrl" system property, by default the
// stand-in on this machine, http://127.0.0.1:8899/) for one page of places matching the query,
// within the bound's radius of its centre when there is a bound, and answers the listener on the
// main thread: code 1000 with the places, or another code when the search failed.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        /**
         * This stub never calls onPoiItemSearched; AMap's PoiSearch calls it for searchPOIIdAsyn,
         * which this stub lacks.
         */
        void onPoiItemSearched(PoiItem item, int resultCode);
    }

    /** What to look for: a keyword, a place type, a city ("" for anywhere), and which page. */
    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** The page, from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle: the centre and its radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private static final int SUCCESS = 1000;
    /**
     * Every failure here gets this one code, whether the HTTP status, a refused reply or
     * unreadable JSON caused it; AMap's SDK gives different codes for different causes.
     */
    private static final int FAILED = 1804;

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored here, while AMap's PoiSearch uses it to reach its web service with
     * the app's API key, which this stub never needs.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PoiResult result;
                int code;
                try {
                    result = new PoiResult(search());
                    code = SUCCESS;
                } catch (IOException | JSONException e) {
                    result = null;
                    code = FAILED;
                }
                final PoiResult found = result;
                final int resultCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(found, resultCode);
                        }
                    }
                });
            }
        }, "PoiSearch").start();
    }

    private ArrayList<PoiItem> search() throws IOException, JSONException {
        String base = System.getProperty("kjyj.amapUrl", "http://127.0.0.1:8899/");
        StringBuilder url = new StringBuilder(base).append(base.endsWith("/") ? "" : "/").append("amap/place/around")
                .append("?keywords=").append(encode(query.keyword))
                .append("&types=").append(encode(query.type))
                .append("&city=").append(encode(query.city))
                .append("&curPage=").append(query.pageNum + 1)
                .append("&pageSize=").append(query.pageSize);
        if (bound != null) {
            url.append("&lat=").append(bound.center.getLatitude())
                    .append("&lng=").append(bound.center.getLongitude())
                    .append("&radius=").append(bound.radiusInMeters);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("place search answered " + connection.getResponseCode());
            }
            JSONObject reply = new JSONObject(read(connection.getInputStream()));
            if (!"0".equals(reply.optString("api_code"))) {
                throw new IOException("place search refused: " + reply.optString("api_message"));
            }
            JSONArray places = reply.getJSONArray("api_data");
            ArrayList<PoiItem> pois = new ArrayList<>();
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                pois.add(new PoiItem(new LatLonPoint(place.getDouble("lat"), place.getDouble("lng")),
                        place.optString("name")));
            }
            return pois;
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String s) throws IOException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
