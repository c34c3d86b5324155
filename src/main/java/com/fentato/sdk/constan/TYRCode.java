/*
 * Distinct int result codes 0 to 7, grouped into init, login and pay outcomes; only pay has cancel
 * and unknown states besides success and fail.
 */
package com.fentato.sdk.constan;

public class TYRCode {

	//初始化
	public static final int CODE_INIT_FAIL = 0;
	public static final int CODE_INIT_SUCCESS = 1;

	//登录相关
	public static final int CODE_LOGIN_SUCCESS = 2;
	public static final int CODE_LOGIN_FAIL = 3;

	//支付相关
	public static final int CODE_PAY_SUCCESS = 4;
	public static final int CODE_PAY_FAIL = 5;
	public static final int CODE_PAY_CANCEL = 6;
	public static final int CODE_PAY_UNKNOWN = 7;


}
