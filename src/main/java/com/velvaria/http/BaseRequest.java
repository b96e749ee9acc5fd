/*
 * Sends JSON requests through the shared HttpClient and reports the outcome to a caller's Handler.
 * Each overload builds an HttpRequest from Constants.HTTPHOST plus actionURL, the method and the
 * parameter map. On a response it parses the body as JSON, and an "error" field equal to "0" means
 * success, which may first store the raw body under cacheName. Results go back as a Message whose
 * what is a request code and whose obj is the raw response text. The overloads differ in which
 * failures produce a message and in how the loading dialog is handled.
 */
package com.velvaria.http;
import com.velvaria.utils.Tools;

import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.utils.Constants;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.LogUtil;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.SharedPreferencesSava;
import com.velvaria.utils.ValidateUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 网络请求基类
 */


public class BaseRequest {
    /**
     * The first overload sends this as what when the server's error field is not "0".
     */
    private static final int codeError = -1;

    /**
     * Shared by the second overload; the first fetches its own client with the same getInstance
     * call.
     */
    public static HttpClient client = HttpClient.getInstance(GaudetenetApplication.getInstance
            ());

    /**
     * Only two outcomes reach the handler here: success with requestCodeSucceed, and a server-side
     * error with codeError. An empty body, unparsable JSON or a network error shows a prompt and
     * stops the loading dialog but sends no message.
     */
    public static void requestData(Map map, String actionURL, int method, final Handler handler, final int requestCodeSucceed, final String cacheName, final boolean isCache) {
        LogUtil.i("http", Constants.HTTPHOST + actionURL);
        if (map != null) {
            LogUtil.i("http", map.toString());
        }
        final HttpClient client = HttpClient.getInstance(GaudetenetApplication.getInstance
                ());
        HttpRequest request = new HttpRequest.Builder(Constants.HTTPHOST + actionURL)
                .setMethod(method)
                .addParam(map)
                .build();
        client.request(request, new HttpListener<String>() {

            @Override
            public void onSuccess(String data) {
                if (ValidateUtil.isNotEmptyString(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String error = jsonObject.optString("error");
                        String message = jsonObject.optString("message");

                        // For example, {"error":"0"} succeeds and {"error":"2","message":"m"}
                        // prompts m and fails. A body with no error field gets "" from optString
                        // and fails too.
                        if (ValidateUtil.isNotEmptyString(error) && error.equals("0")) {
                            if (isCache) {
                                // The raw body is written through SharedPreferencesSava with
                                // json_data_Cache and cacheName before the handler sees the
                                // message.
                                SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getAppContext(), "json_data_Cache", cacheName, data);
                            }
                            Message msg = handler.obtainMessage();
                            msg.what = requestCodeSucceed;
                            msg.obj = data;
                            handler.sendMessage(msg);
                            LogUtil.i("http", data);
                        } else {
                            Message msg = handler.obtainMessage();
                            msg.what = codeError;
                            msg.obj = data;
                            handler.sendMessage(msg);
                            LogUtil.i("http", data.toString());
                            Tools.showPrompt(message, 1);
                            ProgressDialogUtil.getInstance().stopLoad();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        ProgressDialogUtil.getInstance().stopLoad();
                    }

                } else {
                    Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                    ProgressDialogUtil.getInstance().stopLoad();
                }

            }

            @Override
            public void onError(VolleyError error) {
                Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.net_error), 1);
                ProgressDialogUtil.getInstance().stopLoad();
                LogUtil.i("http", error.toString());
            }
        }, cacheName);
    }

    /**
     * 网络请求基类 （requestCodeSucceed网络请求返回成功数据码，requestCodeError网络请求返回失败数据码
     * ,cacheName缓存文件具体名字,isCache是否需要缓存,isShowProgress是否需要显示加载）
     */
    public static void requestData(Map map, String actionURL, int method, final Handler handler, final int requestCodeSucceed, final int requestCodeError, final String cacheName, final boolean isCache, boolean isShowProgress) {
        LogUtil.i("http", Constants.HTTPHOST + actionURL);
        if (map != null) {
            LogUtil.i("http", map.toString());
        }
        HttpRequest request = new HttpRequest.Builder(Constants.HTTPHOST + actionURL)
                .setMethod(method)
                .addParam(map)
                .build();
        if (isShowProgress) {
            ProgressDialogUtil.getInstance().startLoad(GaudetenetApplication.getAppContext(), "加载中");
        }
        client.request(request, new HttpListener<String>() {

            @Override
            public void onSuccess(String data) {
                // Stopped first so the dialog closes even when parsing fails below.
                ProgressDialogUtil.getInstance().stopLoad();
                // Obtained before branching so the finally block can send it, whichever branch set
                // what.
                Message msg = handler.obtainMessage();
                if (ValidateUtil.isNotEmptyString(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String error = jsonObject.optString("error");
                        String message = jsonObject.optString("message");

                        if (ValidateUtil.isNotEmptyString(error) && error.equals("0")) {
                            if (isCache) {
                                SharedPreferencesSava.getInstance().setStringValue(GaudetenetApplication.getAppContext(), "json_data_Cache", cacheName, data);
                            }
                            msg.what = requestCodeSucceed;
                            msg.obj = data;
                            LogUtil.i("http", data);
                        } else {
                            msg.what = requestCodeError;
                            msg.obj = data;
                            LogUtil.i("http", data.toString());
                            Tools.showPrompt(message, 1);
                        }
                    } catch (Exception e) {
                        // For example, a plain-text body fails JSON parsing and reaches the
                        // handler as requestCodeError with that text in obj, with no prompt.
                        msg.what = requestCodeError;
                        msg.obj = data;
                        e.printStackTrace();
                    } finally {
                        handler.sendMessage(msg);
                    }
                } else {
                    Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                    // obj carries the empty or null body.
                    msg.what = requestCodeError;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(VolleyError error) {
                Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.net_error), 1);
                ProgressDialogUtil.getInstance().stopLoad();
                LogUtil.i("http", error.toString());
            }
        }, cacheName);
    }
}
