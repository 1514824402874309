// Stand-in for the Hyphenate (Easemob) customer-service ChatClient: a local chat session, no server.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * Keeps who is signed in to the customer-service chat. There is no chat server here, so login
 * accepts any non-empty account and password and records the account; logout forgets it. After
 * {@link #init} the account is also kept in SharedPreferences, so it survives a restart the way
 * the real client's "logged in before" state does; without init it lives in memory only.
 */
public class ChatClient {

    /** Passed to {@link Callback#onError} when the account or password is empty. */
    public static final int ERROR_INVALID_ACCOUNT = 1;

    private static final String KEY_USER = "current_user";
    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager chatManager = new ChatManager();
    private SharedPreferences prefs;
    private String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /**
     * Settings given to {@link #init}; the app sets none.
     */
    public static class Options {
    }

    public synchronized boolean init(Context context, Options options) {
        prefs = context.getApplicationContext()
                .getSharedPreferences("hyphenate", Context.MODE_PRIVATE);
        currentUser = prefs.getString(KEY_USER, null);
        return true;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    /**
     * Calls back on the caller's thread before returning.
     */
    public void login(String userName, String password, Callback callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            if (callback != null) {
                callback.onError(ERROR_INVALID_ACCOUNT, "account or password is empty");
            }
            return;
        }
        synchronized (this) {
            if (!userName.equals(currentUser)) {
                chatManager.clear();
            }
            setCurrentUser(userName);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Forgets the signed-in account and its conversations. There is no push token to unbind, so
     * unbindToken changes nothing. The callback may be null.
     */
    public void logout(boolean unbindToken, Callback callback) {
        synchronized (this) {
            chatManager.clear();
            setCurrentUser(null);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void setCurrentUser(String user) {
        currentUser = user;
        if (prefs != null) {
            prefs.edit().putString(KEY_USER, user).apply();
        }
    }
}
