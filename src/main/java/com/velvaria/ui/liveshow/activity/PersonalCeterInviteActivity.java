/*
 * Runs the invite screen: it loads the user's invite summary and invited users, and sends new
 * phone numbers as invites. requestInviteList and submitInvite post requests whose replies reach
 * the shared handler, which passes them by message code to showInviteResult or handleInviteReply.
 * Both replies update the shared users list, the adapter and the invite count. The phone field's
 * watcher keeps mobiles in step with the text, and the invite click checks it before submitInvite
 * sends it. The scroll view stays hidden until the first reply is parsed, and the asset and rights
 * clicks read inviteInfo, which that reply sets.
 */
package com.velvaria.ui.liveshow.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.entity.CenterInviteReplyEntity;
import com.velvaria.entity.LiveShowInviteDetailEntity;
import com.velvaria.entity.ShareBean;
import com.velvaria.network.ApiClient;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.ui.personalcenter.assets.LiveShowMyAssetsActivity;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.ImageLoader;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UiHandler;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PersonalCeterInviteActivity extends BaseNewActivity{
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.scrollview)
    VelvariaScrollView mScrollView;
    @BindView(R.id.quanyi_layout)
    RelativeLayout quanyiLayout;
    @BindView(R.id.zichan_title)
    TextView zichanTitle;
    @BindView(R.id.zichan_fuhao)
    TextView zichanFuhao;
    @BindView(R.id.zichan_count)
    TextView zichanCount;
    @BindView(R.id.zichan_into)
    TextView zichanInto;
    @BindView(R.id.yaoqing_count)
    TextView yaoqingCount;
    @BindView(R.id.mylistView)
    MyListView mMyListView;
    @BindView(R.id.phone)
    EditText phone;
    /**
     * Created and attached on the first reply with a non-empty user list, then only told to
     * refresh.
     */
    private MyBaseAdapter adapter;
    private Dialog dialog;
    /**
     * Comma-separated numbers taken from the phone field, e.g. "13800000000\n13900000000" is held
     * as "13800000000,13900000000".
     */
    private String mobiles = "";
    /**
     * Passed to ApiClient with each request and matched in the handler to pick the reply parser.
     */
    private final static int MSG_INVITE_LIST = 4456449;//邀请列表
    private final static int MSG_INVITE_SUBMIT = 4456450;//提交号码
    /**
     * Null until showInviteResult parses the first reply; the zichan and quanyi clicks read it.
     */
    private LiveShowInviteDetailEntity.InviteInfoBean inviteInfo;
    /**
     * Read directly by the adapter and the item click, and replaced by either reply when that
     * reply carries a non-empty list.
     */
    private List<LiveShowInviteDetailEntity.InviteInfoBean.UsersBean> users;
    private ArrayList<String> mobileList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.liveshow_invite_home_layout;
    }

    @Override
    protected void initView() {
        setupTitleBar();
        // Shown again at the end of showInviteResult.
        mScrollView.setVisibility(View.GONE);
        mMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//邀请列表跳转
                // Before any reply users is null, so clicks do nothing.
                if(CheckUtils.isNotEmpty(users)){
                    LiveShowInviteDetailEntity.InviteInfoBean.UsersBean usersBean = users.get(position);
                    // The empty first argument reaches openWedTeamDetail as zhibo_uid.
                    handleInviteTarget("",usersBean.getFrom(),usersBean.getZhibo_id(),usersBean.getIs_couple(),usersBean.getShop_id(),usersBean.getIcon(),usersBean.getHotel_id());

                }
            }
        });
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank text clears mobiles; handleInviteReply also resets it after a submit.
                if(CheckUtils.isNotBlank(s.toString())){
                    if(!s.toString().contains("\n")){
                        if(s.toString().length()>11){

                        }
                    }
                    // Trims first, so leading and trailing newlines are dropped rather than turned
                    // into empty comma entries.
                    mobiles = s.toString().trim();
                    mobiles = mobiles.replace("\n",",");//替换换行符为逗号分割
                }else{
                    mobiles = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void initData() {
        requestInviteList();
    }
    /**
     * 头部
     */
    private void setupTitleBar() {
        titlebar.setTitle("邀请新人");
        titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick({R.id.invite,R.id.zichan_layout,R.id.quanyi_layout})
    public void onclick(View view) {
        switch (view.getId()){
            case R.id.invite://邀请好友
                // Runs on every invite tap, before the numbers are checked.
                showKeyboardDelayed(phone);
                if(CheckUtils.isNotBlank(mobiles)){
                  if(mobiles.contains(",")){
                      // split drops trailing empty parts but keeps inner ones, so ",," yields no
                      // parts while "a,,b" yields an empty middle part that fails the length test.
                      String[] split = mobiles.split(",");
                      int count = 0;
                        // Each part is checked and each bad part raises its own toast, e.g.
                        // "13800000000,123" gives count 1 and nothing is sent.
                        for (int i = 0; i < split.length; i++) {
                            if(UserUtils.getMobile().equals(split[i])){
                                ToastUtils.show("不能输入自己的手机号码",1);
                                count++;
                            }else if(split[i].length()!=11){
                                ToastUtils.show("输入手机不合法",1);
                                count++;
                            }
                        }
                        if(count==0){
                            // Measures the whole joined string; input such as "," passes the loop
                            // with no parts and is stopped here.
                            if(mobiles.length()>=11) {//是否是11位的手机号码
                                submitInvite();
                            }else{
                                ToastUtils.show("手机号码应为11位", 1);
                            }
                        }
                  }else{
                    // A single number only gets the own-number check and a length of exactly 11.
                    if(UserUtils.getMobile().equals(mobiles)){
                        ToastUtils.show("不能输入自己的手机号码",1);
                    }else if(mobiles.length()==11){//是否是11位的手机号码
                        submitInvite();
                    }else{
                        ToastUtils.show("手机号码应为11位", 1);
                    }
                  }
                }else{
                    ToastUtils.show("请输入手机号码", 1);
                }
                break;
            case R.id.zichan_layout:
                //Type  0:积分  1:不是积分
                if("0".equals(inviteInfo.getType())){
                    if(CheckUtils.isNotBlank(inviteInfo.getNum_url())){
                        ActivityRouter.openWebPage((Context) PersonalCeterInviteActivity.this, inviteInfo.getNum_url(), "积分规则", (ShareBean) null);
                    }
                }else{
                    openActivity(LiveShowMyAssetsActivity.class);
                }
                break;
            case R.id.quanyi_layout://邀请权益
                // Nothing opens when the rights URL is blank.
                if(CheckUtils.isNotBlank(inviteInfo.getPriv_url())){
                    ActivityRouter.openWebPage((Context) PersonalCeterInviteActivity.this, inviteInfo.getPriv_url(), "邀请权益", (ShareBean) null);
                }
                break;
        }
    }

    /**
     * Reads the activity's users field, so replacing that list and calling notifyDataSetChanged
     * redraws the rows.
     */
    class MyBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder holder ;
            // Recycled rows reuse the holder kept in the view tag, so each branch below must set
            // every view, not just the visible ones.
            if(convertView==null){
                convertView = LayoutInflater.from(PersonalCeterInviteActivity.this).inflate(R.layout.liveshow_invite_home_item,null);
                holder = new MyHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (MyHolder) convertView.getTag();
            }
            LiveShowInviteDetailEntity.InviteInfoBean.UsersBean usersBean = users.get(position);
            // The name row hides only when both nickname and zhibo name are blank.
            if(CheckUtils.isBlank(usersBean.getNickname())&&CheckUtils.isBlank(usersBean.getZhibo_name())){
                holder.nameLayout.setVisibility(View.GONE);
            }else{
                holder.nameLayout.setVisibility(View.VISIBLE);
            }
            if(CheckUtils.isNotBlank(usersBean.getNickname())){
                holder.user_name.setVisibility(View.VISIBLE);
                holder.user_name.setText(usersBean.getNickname());
            }else{
                holder.user_name.setVisibility(View.GONE);
            }
            // With both names present the zhibo name is prefixed, e.g. nickname "A" and zhibo name
            // "B" show "A" and " • B".
            if(CheckUtils.isNotBlank(usersBean.getZhibo_name())){
                if(CheckUtils.isNotBlank(usersBean.getNickname())){
                    if(CheckUtils.isNotBlank(usersBean.getNickname())) {
                        holder.zhibo_name.setText(" • " + usersBean.getZhibo_name());
                    }else {
                        holder.zhibo_name.setText(usersBean.getZhibo_name());
                    }
                }else{
                    holder.zhibo_name.setText(usersBean.getZhibo_name());
                }
            }else{
                // Cleared so a recycled row does not show the previous user's name.
                holder.zhibo_name.setText("");
            }
            if(CheckUtils.isNotBlank(usersBean.getIcon())){
                ImageLoader.getInstance().loadImage(PersonalCeterInviteActivity.this,usersBean.getIcon(),holder.icon);
            }else{
                // Cleared so a recycled row does not keep the previous user's picture.
                holder.icon.setImageDrawable(null);
            }
            if(CheckUtils.isNotBlank(usersBean.getMobile())){
                holder.phone.setText(usersBean.getMobile());
                holder.phone.setVisibility(View.VISIBLE);
            }else{
                holder.phone.setVisibility(View.GONE);
            }
            if(CheckUtils.isNotBlank(usersBean.getStatus())){
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText(usersBean.getStatus());
                // The two listed statuses are shown in red and any other status in grey.
                if("已注册".equals(usersBean.getStatus())){
                    holder.status.setTextColor(Color.parseColor("#e94653"));
                }else if("已发直播".equals(usersBean.getStatus())){
                    holder.status.setTextColor(Color.parseColor("#e94653"));
                }else{
                    holder.status.setTextColor(Color.parseColor("#cccccc"));
                }
            }else{
                holder.status.setVisibility(View.GONE);
            }
            if(CheckUtils.isNotBlank(usersBean.getDateline())){
                holder.dateline.setVisibility(View.VISIBLE);
                holder.dateline.setText(usersBean.getDateline());
            }else{
                holder.dateline.setVisibility(View.GONE);
            }
            // The divider is hidden only under the last row.
            if(position==users.size()-1){
                holder.line.setVisibility(View.GONE);
            }else{
                holder.line.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
        class MyHolder  {
            @BindView(R.id.icon)
            ImageView icon;
            @BindView(R.id.phone)
            TextView phone;
            @BindView(R.id.user_name)
            TextView user_name;
            @BindView(R.id.zhibo_name)
            TextView zhibo_name;
            @BindView(R.id.dateline)
            TextView dateline;
            @BindView(R.id.line)
            View line;
            @BindView(R.id.status)
            TextView status;
            @BindView(R.id.name_layout)
            LinearLayout nameLayout;
            public MyHolder(View convertView) {
                // Fills the annotated fields from the inflated row view.
                ButterKnife.bind(this, convertView);
            }
        }
    }

    //邀请id列表
    private void requestInviteList(){
        // Dismissed when showInviteResult runs.
        LoadingDialogHelper.getInstance().show(PersonalCeterInviteActivity.this, "正在加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        // The reply arrives in the handler under MSG_INVITE_LIST.
        ApiClient.request(map, "ucenter-invite.html", 0, handler, MSG_INVITE_LIST, "", false);
    }
    private void showInviteResult(String json){
        // Dismissed before parsing, so a parse failure still closes the loading dialog.
        LoadingDialogHelper.getInstance().dismiss();
        try {
            LiveShowInviteDetailEntity entity = JsonParser.getInstance().fromJson(json, LiveShowInviteDetailEntity.class);
            inviteInfo = entity.getInvite_info();
            // An empty list in the reply keeps whatever users held before.
            if(CheckUtils.isNotEmpty(inviteInfo.getUsers())){
                users = inviteInfo.getUsers();}
            if(CheckUtils.isNotEmpty(users)) {
                // The adapter is made and attached once; later replies only refresh it.
                if (CheckUtils.isEmpty(adapter)) {
                    adapter = new MyBaseAdapter();
                    mMyListView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                yaoqingCount.setText("已邀请新人(" + users.size() + ")");
            }else {
                yaoqingCount.setText("已邀请新人(" + "0" + ")");
            }
            // Points type hides the rights panel and the currency sign; any other type shows both.
            if(CheckUtils.isNotEmpty(inviteInfo)){
                //Type  0:积分  1:不是积分
                if("0".equals(inviteInfo.getType())){
                    quanyiLayout.setVisibility(View.GONE);
                    zichanTitle.setText("累积积分");
                    zichanFuhao.setVisibility(View.GONE);
                    if(CheckUtils.isNotBlank(inviteInfo.getNum())) {
                        // Parsing and printing back turns "007" into "7"; a non-numeric value
                        // throws and jumps to the catch before the scroll view is shown.
                        int i = Integer.parseInt(inviteInfo.getNum());
                        zichanCount.setText("" + i);
                    }else {
                        zichanCount.setText("0");
                    }
                    zichanInto.setText("查看积分规则");
                }else{
                    quanyiLayout.setVisibility(View.VISIBLE);
                    zichanTitle.setText("累积收益");
                    zichanFuhao.setVisibility(View.VISIBLE);
                    // Other types show the value as sent, or "0" when blank.
                    zichanCount.setText(CheckUtils.isNotBlank(inviteInfo.getNum())?inviteInfo.getNum():"0");
                    zichanInto.setText("进入我的资产");
                }
            }
            // Clears the field, which also clears mobiles through the watcher.
            phone.setText("");
            mScrollView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showKeyboardDelayed(final EditText editText) {
        // Each call makes its own timer, and the task cancels it after its single run.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Requests the soft keyboard and then asks right away to hide it for the same
                // window.
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                timer.cancel();
            }
        };
        // The task runs once, after 300 ms.
        timer.schedule(task, 300);
    }
    private UiHandler handler = new UiHandler(PersonalCeterInviteActivity.this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVITE_LIST://邀请列表
                    // msg.obj carries the reply body and is read through toString().
                    showInviteResult(msg.obj.toString());
                    break;
                case MSG_INVITE_SUBMIT://提交手机号码
                    // The reply to submitInvite is handled here.
                    handleInviteReply(msg.obj.toString());
                    break;
            }
        }
    };

    private void submitInvite(){
        // Shown before the blank check below and dismissed in handleInviteReply.
        LoadingDialogHelper.getInstance().show(PersonalCeterInviteActivity.this, "正在加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        // With blank mobiles a toast is shown and no request is sent.
        if(CheckUtils.isNotBlank(mobiles)){
            map.put("mobiles",mobiles);
            // The reply arrives in the handler under MSG_INVITE_SUBMIT.
            ApiClient.request(map, "ucenter-toInvite.html", 0, handler, MSG_INVITE_SUBMIT, "", false);
        }else{
            ToastUtils.show("请输入号码", 1);
        }
    }
    private void handleInviteReply(String json){
        LoadingDialogHelper.getInstance().dismiss();
        try {
            CenterInviteReplyEntity entity = JsonParser.getInstance().fromJson(json, CenterInviteReplyEntity.class);
            // The list and count change only when the reply carries users.
            if(CheckUtils.isNotEmpty(entity.getUsers())){
                users = entity.getUsers();
                if (CheckUtils.isEmpty(adapter)) {
                    adapter = new MyBaseAdapter();
                    mMyListView.setAdapter(adapter);
                }
                yaoqingCount.setText("已邀请新人(" + users.size() + ")");
                adapter.notifyDataSetChanged();
            }
            // With failNum above zero the summary dialog opens only when msg is non-blank;
            // otherwise msg is shown as a toast.
            if(CheckUtils.isNotBlank(""+entity.getData().getFailNum())&&entity.getData().getFailNum()>0){
                if(CheckUtils.isNotBlank(entity.getMsg())){
                    showInviteSummaryDialog(entity.getMsg(),entity.getData().getTotal(),entity.getData().getSuccessNum(),entity.getData().getFailNum());
                }
            }else{
                ToastUtils.show(entity.getMsg(),1);
            }
            // Clears the sent numbers whatever the outcome.
            mobiles = "";
            phone.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showInviteSummaryDialog(String msg,int total,int successNum,int failNum){
        // Kept in a field so the click listeners below can dismiss the dialog.
        dialog = new Dialog(PersonalCeterInviteActivity.this,R.style.NobackDialog);
        LayoutInflater inflater = LayoutInflater.from(PersonalCeterInviteActivity.this);
        View view = inflater.inflate(R.layout.invite_user_center_dialog,null);
        view.setBackgroundResource(R.drawable.invite_dialog);
        TextView title = view.findViewById(R.id.title);
        TextView desc = view.findViewById(R.id.desc);
        // Looks up the same view as desc, so tapping the description closes the dialog.
        TextView textView = view.findViewById(R.id.desc);
        dialog.setContentView(view);
        if(CheckUtils.isNotBlank(msg)){
            desc.setText(msg);
        }else{
            desc.setText("暂无");
        }
        int total1 = CheckUtils.isBlank(""+total)?0:total;//总的人数
        int successNum1 = CheckUtils.isBlank(""+successNum)?0:successNum;//邀请中的人数
        int failNum1 = CheckUtils.isBlank(""+failNum)?0:failNum;//失败的人数
        // E.g. total 5, successNum 3 and failNum 2 give "共邀请5人,邀请中3人,失败2人".
        title.setText("共邀请"+total1+"人,"+"邀请中"+successNum1+"人,"+"失败"+failNum1+"人");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A tap anywhere on the dialog's content view also closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Routes by from: "member" opens a live show or team page, "shop" opens a shop, "hotel" opens
     * a hotel, and any other value does nothing.
     */
    private void handleInviteTarget(String url,String from,String zhibo_id,String isCouple,String shop_id,String icon,String hotel_id){
        if("member".equals(from)){//直播部
            // Only "0" opens the live show detail; any other isCouple value, null included, opens
            // the team page.
            if("0".equals(isCouple)){//直播部
                if(CheckUtils.isNotBlank(zhibo_id)) {
                    openLiveShowDetail(zhibo_id,icon);
                }
            }else{//搭档
                if(CheckUtils.isNotBlank(zhibo_id)) {
                    openWedTeamDetail(zhibo_id, icon,url);
                }
            }
        }else if("shop".equals(from)){//商家
            if(CheckUtils.isNotBlank(shop_id)) {
                ActivityRouter.openShopDetail(PersonalCeterInviteActivity.this, shop_id);
            }
        }else if("hotel".equals(from)){//婚宴
            if(CheckUtils.isNotBlank(hotel_id)){
                Bundle bundle = new Bundle();
                bundle.putString("hotel_id",hotel_id);
                openActivity(NewHotelDetailActivity.class, bundle);
            }
        }
    }
    /**
     * 打开搭档
     * @param zhibo_id
     * @param icon
     * @param zhibo_uid
     */
    private void openWedTeamDetail(String zhibo_id, String icon, String zhibo_uid) {
        Bundle b = new Bundle();
        // Concatenating with "" stores a null argument as the text "null".
        b.putString("zhibo_id",""+ zhibo_id);
        b.putString("icon",""+ icon);
        b.putString("zhibo_uid",""+ zhibo_uid);
        Intent intent = new Intent(PersonalCeterInviteActivity.this,LiveShowDetailsToWedTeamActivity.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    private void openLiveShowDetail(String zhibo_id,String icon){
        Intent intent = new Intent(PersonalCeterInviteActivity.this, LiveShowDetailsActivity.class);
        // Like the team page, null values are stored as the text "null".
        intent.putExtra("zhibo_id",""+ zhibo_id);
        intent.putExtra("icon",""+ icon);
        startActivity(intent);
    }
}
