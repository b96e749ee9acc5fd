// Stand-in for ShareSDK's one-key share panel (cn.sharesdk.onekeyshare.OnekeyShare): the real panel
// hands the content to WeChat, QQ, Weibo and other apps through ShareSDK's cloud, which is not
// available here. It keeps what it is given; show() shares nothing and answers the callback at once as a
// share that was not completed (onCancel, action Platform.ACTION_SHARE, on the WeChat platform).
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;
    private PlatformActionListener callback;
    private String platform;

    public void disableSSOWhenAuthorize() {
    }

    /** The one platform to share to (QQ, QZone, Wechat, WechatMoments); kept only. */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public PlatformActionListener getCallback() {
        return callback;
    }

    /** Nothing can be shared here: the callback hears at once that the share was not completed. */
    public void show(Context context) {
        if (callback != null) {
            callback.onCancel(ShareSDK.getPlatform(Wechat.NAME), Platform.ACTION_SHARE);
        }
    }
}
