package com.velvaria.utils;

import android.content.Context;

import com.velvaria.callback.VelvariaCommonCallBack;
import com.velvaria.entity.ShareSDKState;

/**
 * 分享面板中单个平台的分享：type 为 CommonUtils.SHAREQQ / SHAREQZONE / SHAREWEIXIN / SHAREWEIXINMOMMENTS，
 * 内容取自 sds，链接为 url，结果交给 commonListener。
 */
public class CustomerShare {
	private Context context;
	private VelvariaCommonCallBack commonListener;
	private String url;
	private ShareSDKState sds;
	private String type;

	public void setContext(Context context) {
		this.context = context;
	}

	public void setCommonListener(VelvariaCommonCallBack commonListener) {
		this.commonListener = commonListener;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSds(ShareSDKState sds) {
		this.sds = sds;
	}

	public void setType(String type) {
		this.type = type;
	}

	//按所选平台直接分享
	public void shareUiState() {
		CommonUtils.shareState(context, url, sds, commonListener, platformName(type));
	}

	private static String platformName(String type) {
		if (CommonUtils.SHAREQQ.equals(type)) {
			return "QQ";
		}
		if (CommonUtils.SHAREQZONE.equals(type)) {
			return "QZone";
		}
		if (CommonUtils.SHAREWEIXINMOMMENTS.equals(type)) {
			return "WechatMoments";
		}
		return "Wechat";
	}
}
