// Stand-in for the Baidu Map SDK's place suggestion search (com.baidu.mapapi.search.sug): the
// search runs on Baidu's map cloud, which is not available here, so every request is answered with
// an empty result.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String keyword;
    String city;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }
}
