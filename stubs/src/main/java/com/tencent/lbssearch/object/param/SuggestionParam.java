// Stand-in for the Tencent location search SDK (com.tencent.lbssearch): its searches are answered by Tencent's
// location cloud, which is not available here. Keeps the keyword and region asked for.
package com.tencent.lbssearch.object.param;

public class SuggestionParam {
    private String keyword;
    private String region;

    public SuggestionParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionParam region(String region) {
        this.region = region;
        return this;
    }
}
