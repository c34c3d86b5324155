package com.fentato.sdk.bean;

/**
 * Empty type that declares no fields or methods.
 */
public class TYRInitResult {


}
