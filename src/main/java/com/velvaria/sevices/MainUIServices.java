/*
 * Drives a five-tab bottom navigation bar and swaps the matching fragment into the content
 * container. Tab labels, icons and fragment tags change with whether the current city's
 * direct-city flag equals "1". A caller sets fragmentManager, calls HomePageServerInit and then
 * initViewBottom, and afterwards calls select(position) for each tap. select restyles the tabs and
 * then runs one fragment transaction that detaches the previous fragment and attaches or adds the
 * new one. The static curFragmentTag and the two static flags are shared by every instance and
 * decide whether a tap on the current tab is ignored.
 */
package com.velvaria.sevices;

import android.content.Context;
import android.graphics.Color;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.element.HomePageComponet;
import com.velvaria.ui.BaseFragmentActivity;
import com.velvaria.ui.forum.ForumFragment;
import com.velvaria.ui.homepage.FindFragment;
import com.velvaria.ui.homepage.NewsHomePageFragmentActivity;
import com.velvaria.ui.homepage.PersonalCenterFragment;
import com.velvaria.ui.homepage.findbusinesser.BusinessHomeFragment;
import com.velvaria.ui.homepage.jiehungongju.WeddingToolsFragment;
import com.velvaria.ui.liveshow.fragment.LiveShowMainFragment;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ValidateUtil;

import java.lang.reflect.Field;

public class MainUIServices {
	/**
	 * Must be assigned by the caller before select or getFragment runs, since both dereference it
	 * without a null check.
	 */
	public FragmentManager fragmentManager;
	/**
	 * Pending transaction shared by select, ensureTransaction and commitTransactions; it is set to
	 * null only after a non-empty commit.
	 */
	public FragmentTransaction mFragmentTransaction;
	/**
	 * When true, the next switchFragment runs even if the requested tag is already current, and
	 * then resets the flag.
	 */
	private static boolean isExist= false;
	private static boolean enterFromJPush=false;
	HomePageComponet homepageComponet = null;
	Context mContext;
	public int current = 0; //判断当前fragment的标记
	/**
	 * Tag of the fragment last attached; while it is empty, the first switch has no previous
	 * fragment to detach.
	 */
	public static String curFragmentTag = "";
	/**
	 * Compared with the city's direct-city value; ISSTRAIGHT.equals is false for a null value, so
	 * such a city takes the non-direct branches.
	 */
	public final String ISSTRAIGHT = "1";//代表切换的模式


	public BaseFragmentActivity activity;
	/**
	 * activity stays null until HomePageServerInit supplies it.
	 */
	public MainUIServices(){
		activity = null;
	}
	/**
	 * 初始化传值
	 * @param context
	 * @param activity
	 * @param homepageComponet
	 */
	public void HomePageServerInit(Context context,BaseFragmentActivity activity,HomePageComponet homepageComponet) {

		// homepageComponet must be non-null here, because every tab method dereferences it without
		// checking.
		this.mContext = context;
		this.activity = activity;
		this.homepageComponet = homepageComponet;

	}

	public static boolean isExist() {
		return isExist;
	}


	public static void setIsExist(boolean isExist) {
		MainUIServices.isExist = isExist;
	}
	public static boolean isEnterFromJPush() {
		return enterFromJPush;
	}

	public static void setEnterFromJPush(boolean enterFromJPush) {
		MainUIServices.enterFromJPush= enterFromJPush;
	}

	/**
	 * 初始化底部导航栏的图标和文字
	 */
	public void initViewBottom() {


		// All five tab views hold the same two child ids, so each icon and label is found inside
		// its own container (view0 to view4). These lookups must run before setButton or
		// clearSelection, which use the stored references.
		homepageComponet.bu0 = (TextView) homepageComponet.view0.findViewById(R.id.my_button_describe_imageview);
		homepageComponet.t0 = (TextView) homepageComponet.view0.findViewById(R.id.my_button_describe_textview);


		homepageComponet.t0.setText("首页");
		homepageComponet.bu0.setBackgroundResource(R.drawable.sy_bianqian_home02);

		
		///bu2 中间圈子
		homepageComponet.bu2 = (TextView) homepageComponet.view2.findViewById(R.id.my_button_describe_imageview);
		homepageComponet.t2 = (TextView) homepageComponet.view2.findViewById(R.id.my_button_describe_textview);
		// In a direct city, tab 2 becomes the live-show tab and tab 0 is labelled as the business
		// tab; otherwise they are the forum-style tab and the home tab.
		if (ISSTRAIGHT.equals(FileManagement.getCurrCity().getDirect_city())) {
			homepageComponet.t2.setText("直播");
			homepageComponet.t0.setText("商家");
			this.homepageComponet.bu2.setBackgroundResource(R.drawable.sy_zhibo);

		}else{
			this.homepageComponet.t0.setText("首页");
			this.homepageComponet.t2.setText("新娘说");
			this.homepageComponet.bu2.setBackgroundResource(R.drawable.sy_biaoqian_quanzi);
		}
		///bu1 发现
		homepageComponet.bu1 = (TextView) homepageComponet.view1.findViewById(R.id.my_button_describe_imageview);
		homepageComponet.t1 = (TextView) homepageComponet.view1.findViewById(R.id.my_button_describe_textview);
		// Both branches set the same icon and label, so tab 1 looks the same for either city type.
		if (ISSTRAIGHT.equals(FileManagement.getCurrCity().getDirect_city())) {
			homepageComponet.bu1.setBackgroundResource(R.drawable.sy_biaoqian_faxian01);
			homepageComponet.t1.setText("发现");

		}else{		
			homepageComponet.bu1.setBackgroundResource(R.drawable.sy_biaoqian_faxian01);
			homepageComponet.t1.setText("发现");
		}
		//商家
		homepageComponet.weddingPlanerImage.setBackgroundResource(R.drawable.sy_biaoqian_shangjia01);
		homepageComponet.weddingPlanerText.setText("商家");
		
		//bu3
		homepageComponet.bu3 = (TextView) homepageComponet.view3.findViewById(R.id.my_button_describe_imageview);
		homepageComponet.t3 = (TextView) homepageComponet.view3.findViewById(R.id.my_button_describe_textview);
		homepageComponet.t3.setText("工具");
		homepageComponet.bu3.setBackgroundResource(R.drawable.sy_biaoqian_gongju);
		
		//bu4
		homepageComponet.bu4 = (TextView) homepageComponet.view4.findViewById(R.id.my_button_describe_imageview);
		homepageComponet.t4 = (TextView) homepageComponet.view4.findViewById(R.id.my_button_describe_textview);
		homepageComponet.t4.setText("我");
		homepageComponet.bu4.setBackgroundResource(R.drawable.sy_biaoqian_my01);

	}

	/**
	 * 切换底部导航栏
	 * @param index
	 */
	public void setButton(int index) {


		// Every tab is reset to its unselected look first, so only the index chosen below is
		// highlighted; an index outside 0 to 4 leaves all tabs unselected.
		clearSelection();
		switch (index) {


			case 0: // 首页
				homepageComponet.bu0.setBackgroundResource(R.drawable.sy_bianqian_home02);
				homepageComponet.t0.setTextColor(Color.parseColor("#fe6e5d"));
				// The tab 0 label is written again here because clearSelection has already reset
				// it by city type.
				if (ISSTRAIGHT.equals(FileManagement.getCurrCity().getDirect_city())) {
						homepageComponet.t0.setText("商家");
					homepageComponet.bu1.setBackgroundResource(R.drawable.sy_biaoqian_faxian01);
				}else{
					homepageComponet.t0.setText("首页");
					homepageComponet.bu1.setBackgroundResource(R.drawable.sy_biaoqian_faxian01);
				}
				break;
			case 1: // 发现
				// Only this case gives tab 1 its selected icon; all other cases reset it to the
				// unselected icon.
				if (ISSTRAIGHT.equals(FileManagement.getCurrCity().getDirect_city())) {
					homepageComponet.bu1.setBackgroundResource(R.drawable.sy_biaoqian_faxian02);
				}else{
					homepageComponet.bu1.setBackgroundResource(R.drawable.sy_biaoqian_faxian02);
				}
				homepageComponet.t1.setTextColor(Color.parseColor("#fe6e5d"));
				break;
			case 2: // 直播/新娘说
				homepageComponet.t2.setTextColor(Color.parseColor("#fe6e5d"));
				// Tab 2 changes both its label and its selected icon by city type, matching the
				// tag that getStateString picks for state 2.
				if (ISSTRAIGHT.equals(FileManagement.getCurrCity().getDirect_city())) {
					homepageComponet.t2.setText("直播");
					homepageComponet.bu2.setBackgroundResource(R.drawable.sy_zhibo02);
					homepageComponet.bu1.setBackgroundResource(R.drawable.sy_biaoqian_faxian01);
				}else{
					homepageComponet.t2.setText("新娘说");
					homepageComponet.bu2.setBackgroundResource(R.drawable.sy_biaoqian_quanzi02);
					homepageComponet.bu1.setBackgroundResource(R.drawable.sy_biaoqian_faxian01);
				}
				break;
			case 3: // 工具
				homepageComponet.bu3.setBackgroundResource(R.drawable.sy_biaoqian_gongju02);
				homepageComponet.t3.setTextColor(Color.parseColor("#fe6e5d"));
				if (ISSTRAIGHT.equals(FileManagement.getCurrCity().getDirect_city())) {
					homepageComponet.bu1.setBackgroundResource(R.drawable.sy_biaoqian_faxian01);
				}else{
					homepageComponet.bu1.setBackgroundResource(R.drawable.sy_biaoqian_faxian01);
				}
				break;
			case 4: // 我
				homepageComponet.bu4.setBackgroundResource(R.drawable.sy_biaoqian_my02);
				homepageComponet.t4.setTextColor(Color.parseColor("#fe6e5d"));
				if (ISSTRAIGHT.equals(FileManagement.getCurrCity().getDirect_city())) {

					homepageComponet.bu1.setBackgroundResource(R.drawable.sy_biaoqian_faxian01);
				}else{


					homepageComponet.bu1.setBackgroundResource(R.drawable.sy_biaoqian_faxian01);
				}
				break;
			default:
				break;
		}
	}


	/**
	 * 清空所有选中
	 */
	private void clearSelection() {
		// Label text is reset along with the icons because tabs 0 and 2 change their wording by
		// city type. The tab 1 label keeps its fixed text.
		homepageComponet.bu0.setBackgroundResource(R.drawable.sy_bianqian_home01);
		if (ISSTRAIGHT.equals(FileManagement.getCurrCity().getDirect_city())) {
			homepageComponet.bu1.setBackgroundResource(R.drawable.sy_biaoqian_faxian01);
			homepageComponet.bu2.setBackgroundResource(R.drawable.sy_zhibo);
			homepageComponet.t0.setText("商家");
			homepageComponet.t2.setText("直播");
		}else{
			homepageComponet.bu1.setBackgroundResource(R.drawable.sy_biaoqian_faxian01);
			homepageComponet.bu2.setBackgroundResource(R.drawable.sy_biaoqian_quanzi);
			homepageComponet.t0.setText("首页");
			homepageComponet.t2.setText("新娘说");
		}
		homepageComponet.bu3.setBackgroundResource(R.drawable.sy_biaoqian_gongju);
		homepageComponet.bu4.setBackgroundResource(R.drawable.sy_biaoqian_my01);
		// #333333 is the unselected text colour, and setButton paints the selected tab #fe6e5d.
		homepageComponet.t0.setTextColor(Color.parseColor("#333333"));
		homepageComponet.t1.setTextColor(Color.parseColor("#333333"));
		homepageComponet.t2.setTextColor(Color.parseColor("#333333"));
		homepageComponet.t4.setTextColor(Color.parseColor("#333333"));
		homepageComponet.t3.setTextColor(Color.parseColor("#333333"));

	}

	public void select(int position) {
		// Opening the transaction here makes ensureTransaction reuse it, so transactions started
		// by select do not get the open transition set in ensureTransaction.
		mFragmentTransaction = fragmentManager
		.beginTransaction();

		//切换 fragment 之前清空所有焦点
		setButton(position);


		switchFragment(position);
	}



	private void commitTransactions() {
		// commitAllowingStateLoss lets a switch after the activity has saved its state go through
		// instead of throwing. Clearing the field makes the next switch start a fresh transaction,
		// while an empty transaction is left pending and not committed.
		if (mFragmentTransaction != null && !mFragmentTransaction.isEmpty()) {
			mFragmentTransaction.commitAllowingStateLoss();
			mFragmentTransaction = null;
		}
	}

	/**
	 * 切换fragment界面
	 */
	public void switchFragment(int state) {
		final String tag = getStateString(state);
		//确保不重复点击触发 fragment switch
		if (TextUtils.equals(tag, curFragmentTag) && !isExist && !enterFromJPush) {
			return;
		}else {
			isExist=false;
			enterFromJPush=false;
		}
		// A fragment not yet in the manager is created here but only added later by
		// attachFragment.
		final Fragment curFragment = getFragment(tag);


		if (ValidateUtil.isNotEmptyString(curFragmentTag)) {
			final Fragment preFragment = getFragment(curFragmentTag);
			detachFragment(preFragment);

			// 切换到首页时清空其子FragmentManager
			if (state == 0) {
				try {
					final Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
					childFragmentManager.setAccessible(true);
					childFragmentManager.set(curFragment, null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}

		attachFragment(R.id.content, curFragment, tag);

		// The tag is recorded before the commit, so the early-return check applies even if the
		// transaction turns out to be empty.
		curFragmentTag = tag;
		commitTransactions();
	}

	public String getStateString(int state) {
		// An unknown state returns the empty string; newInstance matches no tag for it and returns
		// null, which attachFragment ignores.
		String tag = "";
		switch (state) {
			case 0:
				// Both branches return homepagestraight, so state 0 always maps to the
				// NewsHomePageFragmentActivity tag.
				if (ISSTRAIGHT.equals(FileManagement.getCurrCity().getDirect_city())) {
					tag = mContext.getString(R.string.homepagestraight);
				}else{
					tag = mContext.getString(R.string.homepagestraight);
				}
				break;
			case 1:
				if (ISSTRAIGHT.equals(FileManagement.getCurrCity().getDirect_city())) {
					tag = mContext.getString(R.string.homepagefind);
				}else{
					tag = mContext.getString(R.string.homepagefind);
				}
				break;
			case 2:
				// Only state 2 differs by city type: str_liveshow in a direct city, otherwise
				// quanzi (the ForumFragment tag).
				if (ISSTRAIGHT.equals(FileManagement.getCurrCity().getDirect_city())) {
					tag = mContext.getString(R.string.str_liveshow);
				}else{
					tag = mContext.getString(R.string.quanzi);
				}
				break;
			case 3:
				tag = mContext.getString(R.string.weddingtools);
				break;
			case 4:
				tag = mContext.getString(R.string.my);
				break;
		}
		return tag;
	}

	public Fragment getFragment(final String tag) {
		// Reusing the manager's fragment under this tag keeps its existing instance and state
		// rather than creating a duplicate.
		Fragment f = fragmentManager.findFragmentByTag(tag);
		if(f == null){
			f = newInstance(mContext, tag);
		}
		return f;
	}

	public static Fragment newInstance(final Context context, final String tag) {
		Fragment baseFragment = null;
		// The homepagemoname tag deliberately returns null, as does any tag not listed, so callers
		// must handle a null fragment.
		if(TextUtils.equals(tag, context.getString(R.string.homepagemoname))){ //首页fragment，不新建
		}else if(TextUtils.equals(tag, context.getString(R.string.quanzi))){ //圈子
			baseFragment = new ForumFragment();
		} else if(TextUtils.equals(tag, context.getString(R.string.findbusiness))){ //找商家
			baseFragment = new BusinessHomeFragment();
		}
		else if(TextUtils.equals(tag, context.getString(R.string.weddingtools))){ //工具
			baseFragment = new WeddingToolsFragment();
		} else if(TextUtils.equals(tag, context.getString(R.string.my))){ //我的
			baseFragment = new PersonalCenterFragment();
		}else if(TextUtils.equals(tag, context.getString(R.string.homepagestraight))){

			baseFragment = new NewsHomePageFragmentActivity();

		}else if(TextUtils.equals(tag, context.getString(R.string.homepagefind))){

			baseFragment = new FindFragment();

		}else if(TextUtils.equals(tag, context.getString(R.string.str_liveshow))){

			baseFragment = new LiveShowMainFragment();

		}
		return baseFragment;
	}

	public void detachFragment(Fragment f) {
		// Fragments that are null or already detached are skipped, and no transaction is opened
		// for them.
		if (f != null && !f.isDetached()) {
			ensureTransaction();
			mFragmentTransaction.detach(f);
		}
	}

	public void attachFragment(int layout, Fragment f, String tag) {
		if (f != null) {
			// A detached fragment is reattached and keeps its instance. A fragment never added is
			// added under its tag and also pushed onto the back stack under that tag. One already
			// added and attached needs no operation.
			if (f.isDetached()) {
				ensureTransaction();
				mFragmentTransaction.attach(f);
			} else if (!f.isAdded()) {
				ensureTransaction();
				mFragmentTransaction.add(layout, f, tag);
				mFragmentTransaction.addToBackStack(tag);
			}
		}
	}

	private FragmentTransaction ensureTransaction() {
		// Lazily opens one transaction so that detach and attach calls made during a single switch
		// share the same commit.
		if (mFragmentTransaction == null) {
			mFragmentTransaction = fragmentManager
					.beginTransaction();
			mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		}
		return mFragmentTransaction;
	}


	/**
	 * 通知给Fragment更新切换数据
	 * @param fragId
	 */
	public void updateFragment(int fragId) {
		switch (fragId) {
		// Only the index_view00 id is handled; the fragment under the findbusiness tag is told to
		// refresh its city if it is a BusinessHomeFragment, and other ids do nothing.
		case R.id.index_view00:
			Fragment fragment = fragmentManager.findFragmentByTag(mContext.getString(R.string.findbusiness));
			if(fragment instanceof BusinessHomeFragment){
				BusinessHomeFragment home = (BusinessHomeFragment)fragment;
				home.updateCity();
			}
			break;
		
		}
	}

	/**
	 * 查找首页Fragment，目前不做更新
	 * @param fragId
	 */
	public void loadDataUpdateFragment(final int fragId) {
		switch (fragId) {
			// Only the index_view00 id is handled, and the fragment found under the homepagemoname
			// tag is not used afterwards.
			case R.id.index_view00:
				fragmentManager.findFragmentByTag(mContext.getString(R.string.homepagemoname));
				break;
		
		}
	}

	public void updateAllFragment() {
		// Runs both update paths for index_view00; the business fragment's city refresh is the
		// only effect on a fragment.
		updateFragment(R.id.index_view00);

		loadDataUpdateFragment(R.id.index_view00);

	}

}
