/*
 * Shows a sticker message as a bare image, without a chat bubble. The sticker's URI is resolved
 * from its category and name, then loaded into an ImageView whose width is capped during
 * inflation.
 */
package app.chat.viewholder;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvaria.R;
import com.netease.nim.uikit.business.session.emoji.StickerManager;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import app.chat.session.custom.attachment.StickerAttachment;

public class StickerViewHolder extends MsgViewHolderBase {

    private ImageView stickerImage;

    public StickerViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        StickerAttachment attachment = (StickerAttachment) message.getAttachment();
        if (attachment == null) return;

        // The attachment stores only a category and a sticker name; StickerManager turns them into
        // a loadable URI.
        Uri uri = StickerManager.getInstance().getStickerUri(attachment.getCategory(), attachment.getStickerName());


        // Disk caching is turned off for stickers, and the failed-image drawable is shown if the
        // load fails.
        Glide.with(this.context).load(uri).apply(
                new RequestOptions().error(R.drawable.nim_default_img_failed).diskCacheStrategy(DiskCacheStrategy.NONE)).into(stickerImage);
    }

    @Override
    public void inflateContentView() {
        stickerImage = (ImageView) findViewById(R.id.message_item_sticker_image);
        // The width is capped at the same maximum edge that thumbnail messages use, so large
        // sticker images can't widen the row.
        stickerImage.setMaxWidth(MsgViewHolderThumbBase.getImageMaxEdge());
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_sticker;
    }

    @Override
    public int leftBackground() {
        // Returns 0 instead of a background resource id, for the incoming side and, below, the
        // outgoing side.
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }
}
