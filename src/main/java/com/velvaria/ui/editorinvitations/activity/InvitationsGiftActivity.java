/*
 * Shows the invitation-gift screen: a notice with one phrase recoloured, a gift amount drawn in
 * two font sizes, and a list of invitation rows inside a pull-to-refresh frame. initView styles
 * the two texts from fixed strings, and initData builds the RecyclerView with a load-more scroll
 * listener and a LoadingFooter. The adapter reports ten rows, each built as an InvitationVHolder.
 * Reaching the end of the list only moves the footer into its Loading state. Taps on the header
 * back and right text are sent to onViewClicked.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.ui.BaseNewActivity;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.activity.LiveShowMyAssetsActivity;
import com.velvaria.utils.StringUtils2;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 邀请有礼
 */
public class InvitationsGiftActivity extends BaseNewActivity implements PtrHandler {

    @BindView(R.id.txt_gift_count)
    TextView txtGiftCount;
    @BindView(R.id.txt_gift_notice)
    TextView txtGiftNotice;
    @BindView(R.id.v_scroll)
    RecyclerView vScroll;
    @BindView(R.id.pflRoot)
    PtrClassicFrameLayout pflRoot;
    @BindView(R.id.emptry_img_layout)
    View emptryLayout;
    @BindView(R.id.footer_loading)
    View footer_loading;
    private InvitationRecycleAdapter adapter;
    /**
     * Returned from the list's touch listener; true consumes every touch so the RecyclerView
     * cannot scroll, false leaves scrolling alone.
     */
    private boolean touchBlocked = false;//recyclerView 默认的滑动状态，是否可以滑动
    private LoadingFooter loadingFooter;//底部刷新状态，加载中，加载失败，加载完毕
    private boolean loadMoreEnabled = true;//recyclerView 加载更多，默认开启

    @Override
    protected int initLayout() {
        return R.layout.activity_invitation_gift;
    }

    @Override
    protected void initView() {

        txtGiftNotice.setText(highlightColor(getResources().getString(R.string.str_invitation_gift_notice), "我的-我的资产"));

        // The amount is split at the dot: for "100.96" the dot is at index 3, so "100" gets size
        // 60 and ".96" gets size 40.
        txtGiftCount.setText(applySizeSpans("100.96", 60, 40));
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }


    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View visibleAnchorView) {
            super.onLoadNextPage(visibleAnchorView);
            // The footer is switched to Loading only when footer_loading is hidden and the footer
            // is neither already Loading nor at TheEnd, so repeated scroll callbacks do not
            // restart it.
            if (footer_loading.getVisibility() != View.VISIBLE && loadingFooter.getState() != LoadingFooter.State.Loading && loadingFooter.getState() != LoadingFooter.State.TheEnd) {
                loadingFooter.setState(LoadingFooter.State.Loading);
            }
        }
    };


    private void initRecyclerView() {
        // 添加分页加载
        vScroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchBlocked;
            }
        });
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        vScroll.setLayoutManager(linearLayoutManager);

        vScroll.addOnScrollListener(loadMoreListener);

        adapter = new InvitationRecycleAdapter(this);
        // The footer is created once and added to the adapter before setAdapter, so it is in place
        // for the first layout.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(this);
            adapter.addFooterView(loadingFooter);
        }
        vScroll.setAdapter(adapter);

        // Configures the pull-to-refresh frame with this activity as the handler; whether a pull
        // starts a refresh is decided by checkCanDoRefresh.
        pflRoot.setEnabledNextPtrAtOnce(true);
        pflRoot.setLastUpdateTimeRelateObject(this);
        pflRoot.setPtrHandler(this);
        pflRoot.setKeepHeaderWhenRefresh(true);

    }

    class InvitationRecycleAdapter extends LoadMoreAdapter<String> {
        private Context context;

        public InvitationRecycleAdapter(final Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // A fixed count of ten, independent of any data held by LoadMoreAdapter.
            return 10;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invitation_gift, parent, false);
            return new InvitationVHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

            InvitationVHolder invitationVHolder = (InvitationVHolder) holder;
            // Both branches are needed because holders are recycled: a holder once hidden at
            // position 0 must be made visible again when reused for a later row.
            if (position == 0) {
                invitationVHolder.viewline.setVisibility(View.GONE);
            } else {
                invitationVHolder.viewline.setVisibility(View.VISIBLE);
            }
        }


        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_detail)
        TextView txtDetail;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.viewline)
        View viewline;
    }

    static class InvitationVHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_detail)
        TextView txtDetail;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.viewline)
        View viewline;

        public InvitationVHolder(View view) {
            super(view);
            // Looks up the five annotated row views in the inflated item view and stores them in
            // this holder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 改变部分字体颜色
     */
    private SpannableStringBuilder highlightColor(String str, String target) {
        SpannableStringBuilder span = new SpannableStringBuilder(str);
        // Precondition: target must occur in str. Otherwise indexOf returns -1 and the span would
        // start before the text.
        int indexOf = str.indexOf(target);
        int end = indexOf + target.length();
        // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the end of the phrase would take the
        // same colour.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_common_head)), indexOf, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return span;
    }

    //对"."分割的金额进行分别赋予字体大小
    private Spannable applySizeSpans(String str, int firstSize, int secondSize) {
        Spannable spannable = new SpannableString(str);

        // Without a dot the string is returned with no size spans at all.
        if (str.contains(".")) {
            int index = str.indexOf(".");
            // AbsoluteSizeSpan with an int takes a size in pixels. The dot itself falls in the
            // second span, since that span starts at index.
            spannable.setSpan(new AbsoluteSizeSpan(firstSize), 0, index,

                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(secondSize), index, str.length(),

                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    @OnClick({R.id.header_back, R.id.header_right_txt})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right_txt:
                // The assets screen opens only when StringUtils2.isClickAllowed() returns true;
                // otherwise the tap is dropped.
                if (StringUtils2.isClickAllowed())
                    openActivity(LiveShowMyAssetsActivity.class);
                break;
        }
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refuses every pull, so the frame does not begin a refresh from a drag.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }
}
