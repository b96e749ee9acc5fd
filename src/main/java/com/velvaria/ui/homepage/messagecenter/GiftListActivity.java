/*
 * Shows a paged list of gifts the user has received. requestGiftList sends the current page with a
 * limit of 20 through HttpRequest, which reports back to the handler with successWhat or
 * failureWhat. On success the handler parses the JSON and appends the rewards to the adapter; on
 * failure it rolls back the page counter. The scroll listener advances page and requests again
 * only while the footer is neither loading nor at the end, so the footer state guards against
 * duplicate or extra requests. setupRecyclerView must have created adapter and footer before any
 * response arrives, since the handler uses both.
 */
package com.velvaria.ui.homepage.messagecenter;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.entity.MessageGiftListEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.homepage.adapter.GiftListAdapter;
import com.velvaria.widget.CommonTitleView;

import app.core.net.HttpRequest;
import app.list.base.EndlessScrollListener;
import com.velvaria.utils.ActivityHandler;
import app.util.LoadingDialogHelper;
import app.core.util.StringUtils;
import com.velvaria.utils.json.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Description 消息-我的礼物界面
 */
public class GiftListActivity extends BaseActivity {
    @BindView(R.id.title)
    public CommonTitleView titleView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.gone_content)
    public View gone_content;
    @BindView(R.id.empty_name)
    public TextView emptyName;

    private GiftListAdapter adapter;
    private LoadingFooter footer;
    /**
     * Starts at 1 and is increased before each next-page request, decreased again if that request fails.
     */
    private int page = 1;
    /**
     * Total reported by the server, compared with the adapter's item count to decide whether more
     * pages exist.
     */
    private int totalCount = 0;
    /**
     * Message codes the handler switches on to tell success from failure.
     */
    private final int successWhat = 68321;
    private final int failureWhat = 68322;
    private MessageGiftListEntity giftList;

    @Override
    public int initLayout() {
        return R.layout.activity_my_gift_list;
    }

    @Override
    public void initData() {
        requestGiftList();
    }

    @Override
    public void initView() {
        initTitle();
        setupRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpRequest.cancelRequest("MESSAGE_CENTER_GIFT_LIST");
    }

    private void setupRecyclerView() {
        adapter = new GiftListAdapter(this);

        RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
        lm.setItemPrefetchEnabled(false);

        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

        // The footer is added once, as the footer view that shows the loading and end states.
        if (footer == null) {
            footer = new LoadingFooter(this);
            adapter.addFooterView(footer);
        }
    }

    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // Skips while a page is in flight or all items are loaded. Otherwise it marks the
            // footer Loading, which blocks further calls until the handler resets it.
            if (footer.getState() == LoadingFooter.State.Loading ||
                    footer.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            footer.setState(LoadingFooter.State.Loading);
            page++;
            requestGiftList();
        }
    };

    private void requestGiftList() {
        // Only the first page shows the blocking loading dialog; later pages rely on the footer.
        if (page == 1) {
            LoadingDialogHelper.getInstance().showLoading(this, "努力加载中...");
        }
        Map<String, Object> params = new HashMap<>(16);
        params.put("page", "" + page);
        params.put("limit", 20);

        String url = "zhibo/reward/tome/list";
        // The request tag matches the one cancelled in onDestroy.
        HttpRequest.requestDataHasError(params, url, 0, handler, successWhat, failureWhat, "MESSAGE_CENTER_GIFT_LIST", false);
    }

    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            LoadingDialogHelper.getInstance().dismissLoading();
            switch (msg.what) {
                case successWhat:
                    LoadingDialogHelper.getInstance().dismissLoading();
                    String jsonData = (String) msg.obj;
                    handleGiftList(jsonData);
                    break;
                case failureWhat:
                    LoadingDialogHelper.getInstance().dismissLoading();
                    // Undoes the increment from onLoadNextPage so that a retry asks for the same
                    // page. Page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    footer.setState(LoadingFooter.State.Normal);
                    break;
            }
        }
    };

    private void handleGiftList(String jsonData) {
        try {
            giftList = JsonParser.getInstance().fromJson(jsonData, MessageGiftListEntity.class);
            // A null parse is handled as a parse error, in the catch below.
            if (giftList == null) throw new IllegalStateException("gift list not parsed");

            try {
                // A NumberFormatException here leaves totalCount at its previous value, and the
                // rest of the parse continues.
                totalCount = giftList.getTotal_count();
            } catch (NumberFormatException ne) {
                ne.printStackTrace();
            }

            if (StringUtils.isNotEmptyList(giftList.getRewards())) {
                adapter.addData(giftList.getRewards());
            }

            // With totalCount 45 and 20 items per page, sizes 20 and 40 keep the footer Normal and
            // size 45 marks TheEnd. A totalCount of 0 ends paging after the first response.
            if (adapter.getData().size() >= totalCount) {
                footer.setState(LoadingFooter.State.TheEnd, true);
            } else {
                footer.setState(LoadingFooter.State.Normal);
            }

            if (StringUtils.isNotEmptyList(adapter.getData())) {
                gone_content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                gone_content.setVisibility(View.VISIBLE);
                emptyName.setText("暂时没有收到礼物哦~");
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            footer.setState(LoadingFooter.State.Normal);
            if (adapter.getData() == null || adapter.getData().isEmpty()) {
                gone_content.setVisibility(View.VISIBLE);
                emptyName.setText("暂时没有收到礼物哦~");
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void initTitle() {
        titleView.setTitle("我的礼物");
        titleView.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titleView.setLeftIcon(R.drawable.back_111111);
        // The left title icon closes the screen.
        titleView.setLeftOnclickListener(v -> finish());
        titleView.hideLine();
    }
}
