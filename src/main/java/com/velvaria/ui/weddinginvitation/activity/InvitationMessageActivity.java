/*
 * initView picks the starting tab from the "position" extra and builds one fragment per tab into
 * the fragments list. It sets the pager's adapter on that list and binds the indicator with the
 * tab titles. Only then does it select the starting tab. The adapter reads the list this screen
 * owns.
 */
package com.velvaria.ui.weddinginvitation.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.fragment.WeddingReplayFragment;
import com.velvaria.widget.InvitationTitleView;

import java.util.ArrayList;
import java.util.List;

import indicator.IndicatorBinder;

import magicindicator.MagicIndicator;

/**
 * 请帖消息：宾客回复的两页列表，第 0 页为收到的祝福，第 1 页为出席回复
 * （WeddingReplayFragment kind 0 / 1，从服务器分页获取）。打开时的 "position"（"0" / "1"）选中对应页。
 */
public class InvitationMessageActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public InvitationTitleView titlebar;
    @BindView(R.id.cotegary_tab_linear)
    public LinearLayout cotegaryTabLinear;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.temp_line)
    public View line;

    private static final int TAB_BLESS = 0;   //祝福
    private static final int TAB_ATTEND = 1;  //出席

    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays on the bless tab unless the extra is exactly "1".
     */
    private int position = TAB_BLESS;

    @Override
    public int initLayout() {
        return R.layout.activity_invitation_message;
    }

    @Override
    public void initView() {
        // Any other value, or a missing extra, leaves the first tab selected.
        if ("1".equals(getIntent().getStringExtra("position"))) {
            position = TAB_ATTEND;
        }
        titlebar.setTitle(getString(R.string.jroota_invitation_message_title));
        titlebar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The add order makes each TAB constant equal its pager index.
        fragments.add(WeddingReplayFragment.newInstance(TAB_BLESS));
        fragments.add(WeddingReplayFragment.newInstance(TAB_ATTEND));
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild a list.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager()));
        // The title order must match the fragment order above.
        String[] titles = {getString(R.string.jroota_invitation_message_bless),
                getString(R.string.jroota_invitation_message_attend)};
        new IndicatorBinder(this).attachIndicator(magicIndicator).attachViewPager(viewPager).setTitles(titles);
        // Selected after the adapter and indicator are attached, so the indicator shows the same
        // tab.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void initData() {
    }

    /**
     * 两页回复列表的适配器
     */
    private class MessagePagerAdapter extends FragmentPagerAdapter {

        MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int index) {
            return fragments.get(index);
        }
    }
}
