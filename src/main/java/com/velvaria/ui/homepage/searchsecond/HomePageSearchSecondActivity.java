/*
 * Runs a search screen whose four pages (threads, knowledge, Q&A, shops) sit in a ViewPager under
 * a row of tab labels. Each keystroke with text fires three count requests; their main-thread
 * callbacks store the counts and call chooseDefaultTab, which moves currentTab to the first tab
 * that has results. The pages are rebuilt with the typed keyword when the search button or the
 * keyboard's search action is used, and rebuilt with fixed default parameters on start or when the
 * text is cleared. Tab clicks and page swipes both go through selectTab, so the highlight, the
 * indicators and currentTab always agree with the visible page.
 */
package com.velvaria.ui.homepage.searchsecond;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.task.HomePageSelectArticleTask;
import com.velvaria.entity.task.HttpHotThreadsTask;
import com.velvaria.ui.BaseFragmentActivity;
import com.velvaria.ui.forum.TabPagerAdapter;
import app.util.ResourceUtils;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.UserUtil;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@ContentView(R.layout.homepage_search_second_layout)
public class HomePageSearchSecondActivity extends BaseFragmentActivity {
    @ViewInject(R.id.fanhui)
    ImageView backButton;

    @ViewInject(R.id.search_vPager)
    ViewPager viewPager;
    /**
     * Holds the four pages in tab order, rebuilt as a new list on every default or keyword load
     * and handed to a fresh adapter each time.
     */
    private List<Fragment> fragments;

    @ViewInject(R.id.search)
    EditText searchEdit;

    @ViewInject(R.id.quxiao)
    TextView cancelButton;

    @ViewInject(R.id.tiezi)
    TextView threadTab;
    @ViewInject(R.id.tiezi_2)
    TextView threadIndicator;
    @ViewInject(R.id.zhishi)
    TextView knowledgeTab;
    @ViewInject(R.id.zhishi_2)
    TextView knowledgeIndicator;
    @ViewInject(R.id.wenda)
    TextView qaTab;
    @ViewInject(R.id.wenda_2)
    TextView qaIndicator;
    @ViewInject(R.id.shangjia)
    TextView shopTab;
    @ViewInject(R.id.shangjia_2)
    TextView shopIndicator;

    private SearchTieZiFragment threadFragment;
    private ZhiShiFragment knowledgeFragment;
    private WenDaFragment qaFragment;
    private ConsumerFragment shopFragment;

    /**
     * Index of the selected page, 0 threads, 1 knowledge, 2 Q&A, 3 shops; shared by selectTab,
     * chooseDefaultTab and both rebuild methods, so a new adapter opens on the last chosen tab.
     */
    private int currentTab = 0;
    private String keyword;
    /**
     * The three counts stay empty until their request answers, then hold the server's count or
     * "0"; chooseDefaultTab treats empty and "0" alike as no results.
     */
    private String threadCount = "";
    private String articleCount = "";
    private String shopCount = "";
    /**
     * Search type handed to the shop page when a shop response carries neither hotel nor business
     * data, and always for the default load.
     */
    private final String emptyValue = "s";
    private final String zeroValue = "0";
    private final String oneValue = "1";
    /**
     * Stays null until the first shop response sets it, so a keyword load before that answer
     * passes null to the shop page.
     */
    private String searchType;

    private boolean searchPending;

    /**
     * Resets every label first, then highlights one label and its indicator, stores the index and
     * moves the pager; any value outside 0 to 3 leaves all tabs unhighlighted and the pager where
     * it was.
     */
    private void selectTab(int num) {
        resetTabColors();
        switch (num) {
            case 0: //帖子选中
                threadTab.setTextColor(Color.parseColor("#fe6e5d"));
                threadIndicator.setVisibility(View.VISIBLE);
                knowledgeIndicator.setVisibility(View.GONE);
                qaIndicator.setVisibility(View.GONE);
                shopIndicator.setVisibility(View.GONE);
                currentTab = 0;
                viewPager.setCurrentItem(currentTab);
                break;

            case 1: //知识选中
                knowledgeTab.setTextColor(Color.parseColor("#fe6e5d"));
                knowledgeIndicator.setVisibility(View.VISIBLE);
                threadIndicator.setVisibility(View.GONE);
                qaIndicator.setVisibility(View.GONE);
                shopIndicator.setVisibility(View.GONE);
                currentTab = 1;
                viewPager.setCurrentItem(currentTab);
                break;

            case 2: //问答选中
                qaTab.setTextColor(Color.parseColor("#fe6e5d"));
                qaIndicator.setVisibility(View.VISIBLE);
                knowledgeIndicator.setVisibility(View.GONE);
                threadIndicator.setVisibility(View.GONE);
                shopIndicator.setVisibility(View.GONE);
                currentTab = 2;
                viewPager.setCurrentItem(currentTab);
                break;

            case 3: //商家选中
                shopTab.setTextColor(Color.parseColor("#fe6e5d"));
                shopIndicator.setVisibility(View.VISIBLE);
                qaIndicator.setVisibility(View.GONE);
                knowledgeIndicator.setVisibility(View.GONE);
                threadIndicator.setVisibility(View.GONE);
                currentTab = 3;
                viewPager.setCurrentItem(currentTab);
                break;

        }

    }


    /**
     * The argument only decides between a keyword load and the default load; the pages themselves
     * always read the keyword field.
     */
    private void loadSearchResults(String keyword) {
        if (StringUtil.isNotEmpty(keyword)) {
            if (StringUtil.isNotEmpty(fragments)) {
                fragments.clear();
            }
            fragments = new ArrayList<Fragment>();
            threadFragment = new SearchTieZiFragment();
            threadFragment.setParam(this.keyword, this.keyword, threadCount);
            knowledgeFragment = new ZhiShiFragment();
            knowledgeFragment.setSearchParams(this.keyword, this.keyword, articleCount);
            qaFragment = new WenDaFragment();
            // The Q&A page gets only the keyword, as its category, and no count.
            qaFragment.setCategory(this.keyword);
            shopFragment = new ConsumerFragment();
            shopFragment.setParam(this.keyword, this.keyword, shopCount, searchType);

            // The adds create four slots and the sets then overwrite them, so the final order is
            // thread, knowledge, Q&A, shop, matching the indexes selectTab uses.
            fragments.add(shopFragment);
            fragments.add(knowledgeFragment);
            fragments.add(qaFragment);
            fragments.add(threadFragment);
            fragments.set(0, threadFragment);
            fragments.set(1, knowledgeFragment);
            fragments.set(2, qaFragment);
            fragments.set(3, shopFragment);

            TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            // Opens on the tab chooseDefaultTab picked from the latest counts, or on the last tab
            // the user chose.
            viewPager.setCurrentItem(currentTab);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Swipes route through selectTab so the label highlight follows the page and
                    // currentTab stays in step.
                    selectTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            // An empty keyword falls back to the default pages instead of searching.
            loadDefaultResults();
        }


    }

    // 重置所有tab的文字颜色并隐藏指示条
    private void resetTabColors() {
        threadTab.setTextColor(Color.parseColor("#666666"));
        knowledgeTab.setTextColor(Color.parseColor("#666666"));
        qaTab.setTextColor(Color.parseColor("#666666"));
        shopTab.setTextColor(Color.parseColor("#666666"));
        shopTab.setTextColor(Color.parseColor("#666666"));
        shopIndicator.setVisibility(View.GONE);
        qaIndicator.setVisibility(View.GONE);
        knowledgeIndicator.setVisibility(View.GONE);
        threadIndicator.setVisibility(View.GONE);
    }

    // 默认进入则加载默认的数据
    private void loadDefaultResults() {
        if (StringUtil.isNotEmpty(fragments)) {
            fragments.clear();
        }
        fragments = new ArrayList<Fragment>();
        threadFragment = new SearchTieZiFragment();
        threadFragment.setParam("什么", "1", "");
        knowledgeFragment = new ZhiShiFragment();
        knowledgeFragment.setSearchParams("什么", "1", "");
        qaFragment = new WenDaFragment();
        qaFragment.setCategory("1");
        shopFragment = new ConsumerFragment();
        shopFragment.setParam("什么", "1", "", emptyValue);

        fragments.add(shopFragment);
        fragments.add(knowledgeFragment);
        fragments.add(qaFragment);
        fragments.add(threadFragment);
        fragments.set(0, threadFragment);
        fragments.set(1, knowledgeFragment);
        fragments.set(2, qaFragment);
        fragments.set(3, shopFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentTab);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 搜索时加载请求数据完成时，判断哪个tab可作为默认加展示
     */
    private void chooseDefaultTab() {
        // Only sets the index; the pager moves on the next keyword load or search button press.
        if (!threadCount.equals(zeroValue) && (StringUtil.isNotEmpty(threadCount))) {
            currentTab = 0;
        } else if ((StringUtil.isNotEmpty(articleCount) && !articleCount.equals(zeroValue))) {
            currentTab = 1;
        } else if ((StringUtil.isNotEmpty(shopCount) && !shopCount.equals(zeroValue))) {
            currentTab = 3;
        }
    }

    //帖子：搜索结果
    public void requestHotThreads() {

        // The handler is bound to the main looper, so the callback can update fields and show
        // toasts on the UI thread.
        HttpHotThreadsTask httpThreadsTask = new HttpHotThreadsTask(new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HttpHotThreadsTask task = (HttpHotThreadsTask) msg.obj;
                switch (task.isDataExist()) {
                    // A result of -1 only shows a no-data toast and leaves the stored count
                    // unchanged.
                    case -1:
                        ToastUtil.show(
                                ResourceUtils.getString(
                                        GaudetenetApplication.c(),
                                        R.string.tips_no_data),
                                Toast.LENGTH_LONG);
                        break;
                    case 0:
                        // A missing total is stored as "0" so chooseDefaultTab skips this tab.
                        if (StringUtil.isNotEmpty(task.getHotTotalCount())) {
                            threadCount = task.getHotTotalCount();
                        } else {
                            threadCount = "0";
                        }
                        // Runs after every response, so the chosen tab reflects whichever counts
                        // have arrived so far, in any order.
                        chooseDefaultTab();
                        break;
                }
            }

        }, 1);
        try {
            httpThreadsTask.sendRequest("search-search.html",
                    1, new String[]{"type", "city_id", "kw", "page",},
                    new Object[]{"0", UserUtil.getCityId(), keyword,
                            1}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // The list must exist before loadDefaultResults checks and replaces it.
        fragments = new ArrayList<Fragment>();
        loadDefaultResults();
        searchEdit.addTextChangedListener(searchWatcher);
        // Shows a search key on the keyboard so the action below receives IME_ACTION_SEARCH.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before the pages are rebuilt so the results are not
                    // covered.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    if (StringUtil.isNotEmpty(HomePageSearchSecondActivity.this)) {
                        loadSearchResults(keyword);
                    }
                    // Returning true marks the search action as handled; other actions return
                    // false and keep their default behaviour.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Same request shape as the thread search but with type "1", storing the article count.
     */
    public void requestArticleCount() {
        HomePageSelectArticleTask httpThreadsTask = new HomePageSelectArticleTask(new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HomePageSelectArticleTask task = (HomePageSelectArticleTask) msg.obj;
                switch (task.isDataExist()) {
                    case -1:
                        ToastUtil.show(
                                ResourceUtils.getString(
                                        GaudetenetApplication.c(),
                                        R.string.tips_no_data),
                                Toast.LENGTH_LONG);
                        break;
                    case 0:
                        if (StringUtil.isNotEmpty(task.getArticle_count())) {
                            articleCount = task.getArticle_count();
                        } else {
                            articleCount = "0";
                        }
                        chooseDefaultTab();
                        break;
                }
            }

        }, 1);
        try {
            // Sends type "1", so the reply feeds the knowledge tab's count.
            httpThreadsTask.sendRequest("search-search.html",
                    1, new String[]{"type", "city_id", "kw", "page",},
                    new Object[]{"1", UserUtil.getCityId(), keyword,
                            1}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //商家：搜索结果
    public void requestShopCount() {
        // Same request shape with type "3", storing the shop count and choosing the shop page's
        // search type.
        HttpHotThreadsTask httpThreadsTask = new HttpHotThreadsTask(new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HttpHotThreadsTask task = (HttpHotThreadsTask) msg.obj;
                switch (task.isDataExist()) {
                    case -1:
                        ToastUtil.show(
                                ResourceUtils.getString(
                                        GaudetenetApplication.c(),
                                        R.string.tips_no_data),
                                Toast.LENGTH_LONG);
                        break;
                    case 0:
                        if (StringUtil.isNotEmpty(task.getShopcount())) {
                            shopCount = task.getShopcount();
                        } else {
                            shopCount = "0";
                        }
                        // 判断，酒店、商家情况
                        if (StringUtil.isNotEmpty(task.getHotelDatas())) {
                            searchType = "jiudian";
                        } else {
                            searchType = emptyValue;
                        }

                        if (StringUtil.isNotEmpty(task.getBusinessDtas())) {
                            searchType = "shop";
                        } else if (!StringUtil.isNotEmpty(task.getHotelDatas())) {
                            searchType = emptyValue;
                        }
                        chooseDefaultTab();
                        break;
                }
            }

        }, 1);
        try {
            httpThreadsTask.sendRequest("search-search.html",
                    1, new String[]{"type", "city_id", "kw", "page",},
                    new Object[]{"3", UserUtil.getCityId(), keyword,
                            1}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initEvents() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The task cancels its own timer on its first run, so the keyboard is requested once,
        // about 800 ms after the screen starts, giving the field time to be shown.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputMethodManager = (InputMethodManager)
                        searchEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchEdit, 0);
            }

        }, 800);
    }

    /**
     * Each change copies the whole text into keyword before anything reads it, so every request
     * and load uses the latest input.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            keyword = s.toString();
            if (StringUtil.isNotEmpty(s.toString())) {

                // With text present the right-hand button becomes a search button.
                cancelButton.setText("搜索");
                // 发送请求
                requestHotThreads();
                requestArticleCount();
                requestShopCount();

                // 加载结果
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves to the tab chosen from the counts before the pages are rebuilt;
                        // the new adapter opens on the same index.
                        viewPager.setCurrentItem(currentTab);
                        loadSearchResults(keyword);
                    }
                });
            } else {
                // With the field cleared the button goes back to closing the screen.
                cancelButton.setText("取消");

                if (StringUtil.isNotEmpty(HomePageSearchSecondActivity.this)) {
                    // With an empty keyword this takes the default branch, so clearing the text
                    // restores the default pages.
                    loadSearchResults(keyword);
                }

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        finish();
                    }
                });
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    };

    @OnClick({R.id.fanhui, R.id.quxiao, R.id.tiezi,
            R.id.zhishi, R.id.wenda, R.id.shangjia})
    public void onclick(View v) {
        // Back and cancel both close the screen; the four labels select the pager index matching
        // their page.
        switch (v.getId()) {
            case R.id.fanhui:
            case R.id.quxiao:
                finish();
                break;
            case R.id.tiezi:
                selectTab(0);
                break;
            case R.id.zhishi:
                selectTab(1);
                break;
            case R.id.wenda:
                selectTab(2);
                break;
            case R.id.shangjia:
                selectTab(3);
                break;
        }
    }


}
