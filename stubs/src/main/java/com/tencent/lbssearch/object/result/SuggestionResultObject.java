// Stand-in for the Tencent location search SDK (com.tencent.lbssearch): its searches are answered by Tencent's
// location cloud, which is not available here.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResultObject extends BaseObject {
    public List<SuggestionData> data = new ArrayList<SuggestionData>();

    public static class SuggestionData {
        public String title;
        public String address;
        public String district;
        public LatLng latLng;
    }
}
