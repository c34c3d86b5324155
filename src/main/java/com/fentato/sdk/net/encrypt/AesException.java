/*
 * Checked exception that wraps whatever failed inside AES.encrypt.
 */
package com.fentato.sdk.net.encrypt;

public class AesException extends Exception {

    public AesException(Throwable cause) {
        super(cause);
    }
}
