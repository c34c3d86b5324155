/*
 * Mutable holder for a payment result; payID and msg stay null and money stays 0.0 until set.
 */
package com.fentato.sdk.bean;

/**
 * 支付结果：支付ID 金额 失败信息
 */
public class TYRPayBean {
    private String payID;
    private double money;
    private String msg;

    public String getPayID() {
        return payID;
    }

    public void setPayID(String payID) {
        this.payID = payID;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
