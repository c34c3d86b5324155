/*
 * Maps a TYRPayResult onto a TYPayParam, starts the platform payment and reports the result to
 * TYRSDK.setPayResult. On success the TYRPayBean carries the amount from the platform callback and
 * an empty pay id; on failure it carries the platform's error message.
 */
package com.fentato.sdk.tyb;

import android.app.Activity;

import com.sdk.tysdk.TYFactory;
import com.sdk.tysdk.bean.PaymentCallbackInfo;
import com.sdk.tysdk.bean.PaymentErrorMsg;
import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.interfaces.OnPaymentListener;
import com.fentato.sdk.bean.TYRCPUI;
import com.fentato.sdk.bean.TYRPayBean;
import com.fentato.sdk.bean.TYRPayResult;
import com.fentato.sdk.cb.IPayCB;
import com.fentato.sdk.core.TYRSDK;

public class TYPay implements IPayCB {
    private Activity mActivity;

    public TYPay(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onCall(TYRPayResult payResult) {
        TYRCPUI cp_userinfo = payResult.getCp_userinfo();
        String product_name = payResult.getProduct_name();
        String release_order_no = payResult.getRelease_order_no();
        String amount = payResult.getAmount();

        String roleid = payResult.getRoleid();

        // amount must be a decimal string: "6.00" becomes 6.0, while null or non-numeric text
        // throws before any payment starts.
        double amountValue = Double.parseDouble(amount);

        TYPayParam payParam = new TYPayParam();
        payParam.roleid = roleid + "";
        payParam.money = amountValue;
        // Without cp_userinfo, serverid keeps whatever value TYPayParam starts with.
        if (cp_userinfo != null) {
            String zoneid = cp_userinfo.getZoneid();
            payParam.serverid = "" + zoneid; //货物的区服id
        }

        payParam.productname = product_name + ""; //货物的名称
        // The platform gets the same product name as both name and description, since no separate
        // description is read from payResult.
        payParam.productdesc = "" + product_name; //货物的名称
        payParam.attach = release_order_no + ""; //发行订单号
        payParam.remark = "";
        TYFactory.getTYApi().Pay(mActivity, payParam, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo callbackInfo) {

                String msg = callbackInfo.msg; //支付成功的消息
                double money = callbackInfo.money; // 支付的金额

                TYRPayBean tyrPayBean = new TYRPayBean();
                // The reported amount is the one in the platform callback, not the amount
                // requested above.
                tyrPayBean.setMoney(money);
                tyrPayBean.setPayID("");
                TYRSDK.getInstance().setPayResult(true, tyrPayBean);
            }

            @Override
            public void paymentError(PaymentErrorMsg errorMsg) {
                String msg = errorMsg.msg;
                TYRPayBean tyrPayBean = new TYRPayBean();
                // + "" stores a null error message as the text "null" rather than null.
                tyrPayBean.setMsg(msg + "");
                TYRSDK.getInstance().setPayResult(false, tyrPayBean);
            }

        });
    }
}
