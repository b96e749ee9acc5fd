/*
 * Hosts a LiveShowSearchMoreFragment, built with 1 as its first argument, for a keyword taken from
 * the "more_livingshow" intent extra. The search box lets the user run a new search. The fragment
 * in include_layout does the work and initData is empty, so this activity only replaces the
 * fragment when the keyboard's search action is pressed. The text watcher copies each edit into
 * searchText, which every later fragment receives.
 */
package com.velvaria.ui.homepage;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.liveshow.fragment.LiveShowSearchMoreFragment;
import com.velvaria.utils.CheckUtils;

public class SearchMoreLivingActivity extends BaseNewActivity {


    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.quxiao)
    TextView quXiao;
    @BindView(R.id.header_back)
    ImageView back;
    @BindView(R.id.clear)
    ImageView clear;
    LiveShowSearchMoreFragment searchFragment;

    @Override
    protected void initView() {
        moreKeyword = getIntent().getStringExtra("more_livingshow");
        // Installing the watcher before setting the text means the initial keyword already lands
        // in searchText and makes the clear button visible when it is not blank.
        setupSearchInput();
        search.setText(moreKeyword);
        // Only this first fragment uses the intent keyword; searches started from the keyboard use
        // searchText.
        searchFragment = LiveShowSearchMoreFragment.newInstance(1,moreKeyword,"");
        getSupportFragmentManager().beginTransaction().replace(R.id.include_layout, searchFragment).commit();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchMoreLivingActivity.this.finish();
            }
        });
        quXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                SearchMoreLivingActivity.this.finish();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.setText("");
            }
        });
    }





    @Override
    protected int initLayout() {
        return R.layout.search_more_livingshow;
    }

    @Override
    protected void initData() {

    }

    /**
     * Mirrors the search box; updated by the text watcher on every change.
     */
    private String searchText = "";
    /**
     * Keyword from the intent extra, used for the initial box text and the first fragment.
     */
    String moreKeyword = "";
    private void setupSearchInput() {
        //设置软键盘的搜索按钮可用
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //给输入框设置软键盘搜索监听事件
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                //判断是否是我们要监听的事件
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //隐藏键盘
                    InputMethodManager imm =
                            (InputMethodManager) search.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // A new fragment replaces the current one only when the network is available;
                    // otherwise the results shown stay. The action is reported as handled either
                    // way.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (CheckUtils.isNetworkAvailable(SearchMoreLivingActivity.this)) {
                        LiveShowSearchMoreFragment fragment = LiveShowSearchMoreFragment.newInstance(1,
                                searchText,"");
                        getSupportFragmentManager().beginTransaction().replace(R.id.include_layout, fragment).commit();
                    }
                    return true;
                }
                return false;
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchText = s.toString();
                // The clear button is visible only while the box holds text.
                if (CheckUtils.hasText(searchText)) {
                    clear.setVisibility(View.VISIBLE);
                    quXiao.setText("取消");
                } else {
                    clear.setVisibility(View.GONE);
                    quXiao.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
