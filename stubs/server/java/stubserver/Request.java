// Stand-in for the app's backend: one parsed request. Parameters come from the query string
// (Retrofit @Query/@QueryMap, also on POST), from url-encoded or multipart bodies (@PartMap,
// multipart @Body) and from a JSON object body (@Body); the login token from the "token" header
// or a "token" query parameter.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

final class Request {

    /** A file sent in a multipart body. */
    static final class Upload {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String method;
    final String path;
    final String baseUrl;
    final String token;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, List<Upload>> uploads = new LinkedHashMap<>();
    private Map<String, String> pathParams = Collections.emptyMap();
    /** The logged-in user the token names, or null. */
    JsonObject user;

    Request(HttpExchange ex, String baseUrl) throws IOException {
        this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String p = ex.getRequestURI().getPath();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        this.path = p;
        this.baseUrl = baseUrl;
        parseUrlEncoded(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0 && type != null) {
            String lower = type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            } else if (lower.startsWith("multipart/")) {
                parseMultipart(body, boundary(type));
            } else if (lower.startsWith("application/json")) {
                parseJson(new String(body, StandardCharsets.UTF_8));
            }
        }
        String t = ex.getRequestHeaders().getFirst("token");
        this.token = t != null && !t.isEmpty() ? t : param("token");
    }

    void setPathParams(Map<String, String> pathParams) {
        this.pathParams = pathParams;
    }

    /** A {name} segment of the route's path. */
    String path(String name) {
        return pathParams.get(name);
    }

    /** The first value of a parameter, or null when it was not sent. */
    String param(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** The parameter's value, or dflt when it was not sent or is empty. */
    String param(String name, String dflt) {
        String v = param(name);
        return v == null || v.isEmpty() ? dflt : v;
    }

    int intParam(String name, int dflt) {
        String v = param(name);
        try {
            return v == null || v.trim().isEmpty() ? dflt : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    List<Upload> uploads(String name) {
        List<Upload> u = uploads.get(name);
        return u == null ? Collections.<Upload>emptyList() : u;
    }

    /** An absolute URL on this server for a stored relative path; absolute URLs pass through. */
    String url(String relative) {
        if (relative == null || relative.isEmpty()) {
            return "";
        }
        if (relative.startsWith("http://") || relative.startsWith("https://")) {
            return relative;
        }
        return baseUrl + relative;
    }

    private void add(String name, String value) {
        List<String> v = params.get(name);
        if (v == null) {
            v = new ArrayList<>();
            params.put(name, v);
        }
        v.add(value);
    }

    private void parseUrlEncoded(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private void parseJson(String text) {
        JsonElement e = JsonParser.parseString(text);
        if (!e.isJsonObject()) {
            return;
        }
        for (Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            JsonElement v = m.getValue();
            if (!v.isJsonNull()) {
                add(m.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            String s = part.trim();
            if (s.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = s.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") && b.length() > 1 ? b.substring(1, b.length() - 1) : b;
            }
        }
        return null;
    }

    private void parseMultipart(byte[] body, String boundary) {
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, headerEnd, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            Map<String, String> headers = new HashMap<>();
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            int contentEnd = Math.max(headersEnd + 4, next - 2);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, contentEnd);
            String disposition = headers.get("content-disposition");
            String name = attribute(disposition, "name");
            String fileName = attribute(disposition, "filename");
            if (name != null) {
                if (fileName != null) {
                    List<Upload> list = uploads.get(name);
                    if (list == null) {
                        list = new ArrayList<>();
                        uploads.put(name, list);
                    }
                    String type = headers.get("content-type");
                    list.add(new Upload(fileName, type == null ? "application/octet-stream" : type, content));
                } else {
                    add(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String s = part.trim();
            if (s.startsWith(name + "=")) {
                String v = s.substring(name.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
