package com.velvaria.entity;

import java.util.ArrayList;

public class SetOfDetail {
    private String id;
    private ArrayList<SetOfDetailContent> setOfDetailContent;

    public String getId() {
        return id;
    }

    public ArrayList<SetOfDetailContent> getSetOfDetailContent() {
        return setOfDetailContent;
    }
}
