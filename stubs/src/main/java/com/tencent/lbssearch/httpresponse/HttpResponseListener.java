// Stand-in for the Tencent location search SDK (com.tencent.lbssearch): its searches are answered by Tencent's
// location cloud, which is not available here.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {
    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String message, Throwable throwable);
}
