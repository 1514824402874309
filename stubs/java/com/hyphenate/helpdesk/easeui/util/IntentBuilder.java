// Stand-in for the Hyphenate easeui IntentBuilder: builds the Intent that opens the app's chat screen.
package com.hyphenate.helpdesk.easeui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

/**
 * The Intent targets the class given to {@link #setTargetClass}; the chat screen reads what was
 * set through the EXTRA_ keys below. Values that were never set are left out of the Intent.
 */
public class IntentBuilder {

    public static final String EXTRA_SERVICE_IM_NUMBER = "serviceIMNumber";
    public static final String EXTRA_VISITOR_INFO = "visitorInfo";
    public static final String EXTRA_QUEUE_INFO = "queueInfo";
    public static final String EXTRA_TITLE_NAME = "titleName";
    public static final String EXTRA_SHOW_USER_NICK = "showUserNick";
    public static final String EXTRA_BUNDLE = "bundle";

    private final Context context;
    private Class<?> targetClass;
    private VisitorInfo visitorInfo;
    private String serviceIMNumber;
    private QueueIdentityInfo queueIdentityInfo;
    private String titleName;
    private boolean showUserNick;
    private Bundle bundle;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setScheduleQueue(QueueIdentityInfo queueIdentityInfo) {
        this.queueIdentityInfo = queueIdentityInfo;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    public IntentBuilder setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    /**
     * @throws IllegalStateException when no target class was set: this app has no default chat
     *                               screen.
     */
    public Intent build() {
        if (targetClass == null) {
            throw new IllegalStateException("setTargetClass was not called");
        }
        Intent intent = new Intent(context, targetClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (serviceIMNumber != null) {
            intent.putExtra(EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        }
        if (visitorInfo != null) {
            intent.putExtra(EXTRA_VISITOR_INFO, visitorInfo);
        }
        if (queueIdentityInfo != null) {
            intent.putExtra(EXTRA_QUEUE_INFO, queueIdentityInfo);
        }
        if (titleName != null) {
            intent.putExtra(EXTRA_TITLE_NAME, titleName);
        }
        intent.putExtra(EXTRA_SHOW_USER_NICK, showUserNick);
        if (bundle != null) {
            intent.putExtra(EXTRA_BUNDLE, bundle);
        }
        return intent;
    }
}
