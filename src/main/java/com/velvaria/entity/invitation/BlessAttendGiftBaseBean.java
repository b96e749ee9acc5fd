/*
 * One row type shared by the attend, bless, gift and history lists in this package: nickname, logo
 * and mobile, a dateline, content, a gift photo and amounts.
 */
package com.velvaria.entity.invitation;

public class BlessAttendGiftBaseBean {
    private String nickname;
    private String dateline;
    private String content;
    private String logo;
    private String mobile;
    private String giftPhoto;
    /**
     * quantity and price are strings, so sums or sorting need a parse first, with a plan for empty
     * or non-numeric text.
     */
    private String quantity;
    private String price;

    public String getNickname() {
        return nickname;
    }

    public String getDateline() {
        return dateline;
    }

    public String getContent() {
        return content;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGiftPhoto() {
        return giftPhoto;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }
}
