/*
 * Holds one finished sub-task of a planner and builds lists of them from server JSON. The static
 * parse walks an outer array of parent tasks, parses each parent's instance text again as an inner
 * array, and makes one object per inner entry. Parent id, name and sort order are copied into each
 * child before parseJsonData fills the child's own fields; parseJsonData alone never sets them.
 * The caller owns the list and gets the flattened children in input order.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @描述：已完成任务
 * 
 */
public class AchieveFinishWeddingPlanner implements JsonInterface, Serializable
{
    private static final long serialVersionUID = 1L;
    // ID 唯一标识
    public String id;
    
    // 任务item条目名
    public String taskItemName;

    // 项目id
    public String itemId;

    // 排序
    private int sortOrder;

    // 所属大任务id
    private String taskId;
    // 任务条目的id
    private String taskItemId;

    // 项目名称
    public String itemName;

    /**
     * Filled only by parse, from the outer entry's id, never by parseJsonData.
     */
    private String parentId;
    // 父任务名称
    private String parentName;
    /**
     * Taken from the outer entry's sort_order, while sortOrder holds the child's own
     * item_sort_order.
     */
    private int parentSortOrder;
    // 闹钟时间
    private String alarmTime;
    // 完成时间
    private String finishTime;
    // 是否是定制
    private String isCustom;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getTaskItemName()
    {
        return taskItemName;
    }

    public void setTaskItemName(String taskItemName)
    {
        this.taskItemName = taskItemName;
    }

    public String getItemId()
    {
        return itemId;
    }

    public void setItemId(String itemId)
    {
        this.itemId = itemId;
    }

    public int getSortOrder()
    {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder)
    {
        this.sortOrder = sortOrder;
    }

    public String getParentId()
    {
        return parentId;
    }

    public void setParentId(String parentId)
    {
        this.parentId = parentId;
    }

    public String getParentName()
    {
        return parentName;
    }

    public void setParentName(String parentName)
    {
        this.parentName = parentName;
    }

    public int getParentSortOrder()
    {
        return parentSortOrder;
    }

    public void setParentSortOrder(int parentSortOrder)
    {
        this.parentSortOrder = parentSortOrder;
    }

    public String getTaskId()
    {
        return taskId;
    }

    public void setTaskId(String taskId)
    {
        this.taskId = taskId;
    }

    public String getTaskItemId()
    {
        return taskItemId;
    }

    public void setTaskItemId(String taskItemId)
    {
        this.taskItemId = taskItemId;
    }

    public String getItemName()
    {
        return itemName;
    }

    public void setItemName(String itemName)
    {
        this.itemName = itemName;
    }

    public String getAlarmTime()
    {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime)
    {
        this.alarmTime = alarmTime;
    }

    public String getFinishTime()
    {
        return finishTime;
    }

    public void setFinishTime(String finishTime)
    {
        this.finishTime = finishTime;
    }

    public String getIsCustom()
    {
        return isCustom;
    }

    public void setIsCustom(String isCustom)
    {
        this.isCustom = isCustom;
    }

    @Override
    public String pageJsonData(JSONObject modelJson)
    {
        // Returns null; no JSON text is built from this object.
        return null;
    }

    @Override
    public void parseJsonData(JSONObject modelJson)
    {
        // If StringUtils2.isNotEmpty rejects modelJson, nothing is assigned and every field keeps
        // its earlier value.
        if (StringUtils2.isNotEmpty(modelJson))
        {
            id = JsonFieldReader.getInstance().getString(modelJson, "instance_id");// ID
            taskId = JsonFieldReader.getInstance().getString(modelJson, "task_id"); // 所属大任务id
            taskItemId = JsonFieldReader.getInstance().getString(modelJson, "task_item_id"); // 所属子任务id
            taskItemName = JsonFieldReader.getInstance().getString(modelJson, "task_item_name"); // 所属子任务name
            itemName = JsonFieldReader.getInstance().getString(modelJson, "item_name");// 项目名称
            alarmTime = JsonFieldReader.getInstance().getString(modelJson, "alarm_time");// 闹钟时间
            finishTime = JsonFieldReader.getInstance().getString(modelJson, "finish_time");// 完成时间
            isCustom = JsonFieldReader.getInstance().getString(modelJson, "is_custom"); // 是否定制
            // The only numeric field read here: the child's own order inside its parent task.
            sortOrder = JsonFieldReader.getInstance().getInt(modelJson, "item_sort_order");// 排序
        }
    }

    /**
     * 
     * @param instance
     *            子任务
     * */
    public static void parse(String jsonArray, List<AchieveFinishWeddingPlanner> instance)
    {
        JSONObject modelJson;
        try
        {
            // Text that is not a JSON array throws here, and the catch leaves the caller's list
            // untouched.
            JSONArray modelArray = new JSONArray(jsonArray);

            for (int x = 0, len = modelArray.length(); x < len; x++)
            {
                modelJson = modelArray.getJSONObject(x);
                String parentId = JsonFieldReader.getInstance().getString(modelJson, "id");// 父任务id
                String parentName = JsonFieldReader.getInstance().getString(modelJson, "task_name");// 父任务名称
                int parentSortOrder = JsonFieldReader.getInstance().getInt(modelJson, "sort_order");// 父任务排序
                // The children arrive as text under instance and are parsed again below, so a
                // value that is not array text raises JSONException and ends the whole walk.
                String childList = JsonFieldReader.getInstance().getString(modelJson, "instance");// 子任务列表
                JSONArray modelArrayChid = new JSONArray(childList);
                for (int y = 0, leny = modelArrayChid.length(); y < leny; y++)
                {
                    JSONObject modelJsonChid = modelArrayChid.getJSONObject(y);
                    // Example: two parents holding 3 and 2 children give 5 entries, the first
                    // three carrying the first parent's id, name and order.
                    AchieveFinishWeddingPlanner mode = new AchieveFinishWeddingPlanner();
                    mode.setParentId(parentId);
                    mode.setParentName(parentName);
                    mode.setParentSortOrder(parentSortOrder);
                    // parseJsonData does not touch the parent fields, so setting them first does
                    // not lose them.
                    mode.parseJsonData(modelJsonChid);
                    instance.add(mode);
                }
            }
        }
        catch (JSONException e)
        {
            // Parsing stops at the first JSON error; entries already added stay in instance, so
            // the caller may get a partial list.
            e.printStackTrace();
        }
    }

}
