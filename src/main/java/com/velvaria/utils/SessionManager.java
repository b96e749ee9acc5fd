/*
 * Returns the current city's direct-sale shop id from AppCache through a lazily created shared
 * instance that keeps no state.
 */
package com.velvaria.utils;

import app.util.AppCache;

/**
 * The direct-sale shop of the current city.
 */
public class SessionManager {

    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public String getShopId() {
        return AppCache.getDirectCityShopId();
    }
}
