/*
 * Holds one top-level planner task with its list of sub-items, parsed from server JSON. parse
 * builds one object per array entry. parseJsonData reads the task fields and, when task_item text
 * is present, hands it to AddWeddingPlannerItems.parse to fill a new item list. Unlike the
 * finished-task class, sort_order is kept here as text.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @描述：大任务列表实体类
 * 
 */
public class AddWeddingPlanner implements JsonInterface, Serializable
{

    private static final long serialVersionUID = 7270144776095795511L;

    private String id;

    // 任务name
    private String name;

    /**
     * Null until a parse meets non-empty task_item; each such parse replaces the list instead of
     * merging into it.
     */
    private List<AddWeddingPlannerItems> addWeddingPlanneritems;

    // 最好时间
    private String best_time;

    private String sort_order;

    /**
     * Raw task_item text, kept alongside the parsed item list.
     */
    private String task_item;

    public List<AddWeddingPlannerItems> getAddWeddingPlanneritems()
    {
        return addWeddingPlanneritems;
    }

    public void setAddWeddingPlanneritems(List<AddWeddingPlannerItems> addWeddingPlanneritems)
    {
        this.addWeddingPlanneritems = addWeddingPlanneritems;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getBest_time()
    {
        return best_time;
    }

    public void setBest_time(String best_time)
    {
        this.best_time = best_time;
    }

    public String getSort_order()
    {
        return sort_order;
    }

    public void setSort_order(String sort_order)
    {
        this.sort_order = sort_order;
    }

    public String getTask_item()
    {
        return task_item;
    }

    public void setTask_item(String task_item)
    {
        this.task_item = task_item;
    }

    @Override
    public String pageJsonData(JSONObject modelJson)
    {
        // Returns null; nothing is built from modelJson.
        return null;
    }

    @Override
    public void parseJsonData(JSONObject modelJson)
    {
        // If modelJson is rejected as empty, every field keeps its earlier value.
        if (StringUtils2.isNotEmpty(modelJson))
        {
            id = JsonFieldReader.getInstance().getString(modelJson, "id");// ID
            name = JsonFieldReader.getInstance().getString(modelJson, "task_name");
            best_time = JsonFieldReader.getInstance().getString(modelJson, "best_time");
            sort_order = JsonFieldReader.getInstance().getString(modelJson, "sort_order");
            task_item = JsonFieldReader.getInstance().getString(modelJson, "task_item");
            // With empty task_item text the item list is left as it was, null on a new object.
            if (StringUtils2.isNotEmpty(task_item))
            {
                addWeddingPlanneritems = new ArrayList<AddWeddingPlannerItems>();
                AddWeddingPlannerItems.parse(task_item, addWeddingPlanneritems);
            }
        }
    }

    /**
     * 
     * @param instance
     *            子任务
     * */
    public static void parse(String jsonArray, List<AddWeddingPlanner> instance)
    {
        JSONObject modelJson;
        try
        {
            // Text that is not an array throws here and the list is left as given.
            JSONArray modelArray = new JSONArray(jsonArray);

            for (int x = 0, len = modelArray.length(); x < len; x++)
            {
                modelJson = modelArray.getJSONObject(x);
                AddWeddingPlanner mode = new AddWeddingPlanner();
                mode.parseJsonData(modelJson);
                instance.add(mode);

            }
        }
        catch (JSONException e)
        {
            // Entries parsed before the error stay in instance, so the caller may get a partial
            // list.
            e.printStackTrace();
        }
    }

}
