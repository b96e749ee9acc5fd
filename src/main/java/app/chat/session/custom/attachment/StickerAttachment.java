/*
 * Carries a sticker in an IM message as its category and sticker name, which toJson writes out as
 * JSON.
 */
package app.chat.session.custom.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A sticker, named by its category and file name. */
public class StickerAttachment implements MsgAttachment {
    private final String category;
    private final String stickerName;

    public StickerAttachment(String category, String stickerName) {
        this.category = category;
        this.stickerName = stickerName;
    }

    public String getCategory() {
        return category;
    }

    public String getStickerName() {
        return stickerName;
    }

    @Override
    public String toJson(boolean send) {
        // The JSON keys differ from the field names: category goes under catalog and stickerName
        // under chartlet. The send flag is ignored, so the text is the same either way.
        return "{\"catalog\":\"" + category + "\",\"chartlet\":\"" + stickerName + "\"}";
    }
}
