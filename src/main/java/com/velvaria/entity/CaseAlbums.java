package com.velvaria.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CaseAlbums implements Serializable {
    private static final long serialVersionUID = 1L;
    private ArrayList<CaseAlbumPhoto> photolist;

    public ArrayList<CaseAlbumPhoto> getPhotolist() {
        return photolist;
    }
}
