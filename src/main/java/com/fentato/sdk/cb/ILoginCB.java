/*
 * Single-method callback that delivers a TYRLoginResult and is tagged by the ITYR marker.
 */
package com.fentato.sdk.cb;

import com.fentato.sdk.bean.TYRLoginResult;

public interface ILoginCB extends ITYR {
	void onCall(TYRLoginResult tyrLoginResult);
}
