// Stand-in for the Baidu Map SDK's place suggestion search (com.baidu.mapapi.search.sug): the
// search runs on Baidu's map cloud, which is not available here, so every request is answered with
// an empty result.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Answers at once with an empty result. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (listener != null) {
            listener.onGetSuggestionResult(new SuggestionResult());
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
