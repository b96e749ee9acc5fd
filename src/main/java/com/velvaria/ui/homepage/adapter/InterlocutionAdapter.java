/*
 * Shows question invitations in a RecyclerView and opens a user profile or a question detail on
 * tap. bindItem fills a HoidView from one Questions entry: a friendly date, the user's avatar,
 * nickname and wedding date, the title and content, and an answered or to-answer state. It then
 * attaches new click listeners that capture that entry. Navigation goes through JumpRouter using
 * the InterlocutionActivity given to the constructor. CenteredImageSpan sizes its drawable against
 * the line of text.
 */
package com.velvaria.ui.homepage.adapter;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.LiveNotifyInterlocution;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.homepage.messagecenter.InterlocutionActivity;

import app.list.base.BaseRecyclerAdapter;
import app.core.util.DateUtils;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.core.util.StringUtils;

import java.util.List;

public class InterlocutionAdapter extends BaseRecyclerAdapter<LiveNotifyInterlocution.Questions> {

    private InterlocutionActivity activity;
    /**
     * A scratch value shared by all bindItem calls and overwritten on each bind that has a create
     * time. It holds no per-row state.
     */
    private String dateText = "";

    public InterlocutionAdapter(InterlocutionActivity activity1) {
        activity = activity1;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        HoidView holdItem = (HoidView) holder;
        List<LiveNotifyInterlocution.Questions> mList = this.getData();
        if (StringUtils.hasItems(mList)) {
            if (StringUtils.isNotNull(mList.get(position))) {
                if (StringUtils.isNotEmpty(mList.get(position).getCreate_time())) {
                    // The timestamp is first formatted to a date string and then turned into a
                    // friendly form. If the result is empty, the raw create_time is shown instead.
                    dateText = DateUtils.formatTimestamp(mList.get(position).getCreate_time());
                    dateText = DateUtils.toFriendlyDate(dateText);
                    if (StringUtils.isNotEmpty(dateText)) {
                        holdItem.date.setText(dateText);
                    } else {
                        holdItem.date.setText(mList.get(position).getCreate_time());
                    }
                } else {
                    holdItem.date.setText("");
                }
                // With no user, the avatar, wedding date and name are cleared, so a reused holder
                // does not keep the previous row's values.
                if (StringUtils.isNotNull(mList.get(position).getUser())) {
                    if (StringUtils.isNotEmpty(mList.get(position).getUser().getFace())) {
                        ImageManager.getInstance().loadCircleImage(activity, mList.get(position).getUser().getFace(), holdItem.imgUser);
                    } else {
                        holdItem.imgUser.setImageDrawable(null);
                    }
                    if (StringUtils.isNotEmpty(mList.get(position).getUser().getWedding_date())) {
                        // A label prefix plus the formatted wedding date. An empty wedding date
                        // shows the label with a fixed not-set text.
                        holdItem.weddingDate.setText("婚期 " + DateUtils.formatDate(mList.get(position).getUser().getWedding_date()));
                    } else {
                        holdItem.weddingDate.setText("婚期 未设置");
                    }
                    holdItem.userName.setText(mList.get(position).getUser().getNickname());
                } else {
                    holdItem.imgUser.setImageDrawable(null);
                    holdItem.weddingDate.setText("");
                    holdItem.userName.setText("");
                }
                holdItem.tvContent.setText(mList.get(position).getContent());
                if (StringUtils.isNotEmpty(mList.get(position).getTitle())) {
                    holdItem.tvTitle.setText(mList.get(position).getTitle());
                } else {
                    holdItem.tvTitle.setText("");
                }

                // Only a replied value of exactly 1 counts as answered. Null or any other value
                // shows the to-answer label and makes tvIntegral visible. The null check guards
                // the unboxing in the comparison.
                if (mList.get(position).getReplied() != null && mList.get(position).getReplied() == 1) {
                    holdItem.tvAnswer.setText("已回答");
                    holdItem.tvIntegral.setVisibility(View.GONE);
                } else {
                    holdItem.tvAnswer.setText("去回答");
                    holdItem.tvIntegral.setVisibility(View.VISIBLE);
                }
                // Listeners are replaced on every bind, so each one captures the entry now at this
                // position rather than the one a reused holder showed before.
                bindClickListeners(holdItem, mList.get(position));
            }
        }
    }

    private void bindClickListeners(HoidView holdItem, final LiveNotifyInterlocution.Questions mBean) {
        holdItem.imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user fields are copied into a new UserBaseBean when the avatar is tapped,
                // not when the row is bound.
                UserBaseBean bean = new UserBaseBean();
                bean.setFrom(mBean.getUser().getFrom());
                bean.setNickname(mBean.getUser().getNickname());
                bean.setShop_id(mBean.getUser().getShop_id());
                bean.setZhibo_id(mBean.getUser().getZhibo_id());
                bean.setRole_id(mBean.getUser().getRole_id());
                bean.setIs_zy(mBean.getUser().getIs_zy());
                bean.setShop_link(mBean.getUser().getShop_link());
                JumpRouter.openUserProfile(activity, bean, "");
            }
        });

        holdItem.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content area and the answer layout open the same question detail with the
                // same source label.
                JumpRouter.openLiveShowQuestionDetail(activity, mBean.getDetail_id(), "消息中心-问答邀请");
            }
        });

        holdItem.toAnswerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpRouter.openLiveShowQuestionDetail(activity, mBean.getDetail_id(), "消息中心-问答邀请");
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notify_interlocution, parent, false);
        return new HoidView(view);
    }

    public class HoidView extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_data)
        public TextView date;
        @BindView(R.id.img_interlocution_user)
        public ImageView imgUser;
        @BindView(R.id.user_name)
        public TextView userName;
        @BindView(R.id.tv_introduction_answers)
        public TextView tvTitle;
        @BindView(R.id.tv_introduction_content)
        public TextView tvContent;
        @BindView(R.id.content_layout)
        public RelativeLayout contentLayout;
        @BindView(R.id.to_answer_layout)
        public LinearLayout toAnswerLayout;
        @BindView(R.id.nice_answer)
        public TextView tvIntegral;
        @BindView(R.id.tv_answer)
        public TextView tvAnswer;
        @BindView(R.id.wedding_date)
        public TextView weddingDate;

        public HoidView(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * An image span whose reported line metrics center the drawable a quarter of the font height
     * above the baseline.
     */
    public static class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            // Metrics are adjusted only when fm is supplied; the width is returned either way.
            if (fm != null) {
                // Center the image vertically against the line of text
                Paint.FontMetricsInt pFontMetrics = paint.getFontMetricsInt();
                // Example: a drawable 40 px tall and a font with bottom minus top of 32 give
                // tempHeight 20 - 8 = 12 and ascent -(20 + 8) = -28. The line then spans 40 px,
                // centered at -8. With an odd drawable height, integer division loses one pixel.
                int tempHeight = (rect.bottom - rect.top) / 2 - (pFontMetrics.bottom - pFontMetrics.top) / 4;
                fm.ascent = -((rect.bottom - rect.top) / 2 + (pFontMetrics.bottom - pFontMetrics.top) / 4);
                fm.descent = tempHeight;
                fm.bottom = fm.descent;
                fm.top = fm.ascent;
            }
            // The width is the bounds' right edge, which equals the drawable's width only when its
            // bounds start at 0.
            return rect.right;
        }
    }
}
