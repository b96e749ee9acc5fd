// Stand-in for the JiGuang JShare SDK (cn.jiguang.share), its share part: sharing needs the vendor's share
// cloud and the target apps (WeChat, QQ), which this machine lacks. JShareInterface.share shares nothing and
// reports every share back as not completed: onCancel on the PlatActionListener.
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

/** What to share; kept as given, as nothing is sent anywhere. */
public class ShareParams {

    private int shareType;
    private int contentType;
    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private Bitmap imageData;
    private String appName;
    private String miniProgramPath;
    private String miniProgramUserName;
    private int miniProgramType;
    private boolean miniProgramWithShareTicket;
    private Bitmap miniProgramImageData;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setMiniProgramUserName(String miniProgramUserName) {
        this.miniProgramUserName = miniProgramUserName;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public void setMiniProgramWithShareTicket(boolean miniProgramWithShareTicket) {
        this.miniProgramWithShareTicket = miniProgramWithShareTicket;
    }

    public void setMiniProgramImageData(Bitmap miniProgramImageData) {
        this.miniProgramImageData = miniProgramImageData;
    }
}
