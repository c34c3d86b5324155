/*
 * A 120-second countdown ticking each second shows the whole seconds left on a TextView and keeps
 * it unclickable. On finish it restores the resend label and makes the view clickable again.
 */
package com.fentato.sdk.handler;

import android.os.CountDownTimer;
import android.widget.TextView;

public class SendMsgTimer extends CountDownTimer {
    private TextView mSend;

    public SendMsgTimer(TextView send) {
        super(2 * 60 * 1000, 1000);
        this.mSend = send;
    }

    @Override
    public void onFinish() {
        if (this.mSend != null) {
            mSend.setText("重新发送");
            mSend.setClickable(true);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.mSend != null) {
            mSend.setClickable(false);
            mSend.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
