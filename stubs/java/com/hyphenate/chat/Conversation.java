// Stand-in for the Hyphenate Conversation: messages, unread count and official account of one chat.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * No chat server delivers messages or account details to this stand-in, so a conversation
 * starts with nothing unread and no official account, and stays that way; its messages are the
 * ones this client sent, in the order they were sent.
 */
public class Conversation {

    private int unreadCount;
    private OfficialAccount officialAccount;
    private final List<Message> messages = new ArrayList<>();

    Conversation() {
    }

    public int unreadMessagesCount() {
        return unreadCount;
    }

    /**
     * The customer-service account behind this conversation, or null when none is known.
     */
    public OfficialAccount officialAccount() {
        return officialAccount;
    }

    /**
     * A copy of the messages, oldest first.
     */
    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }

    synchronized void addMessage(Message message) {
        messages.add(message);
    }
}
