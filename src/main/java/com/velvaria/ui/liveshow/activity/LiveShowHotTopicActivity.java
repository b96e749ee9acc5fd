package com.velvaria.ui.liveshow.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.shence.ShenceSharePage;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.liveshow.fragment.LiveShowHotTopicFragment;
import com.velvaria.widget.InvitationTitleView;

import app.util.UserManager;

/**
 * Hot topic page, opened by JumpRouter.openLiveShowHotTopic with "topicId" and "positionFrom".
 * It hosts LiveShowHotTopicFragment in fl_cotent and serves as its ShareListener: the topic's share
 * data arrives from the fragment and enables the share button, and the fragment's scroll position
 * switches the title bar between transparent (over the header) and plain.
 */
public class LiveShowHotTopicActivity extends BaseActivity implements LiveShowHotTopicFragment.ShareListener {

    @BindView(R.id.titlebar)
    InvitationTitleView titlebar;
    @BindView(R.id.fl_cotent)
    FrameLayout flCotent;

    private String topicId = "";
    private String positionFrom = "";
    private ShareBean shareBean = null;

    @Override
    protected int initLayout() {
        return R.layout.activity_liveshow_hot_topic;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            topicId = getIntent().getStringExtra("topicId");
            positionFrom = getIntent().getStringExtra("positionFrom");
        }
        titlebar.setTitle("");
        titlebar.setTransparent(true);
        // The share button shows only once the topic's share data has arrived.
        titlebar.setRightVisibility(View.GONE);
        titlebar.setLeftListener(v -> finish());
        titlebar.setRightListener(v -> share());
    }

    @Override
    protected void initData() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_cotent, LiveShowHotTopicFragment.newInstance(topicId));
        ft.commit();
    }

    @Override
    public void onShareReceived(ShareBean share) {
        shareBean = share;
        titlebar.setRightVisibility(share != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Called with true while the list is near its top (the header shows under a transparent bar)
     * and with false once it has scrolled past the header.
     */
    @Override
    public void onToolbarToggled(Boolean show) {
        titlebar.setTransparent(Boolean.TRUE.equals(show));
    }

    private void share() {
        if (shareBean == null) {
            return;
        }
        ShareSDKState state = new ShareSDKState();
        state.setTitle(shareBean.getShare_title());
        state.setContent(shareBean.getShare_content());
        if (!TextUtils.isEmpty(shareBean.getShare_photo())) {
            state.setImageurl(shareBean.getShare_photo());
        }
        ShenceSharePage shenceSharePage = new ShenceSharePage();
        shenceSharePage.setShare_type("话题");
        shenceSharePage.setType_name(!TextUtils.isEmpty(positionFrom) ? positionFrom : "热门话题");
        shenceSharePage.setShareBean(shareBean);
        UserManager.share(this, shareBean.getShare_link(), "热门话题", state, shenceSharePage, map -> {
        });
    }
}
