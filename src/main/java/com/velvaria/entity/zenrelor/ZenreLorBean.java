/*
 * Models one service provider profile: text fields such as name, price and experience, counts of
 * comments and works, favorite and profession flags, share data, and photo lists. Service details
 * come in two shapes, grouped OblaraServiceDetailBean lists and flat OblaraServiceBean lists.
 * ZenreLorDetailsBean, OblaraCommentListBean, ZenreLorAndWorkListBean and ZenreLorWorkBean all
 * embed this type.
 */
package com.velvaria.entity.zenrelor;

import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShareBean;

import f.g.model.SerialPlaceholder;

import java.util.List;

/**
 * 婚礼管家实体
 */
public class ZenreLorBean extends SerialPlaceholder {

    /**
     * Each String field here starts as "", so its getter returns "" rather than null until a
     * setter stores another value. A setter given null does store null.
     */
    private String id = "";//服务商id
    private String name = "";//名称
    private String logo = "";//头像
    private String cover = "";//封面
    private String resume = "";//简历
    private String introduce = "";//宣扬
    /**
     * price, experience and numbers are kept as text, so no arithmetic is done on them here.
     */
    private String price = "";//参考价格
    private String experience = "";//从业经验
    private String numbers = "";//服务对数
    /**
     * Null until set, unlike the string fields; the same group type is reused by ZenreLorWorkBean.
     */
    private List<OblaraServiceDetailBean> serviceDetailList;//套餐服务详情
    /**
     * An int flag with no named constants in this class; it reads 0 until set.
     */
    private int is_favorite;// 是否收藏
    /**
     * Holds OblaraServiceBean entries directly, without the group names that serviceDetailList
     * carries.
     */
    private List<OblaraServiceBean> serviceList;
    /**
     * commentNum and worksNum are plain counts that default to 0. Nothing here checks them against
     * the length of any comment or work list.
     */
    private int commentNum;//评价总数
    private int worksNum;//作品总数
    private ShareBean share;//分享信息
    /**
     * Like is_favorite, this is an int flag that defaults to 0.
     */
    private int profession;//是否从业
    /**
     * Null until setIntroducePhotoList runs; it is separate from any photo list in
     * ZenreLorWorkBean.
     */
    private List<PhotosBean> introducePhotoList;//服务商介绍图

    public int getCommentNum() {
        return commentNum;
    }

    public String getCover() {
        return cover;
    }

    public String getExperience() {
        return experience;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public List<PhotosBean> getIntroducePhotoList() {
        return introducePhotoList;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getNumbers() {
        return numbers;
    }

    public String getPrice() {
        return price;
    }

    public int getProfession() {
        return profession;
    }

    public String getResume() {
        return resume;
    }

    public List<OblaraServiceDetailBean> getServiceDetailList() {
        return serviceDetailList;
    }

    public List<OblaraServiceBean> getServiceList() {
        return serviceList;
    }

    public ShareBean getShare() {
        return share;
    }

    public int getWorksNum() {
        return worksNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIntroducePhotoList(List<PhotosBean> introducePhotoList) {
        this.introducePhotoList = introducePhotoList;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProfession(int profession) {
        this.profession = profession;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setServiceDetailList(List<OblaraServiceDetailBean> serviceDetailList) {
        this.serviceDetailList = serviceDetailList;
    }

    public void setServiceList(List<OblaraServiceBean> serviceList) {
        this.serviceList = serviceList;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public void setWorksNum(int worksNum) {
        this.worksNum = worksNum;
    }
}
