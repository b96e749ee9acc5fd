/*
 * Shows the chat list: conversations loaded from the local message database, merged with wedding
 * planners fetched for the current city or with user profiles fetched by id. eventDispose wires up
 * the list and then initData reads the last messages, builds the id string and starts two
 * main-thread network requests. For a normal user the planner reply rebuilds the list through
 * initViewData; for a planner the user-profile reply does. A "ChatNewMsg" broadcast, which this
 * fragment also sends after a deletion, runs the whole reload again.
 */
package com.velvaria.chatmgr.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.chatmgr.activites.NormalUserChatActivity;
import com.velvaria.chatmgr.activites.WeddingPlanerChatActivity;
import com.velvaria.chatmgr.adapter.MsgAdapter;
import com.velvaria.chatmgr.dao.NewMsgDbHelper;
import com.velvaria.chatmgr.dao.WeddingPlanerMsgDbHelper;
import com.velvaria.chatmgr.model.ChatItem;
import com.velvaria.chatmgr.util.ChatMgrUtil;
import com.velvaria.entity.UserData;
import com.velvaria.entity.WeddingPlaner;
import com.velvaria.task.GetWeddingPlanersTask;
import com.velvaria.task.RequestUserListTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.homepage.CityActivity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.Tools;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseDemandFragment extends BaseFragment {

    @ViewInject(R.id.searchImg)
    ImageView searchImg;

    /**
     * 城市选择
     */
    @ViewInject(R.id.planDivisorCity)
    TextView planDivisorCity;

    /**
     * 搜索框
     */
    EditText searchText;

    @ViewInject(R.id.listView)
    ListView weddingPlanersListView;
    /**
     * Replaced by the database result on every reload; for a normal user, planners without a
     * conversation are appended to it later in initViewData.
     */
    public List<ChatItem> lastMsgs = new ArrayList<ChatItem>(); // 历史纪录集合

    @ViewInject(R.id.emptyView)
    TextView emptyView;

    /**
     * Static, so these maps outlive the fragment and are shared by all its instances; each reload
     * clears the planner map but only adds to the user map.
     */
    public static Map<String, WeddingPlaner> weddingPlanerMap = new HashMap<>();
    public static Map<String, UserData> userDataMap = new HashMap<>();

    private WeddingPlanerMsgDbHelper msgDbHelper;

    // 新消息广播接收者
    private NewMsgReceiver newMsgReceiver;
    private MsgAdapter adapter;

    /**
     * Maps a username to the same ChatItem object held in lastMsgs, so editing an entry through
     * this map also changes the list item.
     */
    private Map<String, ChatItem> chatItemMap = new HashMap<>();

    private List<WeddingPlaner> weddingPlaners = new ArrayList<WeddingPlaner>();

    /**
     * Comma-separated usernames sent as the uid parameter of the user-profile request; empty when
     * there is no history.
     */
    private String userIds;



    @Override
    public void releaseMemory() {
    }

    @Override
    public void eventDispose() {
        // initView must run first: it creates msgDbHelper and adapter, which initData and the
        // request handlers use.
        initView();
        initData();
        updateCity();

    }

    public void initView() {
        msgDbHelper = WeddingPlanerMsgDbHelper
                .getInstance(getActivity());

        adapter = new MsgAdapter(getActivity());
        weddingPlanersListView.setAdapter(adapter);
        weddingPlanersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Taps are ignored unless the chat user is logged in.
                if (ChatMgrUtil.checkChatUserLogined()) {
                    // Position indexes the adapter's items, which match what is shown on screen.
                    ChatItem chatItem = adapter.getItem(position);
                    Intent intent = new Intent();
                    // Profiles are keyed by uid and looked up by the item's username; on a miss
                    // the nickname extra falls back to the chat name.
                    UserData userDataTemp = userDataMap.get(chatItem.getUsername());
                    // A planner opens the planner chat screen; anyone else opens the normal-user
                    // screen with the planner's phone, or null when the item has no planner
                    // attached.
                    if (ValidateUtil.isWeddingPlaner()) {
                        intent.setClass(getActivity(), WeddingPlanerChatActivity.class);
                    } else {
                        intent.putExtra("weddingPlanerPhone", chatItem.getWeddingPlaner() != null ? chatItem.getWeddingPlaner().getTelPhone() : null);
                        intent.setClass(getActivity(), NormalUserChatActivity.class);
                    }
                    intent.putExtra("userName", chatItem.getUsername());
                    intent.putExtra("chatName", chatItem.getChatName());
                    intent.putExtra("chatNickName", userDataTemp != null ? userDataTemp.getNick_name() : chatItem.getChatName());
                    intent.putExtra("chatType", chatItem.getChatType());
                    getActivity().startActivity(intent);
                }
            }
        });
        weddingPlanersListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("确认删除信息？删除后不可恢复？")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ChatItem chatItem = adapter.getItem(position);
                                // A planner's item shows the planner's name; a single chat is stored
                                // under the username, a group chat under its chat name.
                                String username = chatItem.getChatType() == 0 ? chatItem.getUsername() : chatItem.chatName;
                                // 删除消息
                                NewMsgDbHelper.getInstance(getActivity()).delNewMsg(username);
                                // The broadcast reaches this fragment's own receiver, which
                                // reloads the list; delivery is asynchronous on the main thread,
                                // so delChatMsg below has already run by then.
                                GaudetenetApplication.getInstance().sendBroadcast(new Intent("ChatNewMsg"));
                                WeddingPlanerMsgDbHelper.getInstance(getActivity()).delChatMsg(username);
                                // Only redraws the current items; the deleted item disappears when
                                // the broadcast-triggered reload rebuilds the adapter.
                                adapter.notifyDataSetChanged();
                            }

                        }).setNegativeButton("否", null).show();
                return true;
            }
        });

        newMsgReceiver = new NewMsgReceiver();
        // Unregistered in onDestroy; registering again without that would leave an older receiver
        // also reloading.
        getActivity().registerReceiver(newMsgReceiver, new IntentFilter("ChatNewMsg"));

    }


    public void initData() {
        // Cleared so a reload with no planner reply leaves no planners from the previous city.
        weddingPlaners.clear();
        getChatItemDatas();
        // Both requests start at once; which one rebuilds the list depends on the role, so their
        // replies do not both redraw it.
        getPlanDivisors(ValidateUtil.isWeddingPlaner());
        getNormalUserRecords(ValidateUtil.isWeddingPlaner());
    }

    private void getChatItemDatas() {
        lastMsgs = msgDbHelper.getLastMsg();
        userIds = "";
        chatItemMap.clear();
        // Example: usernames "a " and "b" give userIds "a,b"; the comma is added only before the
        // second and later names.
        if (ValidateUtil.isNotEmptyCollection(lastMsgs)) {
            for (ChatItem chatItem : lastMsgs) {
                // A duplicate username overwrites the earlier map entry, though both items stay in
                // lastMsgs.
                chatItemMap.put(chatItem.getUsername(), chatItem);
                if (!"".equals(userIds)) {
                    userIds = userIds + ",";
                }
                userIds = userIds + chatItem.getUsername().trim();
            }
        }
    }

    public void getPlanDivisors(final boolean isWeddingPlaner) {
        GetWeddingPlanersTask planDivisorsTask = new GetWeddingPlanersTask(new Handler(
                Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.getInstance().stopLoad();
                GetWeddingPlanersTask data = (GetWeddingPlanersTask) msg.obj;
                switch (data.isDataExist()) {
                    case -1:
                        Tools.showPrompt(
                                "婚礼策划师暂未服务，请联系客服", 1);

                        break;
                    case 0:

                        if (!Utils.isEmpty(data.getError())) {
                            weddingPlaners = data.getWeddingPlaner();
                            // A planner only needs the planner list to find their own record,
                            // which initViewData does once profiles arrive.
                            if (!isWeddingPlaner) {
                                initViewData(isWeddingPlaner);
                            }
                        }
                        break;
                    // 出现异常
                    default:
                        Tools.showPrompt("网络异常", 1);
                        break;
                }


            }

        }, 2);
        // Without a selected city no request is sent, so the handler never runs and the list keeps
        // its previous contents.
        if (FileManagement.getCurrCity() == null) {
            return;
        }
        try {
            planDivisorsTask.sendRequest("wedding/data-getWeddingPlanersNew.html", 2, new String[]{"city"}, new Object[]{
                    FileManagement.getCurrCity().getCityid()}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Set only when the current user is a planner and appears in the fetched planner list;
     * otherwise it keeps its last value.
     */
    public static WeddingPlaner weddingPlanerSelf;

    /**
     * For a normal user, planners with existing history get their planner and name set on the
     * existing item; planners without history become new single-chat items at the end of the list.
     */
    protected void initViewData(boolean isWeddingPlaner) {
        if (ValidateUtil.isNotEmptyCollection(weddingPlaners)) {
            weddingPlanerMap.clear();
            for (WeddingPlaner weddingPlaner : weddingPlaners) {
                String userName = weddingPlaner.getUserId();
                weddingPlanerMap.put(userName, weddingPlaner);
                if (!isWeddingPlaner) {
                    // Example: history for "u1" and planners "u1", "u2" yields the "u1" item
                    // renamed to the planner's name plus one new item for "u2".
                    if (chatItemMap.containsKey(userName)) {
                        chatItemMap.get(userName).setWeddingPlaner(weddingPlaner);
                        chatItemMap.get(userName).setChatName(weddingPlaner.getName());
                        continue;
                    }
                    ChatItem chatItemTemp = new ChatItem();
                    chatItemTemp.setChatName(weddingPlaner.getName());
                    chatItemTemp.setChatType(0);
                    chatItemTemp.setHead(weddingPlaner.getName());
                    chatItemTemp.setUsername(userName);
                    chatItemTemp.setWeddingPlaner(weddingPlaner);
                    lastMsgs.add(chatItemTemp);
                } else if (userName != null && userName.equals(CommonUtils.getUserId())) {
                    weddingPlanerSelf = weddingPlaner;
                }
            }
        } else {
            // An empty planner list empties a normal user's list, including any history read from
            // the database.
            if (!isWeddingPlaner) {
                lastMsgs.clear();
            }
        }
        // The adapter gets the same items in the same order as lastMsgs.
        adapter.clear();
        adapter.addAll(lastMsgs);
        // The list is hidden when empty, leaving the empty-view text.
        if (adapter.getCount() == 0) {
            weddingPlanersListView.setVisibility(View.GONE);
        } else {
            weddingPlanersListView.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void getNormalUserRecords(final boolean isWeddingPlaner) {
        RequestUserListTask planDivisorsTask = new RequestUserListTask(new Handler(
                Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.getInstance().stopLoad();
                RequestUserListTask data = (RequestUserListTask) msg.obj;
                switch (data.isDataExist()) {
                    case -1:
                        Tools.showPrompt(
                                "婚礼策划师暂未服务，请联系客服", 1);
                        break;
                    case 0:

                        if (!Utils.isEmpty(data.getError())) {
                            List<UserData> userDatas = data.getUserDatas();
                            // An empty profile list returns before the rebuild, so a planner's
                            // list is not redrawn for that reply.
                            if (!ValidateUtil.isNotEmptyCollection(userDatas)) {
                                return;
                            }
                            for (UserData userTemp : userDatas) {
                                userDataMap.put(userTemp.getUid(), userTemp);
                            }
                            // A normal user's list is rebuilt by the planner reply instead; the
                            // profiles only supply nicknames at tap time.
                            if (isWeddingPlaner) {
                                initViewData(isWeddingPlaner);
                            }
                        }
                        break;
                    // 出现异常
                    default:
                        Tools.showPrompt("网络异常", 1);
                        break;
                }
            }

        }, 2);
        try {
            planDivisorsTask.sendRequest("data-user.html", 2, new String[]{"uid"}, new Object[]{
                    userIds}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }

    }


    @OnClick({R.id.planDivisorCity})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.planDivisorCity:
                // The city label is set only in updateCity, which runs from eventDispose, not from
                // onResume.
                openActivity(CityActivity.class);
                break;
        }

    }


    @Override
    public void onDestroy() {
        // Guarded because unregistering a receiver that is not registered throws, and this must
        // not block super.onDestroy().
        try {
            if (newMsgReceiver != null) {
                getActivity().unregisterReceiver(newMsgReceiver);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public View layout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.acti_msg, null);
        // Binds the @ViewInject fields and @OnClick handler; searchText has no annotation and
        // stays null.
        ViewUtils.inject(this, view);
        return view;
    }

    public void updateCity() {
        if (FileManagement.getCurrCity() != null) {
            planDivisorCity.setText(FileManagement.getCurrCity().getName());
        }
    }


    /**
     * 新消息广播接收者，收到后重新加载会话列表
     */
    private class NewMsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds everything from the database and the network, including both requests.
            initData();
        }
    }
}
