// Stand-in for the Hyphenate Conversation: messages, unread count and official account of one chat.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * No chat server sends account details to this stand-in, so a conversation has no official
 * account; its messages are the ones this client sent and the ones handed in through
 * {@link ChatManager#receiveMessage}, in the order they came. Those handed in count as unread
 * until {@link #markAllMessagesAsRead}.
 */
public class Conversation {

    private int unreadCount;
    private OfficialAccount officialAccount;
    private final List<Message> messages = new ArrayList<>();

    Conversation() {
    }

    public synchronized int unreadMessagesCount() {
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

    public synchronized void markAllMessagesAsRead() {
        unreadCount = 0;
    }

    synchronized void addMessage(Message message) {
        messages.add(message);
    }

    synchronized void addUnreadMessage(Message message) {
        messages.add(message);
        unreadCount++;
    }
}
