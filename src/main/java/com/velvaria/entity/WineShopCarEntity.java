/*
 * Holds one shopping-cart line (title, photo, count, price, market price, product id, coupon and a
 * checked flag) and builds the cart list when a product is added. The static parse reads the
 * current cart from ScreenUtils. It adds the new quantity onto any entry with the same product id,
 * and otherwise appends a new entry filled by parseJsonData. All values, including the count, are
 * kept as strings, so counts are parsed to int only while merging.
 */
package com.velvaria.entity;

import com.velvaria.utils.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**   
 * WineShopCarEntity (购物车) 
 */
public class WineShopCarEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    String winetitle="";
    String winephoto="";
    String winecount="";
    String wineprice="";
    String winemarket_price="";
    String wineproduct_id="";
    String winecoupon="";
    boolean isCheck=false;
    public WineShopCarEntity(){
        super();
    }
    /**
     * @return the winecoupon
     */
    public String getWinecoupon() {
        return winecoupon;
    }

    /**
     * @param winecoupon the winecoupon to set
     */
    public void setWinecoupon(String winecoupon) {
        this.winecoupon = winecoupon;
    }

    /**
     * @return the winetitle
     */
    public String getWinetitle() {
        return winetitle;
    }
    /**
     * @param winetitle the winetitle to set
     */
    public void setWinetitle(String winetitle) {
        this.winetitle = winetitle;
    }
    /**
     * @return the winephoto
     */
    public String getWinephoto() {
        return winephoto;
    }
    /**
     * @param winephoto the winephoto to set
     */
    public void setWinephoto(String winephoto) {
        this.winephoto = winephoto;
    }
    /**
     * @return the winecount
     */
    public String getWinecount() {
        return winecount;
    }
    /**
     * @param winecount the winecount to set
     */
    public void setWinecount(String winecount) {
        this.winecount = winecount;
    }
    /**
     * @return the wineprice
     */
    public String getWineprice() {
        return wineprice;
    }
    /**
     * @param wineprice the wineprice to set
     */
    public void setWineprice(String wineprice) {
        this.wineprice = wineprice;
    }
    /**
     * @return the winemarket_Price
     */
    public String getWinemarket_price() {
        return winemarket_price;
    }
    /**
     * @param winemarket_Price the winemarket_Price to set
     */
    public void setWinemarket_price(String winemarket_Price) {
        this.winemarket_price = winemarket_Price;
    }
    /**
     * @return the wineproduct_id
     */
    public String getWineproduct_id() {
        return wineproduct_id;
    }
    /**
     * @param wineproduct_id the wineproduct_id to set
     */
    public void setWineproduct_id(String wineproduct_id) {
        this.wineproduct_id = wineproduct_id;
    }
    /**
     * @return the isCheck
     */
    public boolean isCheck() {
        return isCheck;
    }
    /**
     * @param isCheck the isCheck to set
     */
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
    /**
     * Despite the name, no JSON is read; every field is filled from plain values by position: json
     * is the title, json1 the photo, json2 the count, json3 the price, json4 the market price,
     * json5 the product id, json6 the coupon and json7 the checked flag.
     */
    public  void parseJsonData(String json,String json1,String json2,String json3,String json4,String json5,String json6,boolean json7){
        setWinetitle(json);
        setWinephoto(json1);
        setWinecount(json2);
        setWineprice(json3);
        setWinemarket_price(json4);
        setWineproduct_id(json5);
        setWinecoupon(json6);
        setCheck(json7);
    } 
    /**
     * Returns the cart after adding a product, with arguments in the same order as parseJsonData.
     * If no entry matches, or the cart count is zero, one new entry is appended to the list.
     */
    public static ArrayList<WineShopCarEntity> parse(String json,String json1,String json2,String json3,String json4,String json5,String json6,boolean json7){
        // Stays "0" unless an entry with the same product id is found; it then holds the merged
        // quantity and tells the step below not to append a new entry.
        String count="0";
        ArrayList<WineShopCarEntity> wineShopCarEntity=new ArrayList<WineShopCarEntity>();
        // With a zero cart count the list stays the fresh empty one, so the result holds just the
        // new item.
        if(ScreenUtils.getShopCarCount()!=0){
            wineShopCarEntity=ScreenUtils.getShopCarList();
            for (int i = 0; i < ScreenUtils.getShopCarList().size(); i++) {
                // json5 must be non-null here, since equals is called on it; every matching entry
                // has json2 added to its own count.
                if(json5.equals(ScreenUtils.getShopCarList().get(i).getWineproduct_id())){
                    //如果ID相同，数量相加
                    count=ScreenUtils.getShopCarList().get(i).getWinecount();
                    // Both counts must be decimal integer strings, or Integer.valueOf throws
                    // NumberFormatException, which is not caught here; for example an entry with
                    // "2" plus json2 "3" becomes "5".
                    int count1=Integer.valueOf(count);
                    int count2=Integer.valueOf(json2);
                    int countadd=count1+count2;
                    count=countadd+"";
                    wineShopCarEntity.get(i).setWinecount(count);
                    
                }
            }
        }
        // A new entry is built and appended only when no match changed count.
        if(count.equals("0")){
            WineShopCarEntity newWineShopCarEntity=new WineShopCarEntity();
            newWineShopCarEntity.parseJsonData(json, json1, json2, json3, json4, json5, json6, json7);
            wineShopCarEntity.add(newWineShopCarEntity);
        }
        
        
        return wineShopCarEntity;
    }
}
