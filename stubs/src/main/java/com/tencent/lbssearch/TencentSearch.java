// Stand-in for the Tencent location search SDK (com.tencent.lbssearch): its searches are answered by Tencent's
// location cloud, which is not available here. Every suggestion search answers at once with an empty result.
package com.tencent.lbssearch;

import android.content.Context;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SuggestionResultObject;

public class TencentSearch {
    public TencentSearch(Context context) {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void suggestion(SuggestionParam param, HttpResponseListener listener) {
        if (listener != null) {
            listener.onSuccess(0, new SuggestionResultObject());
        }
    }
}
