/*
 * Wrapper whose one field, planer, holds a DesignerDetailsBean read through a getter only.
 */
package com.velvaria.entity.zenrelor;

public class DesignerDetailsEntity {
    private DesignerDetailsBean planer;

    public DesignerDetailsBean getPlaner() {
        return planer;
    }
}
