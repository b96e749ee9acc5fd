/*
 * Shows one article's detail. It reads an article id and a tag instance id from the launching
 * intent, asks the server for the detail, then loads the returned link into the WebView, sets the
 * tag name as the title, keeps the share fields and fills a list of related articles. The related
 * list is revealed five seconds after the page reports full progress. The share button reuses the
 * stored share fields. Both back paths may open the home activity and may broadcast a pending
 * chat-message notice before finishing. Pause, resume and destroy are forwarded to the WebView,
 * and pending delayed work is cleared on destroy.
 */
package com.velvaria.ui.homepage;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.ShareCallback;
import com.velvaria.entity.HomePageSelectArticleItems;
import com.velvaria.entity.Share;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.task.HomePageSelectArticleDetailTask;
import com.velvaria.ui.BaseActivity;
import app.util.AnalyticsUtil;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ImageLoader2;
import app.util.ResourceUtils;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.velvaria.utils.UserUtil;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * 文章详情界面
 */
@ContentView(R.layout.homepage_select_article_detail_layout)
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HomePageArticleDetailActivity extends BaseActivity {
    @ViewInject(R.id.webview)
    WebView webView;
    @ViewInject(R.id.list)
    private MyListView articleList;
    @ViewInject(R.id.title)
    TextView titleView;
    @ViewInject(R.id.share)
    TextView shareView;
    @ViewInject(R.id.textline)
    TextView textLine;
    /**
     * Replaced by the server response in loadDetail. Its title, desc, thumb and link are copied
     * into the share* strings below, which share() reads.
     */
    private Share shares = new Share();//分享
    /**
     * Overwritten by the serialized "article" extra when the intent carries no usable "articleId".
     */
    HomePageSelectArticleItems article = new HomePageSelectArticleItems();
    private String articleId;
    private String tagInstId;
    /**
     * Read directly by ArticleAdapter, so whatever list this field holds is what the list view
     * shows. The response replaces it wholesale before the adapter is created.
     */
    private List<HomePageSelectArticleItems> secondArticles = new ArrayList<>();
    private ArticleAdapter articleAdapter;
    private String articleLink;
    private String tagName;//标签
    private String shareTitle;
    private String shareDesc;
    private String shareThumb;
    private String shareLink;
    private ShareSDKState shareState;
    private String articleType = "1";
    /**
     * Created on the thread that builds the activity and used only for the delayed list reveal.
     * onDestroy removes its pending callbacks.
     */
    Handler handler = new Handler();


    /**
     * Each call posts a new 5000 ms runnable that makes the related-article list visible. It is
     * called whenever page progress hits 100.
     */
    private void showListDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                articleList.setVisibility(View.VISIBLE);
            }
        }, 5000);

    }


    /**
     * Builds a ShareSDKState from the share* strings that loadDetail set. The click handler calls
     * this only after shareTitle is non-empty.
     */
    private void share() {
        shareState = new ShareSDKState();
        shareState.setUrl(shareLink);// 分享后的链接地址
        shareState.setTitle(shareTitle);// 分享的标题
        shareState.setContent(shareDesc);// 分享的描述
        // shareThumb is appended to a fixed host prefix, so the server is expected to send a
        // relative path here.
        String imagePath = "http://files.example/" + shareThumb;// 分享的图片地址
        shareState.setImageurl(imagePath);

        UserUtil.showShare(this, shareLink,
                shareState, new ShareCallback() {
                    @Override
                    public void callBack(Map<String, Object> result) {
                        // Puts the constant first so a result map without "oper_key" gives false
                        // instead of throwing. Only a "complete" result records the share action.
                        if ("complete".equals(result.get("oper_key"))) {
                            AnalyticsUtil.recordAction("articleShare");

                        }


                    }

                }
        );
    }

    //请求数据
    public void loadDetail(final String articleId, final String tagInstId) {
        // The handler is bound to the main looper, so handleMessage runs on the UI thread and may
        // touch views. The finished task comes back as msg.obj.
        HomePageSelectArticleDetailTask task = new
                HomePageSelectArticleDetailTask(new
                                                        Handler(Looper.getMainLooper()) {
                                                            @Override
                                                            public void handleMessage(Message msg) {
                                                                super.handleMessage(msg);
                                                                // Closes the loading dialog opened in onPreOnCreate,
                                                                // whatever the status turns out to be.
                                                                LoadingDialogManager.getInstance().dismissLoading();
                                                                HomePageSelectArticleDetailTask task =
                                                                        (HomePageSelectArticleDetailTask) msg
                                                                                .obj;
                                                                // Status 0 fills the screen and -1 shows a no-data
                                                                // toast. Any other value only dismisses the dialog.
                                                                switch (task.isDataExist()) {
                                                                    case 0:
                                                                        articleLink = task.getArticle_link();
                                                                        tagName = task.getTag_name();
                                                                        shares =  task.getShares();
                                                                        // Assigned before the adapter is built, so getCount
                                                                        // and getView read the new list.
                                                                        secondArticles = task.getSecondArticles();
                                                                        if(StringUtil.isNotEmpty(articleLink)) {
                                                                            webView.loadUrl(articleLink);
                                                                        }

                                                                        // An adapter is attached only when related articles
                                                                        // exist. Otherwise the list keeps no adapter.
                                                                        if (StringUtil.isNotEmpty(secondArticles)) {
                                                                            articleAdapter = new ArticleAdapter();
                                                                            articleList.setAdapter(articleAdapter);
                                                                            articleAdapter.notifyDataSetChanged();
                                                                        }


                                                                        if(StringUtil.isNotEmpty(tagName)) {
                                                                            titleView.setText(tagName);
                                                                        }


                                                                        // When shares is empty the share* strings stay null,
                                                                        // and the share button then does nothing.
                                                                        if(StringUtil.isNotEmpty(shares)) {
                                                                            shareTitle = shares.getTitle();
                                                                            shareDesc = shares.getDesc();
                                                                            shareThumb = shares.getThumb();
                                                                            shareLink = shares.getLink();
                                                                        }


                                                                        break;
                                                                    case -1:
                                                                        ToastUtil
                                                                                .showToast(ResourceUtils.getString(GaudetenetApplication
                                                                                        .getContext(), R.string.tips_no_data), 1);
                                                                        break;
                                                                }
                                                            }
                                                        }, 1);
        // Parameter names and values are matched by position: article_id, then tag_inst_id. A
        // thrown exception is only printed.
        try {
            task.sendRequest("article-getArticleDetail.html", 1,
                    new String[]{"article_id", "tag_inst_id"}, new Object[]{articleId,
                            tagInstId}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the activity's secondArticles field on each call instead of holding its own copy.
     */
    class ArticleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return secondArticles.size();
        }

        @Override
        public Object getItem(int position) {
            return secondArticles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View-holder pattern: a new row is inflated and injected once and tagged with its
            // holder. Recycled rows reuse the holder from their tag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = Utils.LoadXmlView(HomePageArticleDetailActivity.this, R.layout
                        .homepage_hunshasheying_items);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            HomePageSelectArticleItems homePageSelectArticleItems = secondArticles.get(position);
            // Only the small-row layout is shown. The big layout is filled too but stays hidden.
            holder.smallLayout.setVisibility(View.VISIBLE);
            holder.bigLayout.setVisibility(View.GONE);
            ImageLoader2.displayImage(ToastUtil.getListImageOptions(), holder.smallImage, homePageSelectArticleItems.getThumb(),null);
            holder.titleText.setText(homePageSelectArticleItems.getTitle());
            holder.smallTime.setText(homePageSelectArticleItems.getDateline());
            holder.smallViews.setText(homePageSelectArticleItems.getViews());
            // Falls back to "暂无" when the item has no from_channel.
            holder.smallFromChannel.setText(StringUtil.isNotEmpty(homePageSelectArticleItems.getFrom_channel()) ? homePageSelectArticleItems.getFrom_channel() : "暂无");
            ImageLoader2.displayImage(ToastUtil.getListImageOptions(), holder.bigImage, homePageSelectArticleItems.getThumb(), null);
            holder.bigContent.setText(homePageSelectArticleItems.getTitle());
            holder.bigTime.setText(homePageSelectArticleItems.getDateline());
            holder.bigViews.setText(homePageSelectArticleItems.getViews());
            holder.bigFromChannel.setText(StringUtil.isNotEmpty(homePageSelectArticleItems.getFrom_channel()) ? homePageSelectArticleItems.getFrom_channel() : "暂无");

            return convertView;
        }

        class ViewHolder {
            @ViewInject(R.id.small_image)
            ImageView smallImage;
            @ViewInject(R.id.title)
            TextView titleText;
            @ViewInject(R.id.time)
            TextView smallTime;
            @ViewInject(R.id.from_channel_small)
            TextView smallFromChannel;
            @ViewInject(R.id.views)
            TextView smallViews;
            @ViewInject(R.id.big_Image)
            ImageView bigImage;
            @ViewInject(R.id.big_Content)
            TextView bigContent;
            @ViewInject(R.id.big_time)
            TextView bigTime;
            @ViewInject(R.id.from_channel_big)
            TextView bigFromChannel;
            @ViewInject(R.id.big_views)
            TextView bigViews;
            @ViewInject(R.id.small_layout)
            LinearLayout smallLayout;
            @ViewInject(R.id.big_Layout)
            LinearLayout bigLayout;
        }
    }


    /**
     * Handles the share and back buttons, which are bound by the annotation library.
     */
    @OnClick({R.id.share,R.id.function_back})
    public void onclick(View view) {
        switch (view.getId()) {

            case R.id.function_back:
                // When the session flag is set, the home activity is opened before this one
                // finishes.
                if(HomePageFragmentActivity.sessionState.isEnterFromFlash()){
                    openActivity(HomePageFragmentActivity.class);
                }
                // The flag is cleared before the "ChatNewMsg" broadcast, so the notice is sent
                // once per pending message state.
                if(UserManager.hasNewChatMsg()){
                    //有新消息时发送广播通知
                    UserManager
                            .setHasNewChatMsg(false);

                    Intent intent = new Intent("ChatNewMsg");
                    GaudetenetApplication.getInstance()
                            .sendBroadcast(intent);
                }
                finish();

                break;
            case R.id.share:
                // shareTitle is set only by a successful detail response, so share stays inactive
                // until then.
                if(StringUtil.isNotEmpty(shareTitle)) {
                    share();
                }
                break;

        }

    }

    /**
     * Shows the loading dialog, resolves the ids and starts the request. It then configures the
     * WebView, wires the list clicks and shows the share score.
     */
    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        LoadingDialogManager.getInstance().showLoading(this, "");
        // A non-empty "articleId" extra takes priority. Otherwise the ids come from a serialized
        // "article" item.
        if(getIntent().hasExtra("articleId") && StringUtil.isNotEmpty(getIntent().getStringExtra
                ("articleId"))) {
            articleId = getIntent().getStringExtra("articleId");
            tagInstId = getIntent().getStringExtra("tagInstId");
        } else {
            article = (HomePageSelectArticleItems) getIntent().getExtras().getSerializable("article");
            if(article!=null) {
                // Prefers article_id and falls back to id when article_id is empty.
                if (StringUtil.isNotEmpty(article.getArticle_id())){
                    articleId = article.getArticle_id();
                } else {
                    articleId = article.getId();
                }
                tagInstId = article.getTag_inst_id();
            }
        }
        // If neither source supplied ids, the request still goes out with null values.
        loadDetail(articleId, tagInstId);
        webView.setHorizontalScrollBarEnabled(false);// 水平不显示
        webView.setVerticalScrollBarEnabled(false); // 垂直不显示
        WebSettings webSettings = webView.getSettings();
        // Enables JavaScript, file access and pinch zoom. setDisplayZoomControls(false) hides the
        // on-screen zoom buttons while gestures still work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);//支持缩放，默认为true。是下面的前提。
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置新的算法进行适配
        // The later call replaces the earlier NARROW_COLUMNS setting, so SINGLE_COLUMN is the one
        // in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置自适应屏幕


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 means the page finished loading, which starts the delayed reveal of
                // the related list.
                if (newProgress == 100) {
                    //网页加载完成后延迟显示推荐列表
                    showListDelayed();
                }
            }
        });

        // Opens a new instance of this activity with the clicked item as the "article" extra,
        // which onPreOnCreate's fallback branch reads.
        articleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HomePageSelectArticleItems homePageSelectArticleItems = secondArticles.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("article", homePageSelectArticleItems);
                    openActivity(HomePageArticleDetailActivity.class, bundle);
                }
            }
        );
        //显示分享可得的分数
        String beanCount = AnalyticsUtil.getActionScore("articleShare");
        // A null score leaves shareView in its layout state. For example, a score of "5" shows
        // "+5分".
        if(beanCount != null){
            beanCount = "+" + beanCount + "分";
            shareView.setText(beanCount);
            shareView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Uses reflection to replace WebView's private "mZoomButtonsController" field with a
     * controller whose zoom controls are hidden. view must be a WebView for field.set to succeed.
     * If the field is absent or inaccessible, the exception is printed and nothing changes.
     */
    public void setZoomControlGone(View view) {
        Class classType;
        Field field;
        try {
            classType = WebView.class;
            field = classType.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(view, mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void releaseMemory() {

    }
    /**
     * Runs the same home-activity and chat-broadcast logic as the back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(HomePageFragmentActivity.sessionState.isEnterFromFlash()){
            openActivity(HomePageFragmentActivity.class);
        }
        if(UserManager.hasNewChatMsg()){
            //有新消息时发送广播通知
            UserManager
                    .setHasNewChatMsg(false);

            Intent intent = new Intent("ChatNewMsg");
            GaudetenetApplication.getInstance()
                    .sendBroadcast(intent);
        }
        finish();

    }

    /**
     * Forwarding pause and resume lets the WebView suspend and restart its own processing along
     * with the activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        // Pending reveal runnables are removed before the WebView is destroyed, so none runs
        // against a torn-down screen.
        handler.removeCallbacksAndMessages(null);
        webView.destroy();
        super.onDestroy();
    }

}
