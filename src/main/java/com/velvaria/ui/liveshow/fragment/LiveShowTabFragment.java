/*
 * Shows one tab of a paged live-show list in a RecyclerView, loading 20 entries per page from one
 * of three routes picked by LiveShowMainFragment.whose. getRequest builds the query and posts it
 * through BaseRequest to myHandler, which passes successful replies to setItemRespose and undoes
 * the page step on failure. The fields currentPage, isClear and mIsRefreshing are shared by every
 * load path: full reloads set page 1 with isClear true, and the scroll listener moves to the next
 * page with isClear false. A broadcast receiver, registered when the view is created and
 * unregistered when it is destroyed, triggers a reload, a scroll to top, or a reward refresh that
 * patches one listed item in place.
 */
package com.velvaria.ui.liveshow.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvaria.R;
import com.velvaria.entity.LiveShowItemEntity;
import com.velvaria.http.BaseRequest;
import com.velvaria.ui.BaseNewFragment;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.adapter.LiveShowMainRecycleAdapter;
import com.velvaria.utils.BaseHandler;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.LogUtil;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.GsonImpl;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播列表页面tab
 */

public class LiveShowTabFragment extends BaseNewFragment {

    private static final String TAG = "LiveShowTabFragment";
    private RecyclerView recyclerView;
    private LiveShowMainRecycleAdapter recyclerAdapter;
    private LoadingFooter mLoadingFooter;
    /**
     * Shown while a full reload runs and hidden once a reply is handled, whether it succeeded or
     * failed.
     */
    private View footer_loading;//进行加载还是全部加载、
    /**
     * Last parsed page reply; its count feeds countDatas.
     */
    private LiveShowItemEntity showItemEntity=null;
    /**
     * Total item count reported by the server, compared with the adapter size to decide whether
     * the footer shows the end of the list.
     */
    private int countDatas=0;//所有直播
    /**
     * 1-based page sent as "page"; each reload resets it to 1 and each load-more adds one.
     */
    private int currentPage=1;//当前页
    /**
     * A value of "0" makes getRequest omit type_id from the query.
     */
    private String typeId="";//查询类型
    /**
     * Guards onDestroyView so the receiver is unregistered only while registered.
     */
    private boolean isReceiver = true;

    /**
     * 交易成功的数据回调
     */
    public static final int DATA_DONGTAI_SUCCEED = 0x710000;//打赏完成

    /**
     * 网络请求成功的数据返回码
     */
    private static final int DATA_ITEM_SUCCEED = 0x700002;
    /**
     * 网络请求失败的数据返回码
     */
    private static final int DATA_ITEM_ERROR = 0x700003;

    /**
     * 网络请求成功的数据返回码
     */
    private static final int DATA_MY_ITEM_SUCCEED = 0x700004;
    /**
     * 网络请求失败的数据返回码
     */
    private static final int DATA_MY_ITEM_ERROR = 0x700005;

    /**
     * 网络请求成功的数据返回码
     */
    private static final int DATA_THEIRS_ITEM_SUCCEED = 0x700006;
    /**
     * 网络请求失败的数据返回码
     */
    private static final int DATA_THEIRS_ITEM_ERROR = 0x700007;

    /**
     * Dispatches network replies by msg.what; the three success codes differ only in the label
     * handed to setItemRespose.
     */
    private BaseHandler myHandler = new BaseHandler(getActivity()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shared failure path for all three list routes, because getRequest always passes
                // DATA_ITEM_ERROR. It clears the touch block and the parent's refresh state and
                // resets the footer so another load can start.
                case DATA_ITEM_ERROR:
                    mIsRefreshing = false;
                    refreshComplete();
                    // For a failed load-more the page step is undone: if page 3 fails, currentPage
                    // goes back to 2, so the next scroll asks for page 3 again. A failed reload
                    // stays at page 1.
                    if (!isClear) {
                        currentPage -= 1;
                    }
                    footer_loading.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    mLoadingFooter.setState(LoadingFooter.State.Normal);
                    break;
                case DATA_ITEM_SUCCEED:
                    setItemRespose(msg.obj.toString(),"关注的");
                    break;
                case DATA_MY_ITEM_SUCCEED:
                    setItemRespose(msg.obj.toString(),"我的");
                    break;
                case DATA_MY_ITEM_ERROR:
                    break;
                case DATA_THEIRS_ITEM_SUCCEED:
                    setItemRespose(msg.obj.toString(),"大家的");
                    break;
                case DATA_THEIRS_ITEM_ERROR:
                    break;
                // Reply to daShangPayRequest; carries the reward data for the item stored under
                // "WXPayDongtaiId".
                case DATA_DONGTAI_SUCCEED:
                    setDaShangPaydata( msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Shown when the adapter holds no items; the list is hidden at the same time.
     */
    private View emptryLayout;

    /**
     * Kept across view re-creation so the list and adapter survive; it is reused rather than
     * inflated again.
     */
    View view = null;

    /**
     * Passes typeId through the arguments Bundle, which initDataSource reads back when the view is
     * first built.
     */
    public static LiveShowTabFragment newInstance(String typeId) {
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        LiveShowTabFragment fragment = new LiveShowTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation inflates the layout, reads the arguments and wires the list, and it must
        // do so before the load below touches footer_loading.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_common_recycler, null);
            initDataSource();
            initRecyclerView(view);
        } else {
            // A reused view may still be attached to an old parent; removing that parent's
            // children frees it to be returned again.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeAllViews();
            }
        }
        // Loads page 1 from scratch unless the parent has flagged itself as paused.
        if (!LiveShowMainFragment.isPause){
            isClear = true;
            currentPage=1;
            footer_loading.setVisibility(View.VISIBLE);
            getRequest();
        }

        LogUtil.i("frgmentstudio", "onCreateView");
        // Registers on each view creation; onDestroyView unregisters, so the two stay paired.
        InitReceiverMsg();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i("frgmentstudio", "onPause");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i("frgmentstudio", "onDestroyView");
        try {
            // isReceiver is cleared afterwards even if unregistering throws, so a second destroy
            // does not try again.
            if (receiverMSG != null && isReceiver) {
                getActivity().unregisterReceiver(receiverMSG);
            }
            isReceiver = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.i("frgmentstudio", "onDetach");
    }

    private void initDataSource() {
        if (getArguments() != null) {
            typeId = getArguments().getString("typeId");//直播类型ID
        }
    }

    /**
     * Listens for three actions: reload, scroll to top, and reward update.
     */
    private void InitReceiverMsg() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velvaria.ui.liveshow.fragment.TabFragment");
        intentFilter.addAction("com.velvaria.ui.liveshow.fragment.TabFragment.TOP");
        intentFilter.addAction("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai");
        getActivity().registerReceiver(receiverMSG, intentFilter);
        isReceiver = true;
    }


    /**
     * 接收广播
     */
    public BroadcastReceiver receiverMSG = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();
            // Full reload: page 1 replaces the adapter contents, and the list is hidden behind the
            // loading view until the reply arrives.
            if (action.equals("com.velvaria.ui.liveshow.fragment.TabFragment")) {
                currentPage=1;
                isClear = true;
                getRequest();
                footer_loading.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else if (action.equals("com.velvaria.ui.liveshow.fragment.TabFragment.TOP")) {//返回顶部
                recyclerView.smoothScrollToPosition(0);
            } else if (action.equals("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai")) {
                daShangPayRequest();
            }

        }
    };
    /**
     * True means the next successful reply clears the adapter before adding; false appends the
     * page to what is already shown.
     */
    private boolean isClear=true;
    public void initRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.v_scroll);
        emptryLayout = view.findViewById(R.id.emptry_img_layout);
        footer_loading = view.findViewById(R.id.footer_loading);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 刷新过程中屏蔽列表触摸
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list ignores touches until
                // mIsRefreshing is cleared by a reply.
                return mIsRefreshing;
            }
        });
        WrapContentLinearLayoutManager mLayoutMgr = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutMgr);
        recyclerAdapter = new LiveShowMainRecycleAdapter(getActivity(),"0");
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.addOnScrollListener(mOnScrollListener);//滑动监听器


        // The footer is created and added only once, even if initRecyclerView runs again.
        if (mLoadingFooter == null) {
            mLoadingFooter = new LoadingFooter(getContext());//初始化
            recyclerAdapter.addFooterView(mLoadingFooter);//footer 进行加载还是全部加载、
        }
    }

    private boolean mIsRefreshing = false;
    private EndlessScrollListener mOnScrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            // A load already in progress is left alone, so repeated scroll callbacks do not
            // request the same page twice.
            if (mLoadingFooter.getState() == LoadingFooter.State.Loading) {
            } else {
                // Appending mode: the next page is added after the current items.
                currentPage+=1;
                isClear = false;
                mLoadingFooter.setState(LoadingFooter.State.Loading);
                getRequest();
            }
        }
    };


    /**
     * Sets mIsRefreshing before sending, which blocks list touches until the reply is handled.
     */
    private void getRequest() {
        mIsRefreshing = true;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", CommonUtils.getUserId());
        String route = "";
        int requestCodeSucceed = 0;
        // "0" stands for no type filter, so type_id is sent only for other values.
        if (!typeId.equals("0")) {
            params.put("type_id", typeId);
        }
        params.put("page", currentPage);
        params.put("limit", 20);
        String How = "";
        // Chooses route, success code and tag label from whose; the two other labels' requests are
        // cancelled so only the chosen mode's reply can arrive. If no activity is attached, the
        // last branch is taken.
        if (getActivity() != null && LiveShowMainFragment.whose.equals(getActivity().getResources()
                .getString(R.string.str_mine))) {

            BaseRequest.client.cancelRequest("LiveShowTabFragment" + "关注的");
            BaseRequest.client.cancelRequest("LiveShowTabFragment" + "大家的");
            How = "我的";
            route = "zhibo-myDetail.html";
            requestCodeSucceed = DATA_MY_ITEM_SUCCEED;

        } else if (getActivity() != null && LiveShowMainFragment.whose.equals(getActivity().getResources()
                .getString(R.string.str_followed))) {
            BaseRequest.client.cancelRequest("LiveShowTabFragment" + "我的");
            BaseRequest.client.cancelRequest("LiveShowTabFragment" + "大家的");
            How = "关注的";
            route = "zhibo-guanzhuDetail.html";
            requestCodeSucceed = DATA_ITEM_SUCCEED;

        } else {
            BaseRequest.client.cancelRequest("LiveShowTabFragment" + "我的");
            BaseRequest.client.cancelRequest("LiveShowTabFragment" + "关注的");
            How = "大家的";
            route = "zhibo-allDetail.html";
            requestCodeSucceed = DATA_THEIRS_ITEM_SUCCEED;

        }
        // The tag "LiveShowTabFragment" plus the label is what the cancelRequest calls above match
        // against.
        BaseRequest.requestData(params, route, 0, myHandler, requestCodeSucceed, DATA_ITEM_ERROR, "LiveShowTabFragment" + How, false, false);


    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * Full reload from page 1, replacing the adapter contents.
     */
    @Override
    public void pullToRefresh() {
        currentPage = 1;
        isClear = true;
        getRequest();
    }

    /**
     * Passes refresh completion up to the parent only when it is a LiveShowMainFragment.
     */
    @Override
    public void refreshComplete() {

        if (getParentFragment() instanceof LiveShowMainFragment) {
            ((LiveShowMainFragment)(getParentFragment())).refreshComplete();
        }
    }

    /**
     * Holds only the most recently received page (plus any pinned item), not the whole adapter
     * list; setDaShangPaydata searches this list.
     */
    List<LiveShowItemEntity.RetDetailItemsBean> mLiveShowMainEntities = new ArrayList<>();

    /**
     * 接口请求成功返回数据
     * @param msgStr
     * @param whose
     */
    private void setItemRespose(String msgStr,String whose) {
        try {
            refreshComplete();
            // Starts from a new list on every reply; on the empty-reply path the pinned item is
            // added to this new list.
            mLiveShowMainEntities = new ArrayList<>();
            footer_loading.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            showItemEntity=GsonImpl.get().toObject(msgStr,LiveShowItemEntity.class);
            countDatas=showItemEntity.getCount();
            // Clearing happens only after parsing, so a reply that fails to parse leaves the old
            // items visible.
            if (isClear) {
                recyclerAdapter.clear();
            }
            mIsRefreshing = false;
            if (ValidateUtil.isNotEmptyCollection(mLiveShowMainEntities)) {
                mLiveShowMainEntities.clear();
            }
            if (showItemEntity != null && ValidateUtil.isNotEmptyCollection(showItemEntity
                    .getRet_detail_items())) {

                // For page 1 in "我的" mode the pinned item is inserted at index 0 of the list
                // returned by the parsed entity.
                mLiveShowMainEntities = showItemEntity.getRet_detail_items();
                if (currentPage == 1) {
                    if (getActivity() != null && whose.equals(getActivity().getResources()
                            .getString(R.string.str_mine))) {
                        // Pin rule: LiveShowMainFragment.detailItemsBean is prepended only when
                        // whose matches the str_mine resource, its type is not "0" and its
                        // zhibo_id is non-empty.
                        if (LiveShowMainFragment.detailItemsBean != null && !LiveShowMainFragment.detailItemsBean.getType().equals("0") && ValidateUtil.isNotEmptyString(LiveShowMainFragment.detailItemsBean.getZhibo_id())) {
                            mLiveShowMainEntities.add(0, LiveShowMainFragment.detailItemsBean);
                        }
                    }
                }
                recyclerAdapter.addAll(mLiveShowMainEntities);
            } else if (getActivity() != null && whose.equals(getActivity().getResources().getString(R.string.str_mine))) {
                // With no items in the reply, the pinned item is still shown in "我的" mode, but
                // only when the adapter is empty, so it is not added twice.
                if (LiveShowMainFragment.detailItemsBean != null&&!LiveShowMainFragment.detailItemsBean.getType().equals("0")&&recyclerAdapter.getDataList().size()<1&&ValidateUtil.isNotEmptyString(LiveShowMainFragment.detailItemsBean.getZhibo_id())) {
                    emptryLayout.setVisibility(View.GONE);
                    mLiveShowMainEntities.add(0, LiveShowMainFragment.detailItemsBean);
                    recyclerAdapter.addAll(mLiveShowMainEntities);
                }
            }

            // Marks the end once the adapter holds at least count items. Any pinned item counts
            // toward the size.
            if (recyclerAdapter.getDataList().size() >= countDatas) {
                mLoadingFooter.setState(LoadingFooter.State.TheEnd, false);
            } else {
                mLoadingFooter.setState(LoadingFooter.State.Normal);
            }
            // Empty-state check uses the whole adapter list, so an empty later page leaves earlier
            // items visible.
            if (ValidateUtil.isNotEmptyCollection(recyclerAdapter.getDataList())) {
                emptryLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptryLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure while handling the reply still releases the touch block and resets the
            // footer, so scrolling can trigger another load.
            e.printStackTrace();
            mIsRefreshing = false;
            mLoadingFooter.setState(LoadingFooter.State.Normal);
        }
    }

    /**
     * Does nothing when no id is stored under "WXPayDongtaiId"; otherwise shows a progress dialog
     * and requests reward info for that detail_id.
     */
    private void daShangPayRequest() {
        String dongtaiId= FileManagement.getStringValue("WXPayDongtaiId", "");
        if (ValidateUtil.isNotEmptyString(dongtaiId)){
            ProgressDialogUtil.getInstance().startLoad(getActivity(), "加载中...");
            Map<String, Object> params = new HashMap<>();
            params.put("detail_id",dongtaiId);
            String route = "zhibo-detailRewardInfo.html";
            int requestCodeSucceed = DATA_DONGTAI_SUCCEED;
            BaseRequest.requestData(params, route, 0, myHandler,
                    requestCodeSucceed, "LiveShowTabFragment" + "DONGTAI", false);
        }

    }

    /**
     * 打赏数据回调
     *
     * @param msg
     */
    private void setDaShangPaydata(String msg) {
        // Reads "reward_infos" from the reply as a RetDetailItemsBean and copies its rewards onto
        // the matching listed item.
        try {
            JSONObject jsonObject = new JSONObject(msg);
            jsonObject.optString("message");

            String rewardInfos = jsonObject.optString("reward_infos");
            LiveShowItemEntity.RetDetailItemsBean itemsBeans=GsonImpl.get().toObject(rewardInfos,LiveShowItemEntity.RetDetailItemsBean.class);
            if (itemsBeans != null) {
                List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> shopRewardsBeanList = itemsBeans.getShop_rewards();
                List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> userRewardsBeanList = itemsBeans.getUser_rewards();
                String rewardNum = itemsBeans.getReward_num();

                int updataPosition = -1;
                if (ValidateUtil.isNotEmptyCollection(mLiveShowMainEntities)) {
                    for (int i = 0; i < mLiveShowMainEntities.size(); i++) {
                        // Matches detail_id against the stored id and stops at the first match; an
                        // item not on the latest page is not found.
                        if (mLiveShowMainEntities.get(i).getDetail_id().equals(FileManagement.getStringValue("WXPayDongtaiId", ""))) {
                            updataPosition = i;
                            break;

                        }

                    }
                }
                // Only non-empty reward lists and a non-empty reward count overwrite the item, so
                // missing fields keep their old values.
                if (updataPosition != -1 && updataPosition < mLiveShowMainEntities.size()) {
                    if (ValidateUtil.isNotEmptyCollection(shopRewardsBeanList)) {
                        mLiveShowMainEntities.get(updataPosition).setShop_rewards(shopRewardsBeanList);
                    }
                    if (ValidateUtil.isNotEmptyCollection(userRewardsBeanList)) {
                        mLiveShowMainEntities.get(updataPosition).setUser_rewards(userRewardsBeanList);
                    }
                    if (ValidateUtil.isNotEmptyString(rewardNum))
                        mLiveShowMainEntities.get(updataPosition).setReward_num(rewardNum);

                    // The adapter is notified so the updated item is redrawn.
                    recyclerAdapter.notifyDataSetChanged();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Placed after the try block so the dialog started in daShangPayRequest closes even when
        // the JSON fails to parse.
        ProgressDialogUtil.getInstance().stopLoad();//关闭dialog
    }

}
