/*
 * Shows one forum's home screen: the header text, banner and member avatars come from the
 * ForumsBean passed in the launching intent, a horizontal strip of adverts is fetched over HTTP,
 * and three fragments sit in a pager linked to a tab bar. initViews does all the wiring in order,
 * and it reads forum from the extras before loadAdverts runs, because the request sends the
 * forum's code. Tapping an advert opens a web detail screen when its link contains "html".
 * Otherwise the advert's label goes through toTypeId to a type id, and openTarget uses that id to
 * pick a detail activity, passing the link as the id. Both post controls start the topic release
 * screen once StringUtil.checkLogin passes.
 */
package com.velvaria.ui.forum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.adapter.HomePageHotHuaTiAdapter;
import com.velvaria.entity.HomeForumEntity;
import com.velvaria.entity.HomeGuangGaoWei;
import com.velvaria.entity.task.HttpForumAllFragmentTask;
import com.velvaria.photo.ForumReleaseTopicActivity;
import com.velvaria.ui.BaseFragmentActivity;
import com.velvaria.ui.findbusinesses.BusinessesDetailActivity;
import com.velvaria.ui.findbusinesses.BusinessesSetsDetail;
import com.velvaria.ui.homepage.activity.WeddingProductWebDetailActivity;
import com.velvaria.ui.homepage.straightwedding.DirectSaleCasesDetailActivity;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ImageLoader2;
import app.util.UserManager;
import com.velvaria.widget.ForumViewPager;
import com.velvaria.widget.HorizontalListView;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.forum_post_layout)
public class ForumHomePostActivity extends BaseFragmentActivity {
	
	/**
	 * Type id strings that openTarget compares against; toTypeId produces them from the label
	 * constants below.
	 */
	public static String hotelType = "1" ;
	public static String businessType = "2" ;
	public static String setsType = "3" ;
	public static String caseType = "4" ;
	public static String articleType = "5" ;
	public static String threadType = "6" ;
	
	/**
	 * Labels as they appear in an advert's adv_type; toTypeId maps each to the type id in the same
	 * order, with Product going to setsType.
	 */
	public static String hotelLabel = "Hotel" ;
	public static String businessLabel = "Business" ;
	public static String productLabel = "Product" ;
	public static String caseLabel = "Case" ;
	public static String articleLabel = "Article" ;
	public static String threadLabel = "Thread" ;
	
	/**
	 * Static, so one value is shared by every instance of this activity; it is set to 1 each time
	 * a release screen is started from here.
	 */
	private static int releaseFlag = 0;
	private TextView postButton;
	private ImageView bannerImage;
	private TextView themeName;
	private TextView themeDesc;
	private TextView todayCount;
	private LinearLayout likersContainer;
	private TextView threadCount;
	private String forumId;
	private DrawerLayout drawerLayout;
	private ImageView backButton;
	TabLayout tabLayout;
	
	CoordinatorLayout coordinatorLayout;
	
	private HorizontalListView topicListView ;
	/**
	 * Adverts from the last successful load; the strip's click listener reads them by position, so
	 * this list must be the one the adapter shows.
	 */
	ArrayList<HomeGuangGaoWei > adverts;
	private HomePageHotHuaTiAdapter advertAdapter ;
	private LinearLayout likersLayout;
	private ImageView releaseButton ;
	private ForumViewPager viewPager ;
	TabPagerAdapter pagerAdapter;
	private RelativeLayout bannerLayout ;
	List<HomeForumEntity.ForumsBean.MemberListBean> memberList ;
	private HomeForumEntity.ForumsBean forum = null;
	private String[] pictureUrls;

	/**
	 * Opens a detail activity chosen by type id and passes leadingId under a key specific to each
	 * target, e.g. type "2" with id "88" opens BusinessesDetailActivity with shop_id "88". A type
	 * matching no branch opens nothing, and type must be non-null because equals is called on it.
	 */
	private void openTarget( String type, String leadingId) {
		if(type.equals(hotelType)){
			Bundle bundle = new Bundle();
			bundle.putSerializable("hotelId", leadingId);
			openActivity(HotelDetailActivity.class, bundle);
		}else if(type.equals(businessType)){
			Bundle bundle = new Bundle();
			bundle.putSerializable("shop_id", leadingId);
			openActivity(BusinessesDetailActivity.class, bundle);
		}else if(type.equals(setsType)){
			Bundle bundle = new Bundle();
			bundle.putString("setsId", leadingId);
			// Sets a global flag in AppConfig before opening the sets screen; no other branch
			// touches it.
			AppConfig.setsFromAdvert = true ;
			openActivity(BusinessesSetsDetail.class, bundle);
		}else if(type.equals(caseType)){
			Bundle bundle = new Bundle();
			bundle.putSerializable("case_id", leadingId);
			openActivity(DirectSaleCasesDetailActivity.class, bundle);
		}else if(type.equals(articleType)){
		}else if(type.equals(threadType)){
			Bundle bundle = new Bundle();
			bundle.putString("Thread_id", leadingId);
			openActivity(ForumTopicActivity.class, bundle);
		}
	}

	/**
	 * Translates an advert label into a type id, e.g. "Product" becomes "3". Any other string,
	 * including one that is already a type id, is returned unchanged, so openTarget either matches
	 * it directly or ignores it. A null label throws, because equals is called on it.
	 */
	private String toTypeId(String type) {
		if(type.equals(hotelLabel)){
			type = hotelType;
		}else if(type.equals(businessLabel)){
			type = businessType ;
		}else if(type.equals(productLabel)){
			type = setsType;
		}else if (type.equals(caseLabel)){
			type = caseType;
		}else if(type.equals(articleLabel)){
			type = articleType;
		}else if(type.equals(threadLabel)){
			type = threadType;
		}
		return type;
	}

	/**
	 * Rebuilds the liker row with one square avatar per member. Each avatar's side is the row's
	 * layout height, so a height of 60 gives 60x60 views with a 10 px right gap. Views are added
	 * for at most the first 9 members. Members beyond the ninth get no avatar.
	 */
	public void showMemberFaces() {
		if(StringUtil.isNotEmpty(memberList)){
			likersLayout.removeAllViews();
			for (int i = 0; i < memberList.size() && i < 9 ; i++) {
				ImageView image = new ImageView(ForumHomePostActivity.this);
				// The row's layout-param height is used as both sides of each avatar, so a wrap or
				// match constant there is passed on as that constant and not as a pixel size.
				int m = likersLayout.getLayoutParams().height;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(m, m);
				params.setMargins(0, 0, 10, 0);
				image.setLayoutParams(params);
				ImageLoader2.displayAvatar(ToastUtil.getImageOptions(100), image, memberList.get(i).getFace(), null);
				likersLayout.addView(image);
			}
		}
	}
	
	@Override
	public void initViews(Bundle instance) {
		// Both extras are read without checks: a missing bundle throws here, and a missing
		// forumAll throws at getMember_list, before any view is bound.
		forumId = getIntent().getExtras().getString("forum_all_id");
		forum = (HomeForumEntity.ForumsBean) getIntent().getExtras().getSerializable("forumAll");
		memberList = forum.getMember_list();
		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
		topicListView = (HorizontalListView) findViewById(R.id.huati_horizon_listview);
		likersLayout = (LinearLayout) findViewById(R.id.case_likers);
		topicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The label is converted before the link is checked, even though the web-page
				// branch never uses the result.
				String type = toTypeId(adverts.get(position).getAdv_type());
				// A link containing "html" anywhere is opened as a web page together with its
				// title; otherwise the link itself is the target id, e.g. a Hotel advert with link
				// "15" opens HotelDetailActivity with hotelId "15".
				if(adverts.get(position).getLink().contains("html")){
					Bundle bundle = new Bundle();
					bundle.putSerializable("url", adverts.get(position).getLink());
					bundle.putSerializable("tiTle",adverts.get(position).getTitle());
					openActivity(WeddingProductWebDetailActivity.class,bundle);
				}else{
					if(StringUtil.isNotEmpty(adverts.get(position).getLink())) {
						openTarget(type, adverts.get(position).getLink()) ;
					}
				}
			}
		});
		// Starts the advert request at this point; the reply is handled later on the main thread,
		// so the strip stays empty until it arrives.
		loadAdverts() ;
		backButton = (ImageView) findViewById(R.id.forum_post_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// This image and the text button below start the same release flow, passing the forum id
		// as topic_id.
		releaseButton = (ImageView) findViewById(R.id.fatie) ;
		releaseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(StringUtil.checkLogin()){
					releaseFlag = 1;
					Intent intent = new Intent(ForumHomePostActivity.this,
							ForumReleaseTopicActivity.class);
					intent.putExtra("topic_id", forumId);
					startActivity(intent);
				}
			}
		});

		postButton = (TextView) findViewById(R.id.forum_post);
		
		postButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (StringUtil.checkLogin()) {
					releaseFlag = 1;
					Intent intent = new Intent(ForumHomePostActivity.this,
							ForumReleaseTopicActivity.class);
					intent.putExtra("topic_id", forumId);
					startActivity(intent);
				}
			}
		});
		bannerImage = (ImageView) findViewById(R.id.beihun_image);
		themeName = (TextView) findViewById(R.id.theme_name);
		themeDesc = (TextView) findViewById(R.id.theme_desc);
		todayCount = (TextView) findViewById(R.id.today_count);
		likersContainer = (LinearLayout) findViewById(R.id.case_likers);
		threadCount = (TextView) findViewById(R.id.theme_renshu);
		bannerLayout = (RelativeLayout) findViewById(R.id.beihun_layout);
		if (StringUtil.isNotEmpty(forum)) {
			themeName.setText(forum.getTitle());
			themeDesc.setText(forum.getDescription());
			todayCount.setText("今日: " + forum.getToday_posts()); 
			threadCount.setText(forum.getThreads());
			setBannerImage();
			showMemberFaces() ;
		}
		viewPager = (ForumViewPager) findViewById(R.id.viewpager);
		// Pages are added in a fixed order: all, newest, essence.
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		pagerAdapter.addPage(ForumAllFragment.newInstance(), "全部");
		pagerAdapter.addPage(ForumNewFragment.newInstance(), "最新");
		pagerAdapter.addPage(ForumEssenceFragment.newInstance(), "精华");
		viewPager.setAdapter(pagerAdapter);
		// With three pages, a limit of 3 keeps every other page alive off screen, so switching
		// tabs does not recreate the fragments' views.
		viewPager.setOffscreenPageLimit(3);

		tabLayout = (TabLayout) findViewById(R.id.tabLayout);
		tabLayout.addTab(tabLayout.newTab().setText("全部"));
		tabLayout.addTab(tabLayout.newTab().setText("最新"));
		tabLayout.addTab(tabLayout.newTab().setText("精华"));
		// setupWithViewPager rebuilds the tabs from the adapter's page titles, so the titles given
		// to addPage are the ones shown and tab order follows page order.
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabsFromPagerAdapter(pagerAdapter);
		bannerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	@Override
	public void releaseMemory() {

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// If the superclass throws while dispatching, the exception is caught and the event is
		// reported as not consumed by returning false.
		boolean dispatchTouchEvent = false;
		try {
			dispatchTouchEvent = super.dispatchTouchEvent(event);
		} catch (Exception e) {
			// exceptions during touch dispatch are ignored
		}
		return dispatchTouchEvent;
	}

	/**
	 * Requests the forum's advert strip, sending the current city id and the forum code. The
	 * handler is bound to the main looper so that its result can update views. Exceptions thrown
	 * while sending are printed and dropped, which leaves the strip empty and shows no toast.
	 */
	public void loadAdverts() {
		HttpForumAllFragmentTask task = new HttpForumAllFragmentTask(new Handler(Looper.getMainLooper()) {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);

				// The shared loading dialog is dismissed on every outcome, before the result is
				// inspected.
				LoadingDialogManager.getInstance().dismiss();
				HttpForumAllFragmentTask task = (HttpForumAllFragmentTask) msg.obj;
				// isDataExist decides the outcome: 0 loads the adverts, -1 shows one toast, and
				// any other value shows a different toast.
				switch (task.isDataExist()) {
					case 0:
						// adverts is replaced before the emptiness check, so from here on the
						// click listener reads this list.
						adverts = task.getHomeGuangGaoWeis() ;
						if(StringUtil.isNotEmpty(adverts)){
							advertAdapter = new HomePageHotHuaTiAdapter(ForumHomePostActivity.this, adverts);
							topicListView.setAdapter(advertAdapter);
							advertAdapter.notifyDataSetChanged();

						}
						break;
					case -1:
						ToastUtil.show("暂无数据", 1);
						break;
					default:
						ToastUtil.show("网络异常", 1);
						break;
				}

			};
		}, 2);

		try {
			task.sendRequest("shequ/data-getForumThreads.html", 2, new String[] {
				"city_id", "forum_code" }, new Object[] { UserManager.getCurrentCity().getCityid(), forum.getCode() }, null);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks a bundled banner by forum code. A code matching none of the four leaves the image from
	 * the layout in place, and a null code throws.
	 */
	public void setBannerImage() {
		if(forum.getCode().equals("jingyan")){
			bannerImage.setImageResource(R.drawable.beihun);
		}else if(forum.getCode().equals("choubei")){
			bannerImage.setImageResource(R.drawable.hunli);
		}else if(forum.getCode().equals("xinniang")){
			bannerImage.setImageResource(R.drawable.xinniang);
		}else if(forum.getCode().equals("qinggan")){
			bannerImage.setImageResource(R.drawable.liangxing);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Pager adapter backed by two parallel lists; addPage keeps them aligned, so position i gives
	 * both the fragment and its title. Add pages before the adapter is set on the pager, because
	 * nothing here tells the pager about later changes.
	 */
	class TabPagerAdapter extends FragmentPagerAdapter {
		private final List<Fragment> fragments = new ArrayList<>();
		private final List<String> titles = new ArrayList<>();

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public void addPage(Fragment fragment, String title) {
			fragments.add(fragment);
			titles.add(title);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}
	}
}
