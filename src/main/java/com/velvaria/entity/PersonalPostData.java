/*
 * Holds one post as string fields that default to "". parseJsonData fills them from an org.json
 * object, and pageJsonData returns null. parse turns JSON array text into a new list by calling
 * parseJsonData on each element.
 */
package com.velvaria.entity;

import android.util.Log;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalPostData implements JsonInterface,Serializable
{

	private static final long serialVersionUID = 7223238943971946833L;

	String	uid="";
	String	title="";
	String replies="";
	String is_jinghua="";
	String is_top="";
	String has_image="";
	String dateline="";
	String recommands="";
	String tid="";
	String post_content="";
	String member_nick_name="";
	String member_face="";
	
	
	@Override
	public String pageJsonData(JSONObject jsonObject)
	{
		
		return null;
	}


	public String getUid()
	{
		return uid;
	}


	public void setUid(String uid)
	{
		this.uid = uid;
	}


	public String getTitle()
	{
		return title;
	}


	public void setTitle(String title)
	{
		this.title = title;
	}


	public String getReplies()
	{
		return replies;
	}


	public void setReplies(String replies)
	{
		this.replies = replies;
	}


	public String getIs_jinghua()
	{
		return is_jinghua;
	}


	public void setIs_jinghua(String is_jinghua)
	{
		this.is_jinghua = is_jinghua;
	}


	public String getIs_top()
	{
		return is_top;
	}


	public void setIs_top(String is_top)
	{
		this.is_top = is_top;
	}


	public String getHas_image()
	{
		return has_image;
	}


	public void setHas_image(String has_image)
	{
		this.has_image = has_image;
	}


	public String getDateline()
	{
		return dateline;
	}


	public void setDateline(String dateline)
	{
		this.dateline = dateline;
	}


	public String getRecommands()
	{
		return recommands;
	}


	public void setRecommands(String recommands)
	{
		this.recommands = recommands;
	}


	public String getTid()
	{
		return tid;
	}


	public void setTid(String tid)
	{
		this.tid = tid;
	}


	public String getPost_content()
	{
		return post_content;
	}


	public void setPost_content(String post_content)
	{
		this.post_content = post_content;
	}


	public String getMember_nick_name()
	{
		return member_nick_name;
	}


	public void setMember_nick_name(String member_nick_name)
	{
		this.member_nick_name = member_nick_name;
	}


	public String getMember_face()
	{
		return member_face;
	}


	public void setMember_face(String member_face)
	{
		this.member_face = member_face;
	}


	@Override
	public void parseJsonData(JSONObject jsonObject)
	{
		try
		{
			// The keys are read in order with getString. A missing key throws, so that field and
			// all the ones after it keep their previous values.
			this.uid = jsonObject.getString("uid");
			this.title = jsonObject.getString("title");
			this.replies = jsonObject.getString("replies");
			this.is_jinghua = jsonObject.getString("is_jinghua");
			this.is_top = jsonObject.getString("is_top");
			this.has_image = jsonObject.getString("has_image");
			this.dateline = jsonObject.getString("dateline");
			this.recommands = jsonObject.getString("recommands");
			this.tid = jsonObject.getString("tid");
			this.post_content = jsonObject.getString("post_content");
			this.member_nick_name = jsonObject.getString("member_nick_name");
			this.member_face = jsonObject.getString("member_face");
		} catch (JSONException e)
		{
			// The failure is logged under this tag and printed, then swallowed, so the partly
			// filled object is still added by parse.
			Log.i("dsgtyjuuj","--->r"+e.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * Always returns a new list, never null. Malformed text gives an empty list, and a non-object
	 * element ends the loop, keeping the posts parsed before it.
	 */
	public static ArrayList<PersonalPostData> parse(String data)
	{
		ArrayList<PersonalPostData> dtoList = new ArrayList<PersonalPostData>();
		JSONArray array;

		try
		{
			array = new JSONArray(data);
			for (int i = 0; i < array.length(); i++)
			{
				JSONObject jsonObject = array.getJSONObject(i);
				PersonalPostData data_dto = new PersonalPostData();
				data_dto.parseJsonData(jsonObject);
				dtoList.add(data_dto);
			}
		} catch (JSONException e)
		{
			Log.i("fgthkjilol","==="+e.toString());
			e.printStackTrace();
		}
		return dtoList;
	}

}
