/*
 * Displays a chat message whose attachment carries a share card, showing its photo, title and
 * text, and routes a tap to a destination built from the card's jump data. The adapter calls
 * inflateContentView first to look up the views, then bindContentView for each message, so the
 * view fields must be set before binding. Tapping rebuilds the card's nested share data into ads
 * beans so the ads-jump router can open it.
 */
package app.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvaria.R;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.JumpBean;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.im.CardJump;
import com.velvaria.entity.im.CardMessage;
import com.velvaria.entity.im.CardShare;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import app.chat.session.custom.attachment.CardAttachment;
import app.util.JumpRouter;

import java.util.HashMap;
import java.util.Map;

public class CardViewHolder extends MsgViewHolderBase {

    private View infoView;
    private MsgThumbImageView thumbView;
    private TextView titleView;
    private TextView hintView;

    public CardViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // Binding walks attachment, card, jump and share in turn; if any of them is null it
        // returns early and leaves the views untouched.
        CardAttachment attachment = (CardAttachment)this.message.getAttachment();
        if(attachment==null){
            return;
        }
        CardMessage message = attachment.getCardMessage();
        if(message==null){
            return;
        }
        CardJump cardJump = message.getJump();
        if(cardJump==null){
            return;
        }

        CardShare cardShare = cardJump.getShare();
        if(cardShare==null){
            return;
        }
        // The photo loads as a center-cropped bitmap, with the round message background as a
        // placeholder until it arrives.
        Glide.with(this.context).asBitmap().load(cardShare.getShare_photo()).apply(
                new RequestOptions().centerCrop().placeholder(R.drawable.nim_message_item_round_bg)).into(thumbView);
        titleView.setText(cardShare.getShare_title());
        hintView.setText(cardShare.getShare_content());
    }

    @Override
    public void inflateContentView() {
        // These ids come from the card layout returned by getContentResId, so this lookup relies
        // on that layout having been inflated.
        infoView = findViewById(R.id.nim_message_item_info);
        thumbView = (MsgThumbImageView) findViewById(R.id.nim_message_item_thumb_thumbnail);
        titleView = (TextView) findViewById(R.id.nim_message_item_text);
        hintView = (TextView) findViewById(R.id.nim_message_item_hint);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_card;
    }

    @Override
    public int leftBackground() {
        // Both bubble backgrounds come from the UI kit's global options, so card bubbles match
        // ordinary message bubbles.
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    @Override
    public int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    @Override
    public void onItemClick(){
        // Copies the card's jump data into ads-jump beans so JumpRouter can open it. A card with
        // no jump still goes through handleAdsJumpDefault with an empty JumpBean. Only a missing attachment
        // or card falls back to openMyCard.
        CardAttachment attachment = (CardAttachment)this.message.getAttachment();
        if(attachment!=null){
            CardMessage message = attachment.getCardMessage();
            if(message!=null){
                AdsBean adsBean = new AdsBean();
                // The ad type is copied straight from the card's type, and the router chooses its
                // destination from it.
                adsBean.setType(message.getType());
                JumpBean jumpBean = new JumpBean();
                if(message.getJump()!=null){
                    jumpBean.setType(message.getJump().getType());
                    // A ShareBean is always attached to the jump, even an empty one when the card
                    // has no share, so the router gets a share object with null fields rather than
                    // none.
                    ShareBean shareBean = new ShareBean();
                    if(message.getJump().getShare()!=null){
                        shareBean.setShare_title(message.getJump().getShare().getShare_title());
                        shareBean.setShare_photo(message.getJump().getShare().getShare_photo());
                        shareBean.setShare_content(message.getJump().getShare().getShare_content());
                    }
                    jumpBean.setShare(shareBean);
                    // Only the coupon_mine parameter is copied over; when the card has no params
                    // the router receives an empty map.
                    Map<String,String> map = new HashMap<>();
                    if(message.getJump().getParams()!=null){
                        map.put("coupon_mine",message.getJump().getParams().getCoupon_mine());
                    }
                    jumpBean.setParams(map);
                }
                adsBean.setJump(jumpBean);
                JumpRouter.handleAdsJumpDefault(context,adsBean);
                return;
            }

        }
        // Reached only when the attachment or the card message is null.
        JumpRouter.openMyCard(context);
    }
}
