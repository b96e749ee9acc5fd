/*
 * Bundles list results: a single ZenreLorBean, lists of ZenreLorBean and ZenreLorWorkBean, a list
 * of ShopProductsEntity.ProductsBean, and a total count. Nothing here ties total_count to the size
 * of any one list, so callers must know which list it counts.
 */
package com.velvaria.entity.zenrelor;

import com.velvaria.entity.ShopProductsEntity;

import f.g.model.SerialPlaceholder;

import java.util.List;

public class ZenreLorAndWorkListBean extends SerialPlaceholder{

    private ZenreLorBean oblara;
    /**
     * All list fields start null, so readers must check for null before iterating.
     */
    private List<ZenreLorBean> oblaraList;
    private List<ZenreLorWorkBean> oblaraWorksList;
    private List<ShopProductsEntity.ProductsBean> products;
    /**
     * An int, so it reads 0 until setTotal_count runs.
     */
    private int total_count;

    public List<ShopProductsEntity.ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ShopProductsEntity.ProductsBean> products) {
        this.products = products;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }



    public ZenreLorBean getOblara() {
        return oblara;
    }

    public void setOblara(ZenreLorBean oblara) {
        this.oblara = oblara;
    }

    public List<ZenreLorBean> getOblaraList() {
        return oblaraList;
    }

    public void setOblaraList(List<ZenreLorBean> oblaraList) {
        this.oblaraList = oblaraList;
    }

    public List<ZenreLorWorkBean> getOblaraWorksList() {
        return oblaraWorksList;
    }

    public void setOblaraWorksList(List<ZenreLorWorkBean> oblaraWorksList) {
        this.oblaraWorksList = oblaraWorksList;
    }
}
