package com.fentato.sdk.cb;

/**
 * @Description
 * 此接口没有任何方法，只是一个标记作用
 * 是其他具体回调接口的父类
 */
public interface ITYR {
}
