/*
 * A RecyclerView adapter for a live-show reward ranking. Each row has a rank badge, an avatar, a
 * nickname, a count and a gold amount. onCreateItemViewHolder inflates the row and records the
 * parent's context. bindItem reads the base adapter's data, fills the row and makes a tap open the
 * giver's profile.
 */
package com.velvaria.ui.personalcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.LiveShowRewardEntity;
import com.velvaria.entity.UserBaseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhiboRewardAdapter extends BaseRecyclerAdapter<LiveShowRewardEntity.RewardListsBean> {
    /**
     * Set from the parent view in onCreateItemViewHolder; holders are created before they are
     * bound, so bindItem sees it set.
     */
    private Context context;
    /**
     * Replaced by the base adapter's data list on every bind; the initial empty list only stands
     * until the first bind.
     */
    private List<LiveShowRewardEntity.RewardListsBean> rewardList = new ArrayList<>();

    @Override
    public RecyclerViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.liveshow_reward_items, viewGroup, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        if (StringUtils.isNullOrEmpty(this.getData())) {
            return;
        }
        rewardList = this.getData();
        // Protects against a position past the current list size.
        if (position >= rewardList.size()) {
            return;
        }
        LiveShowRewardEntity.RewardListsBean bean = rewardList.get(position);
        if (bean == null) {
            return;
        }
        // The cast holds because onCreateItemViewHolder only returns RecyclerViewHolder.
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;

        // the first three ranks show a badge
        if (position == 0) {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setImageResource(R.drawable.num1);
        } else if (1 == position) {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setImageResource(R.drawable.num2);
        } else if (2 == position) {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setImageResource(R.drawable.num3);
        } else {
            // Rows below the top three use INVISIBLE rather than GONE, so the badge still takes up
            // its space and rows stay aligned.
            viewHolder.tag.setVisibility(View.INVISIBLE);
        }

        final UserBaseBean user = bean.getUser();
        // A face URL loads as a circular image; without a user or face, a placeholder drawable
        // goes through the GIF loader.
        if (user != null && StringUtils.isNotEmpty(user.getFace())) {
            ImageManager.getInstance().loadCircleImage(context, user.getFace(), viewHolder.icon);
        } else {
            ImageManager.getInstance().loadGifFromResource(context, R.drawable.holder_mj_small, viewHolder.icon);
        }
        // The nickname is hidden when the user or the name is missing.
        if (user != null && StringUtils.isNotEmpty(user.getNickname())) {
            viewHolder.title.setText(user.getNickname());
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }

        // num and gold are strings; e.g. "5" shows as "5次", and an empty value falls back to "0次".
        if (StringUtils.isNotEmpty(bean.getNum())) {
            viewHolder.num.setText(bean.getNum() + "次");

        } else {
            viewHolder.num.setText("0次");
        }
        // Same fallback for gold: an empty value shows "0花粉".
        if (StringUtils.isNotEmpty(bean.getGold())) {
            viewHolder.gold.setText(bean.getGold() + "花粉");
        } else {
            viewHolder.gold.setText("0花粉");
        }
        // The listener captures this row's user; a null user opens nothing, but the analytics call
        // still runs.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (user != null) {
                    // Opens the profile with an empty string as the third argument.
                    JumpRouter.openUserProfile(context, user, "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });


    }

    /**
     * Binds its fields through ButterKnife in the constructor; the itemView field holds the same
     * view as the superclass's.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        @BindView(R.id.tag)
        public ImageView tag;
        @BindView(butterknife.R.id.icon)
        public ImageView icon;
        @BindView(butterknife.R.id.title)
        public TextView title;
        @BindView(R.id.num)
        public TextView num;
        @BindView(R.id.gold)
        public TextView gold;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }


}
