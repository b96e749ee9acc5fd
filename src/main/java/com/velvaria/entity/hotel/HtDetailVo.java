/*
 * Serializable class with only its version id and no data fields or methods.
 */
package com.velvaria.entity.hotel;

import java.io.Serializable;

public class HtDetailVo implements Serializable {
    private static final long serialVersionUID = 1L;
}
