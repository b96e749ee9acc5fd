/*
 * Binds a list of shop comments into RecyclerView rows and lets the logged-in user delete their
 * own comments. onBindItemViewHolder takes the list from the LoadMoreAdapter base and passes one
 * comment through helper binders in turn: user info, text and delete button, time, then either a
 * video cover or photos, then the linked product card, the score level and tag, and the shop
 * reply. Holders are recycled, so most helpers set visibility in both branches of their checks.
 * Deletion runs from a row's delete button through a confirm dialog to a repository request. Its
 * success callback finds the comment again by id in the current list, removes it and refreshes
 * every row.
 */
package com.velvaria.ui.findbusinesses.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShopCommentEntity;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.entity.TagsEntity;
import com.velvaria.entity.UserBaseBean;
import app.shop.api.ShopRepository;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import app.shop.comment.PhotoGridAdapter;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DateUtils2;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.TextHighlighter;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.ExpandTextView;
import com.velvaria.widget.MyGridView;
import com.velvaria.widget.WhiteNormaleActionDialog;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.sample.ImageZoomActivity;

/**
 * 评论列表适配器
 * 职责：负责告诉 RecyclerView 如何展示列表中的每一项评论
 */
public class CommentAdapter extends LoadMoreAdapter<ShopCommentEntity.CommentsBean> {

    /**
     * Position of the comment being deleted, looked up again by comment id when the delete
     * response arrives. handleDeleteResult removes this index.
     */
    private int selectedPosition = 0;// 待删除评论的位置
    // 【细节】非空时删除评论请求的 type 传 "1"，否则传 "0"
    private String mode;
    // 【细节】页面来源标识（例如“DirectCommentListActivity”），用于判断是直接进入的评论列表
    private String sourcePage;
    /**
     * Refreshed from getDataList() on every bind. onDeleteClick checks the tapped position against
     * this list.
     */
    private List<ShopCommentEntity.CommentsBean> comments;
    /**
     * Context used for inflating rows, loading images, building dialogs and toasts, and starting
     * other activities from click handlers.
     */
    private Activity activity;

    /**
     * Any non-empty mode makes delete requests send type "1". sourcePage matters only in
     * bindProductInfo, where the exact value "DirectCommentListActivity" turns on the product
     * card.
     */
    public CommentAdapter(Activity activity, String sourcePage, String mode) {
        this.activity = activity;
        this.sourcePage = sourcePage;
        this.mode = mode;
    }

    /**
     * Hotel comments (app.shop.comment.ShopCommentFragment turns this on before loading them):
     * deletes then send type "1" even when no hotel id was given as the mode.
     */
    public void setHotelMode(boolean hotelMode) {
        // Fills mode only when it is empty and keeps any non-empty mode as given. Passing false
        // never clears mode, so once it holds a value the delete type stays "1".
        if (hotelMode && CheckUtils.isEmpty(mode)) {
            mode = "1";
        }
    }

    /**
     * Inflates with the parent but attachToRoot false, so RecyclerView adds the view itself while
     * layout params still come from the parent. The holder constructor binds every field through
     * ButterKnife, so the layout must contain each id listed in the holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // 【使用 ButterKnife 绑定】加载并填充 RecyclerView 每一项的布局 R.layout.fragment_comment_list_item
        return new RecyclerItemViewHolder(LayoutInflater.from(activity).
                inflate(R.layout.fragment_comment_list_item, parent, false));
    }

    /**
     * position indexes getDataList() directly. Each bind also refreshes the comments field, so the
     * bounds check in onDeleteClick uses the list as of the latest bind.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerItemViewHolder recyclerItemViewHolder = (RecyclerItemViewHolder) holder;
        // 【核心数据源】从基类中获取当前数据列表
        comments = getDataList();
        // A null or empty list, or a null entry at this position, returns before any view is
        // touched, so the recycled holder keeps what it showed before.
        if (CheckUtils.isEmpty(comments)) { // 【判断条件】如果数据为空或者当前项为空，则不绑定
            return;
        }
        if (comments.get(position) == null) {
            return;
        }
        ShopCommentEntity.CommentsBean commentsBean = comments.get(position); // 【细节】获取当前位置的评论实体对象

        // 1. 绑定用户头像、名称、等级等基础信息
        bindUserInfo(recyclerItemViewHolder, commentsBean);
        
        // 2. 绑定评论的正文内容
        bindContent(position, recyclerItemViewHolder, commentsBean);
        
        // 3. 格式化并显示评论的时间
        String time = DateUtils2.formatTime(commentsBean.getCreate_time());
        recyclerItemViewHolder.tvTime.setText(time);
        
        // 4. 绑定评论中的图片或视频封面
        if (CheckUtils.isNotNull(commentsBean.getVideo())) { // 【细节】判断是不是视频评论
            // A video takes priority: its cover is shown even when the comment also carries
            // photos, and bindPhotos does not run.
            bindVideoCover(recyclerItemViewHolder, commentsBean);
        } else {
            bindPhotos(recyclerItemViewHolder, commentsBean);
        }
        
        // 5. 绑定评论提到的产品信息
        bindProductInfo(recyclerItemViewHolder, commentsBean);
        
        // 6. 绑定评论的打分、标签
        bindScoreLevel(recyclerItemViewHolder, commentsBean);
         // 7. 绑定商家回复
        if (CheckUtils.isNotEmpty(commentsBean.getReply())) {
            recyclerItemViewHolder.txtShopReply.setVisibility(View.VISIBLE);
            // The label prefix is added to the reply, and the highlight call receives the trimmed
            // text with that prefix included.
            recyclerItemViewHolder.txtShopReply.setText("商家回复：" + commentsBean.getReply());
            TextHighlighter.highlight(activity.getResources().getColor(R.color.color_333333), recyclerItemViewHolder.txtShopReply, recyclerItemViewHolder.txtShopReply.getText().toString().trim(), 5, 0);
        } else {
            recyclerItemViewHolder.txtShopReply.setVisibility(View.GONE);
        }

        // 隐藏最后一个分割线
        if (position == comments.size() - 1) {
            // Only the row at the last index of the current list hides this view. With a single
            // comment, that one row hides it.
            recyclerItemViewHolder.xiahualine.setVisibility(View.GONE);
        } else { // 【细节】否则显示分割线
            recyclerItemViewHolder.xiahualine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定提到的产品信息卡片
     */
    private void bindProductInfo(RecyclerItemViewHolder recyclerItemViewHolder, final ShopCommentEntity.CommentsBean commentsBean) {
        // 【判断条件】仅在特定的页面直接调用（DirectCommentListActivity），并且该评论确实关联了产品实体时才显示
        if (CheckUtils.isNotEmpty(sourcePage) && "DirectCommentListActivity".equals(sourcePage) && commentsBean.getProduct() != null) {
            // 显示产品信息
            recyclerItemViewHolder.llproduct.setVisibility(View.VISIBLE); // 【UI层】显示产品容器
            
            // 【细节】中转设置，提取出该评论实体中绑定的产品详细数据
            final ShopProductsEntity.ProductsBean productsBean = commentsBean.getProduct();
            // The listener captures this comment's product, so a recycled row always opens the
            // product it was most recently bound to.
            recyclerItemViewHolder.llproduct.setOnClickListener(v -> onProductClick(productsBean, v));
            
            // When the tag list is null, the card is made visible and clickable, but this method
            // does not set its title, tag text or image.
            if (CheckUtils.isNotNull(productsBean.getTags())) {
                StringBuilder txtTag = new StringBuilder();
                recyclerItemViewHolder.txtProductTitle.setText(productsBean.getName()); // 【细节】设置产品名称
                
                // 【循环遍历】拼接产品标签展示文本
                for (int i = 0; i < productsBean.getTags().size(); i++) {
                    if (i == productsBean.getTags().size() - 1) {
                        txtTag.append(productsBean.getTags().get(i).getTag_name());
                    } else {
                        txtTag.append(productsBean.getTags().get(i).getTag_name()).append(" / ");
                    }
                }
                recyclerItemViewHolder.txtProducTag.setText(txtTag.toString());
                // 【细节】加载产品缩略图
                ImageLoader.getInstance().loadThumbnail(activity, productsBean.getPhoto().getThumbnail(), recyclerItemViewHolder.imgProduct);
            }
        } else {
            // 隐藏产品信息
            recyclerItemViewHolder.llproduct.setVisibility(View.GONE); // 【UI层】隐藏产品容器
        }
    }

    /**
     * Routes to the product detail screen using only the product's id.
     */
    final void onProductClick(ShopProductsEntity.ProductsBean productsBean, View v) {
        ActivityRouter.toProductDetail(activity, productsBean.getId());
    }

    /**
     * 绑定评分等级（例如：满意、非常满意等）
     */
    private void bindScoreLevel(RecyclerItemViewHolder recyclerItemViewHolder, ShopCommentEntity.CommentsBean commentsBean) {


        // These defaults stay for any score outside 1 to 5. If the score is empty, the level text
        // and icon are cleared.
        int logoImage = R.drawable.icon_comment_good;
        String level = "满意";
        // 标签设置
        if (CheckUtils.isNotEmpty(commentsBean.getTag())) { // 【判断条件】检查是否有特殊标签
            // INVISIBLE rather than GONE keeps the tag's space in the layout when a comment has no
            // tag.
            recyclerItemViewHolder.txtLevelAction.setVisibility(View.VISIBLE);
            recyclerItemViewHolder.txtLevelAction.setText(commentsBean.getTag());
        } else {
            recyclerItemViewHolder.txtLevelAction.setVisibility(View.INVISIBLE);
        }

        // 评级设置
        if (CheckUtils.isNotEmpty(commentsBean.getScore())) {
            // 后台评分是1-5分，代表不同的等级含义
            switch (Integer.parseInt(commentsBean.getScore())) { // 【switch语句】根据评分选择不同的等级描述与对应的小图标
                case 5: {
                    level = "非常满意";
                }
                break;
                case 4: {
                    level = "满意";
                }
                break;
                // Case 2 has no body and falls through into case 1.
                case 2:
                case 1: {
                    level = "不满意";
                    logoImage = R.drawable.icon_comment_bad; // 替换小图标
                }
                break;
                case 3: {
                    level = "一般般";
                    logoImage = R.drawable.icon_comment_common; // 替换小图标
                }
                break;
                default:
                    break;
            }
            // 【UI层】设置提示等级的 LOGO 图片
            recyclerItemViewHolder.imgLevelLogo.setImageResource(logoImage);
            recyclerItemViewHolder.txtLevel.setText(level);
        } else {
            // Clearing both views stops a recycled row from showing the previous comment's level.
            recyclerItemViewHolder.imgLevelLogo.setImageDrawable(null);
            recyclerItemViewHolder.txtLevel.setText("");
        }
    }

    /**
     * 绑定评论的文字正文内容
     */
    private void bindContent(int position, RecyclerItemViewHolder recyclerItemViewHolder, ShopCommentEntity.CommentsBean commentsBean) {
        // 评论内容
        if (CheckUtils.isNotEmpty(commentsBean.getContent())) { // 【判断条件】如果有文字内容
            recyclerItemViewHolder.tvContent.setVisibility(View.VISIBLE); // 【UI层】展示文本框
            recyclerItemViewHolder.tvContent.setText(commentsBean.getContent()); // 【细节】设置文字

            // The delete button appears only on a text comment whose author uid equals the
            // logged-in uid. A comment without text never shows it, even to its own author.
            if (CheckUtils.isNotNull(commentsBean.getUser())) {
                if (commentsBean.getUser().getUid().equals(UserUtils.getUid())) {
                    recyclerItemViewHolder.tvDelete.setVisibility(View.VISIBLE); // 【UI层】展示删除按钮
                    // The lambda captures the bind-time position and comment. The position only
                    // serves as a bounds check, because the delete result locates the comment
                    // again by its id.
                    recyclerItemViewHolder.tvDelete.setOnClickListener(v -> onDeleteClick(position, commentsBean, v));
                } else {
                    recyclerItemViewHolder.tvDelete.setVisibility(View.GONE);
                }
            } else {
                recyclerItemViewHolder.tvDelete.setVisibility(View.GONE);
            }
        } else {
            recyclerItemViewHolder.tvContent.setVisibility(View.GONE); // 【UI层】隐藏文本评论
            recyclerItemViewHolder.tvDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores a tap whose position is no longer inside the list seen at the latest bind. Otherwise
     * it shows a cancelable confirm dialog. Only the positive button leads to a network request;
     * the negative button runs doNothing.
     */
    final void onDeleteClick(int position, final ShopCommentEntity.CommentsBean commentsBean, View v) {
        if (comments == null || comments.size() <= position) {
            return;
        }
        // Recorded before the dialog is shown and looked up again by comment id after the server
        // replies.
        selectedPosition = position;
        new WhiteNormaleActionDialog(activity)
                .builder()
                .setTitle("提示").setCancelable(true)
                .setContent("确认删除吗？").setCanceledOnTouchOutside(true)
                .setPositiveButton("删除", view -> onDeleteConfirm(commentsBean, view))
                .setNegativeButton("取消", CommentAdapter::doNothing)
                .show();

    }

    /**
     * Passes only the comment id. The uid and the type are added from the current login and mode
     * when deleteComment builds the request.
     */
    final void onDeleteConfirm(ShopCommentEntity.CommentsBean commentsBean, View v) {
        deleteComment(commentsBean.getId());
    }

    /**
     * Method-reference target for the cancel button, so cancelling sends no request.
     */
    static final void doNothing(View v) {
    }

    /**
     * 绑定评论者的用户信息（头像、昵称、身份、等级）
     */
    private void bindUserInfo(RecyclerItemViewHolder recyclerItemViewHolder, ShopCommentEntity.CommentsBean commentsBean) {
        // When the comment has no user object, this method writes none of the avatar, name, type
        // label or level views.
        if (commentsBean.getUser() != null) { // 【判断条件】检查是否包含用户数据
            UserBaseBean mUser = commentsBean.getUser();
            // 【UI层】头像加载，如果没有头像则使用默认占位图
            if (CheckUtils.isNotEmpty(commentsBean.getUser().getFace())) {
                ImageLoader.getInstance().loadAvatar(activity, mUser.getFace(), recyclerItemViewHolder.ivIcon, R.drawable.user_icon);
            } else {
                recyclerItemViewHolder.ivIcon.setImageResource(R.drawable.user_icon);
            }
            // 昵称
            if (mUser.getIs_operation() > 0 && AppConfig.showOperationMark) {
                recyclerItemViewHolder.tvTitle.setText("**" + commentsBean.getUser().getNickname());
            } else {
                recyclerItemViewHolder.tvTitle.setText(commentsBean.getUser().getNickname());
            }

            // 显示身份
            if (CheckUtils.isNotEmpty(commentsBean.getUser().getFrom()) && !"member".equals(commentsBean.getUser().getFrom())) { // 【判断条件】
                recyclerItemViewHolder.tvUserTypeName.setText(mUser.getShop_type()); // 【细节】来源不是 member 时显示商家类型
            } else {
                // Role "0" gets a wedding-date label. Any other non-empty role, or an empty one,
                // goes to UserUtils.getRoleName instead.
                if (CheckUtils.isNotEmpty(commentsBean.getUser().getRole_id()) && "0".equals(mUser.getRole_id())) { // 【判断条件】角色为 "0"
                    if (CheckUtils.isNotEmpty(commentsBean.getUser().getWedding_date())) { // 【细节】如果填写了婚礼日期
                        String time = "婚礼已完成";
                        try {
                            // 【try-catch 异常捕获】解析日期
                            Date nowTime = new Date(); // 【细节】当前时间
                            // The stored date must match yyyy-MM-dd HH:mm:ss. A parse failure is
                            // caught and keeps the completed text. Only a parsed date strictly
                            // later than now shows 婚期 with the date reformatted to yyyy-MM-dd; a
                            // date equal to now counts as completed.
                            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date weddingDate = date.parse(mUser.getWedding_date()); // 【细节】婚礼日期
                            if (weddingDate.compareTo(nowTime) > 0) { // 【细节】婚礼日期还未到
                                time = "婚期:" + DateUtils2.convertFormat("yyyy-MM-dd HH:mm:ss", mUser.getWedding_date(), "yyyy-MM-dd");
                            }
                        } catch (ParseException e) {
                            time = "婚礼已完成";
                            e.printStackTrace();
                        }
                        bindUserTypeLabel(recyclerItemViewHolder, commentsBean, time); // 【细节】设置婚期文字
                    } else {
                        bindUserTypeLabel(recyclerItemViewHolder, commentsBean, "未设置婚期"); // 【细节】没有填写婚期
                    }
                } else { // 【else语句】其他角色按角色 id 显示名称
                    recyclerItemViewHolder.tvUserTypeName.setText(UserUtils.getRoleName(commentsBean.getUser().getRole_id()));
                }
            }
            // 等级
            UserUtils.setUserLevel(recyclerItemViewHolder.tvClass, recyclerItemViewHolder.vip, recyclerItemViewHolder.ivIDTag,
                            mUser.getVip(), commentsBean.getUser().getGrade(), mUser.getFrom(), mUser.getRole_id(),
                            mUser.getClassify()); // 【细节】利用 UserUtils 类设置各类身份的等级及徽章
        }
    }

    /**
     * Classify "1" replaces the wedding text entirely. "2" appends " | 备婚达人" after it. Any other
     * classify, including null, shows the wedding text alone; for example, classify "2" with no
     * wedding date reads 未设置婚期 | 备婚达人.
     */
    private void bindUserTypeLabel(RecyclerItemViewHolder recyclerItemViewHolder, ShopCommentEntity.CommentsBean commentsBean, String time) {
        if ("1".equals(commentsBean.getUser().getClassify())) {
            recyclerItemViewHolder.tvUserTypeName.setText("优质内容创作者");
        } else {
            if ("2".equals(commentsBean.getUser().getClassify())) {
                recyclerItemViewHolder.tvUserTypeName.setText(time + " | 备婚达人");
            } else {
                recyclerItemViewHolder.tvUserTypeName.setText(time);
            }
        }

    }

    /**
     * 绑定视频封面为评论图片
     */
    private void bindVideoCover(RecyclerItemViewHolder recyclerItemViewHolder, ShopCommentEntity.CommentsBean commentsBean) {
        // Sets every media view explicitly, because the same holder may have shown a photo grid or
        // a long image for another comment.
        recyclerItemViewHolder.flCenterPic.setVisibility(View.VISIBLE); // 【UI层】显示图片容器
        recyclerItemViewHolder.mgvComment.setVisibility(View.GONE); // 【UI层】隐藏多图网格
        recyclerItemViewHolder.newCommentPic.setVisibility(View.GONE); // 【UI层】隐藏长图
        recyclerItemViewHolder.isLongPic.setVisibility(View.GONE); // 【UI层】隐藏长图标志
        recyclerItemViewHolder.ivCommentPic.setVisibility(View.VISIBLE); // 【UI层】显示普通封面
        recyclerItemViewHolder.videoIcon.setVisibility(View.VISIBLE); // 【UI层】显示播放按钮
        
        // 【try-catch 异常捕获】获取视频宽高比以调整展示尺寸
        int widthLocal = 180;
        int height = 174;
        // Each dimension is parsed on its own. An empty, "0" or non-integer value keeps that
        // dimension's fallback of 180 wide or 174 high, so a cover with only a width is paired
        // with the 174 fallback height.
        if (CheckUtils.isNotEmpty(commentsBean.getVideo().getPhoto().getWidth()) && !"0".equals(commentsBean.getVideo().getPhoto().getWidth())) {
            try {
                widthLocal = Integer.valueOf(commentsBean.getVideo().getPhoto().getWidth());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (CheckUtils.isNotEmpty(commentsBean.getVideo().getPhoto().getHeight()) && !"0".equals(commentsBean.getVideo().getPhoto().getHeight())) {
            try {
                height = Integer.valueOf(commentsBean.getVideo().getPhoto().getHeight());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        ViewGroup.LayoutParams layoutParams = recyclerItemViewHolder.ivCommentPic.getLayoutParams();
        // 根据比例调整图片框变换大小
        if (height >= widthLocal) {
            int defaultHeight = DensityUtils.dp2px(activity, 230);
            int path = height;
            int defaultWidth = widthLocal * defaultHeight / path;
            layoutParams.height = defaultHeight;
            layoutParams.width = defaultWidth;
            recyclerItemViewHolder.ivCommentPic.setLayoutParams(layoutParams);
        } else {
            // Landscape: the width gets H and the height is scaled, so the variable named
            // defaultWidth holds the scaled height. With the 180 by 174 fallback, the frame is H
            // wide and 174*H/180 high.
            ViewGroup.LayoutParams landscapeParams = recyclerItemViewHolder.ivCommentPic.getLayoutParams();
            int defaultHeight = DensityUtils.dp2px(activity, 230);
            int path = widthLocal;
            int defaultWidth = height * defaultHeight / path;
            landscapeParams.height = defaultWidth;
            landscapeParams.width = defaultHeight;
            recyclerItemViewHolder.ivCommentPic.setLayoutParams(landscapeParams);
        }

        // 【细节】加载视频封面图
        String thumbnail = commentsBean.getVideo().getPhoto().getThumbnail();
        // An empty thumbnail skips loading; the click listener below is still set.
        if (CheckUtils.isNotEmpty(thumbnail)) {
            ImageLoader.getInstance().loadWithPlaceholder(activity, commentsBean.getVideo().getPhoto().getThumbnail(), recyclerItemViewHolder.ivCommentPic, R.drawable.holder_mj_normal);
        }

        // 【监听器】点击封面触发播放视频
        recyclerItemViewHolder.ivCommentPic.setOnClickListener(v -> onVideoClick(commentsBean, v));
    }

    final void onVideoClick(ShopCommentEntity.CommentsBean commentsBean, View v) {
        if (CheckUtils.isNotEmpty(commentsBean.getVideo().getLink())) {
            // 【系统级 API 调用】通过外部视频应用打开视频链接播放
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(commentsBean.getVideo().getLink());
            intent.setDataAndType(uri, "video/*");
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, R.string.error_no_video_activity,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            ToastUtils.show("视频网址出错，无法播放", 1);
        }
    }

    /**
     * 绑定多图或长图
     */
    private void bindPhotos(RecyclerItemViewHolder recyclerItemViewHolder, ShopCommentEntity.CommentsBean commentsBean) {
        recyclerItemViewHolder.videoIcon.setVisibility(View.GONE); // 【UI层】隐藏播放按钮

        final List<PhotosBean> photos = commentsBean.getPhotos(); // 【细节】获取评论绑定的所有图片列表
        if (CheckUtils.isNotNull(photos) && photos.size() > 0) { // 【判断条件】检查图片列表有效
            recyclerItemViewHolder.flCenterPic.setVisibility(View.VISIBLE); // 【UI层】显示容器
            if (photos.size() == 1) { // 【判断条件】单张图片的宽高比处理与长图展示逻辑
                recyclerItemViewHolder.mgvComment.setVisibility(View.GONE);
                recyclerItemViewHolder.ivCommentPic.setVisibility(View.VISIBLE);
                recyclerItemViewHolder.newCommentPic.setVisibility(View.GONE);
                // 【细节】解析单张图宽高，作为横纵比页面展示参考（防拉伸）
                int width = 0;
                int height = 0;
                try {
                    // If the width parses but the height fails, the width keeps its value and only
                    // the height falls back. If the width fails, the height is never parsed, so
                    // both become 500 and the frame is treated as square.
                    width = Integer.valueOf(photos.get(0).getWidth());
                    height = Integer.valueOf(photos.get(0).getHeight());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (width == 0) {
                    width = 500;
                }
                if (height == 0) {
                    height = 500;
                }
                ViewGroup.LayoutParams layoutParams = recyclerItemViewHolder.ivCommentPic.getLayoutParams();
                if (height >= width) { // 【判断条件】高大于宽（竖图）
                    // Integer division decides the long-image case: 400 by 1300 gives 3 and counts
                    // as a long image, while 400 by 1100 gives 2 and stays a normal portrait. The
                    // ratio must reach a full 3.
                    int h = height / width;
                    if (h >= 3) { // 【判断条件】高宽比不小于3时作为长图处理
                        int defaultHeight = DensityUtils.dp2px(activity, 230);
                        // Long image: the frame is H by H/3 regardless of the real ratio. The
                        // picture goes into newCommentPic with the long-image badge, and
                        // ivCommentPic is hidden. newCommentPic receives the same LayoutParams
                        // object as ivCommentPic.
                        int defaultWidth = defaultHeight / 3;
                        layoutParams.height = defaultHeight;
                        layoutParams.width = defaultWidth;
                        recyclerItemViewHolder.ivCommentPic.setLayoutParams(layoutParams);
                        // 【细节】长图加载到 newCommentPic 中展示
                        ImageLoader.getInstance().loadLongImage(activity, photos.get(0).getThumbnail(), recyclerItemViewHolder.newCommentPic);
                        recyclerItemViewHolder.isLongPic.setVisibility(View.VISIBLE);
                        recyclerItemViewHolder.newCommentPic.setLayoutParams(layoutParams);
                        recyclerItemViewHolder.newCommentPic.setVisibility(View.VISIBLE);
                        recyclerItemViewHolder.ivCommentPic.setVisibility(View.GONE);
                       // 点击长图查看大图
                        recyclerItemViewHolder.newCommentPic.setOnClickListener(v -> onPhotoTap(photos, v));
                    } else { // 【else语句】处理普通单图竖图
                        int defaultHeight = DensityUtils.dp2px(activity, 230);
                        // Portrait: 400 by 800 gives height H and width 400*H/800, which is half
                        // of H.
                        int defaultWidth = width * defaultHeight / height;
                        layoutParams.height = defaultHeight;
                        layoutParams.width = defaultWidth;
                        recyclerItemViewHolder.ivCommentPic.setLayoutParams(layoutParams);
                        // 【细节】加载正常的网络图片
                        ImageLoader.getInstance().loadWithPlaceholder(activity, photos.get(0).getThumbnail(), recyclerItemViewHolder.ivCommentPic, R.drawable.holder_mj_normal);
                        recyclerItemViewHolder.isLongPic.setVisibility(View.GONE);
                        recyclerItemViewHolder.newCommentPic.setVisibility(View.GONE);
                        recyclerItemViewHolder.ivCommentPic.setVisibility(View.VISIBLE);
                    }
                } else { // 【else语句】处理横图
                    ViewGroup.LayoutParams landscapeParams = recyclerItemViewHolder.ivCommentPic.getLayoutParams();
                    int defaultHeight = DensityUtils.dp2px(activity, 230);
                    // Landscape: 800 by 400 gives width H and height 400*H/800. As in
                    // bindVideoCover, defaultWidth here holds the height.
                    int defaultWidth = height * defaultHeight / width;
                    landscapeParams.height = defaultWidth;
                    landscapeParams.width = defaultHeight;
                    recyclerItemViewHolder.ivCommentPic.setLayoutParams(landscapeParams);
                    ImageLoader.getInstance().loadWithPlaceholder(activity, photos.get(0).getThumbnail(), recyclerItemViewHolder.ivCommentPic, R.drawable.holder_mj_normal);
                    recyclerItemViewHolder.isLongPic.setVisibility(View.GONE);
                }

                // 【监听器】单张图片点击事件
                recyclerItemViewHolder.ivCommentPic.setOnClickListener(v -> onPhotoClick(photos, v));
            } else { // 【else语句】多张图片展示（GridView）
                recyclerItemViewHolder.mgvComment.setVisibility(View.VISIBLE); // 【UI层】展示多图网格
                recyclerItemViewHolder.isLongPic.setVisibility(View.GONE);
                recyclerItemViewHolder.ivCommentPic.setVisibility(View.GONE);
                recyclerItemViewHolder.newCommentPic.setVisibility(View.GONE);
                // 【计算】计算网格图片的自适应动态尺寸
                int fans_image_total_height = (DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 38)) / 3;
                int gridViewHeight = 0;
                if (photos.size() == 4) { // 【判断条件】4张图显示为两列网格
                    recyclerItemViewHolder.mgvComment.setNumColumns(2);
                    gridViewHeight = fans_image_total_height * 2 + DensityUtils.dp2px(activity, 4);
                } else { // 【else语句】其他图片显示3列网格
                    gridViewHeight = fans_image_total_height * 3 + DensityUtils.dp2px(activity, 4);
                    recyclerItemViewHolder.mgvComment.setNumColumns(3);
                }
                ViewGroup.LayoutParams gridParams = recyclerItemViewHolder.mgvComment.getLayoutParams();
                gridParams.height = gridViewHeight;
                // Width is set to the same value as height, so the grid is square, and a 2-column
                // grid is smaller overall than a 3-column one.
                gridParams.width = gridViewHeight;
                recyclerItemViewHolder.mgvComment.setLayoutParams(gridParams);
                // 【UI层】设置网格间距与适配器，使用网格适配器展示多图
                recyclerItemViewHolder.mgvComment.setHorizontalSpacing(DensityUtils.dp2px(activity, 4));
                recyclerItemViewHolder.mgvComment.setVerticalSpacing(DensityUtils.dp2px(activity, 4));
                // A new PhotoGridAdapter is built on every bind from this comment's photo list.
                PhotoGridAdapter adapter = new PhotoGridAdapter(activity, R.layout.adapter_liveshow_pic, photos);
                recyclerItemViewHolder.mgvComment.setAdapter(adapter);
            }
        } else { // 【else语句】没有附带图片，隐藏容器
            recyclerItemViewHolder.flCenterPic.setVisibility(View.GONE);
        }

    }

    /**
     * Serves the long-image view. It opens ImageZoomActivity with the first photo's getPath under
     * the "imgUrl" extra, while the row itself loaded getThumbnail.
     */
    final void onPhotoTap(final List<PhotosBean> photos, View v) {
        // 【系统级 API 调用】启动本地的全图浏览活动（ImageZoomActivity）
        Intent intent = new Intent(activity, ImageZoomActivity.class);
        intent.putExtra("imgUrl", photos.get(0).getPath());
        activity.startActivity(intent);
    }

    /**
     * Serves the single-image view with the same extra and the same first photo as onPhotoTap.
     */
    final void onPhotoClick(List<PhotosBean> photos, View v) {
        // 【系统级 API 调用】启动本地的全图浏览活动（ImageZoomActivity）
        Intent intent = new Intent(activity, ImageZoomActivity.class);
        intent.putExtra("imgUrl", photos.get(0).getPath());
        activity.startActivity(intent);
    }

    /**
     * 请求接口：删除评论
     */
    private void deleteComment(String id) {
        // 16 is only the map's initial capacity. type is "1" for any non-empty mode and "0"
        // otherwise. uid is read when the request is built, so it reflects the user logged in at
        // confirm time.
        Map<String, Object> param = new HashMap<>(16);
        param.put("type", CheckUtils.isNotEmpty(mode) ? "1" : "0");
        param.put("uid", UserUtils.getUid());
        param.put("comment_id", id);

        // 【核心 API】请求删除评论的网络接口，接收回调
        ShopRepository.getInstance(activity).deleteComment(param, new HttpCallback<MJBaseHttpResult<String>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<String> t, String msg) {
                // The index is looked up again by id, so the removal follows this comment and not
                // the position recorded when the dialog opened.
                selectedPosition = indexOfComment(id);
                handleDeleteResult(t);
            }

            @Override
            public void onFailure(String msg) {
                LoadingDialogHelper.getInstance().dismiss();
                // On a transport failure the list is left untouched and only the message is shown.
                ToastUtils.show(msg, 1);
            }

        });
    }

    /**
     * Linear scan that returns the first non-null entry whose id equals the given id. It returns
     * -1 for a null id, a null list or no match; duplicate ids resolve to the earliest one.
     */
    private int indexOfComment(String id) {
        List<ShopCommentEntity.CommentsBean> list = getDataList();
        for (int i = 0; list != null && i < list.size(); i++) {
            ShopCommentEntity.CommentsBean bean = list.get(i);
            if (bean != null && id != null && id.equals(bean.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 处理删除请求的返回，并更新本地数据源
     */
    private void handleDeleteResult(MJBaseHttpResult<String> t) {
        LoadingDialogHelper.getInstance().dismiss();
        // An error code of 0 is the only success. Any other code shows the server message and
        // leaves the list unchanged.
        if (t.getError() == 0) { // 【判断条件】如果成功
            UserUtils.showToast(activity, "删除成功");
            // Removes the position found for the comment id when the response arrived.
            if (selectedPosition >= 0) {
                // A -1 from indexOfComment skips this removal, but the full refresh below still
                // runs.
                getDataList().remove(selectedPosition); // 【UI层】从数据源中移除此对象
            }
            // A full refresh re-binds every row, which also recomputes which row is last and hides
            // its line.
            notifyDataSetChanged(); // 【细节】通知 Adapter 更新 RecyclerView 视图
        } else { // 【else语句】如果失败
            ToastUtils.show(t.getMessage(), 1);
        }
    }

    /**
     * RecyclerView 的每一项的 ViewHolder
     */
    class RecyclerItemViewHolder extends RecyclerView.ViewHolder {

        // 【ButterKnife 绑定】以下利用注解绑定 UI 视图组件
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.ivIDTag)
        ImageView ivIDTag;
        @BindView(R.id.fl_icon)
        FrameLayout flIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_class)
        TextView tvClass;
        @BindView(R.id.vip)
        ImageView vip;
        @BindView(R.id.ll_main_title)
        LinearLayout llMainTitle;
        @BindView(R.id.tv_user_type_name)
        TextView tvUserTypeName;

        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.txtLevel)
        TextView txtLevel;
        @BindView(R.id.imgLevelLogo)
        ImageView imgLevelLogo;
        @BindView(R.id.txtLevelAction)
        TextView txtLevelAction;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_content)
        ExpandTextView tvContent;
        /**
         * Shows the single photo or the video cover. bindPhotos and bindVideoCover resize it by
         * writing its LayoutParams.
         */
        @BindView(R.id.iv_comment_pic)
        ImageView ivCommentPic;
        //最新图片展示widget
        @BindView(R.id.new_comment_pic)
        ImageView newCommentPic;
        //长图标志
        @BindView(R.id.is_long_pic)
        ImageView isLongPic;
        @BindView(R.id.video_icon)
        ImageView videoIcon;

        /**
         * Grid for two or more photos; its column count and size are set again on every bind.
         */
        @BindView(R.id.mgv_comment)
        MyGridView mgvComment;
        @BindView(R.id.fl_center_pic)
        FrameLayout flCenterPic;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        @BindView(R.id.txtShopReply)
        TextView txtShopReply;

        @BindView(R.id.imgProduct)
        ImageView imgProduct;
        @BindView(R.id.txtProductTitle)
        TextView txtProductTitle;
        @BindView(R.id.txtProducTag)
        TextView txtProducTag;
        @BindView(R.id.txtProductDetails)
        TextView txtProductDetails;
        @BindView(R.id.llproduct)
        LinearLayout llproduct;

        /**
         * Plain View whose visibility alone the adapter toggles per row.
         */
        @BindView(R.id.xiahualine)
        View xiahualine;

        RecyclerItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view); // 【ButterKnife 绑定】完成控件注入绑定
        }
    }
}
