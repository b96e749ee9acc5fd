/*
 * Shows one shop's direct-sales page for the shop id held by UserManager, as a pull-to-refresh
 * list. The list's header holds the shop banner and details, the offer rows, a hot-set list, a
 * set/case pager and a comment/Q&A pager. initView inflates and wires those header views, then
 * starts two requests: loadHomeData fetches the shop page with its first page of comments, and
 * loadWendaList fetches the first page of questions. Both reply on the main thread and append to
 * shared lists. On the first load the shop reply fills the header, while later pages, requested by
 * pulling up, go to the comment or Q&A fragment. Tab clicks and pager swipes both go through
 * selectCommentTab and selectTypeTab, which keep the highlight, the current-tab field and the
 * pager page in step.
 */
package com.velvaria.ui.homepage.straightwedding;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.slideview.BaseSliderView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.StraightWeddingHomeCaseAdapter;
import com.velvaria.adapter.StraightWeddingCommentAdapter;
import com.velvaria.adapter.StraightWeddingThemeAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.BusinessesCases;
import com.velvaria.entity.BusinessesSets;
import com.velvaria.entity.HotelComments;
import com.velvaria.entity.ShopYouHuis;
import com.velvaria.entity.StraightWeddingHome;
import com.velvaria.entity.StraightWeddingWenDa;
import com.velvaria.entity.task.StraightWedingHomeTask;
import com.velvaria.ui.BaseFragmentActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.ui.forum.TabPagerAdapter;
import com.velvaria.ui.weddinghotels.HotelCommentCreateActivity;
import com.velvaria.ui.weddinghotels.HotelDetailBaiduMap;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import app.util.ResourceUtils;
import app.util.UserManager;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.widget.CustomViewPager;
import com.velvaria.widget.MyGridView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 婚嫁类商户直销平台页面
 *
 */
@ContentView(R.layout.straight_wedding_layout)
@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
public class StraightWeddingActivity extends BaseFragmentActivity implements BaseSliderView.OnSliderClickListener{
	/**
	 * Two pages, comments then Q&A, in the order the comment/Q&A pager shows them;
	 * selectCommentTab switches between index 0 and 1.
	 */
	private List<Fragment> fragments;
	private StraightWeddingCommentFragment commentFragment;
	private StraightWeddingWendaFragment wendaFragment;
	/**
	 * Built only once the shop reply has at least one set or case; until then the set/case pager
	 * has no adapter.
	 */
	private SetsCasesPagerAdapter tabAdapter;
	private StraightWeddingHomeCaseAdapter caseAdapter;
	private StraightWeddingCommentAdapter commentAdapter;
	private StraightWeddingThemeAdapter themeAdapter;
	/**
	 * Theme list placed inside the group header; its own header is headView, so its item positions
	 * are shifted by one against hotSets.
	 */
	ListView themeListView;
	MyGridView themeGrid;
	/**
	 * Reassigned in initView to the refreshable list inside commentListView; that inner list
	 * receives the headers, the footer and the comment adapter.
	 */
	@ViewInject(R.id.comment_listView)
	ListView commentList;
    @ViewInject(R.id.comment_listView)
	private PullToRefreshListView commentListView;
	private View headView;
	private View groupHeadView;
	private View footerView;
	TextView themeMore;
	private TextView headTitle;
	private TextView headDesc;
	private ImageView headLogo;
	private ImageView headBg;
	private TextView mapText;
	private RelativeLayout mapLayout;
	private LinearLayout guideLayout;
	private LinearLayout discountLayout;
	private TextView discountFirstText;
	private TextView discountSecondText;
	private FrameLayout zhiyingFrame;
	private RelativeLayout taocanLayout;
	private RelativeLayout caseLayout;
	private TextView taocanText;
	private TextView taocanCount;
	private View taocanLine;
	private TextView caseText;
	private TextView caseCount;
	private View caseLine;
	private CustomViewPager taocanCasePager;
	private TextView caseMore;
	private RelativeLayout commentLayout;
	private RelativeLayout wendaLayout;
	private TextView commentText;
	private TextView commentCount;
	private View commentLine;
	private TextView wendaText;
	private TextView wendaCount;
	private View wendaLine;
	private CustomViewPager commentWendaPager;
	/**
	 * Passed to the theme adapter as its order argument.
	 */
	private final String firstOrder = "0";
	private final String secondOrder = "1";
	private final String initialOrder = "0";
	/**
	 * First visible list position at the last scroll-state change, compared with the new one to
	 * tell scroll direction.
	 */
	private int lastFirstVisible = 0;
	/**
	 * True after scrolling toward the end; it picks which set of loading labels setRefreshLabels
	 * rewrites.
	 */
	private boolean scrollingDown = false;
	private final String taocanKind = "TaoCan";
	private final String caseKind = "Case";
	/**
	 * Which of the set/case tabs is highlighted; the "more" link reads it to tell the list screen
	 * what to show.
	 */
	private String currentKind = "TaoCan";
	/**
	 * Two titles, sets then cases; their count is the set/case pager's page count.
	 */
	private List<String> tabTitles = new ArrayList<String>();
	/**
	 * Fixed arguments for selectCommentTab: true selects comments, false selects Q&A; the shown
	 * code only reads these two fields.
	 */
	private boolean commentSelected = true;
	private boolean wendaSelected = false;
	private final String commentKind = "Comment";
	private final String wendaKind = "Wenda";
	private final String homeKind = "Home";
	/**
	 * Comment or Q&A, whichever tab is shown; pulling up loads the next page of that one.
	 */
	private String currentTab = commentKind;
	/**
	 * Page size sent as the limit parameter for both paged requests.
	 */
	private String pageSize = String.valueOf(20);
	/**
	 * One-based page numbers, raised by a pull-up before the matching request is sent again.
	 */
	private int commentPage = 1;
	private int wendaPage = 1;
	/**
	 * 1 marks the first load and 2 a later page. loadHomeData fills the header only in mode 1, and
	 * loadWendaList updates its fragment only in mode 2. Once set to 2, the shown code never sets
	 * them back.
	 */
	private int commentLoadMode = 1;
	private int wendaLoadMode = 1;
	/**
	 * Server-reported totals; pull-up stops asking for pages once the loaded list size reaches
	 * them.
	 */
	private int commentTotal;
	private int wendaTotal;
	/**
	 * Single-title list handed to the comment adapter.
	 */
	private ArrayList<String> commentTitles = new ArrayList<String>();
	/**
	 * Latest shop reply, replaced on each page load and null until the first arrives, which is why
	 * the map click checks it.
	 */
	private StraightWeddingHome home;
	ArrayList<BusinessesSets> sets = new ArrayList<BusinessesSets>();
	ArrayList<BusinessesCases> cases = new ArrayList<BusinessesCases>();
	/**
	 * Grows with every comment page, since each reply is appended rather than swapped in.
	 */
	ArrayList<HotelComments> comments = new ArrayList<HotelComments>();
	ArrayList<BusinessesSets> hotSets = new ArrayList<BusinessesSets>();
	/**
	 * Grows with every Q&A page parsed in loadWendaList.
	 */
	ArrayList<StraightWeddingWenDa> wendaList = new ArrayList<StraightWeddingWenDa>();
	ArrayList<ShopYouHuis> youHuiList = new ArrayList<ShopYouHuis>();
	/**
	 * Contact number from the latest shop reply; the phone button does nothing while it is empty.
	 */
	private String phone;
	
	/**
	 * Colours one tab with the accent, greys the other, shows only its underline and moves the
	 * pager to page 0 for comments or 1 for Q&A, so a click and a swipe end in the same state.
	 */
	private void selectCommentTab(boolean commentSelected) {
		if (commentSelected) {
			currentTab = commentKind;
			commentText.setTextColor(Color.parseColor("#fe6e5d"));
			commentCount.setTextColor(Color.parseColor("#fe6e5d"));
			commentLine.setVisibility(View.VISIBLE);
			wendaText.setTextColor(Color.parseColor("#999999"));
			wendaCount.setTextColor(Color.parseColor("#999999"));
			wendaLine.setVisibility(View.GONE);
			commentWendaPager.setCurrentItem(0);
		}else {
			currentTab = wendaKind;
			commentText.setTextColor(Color.parseColor("#999999"));
			commentCount.setTextColor(Color.parseColor("#999999"));
			commentLine.setVisibility(View.GONE);
			wendaText.setTextColor(Color.parseColor("#fe6e5d"));
			wendaCount.setTextColor(Color.parseColor("#fe6e5d"));
			wendaLine.setVisibility(View.VISIBLE);
			commentWendaPager.setCurrentItem(1);
		}
	}
	
	/**
	 * Fetches the shop page with page commentPage of its comments; the same call serves the first
	 * load and each pull-up, told apart by commentLoadMode.
	 */
	public void loadHomeData() {
		// The reply handler runs on the main looper, so it may touch views directly.
		StraightWedingHomeTask stratWedingHomeTask = new StraightWedingHomeTask(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The message carries the task itself; isDataExist 0 means data came back and -1
				// means none.
				StraightWedingHomeTask tast = (StraightWedingHomeTask)msg.obj;
				switch(tast.isDataExist()) {
				case 0:
					home = new StraightWeddingHome();
					// The object made on the line above is dropped at once; home then holds the
					// task's parsed reply.
					home = tast.getHome();
					// Appends rather than replaces: after page 2 the list holds page 1 followed by
					// page 2.
					comments.addAll(home.getHotelComments());
					phone = home.getPhone();
					// The header is only filled on the first load; later pages just update the comment list
					if (StringUtil.isNotEmpty(home) && commentLoadMode == 1) {
						if (StringUtil.isNotEmpty(home.getShop_name())) {
							headTitle.setText(home.getShop_name());
						}
						if (StringUtil.isNotEmpty(home.getDesc())) {
							headDesc.setText(home.getDesc());
						}
						if (StringUtil.isNotEmpty(home.getAddr())) {
							mapText.setText(home.getAddr());
						}
						if (StringUtil.isNotEmpty(home.getSets_num())) {
							// Counts are shown in brackets, so a sets_num of 12 is displayed as
							// (12).
							taocanCount.setText("("+home.getSets_num()+")");
						}
						if (StringUtil.isNotEmpty(home.getCases_num())) {
							caseCount.setText("("+home.getCases_num()+")");
						}
						if (StringUtil.isNotEmpty(home.getComments_num())) {
							commentCount.setText("("+home.getComments_num()+")");
						}
						if (StringUtil.isNotEmpty(home.getComments_num())) {
							// Set only inside the first-load branch, so later pages keep the total
							// from the first reply.
							commentTotal = Integer.parseInt(home.getComments_num());
						}
						if (StringUtil.isNotEmpty(home.getThumb())) {
							ImageLoader2.displayImage(ToastUtil.getImageOptions(100), headLogo, home.getThumb(),null);
						}
						if (StringUtil.isNotEmpty(home.getBanner())) {
							ImageLoader2.displayImage(ToastUtil.getDefaultImageOptions(), headBg, home.getBanner(),null);
						}
						// These four lists are replaced by the reply's own lists, unlike comments,
						// which are appended.
						youHuiList = home.getShopYouHuis();
						sets = home.getBussinessSets();
						cases = home.getBusinessesCases();
						hotSets = home.getStraightHotSets();
						// The adapter gets the shared comments list that later pages keep
						// appending to.
						commentAdapter = new StraightWeddingCommentAdapter(comments, null, commentTitles, StraightWeddingActivity.this, homeKind);
						commentList.setAdapter(commentAdapter);
						// Zero offers hide both rows, one shows only the first row and two show
						// both; any other count leaves the rows as they were.
						if (StringUtil.isNotEmpty(youHuiList)) {
							if (youHuiList.size() == 0) {
								guideLayout.setVisibility(View.GONE);
								discountLayout.setVisibility(View.GONE);
							}else if (youHuiList.size() == 1) {
								discountFirstText.setText(youHuiList.get(0).getContent());
								guideLayout.setVisibility(View.VISIBLE);
								discountLayout.setVisibility(View.GONE);
							}else if (youHuiList.size() == 2) {
								discountFirstText.setText(youHuiList.get(0).getContent());
								discountSecondText.setText(youHuiList.get(1).getContent());
								guideLayout.setVisibility(View.VISIBLE);
								discountLayout.setVisibility(View.VISIBLE);
							}
						}
						// The pager's fragments read sets and cases when created, so the adapter
						// is made only after both lists are assigned.
						if (StringUtil.isNotEmpty(sets) || StringUtil.isNotEmpty(cases)) {
							tabAdapter = new SetsCasesPagerAdapter(getSupportFragmentManager());
							taocanCasePager.setAdapter(tabAdapter);
						}
						// An empty adapter is set when there are no hot sets, so the theme list
						// still has an adapter to show its header through.
						if (StringUtil.isNotEmpty(hotSets)) {
							themeAdapter = new StraightWeddingThemeAdapter(hotSets, StraightWeddingActivity.this,firstOrder);
							themeListView.setAdapter(themeAdapter);
						}else {
							themeAdapter = new StraightWeddingThemeAdapter(new ArrayList<BusinessesSets>(), StraightWeddingActivity.this,firstOrder);
							themeListView.setAdapter(themeAdapter);
						}
					}else {
						// Later pages skip the header and hand the grown comment list to the
						// comment fragment.
						commentFragment.upDate(commentKind,comments,wendaList);
					}
					break;
				case -1:
					ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data),1);
					break;
				default:
					break;
				}
			}
		}, 1);
		try {
			// Sends the shop id, the page size and the current commentPage; an exception while
			// sending is only printed, leaving the views as they were.
			stratWedingHomeTask.sendRequest("shop-direct_shop.html", 1, new String[]{"shop_id","limit","page"},new Object[]{UserManager.getInstance().getShopId(),pageSize,commentPage+""}, null);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// The title lists are filled first; tabTitles gives the set/case pager its page count.
		commentTitles.add("评论");
		tabTitles.add("套餐");
		tabTitles.add("案例");
		// Headers and footer are added in this method, before loadHomeData's reply sets the
		// comment adapter, which older ListView versions require.
		headView = LayoutInflater.from(this).inflate(R.layout.straight_wedding_head_layout, null);
		mapLayout = (RelativeLayout) headView.findViewById(R.id.ditu);
		headTitle = (TextView) headView.findViewById(R.id.head_title);
		headDesc = (TextView) headView.findViewById(R.id.head_desc);
		headLogo = (ImageView) headView.findViewById(R.id.head_logo);
		headBg = (ImageView) headView.findViewById(R.id.head_bg);
		mapText = (TextView) headView.findViewById(R.id.ditu_text);
		zhiyingFrame = (FrameLayout) headView.findViewById(R.id.head_zhiying_frame);
		guideLayout = (LinearLayout) headView.findViewById(R.id.daodianli_layout);
		discountLayout = (LinearLayout) headView.findViewById(R.id.chaohuasuan_layout);
		discountFirstText = (TextView) headView.findViewById(R.id.li_text);
		discountSecondText = (TextView) headView.findViewById(R.id.hui_text);
		footerView = LayoutInflater.from(this).inflate(R.layout.zhiyinghunqing_layout_footer_view, null);
		groupHeadView = LayoutInflater.from(this).inflate(R.layout.straight_wedding_group_head_layout, null);
		themeListView = (ListView) groupHeadView.findViewById(R.id.straight_theme_listview);
		themeMore = (TextView) groupHeadView.findViewById(R.id.theme_chakan);
		// BOTH turns on pull-down and pull-up, but only pull-up loads data.
		commentListView.setMode(PullToRefreshBase.Mode.BOTH);
		commentList = commentListView.getRefreshableView();
		commentList.setDivider(getResources().getDrawable(R.color.bottomline));
		commentList.setDividerHeight(Utils.diptopx(this,0.1f));
		commentList.setFocusable(false);
		commentList.setFadingEdgeLength(0);
		commentList.setVerticalScrollBarEnabled(false);
		// The shop head sits on top of the theme list, and that list's group head sits on top of
		// the comment list, so the page scrolls as one list.
		themeListView.addHeaderView(headView);
		commentList.addHeaderView(groupHeadView);
		commentList.addFooterView(footerView);
		taocanLayout = (RelativeLayout) groupHeadView.findViewById(R.id.taocan_layout);
		caseLayout = (RelativeLayout) groupHeadView.findViewById(R.id.case_layout);
		taocanText = (TextView) groupHeadView.findViewById(R.id.taocan_text);
		taocanCount = (TextView) groupHeadView.findViewById(R.id.taocan_count);
		taocanLine = groupHeadView.findViewById(R.id.taocan_line);
		caseText = (TextView) groupHeadView.findViewById(R.id.case_text);
		caseCount = (TextView) groupHeadView.findViewById(R.id.case_count);
		caseLine = groupHeadView.findViewById(R.id.case_line);
		taocanCasePager = (CustomViewPager) groupHeadView.findViewById(R.id.taocan_case_vPager);
		caseMore = (TextView) groupHeadView.findViewById(R.id.case_chakan);
		commentLayout = (RelativeLayout) groupHeadView.findViewById(R.id.comment_layout);
		wendaLayout = (RelativeLayout) groupHeadView.findViewById(R.id.wenda_layout);
		commentText = (TextView) groupHeadView.findViewById(R.id.comment_text);
		commentCount = (TextView) groupHeadView.findViewById(R.id.comment_count);
		commentLine = groupHeadView.findViewById(R.id.comment_line);
		wendaText = (TextView) groupHeadView.findViewById(R.id.wenda_text);
		wendaCount = (TextView) groupHeadView.findViewById(R.id.wenda_count);
		wendaLine = groupHeadView.findViewById(R.id.wenda_line);
		commentWendaPager = (CustomViewPager) groupHeadView.findViewById(R.id.comment_wenda_vPager);
		// Keeps both the comment and Q&A fragments built while the other page is shown.
		commentWendaPager.setOffscreenPageLimit(2);
		commentWendaPager.setCurrentItem(0);
		fragments = new ArrayList<Fragment>();
		commentFragment = new StraightWeddingCommentFragment();
		wendaFragment = new StraightWeddingWendaFragment();
		fragments.add(commentFragment);
		fragments.add(wendaFragment);
		TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),fragments);
		commentWendaPager.setAdapter(tabPagerAdapter);
		// Both loads run at once; nothing orders their replies.
		loadHomeData();
		loadWendaList();
		mapLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Ignored until the first shop reply arrives; longitude goes under dedailDataY and
				// latitude under dedailDataX.
				if (home != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("dedailDataY", home.getLng());
					bundle.putString("dedailDataX", home.getLat());
					openActivity(HotelDetailBaiduMap.class, bundle);
				}
			}
		});
		themeMore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("Theme", hotSets);
				openActivity(StraightWeddingThemeActivity.class);
			}
		});
		taocanLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectTypeTab(taocanKind);
			}
		});
		
		caseLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectTypeTab(caseKind);
			}
		});
		
		caseMore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle connetBundle = new Bundle();
				// Tells the list screen which kind is highlighted, sets or cases.
				if (currentKind.equals(taocanKind)) {
					connetBundle.putSerializable("typekind", taocanKind);
				}else if (currentKind.equals(caseKind)) {
					connetBundle.putSerializable("typekind", caseKind);
				}
				openActivity(StraightWeddingCaseOrTaocanActivity.class, connetBundle);
			}
		});
		commentLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// commentSelected is never changed, so this click selects comments; the Q&A click
				// below passes false.
				selectCommentTab(commentSelected);
			}
		});
		wendaLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectCommentTab(wendaSelected);
			}
		});
		themeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position 0 is the head view
				if (position < 1) {
					return;
				}
				// Position 3 maps to hotSets index 2; the set's url is sent both as the page link
				// and as the share link.
				Bundle bundle = new Bundle();
				bundle.putSerializable("connet", hotSets.get(position-1).getUrl());
				bundle.putSerializable("titleText", hotSets.get(position-1).getTitle());
				bundle.putSerializable("imagePath", hotSets.get(position-1).getPhoto());
				bundle.putSerializable("share_url", hotSets.get(position-1).getUrl());
				bundle.putInt("connetState", 2);
				openActivity(DirectSaleCommonWebViewActivity.class, bundle);
			}
		});
		zhiyingFrame.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openActivity(StraightWeddingHomeActivity.class);
			}
		});
		// The first offer row and the second offer row open the same screen with the full offer
		// list.
		guideLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle connetBundle = new Bundle();
				connetBundle.putSerializable("YouHuiList", youHuiList);
				openActivity(StraightWeddingYouHuiActivity.class, connetBundle);
			}
		});
		
		discountLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle connetBundle = new Bundle();
				connetBundle.putSerializable("YouHuiList", youHuiList);
				openActivity(StraightWeddingYouHuiActivity.class, connetBundle);
			}
		});
		taocanCasePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Clears any page transformer on each selection, then syncs the tab highlight to
				// the page swiped to.
				taocanCasePager.setPageTransformer(true, null);
				if (position == 0) {
					selectTypeTab(taocanKind);
				}else {
					selectTypeTab(caseKind);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		commentWendaPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				commentWendaPager.setPageTransformer(true, null);
				if (position == 0) {
					selectCommentTab(commentSelected);
					// Each page change also calls the height method of the fragment now shown,
					// comments on page 0 and Q&A on page 1.
					commentFragment.setViewHeightComment();
				}else {
					selectCommentTab(wendaSelected);
					wendaFragment.setViewHeightWenDa();
				}
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		commentListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			 
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
            	// Pull-down loads nothing; it only updates the labels and ends the refresh after
            	// 1.5 seconds.
            	setRefreshLabels(scrollingDown);
                commentListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (commentPage >= 1) {
                            commentListView.onRefreshComplete();
                        }
                    }
                }, 1500);
 
            }
 
            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
            	setRefreshLabels(scrollingDown);
                commentListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 1.5 seconds this loads the next page of whichever tab is shown, or
                        // reports the last page. With commentTotal 45, pages 1 and 2 give 40
                        // comments, so page 3 is requested; at 45 a toast says there are no more.
                        if (currentTab.equals(commentKind)) {
                        	if (comments.size() < commentTotal) {
                        		commentPage++;
                        		commentLoadMode = 2;
                        		loadHomeData();
                        		// The request is asynchronous, so the spinner stops here while the
                        		// reply arrives later through the handler.
                        		commentListView.onRefreshComplete();
                        	}else {
                        		commentListView.onRefreshComplete();
                        		ToastUtil.show("已是最后一页了", 1);
                        	}
                        }else {
                        	if (wendaList.size() < wendaTotal) {
								wendaPage++;
								wendaLoadMode = 2;
								loadWendaList();
								commentListView.onRefreshComplete();
							}else {
								commentListView.onRefreshComplete();
                        		ToastUtil.show("已是最后一页了", 1);
							}
                        }                        
                    }
                }, 1500);
 
            }
        });
		commentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			 
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
            	// Re-applies the labels on every scroll so they match the latest direction.
            	setRefreshLabels(scrollingDown);
            }
 
            @Override
	        public void onScrollStateChanged(AbsListView view, int scrollState) {
	            // Direction comes from whether the first visible position rose or fell since the
	            // last state change; an equal position keeps the previous direction.
	            if (view.getId() == commentList.getId()) {
	                final int currentFirstVisibleItem = commentList.getFirstVisiblePosition();
	                if (currentFirstVisibleItem > lastFirstVisible) {
	                    scrollingDown = true;
	                    setRefreshLabels(scrollingDown);
	                } else if (currentFirstVisibleItem < lastFirstVisible) {
	                    scrollingDown = false;
	                    setRefreshLabels(scrollingDown);
	                }
	                lastFirstVisible = currentFirstVisibleItem;
	            }
	        }
        });
		commentListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Reaching the last item counts as scrolling down; the labels follow on the next
                // scroll event.
                scrollingDown = true;
            }
        });
	}
	
	/**
	 * true rewrites the labels of the end (pull-up) loading layout and false those of the start
	 * (pull-down) one; the other end keeps what it had.
	 */
	public void setRefreshLabels(boolean scrollingDown) {
		if (scrollingDown) {
			commentListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");
			commentListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
			commentListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
		}else {
			commentListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中...");
			commentListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
			commentListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");
		}
	}

	@Override
	public void onDataRetry() {
		
	}
	
	/**
	 * Fetches page wendaPage of the shop's questions, the Q&A counterpart of loadHomeData.
	 */
	public void loadWendaList() {
		ApiRequest apiRequest = new ApiRequest(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ApiRequest request = (ApiRequest)msg.obj;
				switch(request.isDataExist()) {
				case 0:
					// Only a non-empty response is read; count sets wendaTotal and the bracketed
					// count on the Q&A tab.
					if (!Utils.isEmpty(request.getResponse())) {
						String wendaListJson = request.getResultValue("retMessage");
						wendaTotal = Integer.parseInt(request.getResultValue("count"));
						wendaCount.setText("("+wendaTotal+")");
						JSONArray wendaListArray;
						try {
							wendaListArray = new JSONArray(wendaListJson);
							// Each JSON object becomes one entry appended to wendaList, so later
							// pages add to earlier ones.
							for (int i = 0; i < wendaListArray.length(); i++) {
								JSONObject wendaJson = wendaListArray.getJSONObject(i);
								StraightWeddingWenDa wenda = new StraightWeddingWenDa();
								wenda.parseJsonData(wendaJson);
								wendaList.add(wenda);
							}
							// Only later pages (mode 2) are pushed to the Q&A fragment.
							if (StringUtil.isNotEmpty(wendaList) && wendaLoadMode == 2) {
								wendaFragment.upDate(wendaKind, comments, wendaList);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case -1:
					ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data),1);
					break;
				default:
					break;
				}
			}
		}, 1);
		try {
			// The keys must be registered before sending so getResultValue can return them in
			// the callback.
			apiRequest.addResultKey("retMessage");
			apiRequest.addResultKey("count");
			apiRequest.sendRequest("shop-direct_message.html", 1, new String[]{"shop_id","limit","page"},new Object[]{UserManager.getInstance().getShopId(),pageSize,wendaPage+""}, null);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onSliderClick(BaseSliderView slider) {
		
	}
	@OnClick({R.id.phone_consultation, R.id.mianfei_yuyue, R.id.function_back, R.id.hotel_online_comment})
	public void onclick(View v)
	{
		switch(v.getId()){
		case R.id.phone_consultation:
			// Calling needs a logged-in user and a number from the shop reply; booking also needs
			// a logged-in user.
			if (StringUtil.isLoggedIn()) {
				if (StringUtil.isNotEmpty(phone)) {
					UserUtil.callPhone(this, phone);
				}				
			}
			break;
		case R.id.mianfei_yuyue:
			if (StringUtil.isLoggedIn()) {
				submitBooking();
			}
			break;
		case R.id.function_back:
			this.finish();
			break;
		case R.id.hotel_online_comment:
			Bundle bundle = new Bundle();
			// The comment screen gets the same shop id from UserManager that the loads use.
			bundle.putSerializable("shop_id", UserManager.getInstance().getShopId());
			openActivity(HotelCommentCreateActivity.class,bundle);
			break;
		}
	}
	/**
	 * Any kind other than the set kind selects cases; pager page 0 is sets and page 1 is cases.
	 */
	private void selectTypeTab(String typeKind) {
		if (typeKind.equals(taocanKind)) {
			taocanText.setTextColor(Color.parseColor("#fe6e5d"));
			taocanCount.setTextColor(Color.parseColor("#fe6e5d"));
			taocanLine.setVisibility(View.VISIBLE);
			caseText.setTextColor(Color.parseColor("#999999"));
			caseCount.setTextColor(Color.parseColor("#999999"));
			caseLine.setVisibility(View.GONE);
			currentKind = taocanKind;
			taocanCasePager.setCurrentItem(0);
		}else {
			taocanText.setTextColor(Color.parseColor("#999999"));
			taocanCount.setTextColor(Color.parseColor("#999999"));
			taocanLine.setVisibility(View.GONE);
			caseText.setTextColor(Color.parseColor("#fe6e5d"));
			caseCount.setTextColor(Color.parseColor("#fe6e5d"));
			caseLine.setVisibility(View.VISIBLE);
			currentKind = caseKind;
			taocanCasePager.setCurrentItem(1);
		}
	}
	
	/**
	 * Two pages, each built fresh by getItem from the current sets and cases, with position 0 or 1
	 * telling the fragment which one to show.
	 */
	class SetsCasesPagerAdapter extends FragmentPagerAdapter{
		public SetsCasesPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return StraightWeddingTaoCanFragment.newInstance(sets,cases,position);
		}

		@Override
		public int getCount() {
			return tabTitles.size();
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles.get(position);
		}
		
		/**
		 * This empty override skips FragmentPagerAdapter's detach, so a page moved away keeps its
		 * fragment attached.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		
		}
		
		
	}
	
	/**
	 * Shows a blocking dialog, then posts the user's contact, uid and mobile with the shop id;
	 * success shows a toast.
	 */
	private void submitBooking() {
		LoadingDialogManager.getInstance().show(this, "正在预约，请稍后...");
		ApiRequest request = new ApiRequest(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Dismissed before the result is checked, so the dialog closes on a failed reply
				// too.
				LoadingDialogManager.getInstance().dismiss();
				ApiRequest obj = (ApiRequest)msg.obj;
				switch(obj.isDataExist()) {
				case 0:
					LoadingDialogManager.getInstance().dismiss();
					ToastUtil.show("预约成功！", 1);
					break;
				case -1:
					ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data),1);
					break;
				default:break;
				}
			}
		}, 2);
		try {
			request.sendRequest("shop-book.html", 2, new String[]{"contact","uid","mobile","shop_id"},new Object[]{UserUtil.getContact(),UserUtil.getUid(),UserUtil.getMobile(),UserManager.getInstance().getShopId()}, null);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
