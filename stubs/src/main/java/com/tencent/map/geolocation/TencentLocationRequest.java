// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): request options; the
// stand-in manager ignores them.
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }
}
