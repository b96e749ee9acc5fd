/*
 * Shows a paged, pull-to-refresh list of planners for one role id, with a follow toggle on each
 * row. Page requests start from refreshData (first page, replaces the rows) or from the scroll
 * listener's onLoadMore (next page, appends). Replies come back through responseHandler to
 * handleListResponse, which adds the rows to both details and the adapter and sets the footer to
 * Normal or TheEnd by comparing the row count with total_count. The shared fields page, refreshing
 * and isLoading tie these steps together, and isLoading also blocks touches on the list while a
 * request is outstanding. A follow tap sends the row's current is_gz and records the row in
 * clickPosition, and handleFollowResponse writes the returned is_gz back into that row.
 */
package com.velvaria.ui.lexidirect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.DirectFourKimListEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.velvaria.network.ApiClient;
import app.core.net.HttpRequest;
import com.velvaria.ui.BaseFragment2;
import app.list.base.BaseRecyclerAdapter;
import app.list.base.EndlessScrollListener;
import com.velvaria.utils.ActivityHandler;
import app.util.ImageManager;
import app.util.LoadingDialogHelper;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import com.velvaria.utils.json.JsonParser;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectFourKimFragment extends BaseFragment2 implements PtrHandler {
    /**
     * Passed as the tag of each list request and to ApiClient.pageEnd in onPageEnd, so both calls
     * use the same tag.
     */
    public static final String FRAGMENT_CLASS_NAME = DirectFourKimFragment.class.getName();
    /**
     * The what code the list request reports a successful reply with; handleMessage routes it to
     * handleListResponse.
     */
    public static final int MSG_LIST = 0x230000 + 1;   //列表接口Msg.what

    /**
     * Filled from the "typeId" argument and sent as role_id, so one fragment instance lists one
     * category. Stays 0 when no arguments were set.
     */
    private int roleId = 0;//方案师类别Id
    /**
     * Starts at 1. refreshData resets it to 1 and onLoadMore increments it before requesting, so
     * the value sent is the page being fetched.
     */
    private int page = 1;//请求页数
    /**
     * True when the next list reply should replace the current rows, false when it should be
     * appended. It also decides whether an empty reply marks the footer as TheEnd.
     */
    private boolean refreshing = true;
    /**
     * Last parsed total_count, compared with the adapter's row count to decide whether more pages
     * exist. It keeps its old value when total_count is missing or not a number.
     */
    private int totalCount = 0;
    private boolean isLoading = false;//是否正在请求列表数据
    public DirectFourKimListEntity listEntity = new DirectFourKimListEntity();
    /**
     * Cleared on refresh and extended with the same pages as the adapter, so clickPosition picks
     * the same row in both lists.
     */
    public List<DirectFourKimListEntity.DetailsBean> details = new ArrayList<>();
    private LexiPtrClassicFrameLayout refreshLayout;
    private boolean canRefresh = true;//是否可以下拉刷新
    private RecyclerView recyclerView;
    private DirectFourKimAdapter adapter;
    private LoadingFooter loadingFooter;
    public WrapContentLinearLayoutManager layoutManager;
    /**
     * Reassigned on every bindItem call, so it holds the follow view of the row bound last.
     * handleFollowResponse restyles this view.
     */
    public TextView followButton;//关注按钮
    /**
     * Adapter position of the last follow tap made while logged in. handleFollowResponse updates
     * details at this index.
     */
    private int clickPosition = 0;//点击关注的item
    private RelativeLayout emptyView;//空布局
    /**
     * The is_gz value drawn as not followed. Any other value, null included, is drawn as followed.
     */
    private final String defaultStatus = "0";//默认关注状态
    /**
     * Compared with is_gz both when choosing the request type and when styling the follow reply.
     */
    private final String defaultOrder = "0";
    /**
     * The gender values bindItem matches. Any other value leaves the sex icon's background
     * untouched.
     */
    private final String maleGender = "man";//男性
    private final String femaleGender = "woman";//女性

    /**
     * Both the list reply and the no-data reply end the pull-to-refresh header and close the
     * loading dialog. Both replies reset isLoading.
     */
    private ActivityHandler responseHandler = new ActivityHandler(getActivity()) {
        // Receives the replies that the request helpers post back. The what codes are the ones
        // passed to ApiClient.requestData and HttpRequest.requestData.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LIST://列表接口数据
                    handleListResponse(msg.obj.toString());
                    break;
                case 8388610://关注返回
                    handleFollowResponse(msg.obj.toString());
                    break;
                case 7340035://无数据返回
                    refreshLayout.refreshComplete();
                    isLoading = false;
                    // A refresh leaves the footer as it is. A load-more that returns nothing marks
                    // it TheEnd, and that state makes onLoadMore stop requesting.
                    if (!refreshing) {
                        loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                    }
                    LoadingDialogHelper.getInstance().dismissLoading();
                    break;
                default:
                    break;
            }
        }
    };

    public DirectFourKimFragment() {
    }

    /**
     * Stores the role id under "typeId", which readArguments reads back when the view is created.
     */
    public static DirectFourKimFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("typeId", type);
        DirectFourKimFragment fragment = new DirectFourKimFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 下拉刷新重置所有查询条件及数据列表方法
     */
    public void refreshData() {
        // The dialog is closed by both the list reply and the no-data reply.
        LoadingDialogHelper.getInstance().showLoading(getActivity(), getString(R.string.tips_loadind));
        // Back to page 1 with refreshing set, so handleListResponse clears the adapter and details
        // before adding the new rows.
        page = 1;
        refreshing = true;
        requestPlannerList();
    }

    /**
     * 请求方案师列表接口
     */
    private void requestPlannerList() {
        // While this is true, the touch listener consumes every touch on the list. It is cleared
        // when the list reply or the no-data reply arrives.
        isLoading = true;
        Map<String, Object> map = new HashMap<>(16);
        map.put("uid", UserManager.getUid());
        map.put("city_id", UserManager.getCityId());
        map.put("page", page);
        // role_id is sent as a string; page is sent as an int.
        map.put("role_id", roleId + "");
        // A reply with data arrives as MSG_LIST and an empty one arrives with the no-data code,
        // both on responseHandler.
        ApiClient.requestData(map, "planner/planner-getPlannersNew", 0, responseHandler, MSG_LIST, 7340035, FRAGMENT_CLASS_NAME, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_common_recycler_lexirefresh, null);
        // Arguments are read before the views are set up, so roleId is in place before any request
        // that this view starts.
        this.readArguments();
        this.initViews(view);
        return view;
    }

    @Override
    public void onPageEnd() {
        ApiClient.pageEnd(FRAGMENT_CLASS_NAME);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The first load uses the same path as a pull-to-refresh: loading dialog, page 1, then
        // replace the rows.
        refreshData();
    }

    /**
     * 宿主为直播详情页时回调该页面
     */
    @Override
    public void onLiveShowBack() {
        // Only a LiveShowDetailsToWedTeamActivity host is told to finish its refresh; other hosts
        // get no call.
        if (getActivity() instanceof LiveShowDetailsToWedTeamActivity) {
            ((LiveShowDetailsToWedTeamActivity) getActivity()).finishRefresh();
        }
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        emptyView = view.findViewById(R.id.rl_no_data);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);//滑动到边界不出现蓝色光圈
        try {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning true consumes the touch, so the list can't be scrolled or tapped
                    // while a page request is outstanding.
                    return isLoading;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        layoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DirectFourKimAdapter();
        recyclerView.setAdapter(adapter);
        // Paging is driven by this listener; see loadMoreListener.
        recyclerView.addOnScrollListener(loadMoreListener);
        // The footer is created and attached only while loadingFooter is still null.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }
        refreshLayout.setEnabledNextPtrAtOnce(true);
        //设置下拉刷新的上次刷新时间标记,可以是任何对象,只要保证这个标记全局唯一性
        refreshLayout.setLastUpdateTimeRelateObject(this);
        //设置下拉刷新的handler
        refreshLayout.setPtrHandler(this);
        //刷新时保持头部显示
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Binds DetailsBean rows into ViewHolder. The rows come from addData in handleListResponse,
     * and the footer comes from initViews.
     */
    public class DirectFourKimAdapter extends BaseRecyclerAdapter<DirectFourKimListEntity.DetailsBean> {
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_four_kim, parent, false);
            DirectFourKimFragment.ViewHolder viewHolder = new DirectFourKimFragment.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder vh, final int position) {
            ViewHolder holder = (ViewHolder) vh;
            final List<DirectFourKimListEntity.DetailsBean> data = getData();
            // A null row is skipped, and only its bottom line is set below.
            if (data != null && data.get(position) != null) {
//头像昵称等级
                ImageManager.getInstance().loadCircleImageWithPlaceholder(getActivity(), data.get(position).getUser().getFace(), holder.personImg, R.drawable.user_icon);
                holder.name.setText(data.get(position).getUser().getNickname());
                UserManager.setGradeIcon(holder.ivClass, data.get(position).getUser().getGrade(),data.get(position).getUser().getFrom(), data.get(position).getUser().getRole_id(),0);
                // An empty description is replaced by a fixed prompt text.
                if (StringUtils.isNotEmpty(data.get(position).getUser().getDesc())) {
                    holder.introduce.setText(data.get(position).getUser().getDesc());
                } else {
                    holder.introduce.setText("该用户很懒，还没有填写个人签名");
                }
                // The work and fan counts are written only when present. An empty value leaves
                // whatever text the recycled view already shows.
                if (StringUtils.isNotEmpty(data.get(position).getCase_num())) {
                    holder.works.setText("作品：" + data.get(position).getCase_num());
                }
                if (StringUtils.isNotEmpty(data.get(position).getGz_num())) {
                    holder.fans.setText("粉丝：" + data.get(position).getGz_num());
                }
                if (maleGender.equals(data.get(position).getUser().getGender())) {
                    holder.sex.setBackgroundResource(R.drawable.boy);
                } else if (femaleGender.equals(data.get(position).getUser().getGender())) {
                    holder.sex.setBackgroundResource(R.drawable.girl);
                }

                // is_gz "0" gets the follow style; any other value, null included, gets the
                // followed style.
                if (defaultStatus.equals(data.get(position).getIs_gz())) {
                    holder.follow.setText("关注");
                    holder.follow.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_title_color));
                    holder.follow.setBackgroundResource(R.drawable.direct_fourkim_follow_bg);
                } else {
                    holder.follow.setText("已关注");
                    holder.follow.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                    holder.follow.setBackgroundResource(R.drawable.direct_fourkim_had_follow_bg);
                }
                followButton = holder.follow;
                // A recycled holder may still show markers from another row, so all three are
                // hidden before the loop turns on the ones this row needs.
                holder.isVideoOne.setVisibility(View.GONE);
                holder.isVideoTwo.setVisibility(View.GONE);
                holder.isVideoThree.setVisibility(View.GONE);
                // A row with no cases hides the whole preview strip.
                if (data.get(position).getCases() == null || data.get(position).getCases().size() == 0) {
                    holder.production.setVisibility(View.GONE);
                } else {
                    holder.production.setVisibility(View.VISIBLE);
                    // Only indexes 0, 1 and 2 have image slots, so any later cases draw nothing. A
                    // case with case_info takes precedence over its video.
                    for (int j = 0; j < data.get(position).getCases().size(); j++) {
                        if (data.get(position).getCases().get(j).getCase_info() != null) {
                            if (data.get(position).getCases().get(j).getCase_info().getPhoto().getPath() != null) {
                                if (j == 0) {
                                    ImageManager.getInstance().loadImageWithPlaceholder(getActivity(), data.get(position).getCases().get(j).getCase_info().getPhoto().getPath(), holder.img1);
                                } else if (j == 1) {
                                    ImageManager.getInstance().loadImageWithPlaceholder(getActivity(), data.get(position).getCases().get(j).getCase_info().getPhoto().getPath(), holder.img2);
                                } else if (j == 2) {
                                    ImageManager.getInstance().loadImageWithPlaceholder(getActivity(), data.get(position).getCases().get(j).getCase_info().getPhoto().getPath(), holder.img3);
                                }
                            }
                        } else if (data.get(position).getCases().get(j).getVideo() != null) {
                            // A video case is drawn only when its photo has a path, but it loads
                            // the thumbnail and shows that slot's video marker. For cases [photo,
                            // video], img1 gets the photo path, img2 gets the thumbnail with
                            // isVideoTwo visible, and img3 is not touched.
                            if (data.get(position).getCases().get(j).getVideo().getPhoto().getPath() != null) {
                                if (j == 0) {
                                    ImageManager.getInstance().loadImageWithPlaceholder(getActivity(), data.get(position).getCases().get(j).getVideo().getPhoto().getThumbnail(), holder.img1);
                                    holder.isVideoOne.setVisibility(View.VISIBLE);
                                } else if (j == 1) {
                                    ImageManager.getInstance().loadImageWithPlaceholder(getActivity(), data.get(position).getCases().get(j).getVideo().getPhoto().getThumbnail(), holder.img2);
                                    holder.isVideoTwo.setVisibility(View.VISIBLE);
                                } else if (j == 2) {
                                    ImageManager.getInstance().loadImageWithPlaceholder(getActivity(), data.get(position).getCases().get(j).getVideo().getPhoto().getThumbnail(), holder.img3);
                                    holder.isVideoThree.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                holder.items.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A tap anywhere on the row opens the live show screen for the row's
                        // zhibo_id.
                        startLiveShow(data.get(position).getUser().getZhibo_id());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                holder.follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // A tap while logged out sends nothing and leaves clickPosition unchanged.
                        if (StringUtils.isLogin()) {
                            // Sends the row's current is_gz so that sendFollowRequest can ask for
                            // the opposite state.
                            sendFollowRequest(data.get(position).getUser().getZhibo_id(), data.get(position).getIs_gz());
                            clickPosition = position;
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            // The divider is shown only on the last row; with 5 rows, only position 4 shows it.
            if (position == data.size() - 1) {
                holder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 关注/取消关注
     *
     * @param id  直播间id
     * @param sok 当前关注状态
     */
    private void sendFollowRequest(String id, String sok) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("uid", UserManager.getUid());
        map.put("zhibo_id", id);
        // Asks for the opposite of the current state: is_gz "0" sends type "1", and any other
        // value sends type "0".
        map.put("type", defaultOrder.equals(sok) ? "1" : "0");
        // The reply comes back on responseHandler with the follow code and goes to
        // handleFollowResponse.
        HttpRequest.requestData(map, "zhibo/care", 0, responseHandler, 8388610, "follow", false);
    }

    private void handleFollowResponse(String obj) {
        try {
            JSONObject joData = new JSONObject(obj);
            // optString returns "" for a missing key, so a reply without data skips the row update
            // but still shows its message.
            String data = joData.optString("data");
            String msg = joData.optString("message");
            if (StringUtils.isNotEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                String isGz = jsonObject.optString("is_gz");
                if (StringUtils.isNotEmpty(isGz)) {
                    // The server's is_gz is written into the tapped row, and the full rebind
                    // redraws it with the matching style.
                    details.get(clickPosition).setIs_gz(isGz);
                    adapter.notifyDataSetChanged();
                    if (defaultOrder.equals(isGz)) {
                        followButton.setText("关注");
                        followButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_title_color));
                        followButton.setBackgroundResource(R.drawable.direct_fourkim_follow_bg);
                    } else {
                        followButton.setText("已关注");
                        followButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                        followButton.setBackgroundResource(R.drawable.direct_fourkim_had_follow_bg);
                    }
                }
            }
            // The message is shown after every reply that parses as JSON. A JSONException skips
            // both the update and the toast.
            VerifyCodeTimer.showToast(msg, Toast.LENGTH_LONG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理列表
     */
    private void handleListResponse(String obj) {
        try {
            // The header is ended and isLoading is cleared before parsing, so a reply that fails
            // to parse still unblocks the list.
            refreshLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            isLoading = false;
            listEntity = JsonParser.getInstance().parseObject(obj, DirectFourKimListEntity.class);
            List<DirectFourKimListEntity.DetailsBean> list = new ArrayList<>();
            // A null entity shows the empty view and leaves list empty, so nothing is added.
            if (StringUtils.isNull(listEntity)) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                list = listEntity.getDetails();
                emptyView.setVisibility(View.GONE);
            }
            if (!StringUtils.isNull(listEntity)) try {
                // For example, with total_count "25" and a first page of 20 rows, 20 < 25 sets the
                // footer to Normal. A second page of 5 makes 25 >= 25 and sets it to TheEnd.
                totalCount = Integer.parseInt(listEntity.getTotal_count());
                // A zero total on the first page hides the list and leaves only the empty view.
                if ("0".equals(listEntity.getTotal_count()) && page == 1) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // On a refresh the old rows are cleared before the reply is added, so page 1 replaces
            // them instead of appending.
            if (refreshing) {
                if (adapter != null) {
                    adapter.clear();
                }
                if (StringUtils.isNotEmptyList(details)) {
                    details.clear();
                }
            }
            if (StringUtils.isNotEmptyList(list)) {
                details.addAll(list);
                adapter.addData(list);
            }
            // The adapter's own row count is compared, not the size of this page.
            if (adapter.getData().size() >= totalCount) {
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            } else {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadingDialogHelper.getInstance().dismissLoading();
    }

    /**
     * Each field is filled by ButterKnife.bind through the binding class, by the view id in its
     * annotation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.introduce)
        public TextView introduce;
        @BindView(R.id.works)
        public TextView works;
        @BindView(R.id.fans)
        public TextView fans;
        @BindView(R.id.follow)
        public TextView follow;
        @BindView(R.id.person_img)
        public ImageView personImg;
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.production)
        public LinearLayout production;
        @BindView(R.id.img1)
        public ImageView img1;
        @BindView(R.id.img2)
        public ImageView img2;
        @BindView(R.id.img3)
        public ImageView img3;
        @BindView(R.id.iv_class)
        public ImageView ivClass;
        @BindView(R.id.sex)
        public ImageView sex;
        @BindView(R.id.items)
        public RelativeLayout items;
        @BindView(R.id.is_video_one)
        public ImageView isVideoOne;
        @BindView(R.id.is_video_two)
        public ImageView isVideoTwo;
        @BindView(R.id.is_video_three)
        public ImageView isVideoThree;
        @BindView(R.id.bottom_line)
        public ImageView bottomLine;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from this row's view, and fails if a required id is
            // missing.
            ButterKnife.bind(this, view);
        }
    }

    private void startLiveShow(String zhiboId) {
        Bundle bundle = new Bundle();
        // "" + zhiboId turns a null id into the text "null" rather than failing.
        bundle.putString("zhibo_id", "" + zhiboId);
        Intent mIntent = new Intent(getActivity(), LiveShowDetailsToWedTeamActivity.class);
        mIntent.putExtras(bundle);
        getActivity().startActivity(mIntent);
    }

    /**
     * onLoadMore returns early while the footer is Loading or TheEnd, so at most one page is
     * fetched at a time and none after the end. The Loading state set here is replaced later by
     * the list reply or the no-data reply.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            if (loadingFooter.getState() == LoadingFooter.State.Loading || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            loadingFooter.setState(LoadingFooter.State.Loading);
            // The page is advanced and refreshing is cleared before the request, so the reply is
            // appended as the next page.
            page++;
            refreshing = false;
            requestPlannerList();
        }
    };

    /**
     * 读取方案师类别Id
     */
    private void readArguments() {
        // Without arguments, roleId stays at its default of 0.
        if (getArguments() != null) {
            roleId = getArguments().getInt("typeId");
        }
    }

    /*********************************
     * override
     **************************/
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The pull gesture goes through onPullRefresh to refreshData, the same path as the first
        // load.
        onPullRefresh();
    }

    @Override
    public void onPullRefresh() {
        refreshData();
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        // When canRefresh is false, pulling is refused. Otherwise PtrDefaultHandler allows a pull
        // only when the content is scrolled to its top.
        if (canRefresh) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            return false;
        }
    }

    @Override
    public View getScrollableView() {
        // Returns the list, which is the view that scrolls in this fragment.
        return recyclerView;
    }

}
