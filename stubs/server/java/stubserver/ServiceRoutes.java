// Stand-in for the app's backend: the routes for what outside services trigger: pay results, push messages, chat, sharing and updates.
package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ServiceRoutes {

    private final Store store;
    private final Views views;

    ServiceRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
        r.get("kjyj/apk/kangjialvju.apk", Router.OPEN, this::releasePackage);
    }

    /**
     * The install package of the latest version (settings "version") that the update download
     * fetches. This stand-in has no signed build of the app, so the package is an unsigned
     * archive naming that version: the app's signature check before install refuses it, as it
     * refuses any package not signed like the installed app.
     */
    private Reply releasePackage(Request req) throws IOException {
        JsonObject latest = store.settings().getAsJsonObject("version");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((Json.str(latest, "versionName") + " (" + Json.integer(latest, "versionCode", 0) + ")")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return Reply.raw(200, "application/vnd.android.package-archive", bytes.toByteArray());
    }
}
