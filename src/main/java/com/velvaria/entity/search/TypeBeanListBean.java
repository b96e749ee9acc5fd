/*
 * Serializable wrapper around a list of TypeBean, exposed only through its getter and null until
 * filled from outside.
 */
package com.velvaria.entity.search;

import com.velvaria.entity.TypeBean;

import java.io.Serializable;
import java.util.List;

public class TypeBeanListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<TypeBean> list;

    public List<TypeBean> getList() {
        return list;
    }
}
