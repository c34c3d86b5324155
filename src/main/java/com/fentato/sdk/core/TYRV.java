/*
 * Holds the SDK version string that NetCore sends as the TYRV field.
 */
package com.fentato.sdk.core;

public class TYRV {
    public static final String V = "1.0";
}
