/*
 * Shows a list of recommendation income records for the current user. initView sets up the title
 * bar, shows a loading dialog and sends an API request with the user's uid; the reply comes back
 * as a Message on handler, where msgWhat identifies it. showResult hides the dialog and parses the
 * JSON. When a total count is present, it replaces revenues with the parsed list and sets a new
 * adapter. The inner adapter reads revenues directly and fills each row, using a default avatar,
 * fixed placeholder text, a blank time or "+0" when a field is empty.
 */
package com.velvaria.ui.personalcenter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.LiveShowMyRecommendIncomeBean;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.MyListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//推荐收入
public class MyAssetsRecommendIncomeActivity extends BaseNewActivity {

    @BindView(R.id.recommend_listview)
    MyListView recommendListview;
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.top_banner)
    LinearLayout topBanner;

    @Override
    protected void initView() {
        initTitleBar();
        StatusBarUtils.setTranslucentStatus(this, 40);
        // The request is asynchronous, so the focus setup below runs before any reply arrives.
        requestRecommendList();
        // Making the top banner focusable in touch mode and requesting focus gives it the initial
        // focus instead of a view further down.
        topBanner.setFocusable(true);
        topBanner.setFocusableInTouchMode(true);
        topBanner.requestFocus();

    }

    @Override
    protected int initLayout() {
        return R.layout.my_recommend_income_layout;
    }

    @Override
    protected void initData() {

    }

    private LiveShowMyRecommendIncomeBean incomeBean;
    private NewRecomIncomeAdapter adapter;

    private void initTitleBar() {
        titlebar.setTitle("推荐榜");
        titlebar.setvisible(0, 0, 8, 8);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the GrowingIO agent before the activity finishes.
                VdsAgent.onClick(this, view);
                finish();
            }
        });
    }

    /**
     * 获取推荐列表
     */
    private void requestRecommendList() {
        // The dialog is dismissed only in showResult, which runs when the msgWhat message reaches
        // handler.
        LoadingDialogManager.getInstance().showLoading(this, getString(R.string.tips_loadind));
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", UserUtils.getUid());
        // The reply is posted to handler with what equal to msgWhat, and handleMessage reads the
        // response text from msg.obj.
        ApiClient.request(params, "ucenter/ucenter-getAssetRecord", 0, handler, msgWhat, "", false);
    }

    /**
     * Declared final and set from a constant expression, so it is a compile-time constant and can
     * serve as a case label in handleMessage.
     */
    private final int msgWhat = 0x440001;

    /**
     * Replaced as a whole in showResult, not appended to. Until a reply with a total count
     * arrives, no adapter exists.
     */
    private List<LiveShowMyRecommendIncomeBean.UsersBean> revenues = new ArrayList<>();

    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            switch (msg.what) {
                case msgWhat:
                    MyAssetsRecommendIncomeActivity.this.showResult(msg.obj.toString());
                    break;
            }
        }
    };

    private void showResult(String obj) {
        LoadingDialogManager.getInstance().dismissLoading();
        try {
            // An exception from parsing or from building the adapter is caught below and shown as
            // a load-failure toast. The dialog is already dismissed by then.
            incomeBean = JsonParser.getInstance().fromJson(obj, LiveShowMyRecommendIncomeBean.class);
            // If the total count is empty, the current list and adapter stay as they are, so after
            // the first load the list shows nothing.
            if (StringUtils2.isNotEmpty(incomeBean.getTotal_count())) {
                revenues = incomeBean.getRevenues();
                // A new adapter is made on each successful reply. It reads the revenues field of
                // the activity rather than a copy.
                adapter = new NewRecomIncomeAdapter(MyAssetsRecommendIncomeActivity.this);
                recommendListview.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(MyAssetsRecommendIncomeActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Declared as an inner, non-static class so it can read the outer revenues list and pass the
     * activity to the image loader.
     */
    public class NewRecomIncomeAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater = null;

        public NewRecomIncomeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return revenues.size();
        }

        @Override
        public Object getItem(int position) {
            return revenues.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, so ids are not stable if the list is replaced.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Standard row recycling: a new row gets a holder stored in its tag, and a reused row
            // gets its holder back from that tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.assets_recomment_income_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The cast picks the Collection form of isNotEmpty rather than another overload.
            if (StringUtils2.isNotEmpty((Collection) revenues) && revenues.size() > 0) {
                // With no user object, the row falls back to the default avatar URL and the fixed
                // nickname text. The same fallbacks apply separately when only the face or only
                // the nickname is empty.
                if (StringUtils2.isNotEmpty(revenues.get(position).getUser())) {
                    if (StringUtils2.isNotEmpty(revenues.get(position).getUser().getFace())) {
                        ImageLoader.getInstance().loadImage(MyAssetsRecommendIncomeActivity.this, revenues.get(position).getUser().getFace(), holder.face);
                    } else {
                        ImageLoader.getInstance().loadImage(MyAssetsRecommendIncomeActivity.this, "http://app.example/attachs/face/face_w.png", holder.face);
                    }
                    if (StringUtils2.isNotEmpty(revenues.get(position).getUser().getNickname())) {
                        holder.name.setText(revenues.get(position).getUser().getNickname());
                    } else {
                        holder.name.setText("该用户暂未设置昵称");
                    }

                } else {
                    ImageLoader.getInstance().loadImage(MyAssetsRecommendIncomeActivity.this, "http://app.example/attachs/face/face_w.png", holder.face);
                    holder.name.setText("该用户暂未设置昵称");
                }
                // An empty time is set to "" explicitly, because a recycled row would otherwise
                // keep the previous row's time.
                if (StringUtils2.isNotEmpty(revenues.get(position).getRevenue().getCreate_time())) {
                    holder.time.setText(revenues.get(position).getRevenue().getCreate_time());
                } else {
                    holder.time.setText("");
                }
                // The amount gets a leading plus sign. A gold value of "15" shows as "+15", and an
                // empty one shows as "+0".
                if (StringUtils2.isNotEmpty(revenues.get(position).getRevenue().getGold())) {
                    holder.income.setText("+" + revenues.get(position).getRevenue().getGold());
                } else {
                    holder.income.setText("+0");
                }


            }
            return convertView;
        }

        /**
         * Its fields are filled by the generated binding class when the constructor calls
         * ButterKnife.bind.
         */
        class ViewHolder {

            @BindView(R.id.iv_icon)
            ImageView face;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.income)
            TextView income;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
