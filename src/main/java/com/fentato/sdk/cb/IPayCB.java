/*
 * Single-method callback that delivers a TYRPayResult and is tagged by the ITYR marker.
 */
package com.fentato.sdk.cb;

import com.fentato.sdk.bean.TYRPayResult;

public interface IPayCB extends ITYR {
	void onCall(TYRPayResult payCBResult);
}
