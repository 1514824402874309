/*
 * Chat screen for customer service. initView reads the service account and display options from
 * the intent, checks them and the login state, and then fills a list with the conversation's
 * messages. Sending builds a text message to the same account, clears the input, reloads all
 * messages from the conversation and scrolls to the newest. The conversation is looked up by
 * account each time rather than kept, so the list always shows what the chat client holds right
 * now.
 */
package cn.pelvimex.kjyj.easemob.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.constant.MessageType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.VisitorInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 在线客服聊天界面: the conversation with the service account given as
 * IntentBuilder.EXTRA_SERVICE_IM_NUMBER, oldest message first, and an input that sends text to it.
 * Opening it reads the conversation: the unread count is cleared and "clear_hx_msg" tells the
 * screens that show it.
 * The chat client must already be logged in (LoginActivity does that before opening this screen);
 * otherwise, or without a service account, the screen closes with a toast.
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.chat_rec)
    RecyclerView chatRec;
    @BindView(R.id.chat_input_et)
    EditText chatInputEt;

    /**
     * Set once in initView and used both by send and by every conversation lookup; it is never
     * empty after the check there.
     */
    private String toChatUsername;
    /**
     * Built only once initView has passed its checks, so sendText must not run when the screen
     * closed early.
     */
    private MessageAdapter messageAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        toChatUsername = intent.getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
        // Both conditions must pass. Without an account there is no conversation to look up, and
        // without a login sending cannot work.
        if (TextUtils.isEmpty(toChatUsername) || !ChatClient.getInstance().isLoggedInBefore()) {
            showToast(getString(R.string.is_contact_customer_failure_seconed));
            finish();
            // The return keeps the list setup below from running on a screen that is closing.
            return;
        }
        String title = intent.getStringExtra(IntentBuilder.EXTRA_TITLE_NAME);
        // A missing or empty title falls back to the fixed text "在线客服".
        titleName.setText(TextUtils.isEmpty(title) ? "在线客服" : title);

        // With EXTRA_SHOW_USER_NICK set, the visitor's nick name is shown above each message.
        String userNick = null;
        // userNick stays null unless the flag is true and a visitor object came with it; a null
        // nick hides the nick row in every message.
        if (intent.getBooleanExtra(IntentBuilder.EXTRA_SHOW_USER_NICK, false)) {
            VisitorInfo visitorInfo = (VisitorInfo) intent.getSerializableExtra(IntentBuilder.EXTRA_VISITOR_INFO);
            if (visitorInfo != null) {
                userNick = visitorInfo.getNickName();
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The list fills from the bottom, so a short conversation sits near the input and the
        // newest message shows first.
        layoutManager.setStackFromEnd(true);
        chatRec.setLayoutManager(layoutManager);
        // The adapter gets the conversation's current list. New messages show only after
        // replaceData is called in sendText.
        messageAdapter = new MessageAdapter(userNick, conversation().getAllMessages());
        chatRec.setAdapter(messageAdapter);
        // Runs after the list is built and is not undone, so every message in the conversation
        // counts as read from this point.
        conversation().markAllMessagesAsRead();
        // Posted after marking read, so screens that react see the cleared count.
        RxBus.getInstance().post(MessageType.CLEAR_HXMSG_CLEAR);
    }

    @OnClick({R.id.back, R.id.chat_send_tv})
    protected void onChatClicked(View view) {
        // Each id is bound only by the annotation above; an id added there needs its own case, or
        // the default branch ignores it.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.chat_send_tv:
                sendText();
                break;
            default:
                break;
        }
    }

    /**
     * Blank input sends nothing; otherwise the text goes out as typed and the input is cleared.
     */
    private void sendText() {
        // Trimming is used only to test for blankness; the text sent keeps its spaces, so "  hi "
        // goes out as "  hi ".
        String content = chatInputEt.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        // Sent to the same account read in initView. The send result is not awaited here, so a
        // failed send still clears the input.
        ChatClient.getInstance().chatManager().sendMessage(Message.createTxtSendMessage(content, toChatUsername));
        chatInputEt.setText("");
        // The list is reloaded from the conversation rather than adding a row, so the view matches
        // whatever the chat client stored.
        messageAdapter.replaceData(conversation().getAllMessages());
        // After a send the count is at least 1, so the index is never below 0 here.
        chatRec.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    /**
     * Looked up on every call, so calls always reach the chat client's current conversation object
     * for the account.
     */
    private Conversation conversation() {
        return ChatClient.getInstance().chatManager().getConversation(toChatUsername);
    }

    /**
     * One row per message: optional nick name, the text and the time it was sent.
     */
    private static class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

        /**
         * The same nick is shown on every row, whatever the sender of the message.
         */
        private final String userNick;
        /**
         * Gives minute precision, so seconds are dropped and two messages in the same minute show
         * the same time.
         */
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        MessageAdapter(String userNick, List<Message> data) {
            super(R.layout.item_chat_message, data);
            this.userNick = userNick;
        }

        @Override
        protected void convert(BaseViewHolder helper, Message item) {
            TextView nickTv = helper.getView(R.id.chat_nick_tv);
            // Hidden when the nick is null or empty, so rows take no space for it.
            nickTv.setVisibility(TextUtils.isEmpty(userNick) ? View.GONE : View.VISIBLE);
            nickTv.setText(userNick);
            helper.setText(R.id.chat_content_tv, item.getText());
            // getMsgTime is taken as milliseconds since the epoch, which is what Date expects.
            helper.setText(R.id.chat_time_tv, timeFormat.format(new Date(item.getMsgTime())));
        }
    }
}
