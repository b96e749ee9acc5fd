/*
 * Page record that holds an ad parameter object and a ShenceFourKongParam. It is not Serializable.
 * pageName can be set only through the one-argument constructor.
 */
package com.velvaria.entity.shence;

public class ShenceFourKongPage {
    private ShenceAdvParam advParam;
    private ShenceFourKongParam fourKongParam;
    private String pageName;

    public ShenceFourKongPage() {
    }

    public ShenceFourKongPage(String pageName) {
        this.pageName = pageName;
    }

    public ShenceAdvParam getAdvParam() {
        return advParam;
    }

    public void setAdvParam(ShenceAdvParam advParam) {
        this.advParam = advParam;
    }

    public ShenceFourKongParam getFourKongParam() {
        return fourKongParam;
    }

    public void setFourKongParam(ShenceFourKongParam fourKongParam) {
        this.fourKongParam = fourKongParam;
    }
}
