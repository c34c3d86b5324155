/*
 * Single-method callback that delivers a TYRUploadInfo and is tagged by the ITYR marker.
 */
package com.fentato.sdk.cb;

import com.fentato.sdk.bean.TYRUploadInfo;

public interface ISubmitCB extends ITYR {
	void onCall(TYRUploadInfo tyrUploadInfo);
}
