// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): locating needs a device
// and Tencent's cloud, so TencentLocationManager reports one fixed location, set by the system
// properties velvaria.stub.location.latitude / .longitude / .city (default Changsha, "长沙市").
package com.tencent.map.geolocation;

public interface TencentLocation {

    double getLatitude();

    double getLongitude();

    String getCity();

    String getAddress();
}
