/*
 * Declares a serializable class whose only member is an empty serializable nested DataBean, so
 * neither level carries any data fields.
 */
package com.velvaria.entity.hotel;

import java.io.Serializable;

public class HotelOrderEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
