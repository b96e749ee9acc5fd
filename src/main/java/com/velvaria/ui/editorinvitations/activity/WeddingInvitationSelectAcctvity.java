/*
 * Sets up a pager of template-list pages, one per tag taken from the "tags" extra and titled with
 * the tag names, and ties it to a MagicIndicator tab bar through IndicatorBinder. initView only
 * reads the tags into a field, and initData then builds the pages from it. A loading dialog opened
 * at the end of initData stays up until a page calls hideLoading.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.R;
import com.velvaria.entity.TagsEntity;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.editorinvitations.fragment.WeddingInvitationTemplistFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.LoadingDialogHelper;
import butterknife.BindView;
import indicator.IndicatorBinder;
import magicindicator.MagicIndicator;

/**
 * 选择请柬模板: one tab per template tag (the "tags" extra of the invitation home), each a
 * WeddingInvitationTemplistFragment of that tag's templates. A template's page hides the loading
 * dialog once its first page has loaded.
 */
public class WeddingInvitationSelectAcctvity extends BaseNewActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Filled in initView and read in initData, so it is empty if initData runs first.
     */
    private final List<TagsEntity.TagsBean> tags = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.wedding_invitation_select_activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Serializable extra = getIntent().getExtras().getSerializable("tags");
            // Only the outer type is checked; the elements are treated as TagsBean when initData
            // reads their id and name.
            if (extra instanceof List) {
                tags.addAll((List<TagsEntity.TagsBean>) extra);
            }
        }
    }

    @Override
    protected void initData() {
        final List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (TagsEntity.TagsBean tag : tags) {
            // Each page is made from the tag's id alone; its title is added at the same index,
            // keeping pages and titles aligned.
            fragments.add(WeddingInvitationTemplistFragment.newInstance(tag.getTag_id()));
            titles.add(tag.getTag_name());
        }
        if (fragments.isEmpty()) {
            // Without tags the screen still lists every template (category "0").
            fragments.add(WeddingInvitationTemplistFragment.newInstance("0"));
            titles.add(getString(R.string.str_invitation));
        }
        // FragmentPagerAdapter keeps the fragments it has created in the fragment manager and
        // reuses them by position, so getItem runs only for pages not yet created.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        new IndicatorBinder(this).setMagicIndicator(magicIndicator).setViewPager(viewPager).setTitles(titles);
        // Opened after the pager is set so that the first page's load, which calls hideLoading,
        // has a dialog to dismiss.
        LoadingDialogHelper.getInstance().showLoading(this, getString(R.string.tips_loadind));
    }

    /** Called by a template page when its first page has loaded (or failed). */
    public void hideLoading() {
        LoadingDialogHelper.getInstance().dismissLoading();
    }

    /**
     * Closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
