/*
 * The activity reads "detail_id" and requests "shuo/detail" with it. The response is posted back
 * to the ActivityHandler as MSG_DETAIL. showZans parses it and refills the zans list, which the
 * inner ZansAdapter reads directly. A row click opens the profile of the user at that index of the
 * same list.
 */
package com.velvaria.ui.liveshow.activity;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowNotifyDetailNewEntity;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.widget.InvitationTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.net.HttpRequest;
import app.util.ImageManager;
import app.util.JumpRouter;

/**
 * The people who liked one post, opened from the likes row of a feed item with "detail_id". The
 * post is loaded through "shuo/detail", the same request as its detail page, and its zans are
 * listed in the order the server gives; a row opens that user's profile.
 */
public class LiveshowUserZansRankListActivity extends BaseActivity {

    /**
     * The handler processes only messages with this what-code.
     */
    private static final int MSG_DETAIL = 0x460001;

    @BindView(R.id.titlebar)
    InvitationTitleView titlebar;
    @BindView(R.id.zans_list)
    ListView zansList;

    private final List<UserBaseBean> zans = new ArrayList<>();
    private ZansAdapter adapter;
    private String detailId = "";

    /**
     * Messages with any other code, or with a null obj, are ignored.
     */
    private final ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DETAIL && msg.obj != null) {
                // The response object is turned into text so that it can be parsed as JSON.
                showZans(msg.obj.toString());
            }
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_liveshow_zans_rank;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // If the extra is absent this becomes null, and null is then sent as the "detail_id"
            // parameter.
            detailId = getIntent().getStringExtra("detail_id");
        }
        titlebar.setTitle("点赞的人");
        titlebar.setRightVisibility(View.GONE);
        titlebar.setLeftListener(v -> finish());
        adapter = new ZansAdapter(this);
        zansList.setAdapter(adapter);
        // The position indexes zans directly, which matches the rows because ZansAdapter reads the
        // same list.
        zansList.setOnItemClickListener((parent, view, position, id) ->
                JumpRouter.openUserProfile(this, zans.get(position), "点赞榜"));
    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("detail_id", detailId);
        // The response arrives on the handler under MSG_DETAIL.
        HttpRequest.requestData2(params, "shuo/detail", 0, handler, MSG_DETAIL, "", false);
    }

    private void showZans(String response) {
        // If parsing gives no entity or no detail, the list ends up empty instead of failing.
        LiveShowNotifyDetailNewEntity entity = JsonParser.getInstance().fromJson(response, LiveShowNotifyDetailNewEntity.class);
        LiveShowDetailsBean detail = entity == null ? null : entity.getDetail();
        // Clearing first makes a repeated response replace the rows instead of appending to them.
        zans.clear();
        if (detail != null && detail.getZans() != null) {
            zans.addAll(detail.getZans());
        }
        // The list changes in place, so the ListView only learns of the new rows through this
        // call.
        adapter.notifyDataSetChanged();
    }

    /**
     * ZansAdapter is a non-static inner class, so it reads the activity's zans list and keeps no
     * copy of its own.
     */
    private class ZansAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        ZansAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return zans.size();
        }

        @Override
        public Object getItem(int position) {
            return zans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.liveshow_zans_rank_item, parent, false);
            }
            UserBaseBean user = zans.get(position);
            ImageView icon = convertView.findViewById(R.id.iv_icon);
            TextView name = convertView.findViewById(R.id.name);
            // The avatar is loaded as a circle from the user's face URL, and the nickname fills
            // the name view.
            ImageManager.getInstance().loadCircleImage(LiveshowUserZansRankListActivity.this, user.getFace(), icon);
            name.setText(user.getNickname());
            return convertView;
        }
    }
}
