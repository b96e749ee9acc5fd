/*
 * Hands startup to Tinker, passing flags 7, GaudetenetApplication as delegate and TinkerLoader as
 * loader.
 */
package com.velvaria.app;

import com.tencent.tinker.loader.app.TinkerApplication;

public class SimpleApplication extends TinkerApplication {

    public SimpleApplication() {
        super(7,
                "com.velvaria.app.GaudetenetApplication",
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }

}
