/*
 * Shows one list of BlessAttendGiftBaseBean records as blessing, attendance or gift rows in a
 * RecyclerView, on top of LoadMoreAdapter's paging. The row kind is fixed for the whole adapter by
 * the constructor, not chosen per item. onCreateItemViewHolder inflates the layout and holder for
 * that kind, and onBindItemViewHolder casts back to the same holder and fills it from the bean at
 * the position. Missing values blank their views, so recycled rows don't keep old text or images.
 * Attendance rows also get a call button, and only the first row of any kind shows its top spacer.
 */
package com.velvaria.ui.weddinginvitation.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.entity.invitation.BlessAttendGiftBaseBean;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DateUtils2;
import com.velvaria.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BlessAndAttendListAdapter extends LoadMoreAdapter<BlessAttendGiftBaseBean> {

    /**
     * Used to inflate rows, load images, start the dialer and show toasts.
     */
    private Context context;

    /** 1 = blessings, 2 = attendance, anything else = gifts. */
    private int viewType = 0;

    /**
     * Blessing row. The fields are package-private so the binding class can assign them.
     */
    public class BlessHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bless_icon)
        ImageView blessIcon;
        @BindView(R.id.bless_name)
        TextView blessName;
        @BindView(R.id.bless_date)
        TextView blessDate;
        @BindView(R.id.bless_word)
        TextView blessWord;
        @BindView(R.id.bs_top_distance)
        View distance;

        public BlessHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the row's views; without this call every field stays
            // null and binding the row would fail.
            ButterKnife.bind(this, itemView);
        }
    }

    public class AttendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.as_top_distance)
        View distance;
        @BindView(R.id.attend_icon)
        ImageView attendIcon;
        @BindView(R.id.attend_name)
        TextView attendName;
        @BindView(R.id.attend_date)
        TextView attendDate;
        @BindView(R.id.attend_status)
        TextView attendStatus;
        @BindView(R.id.attend_call)
        TextView attendCall;

        public AttendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class GiftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gf_top_distance)
        View distance;
        @BindView(R.id.gift_user_icon)
        ImageView giftUserIcon;
        @BindView(R.id.gift_user_name)
        TextView giftUserName;
        @BindView(R.id.gift_date)
        TextView giftDate;
        @BindView(R.id.gift_name)
        TextView giftName;
        @BindView(R.id.gift_icon)
        ImageView giftIcon;
        @BindView(R.id.gift_value)
        TextView giftValue;
        public GiftHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Starts empty and is replaced by getDataList() on each bind whenever that list is not empty;
     * otherwise the previous reference is kept.
     */
    private List<BlessAttendGiftBaseBean> items=new ArrayList<>();

    /**
     * viewTypes decides the row kind for every row this adapter creates, e.g. 1 gives blessing
     * rows only.
     */
    public BlessAndAttendListAdapter(Context context, int viewTypes) {
        this.context = context;
        this.viewType = viewTypes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        if (this.viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.bless_item_layout, parent, false);
            holder=new BlessHolder(view);
        } else if (this.viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.attend_item_layout, parent, false);
            holder = new AttendHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.gift_item_layout, parent, false);
            holder = new GiftHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holders, int position) {
        // The list is fetched again on every bind so rows appended by load-more are visible by
        // position.
        if(CheckUtils.isNotEmpty(getDataList())){
            items=getDataList();
        }

        // This cast holds because onCreateItemViewHolder branches on the same field.
        if (this.viewType == 1) {
            final BlessHolder holder = (BlessHolder) holders;
            // A null or empty bean leaves the row's views as they were, but the spacer below is
            // still set.
            if(CheckUtils.isNotEmpty(items.get(position))){
                final BlessAttendGiftBaseBean bean=items.get(position);
                if(CheckUtils.hasText(bean.getNickname())){
                    holder.blessName.setText(bean.getNickname());
                } else {
                    // An explicit empty string clears text that a recycled row may still show.
                    holder.blessName.setText("");
                }
                if (CheckUtils.hasText(bean.getDateline())) {
                    // The dateline string is parsed as a timestamp and then formatted by
                    // DateUtils2 for display.
                    String tv=DateUtils2.formatDate(DateUtils2.parseTimestamp(bean.getDateline()));
                    holder.blessDate.setText(tv);
                } else {
                    holder.blessDate.setText("");
                }
                if(CheckUtils.hasText(bean.getContent())){
                    holder.blessWord.setText(bean.getContent());
                } else {
                    holder.blessWord.setText("");
                }
                if(CheckUtils.hasText(bean.getLogo())) {
                    ImageLoader.getInstance().displayAvatar(context,bean.getLogo(),holder.blessIcon);
                } else {
                    // Clearing the drawable stops a recycled row from showing the previous
                    // person's avatar.
                    holder.blessIcon.setImageDrawable(null);
                }
            }
            // The spacer shows only above the first row and is hidden everywhere else, since
            // recycled rows can come from any position.
            if (position == 0) {
                holder.distance.setVisibility(View.VISIBLE);
            } else {
                holder.distance.setVisibility(View.GONE);
            }
        }  else if (this.viewType == 2) {
            final AttendHolder holder = (AttendHolder) holders;
            if(CheckUtils.isNotEmpty(items.get(position))){
                final BlessAttendGiftBaseBean bean=items.get(position);
                if(CheckUtils.hasText(bean.getNickname())){
                    holder.attendName.setText(bean.getNickname());
                } else {
                    holder.attendName.setText("");
                }
                if (CheckUtils.hasText(bean.getDateline())) {
                    String tv=DateUtils2.formatDate(DateUtils2.parseTimestamp(bean.getDateline()));
                    holder.attendDate.setText(tv);
                } else {
                    holder.attendDate.setText("");
                }
                // The attendance status comes from the same content field that blessing rows show
                // as their wording.
                if(CheckUtils.hasText(bean.getContent())){
                    holder.attendStatus.setText(bean.getContent());
                } else {
                    holder.attendStatus.setText("");
                }
                if(CheckUtils.hasText(bean.getLogo())) {
                    ImageLoader.getInstance().displayAvatar(context,bean.getLogo(),holder.attendIcon);
                } else {
                    holder.attendIcon.setImageDrawable(null);
                }
                // A new listener is set on each bind and captures this row's bean, so a recycled
                // button dials the current guest.
                holder.attendCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Passes the click to the GrowingIO tracking agent before it is handled.
                        VdsAgent.onClick(this, v);
                        if(CheckUtils.hasText(bean.getMobile())){
                            // ACTION_DIAL only opens the dialer with the number filled in; it does
                            // not place the call.
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getMobile()));
                            // Needed when context is not an Activity, because starting an activity
                            // from such a context without a new task fails.
                            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(dialIntent);
                        }else {
                            // With no number, a short toast tells the user that the number is
                            // missing instead of opening an empty dialer.
                            Toast toast = Toast.makeText(context,"号码不能为空，请联系管理员",Toast.LENGTH_SHORT);
                            toast.show();
                            // Reports the shown toast to the tracking agent.
                            VdsAgent.showToast(toast);
                        }
                    }
                });
            }
            if (position == 0) {
                holder.distance.setVisibility(View.VISIBLE);
            } else {
                holder.distance.setVisibility(View.GONE);
            }
        }  else {
            final GiftHolder holder = (GiftHolder) holders;
            if (CheckUtils.isNotEmpty(items.get(position))) {
                final BlessAttendGiftBaseBean bean = items.get(position);
                if (CheckUtils.hasText(bean.getLogo())) {
                    // The giver's avatar goes through displayAvatar, while the gift picture below
                    // uses displayImage.
                    ImageLoader.getInstance().displayAvatar(context,bean.getLogo(),holder.giftUserIcon);
                } else {
                    holder.giftUserIcon.setImageDrawable(null);
                }
                if (CheckUtils.hasText(bean.getGiftPhoto())) {
                    ImageLoader.getInstance().displayImage(context, bean.getGiftPhoto(), holder.giftIcon);
                } else {
                    holder.giftIcon.setImageDrawable(null);
                }
                if (CheckUtils.hasText(bean.getNickname())) {
                    holder.giftUserName.setText(bean.getNickname());
                } else {
                    holder.giftUserName.setText("");
                }
                if (CheckUtils.hasText(bean.getDateline())) {
                    String tv = DateUtils2.formatDate(DateUtils2.parseTimestamp(bean.getDateline()));
                    holder.giftDate.setText(tv);
                } else {
                    holder.giftDate.setText("");
                }
                // Both fields are needed: quantity "3" and content "Rose" give 送你3个“Rose”, and if
                // either is missing the line is blanked.
                if (CheckUtils.hasText(bean.getContent()) && CheckUtils.hasText(bean.getQuantity())) {
                    holder.giftName.setText("送你" + bean.getQuantity() + "个“"+bean.getContent()+"”");
                } else {
                    holder.giftName.setText("");
                }
                if (CheckUtils.hasText(bean.getPrice())) {
                    // The price is shown as given after a yuan sign, e.g. "52" becomes "￥52", with
                    // no number formatting.
                    holder.giftValue.setText("￥" + bean.getPrice());
                } else {
                    holder.giftValue.setText("");
                }

            }
            // Same spacer rule as the other row kinds: visible at position 0 only.
            if (position == 0) {
                holder.distance.setVisibility(View.VISIBLE);
            } else {
                holder.distance.setVisibility(View.GONE);
            }
        }
    }
}
