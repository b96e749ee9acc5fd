/*
 * Shows a member's selected works as a vertical list of cases and videos, loaded by one request
 * keyed by the member id. newInstance packs eight profile strings into the arguments, and
 * onCreateContentView reads them back, inflates and caches the root view, wires the list in
 * initView, shows a loading dialog and calls requestCases. The reply comes through messageHandler
 * to parseCases, which swaps in the cases list that the inner adapter reads directly, then
 * switches between the list and the empty view. Tapping a case opens the work details activity
 * with the same profile strings; tapping a video opens its link.
 */
package com.velvaria.ui.liveshow.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.CaseInfo;
import com.velvaria.entity.LiveShowSelectWorkEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;
import com.velvaria.ui.liveshow.activity.LiveShowSelectWorkDetailsActivity;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import com.velvaria.network.ApiClient;
import com.velvaria.ui.BaseFragment2;
import app.list.base.BaseRecyclerAdapter;
import app.list.base.EndlessScrollListener;
import com.velvaria.utils.ActivityHandler;
import app.util.ImageManager;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import app.util.UserManager;
import com.velvaria.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播案例作品Fragment
 */
public class LiveShowSelectedWorksFragment extends BaseFragment2 {
    /**
     * Tag given to every request this fragment posts, so onDestroy can cancel exactly those
     * requests by the same string.
     */
    public static final String COUPLE_FRAGMENT_TAG = "com.velvaria.ui.liveshow.fragment.LiveShowMyCoupleFragment";
    public View rootView;
    private RecyclerAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Message code passed to ApiClient.post and matched in messageHandler, so only replies to
     * requestCases reach parseCases.
     */
    private final int loadMessageWhat = 7340034;
    private int footerCount;
    private LoadingFooter loadingFooter;
    /**
     * Row width in pixels, set in onCreateContentView as the screen width minus 20dp; bindItem
     * derives each frame's size from it.
     */
    private int itemWidth = 0;
    private View emptyView;
    private ArrayList<String> tags = new ArrayList<>();
    /**
     * Shared data source: parseCases replaces this reference, and the adapter and both click
     * handlers read it by index.
     */
    private List<LiveShowSelectWorkEntity.CasesBean> cases = new ArrayList<>();
    private boolean hasMore = true;
    private int page = 1;
    /**
     * 用户ID，请求时作为 planner_uid 参数
     */
    private String memberId = "";
    /**
     * 为 true 时拦截 RecyclerView 的触摸事件
     */
    private boolean scrollEnabled = false;
    private String role = "";
    private String nickName = "";
    private String zhiboCount = "";
    private String dzanCount = "";
    private String zhiboId = "";
    private String icon = "";
    private String phone = "";

    /**
     * Receives network replies on the main thread and hands the text of the ones tagged
     * loadMessageWhat to parseCases, which also dismisses the dialog.
     */
    private ActivityHandler messageHandler = new ActivityHandler(
            LiveShowSelectedWorksFragment.this.getActivity()) {
        public void handleMessage(Message msg) {
            LoadingDialogHelper.getInstance().show(LiveShowSelectedWorksFragment.this.getActivity(), LiveShowSelectedWorksFragment.this.getString(R.string.tips_loadind));
            if (msg.what == loadMessageWhat) {
                parseCases(msg.obj.toString());
            }
        }
    };

    /**
     * Keys written here must match the ones read in onCreateContentView, where any absent key
     * falls back to an empty string.
     */
    public static LiveShowSelectedWorksFragment newInstance(String memberId, String role, String zhiboCount, String dzanCount, String nickName, String zhiboId, String icon, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("member_id", memberId);
        bundle.putString("role", role);
        bundle.putString("zhibo_count", zhiboCount);
        bundle.putString("dzan_count", dzanCount);
        bundle.putString("nick_name", nickName);
        bundle.putString("zhibo_id", zhiboId);
        bundle.putString("icon", icon);
        bundle.putString("phone", phone);
        LiveShowSelectedWorksFragment liveShowSelectedWorksFragment = new LiveShowSelectedWorksFragment();
        liveShowSelectedWorksFragment.setArguments(bundle);
        return liveShowSelectedWorksFragment;
    }

    private void requestCases() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("planner_uid", memberId);
        // The request sends only planner_uid and carries the fragment tag and loadMessageWhat, so
        // its reply is routed back through messageHandler.
        ApiClient.post(param, "planner/planner-getCasesDetails", 0, messageHandler, loadMessageWhat, COUPLE_FRAGMENT_TAG, false);
    }

    /**
     * Runs on the main thread via messageHandler; it closes the loading dialog before parsing, and
     * a parse exception is only printed, leaving the list and empty view as they were.
     */
    private void parseCases(String caseInfo) {
        LoadingDialogHelper.getInstance().dismiss();
        try {
            LiveShowSelectWorkEntity liveShowSelectWorkEntity = JsonParser.getInstance().fromJson(caseInfo, LiveShowSelectWorkEntity.class);
            // A reply with no entity or an empty cases list keeps the previous list rather than
            // clearing it, so a failed refresh does not blank the screen.
            if (liveShowSelectWorkEntity != null && StringUtils.isNotEmpty(liveShowSelectWorkEntity.getCases())) {
                cases = liveShowSelectWorkEntity.getCases();
                adapter.notifyDataChanged();
            }
            // Visibility follows the current list, not only this reply, so the empty view shows
            // only while no cases have ever been loaded.
            if (StringUtils.isNotEmpty(cases)) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshData() {
        // Resets the paging state and re-sends the same member request, whose reply again flows
        // through parseCases.
        page = 1;
        hasMore = true;
        requestCases();
    }

    @Override
    public void onRefreshFinished() {
        // The host is told the refresh ended only when it is that activity; any other host is left
        // alone.
        if (getActivity() instanceof LiveShowDetailsToWedTeamActivity){
            ((LiveShowDetailsToWedTeamActivity) getActivity()).finishRefresh();
        }
    }

    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.view_empty);//没有数据时使用的一个view

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch so the list cannot be scrolled by hand; with
                // the default false, touches reach the RecyclerView as usual.
                return scrollEnabled;
            }
        });
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new RecyclerAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

        // The null check adds the footer to the adapter only once, even if initView runs again for
        // the same fragment.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bounds check ignores taps beyond the loaded cases, such as on the footer
                // row. Only entries with case info open the details page; video entries are left
                // to the image click set in bindItem.
                if (StringUtils.isNotEmpty(cases) && position < cases.size()) {
                    CaseInfo case_info = cases.get(position).getCase_info();
                    if (StringUtils.isNotEmpty(cases) && case_info != null) {
                        Intent intent = new Intent(getActivity(), LiveShowSelectWorkDetailsActivity.class);
                        intent.putExtra("album_id", cases.get(position).getCase_info().getId());//相册id
                        intent.putExtra("role", role);
                        intent.putExtra("zhibo_count", zhiboCount);
                        intent.putExtra("dzan_count", dzanCount);
                        intent.putExtra("nick_name", nickName);
                        intent.putExtra("zhibo_id", zhiboId);
                        intent.putExtra("icon", icon);
                        intent.putExtra("memberId", memberId);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onFragmentVisible() {

    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // Example: on a 1080px-wide screen at density 2, 20dp is 40px, so itemWidth is 1040.
        itemWidth = ScreenUtils.getScreenWidth(getActivity()) - UserManager.dpToPx(getActivity(), 20.0F);
        Bundle arguments = getArguments();
        if (arguments != null) {
            memberId = arguments.getString("member_id", "");
            role = arguments.getString("role", "");
            zhiboCount = arguments.getString("zhibo_count", "");
            dzanCount = arguments.getString("dzan_count", "");
            nickName = arguments.getString("nick_name", "");
            zhiboId = arguments.getString("zhibo_id", "");
            icon = arguments.getString("icon", "");
            phone = arguments.getString("phone", "");
        }
        //为了缓存Fragment的View
        if (rootView == null) {
            // Inflating without a parent lets the cached view be attached to whichever container
            // the fragment gets later.
            rootView = inflater.inflate(R.layout.fragment_common_recycler, null);
            // Views are wired and the first request is sent only while the fragment is attached,
            // since both need the activity and its resources.
            if (isAdded()) {
                initView(rootView);
                LoadingDialogHelper.getInstance().show(getActivity(), getString(R.string.tips_loadind));
                requestCases();
            }
        } else {
            // A cached view still attached to an old container is detached by clearing that
            // container, because a view cannot be added to a second parent.
            if (rootView.getParent() != null) {
                //重建View前先把parent的关系解除
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
        }
        return rootView;
    }

    /**
     * 滚动到底部时的加载更多回调
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        // Called by the listener, built with a threshold of 2, when scrolling nears the end; it
        // advances page and clears hasMore.
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            page++;
            hasMore = false;
            if (loadingFooter.getState() == LoadingFooter.State.Loading) {
                return;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiClient.cancelRequest(COUPLE_FRAGMENT_TAG);
    }

    /**
     * Inner class, so it reads the fragment's cases list and profile strings directly instead of
     * holding its own copy.
     */
    public class RecyclerAdapter extends BaseRecyclerAdapter<RecyclerAdapter.MyViewHolder> {
        private Context context;

        public RecyclerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // Reports zero rows for an empty list; otherwise it reports one row more than there
            // are cases.
            return StringUtils.isEmpty(cases) ? 0 : cases.size() + 1;
        }

        @Override
        public MyViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.businness_detail_case_items, parent, false));
        }

        /**
         * Each row is either a case, shown when it has a photo path, or otherwise a video, shown
         * when it has a thumbnail; the video badge is hidden for cases and shown for videos.
         */
        @Override
        public void bindItem(RecyclerView.ViewHolder holder, final int position) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The divider is hidden on every row.
            myViewHolder.Line.setVisibility(View.GONE);
            final LiveShowSelectWorkEntity.CasesBean bean = cases.get(position);
            if (bean.getCase_info() != null) {
                if (StringUtils.isNotBlank(bean.getCase_info().getPhoto().getPath())) {
                    ViewGroup.LayoutParams layoutParams = myViewHolder.mFrameLayout.getLayoutParams();
                    // Keeps a 340:188 frame; with itemWidth 1040, height is 1040*188/340 =
                    // 195520/340 = 575 after integer division. Multiplying before dividing keeps
                    // that precision.
                    layoutParams.height = itemWidth * 188 / 340;
                    layoutParams.width = itemWidth;
                    myViewHolder.mFrameLayout.setLayoutParams(layoutParams);
                    ImageManager.getInstance().loadImageWithPlaceholder(getActivity(), bean.getCase_info().getPhoto().getPath(), myViewHolder.image);
                    myViewHolder.isVideo.setVisibility(View.GONE);
                    myViewHolder.title.setText(bean.getCase_info().getName());
                    myViewHolder.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is captured when the row is bound, so the list is
                            // rechecked at tap time in case parseCases has replaced it since.
                            if (StringUtils.isNotEmpty(cases) && position < cases.size()) {
                                Intent intent = new Intent(getActivity(), LiveShowSelectWorkDetailsActivity.class);
                                intent.putExtra("album_id", cases.get(position).getCase_info().getId());//相册id
                                intent.putExtra("role", role);
                                intent.putExtra("zhibo_count", zhiboCount);
                                intent.putExtra("dzan_count", dzanCount);
                                intent.putExtra("nick_name", nickName);
                                intent.putExtra("zhibo_id", zhiboId);
                                intent.putExtra("icon", icon);
                                intent.putExtra("memberId", memberId);
                                intent.putExtra("phone", phone);
                                startActivity(intent);
                            }
                        }
                    });
                }
            } else if (bean.getVideo() != null) {
                if (StringUtils.isNotBlank(bean.getVideo().getPhoto().getThumbnail())) {
                    ViewGroup.LayoutParams layoutParams = myViewHolder.mFrameLayout.getLayoutParams();
                    layoutParams.height = itemWidth * 188 / 340;
                    layoutParams.width = itemWidth;
                    myViewHolder.mFrameLayout.setLayoutParams(layoutParams);
                    ImageManager.getInstance().loadImageWithPlaceholder(getActivity(), bean.getVideo().getPhoto().getThumbnail(), myViewHolder.image);
                    // Shows the badge that marks a video row; the case branch hides it, so a
                    // recycled holder shows it only for videos.
                    myViewHolder.isVideo.setVisibility(View.VISIBLE);
                    myViewHolder.title.setText(bean.getVideo().getName());
                    myViewHolder.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Videos open their link through UserManager instead of the details
                            // activity used for cases.
                            UserManager.openUrl(context, bean.getVideo().getLink());
                        }
                    });
                }
            }
        }

        /**
         * Wrapper that parseCases calls to redraw every row after the cases reference changes.
         */
        private void notifyDataChanged() {
            notifyDataSetChanged();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.image)
            public ImageView image;
            @BindView(R.id.line)
            public View Line;
            @BindView(R.id.title)
            public TextView title;
            @BindView(R.id.frame_layout)
            public FrameLayout mFrameLayout;//布局
            @BindView(R.id.is_video)
            public ImageView isVideo;//是否是视频

            /**
             * Binds the annotated fields through the generated ViewBinding class, so every field
             * is set before bindItem uses the holder.
             */
            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
