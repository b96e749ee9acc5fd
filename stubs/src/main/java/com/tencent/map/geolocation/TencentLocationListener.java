// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): the callback that receives
// a location (error 0 means success).
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
