// Stand-in for ShareSDK's OnekeyShare: shares through Android's own share sheet (ACTION_SEND).
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * {@link #show} opens the system chooser with a text/plain ACTION_SEND: the title as subject, the
 * text followed by the link (the URL, or the title URL when no URL is set) as text. The user
 * picks the app there, so the platform name only names the {@link Platform} the callback gets.
 * The picture is a web address and ACTION_SEND takes only local content, so it is not attached.
 * The callback hears onComplete when the user picks a target in the chooser (its IntentSender
 * broadcast, Android 5.1 and later; older choosers tell no pick, so they report no completion), or
 * onError when the device has nothing to share with. A chooser closed without a pick reports
 * nothing.
 */
public class OnekeyShare {

    private static final String ACTION_CHOSEN = "cn.sharesdk.onekeyshare.CHOSEN";

    /** The receiver of the last chooser not yet picked from; a new share replaces it. */
    private static BroadcastReceiver pending;

    private String platform;
    private String title;
    private String text;
    private String url;
    private String titleUrl;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * The system chooser has one look; any theme gives it.
     */
    public void setTheme(OnekeyShareTheme theme) {
    }

    /**
     * The system chooser always opens as a dialog.
     */
    public void setDialogMode() {
    }

    /**
     * Sharing through the chooser never signs in to a platform, so there is no SSO to turn off.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    /**
     * Not attached: see the class comment.
     */
    public void setImageUrl(String imageUrl) {
    }

    /**
     * The site name and address are for QZone's own card; the share sheet has no place for them.
     */
    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        String link = TextUtils.isEmpty(url) ? titleUrl : url;
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            body.append(text);
        }
        if (!TextUtils.isEmpty(link)) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(link);
        }

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, body.toString());

        final Platform target = new Platform(platform);
        Intent chooser;
        if (callback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            final Context app = context.getApplicationContext();
            final PlatformActionListener listener = callback;
            if (pending != null) {
                app.unregisterReceiver(pending);
            }
            pending = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent picked) {
                    app.unregisterReceiver(this);
                    pending = null;
                    listener.onComplete(target, Platform.ACTION_SHARE, new HashMap<String, Object>());
                }
            };
            app.registerReceiver(pending, new IntentFilter(ACTION_CHOSEN));
            PendingIntent onPick = PendingIntent.getBroadcast(app, 0,
                    new Intent(ACTION_CHOSEN).setPackage(app.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
            chooser = Intent.createChooser(send, title, onPick.getIntentSender());
        } else {
            chooser = Intent.createChooser(send, title);
        }
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(target, Platform.ACTION_SHARE, e);
            }
        }
    }
}
