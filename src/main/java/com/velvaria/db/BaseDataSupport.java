/*
 * LitePal base entity that is also Serializable and a JsonInterface. Here parseJsonData ignores
 * its argument and pageJsonData returns null.
 */
package com.velvaria.db;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * @Description: LitePal Base Bean
 */


public class BaseDataSupport extends DataSupport implements Serializable,JsonInterface{
    private static final long serialVersionUID = 1L;
    public void parseJsonData(JSONObject object) {
    }

    @Override
    public String pageJsonData(JSONObject object) {
        return null;
    }
}
