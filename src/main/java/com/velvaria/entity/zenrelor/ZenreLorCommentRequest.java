/*
 * Carries the fields of one comment submission: text, score, optional photos and video, reply and
 * floor ids, and the ids of what is commented on. Every field is set and read through plain
 * accessors. Nothing here checks the score range or requires any id.
 */
package com.velvaria.entity.zenrelor;

import com.velvaria.entity.PhotosBean;

import f.g.model.SerialPlaceholder;

import java.util.List;

/**
 * 服务商评论请求参数
 */
public class ZenreLorCommentRequest extends SerialPlaceholder {

    /**
     * All fields start null except score, so optional parts that were never set read as null.
     */
    private String content;//点评内容
    private String floorId;//楼层id
    private List<PhotosBean> photos;//图片
    private String replyId;
    /**
     * An int, so an unset score reads 0 rather than null.
     */
    private int score;//点评评分
    private String video;//视频
    /**
     * Both oblaraId and worksId exist, so a comment can name the planner, the work, or both.
     */
    private String oblaraId;//服务商id
    private String worksId;//作品id

    public String getContent() {
        return content;
    }

    public String getFloorId() {
        return floorId;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public String getReplyId() {
        return replyId;
    }

    public int getScore() {
        return score;
    }

    public String getVideo() {
        return video;
    }

    public String getOblaraId() {
        return oblaraId;
    }

    public String getWorksId() {
        return worksId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setOblaraId(String oblaraId) {
        this.oblaraId = oblaraId;
    }

    public void setWorksId(String worksId) {
        this.worksId = worksId;
    }
}
