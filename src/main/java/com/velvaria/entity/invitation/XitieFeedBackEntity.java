package com.velvaria.entity.invitation;

import java.util.List;

public class XitieFeedBackEntity {
    private List<Object> ideaList;

    public List<Object> getIdeaList() {
        return ideaList;
    }
}
