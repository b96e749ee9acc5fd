/*
 * Runs a one-to-one chat screen. initView reads the peer account, phone, optional anchor message
 * and queued card messages from the launching Intent. It then builds a message list panel and an
 * input panel around one shared Container and registers SDK observers. Those observers feed
 * incoming messages, read receipts, custom notifications, profile changes and online-state changes
 * back into the panels and the title bar. Outgoing messages go through sendMessage, which runs a
 * local anti-spam check, fills in custom push content, sends the message and appends it to the
 * list. onResume and onPause pair up to attach the proximity listener and mark the current
 * chatting account, and onDestroy removes the observers.
 */
package com.velvaria.ui.im.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvaria.R;
import com.velvaria.entity.im.CardMessage;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.InvitationTitleView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.VideoAction;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.shared.chat.session.nim.message.CardMessageSender;
import app.shared.chat.session.nim.panel.InputPanel;
import app.shared.chat.session.nim.panel.MessageListPanel;
import com.velvaria.utils.StatusBarUtils;
import app.core.util.StringUtils;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 点对点聊天界面
 */
public class P2PMessageActivity extends BaseActivity implements ModuleProxy {

    // 聊天对象帐号及电话
    private String account = "";
    /**
     * Both start as empty strings, but parseIntent overwrites them with the extras' values, which
     * are null when a key is absent.
     */
    private String phone = "";

    private InvitationTitleView titleView;
    private View messageFragmentContainer;

    private MessageListPanel messageListPanel;
    private InputPanel inputPanel;

    /**
     * Filled from the "card_message" extra in parseIntent and sent one by one in initData; stays
     * null when the extra is missing.
     */
    private ArrayList<CardMessage> cardMessages;

    /**
     * Set only by initSensor; either may remain null, so onResume and onPause check before use.
     */
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    /**
     * Set in onResume and cleared only in onStop, so it stays true while the screen is paused but
     * still visible; handleCustomNotification drops notifications while it is false.
     */
    private boolean isResumed = false; // 是否ready好

    /**
     * 消息接收
     */
    private Observer<List<IMMessage>> messageObserver =
            (Observer<List<IMMessage>>) messages -> appendMessages(messages);

    /**
     * 消息已读回执监听
     */
    private Observer<List<MessageReceipt>> messageReceiptObserver = (Observer<List<MessageReceipt>>) messageReceipts -> messageListPanel.receiveReceipt();

    /**
     * 自定义通知消息
     */
    private Observer<CustomNotification> customNotificationObserver = (Observer<CustomNotification>) message -> {
        // The observer is registered with the SDK service as a whole, so notifications from other
        // sessions or non-P2P sessions are filtered out here.
        if (!account.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
            return;
        }
        handleCustomNotification(message);
    };

    /**
     * 用户资料变更
     */
    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            // The title is refreshed only when the changed accounts include the current peer.
            if (!accounts.contains(account)) {
                return;
            }
            refreshTitle();
        }
    };

    /**
     * 好友关系变更
     */
    private ContactChangedObserver contactChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            // Each contact callback ignores which accounts changed and recomputes the display name
            // for the current peer.
            setTitle(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            // The parameter named account hides the field, so the field is reached through the
            // outer instance.
            setTitle(UserInfoHelper.getUserTitleName(P2PMessageActivity.this.account, SessionTypeEnum.P2P));
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(P2PMessageActivity.this.account, SessionTypeEnum.P2P));
        }
    };

    /**
     * 用户在线状态
     */
    private OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // Changes for other accounts are ignored, so the title is rewritten only for the
            // current peer.
            if (!accounts.contains(account)) {
                return;
            }
            // 更新 toolbar
            refreshOnlineState();
        }
    };

    /**
     * 距离传感器监听
     */
    private SensorEventListener proximityListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Android reports the proximity distance in values[0]. An exact reading of 0.0 forces
            // earpiece playback, and any other reading, for example 5.0, restores the user's saved
            // earpiece preference.
            float distance = event.values[0];
            if (0.0f == distance) {
                // 靠近
                MessageAudioControl.getInstance(P2PMessageActivity.this).setEarPhoneModeEnable(true);
            } else {
                // 离开
                MessageAudioControl.getInstance(P2PMessageActivity.this).setEarPhoneModeEnable(UserPreferences.isEarPhoneModeEnable());
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private void appendMessages(List<IMMessage> messages) {
        // Null or empty batches return early, so the list is not scrolled for nothing.
        if (CommonUtil.isEmpty(messages)) {
            return;
        }
        messageListPanel.onIncomingMessage(messages);
        messageListPanel.scrollToBottom();
    }

    private void refreshOnlineState() {
        // When online state is disabled the title keeps the name set by refreshTitle; otherwise
        // the provider's detail text replaces it.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }

        OnlineStateContentProvider provider = NimUIKitImpl.getOnlineStateContentProvider();
        String detailContent = provider.getDetailDisplay(account);
        setTitleText(detailContent);
    }


    /**
     * Content is applied only when non-empty and the payload only when non-null, so the message
     * keeps its own values for whichever part the provider leaves blank.
     */
    private void applyPushContent(IMMessage message) {
        if (NimUIKitImpl.getCustomPushContentProvider() == null) {
            return;
        }

        CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
        String content = customConfig.getPushContent(message);
        Map<String, Object> payload = customConfig.getPushPayload(message);

        if (!TextUtils.isEmpty(content)) {
            message.setPushContent(content);
        }

        if (payload != null) {
            message.setPushPayload(payload);
        }
    }

    // 设置标题栏
    private void setTitleText(String showText) {
        titleView.setTitle(showText);
    }

    // 根据账号，刷新标题栏
    private void refreshTitle() {
        String name = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
        setTitleText(name);
    }


    // 拨打电话
    private void callPhone() {
        // A valid phone from the Intent is dialled only when calling is enabled, and otherwise
        // nothing happens. An invalid or empty phone instead triggers an async profile lookup that
        // ends in onUserInfoLoaded.
        if (StringUtils.isPhoneNumber(phone)) {
            if (StringUtils.isCallEnabled()) {
                UserManager.trackCall(phone, "im", "", "", "");
                UserManager.callPhone(this, phone);
            }
        } else {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(account, (success, result, code) -> {
                onUserInfoLoaded(success, result, code);
            });
        }
    }


    // 发送消息后，更新本地消息列表
    private void onMessageSent(IMMessage message) {
        messageListPanel.onMessageSend(message);
    }

    /**
     * success and code are ignored. The call number starts as the string resource and is replaced
     * by the profile mobile only when that mobile is a valid number and calling is enabled.
     * Tracking and dialling then run with whichever number remains.
     */
    private void onUserInfoLoaded(boolean success, NimUserInfo result, int code) {
        String mobiel = getString(R.string.str_phone);
        if (result != null && result.getMobile() != null) {
            String post = result.getMobile();
            if (StringUtils.isPhoneNumber(post)) {
                if (StringUtils.isCallEnabled()) {
                    mobiel = post;
                }
            }
        }
        UserManager.trackCall(mobiel, "im", "", "", "");
        UserManager.callPhone(P2PMessageActivity.this, mobiel);
    }

    /**
     * Called once when the InputPanel is first created; a reload keeps the existing actions.
     */
    public List<BaseAction> createActions() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new VideoAction());
        return actions;
    }


    @Override
    public int initLayout() {
        return R.layout.activity_message_p2p;
    }

    @Override
    public void initView() {
        // parseIntent must run before the title refreshes because they read account. initTitleBar
        // must precede refreshTitle, which writes to titleView. Observers are registered last so
        // their callbacks find the panels and title view already set.
        initStatusBar();
        parseIntent();
        initTitleBar();

        refreshTitle();
        refreshOnlineState();

        registerObservers(true);
    }

    @Override
    public void initData() {
        if (cardMessages != null) {
            for (CardMessage item : cardMessages) {
                if (item != null && !TextUtils.isEmpty(item.getType())) {
                    if ("card".equals(item.getType())) {
                        CardMessageSender.sendCard(account, SessionTypeEnum.P2P, this, item);
                    }
                    if ("text".equals(item.getType())) {
                        String content = item.getContent();
                        IMMessage msg = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, content);
                        sendMessage(msg);
                    }
                }
            }
        }
    }


    private void handleSendResult(int code, IMMessage message) {
        // 7101: 对方已将自己拉黑
        if (code == 7101) {
            // Marking the rejected message as success both locally and in the SDK store makes the
            // list show it as sent, and the tip below explains the situation.
            message.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            // 刷新整个消息列表
            messageListPanel.refreshMessageList();
            // 生成一条Tip消息，并插入到消息列表
            IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
            tip.setContent(getString(R.string.black_list_send_tip));
            tip.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            // Keeps the tip from raising the session's unread count.
            config.enableUnreadCount = false;
            tip.setConfig(config);
            // The tip is saved with the notify flag set to true, whereas sendMessage saves its own
            // tip with false and appends it to the list by hand.
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
        }
    }

    // 初始化沉浸式通知栏
    private void initStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtils.setLightMode(this);
    }

    // 相关Observer注册
    private void registerObservers(boolean register) {
        // The same method adds observers with true and removes them with false. The receipt and
        // online-state observers depend on option flags, so those flags must read the same at
        // registration and at removal.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messageObserver, register);
        if (NimUIKitImpl.getOptions().shouldHandleReceipt) {
            service.observeMessageReceipt(messageReceiptObserver, register);
        }
        service.observeCustomNotification(customNotificationObserver, register);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactChangedObserver, register);
        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
        }
    }


    // 初始化标题栏
    private void initTitleBar() {
        titleView = findViewById(R.id.title_tv);
        titleView.setStateVisibility(View.GONE);
        // The right-hand button starts callPhone through onCallClick.
        titleView.setRightIcon(R.drawable.ic_dialog_title_right_call);
        titleView.setRightText("电话");
        titleView.setRightVisibility(View.VISIBLE);
        titleView.setLeftListener(v -> onBackClick(v));
        titleView.setRightListener(v -> onCallClick(v));

    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // The activity is finished first; the click is then reported to the analytics helper.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCallClick(View v) {
        callPhone();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 初始化消息列表
    private void parseIntent() {
        Intent intent = getIntent();
        // Without an Intent or extras the screen closes at once, and account, phone and the panels
        // stay unset.
        if (intent != null && intent.getExtras() != null) {
            account = intent.getExtras().getString("account");
            phone = intent.getExtras().getString("phone");
            IMMessage anchor = (IMMessage) intent.getExtras().getSerializable("anchor");
            cardMessages = (ArrayList<CardMessage>) intent.getExtras().getSerializable("card_message");
            // Both panels share this Container, which carries this activity as the ModuleProxy.
            // Through it the panels call back into sendMessage, shouldCollapseInputPanel and
            // onInputPanelExpand.
            Container container = new Container(this, account, SessionTypeEnum.P2P, this, true);

            messageFragmentContainer = findViewById(R.id.message_fragment_container);
            // The panels are built on the first call and reloaded with the new container on any
            // later call, so existing panel instances are reused.
            if (messageListPanel == null) {
                messageListPanel = new MessageListPanel(container, messageFragmentContainer, anchor, false, false);
            } else {
                messageListPanel.reload(container, anchor);
            }

            if (inputPanel == null) {
                inputPanel = new InputPanel(container, messageFragmentContainer, createActions());
                inputPanel.init();
            } else {
                inputPanel.reload(container);
            }

            inputPanel.switchMode(false);
            if (shouldUseProximitySensor()) {
                initSensor();
            }
        } else {
            finish();
        }
    }

    /**
     * The sensor is set up only when this returns true, which it does here unconditionally.
     */
    public boolean shouldUseProximitySensor() {
        return true;
    }


    private void initSensor() {
        // getDefaultSensor returns null on devices without a proximity sensor, which leaves
        // onResume with nothing to register.
        sensorManager = ((SensorManager) getSystemService(Context.SENSOR_SERVICE));
        if (sensorManager != null) {
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded input panel, then lets the message list consume it, and
        // only after both decline does the activity close.
        if (inputPanel.collapse(true)) {
            return;
        }

        if (messageListPanel.onBackPressed()) {
            return;
        }

        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every observer that initView registered, using the same conditions.
        registerObservers(false);
        if (inputPanel != null) {
            inputPanel.onDestroy();
        }
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
    }

    @Override
    public boolean sendMessage(IMMessage msg) {
        // Returns true in both branches, so callers cannot tell a blocked message from a sent one.
        // A blocked message is replaced in the list by a local "cannot be sent" tip.
        if (canSendMessage(msg)) {
            // Anti-spam has run first, so the push content is built from the possibly rewritten
            // text.
            applyPushContent(msg);
            NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                }

                @Override
                public void onFailed(int code) {
                    handleSendResult(code, msg);
                }

                @Override
                public void onException(Throwable exception) {

                }

            });
            // The message is appended right after the send is started and before any callback
            // fires. Only onFailed acts later, through handleSendResult.
            onMessageSent(msg);
        } else {
            // 生成一条Tip消息，并插入到消息列表
            IMMessage tip = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
            tip.setContent("该消息无法发送");
            tip.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, false);
            onMessageSent(tip);
        }
        return true;
    }

    /**
     * 是否可以发送这条消息
     *
     * @param message 消息实体
     * @return 是否可以发送
     */
    private boolean canSendMessage(IMMessage message) {
        return checkAntiSpam(message);
    }

    /**
     * 根据原文本消息去检查本地反垃圾
     * 违规用词默认用**替换，返回值表明是否可以发送
     *
     * @param textualMessage 原始文本消息实体
     * @return 是否可以发送
     */
    private boolean checkAntiSpam(IMMessage textualMessage) {
        // A null result counts as operator 0 and the message is sendable. Operator 1 replaces the
        // content with the result's content, where flagged words use the "**" replacement passed
        // here. Operator 3 sends the text unchanged but marks it for client anti-spam. Operator 2
        // blocks the send, and any other value sends unchanged.
        LocalAntiSpamResult result = NIMClient.getService(MsgService.class)
                .checkLocalAntiSpam(textualMessage.getContent(), "**");
        boolean isSendable = true;
        int operator = result == null ? 0 : result.getOperator();
        switch (operator) {
            case 1:
                textualMessage.setContent(result.getContent());
                break;
            case 3:
                textualMessage.setClientAntiSpam(true);
                break;
            case 2:
                // stop send message
                isSendable = false;
                break;
            default:
                break;
        }

        return isSendable;
    }


    public void handleCustomNotification(CustomNotification message) {
        // Notifications that arrive after onStop and before the next onResume are dropped rather
        // than queued.
        if (!isResumed) {
            return;
        }

        String content = message.getContent();
        try {
            // For example, {"id":1} shows the typing toast, and {"id":2} shows "command:
            // {"id":2}". A missing id reads as 0 and takes the second path. Null or unparsable
            // content lands in the empty catch and shows nothing.
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");

            if (id == 1) {
                ToastHelper.showToastLong(this, "对方正在输入...");
            } else {
                ToastHelper.showToast(this, "command: " + content);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long-press on messages is turned off while the input panel is recording.
        return !inputPanel.isRecording();
    }

    @Override
    public void onPause() {
        super.onPause();
        inputPanel.onPause();
        messageListPanel.onPause();
        // Undoes the sensor registration and chatting account that onResume set, so the two must
        // stay paired.
        if (sensorManager != null) {
            sensorManager.unregisterListener(proximityListener);
        }
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the panels resume, so notifications that arrive while the screen is visible
        // are handled.
        isResumed = true;
        if (sensorManager != null && proximitySensor != null) {
            sensorManager.registerListener(proximityListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        messageListPanel.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(account, SessionTypeEnum.P2P);
        // Volume keys on this screen adjust the voice-call stream, the one used for earpiece
        // playback.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    public void onStop() {
        super.onStop();
        isResumed = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to both panels, and each decides by request code whether to handle them.
        inputPanel.onActivityResult(requestCode, resultCode, data);
        messageListPanel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    @Override
    public void shouldCollapseInputPanel() {
        // Called by the panels through the ModuleProxy; it passes false, whereas back handling
        // passes true.
        inputPanel.collapse(false);
    }

    @Override
    public void onInputPanelExpand() {
        messageListPanel.onInputPanelExpand();
    }

}
