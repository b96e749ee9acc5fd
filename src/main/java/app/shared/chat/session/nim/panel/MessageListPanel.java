/*
 * Keeps one chat session's messages in an in-memory list and binds each one to a chat row. The
 * list is filled from the SDK's stored history when the panel is built and again on reload. After
 * that it grows through onIncomingMessage and onMessageSend. Every change calls
 * notifyDataSetChanged on the single inner adapter, so the RecyclerView redraws all rows rather
 * than one. The session account and type come from the Container, which reload can replace, so
 * filtering always follows the latest container.
 */
package app.shared.chat.session.nim.panel;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velvaria.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a chat session, oldest first: the history when it opens, then each message sent
 * or received. Own messages are on the right, the partner's on the left, tips in the middle.
 */
public class MessageListPanel {

    /**
     * Supplies the account and session type that load queries and that onIncomingMessage filters
     * on; reload swaps it before reloading.
     */
    private Container container;
    private final RecyclerView listView;
    /**
     * Backing list shared by the panel and the inner adapter; a list index is the adapter
     * position.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private final Adapter adapter = new Adapter();

    public MessageListPanel(Container container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote) {
        this.container = container;
        listView = (RecyclerView) rootView.findViewById(R.id.messageListView);
        listView.setLayoutManager(new LinearLayoutManager(container.activity));
        listView.setAdapter(adapter);
        // The adapter is set just above, so the refresh and scroll done by load reach a list that
        // can already show rows.
        load();
    }

    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        load();
    }

    private void load() {
        // Clearing first makes a reload of the same session replace the rows instead of
        // duplicating them.
        items.clear();
        items.addAll(NIMClient.getService(MsgService.class).queryMessageHistory(container.account, container.sessionType));
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /** Adds the messages of this session among those received. */
    public void onIncomingMessage(List<IMMessage> messages) {
        for (IMMessage m : messages) {
            // A message is kept only when its session type matches and either its session id or
            // its sender equals the session account, and it is not already listed. A message in
            // another chat is dropped. A null account drops every message.
            if (container.account != null && m.getSessionType() == container.sessionType
                    && (container.account.equals(m.getSessionId())
                    || container.account.equals(m.getFromAccount())) && !items.contains(m)) {
                items.add(m);
            }
        }
        // The list is redrawn even when nothing was added, and unlike onMessageSend it does not
        // scroll to the newest row.
        adapter.notifyDataSetChanged();
    }

    public void onMessageSend(IMMessage message) {
        // contains uses IMMessage equality, so the same message reported twice adds only one row.
        if (!items.contains(message)) {
            items.add(message);
        }
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public void receiveReceipt() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        // An empty list has no last position to scroll to.
        if (!items.isEmpty()) {
            listView.scrollToPosition(items.size() - 1);
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onInputPanelExpand() {
        scrollToBottom();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.messaging_chat_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IMMessage m = items.get(position);
            // A message is "mine" when its sender equals the UI kit's signed-in account; a null
            // sender counts as the partner's.
            boolean mine = m.getFromAccount() != null && m.getFromAccount().equals(NimUIKit.getAccount());
            TextView time = (TextView) holder.itemView.findViewById(R.id.chat_item_time);
            TextView name = (TextView) holder.itemView.findViewById(R.id.chat_item_name);
            TextView text = (TextView) holder.itemView.findViewById(R.id.chat_item_text);
            time.setText(android.text.format.DateFormat.format("MM-dd HH:mm", m.getTime()));
            name.setText(m.isTip() ? "" : mine ? NimUIKit.getAccount() : m.getFromAccount());
            // A tip is centred, an own message is at the end, and a partner's message is at the
            // start; the name and the text share the same alignment.
            int gravity = m.isTip() ? android.view.Gravity.CENTER
                    : mine ? android.view.Gravity.END : android.view.Gravity.START;
            name.setGravity(gravity);
            text.setGravity(gravity);
            text.setText(m.getContent());
            // Resource 0 clears the background, so a tip has no bubble. Rows are recycled, so
            // every bind must set the background for all three cases.
            text.setBackgroundResource(m.isTip() ? 0 : mine ? R.drawable.messaging_bubble_out : R.drawable.messaging_bubble_in);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
