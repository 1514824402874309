// Stand-in for the Hyphenate ChatManager: the signed-in account's conversations, kept in memory.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class ChatManager {

    private final Map<String, Conversation> conversations = new HashMap<>();

    ChatManager() {
    }

    /**
     * Returns the conversation with the given service account, starting an empty one the first
     * time, so the result is never null.
     */
    public synchronized Conversation getConversation(String username) {
        Conversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new Conversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }

    synchronized void clear() {
        conversations.clear();
    }

    /**
     * With no server to deliver to, the message is added to the conversation with its recipient,
     * where {@link Conversation#getAllMessages} lists it.
     */
    public void sendMessage(Message message) {
        getConversation(message.getTo()).addMessage(message);
    }

    /**
     * How an agent's text reaches this client: there is no chat server here, so whoever stands
     * in for the service hands it in. It joins the conversation with that service account, unread.
     */
    public void receiveMessage(String fromServiceAccount, String text) {
        getConversation(fromServiceAccount).addUnreadMessage(Message.createTxtSendMessage(text, null));
    }
}
