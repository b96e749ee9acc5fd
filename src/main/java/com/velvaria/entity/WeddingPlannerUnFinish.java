package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class WeddingPlannerUnFinish implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private int sortOrder;
    private List<AchievedUnWeddingPlanner> unplanners;
    private String taskName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public List<AchievedUnWeddingPlanner> getUnplanners() {
        return unplanners;
    }

    public void setUnplanners(List<AchievedUnWeddingPlanner> unplanners) {
        this.unplanners = unplanners;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
