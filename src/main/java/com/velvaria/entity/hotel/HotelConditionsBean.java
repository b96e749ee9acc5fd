/*
 * Serializable class with only a version id and no data fields.
 */
package com.velvaria.entity.hotel;

import java.io.Serializable;

public class HotelConditionsBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
