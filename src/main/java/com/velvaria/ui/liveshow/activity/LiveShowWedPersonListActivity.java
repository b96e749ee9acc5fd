/*
 * Shows a ranked list of users passed in by the starting intent, and lets the viewer open a user's
 * detail page, follow or unfollow users, and share the ranking. initView reads the list and share
 * data from the intent and wires up the adapter, and the adapter reads the activity's rankList
 * directly, so that field is the one shared data source. A follow tap records currentPosition and
 * sends a request whose reply comes back through followHandler to handleFollowResponse, which
 * patches that row and redraws. Sharing goes through UserManager.share, whose callback reaches
 * onShareComplete and, for one platform, a server report handled by handleShareResponse.
 */
package com.velvaria.ui.liveshow.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.RecomUsersBean;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.shence.ShenceSharePage;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.MyListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.velvaria.utils.ActivityHandler;
import app.util.ImageManager;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import app.core.util.StringUtils;
import app.core.net.HttpRequest;
import app.http.HttpCallback;
import app.http.request.ShareResultRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveShowWedPersonListActivity  extends BaseActivity {

    @BindView(R.id.wed_person_listview)
    public MyListView wedPersonListView;
    @BindView(R.id.top_banner)
    public LinearLayout topBanner;
    @BindView(R.id.title)
    public CommonTitleView titlebar;
    private ShareBean shareBean;
    /**
     * Read directly by the adapter and the click handlers, so any change here shows on the next
     * notifyDataSetChanged; initView replaces this empty list with the intent's list, or with null
     * if the extra is missing.
     */
    private List<RecomUsersBean> rankList = new ArrayList<>();
    private NewShopCaseRecomAdapter recomAdapter;

    private final int defaultSpan = 2;
    /**
     * Index of the row whose follow button was tapped last; only one index is kept, so a follow
     * reply always updates the row tapped most recently.
     */
    private int currentPosition = 0;


    @Override
    public int initLayout() {
        return R.layout.activity_ask_wed_person_list;
    }

    @Override
    public void initData(){}

    @Override
    public void initView() {
        initTitleBar();
        // Unchecked cast of the serialized extra; the starting activity must put a List of
        // RecomUsersBean under rank_list.
        rankList = (List<RecomUsersBean>) getIntent().getSerializableExtra("rank_list");
        shareBean = (ShareBean) getIntent().getSerializableExtra("share");
        // Without a list, setup stops here: no adapter or row click listener is installed, but the
        // title bar handlers set above still work.
        if(rankList == null) return;
        topBanner.setFocusable(true);
        topBanner.setFocusableInTouchMode(true);
        // Gives the banner focus so that it, rather than the list, holds focus when the screen
        // opens.
        topBanner.requestFocus();
        recomAdapter = new NewShopCaseRecomAdapter(this, rankList);
        wedPersonListView.setAdapter(recomAdapter);
        wedPersonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                RecomUsersBean bean = rankList.get(position);
                if(bean != null) {
                    if(bean.getUser() != null) {
                        UserBaseBean userBaseBean = bean.getUser();
                        // Opens the detail page only when from is member and role_id is not 0.
                        // Because the constants sit on the left, a null from simply fails the
                        // check, and a null role_id counts as not 0: from member with role_id null
                        // opens the page.
                        if(memberFrom.equals(userBaseBean.getFrom())) {
                            if(!roleIdNone.equals(userBaseBean.getRole_id())) {
                                openDetail(userBaseBean.getZhibo_id());
                            }
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void initTitleBar(){
        titlebar.setTitle("推荐榜");
        titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titlebar.setRightOnclickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Sharing runs only when the intent carried a share extra; otherwise the tap is
                // just tracked.
                if(shareBean!=null){
                    share(shareBean.getShare_link(), shareBean.getShare_title(), shareBean.getShare_content(), shareBean.getShare_photo(),
                            v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Receives the follow request's reply. requestFollow passes this handler together with
     * followMessageWhat, so only that code is acted on and any other message is ignored.
     */
    private ActivityHandler followHandler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // followMessageWhat can label a case only because it is a final int set from a
                // constant; removing final would stop the switch from compiling.
                case followMessageWhat:   //关注时

                    handleFollowResponse(msg.obj.toString());
                    break;


            }
        }
    };

    public final int followMessageWhat = 9437186;
    private final String memberFrom = "member";
    private final String roleIdNone = "0";
    private final String followedValue = "1";
    private final String falseString = "false";
    private void requestFollow(String zhiboId, String isFollow) {
        Map<String, String> params;
        params = new HashMap<String, String>(16);

        params.put("uid", UserManager.getUid());
        params.put("zhibo_id", zhiboId);
        // type is the opposite of the current state: is_gz 1 sends 0, and anything else, including
        // null, sends 1.
        params.put("type", "1".equals(isFollow) ? "0" : "1");
        HttpRequest.requestData(params, "zhibo/care", 0, followHandler, followMessageWhat, "follow" ,false);
    }

    /**
     * Expects an object whose data field holds a second JSON object carrying is_gz, so the inner
     * string is parsed a second time.
     */
    private void handleFollowResponse(String msgStr) {
        try {
            JSONObject jsonObject = new JSONObject(msgStr);
            String data = jsonObject.optString("data");
            String message = jsonObject.optString("message");
            if (StringUtils.isNotEmpty(data)) {
                String is_gz = new JSONObject(data).optString("is_gz");
                if (StringUtils.isNotEmpty(is_gz)) {
                    // Guards against the list being shorter than the stored index; even then, the
                    // adapter is still refreshed and the broadcast is still sent.
                    if(currentPosition < rankList.size()) {
                        rankList.get(currentPosition).setIs_gz(is_gz);
                    }
                    recomAdapter.refresh(rankList);

                    // Broadcasts under this action string so that receivers registered for it
                    // learn that a follow state changed.
                    sendBroadcast(new Intent("com.velvaria.ui.liveshow.fragment.TabFragment"));
                }
            }
            // The server message is shown even when data is empty; only a parse failure skips the
            // toast.
            VerifyCodeTimer.showToast(message, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onShareComplete(Map params) {
        // Only the complete operation counts; any other oper_key value leads to no toast and no
        // report.
        if ("complete".equals(params.get("oper_key"))) {
            // A WechatMoments share is reported to the server first, and its reply decides the
            // toast; other platforms show the fixed toast at once.
            if (params.get("platform").equals("WechatMoments")){
                //朋友圈分享
                ShareResultRequest.with(this).send(new HttpCallback<String>(){
                    @Override
                    public void onSuccess(String obj, String method) {
                        handleShareResponse(obj);
                    }

                    @Override
                    public void onFailure(String errorNo) {
                    }
                });
            }else {
                VerifyCodeTimer.showToast("分享成功", 1);
            }
            UserManager.reportShare(this, params.get("platform").toString(),shareBean);
        }
    }

    private void handleShareResponse(String msgStr) {
        try {
            JSONObject jsonObject = new JSONObject(msgStr);
            String message = jsonObject.optString("message");
            // An empty message, or the text false, falls back to the fixed success toast; any
            // other message is shown in the long toast.
            if (StringUtils.isNotEmpty(message) && !falseString.equals(message)) {
                VerifyCodeTimer.showToastLong(message, 1);
            } else {
                VerifyCodeTimer.showToast("分享成功", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void openDetail(String zhiboId) {

        Bundle bundle = new Bundle();
        // Concatenating with an empty string turns a null id into the text null rather than
        // leaving the extra missing.
        bundle.putString("zhibo_id", "" + zhiboId);

        Intent intent = new Intent(this, LiveShowDetailsToWedTeamActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds the share content and a tracking record, then hands off to UserManager.share. The
     * image URL is set only when it is non-empty, and the callback routes the result map to
     * onShareComplete.
     */
    public void share(String shareUrl, String shareTitle, String shareContent, String sharePhoto, final View view){

        ShareSDKState state = new ShareSDKState();
        state.setTitle(shareTitle);
        state.setContent(shareContent);
        if(StringUtils.isNotEmpty(sharePhoto)){
            state.setImageurl(sharePhoto);
        }
        ShenceSharePage shenceSharePage=new ShenceSharePage();
        shenceSharePage.setShare_type("新人说");
        shenceSharePage.setType_name("婚礼人推荐榜");
        shenceSharePage.setShareBean(shareBean);
        UserManager.share(this, shareUrl, "婚礼人推荐榜", state, shenceSharePage, map -> onShareComplete(map));
    }

    /**
     * Adapter over the activity's rankList; it keeps no list of its own, so refresh only needs
     * notifyDataSetChanged, and row positions equal list indexes.
     */
    public class NewShopCaseRecomAdapter extends BaseAdapter{
        private LayoutInflater inflater = null;
        private Context context;

        public NewShopCaseRecomAdapter(Context context, List<RecomUsersBean> recomUsersBeanList) {
            super();
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public void refresh(List<RecomUsersBean> recomUsersBeanList) {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rankList.size();
        }

        @Override
        public Object getItem(int position) {
            return rankList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            final RecomUsersBean bean = rankList.get(position);

            // Rows are recycled: a ViewHolder is built once per inflated view, stored in its tag,
            // and read back when the view is reused.
            if (view == null) {
                view = inflater.inflate(R.layout.liveshow_wedding_person_item, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }else {
                holder = (ViewHolder)view.getTag();
            }

            if(rankList.size()>0){
                holder.rank.setVisibility(View.VISIBLE);
                // The first three ranks use image badges with blank text. Later rows clear the
                // background with 0 and show position plus one, so position 3 shows 4. Both text
                // and background are set on every path because a recycled view may still carry the
                // other style.
                if(position==0){
                    holder.rank.setText("");
                    holder.rank.setBackgroundResource(R.drawable.number_1);
                }else if(position==1){
                    holder.rank.setText("");
                    holder.rank.setBackgroundResource(R.drawable.number_2);
                }else if(position==2){
                    holder.rank.setText("");
                    holder.rank.setBackgroundResource(R.drawable.number_3);
                }else{
                    holder.rank.setBackgroundResource(0);
                    holder.rank.setText((position+1)+"");
                }
            }

            // The counts line is shown only when both detail_num and gz_num are non-empty, and it
            // displays detail_num and answer_num; otherwise the text is cleared so a recycled row
            // shows nothing stale.
            if (StringUtils.isNotEmpty(bean.getDetail_num())&&StringUtils.isNotEmpty(bean.getGz_num())){
                holder.answerNum.setText("帖子  "+bean.getDetail_num()+"\u3000|\u3000" +
                        "回答互动  "+bean.getAnswer_num());
            }else {
                holder.answerNum.setText("");
            }

            if (StringUtils.isNotEmpty(bean.getUser().getNickname())){
                holder.name.setText(bean.getUser().getNickname());
            }
            ImageManager.getInstance().loadImage(LiveShowWedPersonListActivity.this, bean.getUser().getFace(), holder.face);
            UserManager.setLevelIcon(holder.level, bean.getUser().getGrade(), bean.getUser().getFrom(), bean.getUser().getRole_id(), 0);
            // is_gz 1 gets the grey colour and the had_follow background; any other value,
            // including null, gets the other label and colour.
            if ("1".equals(bean.getIs_gz())){
                holder.follow.setText("已关注");
                holder.follow.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.follow.setBackgroundResource(R.drawable.direct_fourkim_had_follow_bg);
            }else {
                holder.follow.setText("关注");
                holder.follow.setTextColor(context.getResources().getColor(R.color.color_fe6e5d));
                holder.follow.setBackgroundResource(R.drawable.direct_fourkim_follow_bg);
            }
            // A fresh listener is set on every bind, so the captured position and bean match the
            // row now shown, not the one the recycled view last held.
            holder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    currentPosition = position;
                    requestFollow(bean.getUser().getZhibo_id(), bean.getIs_gz());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
            return view;
        }

        /**
         * Holds a row's views; ButterKnife.bind fills these fields through the matching ViewHolder
         * binding class.
         */
        public class ViewHolder {

            @BindView(R.id.rank)
            public TextView rank;
            @BindView(R.id.face)
            public ImageView face;
            @BindView(R.id.iv_class)
            public ImageView level;
            @BindView(R.id.name)
            public TextView name;
            @BindView(R.id.answer_num)
            public TextView answerNum;
            @BindView(R.id.follow)
            public TextView follow;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }
}
