/*
 * One page of a XitieBean: background and foreground photo strings, a list of XitieShapeBean
 * shapes, counts and a type. Only the selection flag has a setter; everything else is read-only
 * through getters.
 */
package com.velvaria.entity.invitation;

import java.io.Serializable;
import java.util.List;

public class XitiePageBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<XitieShapeBean> shapes;
    private String pageBgPhoto;
    private String pageFgPhoto;
    private String pageId;
    private int photoCount;
    private int pageAllReplace;
    private String examplePhoto;
    /**
     * The flag starts false. Its accessor is isSelect() and its setter is setSelect, so JavaBeans
     * introspection sees the property as select.
     */
    private boolean isSelect;
    private int pageType;

    public List<XitieShapeBean> getShapes() {
        return shapes;
    }

    public String getPageBgPhoto() {
        return pageBgPhoto;
    }

    public String getPageFgPhoto() {
        return pageFgPhoto;
    }

    public String getPageId() {
        return pageId;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public int getPageAllReplace() {
        return pageAllReplace;
    }

    public String getExamplePhoto() {
        return examplePhoto;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getPageType() {
        return pageType;
    }
}
