// Stand-in for the Baidu Map SDK (com.baidu.mapapi): the SDK draws its maps with native libraries and
// Baidu's map cloud, which are not available here. Holds the resource of a marker icon.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
