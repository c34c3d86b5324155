/*
 * Passed to OnPaymentListener.paymentSuccess with a message and the amount paid.
 */
package com.sdk.tysdk.bean;

/**
 * 支付成功
 */
public class PaymentCallbackInfo {
    public String msg;
    public double money;
}
