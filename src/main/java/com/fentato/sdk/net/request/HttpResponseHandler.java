/*
 * Generic one-method callback that receives a single response value of type T.
 */
package com.fentato.sdk.net.request;

public interface HttpResponseHandler<T> {
	public void onResponse(T t);
}
