/*
 * Holds one unfinished sub-task and its recommendation block, parsed from server JSON. parse turns
 * a JSON array into one object per entry, giving each the same parent reference before
 * parseJsonData reads the fields. parseJsonData then checks block_from: article items go into
 * tuijiansListview and hotel items into tuijiansGallery, each built by WeddingPlannerTuiJian.parse
 * from the block_items text. A later parseJsonData call replaces a list only when its block
 * matches that list's tag; otherwise the old list remains.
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
 * @描述：未完成任务
 * 
 */
public class AchievedUnWeddingPlanner implements JsonInterface, Serializable
{
    private static final long serialVersionUID = 1L;

    // ID 唯一标识
    private String instanceId;

    // 任务item条目名
    public String taskItemName;

    // 子任务id
    public String taskItemId;

    // 任务的id
    private String taskId;

    // 是否是定制
    private String isCustom;

    // 子任务名称
    private String itemName;

    // 提醒时间
    private String alarm_time;

    // 完成时间
    private String finish_time;

    // 是否有推荐
    private String hasTuiJian;

    // 推荐内容id
    private String tuiJianId;

    /**
     * Title of the recommendation block, from block_name.
     */
    private String blockName;

    /**
     * Raw block_items text; parseJsonData turns it into one of the two recommendation lists.
     */
    private String blockItems;

    /**
     * Source tag from block_from; only article and hotel lead to a list being built.
     */
    private String blockFrom;

    // article 显示 listview，hotel 显示 gallery
    private List<WeddingPlannerTuiJian> tuijiansListview;

    /**
     * Filled for hotel blocks; stays null as long as no hotel block has been parsed.
     */
    private List<WeddingPlannerTuiJian> tuijiansGallery;

    /**
     * Not read from JSON here; it changes only through setGroupId or direct field access.
     */
    public String groupId;

    // 说明
    private String desc;

    /**
     * From item_sort_order; holds the Java default 0 before any parse.
     */
    private int itemSortOrder;

    /**
     * Reference to the parent group; parse hands the same object to every child built in one call.
     */
    private WeddingPlannerUnFinish parent;

    public String getAlarm_time()
    {
        return alarm_time;
    }

    public void setAlarm_time(String alarm_time)
    {
        this.alarm_time = alarm_time;
    }

    public String getFinish_time()
    {
        return finish_time;
    }

    public void setFinish_time(String finish_time)
    {
        this.finish_time = finish_time;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public String getInstanceId()
    {
        return instanceId;
    }

    public void setInstanceId(String instanceId)
    {
        this.instanceId = instanceId;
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

    public String getTaskItemName()
    {
        return taskItemName;
    }

    public void setTaskItemName(String taskItemName)
    {
        this.taskItemName = taskItemName;
    }

    /**
     * 项目名称
     * */
    public String getItemName()
    {
        return itemName;
    }

    public void setItemName(String itemName)
    {
        this.itemName = itemName;
    }

    public String getIsCustom()
    {
        return isCustom;
    }

    public void setIsCustom(String isCustom)
    {
        this.isCustom = isCustom;
    }

    public String getHasTuiJian()
    {
        return hasTuiJian;
    }

    public void setHasTuiJian(String hasTuiJian)
    {
        this.hasTuiJian = hasTuiJian;
    }

    public String getTuiJianId()
    {
        return tuiJianId;
    }

    public void setTuiJianId(String tuiJianId)
    {
        this.tuiJianId = tuiJianId;
    }

    public String getBlockName()
    {
        return blockName;
    }

    public void setBlockName(String blockName)
    {
        this.blockName = blockName;
    }

    public String getBlockItems()
    {
        return blockItems;
    }

    public void setBlockItems(String blockItems)
    {
        this.blockItems = blockItems;
    }

    public String getBlockFrom()
    {
        return blockFrom;
    }

    public void setBlockFrom(String blockFrom)
    {
        this.blockFrom = blockFrom;
    }

    public List<WeddingPlannerTuiJian> getTuijiansListview()
    {
        return tuijiansListview;
    }

    public void setTuijiansListview(List<WeddingPlannerTuiJian> tuijiansListview)
    {
        this.tuijiansListview = tuijiansListview;
    }

    public List<WeddingPlannerTuiJian> getTuijiansGallery()
    {
        return tuijiansGallery;
    }

    public void setTuijiansGallery(List<WeddingPlannerTuiJian> tuijiansGallery)
    {
        this.tuijiansGallery = tuijiansGallery;
    }

    public String getGroupId()
    {
        return groupId;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

    public int getItemSortOrder()
    {
        return itemSortOrder;
    }

    public void setItemSortOrder(int itemSortOrder)
    {
        this.itemSortOrder = itemSortOrder;
    }

    /**
     * 获取父taskItem内容
     * */
    public WeddingPlannerUnFinish getParent()
    {
        return parent;
    }

    public void setParent(WeddingPlannerUnFinish parent)
    {
        this.parent = parent;
    }

    @Override
    public String pageJsonData(JSONObject modelJson)
    {
        // Returns null; no JSON text is produced.
        return null;
    }

    @Override
    public void parseJsonData(JSONObject modelJson)
    {
        // If modelJson is rejected as empty, nothing is assigned and all fields keep their earlier
        // values.
        if (StringUtils2.isNotEmpty(modelJson))
        {
            instanceId = JsonFieldReader.getInstance().getString(modelJson, "instance_id");// ID
            taskId = JsonFieldReader.getInstance().getString(modelJson, "task_id");// 所属大任务id
            taskItemId = JsonFieldReader.getInstance().getString(modelJson, "task_item_id");// 所属子任务id
            taskItemName = JsonFieldReader.getInstance().getString(modelJson, "task_item_name");// 所属子任务name
            itemName = JsonFieldReader.getInstance().getString(modelJson, "item_name");// 项目名称
            isCustom = JsonFieldReader.getInstance().getString(modelJson, "is_custom");// 是否定制
            hasTuiJian = JsonFieldReader.getInstance().getString(modelJson, "has_tuijian");// 是否有推荐内容
            tuiJianId = JsonFieldReader.getInstance().getString(modelJson, "tuijian_id");// 推荐内容id
            blockName = JsonFieldReader.getInstance().getString(modelJson, "block_name");// 推荐内容名称
            blockItems = JsonFieldReader.getInstance().getString(modelJson, "block_items");// 推荐内容item
            // block_from and block_items are both read before the checks below, which depend on
            // the two together.
            blockFrom = JsonFieldReader.getInstance().getString(modelJson, "block_from");// 推荐内容标记
                                                                       // hotel
                                                                       // 显示gallery
                                                                       // ，
                                                                       // article
                                                                       // 显示listView
            itemSortOrder = JsonFieldReader.getInstance().getInt(modelJson, "item_sort_order");// 排序
            alarm_time = JsonFieldReader.getInstance().getString(modelJson, "alarm_time");// 提醒时间
            finish_time = JsonFieldReader.getInstance().getString(modelJson, "finish_time");// 完成时间
            desc = JsonFieldReader.getInstance().getString(modelJson, "desc");// 说明
            // Example: block_from article with non-empty block_items gives a new tuijiansListview,
            // while tuijiansGallery keeps whatever it held before.
            if (StringUtils2.isNotEmpty(blockItems) && blockFrom.equals("article"))
            {
                // A fresh list each time, so items from an earlier parse are replaced rather than
                // added to.
                tuijiansListview = new ArrayList<WeddingPlannerTuiJian>();
                WeddingPlannerTuiJian.parse(blockItems, tuijiansListview);
            }
            // Since block_from cannot equal both tags, at most one of the two lists is built per
            // call.
            if (StringUtils2.isNotEmpty(blockItems) && blockFrom.equals("hotel"))
            {
                tuijiansGallery = new ArrayList<WeddingPlannerTuiJian>();
                WeddingPlannerTuiJian.parse(blockItems, tuijiansGallery);
            }
        }
    }

    /**
     * 
     * @param instance
     *            子任务
     * */
    public static void parse(String jsonArray, List<AchievedUnWeddingPlanner> instance,
            WeddingPlannerUnFinish parent)
    {
        JSONObject modelJson;
        try
        {
            // Text that is not an array throws here and nothing is added.
            JSONArray modelArray = new JSONArray(jsonArray);

            for (int x = 0, len = modelArray.length(); x < len; x++)
            {
                modelJson = modelArray.getJSONObject(x);
                AchievedUnWeddingPlanner mode = new AchievedUnWeddingPlanner();
                // The parent is set before parsing; parseJsonData neither reads nor changes it.
                mode.setParent(parent);
                mode.parseJsonData(modelJson);
                instance.add(mode);
            }
        }
        catch (JSONException e)
        {
            // Stops on the first bad entry; entries added before it stay in instance.
            e.printStackTrace();
        }
    }

}
