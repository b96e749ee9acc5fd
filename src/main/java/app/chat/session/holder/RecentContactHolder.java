/*
 * Fills a recent contact row from a RecentContact each time the adapter binds it.
 */
package app.chat.session.holder;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.velvaria.R;

/** A row of the recent contacts: the contact, the last message, its time and the unread count. */
public class RecentContactHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, RecentContact> {

    public RecentContactHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, RecentContact data, int position, boolean isScrolling) {
        // The name line shows the contact id as it is, not a looked-up nickname.
        holder.setText(R.id.tv_nickname, data.getContactId());
        holder.setText(R.id.tv_message, data.getContent() == null ? "" : data.getContent());
        // The time shows as month-day hours:minutes, so a message at 14:05 on 7 March reads 03-07
        // 14:05.
        holder.setText(R.id.tv_date_time, DateFormat.format("MM-dd HH:mm", data.getTime()));
        TextView unread = holder.getView(R.id.unread_number_tip);
        // The badge hides at zero unread, but its text is still set, so it is current when it
        // shows again.
        unread.setVisibility(data.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        unread.setText(String.valueOf(data.getUnreadCount()));
    }
}
