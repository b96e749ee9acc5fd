/*
 * Shows a pull-to-refresh list of user profiles filtered by a role id and the current city, each
 * row with avatar, description, counts, a follow toggle and up to three case thumbnails. List and
 * follow requests are sent with the fragment's handler, which routes replies by message code to
 * handleListResponse or handleFollowResponse. The details list mirrors the adapter's rows so a
 * follow reply can update the row recorded in clickPosition. createContentView reads arguments
 * before building views and sending the first request. Becoming visible triggers a reload only
 * when the city id has changed since the last load.
 */
package com.velvaria.ui.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.network.CareApiRequest;
import com.velvaria.entity.DirectFourKimListEntity;
import com.velvaria.ui.BaseNewFragment;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.lexidirect.DirectFourKimActivity;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelHomeFourKimFragment extends BaseNewFragment implements PtrHandler{
    public static final String TAG = "HotelHomeFourKimFragment";
    /**
     * Message code the handler matches to route list responses to handleListResponse.
     */
    public static final int REQUEST_LIST_WHAT = 0x230001;
    private LexiPtrClassicFrameLayout ptrFrame;
    private RecyclerView recyclerView;
    private RelativeLayout emptyLayout;
    WrapContentLinearLayoutManager layoutManager;
    private DetailsAdapter adapter;
    /**
     * Read from the "typeId" argument and sent to the server as role_id.
     */
    private int typeId = 0;
    private int page = 1;
    /**
     * When true, the next list response replaces the current rows instead of appending to them.
     */
    private boolean isRefresh = true;
    /**
     * True while a list request is outstanding; the recycler's touch listener consumes touches
     * while it is set.
     */
    private boolean isLoading = false;
    RelativeLayout footerView;
    DirectFourKimListEntity listEntity = new DirectFourKimListEntity();
    /**
     * Holds the same bean objects that were passed to adapter.addAll, in the same order, so an
     * adapter position can index it.
     */
    List<DirectFourKimListEntity.DetailsBean> details = new ArrayList<>();
    private boolean canRefresh = true;
    /**
     * Row of the last follow tap, read by handleFollowResponse; it is reset to -1 on refresh.
     */
    private int clickPosition = 0;
    /**
     * The follow TextView from the latest onBindItemViewHolder call, restyled directly by
     * handleFollowResponse.
     */
    TextView followButton;
    /**
     * City the current list was requested for, compared with the current city whenever the
     * fragment becomes visible.
     */
    private String cityId = "";
    /**
     * Example: a list loaded for city A is shown again after the user picks city B, so cityId
     * becomes B and the list reloads; if the city is still A, no request is made.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){//可见
            //如果当前的地址和需要加载的数据不一致，刷新数据
            if (!ScreenUtils.getCityInfo().getCity_id().equals(cityId)) {
                // Updated before reload so requestList sends the new city id.
                cityId = ScreenUtils.getCityInfo().getCity_id();
                reload();
            }
        }
    }

    /**
     * The order matters: initArguments fills typeId and cityId used by requestList, and initViews
     * must create ptrFrame, recyclerView and the adapter before any response reaches
     * handleListResponse.
     */
    @Override
    public View createContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_common_recycler_lexirefresh, null);
        initArguments();
        initViews(contentView);
        refreshData();
        return contentView;
    }

    /**
     * Stores the type under "typeId", the key initArguments reads back.
     */
    public static HotelHomeFourKimFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("typeId", type);

        HotelHomeFourKimFragment followmdFragment = new HotelHomeFourKimFragment();
        followmdFragment.setArguments(args);
        return followmdFragment;
    }

    private void initArguments() {
        if (getArguments() != null) {
            typeId = getArguments().getInt("typeId");
        }
        // Recording the city here means the first visibility callback for the same city does not
        // send a second request.
        cityId = ScreenUtils.getCityInfo().getCity_id();
    }

    /**
     * Removes every pending callback and message, so queued list or follow replies are not handled
     * after release.
     */
    @Override
    public void releaseHandler() {
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Pulling is allowed only while canRefresh is true and PtrDefaultHandler reports that the
     * content can be pulled down.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return canRefresh ? PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) : false;
    }

    /**
     * A pull goes through loadData to refreshData, so it always reloads from page 1 and replaces
     * the rows.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadData();
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.v_scroll);
        ptrFrame = (LexiPtrClassicFrameLayout) view.findViewById(R.id.pflRoot);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.emptry_img_layout);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        /**加载数据时拦截触摸事件*/
        try {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the event, so the list cannot be scrolled or tapped
                    // while a request is pending.
                    return isLoading;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        layoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new DetailsAdapter();
        // The footer is inflated without a parent, so its layout params are set explicitly;
        // tapping it opens DirectFourKimActivity with role_type "2".
        footerView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.inclue_home_bottom_more, null);
        footerView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Bundle bundle = new Bundle();
                bundle.putString("role_type", "2");
                openActivity(DirectFourKimActivity.class, bundle);
            }
        });
        // The footer is added before the adapter is attached to the list.
        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);


        ptrFrame.setEnabledNextPtrAtOnce(true);
        // The fragment itself is the pull handler, and the header stays visible during a refresh
        // until handleListResponse calls refreshComplete.
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(this);
        ptrFrame.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Sets isLoading before sending so touches are blocked until the reply arrives as a
     * REQUEST_LIST_WHAT message; for example, typeId 3 is sent as role_id "3", with limit "10".
     */
    private void requestList() {
        isLoading = true;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", UserUtils.getUid());
        params.put("city_id", cityId);
        params.put("page", page);
        params.put("role_id", "" + typeId);
        params.put("limit","10");
        ApiClient.sendRequest(params, "planner/planner-getPlannersNew"
                , 0, handler,
                REQUEST_LIST_WHAT, TAG, false);
    }

    public void reload() {
        refreshData();
    }

    /**
     * Resetting page and isRefresh makes the coming response replace the current rows rather than
     * extend them.
     */
    private void refreshData() {
        page = 1;
        isRefresh = true;
        requestList();
    }

    /**
     * isLoading is cleared before parsing, so a parse failure caught below does not leave touches
     * blocked. An empty parsed entity shows the empty layout and adds no rows.
     */
    private void handleListResponse(String response) {
        try {
            ptrFrame.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            isLoading = false;
            listEntity = JsonParser.getInstance().fromJson(response, DirectFourKimListEntity.class);
            List<DirectFourKimListEntity.DetailsBean> dataList = new ArrayList<>();
            if (StringUtils2.isEmpty(listEntity)) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                dataList = listEntity.getDetails();
                emptyLayout.setVisibility(View.GONE);
            }

            try {
                // With a total count of "0" on the first page, the whole list, footer included, is
                // hidden in favour of the empty layout.
                if (listEntity != null && listEntity.getTotal_count().equals("0") && page == 1) {//数据为0时不显示尾布局，并显示数据为空
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (isRefresh) {
                if (adapter != null) {
                    adapter.clearData();
                }
                if (StringUtils2.isNotEmpty(details)) {
                    details.clear();
                }
                // With -1, a follow reply that arrives after a refresh fails the range check in
                // handleFollowResponse and marks no row of the new list.
                clickPosition = -1;
            }

            // Rows are appended to details and to the adapter together so that both stay
            // index-aligned for follow updates.
            if (StringUtils2.isNotEmpty(dataList)) {
                details.addAll(dataList);
                adapter.addAll(dataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull去刷新
     */
 
    public void loadData() {
        refreshData();
    }

    @Override
    public void notifyActivityRefresh() {
        if (getActivity() instanceof LiveShowDetailsToWedTeamActivity) {
            ((LiveShowDetailsToWedTeamActivity) getActivity()).refresh();
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bottom_line)
        ImageView bottomLine;
        @BindView(R.id.person_img)
        ImageView personImg;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.introduce)
        TextView introduce;
        @BindView(R.id.works)
        TextView works;
        @BindView(R.id.fans)
        TextView fans;
        @BindView(R.id.follow)
        TextView follow;
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.img2)
        ImageView img2;
        @BindView(R.id.img3)
        ImageView img3;
        @BindView(R.id.iv_class)
        ImageView ivClass;
        @BindView(R.id.sex)
        ImageView sex;
        @BindView(R.id.items)
        RelativeLayout items;
        @BindView(R.id.is_video_one)
        ImageView isVideoOne;
        @BindView(R.id.is_video_two)
        ImageView isVideoTwo;
        @BindView(R.id.is_video_three)
        ImageView isVideoThree;
        @BindView(R.id.production)
        LinearLayout production;

        public ViewHolder(View itemView) {
            super(itemView);
            // Butter Knife locates the generated HotelHomeFourKimFragment$ViewHolder_ViewBinding
            // for this class and fills the annotated fields.
            ButterKnife.bind(this, itemView);
        }
    }

    public class DetailsAdapter extends LoadMoreAdapter<DirectFourKimListEntity.DetailsBean> {

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_four_kim, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder1, final int position) {
            final ViewHolder holder = (ViewHolder) holder1;
            final List<DirectFourKimListEntity.DetailsBean> dataList = getDataList();
            if (dataList != null && dataList.get(position) != null) {
                ImageLoader.getInstance().loadAvatar(getActivity(), dataList.get(position).getUser().getFace(), holder.personImg);
                holder.name.setText(dataList.get(position).getUser().getNickname());
                UserUtils.showGradeIcon(holder.ivClass,dataList.get(position).getUser().getGrade(), dataList.get(position).getUser().getFrom(),dataList.get(position).getUser().getRole_id());
                if (StringUtils2.isNotEmpty(dataList.get(position).getUser().getDesc())) {
                    holder.introduce.setText(dataList.get(position).getUser().getDesc());
                } else {
                    holder.introduce.setText("该用户很懒，还没有填写个人签名");
                }
                if (StringUtils2.isNotEmpty(dataList.get(position).getCase_num())) {
                    holder.works.setText("作品：" + dataList.get(position).getCase_num());
                }
                if (StringUtils2.isNotEmpty(dataList.get(position).getGz_num())) {
                    holder.fans.setText("粉丝：" + dataList.get(position).getGz_num());
                }
                if (dataList.get(position).getUser().getGender().equals("man")) {
                    holder.sex.setBackgroundResource(R.drawable.boy);
                } else if (dataList.get(position).getUser().getGender().equals("woman")) {
                    holder.sex.setBackgroundResource(R.drawable.girl);
                }
                if (dataList.get(position).getIs_gz().equals("0")) {
                    holder.follow.setText("关注");
                    holder.follow.setTextColor(getResources().getColor(R.color.color_fe6e5d));
                    holder.follow.setBackgroundResource(R.drawable.direct_fourkim_follow_bg);
                } else {
                    holder.follow.setText("已关注");
                    holder.follow.setTextColor(getResources().getColor(R.color.color_999999));
                    holder.follow.setBackgroundResource(R.drawable.direct_fourkim_had_follow_bg);
                }
                // Overwritten on every bind, so it refers to the row bound most recently.
                followButton = holder.follow;
                // Thumbnails and video markers are cleared first because holders are recycled.
                // Only the first three cases are drawn, and case_info is checked before video.
                // Example: cases [photo, video] shows the photo in img1, the video cover in img2
                // with isVideoTwo visible, and leaves img3 blank.
                if (dataList.get(position).getCases()!=null&&dataList.get(position).getCases().size() != 0) {
                    holder.production.setVisibility(View.VISIBLE);
                    holder.isVideoOne.setVisibility(View.INVISIBLE);
                    holder.isVideoTwo.setVisibility(View.INVISIBLE);
                    holder.isVideoThree.setVisibility(View.INVISIBLE);
                    holder.img1.setImageDrawable(null);
                    holder.img2.setImageDrawable(null);
                    holder.img3.setImageDrawable(null);
                    for (int i = 0;i<dataList.get(position).getCases().size();i++){
                      if ( dataList.get(position).getCases().get(i).getCase_info() != null) {
                          if (dataList.get(position).getCases().get(i).getCase_info().getPhoto().getPath() != null) {
                              if (i == 0){
                                  ImageLoader.getInstance().loadImage(getActivity(), dataList.get(position).getCases().get(i).getCase_info().getPhoto().getPath(), holder.img1);
                              }else if (i == 1){
                                  ImageLoader.getInstance().loadImage(getActivity(), dataList.get(position).getCases().get(i).getCase_info().getPhoto().getPath(), holder.img2);
                              }else if (i == 2){
                                  ImageLoader.getInstance().loadImage(getActivity(), dataList.get(position).getCases().get(i).getCase_info().getPhoto().getPath(), holder.img3);
                              }
                          }
                      }else if (dataList.get(position).getCases().get(i).getVideo() != null){
                              if (dataList.get(position).getCases().get(i).getVideo().getPhoto().getPath() != null) {
                                  if (i == 0){
                                      ImageLoader.getInstance().loadImage(getActivity(), dataList.get(position).getCases().get(i).getVideo().getPhoto().getPath(), holder.img1);
                                      holder.isVideoOne.setVisibility(View.VISIBLE);
                                  }else if (i == 1){
                                      ImageLoader.getInstance().loadImage(getActivity(), dataList.get(position).getCases().get(i).getVideo().getPhoto().getPath(), holder.img2);
                                      holder.isVideoTwo.setVisibility(View.VISIBLE);
                                  }else if (i == 2){
                                      ImageLoader.getInstance().loadImage(getActivity(), dataList.get(position).getCases().get(i).getVideo().getPhoto().getPath(), holder.img3);
                                      holder.isVideoThree.setVisibility(View.VISIBLE);
                                  }
                              }
                          }
                    }
                }else {
                    holder.production.setVisibility(View.GONE);
                }
                // Tapping the row opens the live show page for this user's zhibo_id.
                holder.items.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        openLiveShow(dataList.get(position).getUser().getZhibo_id());
                    }
                });
                // Only allowed actions send the request; the row's current is_gz goes to
                // toggleFollow and the position is kept so the reply updates this row.
                holder.follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (StringUtils2.isActionAllowed()){
                            toggleFollow(dataList.get(position).getUser().getZhibo_id(), dataList.get(position).getIs_gz());
                            clickPosition = position;
                        }
                    }
                });
            }
            // The bottom line is shown only on the last data row, and hidden on recycled rows
            // elsewhere.
            if (position == dataList.size() - 1){
                holder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLine.setVisibility(View.GONE);
            }
        }
    }


    private void openLiveShow(String id){
        Bundle mBundle = new Bundle();
        // The id is concatenated onto an empty string, so a null id is passed as the text "null".
        mBundle.putString("zhibo_id", "" + id);
        Intent intent = new Intent(getActivity(),
                LiveShowDetailsToWedTeamActivity.class);
        intent.putExtras(mBundle);
        getActivity().startActivity(intent);
    }

    private static final int MSG_FOLLOW = 0x800002;
    /**
     * Routes replies by message code; msg.obj is turned into a string before parsing.
     */
    private ActivityHandler handler = new ActivityHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_LIST_WHAT:
                    handleListResponse(msg.obj.toString());
                    break;
                case MSG_FOLLOW:
                    handleFollowResponse(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * The type sent is the reverse of the current state. Example: a row showing is_gz "0" sends
     * type "1", and any other is_gz sends type "0".
     */
    private void toggleFollow(String id,String is_gz) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", UserUtils.getUid());
        params.put("zhibo_id", id);
        params.put("type", is_gz.equals("0") ? "1" : "0");
        CareApiRequest.sendRequest(params, "zhibo/care", 0, handler,
                MSG_FOLLOW, "follow", false);
    }

    /*关注、取消关注后的返回方法
    * */
    private void handleFollowResponse(String response) {
        // The reply's data object supplies the new is_gz. The update is applied only when is_gz is
        // present and clickPosition is still a valid index into details.
        try {
            JSONObject resultObj = new JSONObject(response);
            String data = resultObj.optString("data");
            String message = resultObj.optString("message");
            if (StringUtils2.isNotEmpty(data)) {
                JSONObject object = new JSONObject(data);
                String is_gz = object.optString("is_gz");
                if (StringUtils2.isNotEmpty(is_gz) && clickPosition >= 0 && clickPosition < details.size()) {
                    details.get(clickPosition).setIs_gz(is_gz);
                    // Because details holds the beans passed to the adapter, setting is_gz there
                    // and notifying redraws each row with the new state.
                    adapter.notifyDataSetChanged();
                    if(is_gz.equals("0")){
                        followButton.setText("关注");
                        followButton.setTextColor(getResources().getColor(R.color.color_fe6e5d));
                        followButton.setBackgroundResource(R.drawable.direct_fourkim_follow_bg);
                    }else {
                        followButton.setText("已关注");
                        followButton.setTextColor(getResources().getColor(R.color.color_dcdcdc));
                        followButton.setBackgroundResource(R.drawable.direct_fourkim_had_follow_bg);
                    }
                }
            }
            // The server message is shown whether or not data was present.
            ToastUtils.showToast(message,1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
