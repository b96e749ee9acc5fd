/*
 * Represents one forum thread parsed from a JSON object, with its counters and identifiers kept as
 * strings. Fields are read through the shared JsonFieldReader. The "member" and "post" values are
 * themselves JSON text and are parsed on into a Member and a ForumTopicHomePosts, but only when
 * non-empty, giving a nested tree built in one parseJsonData call. parse fills a caller-supplied
 * instance rather than returning a new one.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.JsonFieldReader;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumThreads implements JsonInterface, Serializable {
    String title;
    String uid;
    String channel;
    String views;
    String replies;
    String recommands;
    String dateline;
    String pid;
    String share_url;
    String post;
    String member;
    /**
     * Built from post during parsing; stays null on a new instance when post is empty.
     */
    ForumTopicHomePosts forumTopicHomePostses;
    /**
     * Built from member during parsing; stays null on a new instance when member is empty.
     */
    Member members;
    int is_uped;

    /**
     * Fills the given instance in place. If the text is not a JSON object, the exception is
     * printed and the instance is left unchanged. A null fThreads is not checked here.
     */
    public static void parse(String json, ForumThreads fThreads) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            fThreads.parseJsonData(jsonObject);
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    public String getChannel() {
        return channel;
    }

    public String getDateline() {
        return dateline;
    }

    public ForumTopicHomePosts getForumTopicHomePostses() {
        return forumTopicHomePostses;
    }

    public int getIs_uped() {
        return is_uped;
    }

    public String getMember() {
        return member;
    }

    public Member getMembers() {
        return members;
    }

    public String getPid() {
        return pid;
    }

    public String getPost() {
        return post;
    }

    public String getRecommands() {
        return recommands;
    }

    public String getReplies() {
        return replies;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String getViews() {
        return views;
    }

    /**
     * No JSON output is produced; the method always returns null.
     */
    @Override
    public String pageJsonData(JSONObject jsonObject) {
        return null;
    }

    /**
     * Scalar fields are read first. The raw member and post strings must be assigned before the
     * nested parsing below, which uses them.
     */
    @Override
    public void parseJsonData(JSONObject jsonObject) {
        title = JsonFieldReader.getInstance().readString(jsonObject, "title");
        uid = JsonFieldReader.getInstance().readString(jsonObject, "uid");
        channel = JsonFieldReader.getInstance().readString(jsonObject, "channel");
        views = JsonFieldReader.getInstance().readString(jsonObject, "views");
        replies = JsonFieldReader.getInstance().readString(jsonObject, "replies");
        recommands = JsonFieldReader.getInstance().readString(jsonObject, "recommands");
        dateline = JsonFieldReader.getInstance().readString(jsonObject, "dateline");
        pid = JsonFieldReader.getInstance().readString(jsonObject, "pid");
        share_url = JsonFieldReader.getInstance().readString(jsonObject, "share_url");
        post = JsonFieldReader.getInstance().readString(jsonObject, "post");
        // The only numeric field here; read as int through the reader, unlike the string counters
        // above.
        is_uped = JsonFieldReader.getInstance().readInt(jsonObject, "is_uped");
        member = JsonFieldReader.getInstance().readString(jsonObject, "member");
        // Nested objects are recreated on each call when their source string is non-empty. With an
        // empty string, the earlier nested object, if any, is kept as it was.
        if (StringUtil.isNotEmpty(member)) {
            members = new Member();
            Member.parse(member, members);
        }
        // post holds a nested JSON object in text form; parsing it fills this thread's content,
        // photos and ad entries.
        if (StringUtil.isNotEmpty(post)) {
            forumTopicHomePostses = new ForumTopicHomePosts();
            ForumTopicHomePosts.parse(post, forumTopicHomePostses);
        }
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setForumTopicHomePostses(ForumTopicHomePosts forumTopicHomePostses) {
        this.forumTopicHomePostses = forumTopicHomePostses;
    }

    public void setIs_uped(int is_uped) {
        this.is_uped = is_uped;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setMembers(Member members) {
        this.members = members;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setRecommands(String recommands) {
        this.recommands = recommands;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setViews(String views) {
        this.views = views;
    }

}
