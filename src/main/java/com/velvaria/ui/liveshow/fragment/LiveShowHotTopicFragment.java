/*
 * Shows one hot topic as a paged list: a header with the topic's title, banner, counts, photos and
 * sponsor card, followed by posts, with pull-to-refresh and load-more. createView inflates the
 * view once, shows a loading dialog and calls requestTopicData, whose response reaches the
 * UiHandler as MSG_REQUEST_SUCCESS and is handled by handleTopicResponse. Pull-to-refresh, a
 * broadcast and scrolling near the end all set page and reloadAll before calling requestTopicData
 * again. reloadAll decides whether a response replaces or extends the list, and the header is
 * filled only from page 1. The host activity must implement ShareListener, and scrolling toggles
 * the toolbar of LiveShowHotTopicActivity.
 */
package com.velvaria.ui.liveshow.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velvaria.R;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowNewHotTopicEntity;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.activity.LiveShowHotTopicActivity;
import com.velvaria.ui.liveshow.activity.LiveShowSendQuestionNewActivity;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.UiHandler;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the PtrHandler of the pull-to-refresh layout, so checkCanDoRefresh and
 * onRefreshBegin below are called by that layout.
 */
public class LiveShowHotTopicFragment extends BaseFragment implements PtrHandler {

    /**
     * Joined with topicId to form the request tag, so onDestroy cancels only this topic's request.
     */
    private static final String TAG_NAME = "com.velvaria.ui.liveshow.fragment.LiveShowHotTopicFragment";
    /**
     * Passed to HttpRequest as the message code for a successful response; the handler switches on
     * these values.
     */
    private static final int MSG_REQUEST_SUCCESS = 0x700002;
    private static final int MSG_SHOW_EMPTY_VIEW = 0x700003;

    private final String fromType = "member";

    /**
     * Server-reported item count from total_count; it is compared with the adapter size to decide
     * whether another page can be loaded.
     */
    private int totalCount = 0;
    private RecyclerView recyclerView;
    private LiveShowMainNotitleRecycleAdapter adapter;
    private LoadingFooter loadingFooter;
    /**
     * Page numbers start at 1, and page 1 is also the only page whose response refills the header.
     */
    private int page = 1;
    private LexiPtrClassicFrameLayout refreshLayout;
    private String topicId = "";
    private View headerView;
    private FrameLayout topLayout;
    private LinearLayout contentLayout;
    private TextView topNameText;
    private ImageView topImage;
    private ImageView topIcon;
    private TextView issueNumText;
    private TextView hotNumText;
    private LinearLayout imageContainer;
    private ImageView shopIcon;
    private TextView shopNameText;
    private TextView shopIntroduceText;
    private TextView winPersonText;
    private RelativeLayout shopItemLayout;
    private View emptyView;
    private View rootView = null;
    /**
     * Set once photos are added, so later page-1 responses such as pull-to-refresh don't append
     * the same photo views to imageContainer again.
     */
    private boolean photosLoaded = false;
    private ShareListener shareListener = null;
    private LinearLayout joinNowLayout;
    /**
     * Stays empty until a response carries a non-blank winning URL; the win-person text opens
     * whatever value it holds.
     */
    private String winningUrl = "";

    /**
     * Callbacks for the hosting activity; onAttach casts the activity to this type, so an activity
     * that doesn't implement it fails with ClassCastException.
     */
    public interface ShareListener {
        void onShareReceived(ShareBean share);
        void onToolbarToggled(Boolean show);
    }

    /**
     * Resets state and builds the message handler; use newInstance to also supply the topic id.
     */
    public LiveShowHotTopicFragment() {
        shareListener = null;
        totalCount = 0;
        page = 1;
        topicId = "";
        rootView = null;
        photosLoaded = false;
        initHandler();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only onShareReceived is called in this class, and only when a page-1 response carries
        // share data.
        shareListener = (ShareListener) getActivity();
    }

    /**
     * Stores the id under the key readArguments reads back; arguments survive fragment recreation,
     * unlike constructor parameters.
     */
    public static LiveShowHotTopicFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("topicId", id);
        LiveShowHotTopicFragment fragment = new LiveShowHotTopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private UiHandler handler;

    private void initHandler() {
        handler = new UiHandler(getActivity()) {
            @Override
            public void handleMessage(Message msg) {
                // Runs for every message, so the loading dialog opened in createView closes
                // whether data or the empty view comes back.
                LoadingDialogHelper.getInstance().dismiss();
                switch (msg.what) {
                    case MSG_REQUEST_SUCCESS:
                        // msg.obj carries the response body; it is turned into a string and handed
                        // to the parser.
                        handleTopicResponse(msg.obj.toString());
                        break;
                    case MSG_SHOW_EMPTY_VIEW:
                        // Only this message code makes the empty view visible; a successful
                        // response does not hide it again.
                        emptyView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The root view is cached, so a later createView returns the same view and loaded data
        // instead of inflating and requesting again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler_refresh, null);
            readArguments();
            initViews(rootView);
			page = 1;
            // Makes the first response replace any adapter content rather than append to it.
            reloadAll = true;
            LoadingDialogHelper.getInstance().show(getActivity(), getString(R.string.tips_loadind));
            requestTopicData();
        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before being returned.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
        }
		// Registered on every createView call and paired with the unregister in
		// onDestroyView.
		registerTopicReceiver();
        return rootView;
    }

    @Override
    public void onViewReady() {

    }

    /**
     * With no arguments, topicId stays the empty string and the request is sent with it.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            topicId = args.getString("topicId");
        }
    }

    public void initViews(View rootView) {

        // Expects the common recycler layout to contain all four ids; a missing one leaves a null
        // field that later calls would dereference.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        refreshLayout = (LexiPtrClassicFrameLayout) rootView.findViewById(R.id.ptr);
        joinNowLayout = (LinearLayout) rootView.findViewById(R.id.join_now);
        emptyView = rootView.findViewById(R.id.empty_view);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter is created here; load-more relies on loadMoreListener added just below.
        adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "10", "1",true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);
        // Guards against adding a second footer if initViews runs again on the same fragment
        // instance.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }

        // The topic header is inflated separately and inserted as the adapter's header row, so it
        // scrolls with the list.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_hot_toppic, null);
        bindTopViews(headerView);
        adapter.addHeaderView(headerView);
        // Setting this fragment as PtrHandler routes pull gestures to checkCanDoRefresh and
        // refreshes to onRefreshBegin.
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(this);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Looks up the header's child views once; handleTopicResponse fills them later. The win-person
     * text opens winningUrl through onShareClick.
     */
    private void bindTopViews(View headerView) {
        topLayout = (FrameLayout) headerView.findViewById(R.id.flTop);
        imageContainer = (LinearLayout) headerView.findViewById(R.id.img_layout);
        issueNumText = (TextView) headerView.findViewById(R.id.issue_num);
        hotNumText = (TextView) headerView.findViewById(R.id.hot_num);
        topNameText = (TextView) headerView.findViewById(R.id.top_name);
        shopIcon = (ImageView) headerView.findViewById(R.id.shop_icon);
        shopNameText = (TextView) headerView.findViewById(R.id.shop_name);
        shopIntroduceText = (TextView) headerView.findViewById(R.id.shop_introduce);
        winPersonText = (TextView) headerView.findViewById(R.id.tvWinPerson);
        topImage = (ImageView) headerView.findViewById(R.id.img);
        topIcon = (ImageView) headerView.findViewById(R.id.imgIcon);
        shopItemLayout = (RelativeLayout) headerView.findViewById(R.id.shop_item_layout);
        winPersonText.setOnClickListener(new WinPersonClickListener(this));
    }

    /**
     * Opens winningUrl in the in-app web view, which is still empty if no response has supplied
     * one.
     */
    final void onShareClick(View view) {
        ActivityRouter.openWebView(getActivity(), winningUrl, "", null);
    }

    /**
     * Opens the post composer only for a logged-in user whose from value is "member"; otherwise
     * the click does nothing. The bundle carries the user's profile and marks the post as a topic
     * post rather than a question.
     */
    private void openSendMessage() {
       if (CheckUtils.isLoggedIn() && ScreenUtils.getUser() != null &&  "member".equals(ScreenUtils.getUser().getFrom())) {

           UserBaseBean userBean = ScreenUtils.getUser();

            Bundle bundle = new Bundle();
            bundle.putString("type", userBean.getRole_id());
            bundle.putString("zhibo_id", userBean.getZhibo_id());
            bundle.putString("user_type_name", UserUtils.getUserTypeName(userBean.getRole_id()));
            bundle.putString("nick_name", userBean.getNickname());
            bundle.putString("face", userBean.getFace());
            bundle.putString("is_question", "0");
            bundle.putString("is_topic", "1");
            // Topic title and id are sent only when a parsed response has a non-blank title, so a
            // click before any data arrives opens the composer without a topic.
            if (topicEntity != null && topicEntity.getTopic_info() != null && CheckUtils.isNotBlank(topicEntity.getTopic_info().getTitle())) {
                bundle.putString("topicTitle", topicEntity.getTopic_info().getTitle());
                bundle.putString("topicID", topicEntity.getTopic_info().getTopic_id());
            }
            openActivity(LiveShowSendQuestionNewActivity.class, bundle);
        }
    }

    /**
     * Sends nothing when the fragment is detached. Each request asks for 20 items of the current
     * page; the reply is posted to the handler as MSG_REQUEST_SUCCESS under the tag that onDestroy
     * cancels.
     */
    private void requestTopicData() {
        if (this.getActivity() != null && this.isAdded()) {
            Map<String, Object> paramMap = new HashMap<String, Object>(16);
            paramMap.put("uid", UserUtils.getUid());
            paramMap.put("page", page);
            paramMap.put("limit", 20);
            paramMap.put("topic_id", topicId);
            app.core.net.HttpRequest.requestData2(paramMap, "shuo/topic/detail", 0,
                    handler, MSG_REQUEST_SUCCESS, TAG_NAME + topicId, false);
        }
    }
    /**
     * Last parsed response; openSendMessage reads its topic info.
     */
    LiveShowNewHotTopicEntity topicEntity = null;
    /**
     * True means the next response clears the list before adding items; load-more sets it to false
     * so items are appended.
     */
    private boolean reloadAll = true;

    /**
     * Parses one page of the response, fills the header on page 1 and then adds list items and
     * updates the footer. Any exception inside is printed and dropped, which leaves the remaining
     * steps of that response unapplied.
     */
    private void handleTopicResponse(String responseString) {
        try {
            // Ends the pull-to-refresh animation for every response, including load-more ones.
            refreshLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            // Hidden only for a known user whose from value isn't "member"; it shows when no user
            // is stored, in which case openSendMessage does nothing.
            if (ScreenUtils.getUser() != null &&
                    !"member".equals(ScreenUtils.getUser().getFrom())) {
                joinNowLayout.setVisibility(View.GONE);
            } else {
                joinNowLayout.setVisibility(View.VISIBLE);
                joinNowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSendMessage();
                    }
                });
            }

            topicEntity = JsonParser.getInstance().fromJson(responseString, LiveShowNewHotTopicEntity.class);
            if (topicEntity != null) {

                // Load-more pages skip this block, so the header, share data and sponsor card come
                // from the first page only.
                if (page == 1) {
                    if (shareListener != null && topicEntity.getShare() != null) {
                        shareListener.onShareReceived(topicEntity.getShare());
                    }

                    if (CheckUtils.isNotEmpty(topicEntity.getTopic_info())) {
                        final LiveShowNewHotTopicEntity.TopicInfoBean info = topicEntity.getTopic_info();

                        if (CheckUtils.isNotBlank(info.getTitle())) {
                            topNameText.setText(info.getTitle());
                        }

                        if (CheckUtils.isNotBlank(info.getPhoto())) {

                            // Sizes the banner to the screen width with half that height; a 1080
                            // px wide screen gives a 1080 by 540 banner.
                            ViewGroup.LayoutParams topLayoutParams = topLayout.getLayoutParams();
                            topLayoutParams.width = DensityUtils.getScreenWidth(getActivity());
                            topLayoutParams.height = DensityUtils.getScreenWidth(getActivity()) / 2;
                            topLayout.setLayoutParams(topLayoutParams);
                            ImageLoader.getInstance().loadImage(getActivity(), info.getPhoto(), topImage, R.drawable.holder_mj_normal);
                        }

                        if (CheckUtils.isNotBlank(info.getIcon())) {
                            ImageLoader.getInstance().loadImage(getActivity(), info.getIcon(), topIcon, R.drawable.holder_mj_normal);
                        }

                        if (CheckUtils.isNotBlank(info.getDetail_num())) {
                            issueNumText.setText("发布数：" + info.getDetail_num());
                        }

                        if (CheckUtils.isNotBlank(info.getView_num())) {
                            hotNumText.setText("人气：" + info.getView_num());
                        }

                        if (CheckUtils.isNotBlank(info.getWinningUrl())) {
                            winningUrl = info.getWinningUrl();
                        }
                    }

                    // Builds one image view per topic photo, stacked in imageContainer.
                    if (CheckUtils.isNotEmpty(topicEntity.getTopic_photo()) && !photosLoaded) {
                        for (int i = 0; i < topicEntity.getTopic_photo().size(); i++) {
                            final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(getActivity());
                            imageView.setZoomEnabled(false);
                            // Returning true consumes every touch, so the image neither pans nor
                            // zooms and the event isn't passed on.
                            imageView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {

                                    return true;
                                }
                            });
                            // FILL_PARENT is the older name for MATCH_PARENT, so each photo spans
                            // the container width.
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                            if (CheckUtils.isNotBlank(topicEntity.getTopic_photo().get(i).getThumbnail())) {
                                if (CheckUtils.isNotBlank(topicEntity.getTopic_photo().get(i).getWidth())
                                        && CheckUtils.isNotBlank(topicEntity.getTopic_photo().get(i).getHeight())) {
                                    // Keeps the photo's aspect ratio at the screen width minus
                                    // 30dp. With a 1080 px screen at density 3 the width is 1080 -
                                    // 90 = 990, and an 800 by 600 photo gets 990 * 600 / 800 = 742
                                    // px, rounded down. A zero width throws ArithmeticException
                                    // and a non-numeric one NumberFormatException, both ending in
                                    // the outer catch.
                                    int width = Integer.valueOf(topicEntity.getTopic_photo().get(i).getWidth());
                                    int height = Integer.valueOf(topicEntity.getTopic_photo().get(i).getHeight());
                                    int screenWidth = DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(getActivity(), 30);
                                    int screenHeight = screenWidth * height / width;
                                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                    layoutParams.height = screenHeight;
                                    layoutParams.width = screenWidth;
                                    imageView.setLayoutParams(layoutParams);
                                }

                                // Glide downloads the thumbnail to a file, and the subsampling
                                // view then decodes it from that file URI.
                                Glide.with(getActivity()).load(topicEntity.getTopic_photo().get(i).getThumbnail()).downloadOnly(new ViewTarget<SubsamplingScaleImageView, File>(imageView) {
                                    @Override
                                    public void onResourceReady(File resource, Transition<? super File> glideAnimation) {
                                        showImage(resource, glideAnimation);
                                    }

                                    public void showImage(File file, Transition<? super File> glideAnimation) {
                                        imageView.setImage(ImageSource.uri(Uri.fromFile(file)));
                                    }
                                });
                            }
                            // The view is added even when the photo has no thumbnail, leaving an
                            // empty entry in the stack.
                            imageContainer.addView(imageView);
                        }

                        this.photosLoaded = true;
                    }

                    // The sponsor card shows only when sponsor data exists. Its click opens the
                    // shop detail only when a shop id is present; otherwise no click listener is
                    // set.
                    if (CheckUtils.isNotEmpty(topicEntity.getTag_sponsor())) {
                        shopItemLayout.setVisibility(View.VISIBLE);
                        final LiveShowNewHotTopicEntity.TagSponsor tagSponsor = topicEntity.getTag_sponsor();
                        if (CheckUtils.isNotBlank(tagSponsor.getIcon())) {
                            ImageLoader.getInstance().displayImage(getActivity(),tagSponsor.getIcon(),shopIcon, R.drawable.holder_mj_normal);
                        }
                        if (CheckUtils.isNotBlank(tagSponsor.getMerchant_name())) {
                            shopNameText.setText(tagSponsor.getMerchant_name());
                        }
                        if (CheckUtils.isNotBlank(tagSponsor.getContent())) {
                            shopIntroduceText.setText(tagSponsor.getContent());
                        }

                        if (CheckUtils.isNotBlank(tagSponsor.getShopId())) {
                            shopItemLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    ActivityRouter.openShopDetail(getActivity(), tagSponsor.getShopId());
                                }
                            });
                        }
                    } else {
                        shopItemLayout.setVisibility(View.GONE);
                    }
                }

                // A missing or non-numeric total_count keeps the previous totalCount.
                try {
                    totalCount = Integer.parseInt(topicEntity.getTotal_count());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Refreshes clear both the adapter and the details list so they stay in step
                // before the new page is added.
                if (reloadAll) {
                    adapter.clear();

                    if (CheckUtils.isNotEmpty(details)) {
                        details.clear();
                    }
                }

                // details mirrors every item that is added to the adapter.
                if (CheckUtils.isNotEmpty(topicEntity.getDetails())) {
                    details.addAll(topicEntity.getDetails());
                    adapter.addData(topicEntity.getDetails());
                }

                // TheEnd stops further load-more calls. With total 45 and pages of 20, 20 and 5
                // items, the third page brings the adapter to 45 and the footer switches to
                // TheEnd; otherwise Normal allows the next page.
                if (adapter.getData().size() >= totalCount) {
                    loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                } else {
                    loadingFooter.setState(LoadingFooter.State.Normal);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copy of the list items held next to the adapter; it is changed only in handleTopicResponse.
     */
    List<LiveShowDetailsBean> details = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same tag as requestTopicData, so a response still in flight is cancelled rather
        // than delivered.
        app.core.net.HttpRequest.cancelRequest(TAG_NAME+topicId);
    }

    /**
     * A pull starts only when the library reports the content is scrolled to its top.
     */
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * A pull-to-refresh reloads from page 1 and replaces the list.
     */
    public void onRefreshBegin(final PtrFrameLayout frame) {
		page = 1;
        reloadAll = true;
        requestTopicData();
    }

    /**
     * Forwards clicks on the win-person text to onShareClick.
     */
    private class WinPersonClickListener implements View.OnClickListener {
        private LiveShowHotTopicFragment fragment;

        public WinPersonClickListener(LiveShowHotTopicFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onShareClick(v);
        }
    }

    /**
     * 加载下一页
     */
    private app.list.base.EndlessScrollListener loadMoreListener = new app.list.base.EndlessScrollListener(2) {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (loadingFooter.getState() == LoadingFooter.State.Loading || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            loadingFooter.setState(LoadingFooter.State.Loading);
            page++;
            reloadAll = false;
            requestTopicData();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Runs on every scroll event, so the toolbar callback repeats with the same value
            // while scrolling.
            if (recyclerView != null && recyclerView.getChildAt(0) != null) {
                // 根据滚动距离切换标题栏状态
                if (getScrollY(recyclerView) + DensityUtils.dp2px(getActivity(), 44) >= DensityUtils.dp2px(getActivity(), 150)) {
                    if (getActivity() != null && getActivity() instanceof LiveShowHotTopicActivity) {
                        ((LiveShowHotTopicActivity) getActivity()).onToolbarToggled(false);
                    }
                } else {
                    if (getActivity() != null && getActivity() instanceof LiveShowHotTopicActivity) {
                        ((LiveShowHotTopicActivity) getActivity()).onToolbarToggled(true);
                    }
                }
            }
        }
    };

    /**
     * The first action only redraws current items; the second reloads the list from page 1.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter matches only these two actions, so the action string is never null here.
            if (action.equals("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai")) {
                refreshAdapter();

            } else if (action.equals("com.velvaria.ui.liveshow.fragment.TabFragment")) {
				page = 1;
                reloadAll = true;
                requestTopicData();
            }
        }

    };

    /**
     * Tells onDestroyView whether there is a registration to remove.
     */
    private boolean receiverRegistered = true;

    /**
     * Registers both actions on the host activity, so this must run while the fragment is
     * attached.
     */
    private void registerTopicReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai");
        intent.addAction("com.velvaria.ui.liveshow.fragment.TabFragment");
        this.getActivity().registerReceiver(refreshReceiver, intent);
        receiverRegistered = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销接收器

        try {
            // The flag is cleared after the attempt; an exception from unregistering is printed
            // and ignored.
            if (refreshReceiver != null && receiverRegistered) {
                this.getActivity().unregisterReceiver(refreshReceiver);
            }
            receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the current items without sending a request.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
