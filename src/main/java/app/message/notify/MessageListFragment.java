/*
 * Shows the message centre rows and their unread dots, drawing first from the status AppCache
 * holds and then from the server's reply. layout must run before anything else here, since bindRow
 * and showDot look up views in the rootView it inflates; onResume then redraws the dots twice, at
 * once and again when requestMsgInfo answers, and a successful answer is cached for the next
 * visit.
 */
package app.message.notify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.R;
import com.velvaria.entity.MessageIsRead;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.homepage.messagecenter.GiftListActivity;
import com.velvaria.ui.homepage.messagecenter.InterlocutionActivity;
import com.velvaria.ui.homepage.messagecenter.LexiRecommendActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterCommentListActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterZanListActivity;
import com.velvaria.ui.homepage.messagecenter.SystemNotifyActivity;

import app.http.HttpCallback;
import app.util.AppCache;
import app.wedding.network.RequestManager;

/**
 * The message centre's list: comments, likes, system notices, gifts, Q&A and recommendations,
 * each row opening its list and carrying a red dot while the server counts unread items of its
 * kind (the message status, cached by AppCache and fetched again each time the list shows).
 */
public class MessageListFragment extends BaseFragment {

    private View rootView;

    @Override
    public View layout(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.message_list_fragment, null);
        bindRow(R.id.msg_row_comment, MessageCenterCommentListActivity.class);
        bindRow(R.id.msg_row_zan, MessageCenterZanListActivity.class);
        bindRow(R.id.msg_row_system, SystemNotifyActivity.class);
        bindRow(R.id.msg_row_gift, GiftListActivity.class);
        bindRow(R.id.msg_row_question, InterlocutionActivity.class);
        bindRow(R.id.msg_row_recommend, LexiRecommendActivity.class);
        return rootView;
    }

    /**
     * Each row opens its own activity with the same bundle, receiveType set to 0.
     */
    private void bindRow(int rowId, final Class<?> target) {
        rootView.findViewById(rowId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("receiveType", 0);
                openActivity(target, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached status first, so the dots show before the request returns; a failed request
        // leaves these cached dots in place.
        showDots(AppCache.getMessageRead());
        RequestManager.getInstance(getActivity()).requestMsgInfo(new HttpCallback<MJBaseHttpResult<MessageIsRead>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<MessageIsRead> result, String url) {
                if (result == null) {
                    return;
                }
                // A reply without data is turned into an empty MessageIsRead and that empty status
                // is cached too, replacing the earlier one.
                MessageIsRead read = result.getData() == null ? new MessageIsRead() : result.getData();
                AppCache.saveMessageRead(read);
                showDots(read);
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    private void showDots(MessageIsRead read) {
        // No view yet means nothing to draw; a null status is drawn as an empty MessageIsRead.
        if (rootView == null) {
            return;
        }
        if (read == null) {
            read = new MessageIsRead();
        }
        // Comments and replies share one dot: 2 comments and 1 reply give 3, so it shows; it hides
        // only when the sum is not above 0.
        showDot(R.id.msg_dot_comment, read.getRecive_zhibo_comment_count() + read.getRecive_zhibo_reply_count());
        showDot(R.id.msg_dot_zan, read.getRecive_zhibo_zan_count());
        showDot(R.id.msg_dot_system, read.getSystem_notice_count());
        showDot(R.id.msg_dot_gift, read.getReward_gift_count());
        showDot(R.id.msg_dot_question, read.getInvite_question_count());
        showDot(R.id.msg_dot_recommend, read.getNew_recommend());
    }

    private void showDot(int dotId, int count) {
        // Zero or a negative count hides the dot with GONE, so it takes no space in the row.
        rootView.findViewById(dotId).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
