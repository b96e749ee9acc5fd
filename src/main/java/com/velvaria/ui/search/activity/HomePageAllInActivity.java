/*
 * Shows a search screen with seven tabs, each a SearchResultListFragment created with a fixed type
 * code and the starting keyword. The keyword and a TypeBean come from the intent, and the tab
 * whose title equals the type name is selected first. Typing, the IME search action, switching
 * tabs and resuming the screen each hand the current keyword to the visible fragment and reload
 * it. Leaving the screen cancels pending "postShopArticleShuoList" requests.
 */
package com.velvaria.ui.search.activity;

import android.content.Context;
import android.graphics.Color;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.TypeBean;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.lexidirect.adapter.SearchPagerAdapter;
import search.guide.SearchRequestManager;
import com.velvaria.ui.search.fragment.SearchResultListFragment;
import com.velvaria.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

import indicator.IndicatorBinder;
import magicindicator.MagicIndicator;

public class HomePageAllInActivity extends BaseNewActivity {
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.clear)
    TextView clear;
    private SearchPagerAdapter pagerAdapter;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_container)
    ViewPager viewPager;
    /**
     * Holds the tab fragments at the same indexes as titles, so tab i shows fragment i.
     */
    private List fragments = new ArrayList<>();
    private IndicatorBinder navigator = new IndicatorBinder(this);
    /**
     * indexOfTitle matches the intent's type name against these exact strings.
     */
    private String[] titles = new String[]{
            "婚庆产品", "案例", "酒店","新人说",
            "问答","文章","商家"};
    private TypeBean typeBean = new TypeBean();

    /**
     * Holds the latest non-empty text; clearing the box does not reset it.
     */
    private String keyWord = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_hpage_allin_search;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            typeBean = (TypeBean) getIntent().getSerializableExtra("typeBean");
            keyWord = getIntent().getStringExtra("keyWord");
        }
        // Fills the box with the keyword passed in the intent.
        search.setText(keyWord);
    }

    @Override
    protected void initData() {
        initPager();
        initSearchView();

    }

    private void initPager() {
        List<String> categorys = new ArrayList<>();
        // The list is filled only while empty, so a second call does not add duplicate fragments.
        if (fragments != null && fragments.size() == 0) {
            for (int i = 0; i < titles.length; i++) {
                // Each index gets its own fixed type code, and the title is added to categorys in
                // the same order.
                if (0 == i) {
                    fragments.add(SearchResultListFragment.newInstance("7", keyWord));
                } else if (1 == i) {
                    fragments.add(SearchResultListFragment.newInstance("8", keyWord));
                } else if (2 == i) {
                    fragments.add(SearchResultListFragment.newInstance("1", keyWord));
                } else if (3 == i) {
                    fragments.add(SearchResultListFragment.newInstance("5", keyWord));
                } else if (4 == i) {
                    fragments.add(SearchResultListFragment.newInstance("6", keyWord));
                }else if (5 == i) {
                    fragments.add(SearchResultListFragment.newInstance("3", keyWord));
                }else if (6 == i) {
                    fragments.add(SearchResultListFragment.newInstance("0", keyWord));
                }
                categorys.add(titles[i]);
            }
        }

        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The colours are passed as resource ids, and the titles become the indicator's tab
        // labels.
        navigator.bindIndicator(magicIndicator)
                .bindViewPager(viewPager)
                .setTextSize(14)
                .setBackgroundColor(Color.WHITE)
                .setNormalColor(R.color.color_848488)
                .setSelectedColor(R.color.color_dc0000)
                .setShowIndicator(true)
                .setAdjustMode(false)
                .setTitles(categorys);
        // When no title matches, indexOfTitle returns -1 and the first tab stays selected; for
        // example, a type name equal to "案例" selects index 1.
        if (viewPager != null && -1 != indexOfTitle(typeBean.getType_name())) {
            viewPager.setCurrentItem(indexOfTitle(typeBean.getType_name()));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // 当页面滚动变动的时候，就去加载每一个布局的数据
            @Override
            public void onPageSelected(int i) {
                // The newly selected tab is reloaded with the latest keyword, so tabs that were
                // off screen during typing catch up here.
                if (fragments.get(i) != null && fragments.get(i) instanceof SearchResultListFragment) {
                    ((SearchResultListFragment) fragments.get(viewPager.getCurrentItem())).setKeyWord(keyWord);
                    ((SearchResultListFragment) fragments.get(viewPager.getCurrentItem())).reload();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    private void initSearchView() {
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 当按了搜索之后关闭软键盘
                ((InputMethodManager) search.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // By this point keyWord has already been updated by the text watcher.
                searchCurrentFragment();
                return true;
            }
            return false;
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty edit reloads only the visible tab.
                if (CheckUtils.isNotEmpty(s.toString())) {
                    keyWord = s.toString();
                    clear.setVisibility(View.VISIBLE);
                    searchCurrentFragment();
                } else {
                    // An emptied box only hides the clear button and the keyboard, and no reload
                    // follows.
                    clear.setVisibility(View.GONE);
                    ((InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getWindow().getDecorView().getWindowToken(),
                            0);
                }

            }
        });
    }

    private void searchCurrentFragment() {
        // Nothing happens unless keyWord is non-empty and the current tab holds a
        // SearchResultListFragment.
        if (fragments != null && viewPager != null
                && CheckUtils.isNotEmpty(keyWord) &&
                fragments.get(viewPager.getCurrentItem()) instanceof SearchResultListFragment) {
            ((SearchResultListFragment) fragments.get(viewPager.getCurrentItem())).setKeyWord(keyWord);
            ((SearchResultListFragment) fragments.get(viewPager.getCurrentItem())).reload();
        }
    }

    /**
     * Exact match that returns the first hit or -1; a null title (a type with no name) gives -1.
     */
    private int indexOfTitle(String title) {
        int result = -1;
        for (int i = 0; i < titles.length; i++) {
            String s = titles[i];
            if (s.equals(title)) {
                result = i;
                break;
            }
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this != null) {
            // Cancels pending requests registered under this name with the shared request manager.
            SearchRequestManager.getInstance(HomePageAllInActivity.this).cancelRequests("postShopArticleShuoList");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads the current tab when a keyword is set.
        searchCurrentFragment();
    }

    @OnClick({R.id.quxiao, R.id.clear, R.id.message_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quxiao:
                // The cancel view closes this screen and opens the home page, while the back view
                // only closes.
                finish();
                openActivity(HomePageFragmentActivity.class);
                break;
            case R.id.message_back:
                finish();
                break;
            case R.id.clear:
                // Setting empty text runs the watcher's empty branch, which hides the clear
                // button.
                search.setText("");
                ((InputMethodManager) this.getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        this.getWindow().getDecorView().getWindowToken(),
                        0);
                break;
            default:
                break;
        }
    }
}
