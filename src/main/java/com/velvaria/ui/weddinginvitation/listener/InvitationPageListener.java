package com.velvaria.ui.weddinginvitation.listener;

import com.velvaria.entity.invitation.XitieBean;
import com.velvaria.entity.invitation.XitiePageBean;

/**
 * Taps on the parts of an invitation page shown for editing.
 */
public interface InvitationPageListener {

    /** A body text (text photo) was tapped; text is its current content. */
    void onTextEdit(XitiePageBean xitiePageBean, String shapesId, String text);

    /** A text of the couple's information (names, date, place) was tapped. */
    void onUserInfo(boolean flag);

    /** A photo or the video frame was tapped; for a video, its frame's size in pixels. */
    void onPicClick(XitiePageBean xitiePageBean, String shapesId, boolean isVideo, int videoWidth, int videoHeight);

    /** The invitation was changed from a page. */
    void onXitieChanged(XitieBean xitieBean);
}
