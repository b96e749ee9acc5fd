/*
 * Holds the ids of one invitation slot as seven nullable strings and carries them between screens
 * as a Parcelable. The parcel constructor reads the strings in the same order that writeToParcel
 * writes them, so any field added or moved has to change in both places at the same position.
 */
package com.ralrafen.internal.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The invitation slot a picked picture or video goes to: the invitation, its item and detail, the
 * template item and element, and the video key of a video slot. The picker carries it to the crop
 * and upload step.
 */
public class InvitationImageUploadBean implements Parcelable {
    private String videoKey;
    private String instId;
    private String templateId;
    private String itemId;
    private String elementId;
    private String instItemId;
    private String instDetailId;

    public InvitationImageUploadBean() {
    }

    /**
     * Reads the seven strings in exactly the order writeToParcel writes them; a change in one
     * order without the other would shift every value into the wrong field.
     */
    protected InvitationImageUploadBean(Parcel in) {
        videoKey = in.readString();
        instId = in.readString();
        templateId = in.readString();
        itemId = in.readString();
        elementId = in.readString();
        instItemId = in.readString();
        instDetailId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the object from a parcel, and
     * newArray lets it build typed arrays of it.
     */
    public static final Creator<InvitationImageUploadBean> CREATOR = new Creator<InvitationImageUploadBean>() {
        @Override
        public InvitationImageUploadBean createFromParcel(Parcel in) {
            return new InvitationImageUploadBean(in);
        }

        @Override
        public InvitationImageUploadBean[] newArray(int size) {
            return new InvitationImageUploadBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and there are no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the parcel constructor.
        dest.writeString(videoKey);
        dest.writeString(instId);
        dest.writeString(templateId);
        dest.writeString(itemId);
        dest.writeString(elementId);
        dest.writeString(instItemId);
        dest.writeString(instDetailId);
    }

    public String getVideoKey() {
        return videoKey;
    }

    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }

    public String getInstId() {
        return instId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getInstItemId() {
        return instItemId;
    }

    public void setInstItemId(String instItemId) {
        this.instItemId = instItemId;
    }

    public String getInstDetailId() {
        return instDetailId;
    }

    public void setInstDetailId(String instDetailId) {
        this.instDetailId = instDetailId;
    }
}
