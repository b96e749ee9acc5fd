/*
 * Runs shares through the JShare SDK and turns their results into toasts and an OperationCallback
 * map. The caller sets the context, the platform type and, for links, the ShareSDKState and share
 * URL, then calls shareText or shareLink. These map the platform type to a JShare platform name,
 * fill ShareParams and call JShareInterface.share with the callback field, which is this object
 * unless replaced. The SDK's onComplete, onError and onCancel post a result message to a Handler
 * and report to commonListener right away. handleMessage then runs on the handler's thread and
 * picks the toast text.
 */
package app.util;
import app.core.util.StringUtils;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.AndroidUtils;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.velvaria.entity.ShareSDKState;

import app.callback.OperationCallback;
import app.callback2.BitmapCallback;

import java.util.HashMap;
import java.util.Map;

public class ShareHelper implements PlatActionListener, Handler.Callback {

    /**
     * Message kinds for handleMessage. For MSG_SHARE_RESULT, arg1 is 1 for done, 2 for error and 3
     * for cancel, arg2 is the SDK action code, and obj is the Platform or, on error, the
     * Throwable.
     */
    private static final int MSG_TOAST = 1;
    private static final int MSG_SHARE_RESULT = 2;
    private static final int MSG_CANCEL_NOTIFICATION = 3;

    /**
     * Accepted values of platformType for the share methods.
     */
    public static final String WEIXIN = "weixin";
    public static final String WEIXIN_MOMENTS = "weixinmomments";
    public static final String QQ_PLATFORM = "qq";
    public static final String QZONE = "qzone";
    public static final String SINA = "sina";
    public static final String SINA_WEIBO_NAME = "SinaWeibo";
    public static final String TWITTER_NAME = "Twitter";
    public static final String WECHAT_MOMENTS_NAME = "WechatMoments";

    /**
     * Keys and values of the map given to commonListener: KEY_OPER always holds one of the three
     * OPER values, and KEY_PLATFORM is added only on completion.
     */
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_OPER = "oper_key";
    public static final String OPER_COMPLETE = "complete";
    public static final String OPER_CANCEL = "cancel";
    public static final String OPER_ERROR = "error";


    /**
     * Must be set through setContext before any toast or image load, since handleMessage and
     * shareLink use it without a null check.
     */
    private Context context;                  // 上下文
    private PlatActionListener callback;    // 回调对象
    private Handler handler;                  // 处理对象
    /**
     * Must be set before shareText or shareLink, which dereference it without a null check.
     */
    private String platformType;            //分享类型   微信、朋友圈、QQ等
    private ShareSDKState shareSdkState;    //分享内容
    private OperationCallback commonListener; //用户操作回调
    private String shareUrl;

    // 分享的内容类型，9: 小程序类型
    private int contentType = 0;
    /**
     * Counts finished image loads for a mini program share, which is sent only when this reaches
     * 2.
     */
    private int completedCount = 0;

    /**
     * new Handler(this) binds to the Looper of the constructing thread, so that thread needs a
     * Looper and the result toasts run on it.
     */
    public ShareHelper() {
        callback = this;
        handler = new Handler(this);
    }

    private void showToast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public PlatActionListener getCallback() {
        return callback;
    }

    public OperationCallback getCommonListener() {
        return commonListener;
    }

    public int getContentType() {
        return contentType;
    }

    public Context getContext() {
        return context;
    }

    public ShareSDKState getShareSdkState() {
        return shareSdkState;
    }


    /**
     * Only shows toasts or cancels a notification. It returns false, so the Handler's own
     * handleMessage also runs, which does nothing here because the Handler is not subclassed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TOAST:
                showToast(String.valueOf(msg.obj));
                break;

            case MSG_CANCEL_NOTIFICATION:
                // For this kind, obj carries the NotificationManager and arg1 the notification id
                // to cancel.
                NotificationManager nm = (NotificationManager) msg.obj;
                if (nm != null) {
                    nm.cancel(msg.arg1);
                }
                break;

            case MSG_SHARE_RESULT:
                switch (msg.arg1) {
                    case 1: // 成功
                    {
                        // String resources are looked up by name; when a name is absent resId is 0
                        // and no toast is shown.
                        int resId = AndroidUtils.getStringRes(context, "ssdk_oks_share_completed");
                        if (resId > 0) {
                            showToast(context.getString(resId));
                        }
                    }
                    break;

                    case 2: // 失败
                    {
                        // The error's class simple name picks the message: a missing or
                        // unsupported client app gets its own text, and any other error gets the
                        // generic failure text.
                        String expName = msg.obj.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(expName)
                                || "WechatTimelineNotSupportedException".equals(expName)
                                || "WechatFavoriteNotSupportedException".equals(expName)) {
                            int resId = AndroidUtils.getStringRes(context, "ssdk_wechat_client_inavailable");
                            if (resId > 0) {
                                showToast(context.getString(resId));
                            }
                        } else if ("GooglePlusClientNotExistException".equals(expName)) {
                            int resId = AndroidUtils.getStringRes(context, "ssdk_google_plus_client_inavailable");
                            if (resId > 0) {
                                showToast(context.getString(resId));
                            }
                        } else if ("QQClientNotExistException".equals(expName)) {
                            int resId = AndroidUtils.getStringRes(context, "ssdk_qq_client_inavailable");
                            if (resId > 0) {
                                showToast(context.getString(resId));
                            }
                        } else if ("YixinClientNotExistException".equals(expName)
                                || "YixinTimelineNotSupportedException".equals(expName)) {
                            int resId = AndroidUtils.getStringRes(context, "ssdk_yixin_client_inavailable");
                            if (resId > 0) {
                                showToast(context.getString(resId));
                            }
                        } else if ("KakaoTalkClientNotExistException".equals(expName)) {
                            int resId = AndroidUtils.getStringRes(context, "ssdk_kakaotalk_client_inavailable");
                            if (resId > 0) {
                                showToast(context.getString(resId));
                            }
                        } else if ("KakaoStoryClientNotExistException".equals(expName)) {
                            int resId = AndroidUtils.getStringRes(context, "ssdk_kakaostory_client_inavailable");
                            if (resId > 0) {
                                showToast(context.getString(resId));
                            }
                        } else if ("WhatsAppClientNotExistException".equals(expName)) {
                            int resId = AndroidUtils.getStringRes(context, "ssdk_whatsapp_client_inavailable");
                            if (resId > 0) {
                                showToast(context.getString(resId));
                            }
                        } else {
                            int resId = AndroidUtils.getStringRes(context, "ssdk_oks_share_failed");
                            if (resId > 0) {
                                showToast(context.getString(resId));
                            }
                        }

                    }
                    break;

                    case 3: // 取消
                    {
                        int resId = AndroidUtils.getStringRes(context, "ssdk_oks_share_canceled");
                        if (resId > 0) {
                            showToast(context.getString(resId));
                        }

                    }
                    break;
                }


                break;
        }
        return false;
    }


    @Override
    public void onCancel(Platform arg0, int arg1) {
        // Toasts are left to handleMessage on the handler's thread, while commonListener below is
        // called directly on whichever thread delivers this callback.
        Message msg = new Message();
        msg.what = MSG_SHARE_RESULT;
        msg.arg1 = 3;
        msg.arg2 = arg1;
        msg.obj = arg0;
        handler.sendMessage(msg);
        if (commonListener != null) {
            Map<String, Object> map = new HashMap<>();
            map.put(KEY_OPER, OPER_CANCEL);
            commonListener.callBack(map);
        }
    }

    @Override
    public void onComplete(Platform arg0, int arg1,
                           HashMap<String, Object> arg2) {
        Message msg = new Message();
        msg.what = MSG_SHARE_RESULT;
        msg.arg1 = 1;
        msg.arg2 = arg1;
        msg.obj = arg0;
        handler.sendMessage(msg);

        if (commonListener != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_OPER, OPER_COMPLETE);
            // Only completion reports the platform name, taken from the SDK's Platform.
            map.put(KEY_PLATFORM, arg0.getName());
            commonListener.callBack(map);
        }
    }

    @Override
    public void onError(Platform arg0, int arg1, int arg2, Throwable arg3) {
        arg3.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_SHARE_RESULT;
        msg.arg1 = 2;
        msg.arg2 = arg1;
        // The Throwable itself goes in obj so handleMessage can read its class name.
        msg.obj = arg3;

        handler.sendMessage(msg);

        if (commonListener != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_OPER, OPER_ERROR);
            commonListener.callBack(map);
        }
    }


    /**
     * With another listener, the SDK reports to it instead of this object, so none of the toasts
     * or commonListener calls here happen.
     */
    public void setCallback(PlatActionListener callback) {
        this.callback = callback;
    }


    public void setCommonListener(OperationCallback operationCallback) {
        this.commonListener = operationCallback;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getShareUrl() {
        return shareUrl;
    }


    public void setShareSdkState(ShareSDKState shareSdkState) {
        this.shareSdkState = shareSdkState;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    /**
     * Sends plain text with share type 1 and content type 0. A platformType that matches none of
     * the four constants keeps the WeChat name set first.
     */
    public void shareText(String text) {
        contentType = 0;
        ShareParams shareParams = new ShareParams();
        shareParams.setText(text);
        shareParams.setContentType(contentType);
        shareParams.setShareType(1);
        String platName = Wechat.Name;
        if (platformType.equals(QQ_PLATFORM)) {
            platName = QQ.Name;
        } else if (platformType.equals(QZONE)) {
            platName = QZone.Name;
        } else if (platformType.equals(WEIXIN)) {
            platName = Wechat.Name;
        } else if (platformType.equals(WEIXIN_MOMENTS)) {
            platName = WechatMoments.Name;
        }
        // The SDK reports back to the callback field, by default this object.
        JShareInterface.share(platName, shareParams, callback);
    }

    /**
     * Shares shareSdkState as a web link; shareSdkState must be non-null, and its URL is
     * overwritten with shareUrl first. WeChat and Moments load the image as a bitmap and share
     * only from the load callback, so this method returns before sharing. QQ and QZone pass the
     * image URL and share within this call. A platformType matching no case shares nothing.
     */
    public void shareLink() {
        shareSdkState.setUrl(shareUrl);
        // Content type 3 marks a link share; the mini program branch raises it to 9.
        contentType = 3;
        ShareParams shareParams = new ShareParams();
        final String title = shareSdkState.getTitle();
        final String content = shareSdkState.getContent();
        final String url = shareSdkState.getUrl();
        final String image = shareSdkState.getImageurl();
        final String appName = shareSdkState.getAppname();
        final String miniProgramId = shareSdkState.getWx_id();
        final String miniProgramPath = shareSdkState.getWx_path();

        shareParams.setTitle(title);
        shareParams.setText(content);
        shareParams.setUrl(url);
        shareParams.setAppName(appName);

        switch (platformType) {
            case WEIXIN: {
                final String platName = Wechat.Name;
                // A mini program share needs both the id and the path non-empty; otherwise a
                // normal link with a thumbnail is sent.
                boolean isMiniProgram = StringUtils.isNotEmpty(shareSdkState.getWx_id()) && StringUtils.isNotEmpty(shareSdkState.getWx_path());
                if (!isMiniProgram) {
                    shareParams.setContentType(contentType);
                    shareParams.setShareType(3);
                    // The share is sent only once the bitmap arrives in this callback.
                    ImageManager.getInstance().loadBitmapDontAnimate(context, image, new BitmapCallback() {
                        @Override
                        public void callback(Bitmap bitmap) {
                            shareParams.setImageData(bitmap);
                            JShareInterface.share(platName, shareParams, callback);
                        }
                    });
                } else {
                    contentType = 9;
                    shareParams.setContentType(contentType);
                    shareParams.setShareType(10);
                    shareParams.setMiniProgramWithShareTicket(false);
                    shareParams.setMiniProgramType(0);
                    shareParams.setMiniProgramPath(miniProgramPath);
                    shareParams.setMiniProgramUserName(miniProgramId);

                    // 两张图片都加载完成后再分享
                    completedCount = 0;

                    ImageManager.getInstance().loadBitmapDontAnimate(context, image, new BitmapCallback() {
                        @Override
                        public void callback(Bitmap bitmap) {
                            shareParams.setImageData(bitmap);
                            completedCount++;
                            if (completedCount == 2) {
                                JShareInterface.share(platName, shareParams, callback);
                            }
                        }
                    });

                    // Loads the same image URL again to fill the mini program image data.
                    ImageManager.getInstance().loadBitmapDontAnimate(context, image, new BitmapCallback() {
                        @Override
                        public void callback(Bitmap bitmap) {
                            shareParams.setMiniProgramImageData(bitmap);
                            completedCount++;
                            if (completedCount == 2) {
                                JShareInterface.share(platName, shareParams, callback);
                            }
                        }
                    });

                }
                break;
            }
            // Moments always sends a link with the loaded image; the mini program fields are not
            // checked here.
            case WEIXIN_MOMENTS: {
                final String platName = WechatMoments.Name;
                shareParams.setContentType(contentType);
                shareParams.setShareType(3);
                ImageManager.getInstance().loadBitmapDontAnimate(context, image, new BitmapCallback() {
                    @Override
                    public void callback(Bitmap bitmap) {
                        shareParams.setImageData(bitmap);
                        JShareInterface.share(platName, shareParams, callback);
                    }
                });
                break;
            }
            case QQ_PLATFORM: {
                String platName = QQ.Name;
                if (StringUtils.isNotEmpty(title)) {
                    // Titles over 30 characters are cut to the first 29; for example, a
                    // 35-character title keeps characters 0 to 28. Text over 40 is likewise cut to
                    // 39.
                    if (title.length() > 30) {
                        shareParams.setTitle(title.substring(0, 29));
                    }
                }

                if (StringUtils.isNotEmpty(content)) {
                    if (content.length() > 40) {
                        shareParams.setText(content.substring(0, 39));
                    }
                }
                // QQ takes the image by URL, so no bitmap is loaded and JShareInterface.share is
                // called within this method.
                shareParams.setImageUrl(image);
                shareParams.setContentType(contentType);
                shareParams.setShareType(3);
                JShareInterface.share(platName, shareParams, callback);
                break;
            }
            case QZONE: {
                String platName = QZone.Name;
                shareParams.setImageUrl(image);
                shareParams.setContentType(contentType);
                shareParams.setShareType(3);
                JShareInterface.share(platName, shareParams, callback);

                break;
            }
        }
    }
}
