// Stand-in for the app's backend: the in-memory store. It starts from /stubserver/seed.json
// (made-up cities, hotels, goods, activities, users, ...) and keeps what requests write; it also
// holds the login sessions, the SMS and picture codes it made, and uploaded files. Callers hold
// the store's lock (BackendServer dispatches under it).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Store {

    /** An SMS code made for a phone, for one purpose (the request's templateType). */
    private static final class SmsCode {
        final String code;
        final String template;
        final long madeAt;

        SmsCode(String code, String template, long madeAt) {
            this.code = code;
            this.template = template;
            this.madeAt = madeAt;
        }
    }

    private static final long SMS_CODE_LIFETIME_MS = 10 * 60 * 1000L;

    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, List<SmsCode>> smsCodes = new HashMap<>();
    private final Map<String, String> pictureCodes = new HashMap<>();
    private final Map<String, String> deviceClients = new HashMap<>();
    private final Map<String, Request.Upload> files = new HashMap<>();
    private int nextId = 1;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/stubserver/seed.json is not on the class path");
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
        for (String part : PART_SEEDS) {
            try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed-" + part + ".json")) {
                if (in == null) {
                    continue;
                }
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                        data.add(e.getKey(), e.getValue());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read seed-" + part + ".json", e);
            }
        }
    }

    /** Each part of the app may add its own lists in /stubserver/seed-PART.json. */
    private static final String[] PART_SEEDS = {"start", "hotel", "shop", "activity", "sojourn", "profile", "life", "notes", "owner", "search", "cooperation", "service", "map"};

    // ---- lists of records ----

    /** The records of a list ("hotels", "goods", ...), in seed order; changes to them are kept. */
    List<JsonObject> all(String list) {
        return Json.objects(array(list));
    }

    JsonObject byId(String list, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject o : all(list)) {
            if (id.equals(Json.str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    /** Records whose field equals the value (compared as strings). */
    List<JsonObject> where(String list, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(list)) {
            if (value != null && value.equals(Json.str(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Adds a record under a new id made from the prefix, and returns it. */
    JsonObject add(String list, String idPrefix, JsonObject record) {
        record.addProperty("id", newId(idPrefix));
        array(list).add(record);
        return record;
    }

    /** Removes a record (the same object all/byId/where returned) from its list. */
    boolean remove(String list, JsonObject record) {
        return array(list).remove(record);
    }

    String newId(String prefix) {
        return prefix + "-n" + (nextId++);
    }

    JsonObject settings() {
        return data.getAsJsonObject("settings");
    }

    private JsonArray array(String list) {
        JsonElement e = data.get(list);
        if (e == null) {
            JsonArray a = new JsonArray();
            data.add(list, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    // ---- users and sessions ----

    JsonObject userByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : byId("users", id);
    }

    JsonObject userByPhone(String phone) {
        List<JsonObject> found = where("users", "phone", phone);
        return found.isEmpty() ? null : found.get(0);
    }

    String openSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, Json.str(user, "id"));
        return token;
    }

    void closeSession(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    // ---- SMS and picture codes ----

    String makeSmsCode(String phone, String template) {
        String code = digits(6);
        List<SmsCode> list = smsCodes.get(phone);
        if (list == null) {
            list = new ArrayList<>();
            smsCodes.put(phone, list);
        }
        list.add(new SmsCode(code, template, System.currentTimeMillis()));
        System.out.println("[backend stand-in] SMS code for " + phone + " (" + template + "): " + code);
        return code;
    }

    String lastSmsCode(String phone) {
        List<SmsCode> list = smsCodes.get(phone);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1).code;
    }

    /**
     * True when the code is the latest one made for this phone and purpose and is still fresh;
     * a matching code is used up.
     */
    boolean useSmsCode(String phone, String template, String code) {
        List<SmsCode> list = smsCodes.get(phone);
        if (list == null || code == null) {
            return false;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            SmsCode c = list.get(i);
            if (c.template.equals(template)) {
                boolean fresh = System.currentTimeMillis() - c.madeAt <= SMS_CODE_LIFETIME_MS;
                if (fresh && c.code.equals(code.trim())) {
                    list.remove(i);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    String makePictureCode(String phone) {
        String code = digits(4);
        pictureCodes.put(phone, code);
        System.out.println("[backend stand-in] picture code for " + phone + ": " + code);
        return code;
    }

    String pictureCode(String phone) {
        return pictureCodes.get(phone);
    }

    // ---- devices and files ----

    /** The client id given to a device; the same device keeps its id. */
    String clientIdFor(String deviceCode) {
        String id = deviceClients.get(deviceCode);
        if (id == null) {
            id = md5("client-" + deviceCode).substring(0, 16);
            deviceClients.put(deviceCode, id);
        }
        return id;
    }

    /** Keeps an uploaded file and returns its path on this server. */
    String keepFile(Request.Upload upload) {
        String id = newId("file");
        files.put(id, upload);
        return "files/" + id;
    }

    Request.Upload file(String id) {
        return files.get(id);
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
