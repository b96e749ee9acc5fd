package com.velvaria.entity.shence;

public class ShenceFourKongPage {
    private ShenceAdvParam advParam;
    private ShenceFourKongParam fourKongParam;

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
