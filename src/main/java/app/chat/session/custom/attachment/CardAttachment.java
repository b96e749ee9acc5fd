package app.chat.session.custom.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.velvaria.entity.im.CardMessage;
import com.google.gson.Gson;

/** A card message (a shared product, page or coupon) carried as a custom attachment. */
public class CardAttachment implements MsgAttachment {
    private final CardMessage cardMessage;

    public CardAttachment(CardMessage cardMessage) {
        this.cardMessage = cardMessage;
    }

    public CardMessage getCardMessage() {
        return cardMessage;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(cardMessage);
    }
}
