package app.core.util;

import android.content.Context;

import app.util.JumpRouter;

/**
 * Opens the compose screen for a new post or question (see JumpRouter.openLiveShowSendMessage).
 */
public class JumpUtils {

    public static void toPublish(Context context, String isTopic, String topicTitle, String topicId, String isQuestion,
                                 String channelId, String channelName, String positionFrom) {
        JumpRouter.openLiveShowSendMessage(context, isTopic, topicTitle, topicId, isQuestion, channelId, channelName, positionFrom);
    }
}
