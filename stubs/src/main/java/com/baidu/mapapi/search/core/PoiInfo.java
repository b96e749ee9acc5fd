// Stand-in for the Baidu Map SDK's search result type com.baidu.mapapi.search.core.PoiInfo: the SDK
// needs Baidu's map cloud and native libraries, which are not available here. The app only carries
// the type in VelvariaPoiInfo, so it has no members.
package com.baidu.mapapi.search.core;

public class PoiInfo {
}
