/*
 * Models one work published by a provider: id, title, cover, introduction and price text, favorite
 * and comment counts, photos, an optional video, tags, service details and share data. It refers
 * to its provider twice, once by the oblaraId string and once by the nested oblaraDto bean. String
 * fields default to "", while lists and nested beans default to null. ZenreLorDetailsBean,
 * OblaraCommentListBean and ZenreLorAndWorkListBean carry this type.
 */
package com.velvaria.entity.zenrelor;

import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.VideoBean;

import f.g.model.SerialPlaceholder;

import java.util.List;

/**
 * 婚礼管家作品
 */
public class ZenreLorWorkBean extends SerialPlaceholder {

    private String id = "";//作品id
    /**
     * Nothing here keeps this equal to oblaraDto's id. setOblaraId and setOblaraDto each change
     * only their own field.
     */
    private String oblaraId = "";//服务商id
    private String title = "";//作品标题
    private String cover = "";//作品封面
    private String introduce = "";//介绍
    private String price = "";//参考价格
    /**
     * favoriteNum and commentNum default to 0 and are not derived from any list held here.
     */
    private int favoriteNum;//收藏总数
    private int commentNum;//评价总数
    /**
     * An int flag that defaults to 0, matching the is_favorite field of ZenreLorBean.
     */
    private int is_favorite;//是否收藏
    /**
     * The planner's id is also kept in oblaraId, so that id is available even when this nested
     * bean is null.
     */
    private ZenreLorBean oblaraDto;//服务商
    private List<PhotosBean> photoList;//婚礼管家作品作品图
    private List<PhotosBean> introducePhotoList;//婚礼管家作品介绍图
    private VideoBean video;//婚礼管家作品视频
    /**
     * Plain tag strings; the list is null until setTagList runs.
     */
    private List<String> tagList;//标签列表
    /**
     * Both service shapes, grouped and flat, exist here as they do on ZenreLorBean, and nothing
     * fills one from the other.
     */
    private List<OblaraServiceDetailBean> serviceDetailList;//套餐服务详情
    private List<OblaraServiceBean> serviceList;
    private ShareBean share;//分享信息

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public List<PhotosBean> getIntroducePhotoList() {
        return introducePhotoList;
    }

    public void setIntroducePhotoList(List<PhotosBean> introducePhotoList) {
        this.introducePhotoList = introducePhotoList;
    }

    public List<PhotosBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotosBean> photoList) {
        this.photoList = photoList;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<OblaraServiceDetailBean> getServiceDetailList() {
        return serviceDetailList;
    }

    public void setServiceDetailList(List<OblaraServiceDetailBean> serviceDetailList) {
        this.serviceDetailList = serviceDetailList;
    }

    public List<OblaraServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<OblaraServiceBean> serviceList) {
        this.serviceList = serviceList;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public ZenreLorBean getOblaraDto() {
        return oblaraDto;
    }

    public void setOblaraDto(ZenreLorBean oblaraDto) {
        this.oblaraDto = oblaraDto;
    }

    public String getOblaraId() {
        return oblaraId;
    }

    public void setOblaraId(String oblaraId) {
        this.oblaraId = oblaraId;
    }
}
