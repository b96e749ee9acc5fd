/*
 * Shows recent conversations in a RecyclerView through the uikit multi-item adapter. Team sessions
 * get TYPE_TEAM and every other session type gets TYPE_NORMAL, but both types use the same layout
 * and RecentContactHolder. Each item is keyed by session type and contact id.
 */
package app.chat.session.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.chat.session.holder.RecentContactHolder;

import java.util.List;

public class RecentContactsAdapter extends BaseMultiItemQuickAdapter<RecentContact, BaseViewHolder> {
    public static interface ItemType {
        int TYPE_NORMAL = 1;

        int TYPE_TEAM = 2;

        int TYPE_OTHER = 3;
    }

    /**
     * Only stored here; holders read it through getCallback.
     */
    private RecentContactsCallback callback;

    public RecentContactsAdapter(RecyclerView recyclerView, List<RecentContact> data) {
        super(recyclerView, data);
        // Both registrations are needed because getViewType can return either type, even though
        // the layout and holder are the same.
        addItemType(ItemType.TYPE_NORMAL, R.layout.nim_recent_contact_list_item, RecentContactHolder.class);
        addItemType(ItemType.TYPE_TEAM, R.layout.nim_recent_contact_list_item, RecentContactHolder.class);
    }

    @Override
    public int getViewType(RecentContact recent) {
        return recent.getSessionType() == SessionTypeEnum.Team ? ItemType.TYPE_TEAM : ItemType.TYPE_NORMAL;
    }

    @Override
    public String getItemKey(RecentContact recent) {
        // The session-type prefix keeps one contact id distinct across session types, e.g. type
        // value 1 and contact "abc" give "1_abc".
        return recent.getSessionType().getValue() + "_" + recent.getContactId();
    }

    public RecentContactsCallback getCallback() {
        return callback;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }
}
