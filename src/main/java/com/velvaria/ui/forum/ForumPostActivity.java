/*
 * Shows a forum's post list as three fragments in a pager, with a custom tab row of label and
 * indicator views. The tabs and pager stay in step both ways: a tab click calls selectTab, which
 * moves the pager, and a swipe fires onPageSelected, which calls selectTab. initViews runs
 * setupViews first, because selectTab needs the label and indicator views that setupViews binds.
 * The forum id and ForumAll object come from the intent. The back control passes them on to
 * ForumHomePostActivity, and the post control opens the release screen after a login check.
 */
package com.velvaria.ui.forum;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.adapter.HomePageHotHuaTiAdapter;
import com.velvaria.entity.ForumAll;
import com.velvaria.photo.ForumReleaseTopicActivity;
import com.velvaria.ui.BaseFragmentActivity;
import app.util.AnalyticsUtil;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.widget.CustomViewPager;
import com.velvaria.widget.HorizontalListView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.forum_post_activity)
public class ForumPostActivity extends BaseFragmentActivity implements View.OnClickListener {

	private RelativeLayout allTab;
	private RelativeLayout newestTab;
	private RelativeLayout essenceTab;
	private CustomViewPager viewPager;
	private List<Fragment> fragments;
	private ForumPostAllFragment allFragment;
	private ForumPostNewestFragment newestFragment;
	private ForumPostEssenceFragment essenceFragment;
	private TextView allLabel;
	private TextView newestLabel;
	private TextView essenceLabel;
	private TextView allIndicator;
	private TextView newestIndicator;
	private TextView essenceIndicator;
	private TextView postButton;
	private ImageView backButton;
	private String forumId;
	private ForumAll forum = null;
	private HorizontalListView topicListView ;
	private HomePageHotHuaTiAdapter advertAdapter ;
	private LinearLayout likersLayout;
	private String[] pictureUrls;

	/**
	 * Resets all three tabs, then highlights the one at position and moves the pager there; a
	 * position outside 0 to 2 leaves every tab reset and the page unchanged. When called from
	 * onPageSelected, setCurrentItem asks for the page already shown, and ViewPager does not
	 * report that as a new selection, so the two calls do not loop.
	 */
	private void selectTab(int position) {
		resetTabColors();
		switch (position) {
		case 0:
			allLabel.setTextColor(Color.parseColor("#fe6e5d"));
			allIndicator.setVisibility(View.VISIBLE);
			newestIndicator.setVisibility(View.GONE);
			essenceIndicator.setVisibility(View.GONE);
			viewPager.setCurrentItem(0);
			break;
		case 1:
			newestLabel.setTextColor(Color.parseColor("#fe6e5d"));
			newestIndicator.setVisibility(View.VISIBLE);
			allIndicator.setVisibility(View.GONE);
			essenceIndicator.setVisibility(View.GONE);
			viewPager.setCurrentItem(1);
			break;
		case 2:
			essenceLabel.setTextColor(Color.parseColor("#fe6e5d"));
			essenceIndicator.setVisibility(View.VISIBLE);
			newestIndicator.setVisibility(View.GONE);
			allIndicator.setVisibility(View.GONE);
			viewPager.setCurrentItem(2);
			break;

		default:
			break;
		}
	}

	private void setupViews() {
		// Both extras are read without checks, so the launching intent must carry a bundle.
		forumId = getIntent().getExtras().getString("forum_all_id");
		forum= (ForumAll) getIntent().getExtras().getSerializable("forumAll");
		backButton=(ImageView) findViewById(R.id.forum_post_back);
		backButton.setOnClickListener(this);
		postButton = (TextView) findViewById(R.id.forum_post);
		// The post control shows a score only when AnalyticsUtil returns a non-null value, e.g.
		// "5" gives "+5" followed by a fixed suffix; otherwise it keeps the text and visibility
		// set in the layout.
		String score = AnalyticsUtil.getString("articleShare");
		if(score != null) {
			String scoreTxt = "+" + score + "分";
			postButton.setText(scoreTxt);
			postButton.setVisibility(View.VISIBLE);
		}
		postButton.setOnClickListener(this);
		allTab = (RelativeLayout) findViewById(R.id.index_all);
		newestTab = (RelativeLayout) findViewById(R.id.index_newest);
		essenceTab = (RelativeLayout) findViewById(R.id.index_essence);
		allTab.setOnClickListener(this);
		newestTab.setOnClickListener(this);
		essenceTab.setOnClickListener(this);
		// All three tabs reuse the same child ids, so each label and indicator is looked up inside
		// its own tab and not from the activity root.
		allLabel = (TextView) allTab.findViewById(R.id.forum_post_index_1);
		allIndicator = (TextView) allTab.findViewById(R.id.forum_post_index_2);
		newestLabel = (TextView) newestTab.findViewById(R.id.forum_post_index_1);
		newestIndicator = (TextView) newestTab.findViewById(R.id.forum_post_index_2);
		essenceLabel = (TextView) essenceTab.findViewById(R.id.forum_post_index_1);
		essenceIndicator = (TextView) essenceTab.findViewById(R.id.forum_post_index_2);
		viewPager = (CustomViewPager) findViewById(R.id.vPager);
		allFragment = new ForumPostAllFragment();
		newestFragment = new ForumPostNewestFragment();
		essenceFragment = new ForumPostEssenceFragment();
		fragments = new ArrayList<Fragment>();
		fragments.add(allFragment);
		fragments.add(newestFragment);
		fragments.add(essenceFragment);
		viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCurrentItem(0);
		allLabel.setText("全部");
		newestLabel.setText("最新");
		essenceLabel.setText("精华");
		// This first highlight uses a different colour from selectTab's; initViews calls
		// selectTab(0) right afterwards, which replaces it.
		allLabel.setTextColor(Color.parseColor("#ff3366"));
		newestIndicator.setVisibility(View.GONE);
		essenceIndicator.setVisibility(View.GONE);

		// setOnPageChangeListener replaces any earlier listener instead of adding another.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}

		});
	}

	/**
	 * Puts all three tabs into the unselected state, so selectTab only has to highlight one.
	 */
	private void resetTabColors() {
		allLabel.setTextColor(Color.parseColor("#666666"));
		newestLabel.setTextColor(Color.parseColor("#666666"));
		essenceLabel.setTextColor(Color.parseColor("#666666"));
		essenceIndicator.setVisibility(View.GONE);
		newestIndicator.setVisibility(View.GONE);
		allIndicator.setVisibility(View.GONE);
	}
	
	/**
	 * Rebuilds the picture row with one square image per URL, sized to the row's layout height
	 * with a 10 px right gap; a null or empty array leaves the row unchanged. Unlike
	 * showMemberFaces in ForumHomePostActivity, there is no cap on the count.
	 */
	public void showPictures() {
		if(pictureUrls != null && pictureUrls.length != 0){
			likersLayout.removeAllViews();
			for (int i = 0; i < pictureUrls.length; i++) {
				ImageView image = new ImageView(ForumPostActivity.this);
				int m = likersLayout.getLayoutParams().height;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(m, m);
				params.setMargins(0, 0, 10, 0);
				image.setLayoutParams(params);
				ImageLoader2.displayImage(ToastUtil.getImageOptions(100), image, pictureUrls[i], null);
				likersLayout.addView(image);
			}
		}
	}
	@Override
	public void initViews(Bundle instance) {
		setupViews();
		selectTab(0);
		
		ArrayList<String> img = new ArrayList<String>();
		for (int i = 0; i < 3; i++) {
			img.add(i + "");
		}
		topicListView = (HorizontalListView) findViewById(R.id.huati_horizon_listview);
		likersLayout = (LinearLayout) findViewById(R.id.case_likers);
		topicListView.setAdapter(advertAdapter);
	}
	
	@Override
	public void releaseMemory() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back opens ForumHomePostActivity with the same two extras, under the same keys this
		// activity read them from, instead of finishing.
		case R.id.forum_post_back:
			Bundle bundle = new Bundle();
			bundle.putString("forum_all_id", forumId);
			bundle.putSerializable("forumAll", forum);
			openActivity(ForumHomePostActivity.class,bundle);
			break;
		case R.id.forum_post:
			// Opens the release screen for this forum only when checkLogin returns true.
			if (StringUtil.checkLogin()) {
				Intent intent = new Intent(ForumPostActivity.this,ForumReleaseTopicActivity.class);
				intent.putExtra("topic_id", forumId);
				startActivity(intent);
			}
			break;
		case R.id.index_all:
			selectTab(0);
			break;
		case R.id.index_newest:
			selectTab(1);
			break;
		case R.id.index_essence:
			selectTab(2);
			break;

		}
	}

}
