/*
 * Single-method callback that delivers a TYRInitResult and is tagged by the ITYR marker.
 */
package com.fentato.sdk.cb;

import com.fentato.sdk.bean.TYRInitResult;

public interface IInitCB extends ITYR {
	void onCall(TYRInitResult tyrInitResult);
}
