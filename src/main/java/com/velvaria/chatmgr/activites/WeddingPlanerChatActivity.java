package com.velvaria.chatmgr.activites;

import com.velvaria.R;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;

/**
 * 策划师端聊天界面: a planner chatting with a user. The screen is the user's chat screen; the
 * partner's nick name and picture come from the userDataMap extra that the planner's list passes.
 */
@ContentView(R.layout.acti_normal_user_chat)
public class WeddingPlanerChatActivity extends NormalUserChatActivity {
}
