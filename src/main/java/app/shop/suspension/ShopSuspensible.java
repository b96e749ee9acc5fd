/*
 * Serializable contract for items that report a suspension tag and a show flag.
 */
package app.shop.suspension;

import java.io.Serializable;

public interface ShopSuspensible extends Serializable {
    String getSuspensionTag();

    boolean isShowSuspension();
}
