package com.velvaria.entity.invitition;

public class InvitationInstExample {
    private String templateId;
    private String previewLink;
    private String imagePath;

    public String getTemplateId() {
        return templateId;
    }

    public String getPreviewLink() {
        return previewLink;
    }

    public String getImagePath() {
        return imagePath;
    }
}
