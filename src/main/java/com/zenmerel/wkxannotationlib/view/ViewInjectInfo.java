/*
 * Pairs a parent view id with an arbitrary value and defines equality over both fields, so
 * instances with equal contents compare and hash alike.
 */
package com.zenmerel.wkxannotationlib.view;

public class ViewInjectInfo {
    /**
     * get view from parent view
     */
    public int parentId;
    /**
     * param
     */
    public Object value;

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ViewInjectInfo
                && this.parentId == ((ViewInjectInfo) o).parentId
                && (this.value == null ? ((ViewInjectInfo) o).value == null : this.value
                .equals(((ViewInjectInfo) o).value));
    }

    @Override
    public int hashCode() {
        // A null value hashes as 0, matching the null check in equals.
        return (this.value == null ? 0 : this.value.hashCode()) * 31 + this.parentId;
    }
}
