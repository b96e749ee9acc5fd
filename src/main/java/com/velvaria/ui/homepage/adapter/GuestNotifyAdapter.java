/*
 * Shows guest-notification entries in a load-more RecyclerView list, one inflated row per entry
 * with four text views. The base LoadMoreAdapter supplies the data list through getDataList().
 * Rows are created in onCreateItemViewHolder and filled in onBindItemViewHolder by position. The
 * HoidView holder gets its view fields from ButterKnife when it is built.
 */
package com.velvaria.ui.homepage.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.LiveNotifyInterGuest;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;

import java.util.List;

public class GuestNotifyAdapter extends LoadMoreAdapter<LiveNotifyInterGuest.Attends> {


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The parent is given for layout params but not attached (false), because RecyclerView
        // attaches the row itself.
        return new HoidView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notify_guest, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        HoidView view = (HoidView) holder;
        List<LiveNotifyInterGuest.Attends> list = getDataList();
        // The four texts come from the same entry at this position: name, creation date,
        // description and attend name, in that order of views.
        view.userName.setText(list.get(position).getName());
        view.tv_date.setText(list.get(position).getCreate_date());
        view.tv_content.setText(list.get(position).getDesc());
        view.tv_pc.setText(list.get(position).getAttend_name());
    }

    class HoidView extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_guest_name)
        TextView userName;

        @BindView(R.id.tv_guest_date)
        TextView tv_date;

        @BindView(R.id.tv_guest_content)
        TextView tv_content;

        @BindView(R.id.tv_guest_pc)
        TextView tv_pc;

        public HoidView(View itemView) {
            super(itemView);
            // Binding in the constructor fills the four annotated fields once, so each later bind
            // of a recycled holder only sets text.
            ButterKnife.bind(this, itemView);
        }
    }
}
