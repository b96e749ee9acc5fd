/*
 * Serializable class with only its version id and no other members.
 */
package com.velvaria.entity.invitation;

import java.io.Serializable;

public class XitieShareBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
