/*
 * Fills each row of a message-center comment list from one McenterCommentEntity: the commenter's
 * avatar, grade badge, name and time, the comment text, a preview of the item it refers to, and an
 * optional nested reply. onCreateItemViewHolder inflates the row and binds its views into
 * McenterCommentVHolder; bindItem then reads the entity at the position from getData() and sets
 * texts, visibility and click handlers. listType is fixed at construction: 0 shows the reply
 * button and 1 switches the tracking title used by openDetail. Clicks open a profile or detail
 * page through JumpRouter, or pass the row position to OnReplyListener, and each handler reports
 * the click to the analytics helper afterwards.
 */
package com.velvaria.ui.homepage.messagecenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.McenterCommentListEntity;
import com.velvaria.entity.UserBaseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.core.util.DateUtils;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.util.UserManager;
import app.core.util.StringUtils;

/**
 * 通用性评论回复列表
 */
public class McenterCommentListAdapter extends BaseRecyclerAdapter<McenterCommentListEntity.McenterCommentEntity> {
    /**
     * Used to inflate rows, load images and start navigation, and held for the adapter's whole
     * life.
     */
    private Context context;
    //点赞列表还是我的评论列表
    private int listType;
    //回复按钮监听
    private OnReplyListener replyListener;

    /**
     * type becomes listType. Any value other than 0 hides the reply button, and any value other
     * than 1 keeps the received-comments tracking title.
     */
    public McenterCommentListAdapter(Context context, int type) {
        this.context = context;
        this.listType = type;
    }

    /**
     * Set this before rows are bound, because bindItem attaches the reply handler only when a
     * listener exists. Rows bound earlier get the handler only when they are bound again.
     */
    public void setOnReplyListener(OnReplyListener mOnReplyListener) {
        this.replyListener = mOnReplyListener;
    }

    /**
     * Holders are recycled, so each view's visibility and listener is set in both branches below.
     * Without that, a view hidden for one entity would stay hidden for the next entity shown in
     * that holder.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        //绑定回复列表VHolder
        if (holder instanceof McenterCommentVHolder) {
            final  McenterCommentVHolder viewHolder = (McenterCommentVHolder) holder;

            // With no data the row is left as it is and nothing is read.
            if (StringUtils.isEmpty(getData())) {
                return;
            }

            final McenterCommentListEntity.McenterCommentEntity entity = getData().get(position);
            UserBaseBean user = entity.getEvent().getUser();
            //头像
            if (StringUtils.isNotEmpty(user.getFace())) {
                // An empty face URL falls back to user_icon, the same drawable used as the loading
                // placeholder.
                ImageManager.getInstance().loadCircleImageWithPlaceholder(context, user.getFace(), viewHolder.ivIcon, R.drawable.user_icon);
            } else {
                viewHolder.ivIcon.setImageResource(R.drawable.user_icon);
            }

            // The listener captures this row's user and is replaced on every bind, so a recycled
            // row opens the profile of its current user.
            viewHolder.ivIcon.setOnClickListener(v-> openUser(user,v)  );

            //role_id 等级
            UserManager.setGradeIcon(viewHolder.ivClass, user.getGrade(), user.getFrom(), user.getRole_id(), 0);
            //用户名
            viewHolder.txtUserName.setText(user.getNickname());
            //时间
            if (StringUtils.isNotEmpty(entity.getEvent().getDateline())) {
                // A dateline in yyyy-MM-dd HH:mm:ss form is parsed and shown as MM/dd HH:mm, which
                // drops the year and the seconds. An empty dateline shows the fixed unknown-time
                // text instead.
                String timeValue = DateUtils.formatTime(DateUtils.parseTime(entity.getEvent().getDateline(), "yyyy-MM-dd HH:mm:ss"), "MM/dd HH:mm");
                viewHolder.txtTime.setText(timeValue);
            } else {
                viewHolder.txtTime.setText("未知时间");
            }

            //评论内容
            if (StringUtils.isNotEmpty(entity.getEvent().getContent())) {
                viewHolder.txtCommentConent.setVisibility(View.VISIBLE);
                viewHolder.txtCommentConent.setText(entity.getEvent().getContent());
            } else {
                // GONE rather than INVISIBLE, so an empty comment takes no space in the row.
                viewHolder.txtCommentConent.setVisibility(View.GONE);
            }

            //详细标题
            if (StringUtils.isNotEmpty(entity.getDetail().getTitle())) {
                viewHolder.txtDetailTitle.setVisibility(View.VISIBLE);
                viewHolder.txtDetailTitle.setText(entity.getDetail().getTitle());
            } else {
                viewHolder.txtDetailTitle.setVisibility(View.GONE);
            }

            //详细内容
            viewHolder.txtDetailContent.setText(entity.getDetail().getContent());
            //详细图片
            if (entity.getDetail().getPhoto() != null) {
                viewHolder.ivDetailIco.setVisibility(View.VISIBLE);
                ImageManager.getInstance().loadImageWithListener(context, entity.getDetail().getPhoto().getPath(), viewHolder.ivDetailIco, R.drawable.holder_mj_normal);
            } else {
                viewHolder.ivDetailIco.setVisibility(View.GONE);
            }


            //回复
            if (listType == 0) {
                viewHolder.btnReply.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btnReply.setVisibility(View.GONE);
            }

            // onReplyClick calls the listener directly, so the handler is attached only when a
            // listener is present.
            if(replyListener != null){
                viewHolder.btnReply.setOnClickListener(v->onReplyClick(position, v));
            }

            //二级评论
            if (entity.getAnswer() != null) {
                // The reply block and its divider line are shown together and hidden together.
                viewHolder.llreply.setVisibility(View.VISIBLE);
                viewHolder.viewLine.setVisibility(View.VISIBLE);

                final McenterCommentListEntity.McenterUserEntity answer = entity.getAnswer();
                if (answer.getUser() != null) {
                    // Prefixes the nickname, so "abc" shows as "@abc".
                    viewHolder.txtFirstName.setText("@"+answer.getUser().getNickname());

                    viewHolder.txtFirstName.setOnClickListener(v-> openAnswerUser(answer,v)  );
                } else {
                    viewHolder.txtFirstName.setText("");
                    // Removes the listener so a recycled row cannot open the previous entity's
                    // answer user.
                    viewHolder.txtFirstName.setOnClickListener(null);
                }

                // The second name and the reply label appear only when a replied-to user exists.
                if (answer.getRepied_user() != null) {
                    viewHolder.txtSecondName.setVisibility(View.VISIBLE);
                    viewHolder.txtReply.setVisibility(View.VISIBLE);
                    viewHolder.txtSecondName.setText("@"+ answer.getRepied_user().getNickname());
                    viewHolder.txtSecondName.setOnClickListener(v-> openRepliedUser(answer,v));
                } else {
                    viewHolder.txtSecondName.setVisibility(View.GONE);
                    viewHolder.txtReply.setVisibility(View.GONE);
                }

                // Prefixes the text with a colon, so content "ok" shows as ":ok" after the names.
                viewHolder.txtReplyContent.setText(":"+answer.getContent());
            } else {
                viewHolder.llreply.setVisibility(View.GONE);
                viewHolder.viewLine.setVisibility(View.GONE);
            }

            // Tapping anywhere on the row opens the detail this comment belongs to.
            viewHolder.rlItem.setOnClickListener(v-> openDetail(entity,v));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates against the parent to get its layout params, but with attachToRoot false,
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_messagecenter_comment_list, viewGroup, false);
        return new McenterCommentVHolder(view);
    }

    /**
     * The fields are public so the binding class can assign them directly.
     */
    public class McenterCommentVHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_class)
        public ImageView ivClass;
        @BindView(R.id.ivIcon)
        public ImageView ivIcon;
        @BindView(R.id.txtUserName)
        public TextView txtUserName;
        @BindView(R.id.txtTime)
        public TextView txtTime;

        @BindView(R.id.btnReply)
        public Button btnReply;

        @BindView(R.id.txtCommentConent)
        public TextView txtCommentConent;


        @BindView(R.id.ivDetailIco)
        public ImageView ivDetailIco;

        @BindView(R.id.txtDetailTitle)
        public TextView txtDetailTitle;

        @BindView(R.id.txtDetailContent)
        public TextView txtDetailContent;

        @BindView(R.id.txtFirstName)
        public TextView txtFirstName;

        @BindView(R.id.txtSecondName)
        public TextView txtSecondName;

        @BindView(R.id.txtReply)
        public TextView txtReply;

        @BindView(R.id.txtReplyContent)
        public TextView txtReplyContent;

        @BindView(R.id.viewLine)
        public View viewLine;

        @BindView(R.id.llreply)
        public LinearLayout llreply;

        @BindView(R.id.rlitem)
        public RelativeLayout rlItem;


        public McenterCommentVHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field. It must run here, before bindItem reads any of them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 跳转至详情
     */
    @SensorsDataInstrumented
    private void openDetail(final McenterCommentListEntity.McenterCommentEntity mcenterCommentEntity,View view) {
        // 埋点
        String sensorsTitle = "消息中心-收到的评论";
        // The tracking title defaults to received comments, and listType 1 switches it to the
        // likes title.
        if (1 == listType) {
            sensorsTitle = "消息中心-我的赞";
        }

        //跳转逻辑
        if ("1".equals(mcenterCommentEntity.getDetail().getIs_question())) {
            JumpRouter.openLiveShowQuestionDetail(context, mcenterCommentEntity.getDetail().getDetail_id(), sensorsTitle);
        } else {
            JumpRouter.openLiveShowNotifyDetail(context, mcenterCommentEntity.getDetail().getDetail_id(), sensorsTitle);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 跳转评论人个人信息
     */
    @SensorsDataInstrumented
    private void openUser(final UserBaseBean detailUserBean,View view) {
        //个人信息页面
        if (!"0".equals(detailUserBean.getRole_id())) {
            JumpRouter.openLiveShowDetailsToWedTeam(context, detailUserBean.getZhibo_id(), detailUserBean.getUid());
        } else {
            JumpRouter.openLiveShowDetails(context, detailUserBean.getZhibo_id(), "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 回复按钮点击，通知回复监听
     */
    @SensorsDataInstrumented
    private void onReplyClick(int position,View view) {
        // Hands the position captured at bind time to the host, which decides what replying does.
        replyListener.onReply(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 跳转回复人个人信息
     */
    @SensorsDataInstrumented
    private void openAnswerUser(final McenterCommentListEntity.McenterUserEntity mcenterUserEntity,View view) {
        //个人信息页面
        if (!"0".equals(mcenterUserEntity.getUser().getRole_id())) {
            JumpRouter.openLiveShowDetailsToWedTeam(context, mcenterUserEntity.getUser().getZhibo_id(), mcenterUserEntity.getUser().getUid());
        } else {
            JumpRouter.openLiveShowDetails(context, mcenterUserEntity.getUser().getZhibo_id(), "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 跳转被评论人个人信息
     */
    @SensorsDataInstrumented
    private void openRepliedUser(final McenterCommentListEntity.McenterUserEntity mcenterUserEntity,View view) {
        //个人信息页面
        if (!"0".equals(mcenterUserEntity.getRepied_user().getRole_id())) {
            JumpRouter.openLiveShowDetailsToWedTeam(context, mcenterUserEntity.getRepied_user().getZhibo_id(), mcenterUserEntity.getRepied_user().getUid());
        } else {
            JumpRouter.openLiveShowDetails(context, mcenterUserEntity.getRepied_user().getZhibo_id(), "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 回复点击监听接口
     */
    public interface OnReplyListener {
        /**
         * Receives the adapter position of the row whose reply button was tapped.
         */
        void onReply(int position);

    }
}
