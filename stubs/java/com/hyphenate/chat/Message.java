// Stand-in for the Hyphenate Message: a text message between this client and a service account.
package com.hyphenate.chat;

/**
 * Only text messages exist here; they are made with {@link #createTxtSendMessage} and handed to
 * {@link ChatManager#sendMessage}. One an agent sent this client has no recipient ({@link #getTo}
 * is null).
 */
public class Message {

    private final String text;
    private final String to;
    private final long msgTime;

    private Message(String text, String to, long msgTime) {
        this.text = text;
        this.to = to;
        this.msgTime = msgTime;
    }

    /**
     * A text message to the given service account, stamped with the current time.
     */
    public static Message createTxtSendMessage(String content, String toChatUsername) {
        return new Message(content, toChatUsername, System.currentTimeMillis());
    }

    public String getText() {
        return text;
    }

    public String getTo() {
        return to;
    }

    /**
     * Milliseconds since the epoch at which the message was created.
     */
    public long getMsgTime() {
        return msgTime;
    }
}
