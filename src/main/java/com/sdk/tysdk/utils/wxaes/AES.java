/*
 * Encrypts text for platform requests in a single call, keeping no state between calls. Every
 * failure, from a missing cipher to a bad key, is rethrown as AesException with the cause
 * attached.
 */
package com.sdk.tysdk.utils.wxaes;

import android.util.Base64;

import com.sdk.tysdk.utils.Config;
import com.sdk.tysdk.utils.Md5Util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 平台请求加密：AES/ECB/PKCS5Padding，密钥为平台 appkey 的 MD5 的 16 字节，结果为 Base64
 */
public class AES {

    public static String encrypt(String text) throws AesException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // An MD5 digest is always 16 bytes, so the key is AES-128 whatever the length of the
            // app key.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Md5Util.md5Bytes(Config.TYY_BASE_APPkey), "AES"));
            // A 5-byte input pads to one 16-byte block, which encodes to 24 Base64 characters.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new AesException(e);
        }
    }
}
