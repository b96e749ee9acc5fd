// Stand-in for the Baidu Map SDK's place suggestion search (com.baidu.mapapi.search.sug): the
// search runs on Baidu's map cloud, which is not available here, so every request is answered with
// an empty result.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
