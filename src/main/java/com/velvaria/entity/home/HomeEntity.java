/*
 * Gathers the home content blocks into one object: several AdsBean lists for ads, banners, icons
 * and activity slots, case and product lists, headline lists, and block objects for notes, topics,
 * questions and articles. Each field has a matching getter and setter with no logic between them.
 * Every reference stays null until it is set, and total_cases reads 0 until set.
 */
package com.velvaria.entity.home;

import com.velvaria.entity.AdsBean;
import com.velvaria.entity.DirectCaseListEntity;
import com.velvaria.entity.HeadlinesBean;
import com.velvaria.entity.LiveShowMainHomeHeaderEntity;
import com.velvaria.entity.ShopProductsEntity;

import f.g.model.SerialPlaceholder;

import java.util.List;

public class HomeEntity extends SerialPlaceholder {

	//MainAdvs
	private List<AdsBean> advs;

	/**
	 * Case entries reuse DirectCaseListEntity.CasesBean; total_cases is stored separately and is
	 * not derived from this list's size.
	 */
	private List<DirectCaseListEntity.CasesBean> cases;

	//推荐商品
	private List<ShopProductsEntity.ProductsBean> products;

	//婚品广告图
	private List<AdsBean> banners;

	//金刚位
	private List<AdsBean> icons;

	//置顶活动
	private List<AdsBean> activityAdvs;

	//限时优惠
	private List<AdsBean> timeLimitAdvs;

	/**
	 * toolAdvs is one more AdsBean list, read and written independently of the other ad lists.
	 */
	private List<AdsBean> toolAdvs;

	//婚礼案例总数
	private int total_cases;

	/**
	 * shuo_block is a single HomeNewPeopleNoteEntity that carries its own count and list, unlike
	 * the list-typed blocks.
	 */
	private HomeNewPeopleNoteEntity shuo_block;

	/**
	 * topic_block reuses LiveShowMainHomeHeaderEntity.TopicsBean entries.
	 */
	private List<LiveShowMainHomeHeaderEntity.TopicsBean> topic_block;

	/**
	 * question_block bundles a photo ad, a question count and a question list in one
	 * HomeQuestionEntity.
	 */
	private HomeQuestionEntity question_block;

	/**
	 * article_block is a list of HomeArticalEntity items.
	 */
	private List<HomeArticalEntity> article_block;

	//资讯列表
	private List<HeadlinesBean> wedding_news;

	//顶部活动说明
	private List<HeadlinesBean> headlines;

	//红包
	private AdsBean couponAdv;

	/**
	 * popup_adv is a single AdsBean like couponAdv and stays null until setPopup_adv runs.
	 */
	private AdsBean popup_adv;

	/**
	 * Getters return the stored lists themselves, so a caller that edits a returned list changes
	 * this entity.
	 */
	public List<AdsBean> getActivityAdvs() {
		return activityAdvs;
	}

	public List<AdsBean> getAdvs() {
		return advs;
	}

	public List<HomeArticalEntity> getArticle_block() {
		return article_block;
	}

	public List<AdsBean> getBanners() {
		return banners;
	}

	public List<DirectCaseListEntity.CasesBean> getCases() {
		return cases;
	}

	public AdsBean getCouponAdv() {
		return couponAdv;
	}

	public List<HeadlinesBean> getHeadlines() {
		return headlines;
	}

	public List<AdsBean> getIcons() {
		return icons;
	}

	public AdsBean getPopup_adv() {
		return popup_adv;
	}

	public List<ShopProductsEntity.ProductsBean> getProducts() {
		return products;
	}

	public HomeQuestionEntity getQuestion_block() {
		return question_block;
	}

	public HomeNewPeopleNoteEntity getShuo_block() {
		return shuo_block;
	}

	public List<AdsBean> getTimeLimitAdvs() {
		return timeLimitAdvs;
	}

	public List<AdsBean> getToolAdvs() {
		return toolAdvs;
	}

	public List<LiveShowMainHomeHeaderEntity.TopicsBean> getTopic_block() {
		return topic_block;
	}

	/**
	 * Returns the stored count, which is 0 when never set.
	 */
	public int getTotal_cases() {
		return total_cases;
	}

	public List<HeadlinesBean> getWedding_news() {
		return wedding_news;
	}

	public void setActivityAdvs(List<AdsBean> activityAdvs) {
		this.activityAdvs = activityAdvs;
	}

	public void setAdvs(List<AdsBean> advs) {
		this.advs = advs;
	}

	public void setArticle_block(List<HomeArticalEntity> article_block) {
		this.article_block = article_block;
	}

	public void setBanners(List<AdsBean> banners) {
		this.banners = banners;
	}

	public void setCases(List<DirectCaseListEntity.CasesBean> cases) {
		this.cases = cases;
	}

	public void setCouponAdv(AdsBean couponAdv) {
		this.couponAdv = couponAdv;
	}

	public void setHeadlines(List<HeadlinesBean> headlines) {
		this.headlines = headlines;
	}

	public void setIcons(List<AdsBean> icons) {
		this.icons = icons;
	}

	public void setPopup_adv(AdsBean popup_adv) {
		this.popup_adv = popup_adv;
	}

	public void setProducts(List<ShopProductsEntity.ProductsBean> products) {
		this.products = products;
	}

	public void setQuestion_block(HomeQuestionEntity question_block) {
		this.question_block = question_block;
	}

	public void setShuo_block(HomeNewPeopleNoteEntity shuo_block) {
		this.shuo_block = shuo_block;
	}

	public void setTimeLimitAdvs(List<AdsBean> timeLimitAdvs) {
		this.timeLimitAdvs = timeLimitAdvs;
	}

	public void setToolAdvs(List<AdsBean> toolAdvs) {
		this.toolAdvs = toolAdvs;
	}

	public void setTopic_block(List<LiveShowMainHomeHeaderEntity.TopicsBean> topic_block) {
		this.topic_block = topic_block;
	}

	public void setTotal_cases(int total_cases) {
		this.total_cases = total_cases;
	}

	public void setWedding_news(List<HeadlinesBean> wedding_news) {
		this.wedding_news = wedding_news;
	}
}
