/*
 * Implements the JSON interface with no fields. parseJsonData ignores its input and pageJsonData
 * returns null, so a Shop carries no data.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

import java.io.Serializable;

public class Shop implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
    }
}
