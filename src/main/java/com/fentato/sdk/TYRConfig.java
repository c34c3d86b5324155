/*
 * Holds one public string constant, JUMPGAMEACTIVITY, shared by other code.
 */
package com.fentato.sdk;

public class TYRConfig {

    public static final String JUMPGAMEACTIVITY = "JumpGameActivity";

}
