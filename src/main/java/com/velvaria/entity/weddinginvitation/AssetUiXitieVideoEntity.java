/*
 * Serializable holder of a list of nested AssetUiXitieEntity items, each carrying one xitieId
 * string. Both levels expose getters only.
 */
package com.velvaria.entity.weddinginvitation;

import java.io.Serializable;
import java.util.List;

public class AssetUiXitieVideoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<AssetUiXitieEntity> assetUiXitieLList;

    public List<AssetUiXitieEntity> getAssetUiXitieLList() {
        return assetUiXitieLList;
    }

    /**
     * Static, so items need no outer instance, and Serializable, which the outer list needs when
     * it is serialized with content.
     */
    public static class AssetUiXitieEntity implements Serializable {
        private static final long serialVersionUID = 1L;
        private String xitieId;

        public String getXitieId() {
            return xitieId;
        }
    }
}
