// Stand-in for the VelteLio (deep-link SDK) MLinkCallback: what to do with a routed link.
package cn.veltelio.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public interface MLinkCallback {

    /**
     * @param params the link's query parameters
     */
    void execute(Map<String, String> params, Uri uri, Context context);
}
