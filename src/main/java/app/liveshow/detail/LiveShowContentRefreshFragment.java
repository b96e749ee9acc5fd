/*
 * Shows one label's content list with a pinned-article header, pull-to-refresh and paged loading
 * at the bottom. Every request goes through HttpRequest, which posts either the response text or a
 * failure to the handler by message code. A success goes to handleResponse, which replaces or
 * extends the adapter's rows and sets the footer state. The fields page and refreshing are shared
 * by the entry points (becoming visible, pull-down, load-more) and the response handler. A
 * first-page load sets refreshing so old rows are cleared, and load-more clears it so new rows are
 * appended. When typeIndex is "106" the question endpoint and the question adapter are used;
 * otherwise the label detail endpoint and the type argument are used.
 */
package app.liveshow.detail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.entity.LabelBean;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveshowChannelEntity;
import com.velvaria.entity.shence.ShenceAskPage;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceQuestionParam;
import com.velvaria.entity.shence.ShenceShuoParam;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.MyListView;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.core.util.analytics.ShenceTracker;
import app.callback.OperationCallback;
import com.velvaria.ui.BaseFragment2;
import com.velvaria.network.ApiClient;
import app.core.net.HttpRequest;
import app.common.util.helper.BaseListAdapter;
import app.common.util.helper.CommonViewHolder;
import com.velvaria.utils.json.JsonParser;
import app.list.base.EndlessScrollListener;
import com.velvaria.utils.ActivityHandler;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import app.util.UserManager;
import app.core.util.StringUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As the PtrHandler, this fragment is asked by the pull frame whether a pull may start
 * (checkCanDoRefresh) and is told when one begins (onRefreshBegin).
 */
public class LiveShowContentRefreshFragment extends BaseFragment2 implements PtrHandler {

    /**
     * Combined with labelId to form the request tag, so onDestroy and onFragmentHidden cancel the
     * requests tagged with this label.
     */
    private static final String FRAGMENT_TAG = "com.velvaria.ui.liveshow.fragment.LiveShowDetailsCanRefreshFragment";

    private RecyclerView recyclerView;
    private LiveShowMainNotitleRecycleAdapter adapter;
    private LexiPtrClassicFrameLayout ptrLayout;
    private LoadingFooter loadingFooter;
    private View emptyView;
    private View headerView;
    private MyListView listHeaderView;
    /**
     * Taken from total_count in each response and compared with the adapter's size to decide when
     * the footer shows the end; it keeps its old value if parsing fails.
     */
    private int totalCount = 0;
    /**
     * One-based page number sent with each request. onLoadMore raises it before requesting, and a
     * failed load-more steps it back.
     */
    private int page = 1;
    private String labelId = "";
    private String type = "";
    private String channelName = "";
    /**
     * True while a request is out; the list's touch listener consumes all touches during that
     * time.
     */
    private boolean loading = false;
    private View rootView=null;
    private OperationCallback callback=null;
    private String typeIndex="";
    private String positionFrom="";



    /**
     * The two codes let the handler tell a success, whose obj carries the response text, from a
     * failure.
     */
    private static final int MSG_REQUEST_SUCCESS = 0x700002;
    private static final int MSG_REQUEST_FAILED = 0x700003;
    private ActivityHandler handler = new ActivityHandler(getActivity()) {

        @Override
        public void handleMessage(Message msg) {
            // The dialog is dismissed on every message, so the dialog shown in onFragmentVisible
            // closes whether the request worked or failed.
            LoadingDialogHelper.getInstance().dismiss();
            switch (msg.what) {

                case MSG_REQUEST_SUCCESS: {
                    handleResponse(msg.obj.toString());
                    break;
                }

                case MSG_REQUEST_FAILED: {
                    loading = false;
                    ptrLayout.refreshComplete();
                    // Undoes the increment from onLoadMore so the same page is retried. For
                    // example, if page 3 fails, page returns to 2 and the next scroll asks for 3
                    // again. A failed first-page load leaves page at 1.
                    if (!refreshing && page > 1) {
                        page--;
                    }
                    // Resetting the footer to Normal lets onLoadMore accept another attempt; a
                    // footer left in Loading would block any further load.
                    loadingFooter.setState(LoadingFooter.State.Normal);
                    emptyView.setVisibility(View.VISIBLE);
                    break;
                }

                default:
                    break;
            }
        }
    };
    public List<LiveshowChannelEntity.TopsBean> tops = new ArrayList<>();
    public List<LiveShowDetailsBean> details = new ArrayList<>();
    /**
     * True means the next response replaces the list; false means it is appended. It starts true
     * because the first load is a first page.
     */
    private boolean refreshing = true;
    private LiveshowChannelEntity channelEntity = null;


    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {

        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);

            // 判断Header和Footer的状态
            // 1. 非滚动到底部，不需要处理;
            // 2. 不是Normal状态，不需要处理（Loading、TheEnd）;
            if (LoadingFooter.State.Loading == loadingFooter.getState() || LoadingFooter.State.TheEnd == loadingFooter.getState()) {
                // Skips the request while one is already pending or once the last page has been
                // shown, so pages are never requested twice or past the end.
                return;
            }
            // 设置当前状态为加载中
            loadingFooter.setState(LoadingFooter.State.Loading);
            // The page is raised and refreshing is cleared before the request, so handleResponse
            // appends the rows instead of clearing the list.
            page++;
            refreshing = false;
            requestData();
        }
    };


    /**
     * 请求数据
     */
    private void requestData() {
        // No request is sent once the fragment is detached, because the reply would update views
        // that are no longer shown.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        this.loading = true;
        Map<String, Object> params = new HashMap<String, Object>();
        // With typeIndex "106" the question list is queried by biz_type "label" and biz_id, and
        // type is not sent. Otherwise the label detail endpoint gets uid, label_id and type. Both
        // ask for 20 rows per page.
        if(typeIndex.equals("106")){
            params.put("page", page);
            params.put("limit", 20);
            params.put("biz_type", "label");
            params.put("biz_id",labelId);
            HttpRequest.requestDataHasError(params, "question/list", 0,
                    handler, MSG_REQUEST_SUCCESS, MSG_REQUEST_FAILED, FRAGMENT_TAG + labelId, false);
        }else {
            params.put("uid", UserManager.getUid());
            params.put("label_id", labelId);
            params.put("type", type);
            params.put("page", page);
            params.put("limit", 20);
            HttpRequest.requestDataHasError(params, "shuo/label/detail", 0,
                    handler, MSG_REQUEST_SUCCESS, MSG_REQUEST_FAILED, FRAGMENT_TAG + labelId, false);
        }
    }


    /**
     * 获取参数
     */
    private void readArguments() {

        // Each missing or empty argument falls back to "", so typeIndex.equals and the type checks
        // never meet a null value.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (StringUtils.isNotEmpty(bundle.getString("typeId"))) {
                labelId = bundle.getString("typeId");
            } else {
                labelId = "";
            }
            if (StringUtils.isNotEmpty(bundle.getString("type"))) {
                type = bundle.getString("type");
            } else {
                type = "";
            }
            if (StringUtils.isNotEmpty(bundle.getString("channelName"))) {
                channelName = bundle.getString("channelName");
            } else {
                channelName = "";
            }
            if (StringUtils.isNotEmpty(bundle.getString("typeIndex"))) {
                typeIndex = bundle.getString("typeIndex");
            } else {
                typeIndex = "";
            }
            if (StringUtils.isNotEmpty(bundle.getString("positionFrom"))) {
                positionFrom = bundle.getString("positionFrom");
            } else {
                positionFrom = "";
            }
        }
    }

    /**
     * 埋点--查看列表详情
     */
    private void trackItemClick(String id, String title, int index) {
        // Chooses the tracking payload by list kind: a question id and title for "106", otherwise
        // a shuo id and title. Both payloads use the page name ContentTabPage and carry
        // positionFrom and the clicked index.
        if(typeIndex.equals("106")){//问答
            ShenceBaseParam baseParams = new ShenceBaseParam(positionFrom, "内容聚合-问呗");
            baseParams.setIndex(index);
            ShenceAskPage pageParams = new ShenceAskPage("ContentTabPage");
            ShenceQuestionParam questionParam = new ShenceQuestionParam();
            questionParam.setQuestion_id(id);
            questionParam.setQuestion_title(title);
            pageParams.setQuestionParam(questionParam);
            ShenceTracker.tracker.track(baseParams,pageParams);
        }else {//说一说
            ShenceBaseParam baseParams = new ShenceBaseParam(positionFrom, "内容聚合-新人说");
            baseParams.setIndex(index);
            ShenceAskPage pageParams = new ShenceAskPage("ContentTabPage");
            ShenceShuoParam shuoParam = new ShenceShuoParam();
            shuoParam.setXinrenshuo_id(id);
            shuoParam.setXinrenshuo_title(title);
            pageParams.setShuoParam(shuoParam);
            ShenceTracker.tracker.track(baseParams,pageParams);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater) {
        // The view is built only once per fragment instance. Arguments are read before initViews
        // because initViews picks the adapter from type and typeIndex.
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler_refresh, null);
            readArguments();
            initViews(rootView);  //initViews()要在其他请求数据方法之前！否则，emptyView为空，引起空指针错误
        }else {
            // A reused view is detached from its previous parent before it is returned, since a
            // view can have only one parent; removeAllViews empties that whole parent.
            ViewGroup parent=(ViewGroup) rootView.getParent();
            if(parent!=null){
                parent.removeAllViews();
            }
        }
        return rootView;
    }

    /**
     * 用于问答模块的新建
     */
    public static LiveShowContentRefreshFragment newInstanceWithIndex(String labelId, String typeIndex,String positionFrom) {
        // No type is stored here, so initViews picks the adapter from typeIndex alone.
        LiveShowContentRefreshFragment fragment = new LiveShowContentRefreshFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", labelId);
        bundle.putString("typeIndex", typeIndex);
        bundle.putString("positionFrom", positionFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 用于内容聚合模块的新建
     */
    public static LiveShowContentRefreshFragment newInstance(String labelId, String type, String channelName,String positionFrom) {
        // No typeIndex is stored, so it reads as "" and the label detail endpoint is used;
        // initViews picks the adapter from type "jing" or "new".
        LiveShowContentRefreshFragment fragment = new LiveShowContentRefreshFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", labelId);
        bundle.putString("type", type);
        bundle.putString("channelName", channelName);
        bundle.putString("positionFrom", positionFrom);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 解析数据
     */
    private void handleResponse(String jsonString) {
        try{
        // Completes the pull first, so the refresh header closes even when parsing returns early
        // or throws.
        ptrLayout.refreshComplete();
        recyclerView.setVisibility(View.VISIBLE);
        LoadingDialogHelper.getInstance().dismiss();
        channelEntity = JsonParser.getInstance().fromJson(jsonString, LiveshowChannelEntity.class);
        if (channelEntity == null) {
            return;
        }
        // Tops are replaced only when the response has some; otherwise the earlier tops and header
        // adapter stay in place. The click listener reads tops at click time, so it always matches
        // the current list.
        if (StringUtils.isListNotEmpty(channelEntity.getTops())) {//如果有置顶数据
            //头部的置顶列表
            tops = channelEntity.getTops();
            listHeaderView.setOnItemClickListener((parent, view, position, id) -> {
                LiveshowChannelEntity.TopsBean topsBean = tops.get(position);
                if (topsBean != null) {
                    JumpRouter.openArticleDetail(getActivity(), topsBean.getArticle_id(), "", topsBean.getShare(),"","内容聚合-文章推荐");
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            });
            BaseListAdapter<LiveshowChannelEntity.TopsBean> listAdapter = new BaseListAdapter<LiveshowChannelEntity.TopsBean>(getActivity(), R.layout.item_liveshow_channel_header, tops) {
                @Override
                public void convert(CommonViewHolder helper, LiveshowChannelEntity.TopsBean item, int position) {
                    helper.getTextView(R.id.tv_top_link).setText(item.getArticle_tilte());
                }
            };
            listHeaderView.setAdapter(listAdapter);

        }
        try {
            // A total_count that is not a number leaves totalCount at its previous value.
            totalCount = Integer.parseInt(channelEntity.getTotal_count());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // On a first-page load the adapter rows and details are cleared before new rows are added,
        // so the response replaces the list.
        if (refreshing) {
            adapter.clear();
            if (StringUtils.isListNotEmpty(details)) {
                details.clear();
            }
        }
        loading = false;

        LabelBean label = channelEntity.getLabel();

        // Label info is passed to the host activity as a map with four keys, through the callback
        // set in onAttach.
        if (label != null) {
            Map<String, Object> maps = new HashMap<String, Object>(4);
            maps.put("photo", label.getPhoto());
            maps.put("desc", label.getDesc());
            maps.put("views_num", label.getViews_num());
            maps.put("type_type", label.getLabel_name());
            callback.callBack(maps);
        }
        if (StringUtils.isListNotEmpty(channelEntity.getDetails())) {
            details.addAll(channelEntity.getDetails());
            adapter.addData(channelEntity.getDetails());
        }
        // The end is reached when the adapter holds at least totalCount rows on a page after the
        // first. With totalCount 45 and a limit of 20, pages 1 and 2 give 20 and 40 rows (Normal),
        // and page 3 gives 45 (TheEnd). Page 1 alone never shows the end.
        if (adapter.getData().size() >= totalCount && page != 1) {
            loadingFooter.setState(LoadingFooter.State.TheEnd, true);
        } else {
            loadingFooter.setState(LoadingFooter.State.Normal);
        }
        // The empty view is shown, and the list hidden, only when there are no rows and no tops,
        // because the pinned header lives inside the list. With tops but no rows, the list stays
        // visible.
        if (StringUtils.isListNotEmpty(adapter.getData())) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        else if (StringUtils.isListEmpty(tops)){//无数据
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        } catch (Exception e) {
            // Any error while parsing or updating views is printed and swallowed, so a bad
            // response leaves the current list as it was.
            e.printStackTrace();
        }

    }

    /**
     * 刷新method
     */
    @Override
    public void onRefreshFinished() {
        // Closes the pull header when the base class reports that a refresh has finished.
        ptrLayout.refreshComplete();
    }


    /**
     * 初始化视图
     */
    public void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_items);
        ptrLayout = (LexiPtrClassicFrameLayout) rootView.findViewById(R.id.ptr_layout_main);
        emptyView = rootView.findViewById(R.id.empty_layout);
        // The list stays hidden until the first response makes it visible.
        recyclerView.setVisibility(View.GONE);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当loading的时候，列表的滑动事件被拦截
                if (loading) {
                    return true;
                }
                return false;
            }
        });
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);


        // 按类型创建适配器，typeIndex为106时为问答列表
        if ("jing".equals(type)) {//精编
            // The "jing" and "new" adapters differ only in the boolean argument. The "106" check
            // runs afterwards, so it overrides whichever type was set.
            adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "12", 1, "1", false, "内容聚合-新人说",positionFrom);
        } else if ("new".equals(type)) {//最新
            adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "12", 1, "1", true, "内容聚合-新人说",positionFrom);
        }
        //问答部分
        if(typeIndex.equals("106")){
            adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "106", "2", true);
        }
        adapter.setShencCallback((id, title, index) -> {
            trackItemClick(id, title, index);
        });

        recyclerView.setAdapter(adapter);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        headerView = inflater.inflate(R.layout.liveshow_channel_jing_header, null);
        listHeaderView = headerView.findViewById(R.id.list_header);
        View viewzhiboline = headerView.findViewById(R.id.view_zhiboline);
        // The divider in the header is painted white.
        viewzhiboline.setBackgroundColor(getResources().getColor(R.color.white));

        // Any existing header is removed first, so the list holds a single copy of this header.
        adapter.removeHeader();
        adapter.addHeaderView(headerView);

        recyclerView.addOnScrollListener(loadMoreListener);
        // The footer is created once; the null check keeps the adapter from receiving a second
        // footer.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }


        ptrLayout.setEnabledNextPtrAtOnce(true);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        // Routes pull checks and refresh starts to this fragment. setKeepHeaderWhenRefresh keeps
        // the header shown until refreshComplete is called.
        ptrLayout.setPtrHandler(this);
        ptrLayout.setKeepHeaderWhenRefresh(true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start only when the content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();

        // Each time the fragment becomes visible it reloads from the first page, with the loading
        // dialog shown.
        page = 1;
        refreshing = true;
        LoadingDialogHelper.getInstance().show(getActivity(), getString(R.string.tips_loadind));
        requestData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OperationCallback; the cast fails otherwise.
        // handleResponse sends label info through this callback.
        callback=(OperationCallback)getActivity();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests under this label's tag and drops queued messages, so no reply
        // reaches views after the fragment is destroyed.
        ApiClient.cancelTag(FRAGMENT_TAG + labelId);
        HttpRequest.cancelRequest(FRAGMENT_TAG + labelId);
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-down restarts from the first page without the dialog, since the pull header already
        // shows progress.
        page = 1;
        refreshing = true;
        requestData();
    }

    @Override
    public void onFragmentHidden() {
        // Pending requests are cancelled when the fragment is hidden; onFragmentVisible reloads
        // from the first page later.
        ApiClient.cancelTag(FRAGMENT_TAG + labelId);
        HttpRequest.cancelRequest(FRAGMENT_TAG + labelId);
    }

    @Override
    public void onReload() {
    }
}
