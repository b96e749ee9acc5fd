/*
 * Hosts the message center: a ViewPager holding one message list fragment, with a single tab
 * title. initView leaves through the welcome flow when the app has not started; otherwise it
 * clears the stored push-notification tip flag and builds the pager. Title clicks and page swipes
 * both go through selectTab, which recolors the title and moves the pager. The back button and the
 * back key both open the home activity when the application reports ready, then finish this
 * screen.
 */
package com.velvaria.ui.homepage.messagecenter;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.JumpBean;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;

import app.push.PushClickHelper;
import app.shop.ui.ShopFragmentAdapter;
import app.message.notify.MessageListFragment;
import app.util.AppCache;
import app.util.JumpRouter;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.message_viewpager)
    public ViewPager viewPager;

    @BindView(R.id.notify_title)
    public TextView notifyTitleView;

    @BindView(R.id.tv_circular)
    public TextView tv_circular;

    private int selectedIndex = 0;

    private List<Fragment> fragments;

    private MessageListFragment messageFragment;

    private JumpBean jumpBean;

    @Override
    public int initLayout() {
        return R.layout.message_center_view;
    }

    @Override
    public void initView() {
        jumpBean = PushClickHelper.getJumpBean(this);
        // Both checks must fail for the screen to be skipped, and in that case no pager is built.
        if (!StringUtils.isAppInitialized() && !GaudetenetApplication.started) {
            JumpRouter.restartWelcomeWithJump(this, jumpBean);
            return;
        }
        AppCache.saveJpushNotifyTip(false);
        fragments = new ArrayList<Fragment>();
        setupViewPager();
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.title_back, R.id.delete, R.id.notify_title})
    public void onclick(View v) {
        // Clicks that come too quickly after a previous one are ignored.
        if(StringUtils.isFastClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.title_back:
                // Home opens only when the application is ready; the screen finishes either way.
                if (GaudetenetApplication.getInstance().ready) {
                    openActivity(HomePageFragmentActivity.class);
                }

                finish();
                break;
            case R.id.delete:
                break;
            case R.id.notify_title:
                selectTab(0);
                break;
        }
    }

    private void setupViewPager() {
        // The fragment list is rebuilt from scratch each time, holding only the message list at
        // index 0.
        if (StringUtils.isNotEmpty(fragments)) {
            fragments.clear();
        }

        fragments = new ArrayList<Fragment>();

        messageFragment = new MessageListFragment();
        fragments.add(messageFragment);

        fragments.set(0, messageFragment);

        viewPager.setAdapter(new ShopFragmentAdapter(getSupportFragmentManager(), fragments));
        // selectedIndex starts at 0, so the pager opens on the message list.
        viewPager.setCurrentItem(selectedIndex);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Swiping routes through selectTab so the title color follows the visible page.
                selectTab(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void selectTab(int idx) {
        // Only index 0 has a tab; any other index leaves the title in the reset color.
        resetTitleColor();
        switch (idx) {
            case 0:
                notifyTitleView.setTextColor(getResources().getColor(R.color.color_ff3344));
                selectedIndex = 0;
                viewPager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }


    private void resetTitleColor() {
        notifyTitleView.setTextColor(getResources().getColor(R.color.color_666666));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down is handled, and held-key repeats fall through to super. Before
        // finishing it clears the tip flag if set and broadcasts "ChatNewMsg" through the
        // application, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (GaudetenetApplication.getInstance().ready) {
                openActivity(HomePageFragmentActivity.class);
            }

            if (AppCache.isJpushNotifyShown()) {
                AppCache.saveJpushNotifyTip(false);
            }

            GaudetenetApplication.getApplication().sendBroadcast(new Intent("ChatNewMsg"));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
