/*
 * Shows the wedding strategy page: a banner, an article list and a grid of books, all filled by
 * one WeddingToolsStrategyTask request that sends the user's first time, city id and wedding time.
 * Both adapters are attached to empty lists in onPreOnCreate and are given data later through
 * updataList in the main-thread callback. A MessageUpdateReceiver built around the unread-count
 * view is registered for the ChatNewMsg broadcast on each resume, replacing the previous one, and
 * is unregistered on destroy. Taps on a book, the banner, the message icons or back open other
 * screens or close this one.
 */
package com.velvaria.ui.homepage.jiehungongju;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.adapter.WeddingToolsArticlesAdapter;
import com.velvaria.adapter.WeddingToolsBooksAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.HomePageArticle;
import com.velvaria.entity.WeddingToolsStrategyArticle;
import com.velvaria.entity.task.WeddingToolsStrategyTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.HomePageSecondArticleActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageUpdateReceiver;
import com.velvaria.ui.weddinghotels.HotelDetailBookCommon;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import app.util.ResourceUtils;
import com.velvaria.utils.DateFormatUtils;
import app.util.UserManager;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.widget.MyGridView;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 婚礼攻略的文章列表页
 */
@ContentView(R.layout.wedding_tools_strategy_article)
public class WeddingToolsStrategyArticleActivity extends BaseActivity {
    /**
     * Reassigned to the loaded books. The grid's click listener reads it by position, so while it
     * is empty every tap fails the bounds check and is ignored.
     */
    private List<HomePageArticle> bookList = new ArrayList<>();
    private List<WeddingToolsStrategyArticle> articleList = new ArrayList<WeddingToolsStrategyArticle>();
    private WeddingToolsArticlesAdapter articleAdapter;
    private WeddingToolsBooksAdapter bookAdapter;
    /**
     * Stays null until a successful load, so banner taps do nothing before then.
     */
    private WeddingToolsStrategyTask.AdvItem advItem;
    @ViewInject(R.id.countView)
    TextView messageCountView;
    @ViewInject(R.id.strategy_banner)
    ImageView bannerImage;
    @ViewInject(R.id.strategy_articles)
    MyListView articleListView;
    @ViewInject(R.id.strategy_books)
    MyGridView bookGridView;
    /**
     * Kept so the same instance can be unregistered on the next resume and on destroy.
     */
    private MessageUpdateReceiver messageReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws, so the error is caught and
        // printed and teardown continues.
        try {
            if (messageReceiver != null) {
                unregisterReceiver(messageReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // Adapters are attached while both lists are still empty, so the views exist before data
        // arrives and are later fed through updataList.
        UserUtil.showMessageCount(this, messageCountView);
        articleAdapter = new WeddingToolsArticlesAdapter(this, articleList);
        articleListView.setAdapter(articleAdapter);

        bookAdapter = new WeddingToolsBooksAdapter(this, bookList);
        bookGridView.setAdapter(bookAdapter);
        bookGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The bounds check covers positions beyond the list the listener sees, for
                // instance taps while bookList is still empty or after it was replaced by a
                // shorter list.
                if (StringUtil.isNotEmpty(bookList) && bookList.size() > position) {
                    HomePageArticle homePageArticle = bookList.get(position);
                    if (homePageArticle != null) {
                        Bundle bundle = new Bundle();
                        // dayTime is today's date in DATE_PATTERN. The remaining extras copy the
                        // tag, start date, day count and share fields from the tapped book.
                        bundle.putSerializable("dayTime",
                                DateFormatUtils.getCurrentTime(DateFormatUtils.DATE_PATTERN));
                        bundle.putSerializable("tagId", homePageArticle.getTag_id());
                        bundle.putSerializable("startDate", homePageArticle.getStart_date());
                        bundle.putSerializable("dayNum", homePageArticle.getDay_nums());
                        bundle.putSerializable("tagName", homePageArticle.getTag_name());
                        bundle.putSerializable("shareTitle", homePageArticle.getTitle());
                        bundle.putSerializable("shareContent", homePageArticle.getDesc());
                        bundle.putSerializable("shareImageUrl", homePageArticle.getThumb());
                        openActivity(HomePageSecondArticleActivity.class, bundle);
                    }
                }
            }
        });
        loadStrategyData();
    }

    private void loadStrategyData() {
        // The dialog is shown before the task is built, and the callback closes it first whatever
        // result code arrives.
        LoadingDialogManager.getInstance().showDialog(this, ResourceUtils.getString(R.string.tips_loadind));
        WeddingToolsStrategyTask weddingToolsMusicTask = new WeddingToolsStrategyTask(new Handler(
                Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismissDialog();
                WeddingToolsStrategyTask musicTask = (WeddingToolsStrategyTask) msg.obj;
                // 0 means data arrived and -1 means none; any other code only closes the dialog.
                switch (musicTask.isDataExist()) {
                    case 0:
                        // Each part is applied on its own. An empty books or articles list leaves
                        // that adapter unchanged while the other parts still update.
                        bookList = musicTask.getStrategyBooks();
                        if (StringUtil.isNotEmpty(bookList)) {
                            bookAdapter.updataList(bookList);
                        }
                        articleList = musicTask.getStrategyArticles();
                        if (StringUtil.isNotEmpty(articleList)) {
                            articleAdapter.updataList(articleList);
                        }
                        advItem = musicTask.getAdvItem();
                        // Shows the advert thumbnail when one exists and otherwise the bundled
                        // ic_wedskill image. For example, an advert with an empty thumb still
                        // shows the default.
                        if (advItem != null
                                && StringUtil.isNotEmpty(advItem.getThumb())) {
                            ImageLoader2.displayImage(WeddingToolsStrategyArticleActivity.this,
                                    ToastUtil.getDisplayOptions(), bannerImage,
                                    advItem.getThumb(),
                                    null);
                        } else {
                            bannerImage
                                    .setImageResource(R.drawable.ic_wedskill);
                        }
                        break;
                    case -1:
                        ToastUtil.showToast(ResourceUtils.getString(
                                GaudetenetApplication.c(), R.string.tips_no_data), Toast.LENGTH_LONG);
                        break;

                }
            }

        }, 1);

        // The three key names pair by position with the three values. Any exception is caught here
        // and printed, including one thrown while reading those values such as the current city,
        // and the page then stays empty.
        try {
            weddingToolsMusicTask.sendRequest(
                    "article-getstrategy.html",
                    1,
                    new String[]{"first_time", "city_id", "wed_time"},
                    new Object[]{UserManager.getFirstTime(),
                            UserManager.getCurrentCity().getCityid(),
                            UserManager.getWedTime()}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 避免重复注册：先注销上一次注册的接收器
        if (messageReceiver != null) {
            try {
                unregisterReceiver(messageReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        messageReceiver = new MessageUpdateReceiver(messageCountView);
        // Listens only for the ChatNewMsg action. The receiver stays registered through pause and
        // is swapped out on the next resume.
        registerReceiver(messageReceiver, new IntentFilter("ChatNewMsg"));
    }

    @OnClick({R.id.countView, R.id.tongzhi, R.id.strategy_back,
            R.id.strategy_banner})
    public void onclick(View v) {
        // Taps that StringUtil.isFastClick reports are ignored entirely.
        if (!StringUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.tongzhi:
                case R.id.countView:
                    // The message center opens only for a logged-in user; otherwise the tap does
                    // nothing.
                    if (StringUtil.isLogin()) {
                        openActivity(MessageCenterActivity.class);
                    }
                    break;
                case R.id.strategy_back:
                    finish();
                    break;
                case R.id.strategy_banner:
                    // Opens the banner link with connetState 2 and the advert title, and only when
                    // a link was loaded.
                    if (advItem != null && StringUtil.isNotEmpty(advItem.getLink())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("connetState", 2);
                        bundle.putString("titleText", advItem.getTitle());
                        bundle.putString("connet", advItem.getLink());
                        openActivity(HotelDetailBookCommon.class, bundle);
                    }
                    break;

            }
        }

    }

}
