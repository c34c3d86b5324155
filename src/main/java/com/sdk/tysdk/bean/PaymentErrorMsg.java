/*
 * Passed to OnPaymentListener.paymentError with the failure message.
 */
package com.sdk.tysdk.bean;

/**
 * 支付失败
 */
public class PaymentErrorMsg {
    public String msg;
}
