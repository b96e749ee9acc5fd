// Stand-in for the Baidu Map SDK (com.baidu.mapapi): the SDK draws its maps with native libraries and
// Baidu's map cloud, which are not available here.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
