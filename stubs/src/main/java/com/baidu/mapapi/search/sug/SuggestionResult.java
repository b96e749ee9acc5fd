// Stand-in for the Baidu Map SDK's place suggestion search (com.baidu.mapapi.search.sug): the
// search runs on Baidu's map cloud, which is not available here, so every request is answered with
// an empty result.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SuggestionResult {

    /** One suggested place: its name (key), city, district and point. */
    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public LatLng pt;
    }

    private List<SuggestionInfo> suggestions;

    /** The suggestions; null when there are none. */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
