/*
 * Carries the personal-center data as one object: top-level fields hold section objects of the
 * nested classes, plus a phone, a shop guide, invite ads and a member record. Values go in through
 * the setters and come out through matching getters; no method derives or checks a value. Every
 * nested section class except MemberBean is a non-static inner class, so creating one needs an
 * enclosing UserPersonalCenterEntity. Top-level fields start as null, while the inner classes'
 * string fields start as empty strings.
 */
package com.velvaria.entity;

import f.g.model.SerialPlaceholder;

import java.util.List;

public class UserPersonalCenterEntity extends SerialPlaceholder {

	/**
	 * Top-level references are null until their setter runs, so readers must null-check a section
	 * before reading its fields.
	 */
	private Asset asset;

	/**
	 * The setter stores the caller's list object itself, so later changes to that list show
	 * through getInviteAdv.
	 */
	private List<AdsBean> inviteAdv;

	private InviteFriend invite_friend;

	private MiniprgConfig miniprgConfig;

	private PointMall point_mall;

	private String phone;

	private Quantity quantity;

	private Rank rank;

	private ShareBean share;

	private ShopInner shop_entry;

	/**
	 * shop_guide has no default and reads null until setShop_guide runs.
	 */
	private String shop_guide;

	/**
	 * user_info is typed ShopsBean, so getUser_info returns that shop bean.
	 */
	private ShopsBean user_info;

	private MemberBean member;

	private Vip vip;

	private Xitie xitie;

	public Asset getAsset() {
		return asset;
	}

	public List<AdsBean> getInviteAdv() {
		return inviteAdv;
	}

	public InviteFriend getInvite_friend() {
		return invite_friend;
	}

	public MiniprgConfig getMiniprgConfig() {
		return miniprgConfig;
	}

	public String getPhone() {
		return phone;
	}

	public PointMall getPoint_mall() {
		return point_mall;
	}

	public Quantity getQuantity() {
		return quantity;
	}

	public Rank getRank() {
		return rank;
	}

	public ShareBean getShare() {
		return share;
	}

	public ShopInner getShop_entry() {
		return shop_entry;
	}

	public String getShop_guide() {
		return shop_guide;
	}

	public MemberBean getMember() {
		return member;
	}

	public ShopsBean getUser_info() {
		return user_info;
	}

	public Vip getVip() {
		return vip;
	}

	public Xitie getXitie() {
		return xitie;
	}

	public void setAsset(Asset asset) {
		this.asset = asset;
	}

	public void setInviteAdv(List<AdsBean> inviteAdv) {
		this.inviteAdv = inviteAdv;
	}

	public void setInvite_friend(InviteFriend invite_friend) {
		this.invite_friend = invite_friend;
	}

	public void setMiniprgConfig(MiniprgConfig miniprgConfig) {
		this.miniprgConfig = miniprgConfig;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPoint_mall(PointMall point_mall) {
		this.point_mall = point_mall;
	}

	public void setQuantity(Quantity quantity) {
		this.quantity = quantity;
	}

	public void setRank(Rank rank) {
		this.rank = rank;
	}

	public void setShare(ShareBean share) {
		this.share = share;
	}

	public void setShop_entry(ShopInner shop_entry) {
		this.shop_entry = shop_entry;
	}

	public void setShop_guide(String shop_guide) {
		this.shop_guide = shop_guide;
	}

	public void setUser_info(ShopsBean user_info) {
		this.user_info = user_info;
	}

	public void setVip(Vip vip) {
		this.vip = vip;
	}

	public void setXitie(Xitie xitie) {
		this.xitie = xitie;
	}

	/**
	 * All three strings default to empty, so the getters return "" rather than null when nothing
	 * was set.
	 */
	public class MiniprgConfig extends SerialPlaceholder {
		private String wxPath = "";
		private String wxId = "";
		private String hunli_show_url = "";

		public String getHunli_show_url() {
			return hunli_show_url;
		}

		public String getWxId() {
			return wxId;
		}

		public String getWxPath() {
			return wxPath;
		}

		public void setHunli_show_url(String hunli_show_url) {
			this.hunli_show_url = hunli_show_url;
		}

		public void setWxId(String wxId) {
			this.wxId = wxId;
		}

		public void setWxPath(String wxPath) {
			this.wxPath = wxPath;
		}

	}

	// 个人中心 商家入驻
	public class ShopInner extends SerialPlaceholder {
		/**
		 * Both values default to empty strings; passing null to a setter replaces that default
		 * with null.
		 */
		private String shop_entry_url = "";
		private String city_join = "";

		public String getCity_join() {
			return city_join;
		}

		public String getShop_entry_url() {
			return shop_entry_url;
		}

		public void setCity_join(String city_join) {
			this.city_join = city_join;
		}

		public void setShop_entry_url(String shop_entry_url) {
			this.shop_entry_url = shop_entry_url;
		}
	}

	/**
	 * point is held as a string like the two URLs, so callers must parse it themselves if they
	 * need a number.
	 */
	public class PointMall extends SerialPlaceholder {
		private String mall_url = "";

		private String sign_url = "";

		private String point = "";

		public String getMall_url() {
			return mall_url;
		}

		public String getPoint() {
			return point;
		}

		public String getSign_url() {
			return sign_url;
		}

		public void setMall_url(String mall_url) {
			this.mall_url = mall_url;
		}

		public void setPoint(String point) {
			this.point = point;
		}

		public void setSign_url(String sign_url) {
			this.sign_url = sign_url;
		}
	}

	public class InviteFriend extends SerialPlaceholder {
		private String invite_title = "";
		/**
		 * The accessors keep the field's invition spelling, so renaming only the field or only the
		 * accessors breaks the getter and setter pairing.
		 */
		private String invition_url = "";

		public String getInvite_title() {
			return invite_title;
		}

		public String getInvition_url() {
			return invition_url;
		}

		public void setInvite_title(String invite_title) {
			this.invite_title = invite_title;
		}

		public void setInvition_url(String invition_url) {
			this.invition_url = invition_url;
		}

	}

	// 个人中心 金币
	public class Asset extends SerialPlaceholder {
		/**
		 * gold_num is a string here, while UserTiXianEntity holds its gold_num as an int.
		 */
		private String gold_num = "";

		public String getGold_num() {
			return gold_num;
		}

		public void setGold_num(String gold_num) {
			this.gold_num = gold_num;
		}
	}

	public class Rank extends SerialPlaceholder {
		/**
		 * All seven values, including percent and nextLevelPoint, are strings; no method computes
		 * percent from ponit and nextLevelPoint, so they are returned exactly as stored.
		 */
		private String ponit = "";
		private String level = "";
		private String zhiboId = "";
		private String percent = "";
		private String ruletitle = "";
		private String ruleurl = "";
		private String nextLevelPoint = "";

		public String getLevel() {
			return level;
		}

		public String getNextLevelPoint() {
			return nextLevelPoint;
		}

		public String getPercent() {
			return percent;
		}

		public String getPonit() {
			return ponit;
		}

		public String getRuletitle() {
			return ruletitle;
		}

		public String getRuleurl() {
			return ruleurl;
		}

		public String getZhiboId() {
			return zhiboId;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public void setNextLevelPoint(String nextLevelPoint) {
			this.nextLevelPoint = nextLevelPoint;
		}

		public void setPercent(String percent) {
			this.percent = percent;
		}

		public void setPonit(String ponit) {
			this.ponit = ponit;
		}

		public void setRuletitle(String ruletitle) {
			this.ruletitle = ruletitle;
		}

		public void setRuleurl(String ruleurl) {
			this.ruleurl = ruleurl;
		}

		public void setZhiboId(String zhiboId) {
			this.zhiboId = zhiboId;
		}

	}

	// 个人中心 数量统计
	public class Quantity extends SerialPlaceholder {
		/**
		 * Six counters kept as strings that default to empty; none is parsed, summed or checked in
		 * this class.
		 */
		private String browse_count = "";
		private String favorite_count = "";
		private String guanzhu_count = "";
		private String question_count = "";
		private String shuo_count = "";
		private String yuyue_count = "";

		public String getBrowse_count() {
			return browse_count;
		}

		public String getFavorite_count() {
			return favorite_count;
		}

		public String getGuanzhu_count() {
			return guanzhu_count;
		}

		public String getQuestion_count() {
			return question_count;
		}

		public String getShuo_count() {
			return shuo_count;
		}

		public String getYuyue_count() {
			return yuyue_count;
		}

		public void setBrowse_count(String browse_count) {
			this.browse_count = browse_count;
		}

		public void setFavorite_count(String favorite_count) {
			this.favorite_count = favorite_count;
		}

		public void setGuanzhu_count(String guanzhu_count) {
			this.guanzhu_count = guanzhu_count;
		}

		public void setQuestion_count(String question_count) {
			this.question_count = question_count;
		}

		public void setShuo_count(String shuo_count) {
			this.shuo_count = shuo_count;
		}

		public void setYuyue_count(String yuyue_count) {
			this.yuyue_count = yuyue_count;
		}
	}

	// 个人中心 喜贴
	public class Xitie extends SerialPlaceholder {
		/**
		 * Both counts default to empty strings, so an unset count reads as "" and not as "0".
		 */
		private String comment_count = "";
		private String xitie_count = "";

		public String getComment_count() {
			return comment_count;
		}

		public String getXitie_count() {
			return xitie_count;
		}

		public void setComment_count(String comment_count) {
			this.comment_count = comment_count;
		}

		public void setXitie_count(String xitie_count) {
			this.xitie_count = xitie_count;
		}
	}

	// 个人中心 vip
	public class Vip extends SerialPlaceholder {
		/**
		 * vip_url defaults to an empty string, so callers can use isEmpty to tell an unset URL
		 * from a set one.
		 */
		private String vip_url = "";

		public String getVip_url() {
			return vip_url;
		}

		public void setVip_url(String vip_url) {
			this.vip_url = vip_url;
		}
	}

	/**
	 * Unlike the other nested classes it is static and implements Serializable itself, so it can
	 * be created without an enclosing UserPersonalCenterEntity. It declares getters only, and each
	 * of its fields starts as null.
	 */
	public static class MemberBean implements java.io.Serializable {
		/**
		 * A fixed serialVersionUID keeps serialized MemberBean data readable after compatible
		 * field changes; changing the value makes earlier serialized forms fail to deserialize.
		 */
		private static final long serialVersionUID = 1L;
		private String cat_title;
		private String dm_num;
		private String dz_num;
		private String dz_up;
		private String face;
		private String from;
		private String gold_num;
		/**
		 * grade, nextgrade, point, point_up and percent are all strings, and this class does no
		 * arithmetic between them.
		 */
		private String grade;
		private String hotel_id;
		private String is_zy;
		private String nextgrade;
		private String nick_name;
		private String percent;
		private String phone;
		private String point;
		private String point_up;
		private String ruletitle;
		private String ruleurl;
		private String shop_id;
		private String shop_link;
		private String sort_num;
		private String sort_up;
		private String title;
		private String type;
		private String uid;
		private String wedding_date;
		private String zf_num;
		private String zhibo_id;
		/**
		 * Declared as ArrayList rather than List, so a value assigned to this field must be an
		 * ArrayList.
		 */
		private java.util.ArrayList<LiveShowMyAssetsEntity.DataBean.RechargeListBean> rechargeList;

		public String getCat_title() {
			return cat_title;
		}

		public String getDm_num() {
			return dm_num;
		}

		public String getDz_num() {
			return dz_num;
		}

		public String getDz_up() {
			return dz_up;
		}

		public String getFace() {
			return face;
		}

		public String getFrom() {
			return from;
		}

		public String getGold_num() {
			return gold_num;
		}

		public String getGrade() {
			return grade;
		}

		public String getHotel_id() {
			return hotel_id;
		}

		public String getIs_zy() {
			return is_zy;
		}

		public String getNextgrade() {
			return nextgrade;
		}

		public String getNick_name() {
			return nick_name;
		}

		public String getPercent() {
			return percent;
		}

		public String getPhone() {
			return phone;
		}

		public String getPoint() {
			return point;
		}

		public String getPoint_up() {
			return point_up;
		}

		public String getRuletitle() {
			return ruletitle;
		}

		public String getRuleurl() {
			return ruleurl;
		}

		public String getShop_id() {
			return shop_id;
		}

		public String getShop_link() {
			return shop_link;
		}

		public String getSort_num() {
			return sort_num;
		}

		public String getSort_up() {
			return sort_up;
		}

		public String getTitle() {
			return title;
		}

		public String getType() {
			return type;
		}

		public String getUid() {
			return uid;
		}

		public String getWedding_date() {
			return wedding_date;
		}

		public String getZf_num() {
			return zf_num;
		}

		public String getZhibo_id() {
			return zhibo_id;
		}

		/**
		 * Returns the stored list itself, so a caller that modifies it changes this MemberBean's
		 * data.
		 */
		public java.util.ArrayList<LiveShowMyAssetsEntity.DataBean.RechargeListBean> getRechargeList() {
			return rechargeList;
		}
	}
}
