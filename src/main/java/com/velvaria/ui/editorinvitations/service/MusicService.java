package com.velvaria.ui.editorinvitations.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.velvaria.entity.ShareBean;
import com.velvaria.entity.invitition.InvitationTemplate;
import com.velvaria.ui.editorinvitations.activity.InvitationPreviewActivity;

/**
 * Drives the background music of the invitation screens through PlayingMusicServices.
 */
public class MusicService {

    /**
     * Sends one command to the music service: type PlayingMusicServices.TYPE_PLAY (1) plays
     * musicUrl, TYPE_PAUSE (2) pauses, TYPE_STOP (3) stops; isLooping repeats the track.
     */
    public static void sendCommand(Context context, int type, String musicUrl, boolean isLooping) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PlayingMusicServices.class);
        intent.putExtra("type", type);
        intent.putExtra("musicUrl", musicUrl);
        intent.putExtra("isLooping", isLooping);
        context.startService(intent);
    }

    /**
     * Opens InvitationPreviewActivity on url: type 1 previews the user's invitation instId with
     * the share bar (share texts from shareBean, the link falling back to url); any other type
     * previews template templateId with the create button, locked carrying the template's share
     * lock.
     */
    public static void openPreview(Activity activity, String url, String templateId, boolean locked,
                                   int type, ShareBean shareBean, String instId) {
        if (activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        if (type == 1) {
            bundle.putString("pageTitle", "请帖预览");
            bundle.putString("pageType", "instance_priview");
            if (shareBean != null) {
                bundle.putString("shareTitle", shareBean.getShare_title());
                bundle.putString("sharePhoto", shareBean.getShare_photo());
                bundle.putString("shareContent", shareBean.getShare_content());
            }
            String shareLink = shareBean == null ? null : shareBean.getShare_link();
            bundle.putString("shareLink", shareLink != null && shareLink.length() > 0 ? shareLink : url);
            bundle.putString("shareInstId", instId);
        } else {
            bundle.putString("pageTitle", "模板预览");
            bundle.putString("pageType", "template_priview");
            bundle.putString("templateId", templateId);
            InvitationTemplate template = new InvitationTemplate();
            template.setPreviewLink(url);
            template.setShare(locked);
            bundle.putSerializable("currentTemp", template);
        }
        Intent intent = new Intent(activity, InvitationPreviewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * A template picked from the template list: its preview opens with the create button, which
     * leads into the editor (InvitationPreviewActivity routes to EditWeddingInfoActivity or the
     * item editor).
     */
    public static void startEditor(FragmentActivity activity, String url, String templateId, boolean locked,
                                   int type, ShareBean shareBean, String instId) {
        openPreview(activity, url, templateId, locked, type, shareBean, instId);
    }
}
