/*
 * Shows a paged list of users with the income each one brought. Each row has an avatar, a
 * nickname, a time and a gold amount. LoadMoreAdapter supplies the list through getDataList and
 * calls the item hooks here to create and fill rows. Avatars load through the shared ImageLoader,
 * using the context captured when rows are inflated. Every view is written on each bind, falling
 * back to a default avatar or placeholder text when data is missing, so recycled rows show no
 * stale content.
 */
package com.velvaria.ui.personalcenter.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.LiveShowMyRecommendIncomeBean;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShareIncomeAdapter extends LoadMoreAdapter<LiveShowMyRecommendIncomeBean.UsersBean> {
    /**
     * Replaced by the adapter's current data list on every bind, so it keeps no data of its own.
     */
    private List<LiveShowMyRecommendIncomeBean.UsersBean> items = new ArrayList<>();
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public RecyclerViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Kept for the ImageLoader calls in onBindItemViewHolder, which need a context but receive
        // only a holder.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.assets_recomment_income_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty list leaves the row unchanged.
        if (CheckUtils.isEmpty(getDataList())) {
            return;
        }
        items = getDataList();
        if (position < items.size()) {
            LiveShowMyRecommendIncomeBean.UsersBean item = items.get(position);
            if (item != null) {
                ShareIncomeAdapter.RecyclerViewHolder holder1 = (ShareIncomeAdapter.RecyclerViewHolder) holder;
                // Without a user object, both the avatar and the name take their defaults in the
                // else branch below.
                if (CheckUtils.isNotNull(item.getUser())) {
                    if (CheckUtils.isNotEmpty(item.getUser().getFace())) {
                        ImageLoader.getInstance().loadImage(context,
                                item.getUser().getFace(),
                                holder1.ivIcon);
                    } else {
                        // An empty face URL falls back to the same default avatar image used when
                        // the user itself is missing.
                        ImageLoader.getInstance().loadImage(context,
                                "http://static.example/attachs/face/face_w.png",
                                holder1.ivIcon);
                    }
                    if (CheckUtils.isNotEmpty(item.getUser().getNickname())) {
                        holder1.name.setText(item.getUser().getNickname());
                    } else {
                        // A user with an empty nickname gets the same placeholder text as a
                        // missing user.
                        holder1.name.setText("该用户暂未设置昵称");
                    }

                } else {
                    ImageLoader.getInstance().loadImage(context,
                            "http://static.example/attachs/face/face_w.png",
                            holder1.ivIcon);
                    holder1.name.setText("该用户暂未设置昵称");
                }
                if (CheckUtils.isNotEmpty(item.getRevenue().getCreate_time())) {
                    holder1.time.setText(item.getRevenue().getCreate_time());
                } else {
                    // Time is set to an empty string rather than hidden, so the row keeps its
                    // layout.
                    holder1.time.setText("");
                }

                if (CheckUtils.isNotEmpty(item.getRevenue().getGold())) {
                    // Gold is shown as given, with a leading plus sign and no rounding. For
                    // example, "15" shows as "+15".
                    holder1.income.setText("+" + item.getRevenue().getGold());
                } else {
                    holder1.income.setText("+" + "0");
                }

            }

        }
    }

    /**
     * ButterKnife fills the five annotated fields when the constructor binds them to the row view.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.bottom_line)
        View bottomLine;
        @BindView(R.id.income)
        TextView income;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }
    }
}
