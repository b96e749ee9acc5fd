package com.velvaria.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonalOrderWineEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String order_id;
    private boolean check;
    private ArrayList<PersonalOrderWineNum> POWNEntity;
    private String total_amout;
    private String numbers;
    private String status;
    private String order_no;
    private int amount;

    public String getOrder_id() {
        return order_id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public ArrayList<PersonalOrderWineNum> getPOWNEntity() {
        return POWNEntity;
    }

    public String getTotal_amout() {
        return total_amout;
    }

    public String getNumbers() {
        return numbers;
    }

    public String getStatus() {
        return status;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getAmount() {
        return amount;
    }
}
