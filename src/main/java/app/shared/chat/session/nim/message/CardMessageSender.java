package app.shared.chat.session.nim.message;

import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velvaria.entity.im.CardMessage;

import app.chat.session.custom.attachment.CardAttachment;

/**
 * Sends a card (a shared product, page or coupon) into a chat as a card message, through the
 * screen's own sending so it shows in the list like any other.
 */
public class CardMessageSender {

    public static void sendCard(String account, SessionTypeEnum sessionType, ModuleProxy proxy, CardMessage card) {
        if (card == null || proxy == null) {
            return;
        }
        String digest = card.getJump() != null && card.getJump().getShare() != null
                ? card.getJump().getShare().getShare_title() : card.getContent();
        IMMessage message = MessageBuilder.createCustomMessage(account, sessionType, digest == null ? "" : digest,
                new CardAttachment(card));
        proxy.sendMessage(message);
    }
}
