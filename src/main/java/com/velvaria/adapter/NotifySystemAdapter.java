/*
 * Fills a load-more RecyclerView list of live-show notification messages. Each row shows the
 * sender's avatar, grade icon, name and time, a title that can carry a clickable "@name:" for
 * replies, an optional quoted comment, and optional post content. onBindItemViewHolder fills a
 * HoidView and then calls bindItemActions to wire the reply, reward, best-answer and profile taps.
 * Most actions go to the owning NotifyFragment, which also supplies resources, the activity and
 * the comment name span. The quality action records selectedPosition so that a later
 * setSelectedAsBest call marks that row.
 */
package com.velvaria.adapter;

import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.LiveShowNotifyEntity;
import com.velvaria.entity.NotifyValue;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.homepage.messagecenter.NotifyFragment;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ShopNavigator;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.link.ClickableLinkSpan;

import java.util.ArrayList;
import java.util.List;

public class NotifySystemAdapter extends LoadMoreAdapter<LiveShowNotifyEntity.Messages> {
    /**
     * Filled once in the constructor from the notify config held by ScreenUtils, and stays empty
     * when that config or its values are missing.
     */
    private List<NotifyValue> notifyValues = new ArrayList<>();
    /**
     * Row last chosen through the quality action, and stays 0 until that action is used.
     */
    private int selectedPosition = 0;
    /**
     * Receives taps on a row's content and must be set before such taps, since it is called
     * without a null check.
     */
    private OnDetailClickListener itemClickListener;
    /**
     * Owner of this list, which gives resources and the activity and handles dialogs, rewards,
     * best answers and navigation.
     */
    private NotifyFragment fragment;

    public NotifySystemAdapter(NotifyFragment fragment) {
        this.fragment = fragment;
        notifyValues.clear();
        if (null != ScreenUtils.getNotifyConfig() && StringUtils2.isNotEmpty(ScreenUtils.getNotifyConfig().getNotifyValues())) {
            notifyValues.addAll(ScreenUtils.getNotifyConfig().getNotifyValues());
        }
    }

    public void setOnItemClickListener(OnDetailClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * 设置为优质回答
     */
    public void setSelectedAsBest() {
        // Uses selectedPosition from the quality action to flag that row's source as best ("1"),
        // then redraws every row so the change shows. The row must still exist and have a source.
        getDataList().get(selectedPosition).getSource().setIs_best("1");
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Rows inflate notify_item_view without attaching to parent, since RecyclerView attaches
        // them itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notify_item_view, parent, false);
        HoidView hoidView = new HoidView(view);
        return hoidView;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // data is final so that the content click listener below can read the row at tap time.
        final HoidView viewHolder = (HoidView) holder;
        final List data = getDataList();
        // Binding stops here when the list or the row at position fails StringUtils2.isNotEmpty.
        if (!StringUtils2.isNotEmpty(data) || !StringUtils2.isNotEmpty(data.get(position))) {
            return;
        }
        // The layout has two sections: rows here always show the live-show section and hide the
        // other.
        viewHolder.qingtieLayout.setVisibility(View.GONE);
        viewHolder.liveshowLayout.setVisibility(View.VISIBLE);
        LiveShowNotifyEntity.Messages messages = (LiveShowNotifyEntity.Messages) data.get(position);
        LiveShowNotifyEntity.Source source = messages.getSource();
        LiveShowNotifyEntity.Comment comment = messages.getComment();
        if (StringUtils2.isNotEmpty(messages) && StringUtils2.isNotEmpty(messages.getUser())) {
            UserBaseBean userBaseBean = messages.getUser();
            // The avatar comes from the user's face field, with dp2px(100) passed as the first
            // argument.
            ImageLoader2.displayImage(ToastUtils.dp2px(100), viewHolder.liveShowLogo,
                    userBaseBean.getFace(), null);
            // The grade icon is set only when grade, from and role_id all pass
            // StringUtils2.isNotEmpty.
            if (!(StringUtils2.isNotEmpty(userBaseBean.getGrade()) && StringUtils2.isNotEmpty(userBaseBean.getFrom()) && StringUtils2.isNotEmpty(userBaseBean.getRole_id()))) {

            } else {
                UserUtils.setGradeIcon(viewHolder.ivClass, userBaseBean.getGrade(), userBaseBean.getFrom(), userBaseBean.getRole_id());
            }
            viewHolder.liveShowName.setText(StringUtils2.nullToEmpty(userBaseBean.getNickname()));
            // Name and time fall back to empty text when null.
            viewHolder.liveNhowTime.setText(StringUtils2.nullToEmpty(messages.getDateline()));
            viewHolder.liveShowReplay.setVisibility(View.GONE);
        }

        // A missing is_reply is treated as not a reply.
        if (StringUtils2.isNotEmpty(messages) && "1".equals(messages.getIs_reply())) {
            if (StringUtils2.isNotEmpty(source) && StringUtils2.isNotEmpty(source.getUser())) {
                String replyName = "@" + StringUtils2.nullToEmpty(source.getUser().getNickname()) + ":";
                viewHolder.liveShowTitle.setText(StringUtils2.nullToEmpty(messages.getMsg()) + replyName + StringUtils2.nullToEmpty(source.getContent()));
                // The span is laid over the finished title text, so its offsets follow the order
                // msg, then replyName, then content.
                SpannableStringBuilder style = new SpannableStringBuilder(viewHolder.liveShowTitle.getText().toString());
                // The clickable span covers exactly the "@name:" part, from msg length to msg
                // length plus replyName length. For example, msg "replied " (8 chars) and nickname
                // "Ann" give "@Ann:" at [8, 13). A null msg counts as empty for the
                // offsets.
                style.setSpan(new ClickableLinkSpan(fragment.getResources().getColor(R.color.color_fe6e5d)) {
                    @Override
                    public void onClick(View view) {
                        // Tapping the name builds a fresh user from the source's user, turning
                        // each null field into an empty string, and opens that user's page.
                        UserBaseBean userBaseBean = new UserBaseBean();
                        userBaseBean.setNickname(StringUtils2.nullToEmpty(source.getUser().getNickname()));
                        userBaseBean.setFrom(StringUtils2.nullToEmpty(source.getUser().getFrom()));
                        if ("hotel".equals(StringUtils2.nullToEmpty(source.getUser().getFrom()))) {
                            userBaseBean.setShop_id(StringUtils2.nullToEmpty(source.getUser().getShop_id()));
                        } else {
                            userBaseBean.setShop_id(StringUtils2.nullToEmpty(source.getUser().getShop_id()));
                        }
                        userBaseBean.setRole_id(StringUtils2.nullToEmpty(source.getUser().getRole_id()));
                        userBaseBean.setZhibo_id(StringUtils2.nullToEmpty(source.getUser().getZhibo_id()));
                        userBaseBean.setIs_zy(StringUtils2.nullToEmpty(source.getUser().getIs_zy()));
                        userBaseBean.setShop_link(StringUtils2.nullToEmpty(source.getUser().getShop_link()));
                        ShopNavigator.openUserPage(fragment.getActivity(), userBaseBean);
                    }
                }, StringUtils2.nullToEmpty(messages.getMsg()).length(), StringUtils2.nullToEmpty(messages.getMsg()).length() + replyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.liveShowTitle.setText(style);
                // Without LinkMovementMethod the TextView would not pass taps on to the clickable
                // span.
                viewHolder.liveShowTitle.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // A reply without a source user shows only the message text, with no link.
                viewHolder.liveShowTitle.setText(StringUtils2.nullToEmpty(messages.getMsg()));
            }

        } else {
            viewHolder.liveShowTitle.setText(StringUtils2.nullToEmpty(messages.getMsg()));
        }

        // Reset before the comment check so a reused holder does not keep showing a quoted comment
        // from an earlier row.
        viewHolder.liveShowReplay.setVisibility(View.GONE);
        if (StringUtils2.isNotEmpty(comment) && StringUtils2.isNotEmpty(comment.getUser())) {
            viewHolder.liveShowReplay.setVisibility(View.VISIBLE);
            String commentName = "@" + StringUtils2.nullToEmpty(comment.getUser().getNickname()) + ":";
            String commentMsg = StringUtils2.nullToEmpty(comment.getContent());
            // shopId becomes the comment user's shop_id, or "" when that fails
            // StringUtils2.isNotEmpty.
            String shopId = StringUtils2.isNotEmpty(comment.getUser().getShop_id()) ? comment.getUser().getShop_id() : "";
            if (StringUtils2.isNotEmpty(comment.getUser().getShop_id())) {
                shopId = comment.getUser().getShop_id();
            }
            // Plain text is set first and then replaced by the spanned version built below.
            viewHolder.liveShowReplay.setText(commentName + commentMsg);
            SpannableStringBuilder style = new SpannableStringBuilder();
            // The fragment builds the clickable "@name:" part from the comment user's ids. Only
            // from and shopId are null-converted, and the other values are passed on as they are.
            style.append(fragment.buildNameSpan(commentName, comment.getUser().getZhibo_id(), comment.getUser().getRole_id(),
                    StringUtils2.nullToEmpty(comment.getUser().getFrom()), shopId, comment.getUser().getIs_zy(), comment.getUser().getShop_link(),
                    comment.getUser().getNickname()));

            if (StringUtils2.isNotEmpty(comment.getUser().getNickname())) {
                String uid = "";
                if (StringUtils2.isNotEmpty(comment.getUser().getShop_id())) {
                    uid = comment.getUser().getShop_id();
                }
                if (StringUtils2.isNotEmpty(messages) && StringUtils2.isNotEmpty(messages.getUser()) && StringUtils2.isNotEmpty(messages.getUser().getShop_id())) {
                    uid = messages.getUser().getShop_id();
                }
                style.append(commentMsg);
            } else {
                style.append(commentMsg);
            }
            // The reply line ends up as the name span followed by the comment content, for example
            // "@Ann:nice". LinkMovementMethod lets the name span receive taps.
            viewHolder.liveShowReplay.setText(style);
            viewHolder.liveShowReplay.setMovementMethod(LinkMovementMethod.getInstance());
        }
        LiveShowNotifyEntity.Detail detail = messages.getDetail();
        // Content shows only when detail and its content both pass StringUtils2.isNotEmpty, and is
        // hidden otherwise.
        if (StringUtils2.isNotEmpty(detail)) {
            if (StringUtils2.isNotEmpty(detail.getContent())) {
                viewHolder.liveShowContent.setVisibility(View.VISIBLE);
                // An is_question of "1" picks the wen icon, and any other value, null included,
                // picks tie.
                if ("1".equals(StringUtils2.nullToEmpty(detail.getIs_question()))) {
                    Drawable drawable = fragment.getResources().getDrawable(R.drawable.wen);
                    // setCompoundDrawables draws a drawable only within its bounds, so the bounds
                    // are set to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.liveShowContent.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = fragment.getResources().getDrawable(R.drawable.tie);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.liveShowContent.setCompoundDrawables(drawable, null, null, null);
                }
                viewHolder.liveShowContent.setText(detail.getContent());
            } else {
                viewHolder.liveShowContent.setVisibility(View.GONE);
            }
        } else {
            viewHolder.liveShowContent.setVisibility(View.GONE);
        }
        // The wrapper hides when neither the content nor the quoted comment is visible. For
        // example, a row with no detail and no comment collapses to header and title.
        if (viewHolder.liveShowContent.getVisibility() == View.GONE && viewHolder.liveShowReplay.getVisibility() == View.GONE) {
            viewHolder.layoutContent.setVisibility(View.GONE);
        } else {
            viewHolder.layoutContent.setVisibility(View.VISIBLE);
        }
        // Action buttons and profile taps are wired only when messages passes
        // StringUtils2.isNotEmpty.
        if (StringUtils2.isNotEmpty(messages))
            bindItemActions(viewHolder, position, messages);


        // Set on every bind, replacing any earlier listener, and reads the row at position from
        // data when tapped.
        viewHolder.liveShowContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils2.isNotEmpty(data.get(position))) {
                    itemClickListener.onDetailClick((LiveShowNotifyEntity.Messages) data.get(position));
                }
            }
        });
    }

    /**
     * Sets up the reply controls and avatar/name clicks. If is_reply or type is missing, tvReplay
     * and img_down are hidden. Replies of type "10" get a dropdown with reply, reward and
     * quality actions. Other replies get a direct reply button. Non-replies hide both.
     */
    private void bindItemActions(HoidView holder, final int position, final LiveShowNotifyEntity.Messages entity) {
        if (StringUtils2.isNotEmpty(entity.getIs_reply()) && StringUtils2.isNotEmpty(entity.getType())) {
            if ("1".equals(entity.getIs_reply())) {
                if ("10".equals(entity.getType())) {
                    // Type "10" swaps the reply text for the dropdown, so only one of the two
                    // controls shows at a time.
                    holder.tvReplay.setVisibility(View.GONE);
                    holder.img_down.setVisibility(View.VISIBLE);
                    holder.img_down.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog reports the tapped action's view, and its id picks the
                            // branch below. Ids other than these three are ignored.
                            UserUtils.showActionDialog(fragment.getActivity(), new UserUtils.ActionListener() {
                                @Override
                                public void onAction(View v) {
                                    switch (v.getId()) {
                                        case R.id.tv_reply:
                                            // A missing detail counts as not a question. The reply
                                            // dialog opens only when detail_id is non-empty.
                                            boolean isQuestion = StringUtils2.isNotEmpty(entity.getDetail()) && "1".equals(entity.getDetail().getIs_question());
                                            if (!StringUtils2.isEmpty(entity.getDetail_id())) {
                                                // Reads nickname and zhibo_id from the row's user,
                                                // so the user must be present.
                                                fragment.showReplyDialog(isQuestion, entity.getUser().getNickname(), entity.getDetail_id(), entity.getUser().getZhibo_id(), entity.getCid());
                                            }
                                            break;
                                        case R.id.tv_reward:
                                            // Rewarding needs a uid. A uid equal to the signed-in
                                            // one from UserUtils.getUid() is refused with a toast,
                                            // and a row without a source does nothing.
                                            if (StringUtils2.isNotEmpty(entity.getUser().getUid())) {
                                                if (entity.getUser().getUid().equals(UserUtils.getUid())) {
                                                    ToastUtils.showToast("不能给自己打赏哦", 1);
                                                } else {
                                                    if (StringUtils2.isNotEmpty(entity.getSource())) {
                                                        // zhibo_id and comment_id come from the source, not
                                                        // from the user.
                                                        fragment.reward(entity.getUser().getUid(), entity.getSource().getZhibo_id(), entity.getDetail_id(), entity.getSource().getComment_id());
                                                    }
                                                }
                                            } else {
                                                ToastUtils.showToast("未指定uid", 1);
                                            }
                                            break;
                                        case R.id.tv_quality:
                                            // Stored before any check so that setSelectedAsBest
                                            // can later find this row.
                                            selectedPosition = position;
                                            if (StringUtils2.isNotEmpty(entity.getSource())) {
                                                // A null is_best counts as not best. An already best
                                                // reply only gets a toast; otherwise the fragment is
                                                // asked to set it.
                                                if (StringUtils2.nullToEmpty(entity.getSource().getIs_best()).equals("1")) {
                                                    ToastUtils.showToast("亲~，该条回复你已设置优质回答，无需在设置", 1);
                                                } else {
                                                    fragment.setBestAnswer(entity.getSource().getComment_id(), entity.getDetail_id());
                                                }
                                            }
                                            break;
                                    }
                                }
                            });
                        }
                    });

                } else {
                    holder.tvReplay.setVisibility(View.VISIBLE);
                    holder.img_down.setVisibility(View.GONE);
                    holder.tvReplay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Requires a non-null user. A missing detail counts as not a
                            // question. The dialog opens only when detail_id is non-empty.
                            boolean isQuestion = StringUtils2.isNotEmpty(entity.getDetail()) && "1".equals(entity.getDetail().getIs_question());
                            if (!StringUtils2.isEmpty(entity.getDetail_id())) {
                                fragment.showReplyDialog(isQuestion, entity.getUser().getNickname(), entity.getDetail_id(), entity.getUser().getZhibo_id(), entity.getCid());
                            }
                        }
                    });
                }

            } else {
                // An is_reply other than "1", for example "0", hides both controls.
                holder.tvReplay.setVisibility(View.GONE);
                holder.img_down.setVisibility(View.GONE);
            }

        } else {
            holder.tvReplay.setVisibility(View.GONE);
            holder.img_down.setVisibility(View.GONE);
        }
        // Avatar and name area open the same user home. Profile ids are read and null-converted
        // once at bind time, while the nickname is read again from entity at tap time.
        if (StringUtils2.isNotEmpty(entity.getUser())) {
            final String from = StringUtils2.nullToEmpty(entity.getUser().getFrom());
            final String shopId = StringUtils2.nullToEmpty(entity.getUser().getShop_id());
            final String zhiboId = StringUtils2.nullToEmpty(entity.getUser().getZhibo_id());
            final String roleId = StringUtils2.nullToEmpty(entity.getUser().getRole_id());
            final String isZy = StringUtils2.nullToEmpty(entity.getUser().getIs_zy());
            final String shopLink = StringUtils2.nullToEmpty(entity.getUser().getShop_link());
            holder.flIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.goUserHome(StringUtils2.nullToEmpty(entity.getUser().getNickname()), from, shopId, zhiboId, roleId, isZy, shopLink);
                }
            });
            holder.ll_nama.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.goUserHome(StringUtils2.nullToEmpty(entity.getUser().getNickname()), from, shopId, zhiboId, roleId, isZy, shopLink);

                }
            });
        }
    }

    /**
     * Implemented by the list's owner to react to a tap on a row's content, and receives that
     * row's message.
     */
    public interface OnDetailClickListener {
        void onDetailClick(LiveShowNotifyEntity.Messages item);
    }

    /**
     * Holds the row's views. ButterKnife.bind in the constructor fills each field from its id
     * through the generated HoidView view binding class. The name, desc, count and image fields
     * belong to the hidden section and are not written by this adapter.
     */
    class HoidView extends RecyclerView.ViewHolder {
        @BindView(R.id.qingtie_layout)
        LinearLayout qingtieLayout;
        @BindView(R.id.notify_item_name)
        TextView notifyItemName;
        @BindView(R.id.notify_item_desc)
        TextView notifyItemDesc;
        @BindView(R.id.my_button_describe_countView)
        TextView notifyItemCountView;
        @BindView(R.id.notify_item_image)
        ImageView notifyItemImage;
        @BindView(R.id.liveshow_layout)
        LinearLayout liveshowLayout;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;
        @BindView(R.id.tv_replay)
        TextView tvReplay;
        @BindView(R.id.fl_icon)
        FrameLayout flIcon;
        @BindView(R.id.live_show_logo)
        ImageView liveShowLogo;
        @BindView(R.id.iv_class)
        ImageView ivClass;
        @BindView(R.id.ll_nama)
        LinearLayout ll_nama;
        @BindView(R.id.live_show_name)
        TextView liveShowName;
        @BindView(R.id.live_show_time)
        TextView liveNhowTime;
        @BindView(R.id.live_show_title)
        TextView liveShowTitle;
        @BindView(R.id.live_show_replay)
        TextView liveShowReplay;
        @BindView(R.id.live_show_content)
        TextView liveShowContent;
        @BindView(R.id.img_down)
        LinearLayout img_down;

        public HoidView(View itemView) {
            super(itemView);
            // Binding runs in the constructor so every field is set before onBindItemViewHolder
            // reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
