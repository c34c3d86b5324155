/*
 * Holds the app id A and key K that TYRURL returns when debug is off.
 */
package com.fentato.sdk.net;

public class TYR_KA {

    public static String A = "";
    public static String K = "";
}
