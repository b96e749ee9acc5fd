/*
 * Lists a shop's comments page by page, with pull-down to refresh from page 1 and pull-up to load
 * the next page, and opens a comment-creation screen. The page field holds the next page to
 * request: it stays 1 until page 1 loads and afterwards is one past the last loaded page. Pull-up
 * requests that page only while totalCount says more comments remain. Each reply arrives on a
 * main-thread handler that replaces the list for page 1 or appends otherwise, then updates
 * totalCount and page. Scroll direction sets the loadMore flag, which decides whether
 * updateRefreshLabels rewrites the footer or the header texts, and page 1 is requested at setup
 * and again on every resume.
 */
package com.velvaria.ui.findbusinesses;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.BusinessesCommentDetailEntity;
import com.velvaria.entity.task.HttpBusinessesCommentDetailTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.weddinghotels.HotelCommentCreateActivity;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.LoadingDialogManager;
import app.util.ResourceUtils;
import com.velvaria.utils.ToastUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

@ContentView(R.layout.businesses_comment_detail)
public class BusinessesCommentDetail
        extends BaseActivity {
    @ViewInject(R.id.businesses_comment_back)
    ImageView backButton;
    /**
     * Shares its list object with the comments field through setComments, so rows appended to
     * comments appear after notifyDataSetChanged.
     */
    private CommentAdapter adapter = null;
    private ArrayList<BusinessesCommentDetailEntity> comments = new ArrayList<BusinessesCommentDetailEntity>();
    /**
     * First visible row seen at the previous scroll-state change; it is compared with the current
     * one to tell the scroll direction.
     */
    private int lastFirstVisible = 0;
    ListView listView;
    /**
     * True after scrolling down or reaching the last item, false after scrolling up. It chooses
     * which end's labels updateRefreshLabels rewrites.
     */
    private boolean loadMore = false;
    /**
     * Next page to request. It stays 1 until a page-1 reply succeeds.
     */
    private int page = 1;
    @ViewInject(R.id.businesses_comment_listview)
    PullToRefreshListView refreshListView;
    private String shopId = "";
    /**
     * Total comment count, as text, from the last successful reply. While it is empty, a pull-up
     * completes without sending a request.
     */
    private String totalCount = "";

    @OnClick({R.id.dianping})
    public void onclik(View view) {
        // Only the comment button opens the create screen; other ids return.
        switch (view.getId()) {
            default:
                return;
            case R.id.dianping:
        }
        Bundle extras = new Bundle();
        // Passes the shop id this screen was opened with, under the same key.
        extras.putSerializable("shop_id", this.shopId);
        openActivity(HotelCommentCreateActivity.class, extras);
    }

    @Override
    public void onPreOnCreate(Bundle bundle) {
        // getExtras() is used without a null check, so the intent must carry the "shop_id" extra.
        this.shopId = getIntent().getExtras().getString("shop_id");
        // BOTH enables both the pull-down and the pull-up gesture. They are routed to the two
        // callbacks of the OnRefreshListener2 below.
        this.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        this.listView = this.refreshListView.getRefreshableView();
        this.adapter = new CommentAdapter(this);
        this.listView.setDivider(getResources().getDrawable(R.color.bottomline));
        this.listView.setDividerHeight(Utils.diptopx(this, 0.1F));
        this.listView.setFocusable(false);
        this.listView.setFadingEdgeLength(0);
        // Gives the adapter the same list object that the handler later appends to.
        this.adapter.setComments(this.comments);
        this.listView.setAdapter(this.adapter);
        this.refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                BusinessesCommentDetail.this.updateRefreshLabels(BusinessesCommentDetail.this.loadMore);
                // After a 1500 ms delay the page is reset. The list is replaced once page 1
                // loads.
                BusinessesCommentDetail.this.refreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BusinessesCommentDetail.this.page = 1;
                        BusinessesCommentDetail.this.loadComments(BusinessesCommentDetail.this.page);
                    }
                }, 1500L);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                BusinessesCommentDetail.this.updateRefreshLabels(BusinessesCommentDetail.this.loadMore);
                BusinessesCommentDetail.this.refreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is still 1 only while no page-1 reply has succeeded, so there is no
                        // next page to ask for and the spinner is stopped without a request.
                        if (BusinessesCommentDetail.this.page == 1) {
                            BusinessesCommentDetail.this.refreshListView.onRefreshComplete();
                            return;
                        }
                        if ((BusinessesCommentDetail.this.totalCount != null) && (BusinessesCommentDetail.this.totalCount.length() != 0)) {
                            // ten comments per page
                            if (Integer.valueOf(BusinessesCommentDetail.this.totalCount).intValue() > 10 * (-1 + BusinessesCommentDetail.this.page)) {
                                BusinessesCommentDetail.this.loadComments(BusinessesCommentDetail.this.page);
                                return;
                            }
                            BusinessesCommentDetail.this.refreshListView.onRefreshComplete();
                            ToastUtils.showToast("已是最后一页了", 1);
                            return;
                        }
                        // With no count yet, the pull just completes. On the request path,
                        // loadComments' handler stops the spinner instead.
                        BusinessesCommentDetail.this.refreshListView.onRefreshComplete();
                    }
                }, 1500L);
            }
        });
        this.refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Labels are refreshed on every scroll callback so they follow the current
                // loadMore value.
                BusinessesCommentDetail.this.updateRefreshLabels(BusinessesCommentDetail.this.loadMore);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Acts only on events whose view is the inner ListView.
                if (view.getId() == BusinessesCommentDetail.this.listView.getId()) {
                    int firstVisible = BusinessesCommentDetail.this.listView.getFirstVisiblePosition();
                    // Example: if the first visible row moves from 4 to 9, the list scrolled
                    // toward the end, so the footer labels are set. Moving back to 2 sets the
                    // header labels, and an unchanged position changes nothing.
                    if (firstVisible > BusinessesCommentDetail.this.lastFirstVisible) {
                        BusinessesCommentDetail.this.loadMore = true;
                        BusinessesCommentDetail.this.updateRefreshLabels(BusinessesCommentDetail.this.loadMore);
                    }
                    if (firstVisible < BusinessesCommentDetail.this.lastFirstVisible) {
                        BusinessesCommentDetail.this.loadMore = false;
                        BusinessesCommentDetail.this.updateRefreshLabels(BusinessesCommentDetail.this.loadMore);
                    }
                    // Stored after both checks so the next scroll-state change compares against
                    // this position.
                    BusinessesCommentDetail.this.lastFirstVisible = firstVisible;
                }
            }
        });
        this.refreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Reaching the bottom only sets the flag. The next scroll callback applies the
                // matching labels.
                BusinessesCommentDetail.this.loadMore = true;
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                BusinessesCommentDetail.this.finish();
            }
        });
        // The first page is requested as soon as the screen is set up.
        loadComments(1);
    }

    /**
     * Passing true sets the three texts of the end (footer) loading layout, and false sets those
     * of the start (header) layout. Each call rewrites one end only and leaves the other as it
     * was.
     */
    public void updateRefreshLabels(boolean loadingMore) {
        if (loadingMore) {
            this.refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
            this.refreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            this.refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
            return;
        }
        this.refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        this.refreshListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        this.refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
    }

    /**
     * The handler captures pageNo, so each reply knows which page it answers even if page changes
     * while the request is pending.
     */
    public void loadComments(final int pageNo) {
        HttpBusinessesCommentDetailTask commentTask = new HttpBusinessesCommentDetailTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismissLoading();
                HttpBusinessesCommentDetailTask result = (HttpBusinessesCommentDetailTask) msg.obj;
                // 0 means data and continues past the switch. -1 shows the no-data tip, and any
                // other value only stops the spinner; neither failure branch changes page or the
                // list.
                switch (result.isDataExist()) {
                    default:
                        BusinessesCommentDetail.this.refreshListView.onRefreshComplete();
                        return;
                    case -1:
                        ToastUtils.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        BusinessesCommentDetail.this.refreshListView.onRefreshComplete();
                        return;
                    case 0:
                }
                BusinessesCommentDetail.this.totalCount = result.getCounts();
                // Page 1 replaces the whole list, so a pull-down refresh drops the older rows.
                // Later pages are appended in order.
                if (pageNo == 1) {
                    BusinessesCommentDetail.this.comments.clear();
                    BusinessesCommentDetail.this.comments = result.getCommentDetail();
                } else {
                    BusinessesCommentDetail.this.comments.addAll(result.getCommentDetail());
                }
                // Needed after a page-1 replacement, because the adapter would otherwise still
                // hold the old, cleared list object.
                BusinessesCommentDetail.this.adapter.setComments(BusinessesCommentDetail.this.comments);
                BusinessesCommentDetail.this.adapter.notifyDataSetChanged();
                BusinessesCommentDetail.this.refreshListView.onRefreshComplete();
                // the next page to request follows the one just loaded
                BusinessesCommentDetail.this.page = pageNo + 1;
            }
        }, 2);
        try {
            // shopId and pageNo are paired with "shop_id" and "page" by position.
            commentTask.sendRequest("shop-comment.html", 2, new String[]{"shop_id", "page"},
                    new Object[]{this.shopId, Integer.valueOf(pageNo)}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adapter over a list it does not copy. It shows one row per comment and uses the position as
     * the item id.
     */
    class CommentAdapter
            extends BaseAdapter {
        Context context;
        private ArrayList<BusinessesCommentDetailEntity> comments = new ArrayList<BusinessesCommentDetailEntity>();

        public CommentAdapter(Context context) {
            this.context = context;
        }

        public void setComments(ArrayList<BusinessesCommentDetailEntity> comments) {
            this.comments = comments;
        }

        @Override
        public int getCount() {
            return this.comments.size();
        }

        @Override
        public Object getItem(int position) {
            return this.comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BusinessesCommentDetailEntity entity = this.comments.get(position);
            CommentItemHolder holder;
            // Only new rows are inflated and injected. Recycled rows reuse the holder saved in
            // their tag.
            if (convertView == null) {
                holder = new CommentItemHolder();
                convertView = Utils.LoadXmlView(this.context, R.layout.businesses_comment_detail_item);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (CommentItemHolder) convertView.getTag();
            }
            // The score is compared as text: "3" fills stars 1 to 3 and empties 4 and 5. A score
            // outside "0" to "5" sets no icons, so a recycled row keeps its previous stars.
            if (entity.getScore().equals("0")) {
                BusinessesCommentDetail.this.setStarIcon(holder.star1, false);
                BusinessesCommentDetail.this.setStarIcon(holder.star2, false);
                BusinessesCommentDetail.this.setStarIcon(holder.star3, false);
                BusinessesCommentDetail.this.setStarIcon(holder.star4, false);
                BusinessesCommentDetail.this.setStarIcon(holder.star5, false);
            } else if (entity.getScore().equals("1")) {
                BusinessesCommentDetail.this.setStarIcon(holder.star1, true);
                BusinessesCommentDetail.this.setStarIcon(holder.star2, false);
                BusinessesCommentDetail.this.setStarIcon(holder.star3, false);
                BusinessesCommentDetail.this.setStarIcon(holder.star4, false);
                BusinessesCommentDetail.this.setStarIcon(holder.star5, false);
            } else if (entity.getScore().equals("2")) {
                BusinessesCommentDetail.this.setStarIcon(holder.star1, true);
                BusinessesCommentDetail.this.setStarIcon(holder.star2, true);
                BusinessesCommentDetail.this.setStarIcon(holder.star3, false);
                BusinessesCommentDetail.this.setStarIcon(holder.star4, false);
                BusinessesCommentDetail.this.setStarIcon(holder.star5, false);
            } else if (entity.getScore().equals("3")) {
                BusinessesCommentDetail.this.setStarIcon(holder.star1, true);
                BusinessesCommentDetail.this.setStarIcon(holder.star2, true);
                BusinessesCommentDetail.this.setStarIcon(holder.star3, true);
                BusinessesCommentDetail.this.setStarIcon(holder.star4, false);
                BusinessesCommentDetail.this.setStarIcon(holder.star5, false);
            } else if (entity.getScore().equals("4")) {
                BusinessesCommentDetail.this.setStarIcon(holder.star1, true);
                BusinessesCommentDetail.this.setStarIcon(holder.star2, true);
                BusinessesCommentDetail.this.setStarIcon(holder.star3, true);
                BusinessesCommentDetail.this.setStarIcon(holder.star4, true);
                BusinessesCommentDetail.this.setStarIcon(holder.star5, false);
            } else if (entity.getScore().equals("5")) {
                BusinessesCommentDetail.this.setStarIcon(holder.star1, true);
                BusinessesCommentDetail.this.setStarIcon(holder.star2, true);
                BusinessesCommentDetail.this.setStarIcon(holder.star3, true);
                BusinessesCommentDetail.this.setStarIcon(holder.star4, true);
                BusinessesCommentDetail.this.setStarIcon(holder.star5, true);
            }
            holder.nickName.setText(entity.getNick_name());
            holder.content.setText(entity.getContent());
            ImageLoader2.displayImage(ToastUtils.imageOptions(100), holder.logo, entity.getLogo(), null);
            return convertView;
        }

        /**
         * Its fields are filled by ViewUtils.inject from the ids in their annotations.
         */
        class CommentItemHolder {
            @ViewInject(R.id.content_comment)
            public TextView content;
            @ViewInject(R.id.logo)
            public ImageView logo;
            @ViewInject(R.id.nick_name)
            public TextView nickName;
            @ViewInject(R.id.star1_1)
            ImageView star1;
            @ViewInject(R.id.star1_2)
            ImageView star2;
            @ViewInject(R.id.star1_3)
            ImageView star3;
            @ViewInject(R.id.star1_4)
            ImageView star4;
            @ViewInject(R.id.star1_5)
            ImageView star5;

            CommentItemHolder() {
            }
        }
    }

    @Override
    public void releaseMemory() {
    }

    @TargetApi(16)
    @SuppressLint({"NewApi"})
    private void setStarIcon(ImageView star, boolean filled) {
        if (filled) {
            star.setBackground(getResources().getDrawable(R.drawable.hunq_xingji));
        } else {
            star.setBackground(getResources().getDrawable(R.drawable.hunq_xingji02));
        }
    }

    @Override
    protected void onResume() {
        // Reloads page 1 each time the screen returns to the foreground, for example after the
        // comment-create screen closes, which resets the list to the first page.
        super.onResume();
        loadComments(1);
    }
}
