package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.MessageIsRead;
import com.velvaria.ui.homepage.messagecenter.MessageCenterCommentListActivity;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.wedding.network.RequestManager;
import app.http.HttpCallback;

import java.lang.ref.WeakReference;

/**
 * Singleton. contextRef is set only by fetchMessageStatus, so cancelAllRequests does nothing until
 * that has run.
 */
public class MessageBadgeManager {
    private static MessageBadgeManager instance;
    private WeakReference<Context> contextRef;


    public static MessageBadgeManager getInstance() {
        if (null == instance) {
            instance = new MessageBadgeManager();
        }
        return instance;
    }

    /**
     * 取消所有网络请求
     */
    public void cancelAllRequests() {
        // Skipped when fetchMessageStatus never ran or its context has been collected.
        if (contextRef != null && contextRef.get() != null)
            RequestManager.getInstance(this.contextRef.get()).cancelRequests("");

    }

    /**
     * 获取用户消息状态
     */
    public void fetchMessageStatus(Context context) {
        // Kept weakly so cancelAllRequests can later reach the same RequestManager without holding
        // the caller alive.
        contextRef = new WeakReference<>(context);
        RequestManager.getInstance(context).requestMsgInfo(new HttpCallback<MJBaseHttpResult<MessageIsRead>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<MessageIsRead> responseBody, String method) {
                // A null response leaves the cache as it is. Null data saves an empty
                // MessageIsRead, replacing the stored counts. Failure also leaves the cache
                // unchanged.
                if (responseBody == null) {
                    return;
                }
                MessageIsRead messageIsRead = responseBody.getData();
                if (messageIsRead == null) {
                    messageIsRead = new MessageIsRead();
                }
                AppCache.saveMessageRead(messageIsRead);
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Passes nulls so only the badge is updated and the reply row is skipped.
     */
    public void updateBadge(View badgeView) {
        updateMessageBadge(badgeView, null, null, null );
    }

    /**
     * 更新消息提示
     *
     * @param badgeView 消息提示视图
     */
    public void updateMessageBadge(View badgeView, TextView tvMsgContent, ImageView
            imgDel, View llMsg) {
        // Reads only the cache, so the result reflects the last successful fetchMessageStatus. The
        // badge shows when the push-notice flag is set or any listed count is above zero.
        // INVISIBLE keeps the badge's space in the layout.
        if (badgeView == null) {
            return;
        }

        // 获取缓存
        MessageIsRead isReadMessage = AppCache.getMessageRead();
        if (isReadMessage == null) {
            isReadMessage = new MessageIsRead();
        }
        boolean isNotityShown = AppCache.isJpushNotifyShown();

        if (isNotityShown || isReadMessage.getNew_recommend() > 0
                || isReadMessage.getInvite_question_count() > 0
                || isReadMessage.getReward_gift_count() > 0
                || isReadMessage.getSystem_notice_count() > 0
                || isReadMessage.getRecive_zhibo_comment_count() > 0
                || isReadMessage.getRecive_zhibo_zan_count() > 0
                || isReadMessage.getXitie_gift_count() > 0 || isReadMessage.getXitie_zhufu_count() > 0
                || isReadMessage.getXitie_yuyue_count() >0
                ||  isReadMessage.getRecive_zhibo_reply_count() > 0) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.INVISIBLE);
        }

        // The reply row needs all three views; with any of them missing, only the badge changes.
        if ( null == llMsg || null == tvMsgContent  || null == imgDel){
            return;
        }
        // Tapping the text hides the row and opens the comment list with receiveType 1. The delete
        // icon only hides the row. Each call replaces both listeners.
        if (isReadMessage.getRecive_zhibo_reply_count() > 0) {
            llMsg.setVisibility(View.VISIBLE);
            tvMsgContent.setText("收到" + isReadMessage.getRecive_zhibo_reply_count() + "条回答");
            tvMsgContent.setOnClickListener(v -> {
                llMsg.setVisibility(View.INVISIBLE);
                Bundle bundle = new Bundle();
                bundle.putInt("receiveType", 1);
                Intent intent = new Intent(GaudetenetApplication.getAppContext(), MessageCenterCommentListActivity.class);
                intent.putExtras(bundle);
                GaudetenetApplication.getAppContext().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            imgDel.setOnClickListener(v -> {
                llMsg.setVisibility(View.INVISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            llMsg.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 更新 im消息提示
     *
     * @param badgeView 消息提示视图
     */

    public void updateImBadge(View badgeView, TextView tvMsgContent, LinearLayout
            llMsg) {
        if (badgeView == null) {
            return;
        }
        // 获取缓存
        MessageIsRead isReadMessage = AppCache.getMessageRead();
        if (isReadMessage == null) {
            isReadMessage = new MessageIsRead();
        }
        boolean isNotityShown = AppCache.isJpushNotifyShown();

        // A one-element array lets the observer write the count, because captured locals must be
        // effectively final.
        final int[] mImTotalNum = {0};

        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode status) {
                String s = status.getDesc();
                if (status.wontAutoLogin()) {
                    // The unread IM count is read only when the status reports wontAutoLogin.
                    mImTotalNum[0] = NIMClient.getService(MsgService.class).getTotalUnreadCount();

                }
            }
        }, true);


        // Same conditions as updateMessageBadge, plus the IM unread count.
        if (isNotityShown || isReadMessage.getNew_recommend() > 0
                || isReadMessage.getInvite_question_count() > 0
                || isReadMessage.getReward_gift_count() > 0
                || isReadMessage.getSystem_notice_count() > 0
                || isReadMessage.getRecive_zhibo_comment_count() > 0
                || isReadMessage.getRecive_zhibo_zan_count() > 0
                || isReadMessage.getXitie_gift_count() > 0 || isReadMessage.getXitie_zhufu_count() > 0
                || isReadMessage.getXitie_yuyue_count() >0
                ||  isReadMessage.getRecive_zhibo_reply_count() > 0
                || mImTotalNum[0] > 0) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.INVISIBLE);
        }



        if ( null == llMsg || null == tvMsgContent  ){
            return;
        }

        // The row is always hidden here, and GONE also frees its space. tvMsgContent is only
        // checked for null.
        llMsg.setVisibility(View.GONE);

    }
}
